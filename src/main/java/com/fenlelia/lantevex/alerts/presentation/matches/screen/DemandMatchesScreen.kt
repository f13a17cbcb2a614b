/*
 * Draws a loaded matches state as a lazy list of one header, property cards and an optional
 * filter-suggestion banner, with a spacer row after each, then a bottom button and an
 * auto-dismissing success banner for feedback. Impression tracking runs alongside: a tracker is
 * taken from the activity's Koin scope, given the current items on each recomposition, and asked
 * for the visible row indices. An effect then maps those rows back to item indices and calls
 * requestUpdate. Clicks are not handled here; each one is forwarded to the matching callback
 * parameter.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.koin.activityScope
import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.MatchesUiState
import com.fenlelia.lantevex.alerts.ui.components.matches.DemandMatchesListButton
import com.fenlelia.lantevex.alerts.ui.components.matches.MatchesBannerStyle
import com.fenlelia.lantevex.alerts.ui.components.matches.MatchesListBanner
import com.fenlelia.lantevex.alerts.ui.components.matches.MatchesListHeader
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexAYCECard
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFiltersSuggestionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.MatchesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent
import com.zalsafen.lantevex.propertycard_ui.R
import org.koin.core.parameter.parametersOf

@Composable
fun DemandMatchesScreen(
    uiState: MatchesUiState.Loaded,
    onImpressionsCollected: (List<ItemImpression<ItemPresentationModel>>) -> Unit,
    onShowAllResultsClicked: () -> Unit,
    onPropertyClicked: (PropertyKeyPresentationModel) -> Unit,
    onSendMessageClicked: (ContactBarPresentationModel) -> Unit,
    onPhoneClicked: (ContactBarPresentationModel) -> Unit,
    onShareClicked: (PropertyIconSharePresentationModel) -> Unit,
    onFavoriteClicked: (FavoriteIconPresentationModel) -> Unit,
    onApplyFiltersClicked: () -> Unit,
    onHideFeedback: () -> Unit,
) {
    // Kept as a MutableState so AutoDismissBannerComposeComponent can also change it. The effect
    // below runs on first composition and again whenever feedback stops being equal to its last
    // value. A non-null feedback shows the banner and null hides it, so the same feedback arriving
    // twice in a row does not show it again.
    val isFeedbackBannerVisible = remember { mutableStateOf(false) }

    LaunchedEffect(uiState.feedback) {
        isFeedbackBannerVisible.value = uiState.feedback != null
    }

    val lazyListState = rememberLazyListState()

    // The same list is handed to the tracker and drawn by the LazyColumn below. Row positions only
    // match item indices because both read this one list.
    val items = uiState.presentationModel.items
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The cast throws ClassCastException when the composition's context is not itself a
    // ComponentActivity.
    val activity = context as ComponentActivity
    // Koin passes these parameters by position: lifecycle owner, list state, the batch impressions
    // callback, then the per-item listener.
    val tracker = activity.activityScope
        .get<LazyListItemImpressionTracker<ItemPresentationModel>> {
            parametersOf(
                lifecycleOwner,
                lazyListState,
                onImpressionsCollected,
                DemandMatchesImpressionDetectedListener
            )
        }

    // Set on every recomposition so the index filtering below always checks the latest items.
    tracker.setItems(items)
    // Keyed on the tracker's list state, so a new derived state is built only if that state object
    // changes. derivedStateOf recalculates when snapshot state read inside getVisibleItemsIndex
    // changes, and readers recompose only when the result differs.
    val visibleItemsIndexState = remember(tracker.lazyListState) {
        derivedStateOf { tracker.getVisibleItemsIndex() }
    }
    // A fresh list is built on each recomposition, but LaunchedEffect compares keys with equals.
    // The effect below restarts only when the visible indices' contents change.
    val visibleItemsIndex = visibleItemsIndexState.value.toMutableList()

    // Filter the visibleItemsIndex to get the visible items
    LaunchedEffect(visibleItemsIndex) {
        // The indices are rows of the LazyColumn below, where each shown model takes two rows (its
        // own, then a spacer): row r shows the model at shownItems[r / 2]. Rows past the shown
        // models are dropped, so a list that shrank while rows were still reported visible cannot
        // index out of bounds.
        val shownItems = tracker.items.indices.filter { index ->
            tracker.items[index].let { it is MatchesHeaderUiModel || it is PropertyCardAYCEPresentationModel || (it is AlertsFiltersSuggestionUiModel && it.isVisible) }
        }
        // Example: items are [header, card A, hidden suggestion, card B], so shownItems is [0, 1,
        // 3]. Visible rows [2, 3, 4, 5] keep only the even rows 2 and 4, which map to
        // shownItems[1]=1 and shownItems[2]=3. The last filter keeps only indices whose model is
        // an ItemPresentationModel.
        val visibleItemList = visibleItemsIndex
            .filter { it % 2 == 0 && it / 2 < shownItems.size }
            .map { shownItems[it / 2] }
            .filter { tracker.items[it] is ItemPresentationModel }
        // Now we pass it to the requestUpdate()
        tracker.requestUpdate(visibleItemList.toMutableList())
    }

    // The list takes the height left over through weight(1f). The show-all button therefore stays
    // fixed below it rather than scrolling.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            state = lazyListState,
        ) {

            // Any item matching no branch emits no rows, for example a suggestion with isVisible
            // false. The three conditions here must stay identical to the shownItems filter above,
            // or every later row maps to the wrong item.
            uiState.presentationModel.items.forEach {

                when {
                    it is MatchesHeaderUiModel -> {
                        // A sticky header stays pinned while scrolling but still counts as one
                        // index in the lazy list. That is why it takes an even row like the other
                        // items.
                        stickyHeader { _ ->
                            MatchesListHeader(
                                title = it.title,
                                subtitle = it.subtitle,
                                modifier = Modifier
                                    .fillMaxWidth(),
                            )
                        }
                        // Every branch emits exactly two rows, the item and then a spacer. Adding
                        // or removing a row in any branch breaks the row / 2 mapping used for
                        // impressions.
                        item {
                            Spacer(modifier = Modifier.height(24.dp))

                        }
                    }

                    it is PropertyCardAYCEPresentationModel -> {

                        item {

                            // The card's callbacks capture this item's models. Phone, message,
                            // card and favorite clicks each forward the relevant model of the item
                            // rather than anything the card passes back.
                            LantevexAYCECard(
                                uiModel = it.propertyCardAYCEUiModel,
                                isFavorite = FavoriteIconPresentationModel.isSelected(
                                    it.favoriteIconPresentationModel
                                ),
                                contactBar = {
                                    CardContactButtons(
                                        contactBarPresentationModel = it.contactBarPresentationModel,
                                        onClickPhone = {
                                            onPhoneClicked(it.contactBarPresentationModel)
                                        },
                                        onClickMessage = {
                                            onSendMessageClicked(it.contactBarPresentationModel)
                                        }
                                    )
                                },
                                actionButtons = {

                                    val model = it.actionButtonsUiModel

                                    model?.let {
                                        // Drawn only when actionButtonsUiModel is non-null.
                                        // Discard does nothing here, and share forwards the share
                                        // icon model.
                                        MoreActionsIconButtonCardComponent(
                                            uiModel = model,
                                            onDiscardClick = {},
                                            onShareClick = {
                                                onShareClicked(model.shareActionUiModel.shareIcon)
                                            }
                                        )
                                    }
                                },
                                onCardClick = { _ ->
                                    onPropertyClicked(it.propertyKey)
                                },
                                onFavoriteClick = {
                                    onFavoriteClicked(it.favoriteIconPresentationModel)
                                }
                            )
                        }
                        item {
                            Spacer(modifier = Modifier.height(32.dp))
                        }
                    }

                    // A hidden suggestion falls through every branch and so takes no rows.
                    it is AlertsFiltersSuggestionUiModel && it.isVisible -> {

                        item {
                            MatchesListBanner(
                                modifier = Modifier.fillMaxWidth(),
                                title = "",
                                subtitle = stringResource(
                                    id = R.string.demands_add_filters_banner_text,
                                ),
                                style = MatchesBannerStyle.Warning,
                                action = {
                                    LantevexButtons.FlatMediumButton(
                                        text = stringResource(id = R.string.demands_add_filters_button),
                                        onClick = onApplyFiltersClicked
                                    )
                                }
                            )
                        }
                        item {
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }
                }
            }
        }
        // Placed outside the LazyColumn, so it is not a list row and never counts toward
        // impressions.
        DemandMatchesListButton(
            onClick = onShowAllResultsClicked
        )
    }

    // Title and content fall back to empty strings while feedback is null, which is also when the
    // effect above hides the banner. onHideFeedback is passed as the banner's onAutoHideDelay
    // callback.
    AutoDismissBannerComposeComponent(
        bannerVisibility = isFeedbackBannerVisible,
        lifecycleScope = LocalLifecycleOwner.current.lifecycleScope,
        title = uiState.feedback?.title ?: "",
        content = uiState.feedback?.content ?: "",
        bannerType = BannerViewType.success,
        onAutoHideDelay = onHideFeedback
    )
}
