/*
 * Renders one property's detail card on the favorites map by turning PropertyItemMapViewModel
 * fields into CardMapDetailComponent arguments. Every tap goes back to the caller, either as the
 * property key or as a PropertyAction. The description mapper is looked up through Koin on each
 * composition.
 */
package com.zalsafen.lantevex.favorites.ui.map.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalsafen.lantevex.base.ui.compose.view.components.CardMapDetailComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.LantevexButtons
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.map.view.compose.model.PropertyAction
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.ui.mapper.PropertyItemCardMapDescriptionMapper
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

import org.koin.java.KoinJavaComponent

/**
 * These inset the card by 16 dp on each side and 4 dp below, with nothing on top.
 */
private const val START_PADDING = 16
private const val END_PADDING = 16
private const val BOTTOM_PADDING = 4
@Composable
fun CardMapDetailComponentScreen(
    propertyItemMapViewModel: PropertyItemMapViewModel,
    onPropertyClick: (PropertyKeyViewModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit
) {
    // This is resolved from Koin's global container rather than passed in, so a
    // PropertyItemCardMapDescriptionMapper must be registered before this composable runs.
    val mapper: PropertyItemCardMapDescriptionMapper =
        KoinJavaComponent.get(PropertyItemCardMapDescriptionMapper::class.java)
    // Only image entries reach the card's gallery, and other MediaUrl kinds are filtered out.
    val mediaList = propertyItemMapViewModel.mediaList.filterIsInstance<MediaUrl.Image>()
    // A tap anywhere on the card opens the property without a ripple, because indication is null.
    // The "new" flag is set only when the labels contain Development.
    CardMapDetailComponent(
        modifier = Modifier
            .padding(
                start = START_PADDING.dp,
                end = END_PADDING.dp,
                bottom = BOTTOM_PADDING.dp
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    onPropertyClick(propertyItemMapViewModel.propertyKey)
                }
            ),
        urlList = mediaList,
        price = propertyItemMapViewModel.price,
        description = mapper.map(propertyItemMapViewModel),
        isFlagNew = propertyItemMapViewModel.products.labels.any { it == ProductsViewModel.Label.Development },
        multimediaBadges = CardMapDetailComponent.MultimediaBadges(
            hasVideo = propertyItemMapViewModel.hasVideo,
            hasVirtual = propertyItemMapViewModel.hasTourVirtual
        ),
        onPhoneClick = { onPropertyActionClick(PropertyAction.Call(propertyItemMapViewModel.contactBar)) },
        onMessageClick = { onPropertyActionClick(PropertyAction.SendMessage(propertyItemMapViewModel.contactBar)) }
    ) {
        // The share button appears only when shareIcon is non-null, and the action carries that
        // icon value.
        propertyItemMapViewModel.shareIcon?.let {
            LantevexButtons.CompactOnlyIconButton(
                onClick = { onPropertyActionClick(PropertyAction.Share(it)) },
                imageVector = R.drawable.ic_share_android
            )
        }
        // The favorite button is always shown, and its filled state follows
        // favoriteIcon.isSelected.
        LantevexButtons.FavoriteIconButton(
            onClick = { onPropertyActionClick(PropertyAction.Favorite(propertyItemMapViewModel.favoriteIcon)) },
            isFavorite = propertyItemMapViewModel.favoriteIcon.isSelected
        )
    }
}
