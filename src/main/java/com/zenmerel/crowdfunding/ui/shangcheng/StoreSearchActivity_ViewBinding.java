/*
 * Wires the search screen's views into fields of its activity and sends clicks on
 * title_left_one_btn and btn_storesearch_search to the activity's single onViewClicked handler,
 * each through a debouncing listener. The constructor has to run after the activity's layout is
 * set, because every lookup is required and fails when an id is absent. unbind undoes this work
 * once: it nulls the activity's view fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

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

/**
 * 搜索页
 */
public class StoreSearchActivity_ViewBinding implements Unbinder {
  private StoreSearchActivity target;

  /**
   * Kept so unbind can detach the click listener after the typed field on the target has been
   * nulled.
   */
  private View titleLeftOneBtnView;
  private View btnSearchView;

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
    // The window's decor view is used as the lookup root, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(final StoreSearchActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View so the same object can be cast into the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler, and the activity tells them apart by the clicked view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_storesearch, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_storesearch_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_storesearch_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_storesearch, "field 'gridLayout'", MyGridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSearchActivity target = this.target;
    // Guards against double unbinding: target is nulled just below, so any second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.editSearch = null;
    target.btnSearch = null;
    target.gridLayout = null;

    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
