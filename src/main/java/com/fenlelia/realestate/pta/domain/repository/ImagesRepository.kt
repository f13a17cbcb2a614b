/*
 * Contract for image handling on a form. Uploading suspends and may fail with a FormError, while
 * remove and move run synchronously and each return an ImageContainer given back for the form.
 */
package com.fenlelia.realestate.pta.domain.repository

import arrow.core.Either
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.view.model.ImageContainer

interface ImagesRepository {
    suspend fun uploadImage(form: Form, imagePath: String): Either<FormError, ImageContainer>
    fun remove(form: Form, imageContainer: ImageContainer): ImageContainer
    fun move(form: Form, imageContainer: ImageContainer, position: Int): ImageContainer
}
