/*
 * Binds a DetailMap to its inflated layout. bind looks up six views by id and stores each in its
 * target field. It also attaches click listeners to three of them, which call the target's
 * clickButtonMap, goContactAskDirection and clickAreaLocation. Every lookup is required, so the
 * layout must contain all six ids. unbind nulls the six fields but leaves the listeners on the
 * views.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class DetailMap$$ViewBinder<T extends DetailMap> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, or field and method, in the error raised when the id
    // is missing.
    view = finder.findRequiredView(source, R.id.linearlayout_map_detail, "field 'linearLayoutMapDetail'");
    target.linearLayoutMapDetail = finder.castView(view, R.id.linearlayout_map_detail, "field 'linearLayoutMapDetail'");
    view = finder.findRequiredView(source, R.id.DetailMapDescription, "field 'description'");
    target.description = finder.castView(view, R.id.DetailMapDescription, "field 'description'");
    // This view is both a field and a click source. The same found view is cast into the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.DetailMapBtnMap, "field 'btnMap' and method 'clickButtonMap'");
    target.btnMap = finder.castView(view, R.id.DetailMapBtnMap, "field 'btnMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonMap();
      }
    });
    view = finder.findRequiredView(source, R.id.DetailmapLinkAskDirection, "field 'linkDirection' and method 'goContactAskDirection'");
    target.linkDirection = finder.castView(view, R.id.DetailmapLinkAskDirection, "field 'linkDirection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContactAskDirection();
      }
    });
    view = finder.findRequiredView(source, R.id.DetailMapDirection, "field 'detailMapDirection' and method 'clickAreaLocation'");
    target.detailMapDirection = finder.castView(view, R.id.DetailMapDirection, "field 'detailMapDirection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAreaLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_map, "field 'imageViewMap'");
    target.imageViewMap = finder.castView(view, R.id.imageview_map, "field 'imageViewMap'");
  }

  @Override public void unbind(T target) {
    target.linearLayoutMapDetail = null;
    target.description = null;
    target.btnMap = null;
    target.linkDirection = null;
    target.detailMapDirection = null;
    target.imageViewMap = null;
  }
}
