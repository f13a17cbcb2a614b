package com.zalsafen.lantevex.favorites.ui.list.view.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.LantevexEmptyView
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import com.zalsafen.lantevex.favorites.ui.R

/**
 * Empty state for the favorites list: an illustration, a title, one description paragraph and a
 * single action whose click goes to onNewSearchButtonClick.
 */
@Composable
fun FavoritesListEmptyScreen(onNewSearchButtonClick: () -> Unit) {
    LantevexEmptyView(
        uiModel = LantevexEmptyViewUiModel(
            imageId = R.drawable.illustration_favorites_list_empty,
            title = stringResource(id = R.string.favorites_list_empty_title),
            paragraphs = listOf(stringResource(id = R.string.favorites_list_empty_description)),
            action = stringResource(R.string.favorites_lists_start_new_search),
        ),
        onActionClick = onNewSearchButtonClick,
    )
}
