/*
 * Connects BusineEnterActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each id inside the source view, assigns it to the matching field, and
 * for four views also keeps the view and attaches a listener that forwards to onViewClicked.
 * unbind reverses this by nulling the fields and detaching the four listeners, and it can run only
 * once.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.MyGridLayout;

/**
 * Holds the activity until unbind so its fields can be cleared.
 */
public class BusineEnterActivity_ViewBinding implements Unbinder {
  private BusineEnterActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View titleLeftOneBtnView;
  private View tvShoptypeView;
  private View btnEnterView;
  private View editShopaddressView;

  @UiThread
  public BusineEnterActivity_ViewBinding(BusineEnterActivity target) {
    // Searches the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusineEnterActivity_ViewBinding(final BusineEnterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views breaks at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // submit triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.editShopname = Utils.findRequiredViewAsType(source, R.id.edit_businenter_shopname, "field 'editShopname'", EditText.class);
    target.editOwnername = Utils.findRequiredViewAsType(source, R.id.edit_businenter_ownername, "field 'editOwnername'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_businenter_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_businenter_shoptype, "field 'tvShoptype' and method 'onViewClicked'");
    target.tvShoptype = Utils.castView(view, R.id.tv_businenter_shoptype, "field 'tvShoptype'", TextView.class);
    tvShoptypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_businenter_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_businenter_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDailinum = Utils.findRequiredViewAsType(source, R.id.edit_businenter_dailinum, "field 'editDailinum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_businenter_shopaddress, "field 'editShopaddress' and method 'onViewClicked'");
    target.editShopaddress = Utils.castView(view, R.id.edit_businenter_shopaddress, "field 'editShopaddress'", TextView.class);
    editShopaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridProve = Utils.findRequiredViewAsType(source, R.id.grid_businenter_prove, "field 'gridProve'", MyGridLayout.class);
    target.editDetailaddress = Utils.findRequiredViewAsType(source, R.id.edit_businenter_detailaddress, "field 'editDetailaddress'", EditText.class);
  }

  /**
   * Clearing target first makes a second call throw instead of clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BusineEnterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editShopname = null;
    target.editOwnername = null;
    target.editPhone = null;
    target.tvShoptype = null;
    target.btnEnter = null;
    target.editDailinum = null;
    target.editShopaddress = null;
    target.gridProve = null;
    target.editDetailaddress = null;

    // Detaching the listeners stops these views from keeping references to the activity through
    // the anonymous click handlers.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    tvShoptypeView.setOnClickListener(null);
    tvShoptypeView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    editShopaddressView.setOnClickListener(null);
    editShopaddressView = null;
  }
}
