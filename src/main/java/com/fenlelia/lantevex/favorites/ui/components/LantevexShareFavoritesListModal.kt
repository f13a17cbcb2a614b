/*
 * Offers two ways to share a favorites list inside LantevexModal, each shown as a selectable
 * option row with an icon, title and description. Choosing an option first sets the caller's state
 * flag to false to close the modal, then calls that option's callback. Dismissing only forwards to
 * onDismiss.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexModal

@Composable
fun LantevexShareFavoritesListModal(
    state: MutableState<Boolean>,
    onCollaborativeOptionClick: () -> Unit,
    onShareOptionClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Unlike the option clicks, the dismiss handler never writes state, so closing on dismiss is
    // left to onDismiss.
    LantevexModal(
        modalState = state,
        title = stringResource(R.string.share_favorites_list_modal_title),
        header = {
            LantevexFavoritesSelectableOptionsModal(
                modifier = Modifier.padding(top = 16.dp),
                imageResource = R.drawable.ic_invite,
                title = stringResource(R.string.share_favorites_list_option_1_modal_title),
                description = stringResource(R.string.share_favorites_list_option_1_modal_description),
                onClick = {
                    state.value = false //close modal
                    onCollaborativeOptionClick() //call callback
                }
            )
            LantevexFavoritesSelectableOptionsModal(
                modifier = Modifier.padding(top = 16.dp),
                imageResource = R.drawable.view_icon,
                title = stringResource(R.string.share_favorites_list_option_2_modal_title),
                description = stringResource(R.string.share_favorites_list_option_2_modal_description),
                onClick = {
                    state.value = false //close modal
                    onShareOptionClick() //call callback
                }
            )
        },
        onDismiss = { onDismiss() }
    )
}
