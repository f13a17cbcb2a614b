/*
 * Fills a MapDetailViewHolder's seven view fields from the row view and nulls them again on
 * unbind. Each lookup uses the same resource id as the matching @Bind field.
 */
package com.pelvoria.lantevex.v5.map.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class MapDetailViewHolder$$ViewBinder<T extends MapDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the layout lacks that id.
   * castView then gives the view the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_detail_imageView_photo, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.map_detail_imageView_photo, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.map_detail_iconFavorite, "field 'iconFavorite'");
    target.iconFavorite = finder.castView(view, R.id.map_detail_iconFavorite, "field 'iconFavorite'");
    view = finder.findRequiredView(source, R.id.map_detail_textView_price, "field 'priceTextView'");
    target.priceTextView = finder.castView(view, R.id.map_detail_textView_price, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.map_detail_textView_rooms, "field 'roomsTextView'");
    target.roomsTextView = finder.castView(view, R.id.map_detail_textView_rooms, "field 'roomsTextView'");
    view = finder.findRequiredView(source, R.id.map_detail_textView_bathrooms, "field 'bathroomsTextView'");
    target.bathroomsTextView = finder.castView(view, R.id.map_detail_textView_bathrooms, "field 'bathroomsTextView'");
    view = finder.findRequiredView(source, R.id.map_detail_textView_surfice, "field 'surfaceTextView'");
    target.surfaceTextView = finder.castView(view, R.id.map_detail_textView_surfice, "field 'surfaceTextView'");
    view = finder.findRequiredView(source, R.id.view_map_detail_item_selected, "field 'itemSelectedView'");
    // No cast is needed here because the field's type is plain View.
    target.itemSelectedView = view;
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.photoView = null;
    target.iconFavorite = null;
    target.priceTextView = null;
    target.roomsTextView = null;
    target.bathroomsTextView = null;
    target.surfaceTextView = null;
    target.itemSelectedView = null;
  }
}
