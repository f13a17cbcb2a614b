/*
 * Shows an image field as a grid of image cards whose title switches between an empty and a filled
 * layout. bindField stores the field and its FieldActions, registers this view as the form images
 * listener, and loads a copy of the field's images into the adapter. Taps and drags on cards reach
 * this view through ImagesCardViewListener and are passed on to FieldActions together with the
 * field. Presenter callbacks through FormImagesListener push a fresh copy of the field's images
 * into the adapter and update the title. Until bindField runs, imageField is null and every
 * forwarding call does nothing.
 */
package com.oblera.formui.view.image.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.fenlelia.android.common.lib.frombuilder.formui.databinding.FormbuilderFieldImageGalleryGridBinding
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formbuilder.presenters.FormImagesListener
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView
import com.oblera.formui.view.image.ImagesCardViewListener
import com.oblera.formui.view.image.grid.helper.ImageGridItemTouchHelperCallback

/**
 * View used for the display of a grid with images
 */
class ImageFieldGridGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FieldView, FormImagesListener,
    ImagesCardViewListener {

    private var binding: FormbuilderFieldImageGalleryGridBinding
    private var fieldActions: FieldActions? = null

    private var imageField: ImageField? = null

    private val imagesList: RecyclerView
    private val emptyScene: Scene
    private val filledScene: Scene
    private val titleTransition: Transition?
    private val emptyTransition: Transition?
    private val adapter: ImageGridAdapter

    init {
        binding = FormbuilderFieldImageGalleryGridBinding.inflate(LayoutInflater.from(context), this, true)
        // A tap on the whole view asks FieldActions to open the add-images activity, and does
        // nothing before binding.
        binding.root.setOnClickListener {
            onAddImages()
        }

        imagesList = binding.images

        // Both scenes use the title container as their root, so TransitionManager.go replaces the
        // title's contents with the chosen layout.
        emptyScene = Scene.getSceneForLayout(
            binding.title,
            R.layout.formbuilder_image_gallery_grid_label_empty,
            binding.root.context
        )
        filledScene = Scene.getSceneForLayout(
            binding.title,
            R.layout.formbuilder_image_gallery_grid_label_filled,
            binding.root.context
        )
        titleTransition = TransitionInflater.from(binding.root.context)
            .inflateTransition(R.transition.formbuilder_image_grid_title)

        // Used only when going to the empty scene; titleTransition is used when going to the
        // filled scene.
        emptyTransition = TransitionInflater.from(binding.root.context)
            .inflateTransition(R.transition.formbuilder_image_grid_full_to_empty)

        //For Recycler view
        binding.images.layoutManager = GridLayoutManager(
            binding.root.context,
            resources.getInteger(R.integer.formbuilder_field_image_grid_num_columns)
        )
        binding.images.itemAnimator = DefaultItemAnimator()
        adapter = ImageGridAdapter(this)
        // Item ids come from ImageGridAdapter.getItemId, which hashes each ImageContainer.
        adapter.setHasStableIds(true)
        imagesList.adapter = adapter

        // Drag gestures on the grid are sent to the adapter's onItemMove, which reorders the cards
        // and reports the move back through onImageMove.
        val callback = ImageGridItemTouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(imagesList)
    }

    private fun isEmptyOfImages(): Boolean {
        // A missing field, or images that are null, count as empty, so the empty title scene is
        // shown.
        return imageField?.images?.isEmpty() ?: true
    }

    override fun bindField(field: Field, actions: FieldActions) {
        this.fieldActions = actions

        // Throws ClassCastException if the bound field is not an ImageField.
        imageField = field as ImageField

        imageField?.let {
            initFieldView(actions, it)
        }
        // Runs after the adapter is loaded, so the title matches the images of the newly bound
        // field.
        showTitleScene()
        BaseFieldHook.onBind(field, this)
    }

    private fun initFieldView(actions: FieldActions, imageField: ImageField) {
        actions.setFormImagesListener(this)
        // toList gives the adapter its own list, so drag reordering in the adapter does not
        // reorder the field's images. The new order reaches the field only through onImageMove and
        // FieldActions.
        adapter.updateData(imageField.images.toList())
    }

    override fun onAddImages() {
        imageField?.let { fieldActions?.onOpenActivity(it) }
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

    override fun onImageMove(imageContainer: ImageContainer, newPosition: Int) {
        imageField?.let { fieldActions?.onImageMove(it, imageContainer, newPosition) }
    }

    /**
     * The title is updated before the grid here, but after it in onImageRemoved. Either way, both
     * reflect the field's images at the time of the call.
     */
    override fun onImageAdded() {
        showTitleScene()
        imageField?.let { adapter.onImageAdded(it.images.toList()) }
    }

    override fun onImagePositionChanged(container: ImageContainer, position: Int) {
        imageField?.let { adapter.onImageUpdated(it.images.toList()) }
    }

    override fun onImageUploaded() {
        imageField?.let { adapter.onImageUpdated(it.images.toList()) }
    }

    override fun onImageRemoved() {
        imageField?.let { adapter.onImageRemoved(it.images.toList()) }
        showTitleScene()
    }

    override fun onErrorUploadingImage() {
        imageField?.let { adapter.onImageUpdated(it.images.toList()) }
    }

    /**
     * Called on bind, add and remove. The title follows whether the field currently holds images.
     */
    private fun showTitleScene() {
        if (isEmptyOfImages()) {
            TransitionManager.go(emptyScene, emptyTransition)
        } else {
            TransitionManager.go(filledScene, titleTransition)
        }
    }
}
