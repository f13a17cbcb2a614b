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
    // The image, title and description come from the shared-favorites resources; only the call to
    // action reuses the favorites module's string. Tapping it runs onNewSearchButtonClick.
    LantevexEmptyView(
        LantevexEmptyViewUiModel(
            image = R.drawable.illustration_not_available_list,
            title = stringResource(R.string.shared_favorites_list_not_available_title),
            description = listOf(stringResource(R.string.shared_favorites_list_not_available_description)),
            cta = stringResource(com.zalsafen.lantevex.favorites.ui.R.string.favorites_lists_start_new_search),
        ),
        onLinkClick = onNewSearchButtonClick,
    )
}
