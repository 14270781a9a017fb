/*
 * Connects UnusedOrderDetailsActivity's fields to its layout: it looks up each view id in a source
 * view, checks its type and assigns it to the matching field. It also attaches a debouncing click
 * listener to the back button that forwards to onViewClicked. unbind reverses this by nulling
 * every field and detaching that listener, so it can run only once. The one-argument constructor
 * uses the window's decor view as the source, so it must run after setContentView.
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

public class UnusedOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used as the marker that a second unbind is an error.
   */
  private UnusedOrderDetailsActivity target;

  /**
   * Keeps the back button's view after titleLeftOneBtn is cleared so unbind can still remove its
   * listener.
   */
  private View view7f090331;

  @UiThread
  public UnusedOrderDetailsActivity_ViewBinding(UnusedOrderDetailsActivity target) {
    // Searches the whole window, so any view set by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnusedOrderDetailsActivity_ViewBinding(final UnusedOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception carrying this description when the id is not in the source
    // view.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view7f090331 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Lookup and type check in one step; a view of another type raises an exception naming the
    // field.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_unused_top, "field 'tvTop'", TextView.class);
    target.imgProductPic = Utils.findRequiredViewAsType(source, R.id.img_unused_product_pic, "field 'imgProductPic'", ImageView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_unused_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_unused_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_unused_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_unused_remain, "field 'tvRemain'", TextView.class);
    target.tvCheckcode = Utils.findRequiredViewAsType(source, R.id.tv_unused_checkcode, "field 'tvCheckcode'", TextView.class);
    target.tvTotalpirce = Utils.findRequiredViewAsType(source, R.id.tv_unused_totalpirce, "field 'tvTotalpirce'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_unused_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_unused_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvAddname = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_addname, "field 'tvAddname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_address, "field 'tvAddress'", TextView.class);
    target.tvAddphone = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_addphone, "field 'tvAddphone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and cleared before the fields are released, so a second
    // call hits the exception.
    UnusedOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tvTop = null;
    target.imgProductPic = null;
    target.tvProductDesc = null;
    target.tvProductNum = null;
    target.tvProductPrice = null;
    target.tvRemain = null;
    target.tvCheckcode = null;
    target.tvTotalpirce = null;
    target.tvOrdernum = null;
    target.tvSubmitTime = null;
    target.tvAddname = null;
    target.tvAddress = null;
    target.tvAddphone = null;

    // Detaching the listener drops its reference to target, which the anonymous class captured.
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
  }
}
