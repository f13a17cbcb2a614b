/*
 * Shows the edit-list modal and a confirmation modal for removing the list, both driven by a view
 * model supplied by Koin. The edit modal sends the typed title to the view model. The view model's
 * state stream sets the inline title error message and flag. Its side-effect stream passes each
 * result to the caller's callbacks and closes the modal. The caller's modalState controls the
 * flow: opening the modal fills the text field with the current title, and closing it calls
 * initialize() on the view model.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.favorites.ui.components.LantevexFavoritesEditListModal
import com.fenlelia.lantevex.favorites.ui.components.LantevexRemoveListConfirmationModal
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditListError
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditListSideEffect
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditListSuccess
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditListViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FavoritesEditListModalComponent(
    modalState: MutableState<Boolean>,
    uiModel: FavoritesEditListUiModel,
    onEditFavoritesListNameError: () -> Unit,
    onEditFavoritesListNameSuccess: (String) -> Unit,
    onRemoveListError: (String) -> Unit,
    onRemoveListSuccess: (String) -> Unit,
    onUserNotLoggedError: () -> Unit
) {
    val context = LocalContext.current
    // The view model is resolved with the current Context passed as its parameter.
    val viewModel =
        koinViewModel<FavoritesEditListViewModel> { parametersOf(context) }
    // The confirmation modal's visibility is kept here, separate from the caller's modalState.
    val removeListModalState = remember { mutableStateOf(false) }
    val nameErrorState = remember { mutableStateOf(false) }
    val titleErrorState = remember { mutableStateOf("") }

    // This effect is keyed on modalState.value, so it runs again on every open and every close,
    // not just once.
    LaunchedEffect(modalState.value) {
        if (modalState.value) {
            // The field is filled with the stored title on each opening, so text typed before a
            // cancel does not carry over.
            uiModel.listTitleTextFieldUiModel.input.apply {
                value = uiModel.favoritesListTitle
            }
        } else {
            viewModel.initialize()
        }
    }
    viewModel.state.handleState(
        LocalLifecycleOwner.current.lifecycleScope,
        LocalLifecycleOwner.current.lifecycle
    ) { uiState ->
        when (uiState) {
            is BaseViewModel.UiState.Error.CustomError -> {
                when (uiState.error) {
                    // A same-name result only closes the modal; no caller callback runs from this
                    // branch.
                    FavoritesEditListError.FavoritesListSameName -> {
                        modalState.value = false
                    }

                    FavoritesEditListError.FavoritesListNameInUse -> {
                        // The message is set before the flag, so the edit modal never shows the
                        // error flag with a stale message.
                        titleErrorState.value = uiModel.listTitleTextFieldUiModel.titleInUseError
                        nameErrorState.value = true
                    }

                    FavoritesEditListError.FavoritesListEmptyName -> {
                        titleErrorState.value = uiModel.listTitleTextFieldUiModel.emptyTitleError
                        nameErrorState.value = true
                    }
                }
            }

            is BaseViewModel.UiState.Success -> {
                when (uiState.data) {
                    // The Initial success state clears both error values, so an earlier error
                    // disappears.
                    FavoritesEditListSuccess.Initial -> {
                        nameErrorState.value = false
                        titleErrorState.value = ""
                    }
                }
            }

            else -> {

            }
        }
    }
    // Each side effect calls exactly one matching caller callback, passing along the title the
    // effect carries.
    viewModel.sideEffect.handleSideEffect(
        LocalLifecycleOwner.current.lifecycleScope,
        LocalLifecycleOwner.current
    ) { sideEffect ->
        when (sideEffect) {
            FavoritesEditListSideEffect.EditFavoritesListNameError -> onEditFavoritesListNameError()
            is FavoritesEditListSideEffect.EditFavoritesListNameSuccess -> onEditFavoritesListNameSuccess(
                sideEffect.newTitle
            )

            is FavoritesEditListSideEffect.RemoveListError -> onRemoveListError(sideEffect.favoritesListTitle)
            is FavoritesEditListSideEffect.RemoveListSuccess -> onRemoveListSuccess(sideEffect.listTitle)
            FavoritesEditListSideEffect.UserNotLoggedError -> onUserNotLoggedError()
        }
        // This runs after every branch, so any side effect, whether success or error, closes the
        // edit modal.
        modalState.value = false
    }
    // Confirming closes both modals first, then asks the view model to remove the list by its id
    // and title.
    LantevexRemoveListConfirmationModal(
        removeListModalState,
        listTitle = uiModel.favoritesListTitle,
        onCancelClick = {
            viewModel.onRemoveListCancelClick()
            removeListModalState.value = false
        },
        onConfirmClick = {
            removeListModalState.value = false
            modalState.value = false
            viewModel.onRemoveListClick(uiModel.favoritesListId, uiModel.favoritesListTitle)
        }
    )

    // The delete action only opens the confirmation modal and leaves the edit modal open. The edit
    // action passes the current title, the new text and the id to the view model.
    LantevexFavoritesEditListModal(
        modalState,
        uiModel,
        titleErrorState,
        nameErrorState,
        onDeleteList = {
            removeListModalState.value = true
        },
        onEditFavoritesList = { newTextValue ->
            viewModel.onEditFavoritesListClick(
                currentFavoritesListTitle = uiModel.favoritesListTitle,
                newFavoritesListTitle = newTextValue,
                currentFavoritesListId = uiModel.favoritesListId
            )
        }
    )
}
