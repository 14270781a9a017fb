/*
 * Connects StoreDetailsActivity's annotated fields to views found under a root view, and sends
 * clicks on the back view and the follow view to onViewClicked. unbind reverses all of this: it
 * nulls every field and removes both click listeners.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.crowdfunding.R;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  private StoreDetailsActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view2131296709;

  /**
   * Keeps the follow view for the same reason.
   */
  private View view2131296427;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the id is not found
    // under source.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_storedetails_top, "field 'imgTop'", ImageView.class);
    // The back view is looked up once and used for both the field and the click listener; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.img_storedetails_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_storedetails_back, "field 'imgBack'", ImageView.class);
    view2131296709 = view;
    // The debouncing listener filters out rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_storedetails_attente, "field 'btnAttente' and method 'onViewClicked'");
    target.btnAttente = Utils.castView(view, R.id.btn_storedetails_attente, "field 'btnAttente'", TextView.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tv_storedetails_storename, "field 'tvStorename'", TextView.class);
    target.tvStoretype = Utils.findRequiredViewAsType(source, R.id.tv_storedetails_storetype, "field 'tvStoretype'", TextView.class);
    target.tvStoresales = Utils.findRequiredViewAsType(source, R.id.tv_storedetails_storesales, "field 'tvStoresales'", TextView.class);
    target.imgStore = Utils.findRequiredViewAsType(source, R.id.img_storedetails_storeimg, "field 'imgStore'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_storedetails, "field 'tabLayout'", CommonTabLayout.class);
    target.consStoredetailsTop = Utils.findRequiredViewAsType(source, R.id.cons_storedetails_top, "field 'consStoredetailsTop'", ConstraintLayout.class);
    target.recyLeft = Utils.findRequiredViewAsType(source, R.id.recy_storedetails_left, "field 'recyLeft'", LRecyclerView.class);
    target.recyRight = Utils.findRequiredViewAsType(source, R.id.recy_storedetails_right, "field 'recyRight'", LRecyclerView.class);
    target.guidelinStoredetails = Utils.findRequiredViewAsType(source, R.id.guidelin_storedetails, "field 'guidelinStoredetails'", Guideline.class);
    target.tvAttentenum = Utils.findRequiredViewAsType(source, R.id.tv_storedetails_attentenum, "field 'tvAttentenum'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind call throw instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.imgBack = null;
    target.btnAttente = null;
    target.tvStorename = null;
    target.tvStoretype = null;
    target.tvStoresales = null;
    target.imgStore = null;
    target.tabLayout = null;
    target.consStoredetailsTop = null;
    target.recyLeft = null;
    target.recyRight = null;
    target.guidelinStoredetails = null;
    target.tvAttentenum = null;

    // The listeners are removed through the saved views because the target's own fields were
    // nulled just above.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
