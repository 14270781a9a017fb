/*
 * Connects a LaunchFreedomActivity's view fields and clicks to the views of a layout tree, and
 * later undoes that connection. The constructor looks up each required view by id, casts it into
 * the matching activity field, and gives six of them a debouncing listener that forwards to
 * target.onViewClicked. Those six views are also kept in this object's own fields so that unbind
 * can detach their listeners. unbind clears the activity's fields and may run only once: a second
 * call throws IllegalStateException.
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

public class LaunchFreedomActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null here marks the
   * bindings as cleared.
   */
  private LaunchFreedomActivity target;

  /**
   * Each of the six View fields holds one clickable view so unbind can remove the listener
   * installed on it; views without listeners are not kept.
   */
  private View view2131297073;

  private View view2131297196;

  private View view2131297197;

  private View view2131296646;

  private View view2131296351;

  private View view2131296350;

  @UiThread
  public LaunchFreedomActivity_ViewBinding(LaunchFreedomActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchFreedomActivity_ViewBinding(final LaunchFreedomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent; the description string names
    // the field and method so the error message points at them.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    // castView fails with an error naming the field if the found view is not an ImageView, rather
    // than leaving a wrong type in the field.
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131297073 = view;
    // The listener filters rapid repeated clicks and passes the clicked view on, so onViewClicked
    // can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call and are not stored here,
    // since unbind has no listener to remove from them.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.editTittle = Utils.findRequiredViewAsType(source, R.id.edit_launchfree_tittle, "field 'editTittle'", EditText.class);
    target.editTargetmoney = Utils.findRequiredViewAsType(source, R.id.edit_launchfree_targetmoney, "field 'editTargetmoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_launchfree_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_launchfree_city, "field 'tvCity'", TextView.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_launchfree_classify, "field 'tvClassify' and method 'onViewClicked'");
    target.tvClassify = Utils.castView(view, R.id.tv_launchfree_classify, "field 'tvClassify'", TextView.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDescribe = Utils.findRequiredViewAsType(source, R.id.edit_launchfree_describe, "field 'editDescribe'", EditText.class);
    target.gridFree = Utils.findRequiredViewAsType(source, R.id.grid_launchfree, "field 'gridFree'", MyGridLayout.class);
    view = Utils.findRequiredView(source, R.id.img_launchfree_xieyi, "field 'imgXieyi' and method 'onViewClicked'");
    target.imgXieyi = Utils.castView(view, R.id.img_launchfree_xieyi, "field 'imgXieyi'", ImageView.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_launchfree_xieyi, "field 'btnXieyi' and method 'onViewClicked'");
    target.btnXieyi = Utils.castView(view, R.id.btn_launchfree_xieyi, "field 'btnXieyi'", TextView.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_launchfree_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_launchfree_commit, "field 'btnCommit'", TextView.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in sequence, so a missing or wrongly typed view stops binding at that point,
    // with the fields before it already assigned.
    target.gridProve = Utils.findRequiredViewAsType(source, R.id.grid_launchfree_prove, "field 'gridProve'", MyGridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchFreedomActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call to unbind hits the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are released.
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editTittle = null;
    target.editTargetmoney = null;
    target.tvCity = null;
    target.tvClassify = null;
    target.editDescribe = null;
    target.gridFree = null;
    target.imgXieyi = null;
    target.btnXieyi = null;
    target.btnCommit = null;
    target.gridProve = null;

    // The anonymous listeners capture target, so detaching them keeps views that outlive the
    // activity from holding on to it.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
