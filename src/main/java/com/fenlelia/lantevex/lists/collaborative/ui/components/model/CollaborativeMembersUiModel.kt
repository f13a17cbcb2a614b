/*
 * Pairs the member rows with a flag for showing the invite button.
 */
package com.fenlelia.lantevex.lists.collaborative.ui.components.model

data class CollaborativeMembersUiModel(
    val uiModel: List<CollaborativeMemberUiModel>,
    val showInviteButton: Boolean,
)
