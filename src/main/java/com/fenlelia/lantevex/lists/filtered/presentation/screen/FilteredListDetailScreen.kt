/*
 * Renders a list of filtered property cards under a sorting row, with impression tracking and
 * paging. The card list is handed to an impression tracker from the activity's Koin scope on every
 * composition. The tracker shares the LazyColumn's list state, and a derived set of visible
 * indexes drives an effect that asks the tracker to update. The sort choice lives in remembered
 * state shared by the dialog and the row, and the chosen value goes out through onSortClick.
 * Reaching the bottom calls fetchMoreItems, and active scrolling calls onScrollInProgress.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.koin.activityScope
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.lists.filtered.presentation.model.FilteredCardPresentationModel
import com.fenlelia.lantevex.lists.filtered.ui.components.LantevexFilteredCard
import com.fenlelia.lantevex.sorting.ui.components.LantevexSortingDialogComponent
import com.fenlelia.lantevex.sorting.ui.components.LantevexSortingRowComponent
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.OnBottomReached
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel
import org.koin.core.parameter.parametersOf

/**
 * Each card callback forwards models taken from the tapped card, so the caller never sees indexes;
 * onImpressionsCollected and onScrollInProgress default to no-ops.
 */
@Composable
fun FilteredListDetailScreen(
    filteredCardPresentationModel: List<FilteredCardPresentationModel>,
    sortingDialogUiModel: SortingDialogUiModel,
    onCardClick: (ClickPropertyEventTrackingModel, PropertyKeyPresentationModel) -> Unit,
    onClickMessageButton: (ContactBarPresentationModel) -> Unit,
    onClickPhoneButton: (ContactBarPresentationModel) -> Unit,
    onShareClick: (PropertyIconSharePresentationModel) -> Unit,
    onAddFavoriteClick: (FavoriteIconPresentationModel.UnSelected) -> Unit,
    onRemoveFavoriteClick: (FavoriteIconPresentationModel.Selected) -> Unit,
    onFavoriteIconClick: (FavoriteIconPresentationModel) -> Unit,
    fetchMoreItems: () -> Unit,
    onSortClick: (Int) -> Unit,
    onImpressionsCollected: (List<ItemImpression<FilteredCardPresentationModel>>) -> Unit = {},
    onScrollInProgress: () -> Unit = {},
) {
    // This one state object goes to the LazyColumn, the tracker and OnBottomReached, so all three
    // read the same scroll position.
    val listState = rememberLazyListState()
    // map returns a new list with the same elements, so the tracker gets its own list instance.
    val trackedItems = filteredCardPresentationModel.map { it }

    val listener: (ItemImpression<FilteredCardPresentationModel>) -> Unit = {
    }
    // The tracker is resolved from the activity's Koin scope
    val lifecycleOwner = LocalLifecycleOwner.current
    // The cast needs the composition to run inside a ComponentActivity; any other context type
    // throws ClassCastException.
    val activity = LocalContext.current as ComponentActivity
    // The lazy delegate resolves the tracker on first access, which is the setItems call just
    // below.
    val tracker by lazy {
        activity.activityScope.get<LazyListItemImpressionTracker<FilteredCardPresentationModel>> {
            // Koin matches these parameters by position, so their order must fit the tracker's
            // definition.
            parametersOf(lifecycleOwner, listState, onImpressionsCollected, listener)
        }
    }
    // This runs on every recomposition, so the indexes checked in the effect always refer to the
    // latest cards.
    tracker.setItems(trackedItems)

    // derivedStateOf recomputes when the state read in getVisibleItemsIndex changes, and readers
    // of .value recompose only when the result differs.
    val visibleItemsIndexes = remember(tracker.lazyListState) {
        derivedStateOf {
            tracker.getVisibleItemsIndex()
        }
    }
    // A fresh list keys the effect by content, so it restarts when the set or order of visible
    // indexes changes, or when the tracker starts over.
    val visibleItemAuxIndexes = visibleItemsIndexes.value.toMutableList()

    // Keying on resetCount restarts the effect after a tracker reset even when the visible indexes
    // are unchanged.
    LaunchedEffect(visibleItemAuxIndexes, tracker.resetCount.value) {
        // Drops indexes beyond the tracked list; with 10 items and visible [8, 9, 10], only [8, 9]
        // is requested.
        val allowedIndexes = visibleItemAuxIndexes.filter {
            it < tracker.items.size
        }.filter {
            tracker.items[it] is FilteredCardPresentationModel
        }.toMutableList()
        tracker.requestUpdate(allowedIndexes)
    }
    // Holds the dialog's visibility, which the sorting row sets to true and the dialog receives to
    // read or clear.
    val openSortingDialog = remember {
        mutableStateOf(false)
    }
    val selectedItem = remember {
        // With item values [1, 2, 3] and selectedItemValue 5, the first item is picked; an empty
        // items list makes first() throw. There is no remember key, so later changes to
        // sortingDialogUiModel do not reset this state.
        mutableStateOf(sortingDialogUiModel.items.find { it.value == sortingDialogUiModel.selectedItemValue } ?: sortingDialogUiModel.items.first())
    }

    LantevexSortingDialogComponent(
        sortingDialogUiModel.items,
        openSortingDialog,
        selectedItem,
    ) {
        // The caller receives the chosen item's value, not its position.
        onSortClick(it.value)
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reads selectedItem.value, so the label recomposes whenever that state changes.
        LantevexSortingRowComponent(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .padding(start = 16.dp),
            sortValue = selectedItem.value.text
        ) {
            openSortingDialog.value = true
        }

        HorizontalDivider(thickness = 1.dp, color = RETheme.colors.colorOutline)
        Box(contentAlignment = Alignment.TopStart) {
            LazyColumn(state = listState) {
                // Each card sits between two 12 dp spacers, so neighbouring cards end up 24 dp
                // apart.
                items(filteredCardPresentationModel.size) { index ->
                    val filteredCard = filteredCardPresentationModel[index]
                    Spacer(size = 12.dp)
                    // The add-favorite action needs an UnSelected model and the remove action a
                    // Selected one; a subtype that does not match throws ClassCastException.
                    LantevexFilteredCard(
                        uiModel = filteredCard.filteredCardUiModel,
                        contactBar = {
                            CardContactButtons(
                                contactBarPresentationModel = filteredCard.contactBarPresentationModel,
                                onClickMessage = { onClickMessageButton(filteredCard.contactBarPresentationModel) },
                                onClickPhone = { onClickPhoneButton(filteredCard.contactBarPresentationModel) }
                            )
                        },
                        onFavoriteIconClick = {
                            onFavoriteIconClick(
                                filteredCard.favoriteIconPresentationModel
                            )
                        },
                        onCardClick = {
                            onCardClick(filteredCard.clickPropertyTrackModel, filteredCard.propertyKey)
                        },
                        onAddFavoriteClick = { onAddFavoriteClick(filteredCard.favoriteIconPresentationModel as FavoriteIconPresentationModel.UnSelected) },
                        onRemoveFavoriteClick = { onRemoveFavoriteClick(filteredCard.favoriteIconPresentationModel as FavoriteIconPresentationModel.Selected) },
                        onShareClick = { filteredCard.shareIcon?.let(onShareClick) }
                    )
                    Spacer(size = 12.dp)
                }
            }
        }
        // Asks for the next page when the list reaches its end.
        listState.OnBottomReached {
            fetchMoreItems()
        }


        // This check runs during composition, so the callback fires on each recomposition while
        // scrolling is in progress, not once per gesture.
        if (listState.isScrollInProgress) {
            onScrollInProgress()
        }
    }
}
