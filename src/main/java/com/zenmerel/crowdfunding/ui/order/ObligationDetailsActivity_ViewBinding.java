/*
 * Connects ObligationDetailsActivity to its layout: each annotated view is looked up by id, cast
 * to its field's type and assigned, and clicks on the back, pay and cancel views are routed to
 * target.onViewClicked. The one-argument constructor searches the window's decor view. unbind
 * clears every assigned field and click listener, and works only once per instance.
 */
package com.zenmerel.crowdfunding.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;

public class ObligationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; being null afterwards is how a second unbind is detected.
   */
  private ObligationDetailsActivity target;

  /**
   * The three click views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View titleLeftOneBtnView;
  private View btnTopayView;
  private View btnCancleorderView;

  @UiThread
  public ObligationDetailsActivity_ViewBinding(ObligationDetailsActivity target) {
    // Searches the whole window, so setContentView must already have run, as it does before
    // ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObligationDetailsActivity_ViewBinding(final ObligationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the
    // searched view tree.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // released, so a double tap does not open two pay dialogs or send two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.imgProductPic = Utils.findRequiredViewAsType(source, R.id.img_obligation_product_pic, "field 'imgProductPic'", ImageView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_obligation_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_obligation_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_obligation_product_price, "field 'tvProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_obligation_topay, "field 'btnTopay' and method 'onViewClicked'");
    target.btnTopay = Utils.castView(view, R.id.btn_obligation_topay, "field 'btnTopay'", TextView.class);
    btnTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_obligation_cancleorder, "field 'btnCancleorder' and method 'onViewClicked'");
    target.btnCancleorder = Utils.castView(view, R.id.btn_obligation_cancleorder, "field 'btnCancleorder'", TextView.class);
    btnCancleorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalpirce = Utils.findRequiredViewAsType(source, R.id.tv_obligation_totalpirce, "field 'tvTotalpirce'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_obligation_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_obligation_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvAddname = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_addname, "field 'tvAddname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_address, "field 'tvAddress'", TextView.class);
    target.tvAddphone = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_addphone, "field 'tvAddphone'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_haveused_top, "field 'tvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObligationDetailsActivity target = this.target;
    // A second call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.imgProductPic = null;
    target.tvProductDesc = null;
    target.tvProductNum = null;
    target.tvProductPrice = null;
    target.btnTopay = null;
    target.btnCancleorder = null;
    target.tvTotalpirce = null;
    target.tvOrdernum = null;
    target.tvSubmitTime = null;
    target.tvAddname = null;
    target.tvAddress = null;
    target.tvAddphone = null;
    target.tvTop = null;

    // Removing the listeners stops the views from reaching the activity through their click
    // callbacks once bindings are cleared.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnTopayView.setOnClickListener(null);
    btnTopayView = null;
    btnCancleorderView.setOnClickListener(null);
    btnCancleorderView = null;
  }
}
