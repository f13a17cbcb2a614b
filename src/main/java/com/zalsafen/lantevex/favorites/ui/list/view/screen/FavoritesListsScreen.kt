/*
 * Builds the favorites lists screen as one Compose LazyColumn. At the top is a horizontal row of
 * filter cards, then an optional heading, then a two-column grid of the user's lists that always
 * ends with a "create new list" tile. When there are suggested titles, a block of selectable title
 * chips follows. Each list tile keeps its own long-press menu and share modal visibility, and
 * sends share and collaborate actions straight to FavoritesListsViewModel, while opening, editing
 * and adding lists go out through callbacks. The grid's entries come from concatAddNewListOption,
 * and the caller owns the chip selection index.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesEditCollaborativeListPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesFilterType
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListsPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.NewFavoritesListItem
import com.fenlelia.lantevex.favorites.ui.components.LantevexFavoritesFiltersCard
import com.fenlelia.lantevex.favorites.ui.components.LantevexFavoritesListsMosaic
import com.fenlelia.lantevex.favorites.ui.components.LantevexShareFavoritesListModal
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.VerticalGrid
import com.zalsafen.lantevex.base.ui.compose.view.components.FlowRow
import com.zalsafen.lantevex.base.ui.compose.view.components.SelectableChipComposeComponent
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListsViewModel

/**
 * Draws the whole screen from favoritesListsPresentationModel and reports user actions through the
 * callbacks. selectedSuggestListTitleIndex is written here on chip taps but owned by the caller,
 * so the selection outlives this function's recompositions.
 */
@Composable
@Suppress("LongMethod")
fun FavoritesListsScreen(
    favoritesListsPresentationModel: FavoritesListsPresentationModel,
    onListClick: (FavoriteListPresentationModel) -> Unit,
    onLongPressClick: () -> Unit,
    onAddNewListClick: () -> Unit,
    selectedSuggestListTitleIndex: MutableState<Int>,
    onSuggestedListTitleClick: (String) -> Unit,
    onFilterClick: (FavoritesFilterType) -> Unit,
    onScrollInProgress: () -> Unit = {},
    onEditListClick: (FavoritesEditListUiModel) -> Unit,
    onEditCollaborativeListClick: (FavoritesEditCollaborativeListPresentationModel) -> Unit,
    favoritesListsViewModel: FavoritesListsViewModel,
) {
    // Remembered so the scroll position and the isScrollInProgress flag read after the LazyColumn
    // persist across recompositions.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        state = listState
    ) {
        // The filters, heading and grid share one lazy item, so they scroll as a single block
        // instead of being composed one by one.
        item {
            LazyRow() {
                // Each card captures its own filter, so a tap passes that filter's type to
                // onFilterClick.
                items(favoritesListsPresentationModel.filters) {
                    LantevexFavoritesFiltersCard(
                        modifier = Modifier.padding(end = 16.dp),
                        uiModel = it.uiModel,
                        onClick = {
                            onFilterClick(it.type)
                        }
                    )
                }
            }
            if (favoritesListsPresentationModel.showSubtitle) {
                Text(
                    text = stringResource(R.string.favorites_my_lists_title),
                    style = RETheme.typography.title3,
                    modifier = Modifier
                        .padding(
                            top = 24.dp,
                            bottom = 8.dp
                        ),
                )
            }
            // With three lists the grid gets four entries, the lists followed by
            // NewFavoritesListItem, which gives two rows of two with the add tile last. With no
            // lists, only the add tile is shown.
            VerticalGrid(
                columnCount = 2,
                items = concatAddNewListOption(favoritesListsPresentationModel),
                spacing = 16.dp
            ) { item ->
                when (item) {
                    is FavoriteListPresentationModel -> {
                        // The entries are typed as Any, so only these two branches draw anything.
                        // Any other entry would leave its grid cell empty.
                        ListItemComposeComponent(
                            uiModel = item,
                            onListClick = onListClick,
                            onLongPressClick = onLongPressClick,
                            onEditListClick = onEditListClick,
                            onEditCollaborativeListClick = onEditCollaborativeListClick,
                            favoritesListsViewModel = favoritesListsViewModel
                        )
                    }

                    // Matched by equality against the NewFavoritesListItem value that
                    // concatAddNewListOption appends.
                    NewFavoritesListItem -> {
                        AddNewListComposeComponent(onClick = onAddNewListClick)
                    }
                }
            }
        }

        item {
            // An empty title list hides the heading, description and chips. The lazy item itself
            // still exists but is empty.
            if (favoritesListsPresentationModel.suggestedListsTitles.isNotEmpty()) {
                Text(
                    text = stringResource(id = R.string.favorites_suggested_lists_title),
                    style = RETheme.typography.title3,
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                        ),
                )

                Text(
                    text = stringResource(id = R.string.favorites_suggested_lists_description),
                    style = RETheme.typography.body,
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                        ),
                )

                FlowRow(
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                            bottom = 16.dp,
                        ),
                    horizontalGap = 8.dp,
                    verticalGap = 8.dp
                ) {
                    // Selection compares positions, not text, so if two titles are identical only
                    // the tapped one is marked. The index is stored before the callback runs.
                    favoritesListsPresentationModel.suggestedListsTitles.forEachIndexed { index, suggestedTitle ->
                        SelectableChipComposeComponent(
                            text = suggestedTitle,
                            selected = selectedSuggestListTitleIndex.value == index,
                            onClick = {
                                selectedSuggestListTitleIndex.value = index
                                onSuggestedListTitleClick(suggestedTitle)
                            }
                        )
                    }
                }
            }
        }
    }
    // Runs during composition. Because isScrollInProgress is observable state, the screen
    // recomposes when scrolling starts and stops. onScrollInProgress may therefore be called more
    // than once during a single scroll.
    if (listState.isScrollInProgress) {
        onScrollInProgress()
    }
}

/**
 * Draws one list tile: the mosaic, title, item count, an optional invite button and a long-press
 * menu. Opening and editing go out through callbacks, and share and collaborate actions go to the
 * view model.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListItemComposeComponent(
    uiModel: FavoriteListPresentationModel,
    onListClick: (FavoriteListPresentationModel) -> Unit,
    onLongPressClick: () -> Unit,
    onEditListClick: (FavoritesEditListUiModel) -> Unit,
    onEditCollaborativeListClick: (FavoritesEditCollaborativeListPresentationModel) -> Unit,
    favoritesListsViewModel: FavoritesListsViewModel,
) {
    // Menu and modal visibility are local to this tile, so opening one tile's menu leaves other
    // tiles unaffected.
    val showMenu = remember { mutableStateOf(false) }
    val showShareModal = remember { mutableStateOf(false) }
    // Receives the showShareModal state object itself rather than its value. It is shown only when
    // the share menu item sets that state to true.
    LantevexShareFavoritesListModal(
        state = showShareModal,
        onCollaborativeOptionClick = {
            favoritesListsViewModel.onCollaborateOptionClick(uiModel.favoritesListId, uiModel.title)
        },
        onShareOptionClick = {
            favoritesListsViewModel.onShareList(uiModel.sharedUrl, uiModel.title)
        },
        onDismiss = {
            favoritesListsViewModel.onCollaborateModalClosed()
        }
    )

    // A tap opens the list. A long press opens this tile's menu and also notifies the caller.
    Column(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .combinedClickable(
                onClick = {
                    onListClick(uiModel)
                },
                onLongClick = {
                    showMenu.value = true
                    onLongPressClick()
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LantevexFavoritesListsMosaic(
            modifier = Modifier
                .fillMaxWidth(),
            uiModel = uiModel.mosaicUiModel,
            onAvatarsClick = {
                uiModel.favoritesEditCollaborativeListPresentationModel?.let {
                    onEditCollaborativeListClick(it)
                }
            }
        )

        Spacer(size = 8.dp)
        Text(
            text = uiModel.title,
            overflow = TextOverflow.Ellipsis,
            color = RETheme.colors.colorOnBackground,
            maxLines = 2,
            style = RETheme.typography.title3,
        )

        Spacer(size = 4.dp)
        // countFavorites is passed both as the quantity that picks the plural form and as the
        // format argument. For example, 1 selects the singular form and shows "1".
        val countText = pluralStringResource(
            R.plurals.favorites_list_properties_count,
            uiModel.countFavorites, uiModel.countFavorites
        )
        Text(
            text = countText,
            style = RETheme.typography.small,
            color = RETheme.colors.colorOnSurfaceDim1,
        )

        // The invite button sends the list's id and title to the view model. The view model
        // decides what happens next.
        if (uiModel.showInviteToCollaborateOption) {
            val inviteText = stringResource(
                com.fenlelia.lantevex.favorites.ui.components.R.string.collaborative_favorites_list_edit_modal_invite_button
            )
            LantevexButtons.OutlinedSmallButton(
                modifier = Modifier.padding(top = 8.dp),
                text = inviteText,
                icon = com.fenlelia.lantevex.favorites.ui.components.R.drawable.ic_invite,
                onClick = {
                    favoritesListsViewModel.onCollaborateButtonClick(uiModel.favoritesListId, uiModel.title)
                }
            )
        }

        // Open while showMenu is true. Dismissing the menu or choosing either item resets showMenu
        // to false.
        DropdownMenu(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .width(279.dp),
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false }
        ) {
            // Whether the share item appears depends only on showShareIcon. It does not check
            // whether a sharedUrl exists.
            if (uiModel.showShareIcon) {
                DropdownMenuItem(
                    text = { Text(text = stringResource(R.string.favorite_menu_shared_text)) },
                    onClick = {
                        showMenu.value = false
                        if (uiModel.sharedUrl != null) {
                            favoritesListsViewModel.onSharedListClick()
                            if (uiModel.showInviteToCollaborateOption) {
                                showShareModal.value = true
                            } else {
                                favoritesListsViewModel.onShareList(uiModel.sharedUrl, uiModel.title)
                            }
                        }
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(
                                id = com.zalsafen.lantevex.baseui.R.drawable.icon_share
                            ),
                            contentDescription = stringResource(
                                id = com.zalsafen.lantevex.baseui.R.string.Image
                            ),
                            tint = RETheme.colors.colorOnSurface
                        )
                    }
                )
            }
            // The divider is drawn only when both items are present, so a single item never gets a
            // stray separator.
            if (uiModel.showShareIcon && uiModel.showEditIcon) {
                Divider(
                    Modifier.padding(horizontal = 16.dp),
                    color = RETheme.colors.colorOutline
                )
            }
            if (uiModel.showEditIcon) {
                DropdownMenuItem(
                    text = { Text(text = stringResource(R.string.favorite_menu_modify_lists_text)) },
                    onClick = {
                        showMenu.value = false
                        uiModel.favoritesEditCollaborativeListPresentationModel?.let {
                            onEditCollaborativeListClick(it)
                        } ?: onEditListClick(uiModel.favoritesEditListUiModel)
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(
                                id = com.zalsafen.lantevex.baseui.R.drawable.icon_edit_star
                            ),
                            contentDescription = stringResource(
                                id = com.zalsafen.lantevex.baseui.R.string.Image
                            ),
                            tint = RETheme.colors.colorOnSurface
                        )
                    }
                )
            }
        }
    }
}

@Composable
private fun AddNewListComposeComponent(onClick: () -> Unit) {
    // The "create new list" tile: a card with the info container colour holding a centred add icon
    // and label.
    val shape = RoundedCornerShape(16.dp)
    val colors = CardDefaults.cardColors(
        containerColor = RETheme.colors.colorInfoContainer
    )
    Card(
        modifier = Modifier
            .padding(bottom = 8.dp),
        shape = shape,
        colors = colors
    ) {
        Column(
            modifier = Modifier
                .aspectRatio(1.3333334f)
                .clickable { onClick() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_add_active),
                contentDescription = stringResource(id = com.zalsafen.lantevex.baseui.R.string.Image),
                tint = RETheme.colors.colorPrimary
            )
            Spacer(size = 8.dp)

            Text(
                text = stringResource(id = R.string.favorites_create_new_list),
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.small,
            )
        }
    }
}

/**
 * Copies the lists into a new list and appends the add-tile marker, leaving model.favoritesLists
 * unchanged. An empty input returns just the marker.
 */
private fun concatAddNewListOption(model: FavoritesListsPresentationModel): List<Any> {
    val newList = ArrayList<Any>()
    newList.addAll(model.favoritesLists)
    newList.add(NewFavoritesListItem)
    return newList
}
