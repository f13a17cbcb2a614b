/*
 * Draws a scrolling list of property entries. Card entries get padding, item animation and a
 * trailing divider, and every other entry is drawn by the caller's itemContent slot. While the
 * list is on screen, impressions are reported through LazyListItemImpressionTracker, and a further
 * page is requested once the last loaded entry scrolls into view. Each key is the entry's property
 * id unless that id appears more than once, in which case the position is used and an error is
 * logged.
 */
package com.fenlelia.lantevex.properties.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import timber.log.Timber

/**
 * Set on the LazyColumn so that UI tests can find the list by this tag.
 */
const val PROPERTIES_LIST_TAG = "PROPERTIES_LIST"
@Composable
fun PropertiesScreen(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    header: @Composable () -> Unit = { },
    items: List<PropertyEntryViewModel>,
    itemContent: @Composable LazyItemScope.(PropertyEntryViewModel) -> Unit = {},
    onMessageButtonClick: (propertyId: Int, contactBarPresentationModel: ContactBarPresentationModel) -> Unit,
    onCallPhoneButtonClick: (contactBarPresentationModel: ContactBarPresentationModel) -> Unit,
    onPropertyClick: (availabilityId: Int, item: ItemPresentationModel) -> Unit,
    onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    onDiscardClicked: (Int) -> Unit,
    onRecoverClick: (Int) -> Unit,
    onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
    onImpressionsCollected: (List<ItemImpression<ItemPresentationModel>>) -> Unit,
    onPaginationRequested: (Int) -> Unit,
) {

    val context = LocalContext.current
    // The pagination collector is keyed only on listState, so it outlives recompositions. Reading
    // through this state lets it compare against the latest list instead of the list it first
    // captured, which would have a stale lastIndex.
    val currentItems by rememberUpdatedState(newValue = items)

    with(LazyListItemImpressionTracker) {
        listState.trackImpressions(items, onImpressionsCollectedListener = onImpressionsCollected)
    }

    LaunchedEffect(listState) {
        // snapshotFlow only emits when the last visible index changes, so a request fires once per
        // index reached, not on every scroll frame. With 20 entries, index 19 coming into view
        // calls onPaginationRequested(19). An empty list gives a null index and never triggers.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleItem ->
                // Ask for the next page once the last loaded item becomes visible
                if (lastVisibleItem != null && lastVisibleItem == currentItems.lastIndex) {
                    onPaginationRequested(lastVisibleItem)
                }
            }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .testTag(PROPERTIES_LIST_TAG),
        state = listState,
    ) {
        itemsIndexed(
            items = items,
            key = { index, item ->
                when (item) {
                    is ItemPresentationModel -> {
                        val propertyId = item.propertyKey.propertyId
                        // LazyColumn rejects duplicate keys, so the id is only safe as a key when
                        // it occurs exactly once.
                        val itemsWithThisPropertyId = items.count {
                            (it as? ItemPresentationModel)?.propertyKey?.propertyId == propertyId
                        }
                        when {
                            itemsWithThisPropertyId > 1 -> {
                                // Gathers the positions of every entry that shares this id, only
                                // for the log message.
                                val duplicatedPropertyIdIndex = items
                                    .filter { (it as? ItemPresentationModel)?.propertyKey?.propertyId == propertyId }
                                    .map { items.indexOf(it) }
                                Timber
                                    .tag("PropertiesScreen")
                                    .e("Duplicated indexes [$duplicatedPropertyIdIndex] for propertyId [$propertyId]. Using position [$index] as key")
                                // For example, with ids [7, 9, 7] the entries at positions 0 and 2
                                // get keys 0 and 2. The entry at position 1 keeps key 9.
                                index
                            }

                            else -> propertyId
                        }
                    }

                    else -> index
                }
            },
        ) { index, item ->
            if (index == 0) {
                // The header is emitted inside the first entry's item, so it scrolls and is keyed
                // together with that entry.
                header()
            }
            when (item) {
                // Non-card entries go to itemContent, whose default draws nothing.
                !is ItemPresentationModel -> itemContent(item)
                else -> CardContentWrapper {
                    PropertyCard(
                        position = index,
                        item = item,
                        onPropertyClick = onPropertyClick,
                        onFavoriteClicked = onFavoriteClicked,
                        context = context,
                        onCallPhoneButtonClick = onCallPhoneButtonClick,
                        onMessageButtonClick = onMessageButtonClick,
                        onDiscardClicked = onDiscardClicked,
                        onShareClicked = onShareClicked,
                        onRecoverClick = onRecoverClick,
                    )
                }
            }
        }
    }
}
/**
 * animateItem animates placement changes, which are tracked by the keys chosen above. Each card is
 * followed by a divider, including the last one.
 */
@Composable
private fun LazyItemScope.CardContentWrapper(content: @Composable() () -> Unit) {
    Column(
        modifier = Modifier
            .animateItem()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
        CardDivider()
    }
}
/**
 * Full-width divider with 16dp of space above and below it.
 */
@Composable
fun CardDivider() {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    )
}
