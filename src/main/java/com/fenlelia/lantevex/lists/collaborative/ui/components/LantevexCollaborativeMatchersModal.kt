package com.fenlelia.lantevex.lists.collaborative.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMemberUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme

/**
 * Shows every member in a modal. The caller's modalState is passed to LantevexModal, so the caller
 * controls visibility through it. An empty list gives a modal with no rows.
 */
@Composable
fun LantevexCollaborativeMatchersModal(
    modalState: MutableState<Boolean>,
    uiModel: List<CollaborativeMemberUiModel>
) {
    RETheme {
        LantevexModal(
            modalState = modalState,
            title = stringResource(id = R.string.collaborative_matchers_modal_title),
            content = {
                uiModel.forEachIndexed { index, member ->
                    LantevexCollaborativeMemberRow(
                        uiModel = member
                    )
                    // Space only between members, not after the last one
                    if (index < uiModel.size - 1)
                        Spacer(12.dp)
                }
            }
        )
    }
}
