/*
 * Groups optional avatar bubbles, an optional counter label and a showBubbleMore flag, all
 * defaulting empty.
 */
package com.fenlelia.lantevex.lists.collaborative.ui.components.model

data class CollaborationAvatarsUiModel(
    val avatarBubbles: List<AvatarBubbleUiModel>? = null,
    val counterBubble: String? = null,
    val showBubbleMore: Boolean = false,
)
