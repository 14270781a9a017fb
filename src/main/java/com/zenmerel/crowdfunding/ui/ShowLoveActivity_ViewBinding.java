/*
 * Connects ShowLoveActivity's amount field and preset grid to views in its layout, failing with
 * the quoted field name if either is missing or of the wrong type. No click listeners are
 * attached, so unbind only has to clear the two fields. Calling unbind a second time throws
 * because target is already null.
 */
package com.zenmerel.crowdfunding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.MyGridLayout;

public class ShowLoveActivity_ViewBinding implements Unbinder {
  private ShowLoveActivity target;

  @UiThread
  public ShowLoveActivity_ViewBinding(ShowLoveActivity target) {
    // Uses the window's decor view as the root for the lookups, so both ids must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLoveActivity_ViewBinding(ShowLoveActivity target, View source) {
    this.target = target;

    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_showlove_money, "field 'editMoney'", EditText.class);
    target.gridReommend = Utils.findRequiredViewAsType(source, R.id.grid_showlove_reommend, "field 'gridReommend'", MyGridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLoveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMoney = null;
    target.gridReommend = null;
  }
}
