/*
 * Connects the order-details screen to its layout. The constructor looks up each view by id in the
 * given root, casts it to the field's type and stores it in the activity. It also attaches
 * debounced click listeners to the back icon and the to-evaluate button that forward to
 * onViewClicked. Those two views are kept in fields so unbind can detach the listeners later;
 * unbind clears every field the constructor set and may be called only once.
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

public class HaveusedOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private HaveusedOrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached.
   */
  private View titleLeftOneBtnView;
  private View topingjiaView;

  @UiThread
  public HaveusedOrderDetailsActivity_ViewBinding(HaveusedOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveusedOrderDetailsActivity_ViewBinding(final HaveusedOrderDetailsActivity target,
          View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the descriptive
    // string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap does not finish the screen or open the evaluation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and throws if the view is
    // missing or of another type; views without a click handler need no saved reference.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_haveused_top, "field 'tvTop'", TextView.class);
    target.imgProductPic = Utils.findRequiredViewAsType(source, R.id.img_haveused_product_pic, "field 'imgProductPic'", ImageView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_haveused_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_haveused_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_haveused_product_price, "field 'tvProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_haveused_topingjia, "field 'btnTopingjia' and method 'onViewClicked'");
    target.btnTopingjia = Utils.castView(view, R.id.btn_haveused_topingjia, "field 'btnTopingjia'", TextView.class);
    topingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The already-evaluated button is bound as a field only and gets no click listener.
    target.btnHavepingjia = Utils.findRequiredViewAsType(source, R.id.btn_haveused_havepingjia, "field 'btnHavepingjia'", TextView.class);
    target.tvServernum = Utils.findRequiredViewAsType(source, R.id.tv_haveused_servernum, "field 'tvServernum'", TextView.class);
    target.tvUsedtime = Utils.findRequiredViewAsType(source, R.id.tv_haveused_usedtime, "field 'tvUsedtime'", TextView.class);
    target.tvCheckcode = Utils.findRequiredViewAsType(source, R.id.tv_haveused_checkcode, "field 'tvCheckcode'", TextView.class);
    target.tvTotalpirce = Utils.findRequiredViewAsType(source, R.id.tv_haveused_totalpirce, "field 'tvTotalpirce'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_haveused_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_haveused_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvAddname = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_addname, "field 'tvAddname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_address, "field 'tvAddress'", TextView.class);
    target.tvAddphone = Utils.findRequiredViewAsType(source, R.id.tv_orderdetailsinfo_addphone, "field 'tvAddphone'", TextView.class);
  }

  /**
   * CallSuper obliges any overriding subclass to still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    HaveusedOrderDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tvTop = null;
    target.imgProductPic = null;
    target.tvProductDesc = null;
    target.tvProductNum = null;
    target.tvProductPrice = null;
    target.btnTopingjia = null;
    target.btnHavepingjia = null;
    target.tvServernum = null;
    target.tvUsedtime = null;
    target.tvCheckcode = null;
    target.tvTotalpirce = null;
    target.tvOrdernum = null;
    target.tvSubmitTime = null;
    target.tvAddname = null;
    target.tvAddress = null;
    target.tvAddphone = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which hold
    // the activity through the captured target.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    topingjiaView.setOnClickListener(null);
    topingjiaView = null;
  }
}
