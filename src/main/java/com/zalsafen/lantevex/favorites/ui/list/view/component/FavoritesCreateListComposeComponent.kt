/*
 * Shows a create-favorites-list dialog backed by a FavoritesCreateListViewModel that is resolved
 * through Koin. When dialogState becomes true, the view model is initialised with the optional
 * tracking model. Each Success state then supplies the dialog content, which is kept in remembered
 * state and drawn by CustomDialogModalComposeComponent. Dismissal goes back to the view model, and
 * its side effects are turned into the caller's success or error callbacks.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteCreateListSideEffect
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteCreateListState
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesCreateListViewModel
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteAssignationEventTrackingModel
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
@Composable
fun FavoritesCreateListComposeComponent(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycleOwner: LifecycleOwner,
    dialogState: MutableState<Boolean>,
    trackingModel: FavoriteAssignationEventTrackingModel? = null,
    onCreateNewFavoritesList: (FavoriteListPresentationModel) -> Unit = { _ -> },
    onCreateNewFavoritesListError: () -> Unit
) {
    // Resolves the view model from the current Koin scope and view model store owner
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = defaultExtras(viewModelStoreOwner)
    val koinScope = currentKoinScope()
    // The view model is stored in the owner's viewModelStore, so recompositions get the same
    // instance for as long as that store lives.
    val viewModel: FavoritesCreateListViewModel = resolveViewModel(
        FavoritesCreateListViewModel::class,
        viewModelStoreOwner.viewModelStore,
        null,
        extras,
        null,
        koinScope,
        null
    )
    // The content starts as null and is kept across recompositions. A later open shows the
    // previous content until a new Success state replaces it.
    val uiModel: MutableState<CustomDialogModalUiModel?> = remember {
        mutableStateOf(null)
    }

    // Nothing is drawn, even with dialogState true, until the first Success state has set the
    // content.
    uiModel.value?.let {
        CustomDialogModalComposeComponent(
            uiModel = it,
            dialogState = dialogState,
            dismissOnClickOutside = true,
            dismissOnBackPress = true,
            onDismiss = {
                viewModel.onDismissDialog()
            }
        )
    }

    // snapshotFlow emits the current value and then each change, so init runs on the first
    // composition if the dialog is already open, and again every time it switches from closed to
    // open.
    LaunchedEffect(dialogState) {
        snapshotFlow { dialogState.value }
            .collect { isDialogOpen ->
                if (isDialogOpen) {
                    viewModel.init(trackingModel)
                }
            }
    }

    // Both effects are cancelled when this composable leaves composition. They restart only if a
    // different MutableState object is passed in.
    LaunchedEffect(dialogState) {
        viewModel.state.collect {
            if (it is BaseViewModel.UiState.Success) {
                // Every Success state is cast to the initialise-success type, and its uiModel
                // becomes the dialog content.
                val successState = it.data as FavoriteCreateListState.FavoriteCreateListInitializeSuccess
                uiModel.value = successState.uiModel
            }
        }
    }

    // Side effects go to the caller's callbacks: success passes along the created list model, and
    // error passes no data.
    viewModel.sideEffect.handleSideEffect(
        lifecycleScope = lifecycleScope,
        lifecycleOwner = lifecycleOwner,
        block = { sideEffect ->
            when (sideEffect) {
                is FavoriteCreateListSideEffect.CreateNewFavoritesListSuccess -> {
                    onCreateNewFavoritesList(sideEffect.uiModel)
                }

                FavoriteCreateListSideEffect.CreateNewFavoritesListError -> {
                    onCreateNewFavoritesListError()
                }
            }
        }
    )

}
