/*
 * Lists, as a closed set of variants, the body a custom dialog can show: plain text, a text input,
 * a bulleted list, a list drawn with a painter, or a group of switches.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

@Deprecated("Use screen")
sealed class CustomDialogModalDescriptionUiModel {
    data class Standard(
        val text: AnnotatedString,
    ) : CustomDialogModalDescriptionUiModel() {
        /**
         * Empty companion objects give a receiver for companion extension functions; CustomList
         * has none.
         */
        companion object
    }

    /**
     * Value, error flag and error label are MutableState, so the holder of this model reads typed
     * text and sets errors that Compose observes; maxChar and labelValidation are optional.
     */
    data class Input(
        val title: AnnotatedString?,
        val placeholder: String,
        val input: MutableState<String>,
        val isError: MutableState<Boolean>,
        val labelError: MutableState<String>,
        val maxChar: Int?,
        val labelValidation: String?,
    ) : CustomDialogModalDescriptionUiModel() {
        companion object
    }

    data class Bullets(
        val text: AnnotatedString?,
        val bullets: List<String>,
    ) : CustomDialogModalDescriptionUiModel() {
        companion object
    }

    data class CustomList(
        val text: AnnotatedString? = null,
        val bullets: List<String>,
        val painter: Painter,
    ) : CustomDialogModalDescriptionUiModel()

    data class Switch(
        val text: AnnotatedString?,
        val switchs: List<CustomDialogModalSwitchUiModel>,
    ) : CustomDialogModalDescriptionUiModel() {
        companion object
    }
}
