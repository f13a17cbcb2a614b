/*
 * Builds a lazy-list item that shows the fragment's disabled demands as a horizontally scrolling
 * row of cards that snaps to a card, each card offering to reactivate its demand through the
 * fragment's presenter by id.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.ui.components.demands.DisabledDemandCard

/**
 * Returns a composable lambda rather than drawing directly, so the caller can place it as one item
 * of an outer lazy list, and the row's scroll state is remembered inside that item.
 */
internal fun DemandsDisabledAlertsRow(
    fragment: DemandsFragment,
): @Composable LazyItemScope.() -> Unit = {
    val state: LazyListState = rememberLazyListState()
    val modifier: Modifier = Modifier.fillMaxWidth().heightIn(max = 230.dp)
    val flingBehavior: FlingBehavior = rememberSnapFlingBehavior(lazyListState = state)
    LazyRow(modifier = modifier, state = state, flingBehavior = flingBehavior) {
        // The leading spacer gives the first card a 16 dp start margin, and each card's own end
        // padding makes the gaps, so two cards span 16 + 350 + 350 = 716 dp.
        item { Spacer(modifier = Modifier.width(16.dp)) }
        val items1: List<DemandUiModel> = fragment.disabledAlertsItems
        items(items = items1) { alert ->
            val modifier1: Modifier = Modifier.width(350.dp).padding(end = 16.dp)
            DisabledDemandCard(title = alert.newTitle, searchPath = alert.description, modifier =
                    modifier1, onActivateSearchClicked = {
                fragment.presenter.onActivateDemandClick(alert.id)
            })
        }
    }
}
