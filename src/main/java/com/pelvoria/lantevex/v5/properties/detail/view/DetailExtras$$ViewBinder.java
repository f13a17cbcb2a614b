/*
 * Attaches the four child views of a DetailExtras to its fields by resource id and detaches them
 * again. The read-more image is both stored as a field and given a debounced click listener that
 * calls the target's expandCollapseDescription, so taps on it drive the expand and collapse
 * toggle. unbind nulls all four fields but leaves that listener on the view.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class DetailExtras$$ViewBinder<T extends DetailExtras> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.DetailExtraState, "field 'state'");
    target.state = finder.castView(view, R.id.DetailExtraState, "field 'state'");
    view = finder.findRequiredView(source, R.id.DetailExtrasContainer, "field 'container'");
    target.container = finder.castView(view, R.id.DetailExtrasContainer, "field 'container'");
    view = finder.findRequiredView(source, R.id.DetailExtrasReadMore, "field 'showMore' and method 'expandCollapseDescription'");
    target.showMore = finder.castView(view, R.id.DetailExtrasReadMore, "field 'showMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expandCollapseDescription();
      }
    });
    // Stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.DetailExtrasDegraded, "field 'detailExtrasDegraded'");
    target.detailExtrasDegraded = view;
  }

  @Override public void unbind(T target) {
    target.state = null;
    target.container = null;
    target.showMore = null;
    target.detailExtrasDegraded = null;
  }
}
