/*
 * Holds one required Int illustration together with title and description text.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

data class TitleDescriptionWithIllustrationUiModel(
    val illustration: Int,
    val title: String,
    val description: String
)
