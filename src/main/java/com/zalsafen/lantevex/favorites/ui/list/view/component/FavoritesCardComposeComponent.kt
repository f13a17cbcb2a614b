/*
 * Shows a favorites list as a scrolling column of property cards, with a banner laid over it. Each
 * entry gets a standard or a collaborative card, chosen by its type, and an invite button can
 * appear above the first entry. An impression tracker comes from the activity's Koin scope and
 * gets the current entries on every recomposition. Visible row indices are derived from the shared
 * list state, and a LaunchedEffect hands the in-range indices back to the tracker. Card actions go
 * to the screen view model or to the caller's callbacks.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.component

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.koin.getActivityScope
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.favorites.presentation.model.FavoritePropertyEntryPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListDetailPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.LantevexCollaborativeFavoriteCard
import com.fenlelia.lantevex.favorites.ui.components.LantevexFavoriteCard
import com.fenlelia.lantevex.favorites.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListScreenViewModel
import org.koin.core.parameter.parametersOf

/**
 * listState is shared by the LazyColumn and the impression tracker, so both read the same scroll
 * position. onImpressionsCollectedListener is not called here: it is passed into the tracker as an
 * injection parameter.
 */
@Composable
fun FavoritesCardComposeComponent(
    uiModel: FavoritesListDetailPresentationModel,
    bannerContent: @Composable () -> Unit,
    listState: LazyListState,
    onImpressionsCollectedListener: (List<ItemImpression<FavoritePropertyEntryPresentationModel>>) -> Unit,
    screenViewModel: FavoritesListScreenViewModel,
    onClickMessageButton: (ContactBarPresentationModel) -> Unit,
    onClickPhoneButton: (ContactBarPresentationModel) -> Unit,
    onCollaborateOptionClick: () -> Unit,
    onCollaborativeListActionError: () -> Unit,
    onCollaborativeListUpdated: () -> Unit,
){
    // Passed to the tracker so it can follow the lifecycle of the composable's host.
    val lifecycleOwner = LocalLifecycleOwner.current

    // The `as` cast throws ClassCastException if the local context is not a ComponentActivity, so
    // this composable must be hosted directly in one.
    val activity = LocalContext.current as ComponentActivity

    // parametersOf is positional, so the order here (lifecycle owner, list state,
    // collected-impressions listener, no-op per-item callback) must match the order the scope
    // definition reads them in.
    val impressionTracker by activity.getActivityScope().inject<LazyListItemImpressionTracker<FavoritePropertyEntryPresentationModel>>() { parametersOf(lifecycleOwner, listState,
        onImpressionsCollectedListener, { _: ItemImpression<FavoritePropertyEntryPresentationModel> -> }) }

    // map creates a new list in the same order as uiModel.items, so tracker index i refers to the
    // same entry as LazyColumn row i. The filtering below depends on this.
    impressionTracker.setItems(uiModel.items.map { it })

    // derivedStateOf re-reads the visible indices whenever the scroll state changes. Keying
    // remember on the tracker's list state rebuilds the derivation if a different state object is
    // supplied.
    val visibleItems by remember(impressionTracker.lazyListState) {
        derivedStateOf { impressionTracker.getVisibleItemsIndex() }
    }
    // LaunchedEffect compares its key with equals, and lists compare by content. The effect
    // therefore restarts only when the set of visible indices actually changes, not on every
    // recomposition.
    val visibleItemsIndex = visibleItems.toMutableList()
    LaunchedEffect(key1 = visibleItemsIndex){
        // Only report visible indices that still point to a tracked item
        val indices = visibleItemsIndex.filter { it < impressionTracker.items.size }

        val itemsToRequest = indices.filter { index ->
            impressionTracker.items[index] is FavoritePropertyEntryPresentationModel
        }

        // For example, if rows 3, 4 and 5 are visible but the tracker holds only 5 items, the
        // filter drops index 5 and only 3 and 4 are requested.
        impressionTracker.requestUpdate(itemsToRequest.toMutableList())
    }
    // Top-start alignment keeps the list, and the banner drawn over it, anchored to the upper left
    // of the column.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks its children, so the banner emitted after the LazyColumn is drawn over
        // the list rather than below it.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {

            // Using the caller's listState rather than a remembered one is what lets the tracker
            // see this list's scrolling.
            LazyColumn(
                state = listState
            ) {
                // The invite button is emitted inside row 0 instead of as its own item. It scrolls
                // with the first card, and LazyColumn indices keep matching uiModel.items and the
                // tracker's list.
                itemsIndexed(uiModel.items) { index, item ->
                    if (index == 0 && uiModel.showInviteToCollaborateOption) {
                        LantevexButtons.OutlinedMediumButton(
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
                            icon = R.drawable.ic_invite,
                            text = stringResource(
                                R.string.share_favorites_list_option_1_modal_title
                            ),
                            onClick = onCollaborateOptionClick
                        )
                    }
                    // Entries that are neither subtype render no card but still get a divider,
                    // because this when has no else branch.
                    when (item) {
                        is FavoritePropertyEntryPresentationModel.Item -> {
                            // The favorite icon is always drawn checked, because every entry here
                            // is already a favorite, and tapping it deletes the entry. Move,
                            // delete and share each call onEditFavoriteClick before their own
                            // action. Move passes false as its second argument, while the
                            // collaborative card passes true.
                            LantevexFavoriteCard(
                                modifier = Modifier.padding(16.dp),
                                uiModel = item.cardItem,
                                contactBar = {
                                    val contactBar = item.contactBar
                                    CardContactButtons(
                                        contactBarPresentationModel = contactBar,
                                        onClickPhone = {
                                            onClickPhoneButton(contactBar)
                                        },
                                        onClickMessage = {
                                            onClickMessageButton(contactBar)
                                        }
                                    )
                                },
                                favoriteIcon = {
                                    LantevexFavoriteIcon(
                                        isChecked = true,
                                        onClick = {
                                            screenViewModel.onDeleteFavoriteClick(item)
                                        }
                                    )
                                },
                                onCardClick = {
                                    screenViewModel.onCardClick(
                                        item.clickPropertyTrackModel,
                                        item.propertyKey
                                    )
                                },
                                onMoveClick = {
                                    screenViewModel.onEditFavoriteClick()
                                    screenViewModel.onMoveFavoriteClick(
                                        item.favoriteIconPresentationModel.favoriteId,
                                        false,
                                    )
                                },
                                onDeleteClick = {
                                    screenViewModel.onEditFavoriteClick()
                                    screenViewModel.onDeleteFavoriteClick(item)
                                },
                                onShareClick = {
                                    screenViewModel.onEditFavoriteClick()
                                    item.shareIcon?.let { screenViewModel.onShareClick(it) }
                                }
                            )
                        }

                        is FavoritePropertyEntryPresentationModel.CollaborativeItem -> {
                            // In this card, move gets its favorite id from the card's callback
                            // argument, not from the item. Match combines the list and ad ids
                            // passed by the card with the tracking model from this entry's icon.
                            // Unmatch forwards the selected icon's uid and list id. Show-more only
                            // calls onEditFavoriteClick, and the list-update and error callbacks
                            // go straight back to the caller.
                            LantevexCollaborativeFavoriteCard(
                                modifier = Modifier.padding(16.dp),
                                uiModel = item.cardItem,
                                contactBar = {
                                    val contactBar = item.contactBar
                                    CardContactButtons(
                                        contactBarPresentationModel = contactBar,
                                        onClickPhone = {
                                            onClickPhoneButton(contactBar)
                                        },
                                        onClickMessage = {
                                            onClickMessageButton(contactBar)
                                        }
                                    )
                                },
                                onCardClick = {
                                    screenViewModel.onCardClick(
                                        item.clickPropertyTrackModel,
                                        item.propertyKey
                                    )
                                },
                                onMatchClick = {
                                    screenViewModel.onMatchFavoriteClick(
                                        it.favoriteListId,
                                        it.adId,
                                        item.cardItem.collaborativeFavoriteIcon.trackingModel
                                    )
                                },
                                onUnMatchClick = { favoriteSelectedIconPresentationModel ->
                                    screenViewModel.onUnMatchFavoriteClick(
                                        favoriteUId = favoriteSelectedIconPresentationModel.favoriteUId,
                                        favoriteListId = favoriteSelectedIconPresentationModel.favoriteListId
                                    )
                                },
                                onShowMoreActionsClick = {
                                    screenViewModel.onEditFavoriteClick()
                                },
                                onMoveClick = { favoriteId ->
                                    screenViewModel.onMoveFavoriteClick(
                                        favoriteId,
                                        true,
                                    )
                                },
                                onShareClick = {
                                    screenViewModel.onEditFavoriteClick()
                                    item.shareIcon?.let { screenViewModel.onShareClick(it) }
                                },
                                onMatchersBubblesClick = { screenViewModel.onMatchersBubblesClick() },
                                onCollaborativeListUpdated = onCollaborativeListUpdated,
                                onCollaborativeListActionError = onCollaborativeListActionError
                            )
                        }
                    }
                    // A divider follows every entry, including the last one, inset 16dp on both
                    // sides to line up with the card padding.
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                        ),
                        color = RETheme.colors.colorOutline,
                    )
                }
            }
            // Emitted last inside the Box so it is drawn on top of the list at the top-start
            // corner.
            bannerContent()

        }
    }
}
