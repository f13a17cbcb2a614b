/*
 * Renders a home-screen section for a latest search: a header with a "see more" button, a
 * subtitle, and a horizontally scrolling row of property cards. NewHomeLatestSearchComponent turns
 * each entry of LatestSearchViewModel.items into a PropertyItemComponent card. Each card shows a
 * photo, the price, info and location, then an action bar built from ActionComponent and
 * ActionDivider. These composables hold no state of their own and report every tap upward through
 * callbacks: card taps carry the item index and key, and action taps carry a PropertyAction. The
 * favorite icon only changes when recomposition supplies a model whose iconFavorite reports a
 * different selection.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.Spacer
import com.zalsafen.lantevex.base.ui.compose.lantevexTypography
import com.zalsafen.lantevex.base.ui.compose.view.components.LantevexButtons
import com.zalsafen.lantevex.base.ui.imageProvider.coil.CustomRequestOptions
import com.zalsafen.lantevex.base.ui.imageProvider.coil.applyCoilRequestOptions
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.home.view.model.LatestSearchPropertyItemViewModel
import com.zalsafen.lantevex.home.view.model.LatestSearchViewModel
import com.zalsafen.lantevex.home.view.model.PropertyAction
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

/**
 * Card with a fixed width of 256dp. The caller's modifier is applied before the width, so a clip
 * or click it supplies covers the whole card.
 */
@Composable
internal fun PropertyItemComponent(
    model: LatestSearchPropertyItemViewModel,
    onPropertyActionClick: (PropertyAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .width(256.dp)
    ) {
        // Coil loads the photo and applies 16dp rounded corners through the request options. Crop
        // fills the full-width 120dp box, trimming the edges of images with a different aspect
        // ratio.
        Image(
            painter = rememberImagePainter(
                data = model.photo,
                builder = {
                    applyCoilRequestOptions(CustomRequestOptions(cornerRadius = 16.dp))
                }
            ),
            contentDescription = stringResource(id = com.zalsafen.lantevex.baseui.R.string.ImageRowList),
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            contentScale = ContentScale.Crop,
        )
        Spacer(size = 8.dp)
        // Price and periodicity have no spacer between them, so any visible gap must come from the
        // strings themselves.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = model.price,
                color = LantevexTheme.colors.colorOnBackground,
                style = lantevexTypography.title2,
            )
            Text(
                text = model.pricePeriodicity,
                color = LantevexTheme.colors.colorOnBackground,
                style = lantevexTypography.subhead,
            )
        }
        Spacer(size = 8.dp)
        // Info and location are limited to one line with an ellipsis, so long text cannot make the
        // card taller.
        Text(
            text = model.info,
            color = LantevexTheme.colors.colorOnSurface,
            style = lantevexTypography.small,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(size = 8.dp)
        Text(
            text = model.location,
            color = LantevexTheme.colors.colorOnSurface,
            style = lantevexTypography.small,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(size = 8.dp)
        // The bar is fixed at 40dp tall, the same as each ActionComponent touch box, so the icons
        // and dividers share one row height.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.height(40.dp)
        ) {
            // Call and message both receive the same model.contactBar, so the handler tells the
            // two apart only by the PropertyAction subtype.
            ActionComponent(
                imageRes = R.drawable.ic_icons_bold_phone_small,
                contentDescription = stringResource(id = R.string.ad_detail_contact_phone_call_button),
                onClick = { onPropertyActionClick(PropertyAction.Call(model.contactBar)) }
            )
            ActionDivider()
            ActionComponent(
                imageRes = R.drawable.ic_email_action_unread,
                contentDescription = stringResource(id = R.string.ad_detail_contact_submit_button),
                onClick = { onPropertyActionClick(PropertyAction.SendMessage(model.contactBar)) }
            )
            ActionDivider()
            // The action is chosen from the selection at tap time: selected gives Remove, anything
            // else gives Add. For example, an item that is not a favorite sends Favorite(Add,
            // iconFavorite). The button does not flip isFavorite itself.
            LantevexButtons.FavoriteIconButton(
                isFavorite = model.iconFavorite.isSelected(),
                onClick = {
                    val action: PropertyAction.Favorite.Action = if (model.iconFavorite.isSelected()) {
                        PropertyAction.Favorite.Action.Remove
                    } else {
                        PropertyAction.Favorite.Action.Add
                    }
                    onPropertyActionClick(PropertyAction.Favorite(action, model.iconFavorite))
                }
            )
        }
    }
}

/**
 * Square 40dp tap target with a centered 24dp icon tinted by tintColor. Every call in this file
 * keeps the default scale and alpha of 1.
 */
@Composable
private fun ActionComponent(
    onClick: () -> Unit,
    contentDescription: String,
    imageRes: Int,
    tintColor: Color = LantevexTheme.colors.colorPrimary,
    scale: Float = 1f,
    alpha: Float = 1f
) {
    // Clip comes before clickable, so the press ripple is cut to the 8dp rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .size(40.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) on the image overrides the box's TopStart content alignment.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = contentDescription,
            modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp)
                .alpha(alpha)
                .scale(scale),
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(color = tintColor)
        )
    }
}

/**
 * Public entry point for the section. onPropertyClick receives the item's position in
 * viewModel.items and its key. onPropertyActionClick is passed unchanged to every card.
 */
@Composable
fun NewHomeLatestSearchComponent(
    viewModel: LatestSearchViewModel,
    onSeeMoreClick: () -> Unit,
    onPropertyClick: (Int, PropertyKeyViewModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Divider(
            thickness = 1.dp,
            color = LantevexTheme.colors.colorSeparation1,
        )
        Spacer(size = 24.dp)
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Text(
                text = stringResource(id = com.zalsafen.lantevex.home.R.string.home_benefits_latest_search),
                color = LantevexTheme.colors.colorOnBackground,
                style = lantevexTypography.title2,
            )
            // Fully qualified to reach the foundation Spacer, because the name Spacer is imported
            // from the base UI helper that takes a size. weight(1f) takes up the leftover width
            // and pushes the button to the row's end.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))
            LantevexButtons.OutlinedSmallButton(
                text = stringResource(id = R.string.see_more),
                onClick = onSeeMoreClick
            )
        }
        Spacer(size = 8.dp)
        // Overflow is set but maxLines is not, so the title wraps freely and an ellipsis appears
        // only when its height is constrained.
        Text(
            text = viewModel.title,
            color = LantevexTheme.colors.colorOnBackground,
            style = lantevexTypography.small,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(size = 24.dp)
        // LazyRow composes only the cards in view. The horizontal content padding insets the first
        // and last cards by 16dp while cards scrolled past still reach the screen edges.
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
            // The Row wrapper plus a trailing 16dp spacer creates the gap between cards. The last
            // card also gets one, which adds to the end padding.
            itemsIndexed(viewModel.items) { index, item ->
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The 16dp clip keeps the card's click ripple in line with the photo's corner
                    // radius. The action buttons inside have their own clickable, so taps on them
                    // go to their action and not to onPropertyClick.
                    PropertyItemComponent(
                        model = item, onPropertyActionClick = onPropertyActionClick,
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .clickable(
                                onClick = { onPropertyClick.invoke(index, item.key) }
                            )
                    )
                    Spacer(size = 16.dp)
                }
            }
        }
        Spacer(size = 24.dp)
    }
}

/**
 * The RowScope receiver is needed for align(CenterVertically), which centers this 16dp-tall
 * divider in the 40dp action bar. Padding comes before width, so 8dp gaps sit on each side of a
 * 1dp line.
 */
@Composable
private fun RowScope.ActionDivider() {
    Divider(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .height(16.dp)
            .padding(horizontal = 8.dp)
            .width(1.dp),
        color = LantevexTheme.colors.colorSeparation1,
    )
}
