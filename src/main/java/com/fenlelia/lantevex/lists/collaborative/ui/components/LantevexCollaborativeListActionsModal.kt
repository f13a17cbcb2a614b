/*
 * Builds the action list for a collaborative list's modal and hands it to the shared actions
 * modal. The isFavorite flag selects between two fixed sets of rows. A favorite gets move, delete
 * and share, and the delete row calls onUnMatchClick. A non-favorite gets match and share. Share
 * appears in both sets.
 */
package com.fenlelia.lantevex.lists.collaborative.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.ui.components.LantevexActionsModal
import com.fenlelia.lantevex.ui.components.model.LantevexActionRowUiModel
import com.fenlelia.lantevex.ui.components.model.LantevexActionsModalUiModel

/**
 * The default state is remembered and starts as true. The same MutableState object is passed
 * straight to LantevexActionsModal, so a caller that supplies its own state shares it with the
 * modal.
 */
@Composable
fun LantevexCollaborativeListActionsModal(
    state: MutableState<Boolean> = remember { mutableStateOf(value = true) },
    isFavorite: Boolean,
    onMatchFavorite: () -> Unit,
    onMoveClick: () -> Unit,
    onUnMatchClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // Only one branch runs per composition, so changing isFavorite swaps the whole row set rather
    // than editing it.
    if (isFavorite) {
        // stringResource is resolved during composition, so these labels follow the current
        // configuration's resources.
        val itemsRow = listOf(
            LantevexActionRowUiModel(
                text = stringResource(R.string.collaborative_list_favorite_action_move),
                onClick = onMoveClick
            ),
            LantevexActionRowUiModel(
                text = stringResource(R.string.collaborative_list_favorite_action_delete),
                onClick = onUnMatchClick
            ),
            LantevexActionRowUiModel(
                text = stringResource(R.string.collaborative_list_favorite_action_share),
                onClick = onShareClick
            ),
        )
        LantevexActionsModal(
            state = state,
            model = LantevexActionsModalUiModel(itemsRow)
        )
    } else {
        // The "match" label is wired to onMatchFavorite, which is the only path in this composable
        // to that callback.
        val itemsRow = listOf(
            LantevexActionRowUiModel(
                text = stringResource(R.string.collaborative_list_favorite_action_match),
                onClick = onMatchFavorite
            ),
            LantevexActionRowUiModel(
                text = stringResource(R.string.collaborative_list_favorite_action_share),
                onClick = onShareClick
            ),
        )
        LantevexActionsModal(
            state = state,
            model = LantevexActionsModalUiModel(itemsRow)
        )
    }
}
