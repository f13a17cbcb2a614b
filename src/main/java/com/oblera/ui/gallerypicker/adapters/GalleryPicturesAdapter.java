/*
 * Binds a list of Picture objects to square grid cells. It shows a selection overlay per cell and
 * reports taps to the registered OnGalleryEventsListener. The listener then decides the selection,
 * and later calls setPictures or a notify to redraw the highlights.
 */
package com.oblera.ui.gallerypicker.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.ui.gallerypicker.R;
import com.oblera.ui.gallerypicker.models.Picture;

import java.util.ArrayList;
import java.util.List;

public class GalleryPicturesAdapter extends GalleryAdapter<GalleryPicturesAdapter.ViewHolder> {

	private OnGalleryEventsListener listener;
	/**
	 * Owned by the adapter; setPictures copies entries into it rather than keeping the caller's
	 * list.
	 */
	private List<Picture> pictures = new ArrayList<>();
	private boolean singleSelectionMode = false;

	public GalleryPicturesAdapter(Context context) {
		super(context);
	}

	@Override
	public long getItemId(int i) {
		// The id comes from Picture.hashCode, so a picture keeps its id across setPictures calls
		// only if its hash stays the same.
		return pictures.get(i).hashCode();
	}

	public void setSingleSelectionMode(boolean singleSelectionMode) {
		this.singleSelectionMode = singleSelectionMode;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_gallery_thumbnail, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.bindImage(pictures.get(position));
	}

	@Override
	public int getItemCount() {
		return pictures.size();
	}

	class ViewHolder extends GalleryViewHolder {
		private Picture picture;

		private ViewHolder(View view) {
			super(view);
			// Reports whichever picture was bound last. galleryPicturesAdapterListener must be
			// called before the first click.
			view.setOnClickListener(v -> listener.onPictureClicked(picture));
		}

		private void bindImage(Picture picture) {
			this.picture = picture;
			highlightPicture();
			renderImage(this.picture.getUri());
		}

		/**
		 * Single mode takes precedence: every cell gets the non-selectable overlay whatever its
		 * isSelected value. Otherwise only selected pictures get an overlay.
		 */
		private void highlightPicture() {
			if(singleSelectionMode) {
				squareLayout.setForeground(getHighlightDrawable(R.drawable.gallery_item_normal_non_selectable));
			} else if(picture.isSelected()) {
				squareLayout.setForeground(getHighlightDrawable(R.drawable.gallery_item_selected));
			} else {
				squareLayout.setForeground(null);
			}
		}

		private Drawable getHighlightDrawable(int drawable) {
			return ResourcesCompat.getDrawable(squareLayout.getContext().getResources(), drawable, null);
		}
	}

	public void galleryPicturesAdapterListener(OnGalleryEventsListener listener) {
		this.listener = listener;
	}

	public interface OnGalleryEventsListener {

		void onPictureClicked(Picture picture);

	}

	/**
	 * Replaces the whole content and redraws every cell.
	 */
	public void setPictures(List<Picture> pictures) {
		this.pictures.clear();
		this.pictures.addAll(pictures);
		notifyDataSetChanged();
	}

}
