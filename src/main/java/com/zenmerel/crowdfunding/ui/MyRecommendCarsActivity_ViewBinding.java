/*
 * Connects MyRecommendCarsActivity to its layout. It looks up the back button, title and recycler
 * view in a source view and stores them in the activity's fields. It also makes the back button
 * call onViewClicked through a listener that ignores rapid repeat clicks. unbind reverses all of
 * this and must be called at most once.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.crowdfunding.R;

public class MyRecommendCarsActivity_ViewBinding implements Unbinder {
  private MyRecommendCarsActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewTitleLeftOneBtn;

  @UiThread
  public MyRecommendCarsActivity_ViewBinding(MyRecommendCarsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecommendCarsActivity_ViewBinding(final MyRecommendCarsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    viewTitleLeftOneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_recomdcars, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommendCarsActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.mRecyclerView = null;

    viewTitleLeftOneBtn.setOnClickListener(null);
    viewTitleLeftOneBtn = null;
  }
}
