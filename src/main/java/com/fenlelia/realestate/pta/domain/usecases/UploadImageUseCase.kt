/*
 * Uploads one image for a form through the images repository, returning either a FormError or the
 * resulting ImageContainer.
 */
package com.fenlelia.realestate.pta.domain.usecases

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.realestate.pta.domain.repository.ImagesRepository

class UploadImageUseCase(private val imagesRepository: ImagesRepository) {

    /**
     * Only the container's localPath is forwarded with the form, so the returned container comes
     * entirely from the repository.
     */
    suspend fun execute(form: Form, imageContainer: ImageContainer): Either<FormError, ImageContainer> {
        return imagesRepository.uploadImage(form, imageContainer.localPath)
    }
}
