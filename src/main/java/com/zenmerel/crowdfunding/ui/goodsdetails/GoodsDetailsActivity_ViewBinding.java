/*
 * Binds GoodsDetailsActivity's view fields by id and routes clicks on six of those views to
 * onViewClicked. The constructor looks up each required view, stores it in the target's field and,
 * for the clickable ones, keeps the view locally and attaches a debouncing listener. unbind undoes
 * both steps: it clears the target's fields and removes the listeners it attached. It can run only
 * once per binding.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private GoodsDetailsActivity target;

  /**
   * These six views are kept only so that unbind can remove the click listeners attached to them.
   */
  private View viewTitleLeftOneBtn;
  private View viewLlShangpin;
  private View viewLlPingjia;
  private View viewLlXiangqing;
  private View viewLlCollect;
  private View viewBtnBuynow;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the activity's window decor view as the root that every id is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_goodsdetails, "field 'mRecyclerView'", RecyclerView.class);
    // Clickable views are found first and then cast, so the same view object can be both stored in
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    viewTitleLeftOneBtn = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that come before its pending
    // reset runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvShangpin = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_shangpin, "field 'tvShangpin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goodsdetails_shangpin, "field 'llShangpin' and method 'onViewClicked'");
    target.llShangpin = Utils.castView(view, R.id.ll_goodsdetails_shangpin, "field 'llShangpin'", LinearLayout.class);
    viewLlShangpin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPingjia = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_pingjia, "field 'tvPingjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goodsdetails_pingjia, "field 'llPingjia' and method 'onViewClicked'");
    target.llPingjia = Utils.castView(view, R.id.ll_goodsdetails_pingjia, "field 'llPingjia'", LinearLayout.class);
    viewLlPingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXinagqing = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_xinagqing, "field 'tvXinagqing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goodsdetails_xiangqing, "field 'llXiangqing' and method 'onViewClicked'");
    target.llXiangqing = Utils.castView(view, R.id.ll_goodsdetails_xiangqing, "field 'llXiangqing'", LinearLayout.class);
    viewLlXiangqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPosition0 = Utils.findRequiredViewAsType(source, R.id.img_goodsdetails_position0, "field 'imgPosition0'", ImageView.class);
    target.imgPosition1 = Utils.findRequiredViewAsType(source, R.id.img_goodsdetails_position1, "field 'imgPosition1'", ImageView.class);
    target.imgPosition2 = Utils.findRequiredViewAsType(source, R.id.img_goodsdetails_position2, "field 'imgPosition2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_goodsdetails_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_goodsdetails_collect, "field 'llCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goodsdetails_buynow, "field 'btnBuynow' and method 'onViewClicked'");
    target.btnBuynow = Utils.castView(view, R.id.btn_goodsdetails_buynow, "field 'btnBuynow'", TextView.class);
    viewBtnBuynow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_goodsdetails_collect, "field 'imgCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen bound fields are nulled so the activity no longer holds the views after
    // unbinding.
    target.mRecyclerView = null;
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tvShangpin = null;
    target.llShangpin = null;
    target.tvPingjia = null;
    target.llPingjia = null;
    target.tvXinagqing = null;
    target.llXiangqing = null;
    target.imgPosition0 = null;
    target.imgPosition1 = null;
    target.imgPosition2 = null;
    target.llCollect = null;
    target.btnBuynow = null;
    target.imgCollect = null;

    // Each listener is removed before the reference is dropped, so the views stop calling back
    // into the activity.
    viewTitleLeftOneBtn.setOnClickListener(null);
    viewTitleLeftOneBtn = null;
    viewLlShangpin.setOnClickListener(null);
    viewLlShangpin = null;
    viewLlPingjia.setOnClickListener(null);
    viewLlPingjia = null;
    viewLlXiangqing.setOnClickListener(null);
    viewLlXiangqing = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewBtnBuynow.setOnClickListener(null);
    viewBtnBuynow = null;
  }
}
