/*
 * Connects LawyerYuyueDetailsActivity to its layout. The constructor finds each annotated view
 * under the decor view, or under a given source view, and assigns it to the activity's
 * package-visible fields. It also wires the back button and the release button to onViewClicked
 * through debouncing listeners. unbind reverses all of this and can run only once.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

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
import com.zenmerel.crowdfunding.custom.CircleImageView;

public class LawyerYuyueDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private LawyerYuyueDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View titleLeftOneBtnView;
  private View btnReleaseView;

  @UiThread
  public LawyerYuyueDetailsActivity_ViewBinding(LawyerYuyueDetailsActivity target) {
    // The decor view is used as the search root, so setContentView must already have run, as it
    // does in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerYuyueDetailsActivity_ViewBinding(final LawyerYuyueDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing listener ignores further clicks until it resets on the main thread, so a
    // quick double tap on release does not post two reviews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_alreadybook_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_alreadybook_name, "field 'tvName'", TextView.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_alreadybook_years, "field 'tvYears'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_alreadybook_office, "field 'tvOffice'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_alreadybook_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_alreadybook_cost, "field 'tvCost'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_alreadybook_ordertime, "field 'tvOrdertime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_alreadybook_desc, "field 'tvDesc'", TextView.class);
    target.editPingjia = Utils.findRequiredViewAsType(source, R.id.edit_alreadybook_pingjia, "field 'editPingjia'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_alreadybook_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_alreadybook_release, "field 'btnRelease'", TextView.class);
    btnReleaseView = view;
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
    LawyerYuyueDetailsActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvYears = null;
    target.tvOffice = null;
    target.tvOrdernum = null;
    target.tvCost = null;
    target.tvOrdertime = null;
    target.tvDesc = null;
    target.editPingjia = null;
    target.btnRelease = null;

    // Clearing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener classes.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
