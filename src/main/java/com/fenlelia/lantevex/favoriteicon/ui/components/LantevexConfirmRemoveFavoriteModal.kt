/*
 * Shows a confirmation modal for removing a favorite, built on LantevexModal with an illustration
 * header, a description body and two stacked full-width buttons. Visibility lives in the caller's
 * MutableState. Each button, the dismiss path and the close control set it to false, so the caller
 * only needs to set it true to open the modal.
 */
package com.fenlelia.lantevex.favoriteicon.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.favorite.icon.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme

/**
 * Header slot held as a top-level val, so the same lambda instance is passed on every
 * recomposition. The image is decorative, so it has no content description, and it spans the width
 * at a fixed 162dp height.
 */
internal val favoriteRemoveWarningIllustration: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.illustration_favorite_remove_warning),
        contentDescription = null,
        modifier = Modifier
            .height(162.dp)
            .fillMaxWidth()
    )
}

/**
 * Body slot: the description text in the theme's body style and on-surface color.
 */
internal val favoriteConfirmRemoveDescription: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.favorite_confirm_remove_modal_description),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body
    )
}

/**
 * The ok-labelled button fires onTotalRemoveClick and the cancel-labelled button fires
 * onPartialRemoveClick. The dismiss and cancel callbacks default to no-ops.
 */
@Composable
fun LantevexConfirmRemoveFavoriteModal(
    modalState: MutableState<Boolean>,
    onTotalRemoveClick: () -> Unit,
    onPartialRemoveClick: () -> Unit,
    onDismissClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) {
    // onDismiss and onCloseClick hide the modal before invoking their callback, whereas the
    // buttons call back first and hide afterwards.
    LantevexModal(
        modalState = modalState,
        header = favoriteRemoveWarningIllustration,
        title = stringResource(R.string.favorite_confirm_remove_modal_title),
        content = favoriteConfirmRemoveDescription,
        footer = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LantevexButtons.FlatLargeButton(
                    {
                        onTotalRemoveClick()
                        // Closing here means the callback does not need to hide the modal itself.
                        modalState.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(R.string.favorite_confirm_remove_modal_button_ok),
                )

                LantevexButtons.FilledLargeButton(
                    {
                        onPartialRemoveClick()
                        modalState.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = stringResource(R.string.favorite_confirm_remove_modal_button_cancel),
                )
            }
        },
        onDismiss = {
            modalState.value = false
            onDismissClick()
        },
        onCloseClick = {
            modalState.value = false
            onCancelClick()
        },
    )
}
