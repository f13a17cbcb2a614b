/*
 * Shows a heart icon that is checked only when the presentation model is Selected, and sends each
 * tap to a view model obtained from Koin. The view model's side effects are collected with the
 * current lifecycle owner. Both error effects call onCollaborativeListActionError, and both
 * success effects call onCollaborativeListUpdated. The click and effect lambdas are remembered, so
 * they are rebuilt only when the values they capture change.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.model.CollaborativeFavoriteIconPresentationModel
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.viewmodel.CollaborativeFavoriteIconSideEffect
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.viewmodel.CollaborativeFavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CollaborativeFavoriteIconComponent(
    modifier: Modifier = Modifier,
    presentationModel: CollaborativeFavoriteIconPresentationModel,
    onCollaborativeListActionError: () -> Unit,
    onCollaborativeListUpdated: () -> Unit,
) {
    val viewModel: CollaborativeFavoriteIconViewModel = koinViewModel()
    val isSelected =
        presentationModel is CollaborativeFavoriteIconPresentationModel.Selected
    // Keyed on presentationModel so that a tap always sends the model from the latest
    // recomposition; without that key the lambda would keep the first model it captured.
    val onClickHeart =
        remember(
            viewModel,
            presentationModel,
        ) {
            {
                viewModel.onCollaborativeFavoriteIconClick(
                    presentationModel = presentationModel,
                )
            }
        }
    LantevexFavoriteIcon(
        modifier = modifier,
        isChecked = isSelected,
        onClick = onClickHeart,
    )
    // The handler is remembered on both callbacks, so when the caller passes new lambdas the
    // handler calls those instead of the old ones.
    handleSideEffect(
        sideEffect = viewModel.sideEffect,
        lifecycleScope = LocalLifecycleOwner.current.lifecycleScope,
        lifecycleOwner = LocalLifecycleOwner.current,
        block =
            remember(
                onCollaborativeListActionError,
                onCollaborativeListUpdated,
            ) {
                { sideEffect: CollaborativeFavoriteIconSideEffect ->
                    when (sideEffect) {
                        // Match and unmatch errors are not told apart here; the caller gets one
                        // error signal for either.
                        CollaborativeFavoriteIconSideEffect.CollaborativeFavoriteIconMatchError,
                        CollaborativeFavoriteIconSideEffect.CollaborativeFavoriteIconUnMatchError,
                        -> onCollaborativeListActionError()

                        CollaborativeFavoriteIconSideEffect.CollaborativeFavoriteIconMatchSuccessful,
                        CollaborativeFavoriteIconSideEffect.CollaborativeFavoriteIconUnMatchSuccessful,
                        -> onCollaborativeListUpdated()
                    }
                }
            },
    )
}
