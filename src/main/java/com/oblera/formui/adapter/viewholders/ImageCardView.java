/*
 * Binds one image card: loads the picture with Glide, sets the upload-state indicators and routes
 * refresh, remove and select taps to the listener. Loading prefers the local path, and if that
 * load fails, the request listener retries from the URL. The "main image" label appears only on
 * the holder at adapter position 0.
 */
package com.oblera.formui.adapter.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formui.R;

public class ImageCardView extends ImageContainerCardView {

    /**
     * Passed to Glide's thumbnail(float), so a preview at 1% of the target size is shown while the
     * full image loads.
     */
    public static final float THUMBNAIL_SIZE = 0.01f;
    public static final int FIRST_POSITION = 0;
    private final ImageView imageView;
    private final ImageView remove;
    private final LinearLayout row;
    private final ImageButton refreshImage;
    private final ProgressBar progressImage;
    private final View cardView;
    private final TextView labelImage;

    public ImageCardView(View itemView) {
        super(itemView);
        row = (LinearLayout) itemView.findViewById(R.id.row);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);;
        remove = (ImageView) itemView.findViewById(R.id.remove_image);
        refreshImage = (ImageButton) itemView.findViewById(R.id.image_error_uploaded);
        progressImage = (ProgressBar) itemView.findViewById(R.id.progress_image);
        cardView = itemView.findViewById(R.id.card);
        labelImage = (TextView) itemView.findViewById(R.id.label_image);
    }

    @Override
    public void bindImage(final ImagesCardViewListener controllerView, final ImageContainer image, final ImageField imageField) {
        onLoadImage(image);
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controllerView.onRefreshImage(image);
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controllerView.onRemoveImage(image);
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting works only for uploaded images; taps on cards that are uploading or
                // not uploaded do nothing.
                if (image.isUploaded()) controllerView.onSelectImage(image);
            }
        });

        // The states are checked in this order; if none holds, both views keep the visibility they
        // had from this holder's previous bind.
        if (image.isUploaded()) {
            progressImage.setVisibility(View.GONE);
            refreshImage.setVisibility(View.GONE);
        } else if (image.isUploading()) {
            progressImage.setVisibility(View.VISIBLE);
            refreshImage.setVisibility(View.GONE);
        } else if (image.isNotUploaded()) {
            progressImage.setVisibility(View.GONE);
            refreshImage.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the label's space, so the card's layout does not shift
        // between rows.
        labelImage.setVisibility(isMainImage() ? View.VISIBLE : View.INVISIBLE);
    }

    protected boolean isMainImage() {
        // Reads the adapter position at bind time; it is 0 for the first row of whichever adapter
        // holds this card.
        return getAdapterPosition() == FIRST_POSITION;
    }

    protected void onLoadImage(ImageContainer image) {
        // A local path wins over the URL. With neither, the shown image is cleared. Both getters
        // must return non-null.
        if (hasLocalImage(image)) {
            onLoadLocalImage(image);
        } else if (hasRemoteImage(image)) {
            onLoadRemoteImage(image);
        } else {
            Glide.clear(imageView);
        }
    }

    protected boolean hasLocalImage(ImageContainer imageContainer) {
        return !imageContainer.getLocalPath().isEmpty();
    }

    protected boolean hasRemoteImage(ImageContainer imageContainer) {
        return !imageContainer.getUrlPath().isEmpty();
    }

    /**
     * Only the local load has a listener, so a failed URL load gets no further fallback.
     */
    protected void onLoadLocalImage(ImageContainer image) {
        Glide.with(row.getContext())
                .load(image.getLocalPath())
                .listener(provideRequestListener(image))
                .thumbnail(THUMBNAIL_SIZE)
                .into(imageView);
    }

    protected void onLoadRemoteImage(ImageContainer image) {
        Glide.with(row.getContext())
                .load(image.getUrlPath())
                .thumbnail(THUMBNAIL_SIZE)
                .into(imageView);
    }

    protected RequestListener<String, GlideDrawable> provideRequestListener(final ImageContainer image) {
        return new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // A failed local load is retried from the URL path in the same image view.
                // Returning false lets Glide carry on with its normal failure handling for the
                // local request.
                onLoadRemoteImage(image);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false lets Glide set the loaded image on the view itself.
                return false;
            }
        };
    }
}
