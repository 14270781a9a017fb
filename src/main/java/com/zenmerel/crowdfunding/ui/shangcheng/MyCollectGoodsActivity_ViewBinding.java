/*
 * Connects MyCollectGoodsActivity's annotated fields and its back-button handler to the views in
 * the layout, and undoes those links on unbind. Each required view is looked up by id and cast to
 * the field's type.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.crowdfunding.R;

public class MyCollectGoodsActivity_ViewBinding implements Unbinder {
  private MyCollectGoodsActivity target;

  private View titleLeftOneBtnView;

  @UiThread
  public MyCollectGoodsActivity_ViewBinding(MyCollectGoodsActivity target) {
    // With no source view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectGoodsActivity_ViewBinding(final MyCollectGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id. The message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
    target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
    titleLeftOneBtnView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_shop_collectgoods, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectGoodsActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOneBtn = null;
    target.tvMiddleTitle = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from keeping a reference to the activity after unbind.
    titleLeftOneBtnView.setOnClickListener(null);
    titleLeftOneBtnView = null;
  }
}
