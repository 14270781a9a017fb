/*
 * Connects AllClassifyActivity's back button, title and two LRecyclerViews to the layout, and
 * routes back-button clicks through a debouncing listener to onViewClicked. unbind nulls those
 * four fields, detaches the listener and refuses a second call.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.crowdfunding.R;

public class AllClassifyActivity_ViewBinding implements Unbinder {
  private AllClassifyActivity target;

  /**
   * Keeps the back button view so its listener can be removed in unbind.
   */
  private View view7f090331;

  @UiThread
  public AllClassifyActivity_ViewBinding(AllClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllClassifyActivity_ViewBinding(final AllClassifyActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    // Both panes must be LRecyclerViews, or the typed lookup throws.
    target.recyLeft = Utils.findRequiredViewAsType(source, R.id.recy_allclassify_left, "field 'recyLeft'", LRecyclerView.class);
    target.recyRight = Utils.findRequiredViewAsType(source, R.id.recy_allclassify_right, "field 'recyRight'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClassifyActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.recyLeft = null;
    target.recyRight = null;

    // The listener is removed through the saved view because titleLeftOneBtn has just been
    // cleared.
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
  }
}
