/*
 * Describes one member row: its avatar, label and info text. deletableUserId defaults to null.
 */
package com.fenlelia.lantevex.lists.collaborative.ui.components.model

data class CollaborativeMemberUiModel(
    val avatarBubble: AvatarBubbleUiModel,
    val label: String,
    val info: String,
    val deletableUserId: String? = null,
)
