/*
 * Shows a list of picture URIs as thumbnails, each loaded with Glide into a single ImageView per
 * item.
 */
package com.oblera.ui.gallerypicker.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblera.ui.gallerypicker.R;

import java.util.ArrayList;
import java.util.List;

public class GallerySelectedPicturesAdapter extends RecyclerView.Adapter<GallerySelectedPicturesAdapter.ImageSelectedViewHolder> {

	List<Uri> images = new ArrayList<>();

	@Override
	public GallerySelectedPicturesAdapter.ImageSelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new GallerySelectedPicturesAdapter.ImageSelectedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_image_viewholder, parent, false));
	}

	@Override
	public void onBindViewHolder(GallerySelectedPicturesAdapter.ImageSelectedViewHolder holder, int position) {
		holder.onBindImage(images.get(position));
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the URI's hashCode, for use when stable ids are enabled.
		return images.get(position).hashCode();
	}

	/**
	 * Keeps the caller's list itself, not a copy, so clear() also empties that caller's list.
	 */
	public void addImages(List<Uri> pictures) {
		images = pictures;
		notifyDataSetChanged();
	}

	public void clear() {
		images.clear();
		notifyDataSetChanged();
	}

	class ImageSelectedViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Glide size multiplier: a copy at 1% of the full size is loaded first while the full
		 * image decodes.
		 */
		public static final float THUMBNAIL_SIZE= 0.01F;

		private ImageView imageView;

		public ImageSelectedViewHolder(View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.selected_image);

		}

		private void onBindImage(Uri uri) {
			onLoadImage(uri);
		}

		protected void onLoadImage(Uri uri) {
			Glide.with(imageView.getContext())
				.load(uri)
				.thumbnail(THUMBNAIL_SIZE)
				.into(imageView);
		}

	}
}
