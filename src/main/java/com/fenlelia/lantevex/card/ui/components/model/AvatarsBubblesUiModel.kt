/*
 * Groups avatar models with a required label and an optional counter defaulting to null.
 */
package com.fenlelia.lantevex.card.ui.components.model

data class AvatarsBubblesUiModel(
    val avatars: List<AvatarUiModel>,
    val counter: String? = null,
    val label: String
)
