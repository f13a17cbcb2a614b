/*
 * Connects DetailData's fields to views in its inflated layout and wires three links to their
 * click handlers. findRequiredView fails, quoting the description string, when an id is missing.
 * castView then converts the view to the field's declared type. unbind clears the same ten fields
 * that bind sets.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class DetailData$$ViewBinder<T extends com.pelvoria.lantevex.v5.properties.detail.view.DetailData>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object given to ButterKnife.bind; DetailData passes itself, so ids are searched
   * in its own hierarchy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.DetailDataLinkNoPrice, "field 'linkNoPrice' and method 'goContactNoPrice'");
    target.linkNoPrice = finder.castView(view, R.id.DetailDataLinkNoPrice, "field 'linkNoPrice'");
    // The debouncing listener drops a second tap that arrives before its reset runs, so a quick
    // double tap does not open the contact screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goContactNoPrice();
      }
    });
    view = finder.findRequiredView(source, R.id.DetailDataLinkPriceLowered, "field 'linkPriceLowered' and method 'goContactPriceLowered'");
    target.linkPriceLowered = finder.castView(view, R.id.DetailDataLinkPriceLowered, "field 'linkPriceLowered'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goContactPriceLowered();
      }
    });
    view = finder.findRequiredView(source, R.id.DetailDataCounteroffer, "field 'linkCounterOffer' and method 'goContactCounterOffer'");
    target.linkCounterOffer = finder.castView(view, R.id.DetailDataCounteroffer, "field 'linkCounterOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goContactCounterOffer();
      }
    });
    // From here on the bindings only assign fields without listeners: the title, three row
    // containers and the three text views inside them.
    view = finder.findRequiredView(source, R.id.DetailDataTextTitle, "field 'title'");
    target.title = finder.castView(view, R.id.DetailDataTextTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.DetailDataRooms, "field 'rooms'");
    target.rooms = finder.castView(view, R.id.DetailDataRooms, "field 'rooms'");
    view = finder.findRequiredView(source, R.id.DetailDataNumRooms, "field 'numRooms'");
    target.numRooms = finder.castView(view, R.id.DetailDataNumRooms, "field 'numRooms'");
    view = finder.findRequiredView(source, R.id.DetailDataBathrooms, "field 'bathrooms'");
    target.bathrooms = finder.castView(view, R.id.DetailDataBathrooms, "field 'bathrooms'");
    view = finder.findRequiredView(source, R.id.DetailDataNumBathrroms, "field 'numBathrooms'");
    target.numBathrooms = finder.castView(view, R.id.DetailDataNumBathrroms, "field 'numBathrooms'");
    view = finder.findRequiredView(source, R.id.DetailDataSurface, "field 'surface'");
    target.surface = finder.castView(view, R.id.DetailDataSurface, "field 'surface'");
    view = finder.findRequiredView(source, R.id.DetailDataNumSurface, "field 'numSurface'");
    target.numSurface = finder.castView(view, R.id.DetailDataNumSurface, "field 'numSurface'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.linkNoPrice = null;
    target.linkPriceLowered = null;
    target.linkCounterOffer = null;
    target.title = null;
    target.rooms = null;
    target.numRooms = null;
    target.bathrooms = null;
    target.numBathrooms = null;
    target.surface = null;
    target.numSurface = null;
  }
}
