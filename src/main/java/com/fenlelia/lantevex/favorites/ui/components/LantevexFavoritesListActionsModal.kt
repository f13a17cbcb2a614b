/*
 * Shows the shared actions modal with move, delete and share rows for a favorites list, building
 * each row from a localized string and passing its click callback straight through to
 * LantevexActionsModal.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.LantevexActionsModal
import com.fenlelia.lantevex.ui.components.model.LantevexActionRowUiModel
import com.fenlelia.lantevex.ui.components.model.LantevexActionsModalUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Without a caller-supplied state, a remembered state starting at true is used, so the modal opens
 * on first composition and the caller holds no handle to close or reopen it; pass a hoisted state
 * to control visibility.
 */
@Composable
fun LantevexFavoritesListActionsModal(
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    onMoveClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onShareClick: () -> Unit
) {
    LantevexActionsModal(
        state = state,
        model = LantevexActionsModalUiModel(
            listOf(
                LantevexActionRowUiModel(
                    text = stringResource(R.string.favorites_list_action_move),
                    onClick = onMoveClick
                ),
                LantevexActionRowUiModel(
                    text = stringResource(R.string.favorites_list_action_delete),
                    onClick = onDeleteClick
                ),
                LantevexActionRowUiModel(
                    text = stringResource(R.string.favorites_list_action_share),
                    onClick = onShareClick
                )
            )
        )
    )
}

@Composable
fun NewFavoritesActionsModalPreview() =
    RETheme {
    }
