/*
 * Tells whether to prompt for more images by reading the form's "images" field and comparing its
 * size with a fixed count.
 */
package com.fenlelia.realestate.pta.domain.usecases

import com.fenlelia.android.forms.domain.model.Form

private const val MAX_IMAGES = 10

class GetMissingFeaturesMessageUseCase {
    fun execute(form: Form): MissingFeaturesMessage {
        val images = form.getFieldById("images").value as List<*>?

        return if (images != null && images.size >= MAX_IMAGES) {
            MissingFeaturesMessage.NONE
        } else {
            MissingFeaturesMessage.IMAGES
        }
    }
}
