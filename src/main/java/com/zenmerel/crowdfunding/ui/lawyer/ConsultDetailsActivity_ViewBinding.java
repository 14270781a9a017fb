/*
 * Connects ConsultDetailsActivity's annotated fields to the views in its layout and routes its
 * three clickable views to onViewClicked. The constructor looks up each view by id, casts it to
 * the field's type and assigns it, failing fast if a view is missing or of the wrong type. unbind
 * reverses this: it clears the fields and removes the click listeners, and it may run only once.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.CircleImageView;

public class ConsultDetailsActivity_ViewBinding implements Unbinder {
  private ConsultDetailsActivity target;

  /**
   * Holds each clickable view so that unbind can detach its listener after the target's fields
   * have been cleared.
   */
  private View view2131297073;

  private View view2131296326;

  private View view2131296962;

  @UiThread
  public ConsultDetailsActivity_ViewBinding(ConsultDetailsActivity target) {
    // Uses the window's decor view as the root, so any view added by the activity's setContentView
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultDetailsActivity_ViewBinding(final ConsultDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception; the description string names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    view2131297073 = view;
    // The debounced listener forwards to onViewClicked, which picks its action from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display views get find and cast in one call and no listener.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_consultdetails_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_consultdetails_other, "field 'btnOther'", TextView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_result_container, "field 'llResultContainer'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_consultdetails_question, "field 'tvQuestion'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_consultdetails_classify, "field 'tvClassify'", TextView.class);
    target.tvSubtime = Utils.findRequiredViewAsType(source, R.id.tv_consultdetails_subtime, "field 'tvSubtime'", TextView.class);
    target.tvBacktime = Utils.findRequiredViewAsType(source, R.id.tv_consultdetails_backtime, "field 'tvBacktime'", TextView.class);
    target.tvBackdetails = Utils.findRequiredViewAsType(source, R.id.tv_consultdetails_backdetails, "field 'tvBackdetails'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_consultdetails_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_consultdetails_name, "field 'tvName'", TextView.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_consultdetails_years, "field 'tvYears'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_consultdetails_office, "field 'tvOffice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_consultdetails_lawyer, "field 'relLawyer' and method 'onViewClicked'");
    target.relLawyer = Utils.castView(view, R.id.rel_consultdetails_lawyer, "field 'relLawyer'", RelativeLayout.class);
    view2131296962 = view;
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
    ConsultDetailsActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.btnOther = null;
    target.llResultContainer = null;
    target.tvQuestion = null;
    target.tvClassify = null;
    target.tvSubtime = null;
    target.tvBacktime = null;
    target.tvBackdetails = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvYears = null;
    target.tvOffice = null;
    target.relLawyer = null;

    // Removing the listeners breaks the link from each view back to the activity through its
    // listener.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
  }
}
