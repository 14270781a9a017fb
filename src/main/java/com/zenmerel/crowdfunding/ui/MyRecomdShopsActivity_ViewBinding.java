/*
 * Binds MyRecomdShopsActivity's annotated fields to views in its layout and connects the back
 * button to onViewClicked. The one-argument constructor searches the activity's decor view. The
 * two-argument one looks up each view by id and throws, naming the field, when a required view is
 * absent or of the wrong type. unbind clears those fields and the click listener.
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

public class MyRecomdShopsActivity_ViewBinding implements Unbinder {
  private MyRecomdShopsActivity target;

  /**
   * Keeps the back button so its listener can be removed in unbind.
   */
  private View view2131297073;

  @UiThread
  public MyRecomdShopsActivity_ViewBinding(MyRecomdShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecomdShopsActivity_ViewBinding(final MyRecomdShopsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131297073 = view;
    // Clicks that arrive in quick succession are ignored before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_recomdshops, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecomdShopsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.mRecyclerView = null;

    // Clearing the listener releases the reference it holds to the activity.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
  }
}
