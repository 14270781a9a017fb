/*
 * Wires SearchPoiActivity's view fields by id and sends clicks on the back image and the commit
 * button to its onViewClicked. unbind clears those fields and click listeners again. It must be
 * called at most once, because a second call throws.
 */
package com.zenmerel.crowdfunding.gaode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenmerel.crowdfunding.R;

public class SearchPoiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a repeated unbind is detected.
   */
  private SearchPoiActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View imgBackView;
  private View btnCommitView;

  @UiThread
  public SearchPoiActivity_ViewBinding(SearchPoiActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPoiActivity_ViewBinding(final SearchPoiActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing or the view has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_searchpoi, "field 'mMapView'", MapView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_searchpoi_describe, "field 'tvDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_searchpoi_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_searchpoi_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap on commit
    // posts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editKeyword = Utils.findRequiredViewAsType(source, R.id.edit_searchpoi_keyword, "field 'editKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_searchpoi_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_searchpoi_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyPoilist = Utils.findRequiredViewAsType(source, R.id.recy_searchpoi_poilist, "field 'recyPoilist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPoiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvDescribe = null;
    target.imgBack = null;
    target.editKeyword = null;
    target.btnCommit = null;
    target.recyPoilist = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
