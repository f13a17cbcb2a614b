/*
 * Shows the state for a shared favorites list that is not available. It uses the same empty view
 * as the empty-list screen, with a new-search button wired to onNewSearchButtonClick.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.ui.components.LantevexEmptyView
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import com.zalsafen.lantevex.sharedfavorites.ui.R

@Composable
fun FavoritesSharedListNotAvailableScreen(
    onNewSearchButtonClick: () -> Unit,
) {
    // Here R is the shared favorites resource class, and only the button label is taken from the
    // favorites resource class.
    LantevexEmptyView(
        LantevexEmptyViewUiModel(
            illustration = R.drawable.illustration_not_available_list,
            textTitle = stringResource(R.string.shared_favorites_list_not_available_title),
            textDescription = listOf(stringResource(R.string.shared_favorites_list_not_available_description)),
            textButton = stringResource(com.zalsafen.lantevex.favorites.ui.R.string.favorites_lists_start_new_search),
        ),
        onLinkClick = onNewSearchButtonClick,
    )
}
