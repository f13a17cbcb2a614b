/*
 * Builds the image upload field model. It gives a Loaded state when the field's value is a
 * non-empty list of images and an Empty state with placeholder texts from string resources
 * otherwise. The public map casts the value and turns each ImageContainer into a UI model through
 * the private list and status overloads. Both states join error messages with newlines. The button
 * text comes from field.hint when Loaded but from a resource when Empty.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.lantevex.pta.presentation.R
import com.fenlelia.lantevex.pta.uicomponents.models.ImageContainerUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.ImagesFieldUiModel
import com.fenlelia.realestate.presentation.StringProvider

class ImageFieldPresentationUiMapper(
    private val stringProvider: StringProvider,
) {
    fun map(field: Field<*>): ImagesFieldUiModel {
        // The value is cast to a nullable list, so a null value and an empty list both fall
        // through to Empty. The elements are not checked until they are read.
        return field.value.let { it as List<ImageContainer>? }
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                ImagesFieldUiModel.Loaded(
                    id = field.id,
                    images = map(this),
                    hint = field.label,
                    extraText = stringProvider.getString(R.string.upload_pictures_autofill_text),
                    buttonText = field.hint,
                    error = field.errorMessages.joinToString(separator = "\n")
                )
            }
            ?: ImagesFieldUiModel.Empty(
                id = field.id,
                message = stringProvider.getString(R.string.upload_pictures_empty_text),
                extraText = stringProvider.getString(R.string.upload_pictures_autofill_text),
                buttonText = stringProvider.getString(R.string.upload_pictures),
                error = field.errorMessages.joinToString(separator = "\n")
            )
    }

    /**
     * A null list gives an empty result and never null.
     */
    private fun map(images: List<ImageContainer>?) =
        images?.map {
            ImageContainerUiModel(
                id = it.id,
                localPath = it.localPath,
                urlPath = it.urlPath,
                status = map(it.status)
            )
        }.orEmpty()

    /**
     * A one-to-one enum copy. The when is exhaustive, so adding a status to ImageContainer.Status
     * stops this from compiling until a branch is added.
     */
    private fun map(status: ImageContainer.Status): ImageContainerUiModel.Status {
        return when (status) {
            ImageContainer.Status.UPLOADED -> ImageContainerUiModel.Status.UPLOADED
            ImageContainer.Status.ERROR -> ImageContainerUiModel.Status.ERROR
            ImageContainer.Status.MOVING -> ImageContainerUiModel.Status.MOVING
            ImageContainer.Status.REMOVING -> ImageContainerUiModel.Status.REMOVING
            ImageContainer.Status.UPLOADING -> ImageContainerUiModel.Status.UPLOADING
        }
    }
}
