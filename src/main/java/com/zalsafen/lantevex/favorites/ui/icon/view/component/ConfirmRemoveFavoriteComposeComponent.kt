/*
 * Composes a modal that offers to remove a favorite from all lists or to change its list
 * assignments. A Koin view model, created with the current context, receives both modal clicks.
 * Its side effects are mapped back to the caller's success and error callbacks. The caller owns
 * the open or closed state through dialogState, and the modal shares it.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.ui.icon.view.viewmodel.ConfirmRemoveFavoriteSideEffect
import com.zalsafen.lantevex.favorites.ui.icon.view.viewmodel.ConfirmRemoveFavoriteViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Deprecated("")
@Composable
fun ConfirmRemoveFavoriteComposeComponent(
    selectedFavoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected,
    dialogState: MutableState<Boolean>,
    onUnAssignFavoriteFromAllListsSuccess: () -> Unit,
    onUnAssignFavoriteFromAllListsError: () -> Unit,
    onDialogClosed: () -> Unit = {},
) {
    val context = LocalContext.current
    // koinViewModel scopes the instance to the current ViewModelStoreOwner, so the context
    // parameter only takes effect when the instance is first created.
    val viewModel: ConfirmRemoveFavoriteViewModel = koinViewModel(parameters = { parametersOf(context) })

    // Reading the value here makes the effect below restart whenever the dialog opens or closes.
    val isDialogStateOpen = dialogState.value
    // Notify the caller once the dialog has been dismissed
    LaunchedEffect(isDialogStateOpen) {
        // This also runs on first composition, while the state is still true, and then does
        // nothing. A change from true to false restarts the effect and calls onDialogClosed once.
        if (!dialogState.value) {
            onDialogClosed()
        }
    }
    // The modal receives the same MutableState, so any write it makes to that state drives the
    // effect above.
    LantevexConfirmRemoveFavoriteModal(
        modalState = dialogState,
        onTotalRemoveClick = {
            viewModel.unAssignFavoriteFromAllLists(favoriteIconButtonUiModel = selectedFavoriteIconButtonUiModel)
        },
        onPartialRemoveClick = {
            viewModel.goToUpdateFavoriteAssignations(selectedFavoriteIconButtonUiModel)
        },
    )
    viewModel.sideEffect.handleSideEffect(
        LocalLifecycleOwner.current.lifecycleScope,
        LocalLifecycleOwner.current,
    ) { sideEffect ->
        when (sideEffect) {
            // Neither branch closes the dialog; both only forward the result to the caller.
            ConfirmRemoveFavoriteSideEffect.UnAssignFavoriteFromAllListsSuccess -> {
                onUnAssignFavoriteFromAllListsSuccess()
            }
            ConfirmRemoveFavoriteSideEffect.UnAssignFavoriteFromAllListsError -> {
                onUnAssignFavoriteFromAllListsError()
            }
        }
    }
}
