/*
 * Draws one card of the user's property list from a MyPropertyUiModel, and the layout depends on
 * which state subtype the model is. Drafts show only the optional headline and an informative
 * banner. Every other state shows an image pager with a page counter and a state badge, then
 * price, date, title, location, features, optional remove and edit buttons, and a state banner.
 * The main composable passes the banner choice to InformativeBannerByState and the badge style and
 * label to PropertyStateBadge, and both switch on the same subtypes. The divider and the
 * statistics appear below the card for every state, depending on the flags and the data.
 */
package com.zalsafen.lantevex.myproperties.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.zalsafen.lantevex.base.ui.compose.extensions.replaceSpecialCharacters
import com.zalsafen.lantevex.base.ui.compose.view.components.InformativeBannerComposeComponent
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.myproperties.view.ui.component.MyPropertiesStatisticsComponent
import com.zalsafen.lantevex.propertyCard.view.model.Denied
import com.zalsafen.lantevex.propertyCard.view.model.Draft
import com.zalsafen.lantevex.propertyCard.view.model.InReview
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PendingPayment
import com.zalsafen.lantevex.propertyCard.view.model.Published
import com.zalsafen.lantevex.propertyCard.view.model.TimedOut
import com.zalsafen.lantevex.propertyCard.view.model.Unpublished

import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Builds the card in one Column inside a clickable Box. The first `when` splits drafts from every
 * other state. The divider and statistics below that `when` do not depend on state. The callbacks
 * are only forwarded, and no state is kept here except the pager state.
 */
@Composable
fun MyPropertyCardComposeContent(
    myPropertyUiModel: MyPropertyUiModel,
    onClickEdit: () -> Unit,
    onClickRemove: () -> Unit,
    onClickProperty: () -> Unit,
    onClickNeedUserSupport: () -> Unit,
    modifier: Modifier = Modifier,
    initialPage: Int = 0,
    hideImages: Boolean = false,
    showStatistics: Boolean = false,
    showDivider: Boolean = true
) {
    val context = LocalContext.current
    // The ImageLoader is resolved from Koin, with the current context as its parameter, only when
    // images are shown. With hideImages it stays null, and the later
    // `imageLoader?.preloadRemoteImage` call is skipped by the safe call.
    val imageLoader = if (!hideImages) {
        koinInject<ImageLoader> { parametersOf(context) }
    } else {
        null
    }

    // The page count is never below 1, so the pager still has a page for the placeholder
    // illustration when there is no media. For example, 0 media items give 1 page and 3 media
    // items give 3 pages.
    val sizeImages = if (myPropertyUiModel.property.mediaList.isNotEmpty()) {
        myPropertyUiModel.property.mediaList.size
    } else {
        1
    }
    // The pager state is remembered across recompositions, so initialPage only matters when the
    // state is first created. The pageCount lambda reads sizeImages, which the pager uses as its
    // page count.
    val pagerState = rememberPagerState(
        pageCount = {
            sizeImages
        },
        initialPage = initialPage
    )

    // Only Published cards are drawn fully opaque. Every other state, Unpublished included, is
    // drawn at 0.5 alpha. Drafts never use this value because they skip the pager and the texts.
    val alpha = if (myPropertyUiModel is Published) 1f else 0.5f

    // The test tag, background, top padding and the ripple-less click handler cover the whole
    // card, so a tap on the card calls onClickProperty.
    Box(
        modifier = modifier
            .testTag("my_properties_card")
            .background(RETheme.colors.colorBackground)
            .padding(
                top = 16.dp
            )
            .noRippleClickable {
                onClickProperty()
            },
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The headline is drawn only when it is not empty, so an empty headline adds no
            // 4dp/16dp padding.
            if (myPropertyUiModel.property.headLine.isNotEmpty()) {
                Text(
                    text = myPropertyUiModel.property.headLine,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.title3,
                    modifier = Modifier.padding(top = 4.dp, bottom = 16.dp)
                )
            }

            when (myPropertyUiModel) {
                is Draft -> {
                    // In a draft card the banner link calls onClickProperty rather than
                    // onClickNeedUserSupport.
                    InformativeBannerByState(
                        myPropertyUiModel = myPropertyUiModel,
                        onLinkPressed = onClickProperty
                    )
                }

                else -> {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {

                        // The modifiers round only the top corners, then take the full width.
                        // `aspectRatio(1.6f)` makes the height width divided by 1.6, so a 320dp
                        // wide card gets a 200dp tall pager. The alpha dims every page. With `key
                        // = null`, pages are identified by their index.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 16.dp,
                                        topEnd = 16.dp
                                    )
                                )
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .aspectRatio(1.6f)
                                .alpha(alpha),
                            key = null
                        ) { page ->

                            if (!hideImages && myPropertyUiModel.property.mediaList.isNotEmpty()) {
                                // Indexing by page stays in range here because, when the media
                                // list is not empty, the page count equals its size.
                                val url = myPropertyUiModel.property.mediaList[page]
                                Image(
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    painter = rememberAsyncImagePainter(
                                        model = ImageRequest.Builder(
                                            LocalContext.current
                                        )
                                            .data(url.url)
                                            .apply {
                                                // The apply block only triggers a preload on the
                                                // injected loader as a side effect and does not
                                                // change the builder. It runs each time this page is
                                                // composed.
                                                imageLoader?.preloadRemoteImage(path = url.url)
                                            }
                                            .build(),
                                    ),
                                    contentDescription = stringResource(R.string.ImageRowList),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                // The placeholder is used when images are hidden or there is no
                                // media. With hideImages and 5 media items the pager still has 5
                                // pages, and each one shows this illustration.
                                Image(
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    painter = painterResource(R.drawable.illustration_without_photo),
                                    contentDescription = stringResource(R.string.ImageRowList),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }

                        // The counter appears only for more than one media item, and it does not
                        // check hideImages. currentPage is zero-based, hence the +1: the second of
                        // 4 pages reads "2/4".
                        if (myPropertyUiModel.property.mediaList.size > 1) {
                            LantevexBadge(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .align(Alignment.BottomStart),
                                text = "${pagerState.currentPage + 1}/${myPropertyUiModel.property.mediaList.size}",
                                type = BadgeType.overlay
                            )
                        }

                        // The state badge sits in the top-end corner of the pager box. It lies
                        // outside the pager's alpha modifier, so it keeps full opacity in dimmed
                        // cards.
                        PropertyStateBadge(
                            propertyUiModel = myPropertyUiModel,
                            modifier = Modifier
                                .padding(8.dp)
                                .align(Alignment.TopEnd)
                        )
                    }

                    // The price and the state date share one full-width box. The price is aligned
                    // to the start and the date to the end of the same row.
                    Box(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The price follows the card's alpha.
                        ProvideTextStyle(RETheme.typography.title2) {
                            Text(
                                myPropertyUiModel.property.priceViewModel.priceDescription,
                                Modifier
                                    .align(Alignment.TopStart)
                                    .alpha(alpha),
                            )
                        }

                        // The date is drawn only when it is not empty. It uses a dimmer color and
                        // is limited to one line.
                        if (myPropertyUiModel.property.stateDate.isNotEmpty()) {
                            ProvideTextStyle(RETheme.typography.caption2) {
                                Text(
                                    myPropertyUiModel.property.stateDate,
                                    Modifier.align(Alignment.TopEnd),
                                    color = RETheme.colors.colorOnSurfaceDim3,
                                    maxLines = 1
                                )
                            }
                        }
                    }

                    ProvideTextStyle(RETheme.typography.small) {
                        // The title is always drawn, even when empty, unlike the location below
                        // it. It is cut to one line and dimmed with the card.
                        Text(
                            myPropertyUiModel.property.title,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .alpha(alpha),
                            maxLines = 1
                        )
                    }

                    // The location is shown only when it is not empty. It uses the second dim
                    // color.
                    if (myPropertyUiModel.property.location.isNotEmpty()) {
                        ProvideTextStyle(
                            RETheme.typography.small
                        ) {
                            Text(
                                myPropertyUiModel.property.location,
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .alpha(alpha),
                                color = RETheme.colors.colorOnSurfaceDim2,
                                maxLines = 1
                            )
                        }
                    }

                    ProvideTextStyle(RETheme.typography.small) {
                        // The features text goes through replaceSpecialCharacters before it is
                        // displayed, on one line.
                        Text(
                            myPropertyUiModel.property.features.description.replaceSpecialCharacters(),
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .alpha(alpha),
                            maxLines = 1
                        )
                    }

                    // In-review cards get no remove or edit buttons. Every other non-draft state
                    // shows both, right-aligned.
                    if (myPropertyUiModel !is InReview) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The remove button comes first and edit second, with a 4dp Spacer
                            // after each. The trailing Spacer keeps edit 4dp away from the row's
                            // end edge.
                            LantevexButtons.CompactOnlyIconButton(
                                icon = R.drawable.ic_icons_bold_bin,
                                onClick = { onClickRemove() },
                            )

                            Spacer(4.dp)

                            LantevexButtons.CompactOnlyIconButton(
                                icon = R.drawable.ic_icon_pencil_uikit,
                                onClick = { onClickEdit() },
                            )

                            Spacer(4.dp)
                        }
                    }

                    // A 20dp gap separates the content from the banner. States that do show a
                    // banner add another 20dp after it in InformativeBannerByState.
                    Spacer(20.dp)

                    // For non-draft states the banner link calls onClickNeedUserSupport.
                    // Published, PendingPayment and TimedOut reach the empty else branch, so they
                    // get neither a banner nor its trailing spacer.
                    InformativeBannerByState(
                        myPropertyUiModel = myPropertyUiModel,
                        onLinkPressed = onClickNeedUserSupport
                    )
                }
            }

            // The divider depends only on showDivider, so it is drawn for drafts too.
            if (showDivider) {
                Divider(
                    color = RETheme.colors.colorOutline
                )
            }

            // The statistics component is added only when the list has items. showStatistics is
            // passed through unchanged for that component to interpret.
            if (myPropertyUiModel.property.statistics.isNotEmpty()) {

                MyPropertiesStatisticsComponent(
                    statisticItems = myPropertyUiModel.property.statistics,
                    showStatistics = showStatistics
                )

            }

        }

    }

}

/**
 * Picks the banner texts for a state from the myproperties module's string resources and wires the
 * link to onLinkPressed. Only InReview, Draft, Unpublished and Denied produce a banner, each
 * followed by a 20dp Spacer. Any other state emits nothing.
 */
@Composable
fun InformativeBannerByState(
    myPropertyUiModel: MyPropertyUiModel,
    onLinkPressed: () -> Unit
) {
    when (myPropertyUiModel) {
        is InReview -> {
            InformativeBannerComposeComponent(
                boldText = stringResource(id = com.zalsafen.lantevex.myproperties.R.string.my_properties_card_info_title_in_review),
                text = stringResource(id = com.zalsafen.lantevex.myproperties.R.string.my_properties_card_info_message_in_review),
                linkText = stringResource(id = com.zalsafen.lantevex.myproperties.R.string.my_properties_card_info_link_in_review),
                onLinkClick = onLinkPressed,
            )
            Spacer(20.dp)
        }
        is Draft -> {
            InformativeBannerComposeComponent(
                boldText = stringResource(id = com.zalsafen.lantevex.myproperties.R.string.my_properties_card_info_title_draft),
                text = stringResource(id = com.zalsafen.lantevex.myproperties.R.string.my_properties_card_info_message_draft),
                linkText = stringResource(id = com.zalsafen.lantevex.myproperties.R.string.my_properties_card_info_link_draft),
                onLinkClick = onLinkPressed,
            )
            Spacer(20.dp)
        }

        is Unpublished -> {
            // Unpublished passes only the link callback, so its texts are whatever defaults
            // InformativeBannerComposeComponent declares.
            InformativeBannerComposeComponent(
                onLinkClick = onLinkPressed
            )

            Spacer(20.dp)
        }

        is Denied -> {
            InformativeBannerComposeComponent(
                boldText = stringResource(id = com.zalsafen.lantevex.myproperties.R.string.my_properties_card_info_title_denied),
                text = stringResource(id = com.zalsafen.lantevex.myproperties.R.string.my_properties_card_info_message_denied),
                linkText = stringResource(id = com.zalsafen.lantevex.myproperties.R.string.my_properties_card_info_link_denied),
                onLinkClick = onLinkPressed,
            )
            Spacer(20.dp)
        }

        else -> {}
    }
}

/**
 * Maps each state to a badge type and an uppercased label from the propertycard_ui string
 * resources. The `when` is used as an expression and has no else branch, so the compiler requires
 * a branch for every subtype. Adding a new MyPropertyUiModel subtype therefore means adding a
 * branch here.
 */
@Composable
fun PropertyStateBadge(propertyUiModel: MyPropertyUiModel, modifier: Modifier) {
    val (badge, text) = when (propertyUiModel) {
        is Published -> Pair<BadgeType, String>(BadgeType.novelty, stringResource(id = com.zalsafen.lantevex.propertycard_ui.R.string.my_properties_published).uppercase())
        is Unpublished -> Pair<BadgeType, String>(BadgeType.overlay, stringResource(id = com.zalsafen.lantevex.propertycard_ui.R.string.my_properties_unpublished).uppercase())
        is Draft -> Pair<BadgeType, String>(BadgeType.overlay, "")
        is PendingPayment -> Pair<BadgeType, String>(BadgeType.error, stringResource(id = com.zalsafen.lantevex.propertycard_ui.R.string.my_properties_pending_payment).uppercase())
        is InReview -> Pair<BadgeType, String>(BadgeType.warning, stringResource(id = com.zalsafen.lantevex.propertycard_ui.R.string.my_properties_in_review).uppercase())
        is TimedOut -> Pair<BadgeType, String>(BadgeType.warning, stringResource(id = com.zalsafen.lantevex.propertycard_ui.R.string.my_properties_timed_out).uppercase())
        is Denied -> Pair<BadgeType, String>(BadgeType.overlay, stringResource(id = com.zalsafen.lantevex.propertycard_ui.R.string.my_properties_denied).uppercase())
    }

    // The caller's modifier is applied as given, so the placement (padding and TopEnd alignment in
    // the card) is decided by the caller.
    LantevexBadge(
        modifier = modifier,
        text = text,
        type = badge
    )
}
