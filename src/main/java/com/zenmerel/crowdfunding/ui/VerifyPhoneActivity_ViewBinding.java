/*
 * Binds VerifyPhoneActivity's annotated fields to the views with matching ids, and sends clicks on
 * the back, send and next views to onViewClicked. The three clickable views are kept in fields so
 * unbind can remove their listeners. unbind also nulls every bound field and may run only once.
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

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View titleLeftOneBtnView;
  private View btnSendView;
  private View btnNextView;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout; the view
    // is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing listener drops a click that follows too closely on the previous one, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are only looked up and cast to their type.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvVerifyphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_verifyphone_code, "field 'tvVerifyphoneCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_verifyphone_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_verifyphone_send, "field 'btnSend'", TimerTextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_verifyphone_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verifyphone_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_verifyphone_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToptip = Utils.findRequiredViewAsType(source, R.id.tv_verifyphone_toptip, "field 'tvToptip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.tvVerifyphoneCode = null;
    target.btnSend = null;
    target.editCode = null;
    target.btnNext = null;
    target.tvToptip = null;

    // Listeners are removed so the views no longer reach the activity through them.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
