/*
 * Binds the gallery image view to the holder's photo field by its layout id, and clears that field
 * again when unbound.
 */
package com.pelvoria.lantevex.v5.properties.list.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class GalleryRecyclerAdapter$ViewHolder$$ViewBinder<T extends GalleryRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
   @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with an error naming propertyPhoto if the row layout has no
      // HttpImage view, so the holder can rely on the field being set.
      view = finder.findRequiredView(source, R.id.HttpImage, "field 'propertyPhoto'");
      target.propertyPhoto = finder.castView(view, R.id.HttpImage, "field 'propertyPhoto'");
   }

   @Override public void unbind(T target) {
      target.propertyPhoto = null;
   }
}
