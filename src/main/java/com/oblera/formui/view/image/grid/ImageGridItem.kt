/*
 * Binds one ImageContainer into a grid cell: it loads the image into the cell's image view through
 * Glide, labels the cell with its adapter position, and shows the loading, reload or position
 * overlays according to the upload flags. Remove and refresh taps are passed to the
 * ImagesCardViewListener given to bindImage. The label and its background come from
 * adapterPosition at bind time. They change only when the cell is bound again.
 */
package com.oblera.formui.view.image.grid

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.fenlelia.android.common.lib.frombuilder.formui.databinding.FormbuilderFieldImageGridItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formui.view.image.ImageContainerCardView
import com.oblera.formui.view.image.ImagesCardViewListener

class ImageGridItem(private val binding: FormbuilderFieldImageGridItemBinding) :
    ImageContainerCardView(binding.root) {

    companion object {
        const val FIRST_POSITION = 0
        /**
         * Glide thumbnail multiplier: a copy at 1% of the target size is shown until the full
         * request finishes.
         */
        const val THUMBNAIL_SIZE = 0.01f
        /**
         * These are var, not const, so they can be reassigned for all items. getPositionBackground
         * reads whichever value is current when a cell is bound.
         */
        var POSITION_BACKGROUND = R.drawable.formbuilder_image_item_background_position
        var MAIN_IMAGE_BACKGROUND = R.drawable.formbuilder_image_item_background_main_image
    }

    override fun bindImage(controllerView: ImagesCardViewListener, image: ImageContainer) {
        onLoadImage(image)
        // Both the remove and removeRefresh buttons go through onRemove, so both follow the same
        // guard against repeated removal.
        binding.remove.setOnClickListener { onRemove(controllerView, image)}
        binding.removeRefresh.setOnClickListener { onRemove(controllerView, image) }
        binding.refresh.setOnClickListener { onReloadImage(controllerView, image) }
        binding.position.text = getPositionText()
        binding.position.background = ContextCompat.getDrawable(itemView.context, getPositionBackground())
        initVisibility(image)
    }

    private fun initVisibility(image: ImageContainer) {
        // The loading and reload overlays come from separate flags, so both can show at once. The
        // position label is hidden whenever reload is shown.
        binding.loading.visibility = if (image.isUploading) View.VISIBLE else View.GONE
        binding.reload.visibility = if (image.isNotUploaded) View.VISIBLE else View.GONE
        binding.position.visibility = if (image.isNotUploaded) View.GONE else View.VISIBLE
    }

    private fun onReloadImage(controllerView: ImagesCardViewListener, image: ImageContainer) {
        controllerView.onRefreshImage(image)
    }

    @DrawableRes
    private fun getPositionBackground() = if (isMainImage()) MAIN_IMAGE_BACKGROUND else POSITION_BACKGROUND

    private fun onRemove(controllerView: ImagesCardViewListener, image: ImageContainer) {
        // While a removal is in progress, taps are ignored, so one image never sends duplicate
        // onRemoveImage calls.
        if (!image.isRemoving) controllerView.onRemoveImage(image)
    }

    /**
     * Example: adapterPosition 0 gives the main-image text, and adapterPosition 2 gives "3".
     */
    private fun getPositionText(): String = if (isMainImage()) getMainImageText() else "${adapterPosition + 1}"

    private fun isMainImage() = adapterPosition == FIRST_POSITION

    private fun getMainImageText() = itemView.resources.getString(R.string.formbuilder_field_images_main)

    private fun onLoadImage(image: ImageContainer) {
        // A local path is preferred over the URL. If both are empty, the shown image is cleared.
        when {
            hasLocalImage(image) -> onLoadImage(image.getLocalPath())
            hasRemoteImage(image) -> onLoadImage(image.getUrlPath())
            else -> Glide.with(itemView.context).clear(binding.image)
        }
    }

    private fun onLoadImage(image: String) {
        val imageSize = itemView.resources.getDimension(R.dimen.gallery_picker_item_size).toInt()
        // Both override sides use the same dimension, so every image is center-cropped to a square
        // of that size.
        val override = RequestOptions().override(imageSize, imageSize).centerCrop()

        Glide.with(itemView.context)
            .load(image)
            .thumbnail(THUMBNAIL_SIZE)
            .apply(override)
            .into(binding.image)
    }

    private fun hasLocalImage(imageContainer: ImageContainer) = imageContainer.getLocalPath().isNotEmpty()

    private fun hasRemoteImage(imageContainer: ImageContainer) = imageContainer.getUrlPath().isNotEmpty()
}
