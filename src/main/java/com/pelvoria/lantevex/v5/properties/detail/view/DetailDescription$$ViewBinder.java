/*
 * Connects DetailDescription's text view, read-more image and degraded view to their ids and
 * routes read-more taps to the expand/collapse handler. unbind clears all three fields.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class DetailDescription$$ViewBinder<T extends com.pelvoria.lantevex.v5.properties.detail.view.DetailDescription>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.DetailDescriptionDescription, "field 'description'");
    target.description = finder.castView(view, R.id.DetailDescriptionDescription, "field 'description'");
    view = finder.findRequiredView(source, R.id.DetailDescriptionReadMore, "field 'readMore' and method 'expandCollapseDescription'");
    target.readMore = finder.castView(view, R.id.DetailDescriptionReadMore, "field 'readMore'");
    // The tap is debounced, so a fast double tap does not start two toggles and animations at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.expandCollapseDescription();
      }
    });
    view = finder.findRequiredView(source, R.id.DetailDescriptionDescriptionDegraded, "field 'detailDescriptionDescriptionDegraded'");
    // The field is a plain View, so the found view is assigned without a cast.
    target.detailDescriptionDescriptionDegraded = view;
  }

  @Override public void unbind(T target) {
    target.description = null;
    target.readMore = null;
    target.detailDescriptionDescriptionDegraded = null;
  }
}
