/*
 * Binds the order-info screen's views to fields of an OrderInfoActivity and sends their clicks to
 * its onViewClicked method. The constructor looks up each required view by id under a source view,
 * casts it to the field's type and stores it on the activity. For the four clickable views it also
 * keeps its own reference and attaches a debouncing click listener. unbind clears the activity's
 * fields, detaches those listeners and drops the kept views, and it can succeed only once per
 * instance.
 */
package com.zenmerel.crowdfunding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and a null value marks the bindings as already
   * cleared.
   */
  private OrderInfoActivity target;

  /**
   * Kept separately from the activity's field so unbind can still reach this view to detach its
   * listener; the same holds for the three fields below.
   */
  private View titleLeftOneBtnView;

  private View btnPayView;

  private View btnSelectView;

  private View llContainerView;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's content
    // hierarchy; the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming this description if the id is absent, so a layout
    // missing any bound view breaks at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat tap, so one quick double tap
    // results in a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this single handler, so the activity has to tell them
        // apart by the id of the clicked view passed in.
        target.onViewClicked(p0);
      }
    });
    // The typed lookup also checks the view's class, so a layout view that is not a TextView here
    // fails at bind time.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_orderinfo_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_orderinfo_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvSubtime = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_subtime, "field 'tvSubtime'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_orderinfo_product, "field 'imgProduct'", ImageView.class);
    target.tvProductTittle = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_product_tittle, "field 'tvProductTittle'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductSize = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_product_size, "field 'tvProductSize'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_product_num, "field 'tvProductNum'", TextView.class);
    target.imgShopimg = Utils.findRequiredViewAsType(source, R.id.img_orderinfo_shopimg, "field 'imgShopimg'", ImageView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_shopname, "field 'tvShopname'", TextView.class);
    target.tvShoptype = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_shoptype, "field 'tvShoptype'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_freight, "field 'tvFreight'", TextView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_totalprice, "field 'tvTotalprice'", TextView.class);
    // The address select button and the address container below both report to the same handler.
    view = Utils.findRequiredView(source, R.id.btn_orderinfo_address_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_orderinfo_address_select, "field 'btnSelect'", TextView.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orderinfo_address_container, "field 'llContainer' and method 'onViewClicked'");
    target.llContainer = Utils.castView(view, R.id.ll_orderinfo_address_container, "field 'llContainer'", LinearLayout.class);
    llContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind on the same instance is rejected here rather than running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a later call hits the guard above.
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.btnPay = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.tvOrdernum = null;
    target.tvSubtime = null;
    target.imgProduct = null;
    target.tvProductTittle = null;
    target.tvProductPrice = null;
    target.tvProductSize = null;
    target.tvProductNum = null;
    target.imgShopimg = null;
    target.tvShopname = null;
    target.tvShoptype = null;
    target.tvFreight = null;
    target.tvTotalprice = null;
    target.btnSelect = null;
    target.llContainer = null;

    // Listeners are removed through the kept references because the activity's fields were nulled
    // above; each listener holds the activity, so removing it stops a view from keeping the
    // activity reachable.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;
  }
}
