/*
 * Holds one selectable option as a value string, a text string and an integer icon.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class ImageScrollOptionUiModel(
    val value: String,
    val text: String,
    val icon: Int,
)
