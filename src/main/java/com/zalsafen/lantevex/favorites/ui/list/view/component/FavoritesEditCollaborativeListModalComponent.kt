/*
 * Hosts the edit modal for a collaborative favorites list, along with the confirmations for
 * removing the list and for leaving it. The caller's modalState drives what happens here. Each
 * time it opens, the view model is told and the title field is seeded. Each time it closes, the
 * view model is re-initialized. Persistent view-model state feeds an inline title error or closes
 * the modal, while one-shot side effects are passed to the caller's callbacks and also close the
 * modal. Clicks from all three modals are turned into view-model calls carrying the list id and
 * current title from presentationModel.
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
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesEditCollaborativeListPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.LantevexFavoritesEditCollaborativeListModal
import com.fenlelia.lantevex.favorites.ui.components.LantevexLeaveFavoritesListConfirmationModal
import com.fenlelia.lantevex.favorites.ui.components.LantevexRemoveCollaborativeListConfirmationModal
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditCollaborativeListError
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditCollaborativeListSideEffect
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditCollaborativeListSuccess
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesEditCollaborativeListViewModel
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FavoritesEditCollaborativeListModalComponent(
    modalState: MutableState<Boolean>,
    presentationModel: FavoritesEditCollaborativeListPresentationModel,
    onEditFavoritesListNameError: () -> Unit,
    onEditFavoritesListNameSuccess: (String) -> Unit,
    onLeaveCollaborationError: (String) -> Unit,
    onLeaveCollaborationSuccess: (String) -> Unit,
    onNavigateToShareCollaborativeList: (ShareArgument) -> Unit,
    onRemoveListError: (String) -> Unit,
    onRemoveListSuccess: (String) -> Unit,
    onRemoveMemberCollaborationError: (String) -> Unit,
    onRemoveMemberCollaborationSuccess: (String) -> Unit,
    onUserNotLoggedError: () -> Unit,
) {
    val context = LocalContext.current

    // The view model is resolved through Koin, with the composition's Android context passed as
    // its construction parameter.
    val viewModel = koinViewModel<FavoritesEditCollaborativeListViewModel> {
        parametersOf(context)
    }

    // These four values are remembered across recompositions. The two booleans control the
    // confirmation modals, and the last two back the inline error shown under the title field.
    val isRemoveListModalVisible = remember { mutableStateOf(false) }
    val isLeaveListModalVisible = remember { mutableStateOf(false) }
    val isNameErrorVisible = remember { mutableStateOf(false) }
    val nameErrorText = remember { mutableStateOf("") }

    // Keyed on the boolean, so this runs on first composition and again on every open/close flip.
    // A modal that starts hidden therefore calls initialize() once right away.
    LaunchedEffect(modalState.value) {
        if (modalState.value) {
            viewModel.onModalShown(presentationModel.permissionsTrackingLabels)

            // Each opening resets the field to the stored title, so an edit typed and then
            // abandoned is not shown next time. Nothing is written if the text-field model or its
            // input is null.
            presentationModel.uiModel.listTitleTextFieldUiModel?.input?.value =
                presentationModel.favoritesListTitle
        } else {
            // The Success.Initial branch below is what clears any leftover name error, so closing
            // prepares a clean error state for the next opening.
            viewModel.initialize()
        }
    }

    val uiState = viewModel.state
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Each emitted state is mapped to local UI state, using the composition's lifecycle owner for
    // scope and lifecycle.
    uiState.handleState(
        lifecycleScope,
        lifecycle
    ) { state ->
        when (state) {
            is BaseViewModel.UiState.Error.CustomError -> {
                val error = state.error
                when (error) {
                    // If listTitleTextFieldUiModel is null, the error flag is still set but with
                    // an empty message.
                    FavoritesEditCollaborativeListError.FavoritesListEmptyName -> {
                        nameErrorText.value =
                            presentationModel.uiModel.listTitleTextFieldUiModel?.emptyTitleError
                                ?: ""
                        isNameErrorVisible.value = true
                    }

                    FavoritesEditCollaborativeListError.FavoritesListNameInUse -> {
                        nameErrorText.value =
                            presentationModel.uiModel.listTitleTextFieldUiModel?.titleInUseError
                                ?: ""
                        isNameErrorVisible.value = true
                    }

                    // Renaming to the current title is treated as nothing to do: the modal just
                    // closes and no error is shown.
                    FavoritesEditCollaborativeListError.FavoritesListSameName -> {
                        modalState.value = false
                    }
                }
            }

            is BaseViewModel.UiState.Success -> {
                val success = state.data
                when (success) {
                    // After a successful rename the modal closes. The matching side effect
                    // separately reports the new title to the caller.
                    FavoritesEditCollaborativeListSuccess.EditFavoritesListNameSuccess -> {
                        modalState.value = false
                    }

                    // Resets both error values, so the field no longer shows an error.
                    FavoritesEditCollaborativeListSuccess.Initial -> {
                        isNameErrorVisible.value = false
                        nameErrorText.value = ""
                    }
                }
            }

            else -> Unit
        }
    }

    val sideEffect = viewModel.sideEffect

    sideEffect.handleSideEffect(
        lifecycleScope = LocalLifecycleOwner.current.lifecycleScope,
        lifecycleOwner = LocalLifecycleOwner.current,
    ) { effect ->
        when (effect) {
            // Only these two effects carry no title, so their callbacks take no argument. The rest
            // pass listTitle, newTitle or shareArgument through unchanged.
            FavoritesEditCollaborativeListSideEffect.EditFavoritesListNameError -> onEditFavoritesListNameError()

            is FavoritesEditCollaborativeListSideEffect.EditFavoritesListNameSuccess -> onEditFavoritesListNameSuccess(effect.newTitle)

            is FavoritesEditCollaborativeListSideEffect.LeaveCollaborationError -> onLeaveCollaborationError(effect.listTitle)

            is FavoritesEditCollaborativeListSideEffect.LeaveCollaborationSuccess -> onLeaveCollaborationSuccess(effect.listTitle)

            is FavoritesEditCollaborativeListSideEffect.RemoveListError -> onRemoveListError(effect.listTitle)

            is FavoritesEditCollaborativeListSideEffect.RemoveListSuccess -> onRemoveListSuccess(effect.listTitle)

            is FavoritesEditCollaborativeListSideEffect.RemoveMemberCollaborationError -> onRemoveMemberCollaborationError(
                effect.listTitle
            )

            FavoritesEditCollaborativeListSideEffect.UserNotLoggedError -> onUserNotLoggedError()

            is FavoritesEditCollaborativeListSideEffect.NavigateToShareCollaborativeList -> onNavigateToShareCollaborativeList(
                effect.shareArgument
            )

            is FavoritesEditCollaborativeListSideEffect.RemoveMemberCollaborationSuccess -> onRemoveMemberCollaborationSuccess(
                effect.listTitle
            )
        }

        // Runs after every effect, success or error, so any effect closes the edit modal.
        modalState.value = false
    }

    // Cancel reports the rejection and hides only this confirmation. Confirm hides this
    // confirmation and the edit modal before asking the view model to remove the list, so the
    // outcome arrives as a side effect once both are gone.
    LantevexRemoveCollaborativeListConfirmationModal(
        modalState = isRemoveListModalVisible,
        listTitle = presentationModel.favoritesListTitle,
        onCancelClick = {
            viewModel.onRemoveListRejected()
            isRemoveListModalVisible.value = false
        },
        onConfirmClick = {
            isRemoveListModalVisible.value = false
            modalState.value = false
            viewModel.onRemoveListClick(
                favoritesListId = presentationModel.favoritesListId,
                favoritesListTitle = presentationModel.favoritesListTitle,
            )
        },
    )

    // Works like the remove confirmation, with one difference: onDismiss only notifies the view
    // model and leaves isLeaveListModalVisible unchanged here.
    LantevexLeaveFavoritesListConfirmationModal(
        modalState = isLeaveListModalVisible,
        listTitle = presentationModel.favoritesListTitle,
        onCancelClick = {
            viewModel.onLeaveCollaborationRejected()
            isLeaveListModalVisible.value = false
        },
        onConfirmClick = {
            isLeaveListModalVisible.value = false
            modalState.value = false
            viewModel.onLeaveCollaborationAccepted(
                favoritesListId = presentationModel.favoritesListId,
                favoritesListTitle = presentationModel.favoritesListTitle,
            )
        },
        onDismiss = {
            viewModel.onLeaveCollaborationClosed()
        },
    )

    // Shares nameErrorText and isNameErrorVisible with the state handler above, so empty-name and
    // name-in-use errors appear inside this modal. Removing a member calls the view model before
    // closing the modal, while inviting closes it first. Either way the resulting side effect (for
    // example NavigateToShareCollaborativeList) is handled after closing. onRemoveListClick only
    // opens its confirmation without telling the view model, whereas onLeaveListClick notifies the
    // view model first. onEditFavoritesList sends the current title, the new title and the id. The
    // result comes back through the state handler: a same-name or successful rename closes the
    // modal, and the other errors keep it open with a message.
    LantevexFavoritesEditCollaborativeListModal(
        modalState = modalState,
        uiModel = presentationModel.uiModel,
        errorMessageState = nameErrorText,
        hasErrorState = isNameErrorVisible,
        onDeleteMemberClick = { viewModel.onRemoveMemberClick() },
        onDeleteMemberConfirmClick = { userIdToRemove ->
            viewModel.onRemoveMemberAccepted(
                favoritesListId = presentationModel.favoritesListId,
                userIdToRemove = userIdToRemove,
                favoritesListTitle = presentationModel.favoritesListTitle,
            )
            modalState.value = false
        },
        onDeleteMemberCancelClick = { viewModel.onRemoveMemberRejected() },
        onDeleteMemberCloseClick = { viewModel.onRemoveMemberClosed() },
        onInviteMemberClick = {
            modalState.value = false
            viewModel.onInviteMemberClick(
                favoritesListId = presentationModel.favoritesListId,
                listName = presentationModel.favoritesListTitle,
            )
        },
        onRemoveListClick = { isRemoveListModalVisible.value = true },
        onLeaveListClick = {
            viewModel.onLeaveListClick()
            isLeaveListModalVisible.value = true
        },
        onEditFavoritesList = { newListName ->
            viewModel.onEditFavoritesListClick(
                currentFavoritesListTitle = presentationModel.favoritesListTitle,
                newFavoritesListTitle = newListName,
                currentFavoritesListId = presentationModel.favoritesListId,
            )
        },
        onUnderstoodClick = { modalState.value = false },
    )
}
