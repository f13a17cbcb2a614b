/*
 * Shows a confirmation dialog for removing a favorite by composing a Compose component into a
 * ComposeView taken from the hosting activity's layout. Each show call builds fresh open state and
 * replaces that view's content. The selected favorite and the three callbacks are passed through
 * to the component unchanged.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.R
import com.zalsafen.lantevex.favorites.iconsFavorites.view.ConfirmRemoveFavoriteDialog
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.ui.icon.view.component.ConfirmRemoveFavoriteComposeComponent

@Deprecated("")
class ConfirmRemoveFavoriteDialogImpl(private val context: Context) : ConfirmRemoveFavoriteDialog {

    /**
     * The view is looked up again on every show call. The context must be an Activity, otherwise
     * the cast throws ClassCastException, and its layout must contain the view with this id.
     */
    private fun getComposeView(): ComposeView {
        return (context as Activity).findViewById(R.id.removeConfirmationComposeDialog)
    }

    override fun show(
        selectedFavoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected,
        onUnAssignFavoriteFromAllListsSuccess: () -> Unit,
        onUnAssignFavoriteFromAllListsError: () -> Unit,
        onDialogClosed: () -> Unit,
    ) {
        // Made once per call, outside the content, so a recomposition keeps a dismissed dialog
        // closed and the next call opens a fresh one.
        val dialogState = mutableStateOf(true)
        // setContent replaces whatever an earlier call composed in the same view, so only the
        // latest dialog remains on screen.
        getComposeView().setContent {
            RETheme {
                ConfirmRemoveFavoriteComposeComponent(
                    selectedFavoriteIconButtonUiModel = selectedFavoriteIconButtonUiModel,
                    dialogState = dialogState,
                    onUnAssignFavoriteFromAllListsSuccess = onUnAssignFavoriteFromAllListsSuccess,
                    onUnAssignFavoriteFromAllListsError = onUnAssignFavoriteFromAllListsError,
                    onDialogClosed = onDialogClosed,
                )
            }
        }
    }
}
