/*
 * Lays out a shared favorites list as a bar of two buttons above the cards, plus a sorting dialog.
 * The dialog's open flag and selected option are local Compose state. The second button sets the
 * flag, and the dialog reads it and reports picks through onSelectedSortOptionChange. The first
 * button forwards to onMapButtonClick. Paging, header visibility and result changes are passed on
 * to the card component.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.fenlelia.lantevex.sorting.ui.components.LantevexSortingDialogComponent
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel
import com.zalsafen.lantevex.favorites.ui.list.view.component.Button
import com.zalsafen.lantevex.favorites.ui.list.view.component.SecondaryBarComposeComponent
import com.zalsafen.lantevex.sharedfavoritesui.list.components.FavoritesSharedCardComposeComponent
import com.zalsafen.lantevex.sharedfavoritesui.list.model.FavoritesSharedListUiModel
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListScreenViewModel

@Composable
fun FavoritesSharedListScreen(
    uiModel: FavoritesSharedListUiModel,
    onMapButtonClick: () -> Unit,
    onSelectedSortOptionChange: (SortingDialogItemUiModel) -> Unit,
    fetchMoreItems: () -> Unit,
    showHeader: MutableState<Boolean>,
    onResultsChanged: () -> Unit = {},
    sharedScreenViewModel: FavoritesSharedListScreenViewModel,
) {
    // Starts closed. Only the sort button below sets it to true, and the dialog is given this same
    // state object.
    val sortingExpanded = remember { mutableStateOf(false) }
    // Falls back to the first sort option when the selected value matches none of them
    val selectedItem = remember {
        val selectedItemLocal = uiModel.sortingDialogUiModel.items.firstOrNull { item ->
            item.value == uiModel.sortingDialogUiModel.selectedItemValue
        }
        // This remember has no keys, so the block runs only on first composition and a later
        // uiModel does not reset the choice. first() throws if the item list is empty, so at least
        // one sort option is needed.
        mutableStateOf(
            selectedItemLocal ?: run { uiModel.sortingDialogUiModel.items.first() }
        )
    }

    LantevexSortingDialogComponent(
        sortItems = uiModel.sortingDialogUiModel.items,
        state = sortingExpanded,
        selectedSortItem = selectedItem,
        onSelectedSortOptionChange = onSelectedSortOptionChange,
    )

    Column {
        val onButtonClean = { onMapButtonClick() }
        val primaryButton = Button(
            onClick = onButtonClean,
        )

        val onButtonSort = { sortingExpanded.value = true }
        val secondaryButton = Button(
            onClick = onButtonSort,
        )

        SecondaryBarComposeComponent(
            primaryButton,
            secondaryButton,
        )

        // Takes the uiModel and callbacks unchanged, so fetching more items and toggling the
        // header happen inside the card component.
        FavoritesSharedCardComposeComponent(
            uiModel,
            fetchMoreItems,
            showHeader,
            onResultsChanged,
            sharedScreenViewModel,
        )
    }
}
