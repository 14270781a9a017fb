/*
 * Connects a LaunchHuzhuActivity's view fields and clicks to the views of a layout tree, and
 * undoes that connection on unbind. Each required view is looked up by id and cast into its field,
 * and the back button, city text and commit button get debouncing listeners that call
 * target.onViewClicked. Those three views are kept here so unbind can detach their listeners, and
 * unbind may run only once.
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

public class LaunchHuzhuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared for the guard there.
   */
  private LaunchHuzhuActivity target;

  /**
   * These three View fields hold the clickable views so unbind can remove their listeners.
   */
  private View view2131297073;

  private View view2131297198;

  private View view2131296352;

  @UiThread
  public LaunchHuzhuActivity_ViewBinding(LaunchHuzhuActivity target) {
    // Searches the whole window from the decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchHuzhuActivity_ViewBinding(final LaunchHuzhuActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is absent; castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and typed in one call and are not stored here.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.editTittle = Utils.findRequiredViewAsType(source, R.id.edit_launchhuzhu_tittle, "field 'editTittle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_launchhuzhu_city, "field 'btnCity' and method 'onViewClicked'");
    target.btnCity = Utils.castView(view, R.id.tv_launchhuzhu_city, "field 'btnCity'", TextView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDescribe = Utils.findRequiredViewAsType(source, R.id.edit_launchhuzhu_describe, "field 'editDescribe'", EditText.class);
    target.gridHuzhu = Utils.findRequiredViewAsType(source, R.id.grid_launchhuzhu, "field 'gridHuzhu'", MyGridLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_launchhuzhu_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_launchhuzhu_commit, "field 'btnCommit'", TextView.class);
    view2131296352 = view;
    // The listener filters rapid repeated clicks, so a double tap on commit reaches onViewClicked
    // once.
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
    LaunchHuzhuActivity target = this.target;
    // A second unbind throws here rather than failing on the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editTittle = null;
    target.btnCity = null;
    target.editDescribe = null;
    target.gridHuzhu = null;
    target.btnCommit = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
