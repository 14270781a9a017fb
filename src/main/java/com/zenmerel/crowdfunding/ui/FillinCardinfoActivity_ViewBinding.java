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

/**
 * Binds the six card-info views and sends clicks on the back button and the next button to
 * onViewClicked.
 */
public class FillinCardinfoActivity_ViewBinding implements Unbinder {
  private FillinCardinfoActivity target;

  private View view2131297073;

  private View view2131296332;

  @UiThread
  public FillinCardinfoActivity_ViewBinding(FillinCardinfoActivity target) {
    // Uses the decor view as the root, so all ids below are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillinCardinfoActivity_ViewBinding(final FillinCardinfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, instead of leaving titleLeftOneBtn null.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    // Also checks the view's class and throws if the layout holds something other than an
    // EditText.
    target.editKaihuhang = Utils.findRequiredViewAsType(source, R.id.edit_fillcardinfo_kaihuhang, "field 'editKaihuhang'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_fillcardinfo_address, "field 'editAddress'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_fillcardinfo_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fillcardinfo_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_fillcardinfo_next, "field 'btnNext'", TextView.class);
    // Kept so that unbind can clear its click listener.
    view2131296332 = view;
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
    FillinCardinfoActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editKaihuhang = null;
    target.editAddress = null;
    target.editPhone = null;
    target.btnNext = null;

    // Both listeners capture target and are detached so the views no longer reach the activity.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
