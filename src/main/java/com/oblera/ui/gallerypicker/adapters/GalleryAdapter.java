/*
 * Base RecyclerView adapter for gallery grids: it fixes a square thumbnail size from a dimension
 * resource, and its holder loads a URI into that square with Glide.
 */
package com.oblera.ui.gallerypicker.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.oblera.ui.gallerypicker.R;
import com.oblera.ui.gallerypicker.ui.SquaredFrameLayout;

public abstract class GalleryAdapter<T extends GalleryAdapter.GalleryViewHolder> extends RecyclerView.Adapter<T> {

	protected final int thumbnailSize;

	public GalleryAdapter(Context context) {
		// getDimension gives pixels as a float, and the cast truncates: 120.6 becomes 120.
		thumbnailSize =  (int) (context.getResources().getDimension(R.dimen.gallery_picker_item_size));
	}

	/**
	 * The item layout must provide thumbnail_frame as a SquaredFrameLayout, or the cast fails.
	 */
	abstract class GalleryViewHolder extends RecyclerView.ViewHolder {
		protected FrameLayout squareLayout;
		protected ImageView thumbnail;

		protected GalleryViewHolder(View view) {
			super(view);
			squareLayout = (SquaredFrameLayout) view.findViewById(R.id.thumbnail_frame);
			thumbnail = view.findViewById(R.id.thumbnail_image);
		}

		/**
		 * RGB_565 uses 2 bytes per pixel instead of 4. The image is decoded at thumbnailSize on
		 * each side and center-cropped to fill the square.
		 */
		protected void renderImage(Uri uri) {
			RequestOptions options = new RequestOptions()
				.format(DecodeFormat.PREFER_RGB_565);
			options = options.override(thumbnailSize, thumbnailSize).centerCrop();

			Glide.with(thumbnail.getContext())
				.load(uri)
				.apply(options)
				.into(thumbnail);
		}

	}

}
