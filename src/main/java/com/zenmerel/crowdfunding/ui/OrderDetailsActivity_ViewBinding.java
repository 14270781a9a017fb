/*
 * Wires OrderDetailsActivity's annotated fields and click method to its layout. The constructor
 * looks up each view by id and stores it in the activity's fields. Three of those views also get
 * click listeners that forward to onViewClicked. Those three views are kept here so unbind can
 * detach their listeners. unbind must be called at most once after binding: it nulls every field
 * it set and then removes the listeners.
 */
package com.zenmerel.crowdfunding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already cleared.
   */
  private OrderDetailsActivity target;

  /**
   * These three references exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View titleLeftOneBtnView;

  private View topayView;

  private View cancelOrderView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searches the whole window's decor view, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing listener ignores a second click that arrives while one is still being
    // dispatched, and otherwise passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step; a view of the wrong type fails here rather than later in the
    // activity.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_orderdetailsinfo_topay, "field 'btnTopay' and method 'onViewClicked'");
    target.btnTopay = Utils.castView(view, R.id.btn_orderdetailsinfo_topay, "field 'btnTopay'", TextView.class);
    topayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orderdetailsinfo_cancelorder, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_orderdetailsinfo_cancelorder, "field 'btnCancel'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAddphone is bound here like the others, even though loadinfo never writes to it.
    target.tvAddname = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_addname, "field 'tvAddname'", TextView.class);
    target.tvAddphone = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_addphone, "field 'tvAddphone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_address, "field 'tvAddress'", TextView.class);
    target.imgGoodspic = Utils.findRequiredViewAsType(source, R.id.img_orderdetailsinfo_goodspic, "field 'imgGoodspic'", ImageView.class);
    target.tvGoodstittle = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_goodstittle, "field 'tvGoodstittle'", TextView.class);
    target.tvGoodsprice = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_goodsprice, "field 'tvGoodsprice'", TextView.class);
    target.tvGoodsnum = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_goodsnum, "field 'tvGoodsnum'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_freight, "field 'tvFreight'", TextView.class);
    target.tvTotoalprice = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_totoalprice, "field 'tvTotoalprice'", TextView.class);
    target.imgShoppic = Utils.findRequiredViewAsType(source, R.id.img_orderdetailsinfo_shoppic, "field 'imgShoppic'", ImageView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_shopname, "field 'tvShopname'", TextView.class);
    target.tvShoptype = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_shoptype, "field 'tvShoptype'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_ordertime, "field 'tvOrdertime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the check above catches any re-entry during the
    // clearing.
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.btnTopay = null;
    target.btnCancel = null;
    target.tvAddname = null;
    target.tvAddphone = null;
    target.tvAddress = null;
    target.imgGoodspic = null;
    target.tvGoodstittle = null;
    target.tvGoodsprice = null;
    target.tvGoodsnum = null;
    target.tvFreight = null;
    target.tvTotoalprice = null;
    target.imgShoppic = null;
    target.tvShopname = null;
    target.tvShoptype = null;
    target.tvOrdernum = null;
    target.tvOrdertime = null;

    // Listeners are detached after the fields are nulled; each listener holds the target, so
    // leaving them attached would keep the activity reachable from the views.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    topayView.setOnClickListener(null);
    topayView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
  }
}
