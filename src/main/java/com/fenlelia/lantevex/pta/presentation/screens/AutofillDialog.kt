/*
 * Shows the autofill confirmation modal from a shared AutofillDialogState: while the state flags
 * the dialog as shown, it lists the state's filters as check-marked bullets with an add button and
 * a decline button. This function only reads the state; callers supply the three callbacks and own
 * any change to it.
 */
package com.fenlelia.lantevex.pta.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.pta.presentation.AutofillDialogState
import com.fenlelia.lantevex.pta.presentation.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel

/**
 * Taking the state holder instead of a plain value means state.value is read inside this
 * composition, so any later change to it recomposes the dialog.
 */
@Composable
internal fun HandleAutofillDialog(
    state: MutableState<AutofillDialogState>,
    onDismiss: () -> Unit,
    onAddClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // When isShowingDialog is false nothing is emitted, so hiding the dialog relies on the state's
    // owner clearing that flag.
    if (state.value.isShowingDialog) {
        // The decline button and an outside dismissal both go to onDismiss, while the close icon
        // goes to onCloseClick, so a close-icon tap can be told apart from the other ways out.
        CustomDialogModalComposeComponent(
            uiModel = CustomDialogModalUiModel(
                title = stringResource(R.string.pta_filter_autofill_detected),
                icon = R.drawable.box,
                description = CustomDialogModalDescriptionUiModel
                    .CustomList(
                        painter = painterResource(R.drawable.check),
                        bullets = state.value.filters
                    ),
                buttons = listOf(
                    CustomDialogModalButtonUiModel(
                        text = stringResource(R.string.pta_filter_add),
                        type = LantevexButtons.Type.FILLED_LARGE,
                        onClick = { onAddClick() }
                    ),
                    CustomDialogModalButtonUiModel(
                        text = stringResource(R.string.pta_filter_no),
                        type = LantevexButtons.Type.FLAT_LARGE,
                        onClick = { onDismiss() }
                    )
                ),
                onCloseClick = onCloseClick
            ),
            onDismiss = { onDismiss() }
        )
    }
}
