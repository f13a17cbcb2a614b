/*
 * Shows an image field as a grid gallery: the layout is inflated once, both upload buttons call
 * onAddImages, and the grid is backed by an ImageGridAdapter that reports taps, removals and drags
 * back to this view. bindField must run first, because every callback does nothing until
 * imageField and fieldActions are set. Binding also registers this view as the FormImagesListener,
 * so presenter events reload the adapter from the field's image set. Add, upload and remove events
 * then call onImagesUpdated, which switches the empty and filled layouts and rewrites the counter.
 */
package com.zalsafen.lantevex.pta.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.fenlelia.android.common.lib.frombuilder.formui.R.integer
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formbuilder.presenters.FormImagesListener
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView
import com.oblera.formui.view.image.ImagesCardViewListener
import com.oblera.formui.view.image.grid.ImageGridAdapter
import com.oblera.formui.view.image.grid.helper.ImageGridItemTouchHelperCallback
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.pta.databinding.ImageFieldGalleryCustomBinding

class ImageFieldGalleryCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr),
    FieldView,
    FormImagesListener,
    ImagesCardViewListener {

    private val binding: ImageFieldGalleryCustomBinding

    private lateinit var imageAdapter: ImageGridAdapter

    /**
     * The touch helper and its callback are created together, at most once, in initFieldView, so
     * binding again does not attach a second drag handler to the grid.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var fieldActions: FieldActions? = null
    private var imageGridItemTouchHelperCallback: ImageGridItemTouchHelperCallback? = null
    private var imageField: ImageField? = null

    init {
        binding = ImageFieldGalleryCustomBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.uploadPtaPhotoButton.setOnClickListener { onAddImages() }
        binding.uploadPtaMorePhotosButton.setOnClickListener { onAddImages() }

        val imagesList = binding.imagesList.apply {
            layoutManager = GridLayoutManager(
                context,
                resources.getInteger(integer.formbuilder_field_image_grid_num_columns)
            )

            itemAnimator = DefaultItemAnimator()
        }
        // Stable ids let RecyclerView and its item animator match items across the list
        // replacements made by the adapter update methods.
        imageAdapter = ImageGridAdapter(this).apply { setHasStableIds(true) }
        imagesList.adapter = imageAdapter
    }

    override fun bindField(field: Field, actions: FieldActions) {
        fieldActions = actions
        // The cast throws ClassCastException if this view is bound to a field that is not an
        // ImageField.
        imageField = field as ImageField

        initFieldView()

        BaseFieldHook.onBind(field, this)
    }

    private fun initFieldView() {
        // After this call the presenter's image events arrive through the FormImagesListener
        // overrides below.
        fieldActions?.setFormImagesListener(this)

        imageField?.let {
            val title = context.getString(R.string.PTAImageGalleryText, it.maxImages.toString())
            binding.messageText.text = title
        }

        // Both references are checked, so a repeated bind reuses the helper that is already
        // attached.
        if (itemTouchHelper == null && imageGridItemTouchHelperCallback == null) {
            imageGridItemTouchHelperCallback = ImageGridItemTouchHelperCallback(imageAdapter)
            itemTouchHelper = ItemTouchHelper(imageGridItemTouchHelperCallback!!)
            itemTouchHelper!!.attachToRecyclerView(binding.imagesList)
        }

        initImages()
    }

    private fun initImages() {
        // Images are loaded from the field only while the adapter is empty, so binding again does
        // not replace what the adapter already shows. If the set is null or empty, nothing is
        // loaded and onImagesUpdated is not called here.
        if (imageAdapter.itemCount == 0) {
            val field = imageField

            if (field != null) {
                val images: Set<ImageContainer>? = field.images
                if (images != null && images.isNotEmpty()) {
                    imageAdapter.updateData(field.images.toList())
                    onImagesUpdated()
                }
            }
        }
    }

    private fun isEmptyOfImages(): Boolean {
        // A missing field or a null image set counts as empty.
        return imageField?.images?.isEmpty() ?: true
    }

    private fun isFullOfImages(): Boolean {
        val field = imageField ?: return false

        // With a limit of 5 and 5 images this returns true; a field without a limit is never full.
        return field.hasImagesLimit() && field.images.size >= field.maxImages
    }

    override fun onRefreshImage(imageContainer: ImageContainer) {
        imageField?.let { fieldActions?.onRefreshImage(it, imageContainer) }
    }

    override fun onRemoveImage(imageContainer: ImageContainer) {
        imageField?.let { fieldActions?.onRemoveImageClick(it, imageContainer) }
    }

    override fun onSelectImage(imageContainer: ImageContainer) {
        imageField?.let { fieldActions?.onImageClick(it, imageContainer) }
    }

    /**
     * A drag only reports the new position to the presenter; the grid is refreshed later through
     * onImagePositionChanged.
     */
    override fun onImageMove(imageContainer: ImageContainer, toPosition: Int) {
        imageField?.let {
            fieldActions?.onImageMove(it, imageContainer, toPosition)
        }
    }

    override fun onImageAdded() {
        imageField?.let { field ->
            imageAdapter.onImageAdded(field.images.toList())
        }
        onImagesUpdated()
    }

    /**
     * A move or a failed upload does not change the image count, so these handlers refresh the
     * grid but leave the layout toggles and counter unchanged.
     */
    override fun onImagePositionChanged(container: ImageContainer, position: Int) {
        imageField?.let {
            imageAdapter.onImageUpdated(it.images.toList())
        }
    }

    override fun onImageUploaded() {
        imageField?.let {
            imageAdapter.onImageUpdated(it.images.toList())
        }
        onImagesUpdated()
    }

    override fun onImageRemoved() {
        imageField?.let {
            imageAdapter.onImageRemoved(it.images.toList())
        }
        onImagesUpdated()
    }

    override fun onErrorUploadingImage() {
        imageField?.let { imageAdapter.onImageUpdated(it.images.toList()) }
    }

    /**
     * This also handles both upload buttons; with no bound field the tap does nothing.
     */
    override fun onAddImages() {
        imageField?.let {
            fieldActions?.onOpenActivity(it)
        }
    }

    private fun onImagesUpdated() {
        with(binding) {
            photosAdEmptyLayout.isVisible = isEmptyOfImages()
            photosAdFilledLayout.isVisible = isEmptyOfImages().not()

            uploadPtaPhotoButton.isVisible = isEmptyOfImages()
            uploadPtaMorePhotosButton.isVisible = isEmptyOfImages().not()
            noMoreImages.isVisible = isFullOfImages()

            // The count comes from the adapter's list, not the field, and the limit falls back to
            // 30 when no field is bound; for example, 3 images with maxImages 10 gives the
            // arguments 3 and 10.
            imageCounters.text = resources.getString(
                R.string.PTAImageGalleryCountersText,
                imageAdapter.images.size,
                imageField?.maxImages ?: 30
            )
        }
    }

    companion object
}
