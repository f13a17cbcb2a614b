/*
 * Draws a checked favorite icon that asks a Koin-provided view model to act on the given
 * presentation model when clicked, then turns the view model's state stream into the caller's
 * callbacks. Each pass fetches the view model, calls onShown, builds a remembered click lambda and
 * draws the icon. It then collects state while the lifecycle is at least CREATED.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.model.FavoritesFavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.viewmodel.FavoritesFavoriteIconErrorState
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.viewmodel.FavoritesFavoriteIconSuccessState
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.viewmodel.FavoritesFavoriteIconViewModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
public fun FavoritesFavoriteIconComponent(
    presentationModel: FavoritesFavoriteIconPresentationModel,
    onFavoriteRemoved: () -> Unit,
    onRemoveFavoriteError: () -> Unit,
    onUserNotLogged: () -> Unit,
) {
    // koinViewModel returns the instance bound to the current ViewModelStoreOwner, so
    // recompositions reuse one view model and its state.
    val viewModel: FavoritesFavoriteIconViewModel = koinViewModel()
    viewModel.onShown()

    // Keyed on the view model and model, so the click lambda is rebuilt only when one of them
    // changes.
    val onClickFavorite = remember(viewModel, presentationModel) {
        {
            viewModel.onClickFavorite(presentationModel)
            // The trailing Unit makes the lambda's type () -> Unit, whatever onClickFavorite
            // returns.
            Unit
        }
    }
    // isChecked is fixed to true; results of a click come back only through the callbacks below,
    // never by redrawing this icon unchecked.
    LantevexFavoriteIcon(isChecked = true, onClick = onClickFavorite)

    val viewState = viewModel.state
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val onUiState: (BaseViewModel.UiState<FavoritesFavoriteIconErrorState, FavoritesFavoriteIconSuccessState>) -> Unit =
        remember(presentationModel, onFavoriteRemoved, onRemoveFavoriteError, onUserNotLogged) {
            {
                // Only this icon's unassigned success and the two custom errors reach the
                // callbacks; every other state is ignored.
                when (it) {
                    is BaseViewModel.UiState.Success -> {
                        // The safe cast gives null for any other success type, and null never
                        // equals the non-null presentationModel. So a FavoriteUnAssigned carrying
                        // a different item is skipped.
                        if ((it.data as? FavoritesFavoriteIconSuccessState.FavoriteUnAssigned)?.presentationModel == presentationModel) {
                            onFavoriteRemoved()
                        }
                    }
                    is BaseViewModel.UiState.Error.CustomError -> {
                        when (it.error) {
                            is FavoritesFavoriteIconErrorState.CannotUnAssignFavorite -> {
                                onRemoveFavoriteError()
                            }

                            FavoritesFavoriteIconErrorState.ShowLogin -> {
                                onUserNotLogged()
                            }
                        }

                    }
                    else -> {}
                }
            }
        }
    // States are collected as handleState does, but in a composition-bound scope, so collection
    // stops when the icon leaves composition.
    LaunchedEffect(viewState, lifecycle, onUiState) {
        // With CREATED as the minimum, collection keeps running while the lifecycle is STARTED or
        // RESUMED. LaunchedEffect restarts it whenever state, lifecycle or the callback's identity
        // changes.
        viewState.flowWithLifecycle(lifecycle = lifecycle, minActiveState = Lifecycle.State.CREATED)
            .collect { value -> onUiState(value) }
    }
}
