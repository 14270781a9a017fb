/*
 * Connects SetPaypswActivity's annotated fields to views in its layout and sends clicks on the
 * back, send and commit views to onViewClicked. Each lookup fails with the quoted field name if
 * the view is missing or has the wrong type. The three clickable views are also kept in their own
 * fields, so unbind can remove their listeners after it has cleared the activity's references.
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
import com.zenmerel.crowdfunding.custom.TimerTextView;

public class SetPaypswActivity_ViewBinding implements Unbinder {
  private SetPaypswActivity target;

  private View view2131297073;

  private View view2131296422;

  private View view2131296421;

  @UiThread
  public SetPaypswActivity_ViewBinding(SetPaypswActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPaypswActivity_ViewBinding(final SetPaypswActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131297073 = view;
    // DebouncingOnClickListener is used so that quick repeated taps produce a single onViewClicked
    // call instead of duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_setpaypsw_psw, "field 'editPsw'", EditText.class);
    target.editConfirmpsw = Utils.findRequiredViewAsType(source, R.id.edit_setpaypsw_confirmpsw, "field 'editConfirmpsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_setpaypsw_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_setpaypsw_send, "field 'btnSend'", TimerTextView.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_setpaypsw_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_setpaypsw_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_setpaypsw_commit, "field 'btnCommit'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_setpaypsw_tip, "field 'tvTip'", TextView.class);
    target.tvSetpaypswCode = Utils.findRequiredViewAsType(source, R.id.tv_setpaypsw_code, "field 'tvSetpaypswCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPaypswActivity target = this.target;
    // A second unbind is rejected, because target and the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editPsw = null;
    target.editConfirmpsw = null;
    target.btnSend = null;
    target.editCode = null;
    target.btnCommit = null;
    target.tvTip = null;
    target.tvSetpaypswCode = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity in memory.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
