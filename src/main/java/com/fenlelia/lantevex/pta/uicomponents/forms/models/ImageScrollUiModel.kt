/*
 * Form field model that pairs a current value string with its options; nothing checks that value
 * matches any option.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class ImageScrollUiModel(
    override val id: String,
    val value: String,
    val options: List<ImageScrollOptionUiModel>,
) : FieldUiModel(id = id)
