/*
 * Connects SubmitOrderActivity's annotated fields to views in its layout and forwards clicks on
 * six of them to onViewClicked; unbind undoes both. Construction must happen after the layout is
 * set, since every lookup is required and fails when an id is absent or the view has another type.
 * unbind may be called once; a second call throws.
 */
package com.zenmerel.crowdfunding.ui.order;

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

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private SubmitOrderActivity target;

  /**
   * Clickable views are remembered so unbind can detach their listeners.
   */
  private View titleLeftOneBtnView;
  private View btnPayView;
  private View imgNumDeleteView;
  private View imgNumAddView;
  private View btnSelectView;
  private View llContainerView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on pay opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_submitorder_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvSubtime = Utils.findRequiredViewAsType(source, R.id.tv_submitorder_subtime, "field 'tvSubtime'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_submitorder_product, "field 'imgProduct'", ImageView.class);
    target.tvProductTittle = Utils.findRequiredViewAsType(source, R.id.tv_submitorder_product_tittle, "field 'tvProductTittle'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_submitorder_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_submitorder_product_num, "field 'tvProductNum'", TextView.class);
    target.imgShopimg = Utils.findRequiredViewAsType(source, R.id.img_submitorder_shopimg, "field 'imgShopimg'", ImageView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_submitorder_shopname, "field 'tvShopname'", TextView.class);
    target.tvShoptype = Utils.findRequiredViewAsType(source, R.id.tv_submitorder_shoptype, "field 'tvShoptype'", TextView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_submitorder_totalprice, "field 'tvTotalprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submitorder_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_submitorder_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_submitorder_num_delete, "field 'imgNumDelete' and method 'onViewClicked'");
    target.imgNumDelete = Utils.castView(view, R.id.img_submitorder_num_delete, "field 'imgNumDelete'", ImageView.class);
    imgNumDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_submitorder_num_add, "field 'imgNumAdd' and method 'onViewClicked'");
    target.imgNumAdd = Utils.castView(view, R.id.img_submitorder_num_add, "field 'imgNumAdd'", ImageView.class);
    imgNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_juanchu = Utils.findRequiredViewAsType(source, R.id.tv_juanchu, "field 'tv_juanchu'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_receive_name, "field 'tvReceiveName'", TextView.class);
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
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_receive_address, "field 'tvReceiveAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no view references after unbind.
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tvOrdernum = null;
    target.tvSubtime = null;
    target.imgProduct = null;
    target.tvProductTittle = null;
    target.tvProductPrice = null;
    target.tvProductNum = null;
    target.imgShopimg = null;
    target.tvShopname = null;
    target.tvShoptype = null;
    target.tvTotalprice = null;
    target.btnPay = null;
    target.imgNumDelete = null;
    target.imgNumAdd = null;
    target.tv_juanchu = null;
    target.tvReceiveName = null;
    target.btnSelect = null;
    target.llContainer = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;

    // Listeners are removed so the views no longer reach back into the activity.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    imgNumDeleteView.setOnClickListener(null);
    imgNumDeleteView = null;
    imgNumAddView.setOnClickListener(null);
    imgNumAddView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;
  }
}
