/*
 * Shows a list of suggested properties as recommendation cards under a section title, passing
 * card, favorite, share and contact actions to the caller's callbacks. An impression tracker comes
 * from the activity's Koin scope. It is built with the lifecycle owner, the list state and two
 * listeners. On every recomposition it receives the current suggestions, and when the set of
 * visible indices changes an effect asks it to update with the positions that map to tracked
 * items.
 */
package com.zalsafen.lantevex.suggested.view.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.koin.getActivityScope
import com.fenlelia.lantevex.properties.ui.components.LantevexRecommendationCard
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.suggested.R
import org.koin.core.parameter.parametersOf

@Composable
internal fun SuggestedPropertiesScreen(
    listState: LazyListState,
    suggestedProperties: List<PropertyRecommendationItemPresentationModel>,
    onImpressionsCollected: (List<ItemImpression<ItemPresentationModel>>) -> Unit,
    onFavoriteClicked: (PropertyRecommendationItemPresentationModel) -> Unit,
    onShareClicked: (PropertyRecommendationItemPresentationModel) -> Unit,
    onCardClicked: (PropertyKeyPresentationModel) -> Unit,
    onClickMessageButton: (ContactBarPresentationModel) -> Unit,
    onClickPhoneButton: (ContactBarPresentationModel) -> Unit
) {
    // Keyed on the callback, so the same wrapper lambda is reused across recompositions until the
    // caller passes a different callback.
    val onImpressionsCollectedListener: (List<ItemImpression<ItemPresentationModel>>) -> Unit =
        remember(onImpressionsCollected) {
            { onImpressionsCollected(it) }
        }

    // Per-item detection events are deliberately ignored; only collected batches reach the caller.
    val onImpressionDetectedListener = { _: ItemImpression<ItemPresentationModel> -> }

    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Requires the composition's context to be a ComponentActivity; any other context type throws
    // ClassCastException here.
    val activity = context as ComponentActivity
    // The tracker is resolved on its first read, which is the setItems call below, with these four
    // values as its constructor parameters.
    val impressionTracker: LazyListItemImpressionTracker<ItemPresentationModel> by lazy {
        activity.getActivityScope().get<LazyListItemImpressionTracker<ItemPresentationModel>>(null) {
            parametersOf(
                lifecycleOwner,
                listState,
                onImpressionsCollectedListener,
                onImpressionDetectedListener
            )
        }
    }

    // Runs on every recomposition, so the tracker always holds the list currently being displayed.
    impressionTracker.setItems(suggestedProperties)
    // derivedStateOf recomputes only when the state it reads changes, and the remember key
    // rebuilds it if the tracker's list state differs.
    val visibleItemsIndexState = remember(impressionTracker.lazyListState) {
        derivedStateOf {
            impressionTracker.getVisibleItemsIndex()
        }
    }
    // A fresh list is used as the effect key. Because keys compare by equality, the effect
    // restarts only when the visible indices change, for example from [0, 1, 2] to [1, 2, 3].
    val visibleItemsIndex = visibleItemsIndexState.value.toMutableList()

    LaunchedEffect(visibleItemsIndex) {
        // Only report positions that exist in the tracked list and hold trackable items
        val itemsOnScreen = visibleItemsIndex
            .filter { it < impressionTracker.items.size }
            .filter { impressionTracker.items[it] is ItemPresentationModel }
        // With three tracked items and visible indices [2, 3, 4], only [2] is sent.
        impressionTracker.requestUpdate(itemsOnScreen.toMutableList())
    }

    // Rows are a spacer, the title, one card per suggestion and a closing spacer, so three
    // suggestions produce six column items.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.padding(horizontal = 16.dp),
        state = listState
    ) {
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            BigTitle(title = stringResource(id = R.string.suggested_properties_section_title))
        }

        items(suggestedProperties) { model ->
            val property = model.cardUiModel
            // Favorite state is read from the card model, and every action forwards the model or
            // one of its sub-models to the caller.
            LantevexRecommendationCard(
                isFavorite = model.cardUiModel.isFavorite,
                onFavoriteClick = { onFavoriteClicked(model) },
                onShareClick = { onShareClicked(model) },
                onCardClick = { onCardClicked(model.propertyKeyPresentationModel) },
                contactBar = {
                    CardContactButtons(
                        contactBarPresentationModel = model.contactBar,
                        onClickPhone = { onClickPhoneButton(model.contactBar) },
                        onClickMessage = { onClickMessageButton(model.contactBar) }
                    )
                },
                uiModel = property
            )
        }

        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
