/*
 * Binds one ImageContainer into a gallery card. It loads the picture with Glide, routes refresh,
 * remove and select taps to an ImagesCardViewListener, and shows the progress, error or
 * removal-spinner indicator that matches the image's state. Only the card at adapter position 0
 * shows the main-image label.
 */
package com.oblera.formui.view.image;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.fenlelia.android.common.lib.frombuilder.formui.databinding.FormbuilderCardImagesBinding;
import com.bumptech.glide.Glide;
import com.oblera.formbuilder.entities.ImageContainer;

public class ImageCardView extends ImageContainerCardView {

    /**
     * Glide thumbnail multiplier: a copy at 1% of full size is shown first and is replaced when
     * the full image finishes loading.
     */
    public static final float THUMBNAIL_SIZE = 0.01f;
    public static final int FIRST_POSITION = 0;

    private final FormbuilderCardImagesBinding bindings;

    public ImageCardView(FormbuilderCardImagesBinding bindings) {
        super(bindings.getRoot());
        this.bindings = bindings;
    }

    @Override
    public void bindImage(ImagesCardViewListener viewListener, ImageContainer image) {
        onLoadImage(image);
        bindings.imageErrorUploaded.setOnClickListener(view -> viewListener.onRefreshImage(image));
        bindings.removeImage.setOnClickListener(view -> {
            // Taps during a removal are ignored, so repeated taps do not send duplicate removal
            // requests.
            if (!image.isRemoving()) viewListener.onRemoveImage(image);
        });
        bindings.card.setOnClickListener(view -> {
            // Only uploaded images can be selected; taps on uploading, failed, moving or removing
            // cards do nothing.
            if (image.isUploaded()) {
                viewListener.onSelectImage(image);
            }
        });
        // The state checks run in order and the first true one wins. If none matches, the
        // indicator visibility left by the card's previous image stays as it was.
        if (image.isUploaded()) {
            bindings.progressImage.setVisibility(View.GONE);
            bindings.imageErrorUploaded.setVisibility(View.GONE);
            bindings.removeImageLoading.setVisibility(View.GONE);
        } else if (image.isUploading()) {
            bindings.progressImage.setVisibility(View.VISIBLE);
            bindings.imageErrorUploaded.setVisibility(View.GONE);
            bindings.removeImageLoading.setVisibility(View.GONE);
        } else if (image.isNotUploaded()) {
            bindings.progressImage.setVisibility(View.GONE);
            bindings.imageErrorUploaded.setVisibility(View.VISIBLE);
            bindings.removeImageLoading.setVisibility(View.GONE);
        } else if (image.isMoving()) {
            bindings.progressImage.setVisibility(View.VISIBLE);
            bindings.imageErrorUploaded.setVisibility(View.GONE);
            bindings.removeImageLoading.setVisibility(View.GONE);
        } else if (image.isRemoving()) {
            bindings.progressImage.setVisibility(View.GONE);
            bindings.imageErrorUploaded.setVisibility(View.GONE);
            bindings.removeImageLoading.setVisibility(View.VISIBLE);
            // The spinning animation runs only in the removing state.
            Animation animRotate = AnimationUtils.loadAnimation(
                    bindings.getRoot().getContext(), R.anim.formbuilder_rotate_deleting_images);
            bindings.removeImageLoading.startAnimation(animRotate);
        }
        // INVISIBLE rather than GONE keeps the label's space, so cards with and without the label
        // keep the same layout.
        bindings.labelImage.setVisibility(isMainImage() ? View.VISIBLE : View.INVISIBLE);
    }

    protected boolean isMainImage() {
        // When the holder is not attached to an adapter position, getAdapterPosition returns -1,
        // so the card is not treated as the main image.
        return getAdapterPosition() == FIRST_POSITION;
    }

    /**
     * A local path wins over a remote URL. If both are empty, the shown image is cleared.
     */
    protected void onLoadImage(ImageContainer image) {
        if (hasLocalImage(image)) {
            onLoadImage(image.getLocalPath());
        } else if (hasRemoteImage(image)) {
            onLoadImage(image.getUrlPath());
        } else {
            // Clearing the target stops a recycled card from still showing the previous image it
            // held.
            Glide.with(bindings.getRoot().getContext()).clear(bindings.imageView);
        }
    }

    protected void onLoadImage(String url) {
        Glide.with(bindings.getRoot().getContext())
                .load(url)
                .thumbnail(THUMBNAIL_SIZE)
                .into(bindings.imageView);
    }

    protected boolean hasLocalImage(ImageContainer image) {
        // The path must not be null; an empty string means there is no local copy.
        return !image.getLocalPath().isEmpty();
    }

    protected boolean hasRemoteImage(ImageContainer image) {
        return !image.getUrlPath().isEmpty();
    }
}
