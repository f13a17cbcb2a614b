/*
 * Describes radio button items as three variants: icon only, text only, or text with icon.
 */
package com.fenlelia.lantevex.ui.components.model

/**
 * Each variant overrides id in its constructor, so id takes part in its data-class equality.
 */
sealed class RadioButtonItemUiModel(open val id: String) {
    data class IconRadioButton(override val id: String, val icon: Int, val accessibilityDescription: String) :
        RadioButtonItemUiModel(id)

    data class TextRadioButton(override val id: String, val text: String) : RadioButtonItemUiModel(id)

    data class TextIconRadioButton(
        override val id: String,
        val text: String,
        val icon: Int,
    ) : RadioButtonItemUiModel(id)
}
