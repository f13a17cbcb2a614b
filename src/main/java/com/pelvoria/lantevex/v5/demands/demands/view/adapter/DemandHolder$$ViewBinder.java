/*
 * Binds the nine DemandHolder view fields to their row layout ids and routes clicks on the
 * show-properties view to the holder's goPropertiesList method; unbind clears those fields again.
 */
package com.pelvoria.lantevex.v5.demands.demands.view.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class DemandHolder$$ViewBinder<T extends DemandHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws when the id is absent from the row, so every
   * listed view must exist in the layout; castView then assigns it to the typed holder field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.RowListDemandTitle, "field 'title'");
    target.title = finder.castView(view, R.id.RowListDemandTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.RowListDemandTextCount, "field 'countMatchesView'");
    target.countMatchesView = finder.castView(view, R.id.RowListDemandTextCount, "field 'countMatchesView'");
    view = finder.findRequiredView(source, R.id.RowListDemandPrice, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.RowListDemandPrice, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.RowListDemandRooms, "field 'roomsView'");
    target.roomsView = finder.castView(view, R.id.RowListDemandRooms, "field 'roomsView'");
    view = finder.findRequiredView(source, R.id.RowListDemandSurface, "field 'surfaceViewView'");
    target.surfaceViewView = finder.castView(view, R.id.RowListDemandSurface, "field 'surfaceViewView'");
    view = finder.findRequiredView(source, R.id.RowListDemandPriceNoFilter, "field 'priceNoFilter'");
    target.priceNoFilter = finder.castView(view, R.id.RowListDemandPriceNoFilter, "field 'priceNoFilter'");
    view = finder.findRequiredView(source, R.id.RowListDemandRoomsNoFilter, "field 'roomsNoFilter'");
    target.roomsNoFilter = finder.castView(view, R.id.RowListDemandRoomsNoFilter, "field 'roomsNoFilter'");
    view = finder.findRequiredView(source, R.id.RowListDemandSurfaceNoFilter, "field 'surfaceNoFilter'");
    target.surfaceNoFilter = finder.castView(view, R.id.RowListDemandSurfaceNoFilter, "field 'surfaceNoFilter'");
    view = finder.findRequiredView(source, R.id.RowListDemandDelete, "field 'iconDeleteDemand'");
    target.iconDeleteDemand = finder.castView(view, R.id.RowListDemandDelete, "field 'iconDeleteDemand'");
    // This view is looked up only for its click listener and kept in no field;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls goPropertiesList once.
    view = finder.findRequiredView(source, R.id.RowListDemandShowProperties, "method 'goPropertiesList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goPropertiesList();
      }
    });
  }

  /**
   * Nulls the same nine fields that bind set; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.countMatchesView = null;
    target.priceView = null;
    target.roomsView = null;
    target.surfaceViewView = null;
    target.priceNoFilter = null;
    target.roomsNoFilter = null;
    target.surfaceNoFilter = null;
    target.iconDeleteDemand = null;
  }
}
