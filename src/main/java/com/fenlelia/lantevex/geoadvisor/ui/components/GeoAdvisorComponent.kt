/*
 * Builds one vertical Compose column of sections from a single GeoAdvisorUiModel. The header
 * always appears, and every other section shows only when its part of the model is present. User
 * actions are not handled here: they go up through the callbacks passed to GeoAdvisorComponent,
 * mostly unchanged. The only state kept is local UI state: the description's expanded flag, the ad
 * tab with its list scroll position, and the map chip selection. Most sections after the price
 * block are set apart by a 24 dp gap, a divider and another 24 dp gap. A preview at the end
 * renders a sample model in light and dark themes.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter

import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorAdsTab
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorAdsUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorGalleryUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorHeaderUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorMiniPropertyUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorNeighborhoodUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorNeighborhoodsUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorPriceUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingHeaderUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.PropertyAction
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Entry point. It stacks the sections in a fixed order and forwards the callbacks. The only change
 * is to onNeighborhoodPressed, which is wrapped so null ids are dropped. It holds no state itself.
 * The Column has no scroll modifier of its own, so any scrolling has to come from the modifier the
 * caller passes in.
 */
@Composable
@Suppress("LongMethod")
fun GeoAdvisorComponent(
    model: GeoAdvisorUiModel,
    onImagePressed: (images: List<String>) -> Unit,
    onStreetViewPressed: (url: String) -> Unit,
    onShowSalePressed: (() -> Unit)?,
    onShowRentPressed: () -> Unit,
    onShowReviewsPressed: () -> Unit,
    onNeighborhoodPressed: (id: String) -> Unit,
    onOpenMapPressed: (chipIndex: Int) -> Unit,
    onServiceMapPressed: (service: GeoAdvisorServiceMapChip) -> Unit,
    onRatePressed: (id: String, rating: Int) -> Unit,
    onSeeMoreRatesPressed: () -> Unit,
    onPropertyClick: (propertyKey: PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (action: PropertyAction) -> Unit,
    onRecommendedTabClick: (tab: GeoAdvisorAdsTab) -> Unit,
    onShowAdsClick: (tab: GeoAdvisorAdsTab) -> Unit,
    reviewsBringIntoViewRequester: BringIntoViewRequester,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.background(RETheme.colors.colorSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(16.dp)
        GeoAdvisorHeader(
            model = model.header,
            onShowReviewsPressed = onShowReviewsPressed,
            onRatePressed = onRatePressed,
            modifier = Modifier
                .padding(horizontal = 16.dp),
        )
        // GeoAdvisorGallery reads images[0] without a check, so this guard is what stops an empty
        // images list from throwing there.
        if (model.gallery.images.isNotEmpty()) {
            Spacer(24.dp)
            GeoAdvisorGallery(
                model = model.gallery,
                onImagePressed = onImagePressed,
                onStreetViewPressed = onStreetViewPressed,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
            )
        }
        // Price gets no divider before it, so it sits visually with the header and gallery.
        // onShowSalePressed may be null and is passed through as it is.
        if (model.price != null) {
            Spacer(16.dp)
            GeoAdvisorPriceComponent(
                model = model.price,
                onBuyClick = onShowSalePressed,
                onRentClick = onShowRentPressed,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        // The whole map block, including its divider, is skipped when minimapServices is null.
        model.minimapServices?.let {
            Spacer(24.dp)
            GeoAdvisorDivider()
            Spacer(24.dp)
            // A title that is empty or only whitespace hides the heading, but the map below still
            // renders.
            if (!it.title.isBlank()) {
                Text(
                    text = it.title,
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.title3,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                )
            }
            // The state is keyed on the chip list, so it survives recompositions with an equal
            // list. When a different list arrives, the selection resets to its first chip. An
            // empty list gives getOrNull(0) = null, so the state starts with nothing selected.
            val chipGroupState = remember(it.mapServices.chips) {
                SingleSelectionChipGroupState(it.mapServices.chips.getOrNull(0))
            }
            // The padding is applied before fillMaxWidth, and aspectRatio(1f) then makes the map
            // square. For example, a 360 dp wide screen gives a 328 x 328 dp map after the 16 dp
            // margin on each side. The clip comes last, so the rounded corners apply to the map
            // content.
            GeoAdvisorServicesMapWithChipsComponent(
                model = it.mapServices,
                onOpenMapPressed = onOpenMapPressed,
                chipSelectorState = chipGroupState,
                onServiceMapPressed = onServiceMapPressed,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp)),
            )
        }
        if (model.rating != null) {
            Spacer(24.dp)
            GeoAdvisorDivider()
            Spacer(24.dp)
            // This is the only place the requester is attached, so it points at the rating
            // section. When rating is null, nothing is attached to it.
            GeoAdvisorRatingComponent(
                model = model.rating,
                onSeeMorePressed = onSeeMoreRatesPressed,
                onRatePressed = onRatePressed,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .bringIntoViewRequester(reviewsBringIntoViewRequester),
            )
        }
        // Ads need both a non-null model and isNotEmpty to show. The divider is drawn only
        // together with them, so an empty ad block leaves no extra separator.
        model.ads?.let { geoAdvisorAdsUiModel ->
            if (geoAdvisorAdsUiModel.isNotEmpty) {
                Spacer(24.dp)
                GeoAdvisorDivider()
                Spacer(24.dp)
                GeoAdvisorAdsComponent(
                    model = geoAdvisorAdsUiModel,
                    onPropertyClick = onPropertyClick,
                    onPropertyActionClick = onPropertyActionClick,
                    onRecommendedTabClick = onRecommendedTabClick,
                    onShowAdsClick = onShowAdsClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }
        }
        if (model.neighborhoods != null) {
            Spacer(24.dp)
            GeoAdvisorDivider()
            Spacer(24.dp)
            GeoAdvisorNeighborhoodsComponent(
                model = model.neighborhoods,
                onNeighborhoodPressed = { it?.let(onNeighborhoodPressed) },
            )
        }
        Spacer(16.dp)
    }
}

/**
 * Always shows the styled lead text, then hands off to SeeMoreSeeLess, which adds the plain
 * description below it only while expanded. The expanded flag belongs to the caller; this function
 * only reports the taps.
 */
@Composable
private fun Description(
    text: AnnotatedString,
    description: String,
    expanded: Boolean,
    onSeeMore: () -> Unit,
    onSeeLess: () -> Unit,
) {
    Text(
        text = text,
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body,
    )
    SeeMoreSeeLess(expanded, description, onSeeMore, onSeeLess)
}

/**
 * Has two layouts that never appear together. When expanded, it shows the text followed by a
 * see-less link. When collapsed, it shows only a see-more link, and the text is not in the tree at
 * all. Each link's Box has a 28 dp minimum height to make the tap area bigger. The clip comes
 * before clickable so the press ripple keeps the rounded corners.
 */
@Composable
private fun SeeMoreSeeLess(
    expanded: Boolean,
    text: String,
    onSeeMore: () -> Unit,
    onSeeLess: () -> Unit,
) {
    if (expanded) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = text,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .sizeIn(minHeight = 28.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .clickable {
                        onSeeLess()
                    },
            ) {
                Text(
                    text = stringResource(R.string.General_Information_seeLess),
                    color = RETheme.colors.colorPrimary,
                    textAlign = TextAlign.Center,
                    style = RETheme.typography.link2,
                )
            }
        }
    } else {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .sizeIn(minHeight = 28.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .clickable {
                        onSeeMore()
                    },
            ) {
                Text(
                    text = stringResource(R.string.home_see_more_button_title),
                    color = RETheme.colors.colorPrimary,
                    textAlign = TextAlign.Center,
                    style = RETheme.typography.link2,
                )
            }
        }
    }
}

/**
 * The expanded flag is held with remember, not rememberSaveable. So it resets to collapsed when
 * the header leaves composition or the activity is recreated.
 */
@Composable
private fun GeoAdvisorHeader(
    model: GeoAdvisorHeaderUiModel,
    onShowReviewsPressed: () -> Unit,
    onRatePressed: (id: String, rating: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = model.title,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title2,
        )
        Spacer(8.dp)
        // The rating row and its trailing 8 dp gap appear together. Without a rating, the
        // description comes straight after the title's 8 dp gap.
        if (model.rating != null) {
            GeoAdvisorRatingHeaderComponent(
                model = model.rating,
                onShowReviewsPressed = onShowReviewsPressed,
                onRatePressed = onRatePressed,
            )
            Spacer(8.dp)
        }
        Description(
            text = model.description,
            description = model.description2,
            expanded = expanded,
            onSeeMore = { expanded = true },
            onSeeLess = { expanded = false },
        )
        Spacer(24.dp)
        // Padding is zero because this Column already gets 16 dp from the modifier
        // GeoAdvisorComponent passes in. The default 16 dp would indent the line twice.
        GeoAdvisorDivider(horizontalPadding = 0.dp)
        Spacer(24.dp)
        // Uses the same onRatePressed that the rating header receives, with the header's
        // combinedLocations as the id and 0 as the rating value.
        LantevexButtons.OutlinedLargeButton(
            onClick = { onRatePressed(model.combinedLocations, 0) },
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.ic_star_outline,
            text = stringResource(R.string.geoadvidor_rate_your_neighborhood),
        )
    }
}

/**
 * Precondition: images must not be empty, because images[0] is read directly. Shows one large
 * photo that can be tapped. When streetViewUrl is not null, it also adds a row of two equal tiles:
 * one opens that URL, the other opens the gallery. Both the large photo and the gallery tile pass
 * galleryImages, not images, to onImagePressed.
 */
@Composable
private fun GeoAdvisorGallery(
    model: GeoAdvisorGalleryUiModel,
    onImagePressed: (List<String>) -> Unit,
    onStreetViewPressed: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val firstImage = model.images[0]
    // Missing images fall back to the one before. With one image, all three slots show it. With
    // two, the third slot repeats the second.
    val secondImage = model.images.getOrNull(1) ?: firstImage
    val thirdImage = model.images.getOrNull(2) ?: secondImage
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        AsyncImage(
            model = firstImage,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .aspectRatio(PHOTOS_ASPECT_RATIO)
                .clip(RoundedCornerShape(8.dp))
                .clickable { onImagePressed(model.galleryImages) },
        )

        // Any non-null URL, including an empty string, shows the row. Only null hides it.
        model.streetViewUrl?.let { streetViewUrl ->
            Spacer(16.dp)
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Both tiles have weight(1f) and a 16 dp spacer sits between them, so they split
                // the width evenly. A 328 dp row gives two 156 dp tiles.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onStreetViewPressed(streetViewUrl) },
                ) {
                    // The street view tile's thumbnail is the second entry from images; nothing is
                    // loaded from streetViewUrl for it.
                    AsyncImage(
                        model = secondImage,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .aspectRatio(PHOTOS_ASPECT_RATIO)
                            .clip(RoundedCornerShape(8.dp)),
                    )
                    Text(
                        text = stringResource(R.string.geoadvisor_streetview_title),
                        color = RETheme.colors.colorOnBackground,
                        style = RETheme.typography.subhead,
                    )
                    Text(
                        text = stringResource(R.string.geoadvisor_streetview_description),
                        color = RETheme.colors.colorOnBackground,
                        style = RETheme.typography.small,
                    )
                }
                Spacer(16.dp)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onImagePressed(model.galleryImages) },
                ) {
                    AsyncImage(
                        model = thirdImage,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .aspectRatio(PHOTOS_ASPECT_RATIO)
                            .clip(RoundedCornerShape(8.dp)),
                    )
                    Text(
                        text = stringResource(R.string.geoadvisor_photogallery_title),
                        color = RETheme.colors.colorOnBackground,
                        style = RETheme.typography.subhead,
                    )
                    Text(
                        text = stringResource(R.string.geoadvisor_photogallery_description),
                        color = RETheme.colors.colorOnBackground,
                        style = RETheme.typography.small,
                    )
                }
            }
        }
    }
}

/**
 * Draws a 1 dp rule in the outline colour. The default 16 dp inset matches the horizontal padding
 * of the sections, so dividers line up with the edges of the content.
 */
@Composable
private fun GeoAdvisorDivider(horizontalPadding: Dp = 16.dp) {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = horizontalPadding),
        thickness = 1.dp,
        color = RETheme.colors.colorOutline,
    )
}

/**
 * Has no layout of its own. The title, tabs, carousel and button go straight into the caller's
 * Column, and the modifier parameter applies only to the title text. The selected tab starts at
 * Sale and is remembered here. It decides whether saleAds or rentAds fills the LazyRow, and it is
 * also the tab handed to onShowAdsClick.
 */
@Composable
private fun GeoAdvisorAdsComponent(
    model: GeoAdvisorAdsUiModel,
    modifier: Modifier = Modifier,
    onPropertyClick: (propertyKey: PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (action: PropertyAction) -> Unit,
    onRecommendedTabClick: (tab: GeoAdvisorAdsTab) -> Unit,
    onShowAdsClick: (tab: GeoAdvisorAdsTab) -> Unit,
) {
    val listState = rememberLazyListState()
    var tab by remember { mutableStateOf(GeoAdvisorAdsTab.Sale) }
    // The when over the enum must cover every entry, so a new tab must also choose its list here
    // or the code won't compile.
    val items = when (tab) {
        GeoAdvisorAdsTab.Sale -> model.saleAds
        GeoAdvisorAdsTab.Rent -> model.rentAds
    }
    // Runs on the first composition and again each time the tab changes. It scrolls the carousel
    // back to item 0 and waits for that animation before reporting the tab, so the callback also
    // fires once with Sale when the section first appears. If the tab changes while the animation
    // is still running, the old effect is cancelled and that earlier tab is never reported.
    // Tapping the tab that is already selected leaves the key unchanged, so nothing reruns.
    LaunchedEffect(tab) {
        listState.animateScrollToItem(0)
        onRecommendedTabClick(tab)
    }

    Text(
        text = model.title,
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.title3,
        modifier = modifier,
    )
    Spacer(16.dp)

    GeoAdvisorAdsTabs(
        selectedTab = tab,
        onTabSelected = { tab = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    )
    Spacer(16.dp)
    LazyRow(
        state = listState,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // The caller's onPropertyClick is attached to the whole card through its modifier and
        // passes that item's key.
        itemsIndexed(items) { _, item ->
            GeoAdvisorMiniPropertyItem(
                modifier = Modifier.clickable { onPropertyClick(item.key) },
                model = item,
                onPropertyActionClick = onPropertyActionClick,
            )
        }
    }
    Spacer(24.dp)
    // Reads the tab at the moment of the tap, so the button always follows the current selection.
    LantevexButtons.FilledLargeButton(
        onClick = { onShowAdsClick(tab) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = model.buttonText,
    )
}

/**
 * Makes one equal-width column for each GeoAdvisorAdsTab entry, in declaration order. The selected
 * entry gets the primary colour, the smallSubhead style and a 2 dp primary underline. The others
 * get the surface text colour, the small style and a 1 dp outline line. Labels come from an
 * exhaustive when, so a new entry needs a label here before the code compiles.
 */
@Composable
private fun GeoAdvisorAdsTabs(
    selectedTab: GeoAdvisorAdsTab,
    modifier: Modifier = Modifier,
    onTabSelected: (tab: GeoAdvisorAdsTab) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        GeoAdvisorAdsTab.entries.forEach { value ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .weight(1f)
                    .clickable { onTabSelected(value) },
            ) {
                Text(
                    text = when (value) {
                        GeoAdvisorAdsTab.Sale -> "Inmuebles a la venta"
                        GeoAdvisorAdsTab.Rent -> "Inmuebles en alquiler"
                    },
                    color = if (selectedTab == value) RETheme.colors.colorPrimary else RETheme.colors.colorOnSurface,
                    textAlign = TextAlign.Center,
                    style = if (selectedTab == value) RETheme.typography.smallSubhead else RETheme.typography.small,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 12.dp),
                )

                HorizontalDivider(
                    thickness = if (selectedTab == value) 2.dp else 1.dp,
                    color = if (selectedTab == value) RETheme.colors.colorPrimary else RETheme.colors.colorOutline,
                )
            }
        }
    }
}

/**
 * Takes the RowScope explicitly because align(Alignment.CenterVertically) exists only inside a
 * Row's scope. The earlier height(16.dp) fixes the rule's height, and the later width(1.dp) sets
 * its width inside the 8 dp side padding. HorizontalDivider's own height from its thickness cannot
 * shrink it, so the result is a vertical 1 x 16 dp line.
 */
@Composable
private fun ActionDivider(scope: RowScope) {
    HorizontalDivider(
        modifier = with(scope) {
            Modifier
                .align(Alignment.CenterVertically)
                .height(16.dp)
                .padding(horizontal = 8.dp)
                .width(1.dp)
        },
        color = RETheme.colors.colorOutline,
    )
}

/**
 * Draws a card 256 dp wide. The caller's modifier, which carries the click in
 * GeoAdvisorAdsComponent, is applied before that width. Info and location are cut to one line with
 * an ellipsis, so long text cannot make those rows taller.
 */
@Composable
private fun GeoAdvisorMiniPropertyItem(
    modifier: Modifier = Modifier,
    model: GeoAdvisorMiniPropertyUiModel,
    onPropertyActionClick: (action: PropertyAction) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier.width(256.dp),
    ) {
        Image(
            painter = rememberAsyncImagePainter(model.photo),
            contentDescription = stringResource(com.zalsafen.lantevex.baseui.R.string.ImageRowList),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(RoundedCornerShape(16.dp)),
        )
        Spacer(8.dp)
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = model.price,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title2,
            )
            Text(
                text = model.pricePeriodicity,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.subhead,
            )
        }
        Spacer(8.dp)
        Text(
            text = model.info,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.small,
        )
        Spacer(8.dp)
        Text(
            text = model.location,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.small,
        )
        Spacer(8.dp)
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .height(40.dp),
        ) {
            // The contact bar, a short vertical divider and the favourite icon share one row fixed
            // at 40 dp high.
            ContactBarComposeComponent(contactBarPresentationModel = model.contactBar)
            ActionDivider(this)
            // The checked state comes only from model.iconFavorite. A tap sends Remove when it is
            // selected and Add otherwise, along with the current icon model. The icon changes only
            // after the caller supplies an updated model.
            LantevexFavoriteIcon(
                isChecked = model.iconFavorite.isSelected,
                onClick = {
                    onPropertyActionClick(
                        PropertyAction.Favorite(
                            action = when {
                                model.iconFavorite.isSelected -> PropertyAction.Favorite.Action.Remove
                                else -> PropertyAction.Favorite.Action.Add
                            },
                            favoriteIcon = model.iconFavorite,
                        ),
                    )
                },

                )
        }
    }
}

/**
 * aspectRatio reads this as width over height for each gallery image. So a 328 dp wide photo is
 * about 183 dp tall, and each 156 dp tile is about 87 dp tall.
 */
private const val PHOTOS_ASPECT_RATIO = 1.7923497f

/**
 * Renders a sample model in light and dark themes. ads and minimapServices are null, so those
 * sections are skipped. streetViewUrl is an empty string rather than null, so the street view row
 * appears. galleryImages is empty, so any photo tap passes an empty list.
 */
@PreviewLightDark
@Composable
fun PreviewDetailGeoAdvisor() {
    // Only the second sentence is bold, which shows that the header's AnnotatedString description
    // keeps its span styles.
    val headerDescription = buildAnnotatedString {
        append("Tanto si quieres comprar, alquilar o invertir en un inmueble, es importante ")
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append("conocer en profundidad el barrio para saber si es adecuado para ti.")
        }
    }
    val previewModel = GeoAdvisorUiModel(
        header = GeoAdvisorHeaderUiModel(
            title = "Vivir en El Carmelo",
            description = headerDescription,
            description2 = "En Lantevex tenemos los precios medios e información sobre los servicios del barrio El Carmelo para ayudarte a tomar la mejor decisión posible.",
            rating = GeoAdvisorRatingHeaderUiModel(
                rating = GeoAdvisorRatingHeaderUiModel.Rating(
                    text = "4,6",
                    value = 4.6f,
                ),
                reviewCount = 23,
                combinedLocations = "",
            ),
            combinedLocations = "",
        ),
        gallery = GeoAdvisorGalleryUiModel(
            images = listOf(
                "https://picsum.photos/600/400",
                "https://picsum.photos/600/401",
                "https://picsum.photos/600/402",
            ),
            galleryImages = emptyList(),
            streetViewUrl = "",
        ),
        price = GeoAdvisorPriceUiModel(
            buyPrice = "140.000 €",
            buyCount = "493",
            rentPrice = "740 €",
            rentCount = "1.103",
        ),
        minimapServices = null,
        rating = GeoAdvisorRatingUiModel(
            title = "Qué opina la gente que vive en El Poblenou",
            rating = 4.9f,
            ratingText = "4,90 / 5,00",
            ratingsCount = 23,
            info = emptyList(),
            combinedLocations = "",
        ),
        ads = null,
        neighborhoods = GeoAdvisorNeighborhoodsUiModel(
            title = "Barrios cercanos a El Carmelo",
            items = listOf(
                GeoAdvisorNeighborhoodUiModel(
                    photoUrl = "https://picsum.photos/200/300",
                    title = "123sad",
                    priceTitle = "Precio medio para un inmueble de 80m²",
                    priceSubtitle = "123.500 € - 900 € al mes",
                    sellCount = 1,
                    rentCount = 2,
                    combinedLocations = "",
                ),
            ),
        ),
        services = GeoAdvisorServicesUiModel(
            title = "Explora los servicios de El Poblenou",
            foodServices = null,
            healthServices = null,
            trainingServices = null,
            transportServices = null,
        ),
    )

    // RETheme wraps the component so the RETheme.colors and RETheme.typography values it reads are
    // provided.
    RETheme {
        GeoAdvisorComponent(
            model = previewModel,
            onImagePressed = {},
            onStreetViewPressed = {},
            onShowSalePressed = {},
            onShowRentPressed = {},
            onShowReviewsPressed = {},
            onNeighborhoodPressed = {},
            onOpenMapPressed = {},
            onServiceMapPressed = {},
            onRatePressed = { _, _ -> },
            onSeeMoreRatesPressed = {},
            onPropertyClick = {},
            onPropertyActionClick = {},
            onRecommendedTabClick = {},
            onShowAdsClick = {},
            reviewsBringIntoViewRequester = BringIntoViewRequester(),
        )
    }
}
