/*
 * Uploads a local image for a form through the images datasource and turns the response into an
 * ImageContainer. Upload failures come back as a value rather than as a thrown exception, so
 * callers branch on the Either instead of catching.
 */
package com.fenlelia.realestate.pta.data.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.realestate.pta.data.datasource.ImagesDatasource
import com.fenlelia.realestate.pta.data.mappers.ImageApiModelToImageContainerMapper
import com.fenlelia.realestate.pta.domain.repository.ImagesRepository

class ImagesRepositoryImpl(
    private val imagesDatasource: ImagesDatasource,
    private val imageApiModelToImageContainerMapper: ImageApiModelToImageContainerMapper,
) : ImagesRepository {

    override fun remove(form: Form, imageContainer: ImageContainer): ImageContainer {
        return imageContainer
    }

    override fun move(form: Form, imageContainer: ImageContainer, position: Int): ImageContainer {
        return imageContainer
    }

    /**
     * Returns Either.Right holding the mapped container on success. Any Throwable raised by the
     * upload or by the mapping is caught and returned as Either.Left wrapping it in a FormError.
     */
    override suspend fun uploadImage(form: Form, imagePath: String): Either<FormError, ImageContainer> {
        return try {
            val imageApiModel = imagesDatasource.uploadImage(form, imagePath)
            // The mapper receives both the datasource response and the original local path that
            // the caller passed in.
            val imageContainer = imageApiModelToImageContainerMapper.map(imageApiModel, localImagePath = imagePath)
            Either.Right(imageContainer)
        } catch (e: Throwable) {
            Either.Left(FormError(e))
        }
    }
}
