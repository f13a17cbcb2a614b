/*
 * Builds new versions of a form's "images" list, a List of ImageContainer, in response to upload,
 * error, retry, removal, new selection and drag events. Each method reads the list from a
 * FormState.Updated and returns a fresh mutable copy, sometimes paired with the affected
 * container, without altering the form itself. Status changes match containers by id, while new
 * selections match them by localPath, so an already known image keeps its existing container.
 */
package com.fenlelia.lantevex.pta.presentation.helpers

import com.fenlelia.android.forms.domain.model.FormState
import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.lantevex.pta.uicomponents.models.ImageContainerUiModel

class ImageHelper {

    fun onImageUploaded(
        state: FormState.Updated,
        imageContainer: ImageContainer,
        image: ImageContainer
    ): List<ImageContainer> {
        var imagesListField = (state.form.getFieldById("images").value as List<ImageContainer>).toMutableList()
        val position = imagesListField.indexOfFirst { it.id == imageContainer.id }
        // An id that is not in the list leaves the list unchanged.
        if (position >= 0) {
            imagesListField[position] = image
        }
        return imagesListField
    }

    fun onErrorUploadingImage(
        state: FormState.Updated,
        imageContainer: ImageContainer
    ): List<ImageContainer> {
        var imagesListField = (state.form.getFieldById("images").value as List<ImageContainer>).toMutableList()
        val position =
            imagesListField.indexOfFirst { it.id == imageContainer.id }
        // The container's id must be in the list, since an index of -1 makes the assignment throw.
        imagesListField[position] = imageContainer.copy(status = ImageContainer.Status.ERROR)
        return imagesListField
    }

    fun onRemoveImage(state: FormState.Updated, id: String): Pair<ImageContainer, MutableList<ImageContainer>> {
        var imagesListField = state.form.getFieldById("images").value as List<ImageContainer>
        // first throws NoSuchElementException when no image has this id.
        val imageToBeRemoved = imagesListField.first { it.id == id }
        // The returned list still contains the image. Only the pairing identifies which one is to
        // go.
        return Pair(imageToBeRemoved, imagesListField.toMutableList())
    }

    fun onRetryUploadingImage(
        state: FormState.Updated,
        image: ImageContainerUiModel
    ): Pair<MutableList<ImageContainer>, ImageContainer> {
        var imagesListField = (state.form.getFieldById("images").value as List<ImageContainer>).toMutableList()
        val imageIndex = imagesListField.indexOfFirst { it.id == image.id }
        // The id must be present. The container is marked UPLOADING and is returned with the list.
        val imageContainer = imagesListField[imageIndex].copy(status = ImageContainer.Status.UPLOADING)
        imagesListField[imageIndex] = imageContainer
        return Pair(imagesListField, imageContainer)
    }

    fun getCurrentPaths(state: FormState.Updated): List<String> {
        // A null field value gives an empty path list.
        val imageContainers = state.form.getFieldById("images").value as List<ImageContainer>?
        return imageContainers?.map { it.localPath } ?: emptyList()
    }

    private fun getCurrentImages(state: FormState.Updated): List<ImageContainer> =
        state.form.getFieldById("images").value as List<ImageContainer>? ?: emptyList()

    fun onNewImageSelection(state: FormState.Updated,
                            images: List<ImageContainer>): List<ImageContainer> {
        val currentImages = getCurrentImages(state)
        val currentPaths = getCurrentPaths(state)

        // The result follows the new selection's order, and current images that are not reselected
        // drop out. Example: current [A at /a], selection [/a, /b] gives [A, new /b], so A keeps
        // its existing status.
        return images.map { image ->
            if (currentPaths.contains(image.localPath)) {
                currentImages.first { it.localPath == image.localPath }
            } else {
                image
            }
        }
    }

    fun onNewImageSelectionForEdition(state: FormState.Updated,
                            images: List<ImageContainer>): List<ImageContainer> {
        val currentImages = getCurrentImages(state)
        val currentPaths = getCurrentPaths(state)
        // Current containers with a blank local path are kept first, and the selection is appended
        // after them. Example: current [X(""), B("/b")], selection [/b, /c] gives [X, B, new /c].
        val uploadedImages = currentPaths.filter { it.isNotEmpty() } //keep already uploaded
        val noUploadedImages = currentImages.filter{ it.localPath.isBlank() }.toMutableList() //keep no uploaded ones in the current state

        images.forEach { image ->
            val imageContainer = if (uploadedImages.contains(image.localPath)) { //re-add if it was already uploaded
                currentImages.first { it.localPath == image.localPath }
            } else {
                image
            }
            noUploadedImages.add(imageContainer)}
        return noUploadedImages
    }

    fun onImagesDragged(updated: FormState.Updated, leftIndex: Int, rightIndex: Int): List<ImageContainer> {

        var result = getCurrentImages(updated).toMutableList()
        // This moves the item at rightIndex to leftIndex. Example: [a,b,c] with left 0 and right 2
        // gives [c,a,b]. With left 2 and right 0 it gives [b,c,a], because adding at the shrunk
        // size appends.
        if (leftIndex <= result.lastIndex && rightIndex <= result.lastIndex) {
            result.add(leftIndex, result.removeAt(rightIndex))
        }

        return result
    }
}
