/*
 * Builds the matches LazyColumn straight from the activity's item list and reports visible items
 * to the presenter for impression tracking. The tracker and the column share one LazyListState,
 * which is how the tracker knows which items are visible. Each recognised model type produces its
 * content entry followed by one extra entry. Models that match no branch, including hidden filter
 * suggestions, produce nothing.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFiltersSuggestionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.MatchesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

@Composable
internal fun MatchesListContent(activity: DemandMatchesListActivity) {
    val state = rememberLazyListState()
    // Copied to a plain list for the tracker, while the LazyColumn below iterates the live state
    // list.
    val currentItems = activity.matchesItems.toList()
    // Remembered per activity so the tracker keeps receiving the same callback across
    // recompositions.
    val onImpressionsTracked = remember(activity) {
        { items: List<PropertyEntryViewModel> ->
            activity.presenter.onImpressionsCollected(items)
            Unit
        }
    }
    // Reports the list items that become visible to the presenter.
    LazyListItemImpressionTracker.trackImpressions(
        items = currentItems,
        lazyListState = state,
        onImpressionsCollected = onImpressionsTracked
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        state = state
    ) {
        // The index passed on is the position in matchesItems, not in the column. Each shown model
        // takes two column entries, so the third model, index 2, sits at column positions 4 and 5
        // when every earlier model is shown.
        activity.matchesItems.forEachIndexed { index, model ->
            when {
                model is MatchesHeaderUiModel -> {
                    // Header models stay pinned at the top while the property entries after them
                    // scroll.
                    stickyHeader { MatchesHeaderItem(model) }
                    item { DemandMatchesListLambda3() }
                }

                model is ItemPresentationModel.Property -> {
                    item { PropertyItem(model, activity, index) }
                    item { DemandMatchesListLambda4() }
                }

                // A suggestion model is drawn only while its isVisible flag is true. Otherwise it
                // stays in matchesItems without taking any space.
                model is AlertsFiltersSuggestionUiModel && model.isVisible -> {
                    item { SuggestionItem(activity) }
                    item { DemandMatchesListLambda5() }
                }
            }
        }
    }
}
