/*
 * Connects a DetailGalleryPhotosPreview to its inflated layout. bind looks up the three photo rows
 * by id and stores them in the target's row fields, then makes the share button call the target's
 * shareProperty. unbind sets the three row fields back to null.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class DetailGalleryPhotosPreview$$ViewBinder<T extends DetailGalleryPhotosPreview> implements ButterKnife.ViewBinder<T> {
  /**
   * The layout must contain all four ids, since each findRequiredView call fails when its id is
   * missing. The quoted text names the member in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.DetailGalleryPreviewRow1, "field 'imageRow1'");
    target.imageRow1 = finder.castView(view, R.id.DetailGalleryPreviewRow1, "field 'imageRow1'");
    view = finder.findRequiredView(source, R.id.DetailGalleryPreviewRow2, "field 'imageRow2'");
    target.imageRow2 = finder.castView(view, R.id.DetailGalleryPreviewRow2, "field 'imageRow2'");
    view = finder.findRequiredView(source, R.id.DetailGalleryPreviewRow3, "field 'imageRow3'");
    target.imageRow3 = finder.castView(view, R.id.DetailGalleryPreviewRow3, "field 'imageRow3'");
    view = finder.findRequiredView(source, R.id.DetailGalleryShare, "method 'shareProperty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareProperty();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imageRow1 = null;
    target.imageRow2 = null;
    target.imageRow3 = null;
  }
}
