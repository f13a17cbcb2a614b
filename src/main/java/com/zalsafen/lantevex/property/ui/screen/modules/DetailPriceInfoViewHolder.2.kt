package com.zalsafen.lantevex.property.ui.screen.modules

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.PriceInfoViewModel

/**
 * The modifier goes on the Row, so callers can make the whole icon and label clickable and add
 * padding.
 */
@Composable
fun PriceInfoLinkWithIcon(
    @DrawableRes iconId: Int,
    label: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = "price info icon",
            modifier = Modifier.size(24.dp),
            tint = RETheme.colors.colorPrimary
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            color = RETheme.colors.colorPrimary,
            style = RETheme.typography.link1
        )
    }
}

@Composable
private fun PriceInfoRowWithValue(value: PriceInfoViewModel.RowWithValue) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Title and value both take weight 1F, so they split the row width equally. Each is cut to
        // one line with an ellipsis.
        Text(
            text = value.title,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .weight(1F),
            color = RETheme.colors.colorOnBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.body
        )
        Text(
            text = value.value,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .weight(1F),
            color = RETheme.colors.colorOnBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.body
        )
    }
}

@Composable
private fun PriceInfoLinks(
    type: OfferType,
    onSwitchTransactionRentClick: () -> Unit,
    onSwitchTransactionSaleClick: () -> Unit,
    showPriceLowered: Boolean,
    showCounterOffer: Boolean,
    onClickContactPriceLowered: () -> Unit,
    onClickContactCounterOffer: () -> Unit
) {
    // Only Rent and Sale offers get a switch link, each wired to its own callback. Any other offer
    // type shows no switch link.
    when (type) {
        is OfferType.Rent -> {
            // A Spacer has no size of its own, so its 12dp top padding becomes a 12dp gap above
            // the link.
            Spacer(modifier = Modifier.padding(top = 12.dp))
            Text(
                text = stringResource(R.string.property_priceInformation_switchTransaction_rent),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .clickableSingle(onClick = { onSwitchTransactionRentClick() }),
                color = RETheme.colors.colorOnBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RETheme.typography.body1
            )
        }

        is OfferType.Sale -> {
            Spacer(modifier = Modifier.padding(top = 12.dp))
            Text(
                text = stringResource(R.string.property_priceInformation_switchTransaction_sale),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .clickableSingle(onClick = { onSwitchTransactionSaleClick() }),
                color = RETheme.colors.colorOnBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RETheme.typography.body1
            )
        }

        else -> Unit
    }

    // The price-lowered and counter-offer links are independent. Both, one or neither may show,
    // each with its own 12dp top gap.
    if (showPriceLowered) {
        PriceInfoLinkWithIcon(
            iconId = R.drawable.ic_icons_bold_saving_piggy_coins,
            label = stringResource(R.string.property_priceInformation_notify_price_Lowered),
            modifier = Modifier
                .padding(top = 12.dp)
                .clickableSingle(onClick = { onClickContactPriceLowered() })
        )
    }
    if (showCounterOffer) {
        PriceInfoLinkWithIcon(
            iconId = R.drawable.ic_icons_bold_deal,
            label = stringResource(R.string.property_priceInformation_make_counteroffer),
            modifier = Modifier
                .padding(top = 12.dp)
                .clickableSingle(onClick = { onClickContactCounterOffer() })
        )
    }
}

@Composable
private fun PriceInfoRowWithoutValue(model: PriceInfoViewModel) {
    // This row shows only the model's title, on one line with an ellipsis.
    Text(
        text = model.title,
        modifier = Modifier
            .padding(bottom = 12.dp),
        color = RETheme.colors.colorOnBackground,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RETheme.typography.body1
    )
}

/**
 * Draws the section title, then one row per price item, then the offer links.
 */
@Composable
fun DetailPriceInfo(
    realOfferType: OfferType,
    priceInfo: List<PriceInfoViewModel>,
    showPriceLowered: Boolean,
    showCounterOffer: Boolean,
    onClickContactPriceLowered: () -> Unit,
    onClickContactCounterOffer: () -> Unit,
    onSwitchTransactionRentClick: () -> Unit,
    onSwitchTransactionSaleClick: () -> Unit
) {
    RETheme {
        // There is no bottom padding here. The space below comes from the 12dp bottom padding on
        // the rows and links.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.property_priceInformation_title),
                modifier = Modifier
                    .semantics {
                        // Marking the title as a heading lets accessibility services jump to this
                        // section.
                        heading()
                    },
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title2
            )
            Spacer(modifier = Modifier.padding(top = 24.dp))
            // Rows are drawn in list order, one per item. An empty list leaves only the title and
            // the links below it.
            priceInfo.forEach { model ->
                when (model) {
                    is PriceInfoViewModel.RowWithValue -> PriceInfoRowWithValue(model)
                    is PriceInfoViewModel.RowWithoutValue -> PriceInfoRowWithoutValue(model)
                }
            }
            PriceInfoLinks(
                type = realOfferType,
                onSwitchTransactionRentClick = onSwitchTransactionRentClick,
                onSwitchTransactionSaleClick = onSwitchTransactionSaleClick,
                showPriceLowered = showPriceLowered,
                showCounterOffer = showCounterOffer,
                onClickContactPriceLowered = onClickContactPriceLowered,
                onClickContactCounterOffer = onClickContactCounterOffer,
            )
        }
    }
}
