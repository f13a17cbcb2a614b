/*
 * Pairs a member's shown alias with their user id.
 */
package com.fenlelia.lantevex.favorites.ui.components.model

data class RemoveFavoritesListMemberUiModel(
    val alias: String,
    val userId: String
)
