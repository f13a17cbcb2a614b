/*
 * Renders an agency's microsite as one lazy list: an agency header first, then a card and a spacer
 * for each listed property of the four supported kinds. All three consumers read the same
 * LazyListState: the LazyColumn itself, an impression tracker fetched from the activity's Koin
 * scope, and an end-of-list check that asks for the next page. On each recomposition the current
 * properties go to the tracker, the visible indexes are recomputed, and the tracker is asked to
 * update with them. Clicks on the header, cards, contact buttons and favourites go straight to the
 * caller's callbacks, and card clicks carry the entry's position in agencyProperties.
 */
package com.zalsafen.lantevex.microsite.view.compose

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.koin.getActivityScope
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexAYCECard
import com.fenlelia.lantevex.properties.ui.components.LantevexAdvancedCard
import com.fenlelia.lantevex.properties.ui.components.LantevexBasicCard
import com.fenlelia.lantevex.properties.ui.components.LantevexPremiumCard
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPresentationModel
import com.zalsafen.lantevex.properties.view.presenter.AgencyIdArgument
import com.zalsafen.lantevex.microsite.view.presenter.AgencyPropertiesArguments
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import org.koin.core.parameter.parametersOf

@Composable
fun AgencyPropertiesScreen(
    listState: LazyListState,
    agencyPresentationModel: MutableState<AgencyPresentationModel?>,
    onAgencyAddressPressed: () -> Unit,
    onQualitySealClicked: () -> Unit,
    onCallPhoneAgencyClicked: () -> Unit,
    onSendMessageAgencyClicked: () -> Unit,
    onCallPhonePropertyClicked: (ContactBarPresentationModel) -> Unit,
    onSendMessagePropertyClicked: (ContactBarPresentationModel) -> Unit,
    onPropertyClick: (Int) -> Unit,
    onFavoriteClicked: (FavoriteIconPresentationModel) -> Unit,
    onImpressionsCollected: (List<ItemImpression<ItemPresentationModel>>) -> Unit,
    onPaginationRequested: (AgencyPropertiesArguments) -> Unit,
    clientId: AgencyIdArgument
) {
    // When either the model or its property list is null this is an empty list. The tracker then
    // holds no items, and every visible index is dropped by the bounds filter further down.
    val collectedItems = agencyPresentationModel.value?.agencyProperties?.map { it.property } ?: emptyList()

    // The remember is keyed on the caller's callback, so the same wrapper instance is handed to
    // the tracker lookup across recompositions until the caller passes a different lambda.
    val onImpressionsCollectedListener: (List<ItemImpression<ItemPresentationModel>>) -> Unit =
        remember(onImpressionsCollected) {
            { items -> onImpressionsCollected(items) }
        }
    // The per-item detection hook is a no-op, so impressions reach the caller only as batches
    // through onImpressionsCollected.
    val onImpressionDetectedListener: (ItemImpression<ItemPresentationModel>) -> Unit = { }
    val lifecycleOwner = LocalLifecycleOwner.current
    // This requires the screen to be hosted where LocalContext is a ComponentActivity. Any other
    // context makes the cast throw ClassCastException.
    val activity = LocalContext.current as ComponentActivity
    // The tracker lives in the activity scope and is built with the list state and both listeners
    val impressionTracker by lazy {
        activity.getActivityScope().get<LazyListItemImpressionTracker<ItemPresentationModel>> {
            parametersOf(
                lifecycleOwner,
                listState,
                onImpressionsCollectedListener,
                onImpressionDetectedListener
            )
        }
    }

    // This runs on every recomposition, so the tracker always indexes the latest property list
    // before the visible indexes below are filtered against it.
    impressionTracker.setItems(collectedItems)

    // derivedStateOf re-evaluates only when snapshot state read inside getVisibleItemsIndex
    // changes. The remember key rebuilds the derivation if the tracker exposes a different list
    // state.
    val visibleItemsIndexes by remember(impressionTracker.lazyListState) {
        derivedStateOf { impressionTracker.getVisibleItemsIndex() }
    }
    // A fresh list is made on each pass, but LaunchedEffect compares keys with equals, and list
    // equality is by content. Going from visible [0, 1, 2] to [1, 2, 3] restarts the effect, while
    // a repeat of [0, 1, 2] does not.
    val visibleItemsIndex = visibleItemsIndexes.toMutableList()

    LaunchedEffect(visibleItemsIndex) {
        // The bounds filter keeps only indexes that exist in the tracker's items. With 3 items and
        // visible [0..5] only [0, 1, 2] survive, so the indexing in the next filter cannot go out
        // of range.
        val indexes = visibleItemsIndex
            .filter { index -> index < impressionTracker.items.size }
            .filter { impressionTracker.items[it] is ItemPresentationModel }
            .toMutableList()
        impressionTracker.requestUpdate(indexes)
    }
    // This has no remember key, so the derivation stays bound to the listState seen in the first
    // composition. It updates whenever that state's layoutInfo changes.
    val isAtEndOfList = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount

            // Before the first layout, or when nothing is laid out, no item is visible and the
            // list never counts as finished.
            if (layoutInfo.visibleItemsInfo.isEmpty()) {
                false
            } else {
                // Example: with 7 lazy items, the last visible has index 6, offset 1800 and size
                // 16, and viewportEndOffset is 1900. Then 6 >= 6 and 1816 <= 1910, so the result
                // is true.
                val lastVisibleItem = layoutInfo.visibleItemsInfo.last()
                val viewportHeight = layoutInfo.viewportEndOffset

                // The last item is shown and its bottom edge fits in the viewport (10px tolerance)
                (lastVisibleItem.index >= totalItemsNumber - 1 &&
                        lastVisibleItem.offset + lastVisibleItem.size <= viewportHeight + 10)
            }
        }
    }


    // The key is the remembered State object, so this effect starts once per entry into
    // composition. snapshotFlow emits only when the Boolean changes, so one page is requested each
    // time the list reaches its end, not on every frame spent there.
    LaunchedEffect(isAtEndOfList) {
        snapshotFlow { isAtEndOfList.value }
            .collect { progressBarVisible ->
                if (progressBarVisible) {
                    // The next page starts after the entries already loaded. With 20
                    // agencyProperties this sends Index(20), and with no model it sends Index(0).
                    // Entries of kinds with no card are counted too.
                    val offset =
                        agencyPresentationModel.value?.agencyProperties?.size
                            ?: 0
                    // Each request uses the Standard argument kind and carries the clientId given
                    // to this screen.
                    val standard =
                        AgencyPropertiesArguments.Standard(
                            Index(offset),
                            clientId
                        )
                    onPaginationRequested(standard)
                }
            }
    }

    // The same listState drives the scroll position, the tracker's visibility and the end-of-list
    // check, so all three see the same layout.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        state = listState
    ) {


        // The header is always emitted as lazy index 0, even before the model loads. It then shows
        // empty strings and no quality seal.
        item {
            val agencyLogoUrl = agencyPresentationModel.value?.agencyInfo?.urlLogo ?: ""
            val address = agencyPresentationModel.value?.agencyInfo?.addressHighlighted ?: ""
            val additionalAddress = agencyPresentationModel.value?.agencyInfo?.addressExtra ?: ""
            val hasQualitySeal = agencyPresentationModel.value?.agencyInfo?.hasQualitySeal ?: false
            val agencyName = agencyPresentationModel.value?.agencyInfo?.name ?: ""


            // The header's clicks are forwarded unchanged, with no arguments, to the agency-level
            // callbacks.
            AgencyHeader(
                agencyName = agencyName,
                agencyLogo = agencyLogoUrl,
                agencyAddress1 = address,
                agencyAddress2 = additionalAddress,
                onAgencyAddressClicked = { onAgencyAddressPressed() },
                showQualitySeal = hasQualitySeal,
                onQualitySealClicked = { onQualitySealClicked() },
                onClickPhone = { onCallPhoneAgencyClicked() },
                onClickMessage = { onSendMessageAgencyClicked() }
            )
        }

        // Each of the four card kinds emits two lazy items, a card and a spacer. When every entry
        // is one of those kinds, entry k sits at lazy index 1 + 2k and its spacer at 2 + 2k. Entry
        // 2, for example, uses indexes 5 and 6, but onPropertyClick still receives 2.
        agencyPresentationModel.value?.agencyProperties?.forEachIndexed { index, agencyProperty ->
            when (agencyProperty.property) {
                is ItemPresentationModel.Premium -> {
                    item {
                        // This is remembered per entry, so it changes only when agencyProperty
                        // stops being equal to the remembered one.
                        val propertyPresentationModel = remember(agencyProperty) {
                            agencyProperty.propertyPremiumPresentationModel
                        }
                        // A null premium model produces an empty card item, but its spacer below
                        // is still emitted.
                        if (agencyProperty.propertyPremiumPresentationModel != null) {
                            // The favourite flag is seeded from the model and kept across
                            // recompositions. It is reset to the model's isFavorite only when the
                            // remembered presentation model changes.
                            val isFavorite = remember(propertyPresentationModel) {
                                mutableStateOf(
                                    agencyProperty.propertyPremiumPresentationModel?.propertyCardPremiumUiModel?.isFavorite ?: false
                                )
                            }
                            // The !! operators require the premium model's card UI model, contact
                            // bar model and favourite icon model to be non-null. Any null one
                            // throws NullPointerException when it is read.
                            LantevexPremiumCard(
                                uiModel = agencyProperty.propertyPremiumPresentationModel?.propertyCardPremiumUiModel!!,
                                isFavorite = isFavorite,
                                contactBar = {
                                    val contactBarPresentationModel =
                                        agencyProperty.propertyPremiumPresentationModel?.contactBarPresentationModel!!
                                    CardContactButtons(
                                        contactBarPresentationModel = contactBarPresentationModel,
                                        onClickPhone = {
                                            onCallPhonePropertyClicked(contactBarPresentationModel)
                                        },
                                        onClickMessage = {
                                            onSendMessagePropertyClicked(contactBarPresentationModel)
                                        }
                                    )
                                },
                                actionButtons = { },
                                onCardClick = { _ ->
                                    onPropertyClick(index)
                                },
                                onFavoriteClick = {
                                    onFavoriteClicked(agencyProperty.propertyPremiumPresentationModel?.favoriteIconPresentationModel!!)
                                }
                            )
                        }
                    }
                    // The spacer is emitted even when the card above rendered nothing, so the
                    // index layout stays two items per entry.
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                is ItemPresentationModel.Advanced -> {
                    // This follows the same rules as the premium branch, using the advanced
                    // presentation model and card.
                    item {
                        val propertyPresentationModel = remember(agencyProperty) {
                            agencyProperty.propertyAdvancedPresentationModel
                        }
                        if (agencyProperty.propertyAdvancedPresentationModel != null) {
                            // As in the premium branch, the flag is reset to the model's value
                            // only when the remembered advanced model changes.
                            val isFavorite = remember(propertyPresentationModel) {
                                mutableStateOf(
                                    agencyProperty.propertyAdvancedPresentationModel?.propertyCardAdvancedUiModel?.isFavorite ?: false
                                )
                            }

                            // The card UI model, contact bar model and favourite icon model must
                            // all be non-null here, or !! throws.
                            LantevexAdvancedCard(
                                uiModel = agencyProperty.propertyAdvancedPresentationModel?.propertyCardAdvancedUiModel!!,
                                isFavorite = isFavorite,
                                contactBar = {
                                    val contactBarPresentationModel =
                                        agencyProperty.propertyAdvancedPresentationModel?.contactBarPresentationModel!!
                                    CardContactButtons(
                                        contactBarPresentationModel = contactBarPresentationModel,
                                        onClickPhone = {
                                            onCallPhonePropertyClicked(contactBarPresentationModel)
                                        },
                                        onClickMessage = {
                                            onSendMessagePropertyClicked(contactBarPresentationModel)
                                        }
                                    )
                                },
                                actionButtons = { },
                                onCardClick = { _ ->
                                    onPropertyClick(index)
                                },
                                onFavoriteClick = {
                                    onFavoriteClicked(agencyProperty.propertyAdvancedPresentationModel?.favoriteIconPresentationModel!!)
                                }
                            )
                        }
                    }
                    // As with the premium case, this spacer follows its card item even when that
                    // item rendered nothing.
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                is ItemPresentationModel.Basic -> {
                    // This follows the same rules as the premium branch, using the basic
                    // presentation model and card.
                    item {
                        val propertyPresentationModel = remember(agencyProperty) {
                            agencyProperty.propertyBasicPresentationModel
                        }
                        if (agencyProperty.propertyBasicPresentationModel != null) {
                            // As in the premium branch, the flag is reset to the model's value
                            // only when the remembered basic model changes.
                            val isFavorite = remember(propertyPresentationModel) {
                                mutableStateOf(
                                    agencyProperty.propertyBasicPresentationModel?.propertyCardBasicUiModel?.isFavorite ?: false
                                )
                            }
                            // The card UI model, contact bar model and favourite icon model must
                            // all be non-null here, or !! throws.
                            LantevexBasicCard(
                                uiModel = agencyProperty.propertyBasicPresentationModel?.propertyCardBasicUiModel!!,
                                isFavorite = isFavorite,
                                contactBar = {
                                    val contactBarPresentationModel =
                                        agencyProperty.propertyBasicPresentationModel?.contactBarPresentationModel!!
                                    CardContactButtons(
                                        contactBarPresentationModel = contactBarPresentationModel,
                                        onClickPhone = {
                                            onCallPhonePropertyClicked(contactBarPresentationModel)
                                        },
                                        onClickMessage = {
                                            onSendMessagePropertyClicked(contactBarPresentationModel)
                                        }
                                    )
                                },
                                actionButtons = { },
                                onCardClick = { _ ->
                                    onPropertyClick(index)
                                },
                                onFavoriteClick = {
                                    onFavoriteClicked(agencyProperty.propertyBasicPresentationModel?.favoriteIconPresentationModel!!)
                                }
                            )
                        }
                    }
                    // This spacer keeps the two-items-per-entry layout for basic entries as well.
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                is ItemPresentationModel.Property -> {
                    // Entries of the Property kind are drawn from their AYCE presentation model.
                    item {
                        val propertyPresentationModel = remember(agencyProperty) {
                            agencyProperty.propertyAYCEPresentationModel
                        }
                        if (agencyProperty.propertyAYCEPresentationModel != null) {
                            // The flag is seeded from the AYCE card model and reset only when the
                            // remembered AYCE model changes.
                            val isFavorite = remember(propertyPresentationModel) {
                                mutableStateOf(
                                    agencyProperty.propertyAYCEPresentationModel?.propertyCardAYCEUiModel?.isFavorite ?: false
                                )
                            }
                            // Unlike the other branches, this card receives the favourite flag as
                            // a plain Boolean read from the state. Reading isFavorite.value here
                            // makes this item recompose whenever the flag changes.
                            agencyProperty.propertyAYCEPresentationModel?.let { ayceModel ->
                                LantevexAYCECard(
                                    uiModel = ayceModel.propertyCardAYCEUiModel,
                                    isFavorite = isFavorite.value,
                                    contactBar = {
                                        val contactBarPresentationModel = ayceModel.contactBarPresentationModel
                                        CardContactButtons(
                                            contactBarPresentationModel = contactBarPresentationModel,
                                            onClickPhone = { onCallPhonePropertyClicked(contactBarPresentationModel) },
                                            onClickMessage = { onSendMessagePropertyClicked(contactBarPresentationModel) }
                                        )
                                    },
                                    actionButtons = { },
                                    onCardClick = { _ -> onPropertyClick(index) },
                                    onFavoriteClick = {
                                        onFavoriteClicked(ayceModel.favoriteIconPresentationModel)
                                    }
                                )
                             }
                        }
                    }
                    // The last spacer keeps the same two-item pattern for Property entries.
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                // Other entry kinds have no card on the microsite.
                else -> Unit
            }
        }

    }


}
