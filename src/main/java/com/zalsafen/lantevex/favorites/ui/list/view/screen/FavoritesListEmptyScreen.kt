/*
 * Shows the empty state of the favorites list: a shared empty view built from this module's
 * illustration, a title, a one-item description list and a button label. Clicking the view's link
 * runs the caller's new-search callback.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.LantevexEmptyView
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import com.zalsafen.lantevex.favorites.ui.R

@Composable
fun FavoritesListEmptyScreen(onNewSearchButtonClick: () -> Unit) {
    LantevexEmptyView(
        uiModel = LantevexEmptyViewUiModel(
            illustration = R.drawable.illustration_favorites_list_empty,
            textTitle = stringResource(id = R.string.favorites_list_empty_title),
            textDescription = listOf(stringResource(id = R.string.favorites_list_empty_description)),
            textButton = stringResource(R.string.favorites_lists_start_new_search),
        ),
        onLinkClick = onNewSearchButtonClick,
    )
}
