/*
 * Renders a shared favorites list as one lazy vertical list. Each entry of the ui model becomes a
 * property card or a promo ad with a divider under it, and the first entry also carries the list
 * header. Property entries are turned into card ui models during composition, and clicks go to the
 * screen view model. The caller shares the header visibility state with the header. The list state
 * drives paging through fetchMoreItems and reports scrolling through onScroll.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.lists.shared.ui.components.LantevexSharedFavoriteCard
import com.fenlelia.lantevex.lists.shared.ui.components.model.SharedFavoriteCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.OnBottomReached
import com.zalsafen.lantevex.base.ui.compose.extensions.replaceSpecialCharacters
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.propertyCard.view.components.AutoPromoAdComponent
import com.zalsafen.lantevex.propertyCard.view.model.AutoPromoAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.sharedfavoritesui.list.model.FavoritesSharedListUiModel
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListScreenViewModel

@Composable
internal fun FavoritesSharedCardComposeComponent(
    uiModel: FavoritesSharedListUiModel,
    fetchMoreItems: () -> Unit,
    showHeader: MutableState<Boolean>,
    onScroll: () -> Unit = {},
    sharedScreenViewModel: FavoritesSharedListScreenViewModel
) {
    // Remembered so the scroll position survives recomposition; the same state is read below for
    // bottom detection and scroll progress.
    val listState = rememberLazyListState()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(contentAlignment = Alignment.TopStart) {
            LazyColumn(state = listState) {
                // Items are addressed by index so the header can sit inside row 0 and scroll away
                // with it; with an empty list no row is emitted, so the header is not shown
                // either.
                items(uiModel.propertiesItem.size) { index ->
                    if (index == 0)
                        FavoritesSharedCardHeaderComposeComponent(
                            sharedListTitle = uiModel.sharedListTitle,
                            showHeader = showHeader
                        )
                    // Entries that are neither Property nor AutoPromoAdUiModel render nothing but
                    // still get a divider.
                    when (val item = uiModel.propertiesItem[index]) {
                        is ItemPresentationModel.Property -> {
                            // Only image media reach the photo pager, so two images plus one other
                            // media kind yield two urls.
                            val mediaUrls = item.mediaList.filterIsInstance<MediaUrl.Image>().map { it.url }
                            // The new home flag is true when any product label is Development.
                            val carrouselPhotoPagerUiModel = CarrouselPhotosPagerUiModel(
                                photosUrlList = mediaUrls,
                                hasTourVirtual = item.is3dTagVisible,
                                hasVideo = item.isVideoTagVisible,
                                isNewHome = item.products.labels.any { it == ProductsViewModel.Label.Development },
                                isViewed = item.isViewed
                            )

                            val price = item.priceViewModel.priceDescription
                            // The dropped price text is used only while the low price indicator
                            // flag is set; otherwise droppedPriceAmount is passed as null.
                            val oldPrice = if (item.priceViewModel.showLowPriceIndicator) {
                                item.priceViewModel.droppedPriceText
                            } else null

                            // The location is wrapped in an AnnotatedString with no style spans,
                            // while location2 is passed as it is.
                            val locationDescription = item.location
                            val attributesDescription = item.location2
                            val description = item.info.description.replaceSpecialCharacters()

                            val sharedFavoriteCardUiModel = SharedFavoriteCardUiModel(
                                photosCarrousel = carrouselPhotoPagerUiModel,
                                priceDescription = price,
                                droppedPriceAmount = oldPrice,
                                location = AnnotatedString(text = locationDescription),
                                location2 = attributesDescription,
                                extras = description
                            )

                            // A card click sends both the tracking model and the property key to
                            // the view model.
                            LantevexSharedFavoriteCard(
                                modifier = Modifier.padding(16.dp),
                                uiModel = sharedFavoriteCardUiModel,
                                contactBar = {
                                    ContactBarComposeComponent(
                                        contactBarPresentationModel = item.contactBar
                                    )
                                },
                                onCardClick = { sharedScreenViewModel.onCardClick(item.clickPropertyTrackModel, item.propertyKey) }
                            )
                        }

                        is AutoPromoAdUiModel -> {
                            // The ad click carries no item data; the view model handles it on its
                            // own.
                            AutoPromoAdComponent(
                                { sharedScreenViewModel.onAutoPromoAdClicked() },
                                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
                            )
                        }

                        else -> {}
                    }
                    // Emitted after every entry, including the last and empty ones, inset 16dp on
                    // both sides.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = RETheme.colors.colorOutline
                    )
                }
            }
        }

        // Attached to the same list state, so reaching the end of the list asks the caller to load
        // more entries.
        listState.OnBottomReached {
            fetchMoreItems()
        }

        // Checked during composition, so onScroll runs on each recomposition while a scroll is in
        // progress, not once per gesture.
        if (listState.isScrollInProgress)
            onScroll()
    }
}
