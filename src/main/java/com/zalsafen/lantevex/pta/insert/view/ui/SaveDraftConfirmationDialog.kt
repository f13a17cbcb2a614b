/*
 * Builds a draft-save confirmation modal and renders it into a ComposeView that the caller
 * supplies. show gets the UI model from getDraftDialogUiModel, which reads the title and
 * description from string resources and the buttons from getModalButtons. It then sets the view's
 * content to the themed modal with a new visibility state. The caller's callbacks go straight onto
 * the buttons, so this class keeps no state between calls beyond its context.
 */
package com.zalsafen.lantevex.pta.insert.view.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.buildAnnotatedString
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.pta.R
import org.koin.core.component.KoinComponent

class SaveDraftConfirmationDialog(private val context: Context) : KoinComponent {

    fun show(
        composeView: ComposeView,
        showExitButton: Boolean,
        onSaveDraftPressed: () -> Unit,
        onExitPressed: () -> Unit,
    ) {
        val draftDialog = getDraftDialogUiModel(
            showExitButton = showExitButton,
            onSaveDraftPressed = onSaveDraftPressed,
            onExitPressed = onExitPressed,
        )
        // A new state is made on each call and starts as true, so every show opens the modal no
        // matter how an earlier one was closed.
        val dialogState = mutableStateOf(true)
        // setContent replaces whatever the view already shows, so calling show again swaps in the
        // newly built dialog instead of adding a second one.
        composeView.setContent {
            RETheme {
                CustomDialogModalComposeComponent(draftDialog, dialogState)
            }
        }
    }

    private fun getDraftDialogUiModel(
        showExitButton: Boolean,
        onSaveDraftPressed: () -> Unit,
        onExitPressed: () -> Unit,
    ): CustomDialogModalUiModel = CustomDialogModalUiModel(
        title = context.getString(R.string.pta_draft_dialog_title),
        description = CustomDialogModalDescriptionUiModel.Standard(
            buildAnnotatedString {
                append(context.getString(R.string.pta_draft_dialog_description))
            },
        ),
        buttons = getModalButtons(showExitButton, onSaveDraftPressed, onExitPressed),
    )

    /**
     * The list holds one or two buttons. The filled save button always comes first, and the flat
     * exit button is appended after it only when showExitButton is true.
     */
    private fun getModalButtons(
        showExitButton: Boolean,
        onSaveDraftPressed: () -> Unit,
        onExitPressed: () -> Unit,
    ): MutableList<CustomDialogModalButtonUiModel> {
        val modalButtons = mutableListOf<CustomDialogModalButtonUiModel>()
        modalButtons.add(
            CustomDialogModalButtonUiModel(
                text = context.getString(R.string.pta_draft_dialog_button_yes),
                type = LantevexButtons.Type.FILLED_LARGE,
                onClick = { onSaveDraftPressed() },
            ),
        )
        if (showExitButton) {
            modalButtons.add(
                CustomDialogModalButtonUiModel(
                    text = context.getString(R.string.pta_draft_dialog_button_no),
                    type = LantevexButtons.Type.FLAT_LARGE,
                    onClick = { onExitPressed() },
                ),
            )
        }
        return modalButtons
    }
}
