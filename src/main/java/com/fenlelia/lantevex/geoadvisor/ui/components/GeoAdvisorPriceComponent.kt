/*
 * Renders a bordered card with the average buy and rent prices for an area, each followed by a
 * count of listings. GeoAdvisorPriceComponent lays out the heading and two sections, turning model
 * values into text through string resources, and PriceSection draws each section as a title, an
 * icon with the price, and a qualifier line. A price that isPriceZeroEuro matches is replaced by a
 * not-enough-data message, and the qualifier becomes tappable only when its handler is non-null.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.geoadvisor.R
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorPriceUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.presentation.isPriceZeroEuro
import com.fenlelia.realestate.theme.RETheme

@Composable
fun GeoAdvisorPriceComponent(
    model: GeoAdvisorPriceUiModel,
    onBuyClick: (() -> Unit)?,
    onRentClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = RETheme.colors.colorOnSurfaceDim5,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.geoadvisor_avg_price),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title3,
        )
        Spacer(16.dp)
        // The buy price goes in unchanged, and the buy count fills the qualifier's format
        // argument.
        PriceSection(
            title = stringResource(id = R.string.geoadvisor_price_average_sell_title),
            price = model.buyPrice,
            qualifier = stringResource(
                id = R.string.geoadvisor_properties_sell,
                formatArgs = arrayOf(model.buyCount)
            ),
            onClick = onBuyClick,
        )
        Spacer(12.dp)
        // The rent price is wrapped in a format string first, so the zero check in PriceSection
        // runs on this formatted text rather than on model.rentPrice itself.
        PriceSection(
            title = stringResource(id = R.string.geoadvisor_price_average_rent_title),
            price = stringResource(id = R.string.geoadvisor_near_price_1, model.rentPrice),
            qualifier = stringResource(
                id = R.string.geoadvisor_properties_rent,
                formatArgs = arrayOf(model.rentCount)
            ),
            onClick = onRentClick,
        )
    }
}

/**
 * Has no layout container of its own, so its children stack inside the caller's Column, and the
 * spacers give the vertical gaps.
 */
@Composable
private fun PriceSection(
    title: String,
    price: String,
    qualifier: String,
    onClick: (() -> Unit)?,
) {
    Text(
        text = title,
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.body,
    )
    Spacer(10.dp)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription leaves the icon out of accessibility, since the price text
        // beside it carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.real_estate_action_house_dollar_1),
            contentDescription = null,
        )
        Spacer(12.dp)
        Text(
            text =
            if (price.isPriceZeroEuro()) {
                stringResource(id = R.string.geoadvisor_price_not_enough_data_to_calculate_rent_sell_price)
            } else {
                price
            },
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.subhead,
        )
    }
    Spacer(6.dp)
    Box(
        modifier = Modifier
            .sizeIn(minHeight = 28.dp)
            .clip(RoundedCornerShape(2.dp))
            .then(
                // Only clickable when a click handler is provided
                if (onClick != null) {
                    Modifier.clickable(onClick = { onClick() })
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = qualifier,
            color = if (onClick != null) {
                RETheme.colors.colorPrimary
            } else {
                RETheme.colors.colorOnBackground
            },
            style = RETheme.typography.link2,
            textAlign = TextAlign.Center,
        )
    }
}
