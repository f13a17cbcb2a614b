/*
 * Shows the empty state for a shared favorites list: an illustration, a title, one description
 * line and a button whose tap calls onNewSearchButtonClick.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.ui.components.LantevexEmptyView
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import com.zalsafen.lantevex.favorites.ui.R

@Composable
fun FavoritesSharedListEmptyScreen(
    onNewSearchButtonClick: () -> Unit
) {
    // The title comes from the shared favorites resource class. The illustration, description and
    // button text come from the favorites resource class imported as R.
    LantevexEmptyView(
        LantevexEmptyViewUiModel(
            illustration = R.drawable.illustration_favorites_list_empty,
            textTitle = stringResource(com.zalsafen.lantevex.sharedfavorites.ui.R.string.shared_favorites_list_empty_title),
            textDescription = listOf(stringResource(R.string.favorites_list_empty_description)),
            textButton = stringResource(R.string.favorites_lists_start_new_search)
        ),
        onLinkClick = onNewSearchButtonClick,
    )
}
