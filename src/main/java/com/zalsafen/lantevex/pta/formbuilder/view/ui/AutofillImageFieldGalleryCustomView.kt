/*
 * A form field view that shows an image gallery: it inflates its layout, builds a grid list backed
 * by an ImageGridAdapter, and after bindField supplies an ImageField and FieldActions, passes user
 * actions (add, select, remove, refresh, move) to FieldActions together with the bound field.
 * FieldActions reports changes back through the FormImagesListener callbacks. Each callback hands
 * the adapter a fresh copy of the field's image list. Add, upload and remove also recompute the
 * empty or filled layouts, the buttons and the counter text. Actions are dropped until bindField
 * has set the field and actions.
 */
package com.zalsafen.lantevex.pta.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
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
import com.zalsafen.lantevex.pta.databinding.AutofillImageFieldGalleryCustomBinding
import kotlin.jvm.JvmOverloads

class AutofillImageFieldGalleryCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FieldView, FormImagesListener, ImagesCardViewListener {

    /**
     * Attached to this LinearLayout on inflation; declared above the init block, so it already
     * exists when initViews runs.
     */
    private val binding: AutofillImageFieldGalleryCustomBinding =
        AutofillImageFieldGalleryCustomBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    /**
     * Assigned in initViews from the init block, so it is ready before any bind or callback.
     */
    private lateinit var imageAdapter: ImageGridAdapter
    private var imageField: ImageField? = null
    private var fieldActions: FieldActions? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var imageGridItemTouchHelperCallback: ImageGridItemTouchHelperCallback? = null


    /**
     * True when no field is bound or its image list is empty.
     */
    private val isEmptyOfImages: Boolean
        get() = imageField?.images?.isEmpty() ?: true

    /**
     * False when unbound or when the field has no limit; with maxImages 5 and 5 images it is true.
     */
    private val isFullOfImages: Boolean
        get() = imageField?.let {
            it.hasImagesLimit() && it.images.size >= it.maxImages
        } ?: false

    init {
        initViews()
    }

    override fun bindField(field: Field, actions: FieldActions) {
        fieldActions = actions
        // The cast throws if the field is not an ImageField.
        imageField = field as ImageField
        initFieldView()
        BaseFieldHook.onBind(field, this)
    }

    private fun initViews() {
        binding.uploadPtaPhotoButton.setOnClickListener{ onAddImages() }
        binding.uploadPtaMorePhotosButton.setOnClickListener{ onAddImages() }
        with(binding.imagesList) {
            layoutManager = GridLayoutManager(
                context,
                resources.getInteger(integer.formbuilder_field_image_grid_num_columns)
            )
            itemAnimator = DefaultItemAnimator()
            imageAdapter = ImageGridAdapter(this@AutofillImageFieldGalleryCustomView)
            // RecyclerView allows stable ids to be switched on only before the adapter has
            // observers, so this comes before the adapter is set.
            imageAdapter.setHasStableIds(true)
            adapter = imageAdapter
        }
    }

    private fun initFieldView() {
        fieldActions?.setFormImagesListener(this)
        imageField?.let {
            binding.messageText.text = binding.messageText.context.getString(R.string.PTAImageGalleryText, it.maxImages.toString())
        }

        // Drag-and-drop reordering is attached only once
        if (itemTouchHelper == null && imageGridItemTouchHelperCallback == null) {
            imageGridItemTouchHelperCallback = ImageGridItemTouchHelperCallback(imageAdapter)
            itemTouchHelper = ItemTouchHelper(imageGridItemTouchHelperCallback!!)
            itemTouchHelper!!.attachToRecyclerView(binding.imagesList)
        }

        initImages()
    }

    private fun initImages() {
        // Fills the adapter only while it is empty, so a later bind does not replace contents that
        // callbacks have already updated. An empty field list leaves the layouts as inflated.
        if (imageAdapter.itemCount != 0) return
        imageField?.images?.takeIf { it.isNotEmpty() }?.let {
            // toList hands the adapter a separate list rather than the field's own collection.
            imageAdapter.updateData(it.toList())
            onImagesUpdated()
        }
    }

    /**
     * These four callbacks come from the adapter, and each one forwards to FieldActions with the
     * bound field.
     */
    override fun onRefreshImage(imageContainer: ImageContainer) {
        imageField?.let { fieldActions?.onRefreshImage(it, imageContainer) }
    }

    override fun onRemoveImage(imageContainer: ImageContainer) {
        imageField?.let { fieldActions?.onRemoveImageClick(it, imageContainer) }
    }

    override fun onSelectImage(imageContainer: ImageContainer) {
        imageField?.let { fieldActions?.onImageClick(it, imageContainer) }
    }

    override fun onImageMove(imageContainer: ImageContainer, toPosition: Int) {
        imageField?.let { fieldActions?.onImageMove(it, imageContainer, toPosition) }
    }

    override fun onImageAdded() {
        imageField?.let {
            imageAdapter.onImageAdded(it.images.toList())
        }
        onImagesUpdated()
    }

    /**
     * The image count does not change on a move, so only the items are refreshed and visibility
     * stays as it is.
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

    /**
     * After a failed upload the items are refreshed, but the layouts and counter are not
     * recomputed.
     */
    override fun onErrorUploadingImage() {
        imageField?.let {
            imageAdapter.onImageUpdated(it.images.toList())
        }
    }

    /**
     * Both upload buttons route here.
     */
    override fun onAddImages() {
        imageField?.let { fieldActions?.onOpenActivity(it) }
    }

    private fun onImagesUpdated() {
        // With 0 images the empty layout and first-photo button show; with 1 or more the filled
        // layout and the more-photos button show.
        binding.photosAdEmptyLayout.visibility = if (isEmptyOfImages) View.VISIBLE else View.GONE
        binding.photosAdFilledLayout.visibility = if (!isEmptyOfImages) View.VISIBLE else View.GONE

        binding.uploadPtaPhotoButton.visibility = if (isEmptyOfImages) View.VISIBLE else View.GONE
        binding.uploadPtaMorePhotosButton.visibility = if (isEmptyOfImages) View.GONE else View.VISIBLE

        binding.noMoreImages.visibility = if (isFullOfImages) View.VISIBLE else View.GONE
        // The count is taken from the adapter's list, and the maximum falls back to 30 when no
        // field is bound. For example, 3 images with maxImages 10 passes 3 and 10.
        binding.imageCounters.text = resources.getString(R.string.PTAImageGalleryCountersText, imageAdapter.images.size, imageField?.maxImages ?: 30)
    }

    companion object
}
