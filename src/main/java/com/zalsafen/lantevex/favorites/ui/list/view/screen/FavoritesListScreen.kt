/*
 * Lays out a favorites list with a header that opens a sorting dialog, followed by the card list.
 * The header is either a secondary bar with map and sort buttons, or a sort row that shows the
 * selected option. The sort row, its dialog and the list all share state created here. One list
 * state drives the cards, the paging trigger and the scroll callback, so all three follow the same
 * scroll position.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.favorites.presentation.model.FavoritePropertyEntryPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListDetailPresentationModel
import com.fenlelia.lantevex.sorting.ui.components.LantevexSortingDialogComponent
import com.fenlelia.lantevex.sorting.ui.components.LantevexSortingRowComponent
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.OnBottomReached
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.ui.list.view.component.Button
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesCardComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.SecondaryBarComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListScreenViewModel

@Suppress("LongParameterList")
@Composable
fun FavoritesListScreen(
    uiModel: FavoritesListDetailPresentationModel,
    onMapButtonClick: () -> Unit,
    onSelectedSortOptionChange: (sortingField: SortingDialogItemUiModel) -> Unit,
    bannerContent: @Composable () -> Unit,
    onItemsImpression: (List<ItemImpression<FavoritePropertyEntryPresentationModel>>) -> Unit = {},
    fetchMoreItems: () -> Unit,
    onScroll: () -> Unit = {},
    onCollaborateOptionClick: () -> Unit,
    onCollaborativeListActionError: () -> Unit,
    onCollaborativeListUpdated: () -> Unit,
    onClickMessageButton: (ContactBarPresentationModel) -> Unit,
    onClickPhoneButton: (ContactBarPresentationModel) -> Unit,
    screenViewModel: FavoritesListScreenViewModel
) {
    val state = rememberLazyListState()
    // This is false at the start; both header variants set it to true to request the dialog.
    val showSortingDialog = remember { mutableStateOf(false) }
    // Computed once, because remember has no keys, so a later uiModel with a different
    // selectedItemValue does not reset it. If no item matches, the first item is used; for
    // example, values [a, b] with selected value c gives a. An empty item list makes first()
    // throw.
    val selectedSortingItem = remember {
        mutableStateOf(
            uiModel.sortingDialogUiModel.items.firstOrNull { it.value == uiModel.sortingDialogUiModel.selectedItemValue }
                ?: uiModel.sortingDialogUiModel.items.first(),
        )
    }

    // The same MutableState objects are passed in, so a selection written by the dialog is what
    // the sort row below reads as its text.
    LantevexSortingDialogComponent(
        sortItems = uiModel.sortingDialogUiModel.items,
        state = showSortingDialog,
        selectedSortItem = selectedSortingItem,
        onSelectedSortOptionChange = onSelectedSortOptionChange,
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When this is true, the sort row and divider are replaced by the bar, which also offers
        // the map action.
        if (uiModel.mapButtonVisibility) {
            SecondaryBarComposeComponent(
                mapButton = Button(onClick = { onMapButtonClick.invoke() }),
                sortButton = Button(onClick = { showSortingDialog.value = true }),
            )
        } else {
            // The row shows the selected item's text and opens the sorting dialog when clicked.
            LantevexSortingRowComponent(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                sortValue = selectedSortingItem.value.text,
            ) {
                showSortingDialog.value = true
            }
            HorizontalDivider(
                thickness = 1.dp,
                color = RETheme.colors.colorOutline,
            )
        }

        // Receives the same list state that the paging trigger and the scroll check below read.
        FavoritesCardComposeComponent(
            uiModel = uiModel,
            bannerContent = bannerContent,
            listState = state,
            onImpressionsCollectedListener = onItemsImpression,
            screenViewModel = screenViewModel,
            onClickMessageButton = onClickMessageButton,
            onClickPhoneButton = onClickPhoneButton,
            onCollaborateOptionClick = onCollaborateOptionClick,
            onCollaborativeListActionError = onCollaborativeListActionError,
            onCollaborativeListUpdated = onCollaborativeListUpdated,
        )
    }

    // The more-items callback is tied to the card list's state through the OnBottomReached
    // extension.
    state.OnBottomReached { fetchMoreItems() }

    // This runs during composition. Reading isScrollInProgress recomposes the screen when it
    // changes, so onScroll fires on recompositions while a scroll is running, which may be more
    // than once per gesture.
    if (state.isScrollInProgress) onScroll.invoke()
}
