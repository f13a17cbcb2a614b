/*
 * Holds what the collaborative list edit screen shows: its members, an optional title field and
 * flags for four buttons.
 */
package com.fenlelia.lantevex.favorites.ui.components.model

import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMembersUiModel

/**
 * listTitleTextFieldUiModel may be null here, unlike in FavoritesEditListUiModel.
 */
data class FavoritesEditCollaborativeListUiModel(
    val members: CollaborativeMembersUiModel,
    val listTitleTextFieldUiModel: ListTitleTextFieldUiModel?,
    val showLeaveListButton: Boolean,
    val showRemoveListButton: Boolean,
    val showUnderstoodButton: Boolean,
    val showSaveChangesButton: Boolean,
)
