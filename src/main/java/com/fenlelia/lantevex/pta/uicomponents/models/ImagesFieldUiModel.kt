/*
 * Models an images form field in one of two states, empty with a message or loaded with images and
 * a hint, each with button text, extra text and an optional error.
 */
package com.fenlelia.lantevex.pta.uicomponents.models

import com.fenlelia.lantevex.pta.uicomponents.forms.models.FieldUiModel

/**
 * Being sealed, a when over it can cover Empty and Loaded without an else branch.
 */
sealed class ImagesFieldUiModel(
    override val id: String,
    open val error: String? = null
) : FieldUiModel(id) {

    data class Empty(
        override val id: String,
        val message: String,
        val extraText: String,
        val buttonText: String,
        override val error: String? = null
    ) : ImagesFieldUiModel(id, error)

    data class Loaded(
        override val id: String,
        val images: List<ImageContainerUiModel>,
        val hint: String,
        val extraText: String,
        val buttonText: String,
        override val error: String? = null
    ) : ImagesFieldUiModel(id, error)
}
