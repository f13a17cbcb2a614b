/*
 * Renders one compact property card: a cropped photo, the price with its periodicity, one-line
 * info and location, then a bar with contact controls and a favourite toggle. Every shown value is
 * read from the MiniPropertyItemUiModel.Old passed in, and the card keeps no state of its own. A
 * favourite tap becomes a PropertyAction.Favorite handed to onPropertyActionClick, so the caller
 * must supply an updated model for the icon to change.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.home.view.model.MiniPropertyItemUiModel
import com.zalsafen.lantevex.home.view.model.PropertyAction

@Composable
fun MiniPropertiesItemView(
    modifier: Modifier = Modifier,
    property: MiniPropertyItemUiModel.Old,
    onPropertyActionClick: (PropertyAction) -> Unit
) {
    // The fixed 256dp width bounds every child, so the image's fillMaxWidth resolves to 256dp and
    // long text lines are cut at that width.
    Column(
        modifier = modifier.width(256.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Crop scales the photo to cover the whole 256 by 120dp box, then clip rounds its corners
        // by 16dp.
        Image(
            painter = rememberAsyncImagePainter(property.photo),
            contentDescription = stringResource(R.string.ImageRowList),
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(size = 8.dp)
        // Price and periodicity sit side by side with no gap and are top-aligned, so the two type
        // styles share a top edge.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = property.price,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title2
            )
            Text(
                text = property.pricePeriodicity,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.subhead
            )

        }
        Spacer(size = 8.dp)
        // Info and location are each held to one line and end in an ellipsis when they overflow.
        Text(
            text = property.info,
            color = RETheme.colors.colorOnSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.small
        )
        Spacer(size = 8.dp)
        Text(
            text = property.location,
            color = RETheme.colors.colorOnSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.small
        )
        Spacer(size = 8.dp)
        // The bar is fixed at 40dp tall, and the divider centres itself within that height.
        Row(
            modifier = Modifier.height(40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ContactBarComposeComponent(
                contactBarPresentationModel = property.contactBar
            )
            ActionDivider()
            LantevexFavoriteIcon(
                isChecked = property.iconFavorite.isSelected,
                onClick = {
                    val favoriteProperty = PropertyAction.Favorite(
                        action = if (property.iconFavorite.isSelected) {
                            PropertyAction.Favorite.Action.Remove
                        } else {
                            PropertyAction.Favorite.Action.Add
                        },
                        favoriteIcon = property.iconFavorite,
                        favoriteIconPresentationModel = property.favoriteIconPresentationModel
                    )
                    onPropertyActionClick(favoriteProperty)
                }
            )
        }
    }
}

/**
 * Because the horizontal padding comes before the 1dp width, the divider takes 17dp of row width
 * (8 + 1 + 8).
 */
@Composable
private fun RowScope.ActionDivider() {
    Divider(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .height(16.dp)
            .padding(horizontal = 8.dp)
            .width(1.dp),
        color = RETheme.colors.colorOutline
    )
}
