/*
 * Binds the views of SelectPlatecityActivity from a view tree into its fields. Clicks on the left
 * title button and the right title text are routed to the activity's onViewClicked method.
 * Construction does every lookup at once and fails for any required view missing from the source.
 * unbind reverses it, clearing the fields and the listeners.
 */
package com.zenmerel.crowdfunding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.MyGridLayout;

public class SelectPlatecityActivity_ViewBinding implements Unbinder {
  private SelectPlatecityActivity target;

  /**
   * Kept only so unbind can remove the click listeners attached to these two views.
   */
  private View leftOneBtnView;
  private View rightOneTvView;

  @UiThread
  public SelectPlatecityActivity_ViewBinding(SelectPlatecityActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPlatecityActivity_ViewBinding(final SelectPlatecityActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    leftOneBtnView = view;
    // Clicks go through ButterKnife's debouncing listener, which suppresses rapid repeat clicks
    // before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_one_tv, "field 'titleRightOneTv' and method 'onViewClicked'");
    target.titleRightOneTv = Utils.castView(view, R.id.title_right_one_tv, "field 'titleRightOneTv'", TextView.class);
    rightOneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_platecity_grid, "field 'gridLayout'", MyGridLayout.class);
    target.mEdittext = Utils.findRequiredViewAsType(source, R.id.edit_select_platecity, "field 'mEdittext'", EditText.class);
    target.tvSelectPlatecity = Utils.findRequiredViewAsType(source, R.id.tv_select_platecity, "field 'tvSelectPlatecity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlatecityActivity target = this.target;
    // A second call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.titleRightOneTv = null;
    target.gridLayout = null;
    target.mEdittext = null;
    target.tvSelectPlatecity = null;

    leftOneBtnView.setOnClickListener(null);
    leftOneBtnView = null;
    rightOneTvView.setOnClickListener(null);
    rightOneTvView = null;
  }
}
