/*
 * Models an alert modal body either as a single annotated text or as optional leading annotated
 * text followed by a list of bullet strings.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

import androidx.compose.ui.text.AnnotatedString

sealed class AlertModalDescription {

    data class Standard(val text: AnnotatedString) : AlertModalDescription() {

        companion object
    }

    data class Bullets(
        val text: AnnotatedString? = null,
        val bullets: List<String>
    ) : AlertModalDescription() {

        companion object
    }
}
