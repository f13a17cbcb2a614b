package com.oblera.formui.view.image

import com.oblera.formbuilder.entities.ImageContainer

/**
 * What an image card of the grid reports to the field view that holds it: add, reload, remove,
 * select and drag to a new position.
 */
interface ImagesCardViewListener {

    fun onAddImages()

    fun onRefreshImage(imageContainer: ImageContainer)

    fun onRemoveImage(imageContainer: ImageContainer)

    fun onSelectImage(imageContainer: ImageContainer)

    fun onImageMove(imageContainer: ImageContainer, newPosition: Int)
}
