/*
 * Renders a property section from a MiniPropertiesSectionUiModel that is either Loading or Loaded,
 * showing placeholders in the first case and real content in the second. MiniPropertiesSectionView
 * stacks a title, a subtitle, a horizontal row of cards and an optional see-more button, and
 * checks the same model separately for each part. User input leaves only through callbacks: a card
 * tap reports the item's index and key, while favorite and share taps are first wrapped in
 * PropertyAction values and then passed to onPropertyActionClick. recommenderPosition is threaded
 * down only to tag favorite actions with a tracking position.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexRecommendationCard
import com.fenlelia.lantevex.properties.ui.components.RecommendationCardDisplayMode
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertyItemUiModel
import com.zalsafen.lantevex.home.view.model.PropertyAction
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Title row whose onAlertClick parameter is a composable slot, not a click handler; it is drawn at
 * the trailing edge, and its empty default leaves a title with text only.
 */
@Composable
private fun MiniPropertiesSectionTitle(
    title: String,
    onAlertClick: @Composable () -> Unit = {},
) {
    Row(
        Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title2,
        )
        // Weighted spacer takes all leftover width, so the slot content is pushed to the right end
        // of the row.
        Spacer(modifier = Modifier.weight(1f))
        onAlertClick()
    }
}

/**
 * The modifier parameter goes to MiniPropertiesLazyRow, which applies it only to Old item cards;
 * the outer Column and the other parts use plain Modifier instances.
 */
@Composable
fun MiniPropertiesSectionView(
    modifier: Modifier = Modifier,
    viewModel: MiniPropertiesSectionUiModel,
    onSeeMoreClick: () -> Unit,
    onPropertyClick: (position: Int, item: PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
    recommenderPosition: String,
    onAlertClick: () -> Unit = {},
) {
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
            modifier = Modifier
                .height(24.dp)
        )
        // A Loading model shows the title without the alert slot; a Loaded model fills the slot,
        // and the slot content appears only when isAlertEnabled is true.
        when (viewModel) {
            is MiniPropertiesSectionUiModel.Loading -> {
                MiniPropertiesSectionTitle(viewModel.title)
            }

            is MiniPropertiesSectionUiModel.Loaded -> {
                MiniPropertiesSectionTitle(viewModel.title) {
                    if (viewModel.isAlertEnabled)
                        // Crossfade switches between a spinner and the bell button whenever
                        // isAlertLoading changes, so the button cannot be tapped while the alert
                        // request is in progress.
                        Crossfade(
                            targetState = viewModel.isAlertLoading,
                            label = "Alert button loading anim"
                        ) { isLoading ->
                            if (isLoading)
                                // At 40dp with 8dp padding, the spinner takes up a fixed 40dp box.
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(40.dp)
                                        .padding(8.dp),
                                    strokeWidth = 3.dp
                                )
                            else
                                LantevexButtons.CompactOnlyIconButton(
                                    icon = R.drawable.ic_alarm_bell_anim_idle,
                                    contentDescription = "Crear alerta",
                                    onClick = onAlertClick,
                                )
                        }
                }
            }
        }
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        // The subtitle follows the same Loading/Loaded split as the title, with a skeleton shown
        // in place of text while loading.
        when (viewModel) {
            is MiniPropertiesSectionUiModel.Loading -> {
                MiniPropertiesSectionSubtitleSkeleton()
            }

            is MiniPropertiesSectionUiModel.Loaded -> {
                MiniPropertiesSectionSubtitle(viewModel.subtitle)
            }
        }
        Spacer(
            modifier = Modifier
                .height(24.dp)
        )
        // The whole model is passed on so the row can decide for itself between placeholder cards
        // and real items.
        MiniPropertiesLazyRow(
            modifier = modifier,
            model = viewModel,
            onPropertyClick = onPropertyClick,
            onPropertyActionClick = onPropertyActionClick,
            recommenderPosition = recommenderPosition
        )
        Spacer(
            modifier = Modifier
                .height(24.dp)
        )
        // The see-more button needs both a Loaded model and showSeeMoreButton, so it never appears
        // while loading; the 24dp spacers around it stay in either case.
        if (viewModel is MiniPropertiesSectionUiModel.Loaded && viewModel.showSeeMoreButton) {
            LantevexButtons.OutlinedLargeButton(
                onClick = onSeeMoreClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.see_more_ads)
            )
        }
        Spacer(
            modifier = Modifier
                .height(24.dp)
        )
    }
}


@Composable
private fun MiniPropertiesLazyRow(
    modifier: Modifier = Modifier,
    model: MiniPropertiesSectionUiModel,
    recommenderPosition: String,
    onPropertyClick: (position: Int, item: PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
) {
    // The 16dp horizontal content padding matches the 16dp padding of the title and subtitle, so
    // the first card lines up with the text above it; the cards are 16dp apart.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        when (model) {
            is MiniPropertiesSectionUiModel.Loading -> {
                // Two placeholder cards are shown while loading; collapsedSecondaryAttributes is
                // true only for the Loading.New subtype.
                items(2) {
                    MiniPropertiesItemSkeleton(
                        collapsedSecondaryAttributes =
                            model is MiniPropertiesSectionUiModel.Loading.New
                    )
                }
            }

            is MiniPropertiesSectionUiModel.Loaded -> {
                // itemsIndexed supplies the index that is later passed as position to
                // onPropertyClick, so the position is the item's zero-based index in model.items.
                itemsIndexed(model.items) { index, item ->
                    when (item) {
                        is MiniPropertyItemUiModel.New -> {

                            // New items use the shared recommendation card in HorizontalCarousel
                            // mode, with the contact bar built from the item's own contactBar
                            // model.
                            LantevexRecommendationCard(
                                uiModel = item.cardUiModel,
                                isFavorite = item.cardUiModel.isFavorite,
                                mode = RecommendationCardDisplayMode.HorizontalCarousel,
                                contactBar = {
                                    ContactBarComposeComponent(
                                        contactBarPresentationModel = item.contactBar
                                    )
                                },
                                onFavoriteClick = {
                                    val action = PropertyAction.Favorite(
                                        action = if (item.iconFavorite.isSelected) {
                                            // The action depends on the icon's current selection
                                            // state: a selected icon produces Remove, an
                                            // unselected one produces Add. Both favoriteIcon and
                                            // favoriteIconPresentationModel get
                                            // recommenderPosition attached before dispatch.
                                            PropertyAction.Favorite.Action.Remove
                                        } else {
                                            PropertyAction.Favorite.Action.Add
                                        },
                                        favoriteIcon = item.iconFavorite.addPosition(
                                            position = recommenderPosition
                                        ),
                                        favoriteIconPresentationModel = FavoriteIconPresentationModel.addTrackingPosition(
                                            model = item.favoriteIconPresentationModel,
                                            position = recommenderPosition
                                        )
                                    )
                                    onPropertyActionClick(action)
                                },
                                onShareClick = {
                                    item.iconShare?.let {
                                        // A share action is sent only when iconShare is non-null;
                                        // if it is null, tapping share does nothing.
                                        val action = PropertyAction.Share(it)
                                        onPropertyActionClick(action)
                                    }
                                },
                                onCardClick = {
                                    onPropertyClick(index, item.key)
                                }
                            )
                        }
                        is MiniPropertyItemUiModel.Old -> {
                            // clip runs before clickable, so the click ripple is also bounded by
                            // the 16dp rounded corners.
                            MiniPropertiesItemView(
                                modifier = modifier
                                    .clip(RoundedCornerShape(16.dp))
                                    .clickable {
                                        // Old items report taps through the same
                                        // onPropertyClick(index, key) path as New cards, so the
                                        // caller cannot tell the two item kinds apart by their
                                        // click events.
                                        onPropertyClick(index, item.key)
                                    },
                                property = item,
                                onPropertyActionClick = onPropertyActionClick,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MiniPropertiesSectionSubtitle(text: String) {
    // The subtitle uses the same 16dp side padding and colorOnBackground as the title, at the
    // smaller typography style.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = RETheme.colors.colorOnBackground,
        overflow = TextOverflow.Ellipsis,
        style = RETheme.typography.small,
    )
}
