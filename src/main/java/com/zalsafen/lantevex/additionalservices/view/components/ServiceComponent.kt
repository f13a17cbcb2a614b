/*
 * Renders a bordered card for one additional service, with its title and body text stacked above a
 * row holding an outlined button and, only when the model carries a logo, an "offered by" caption
 * with that logo. ServiceComponent reads every shown value from ServiceUiModel and passes the
 * button tap to the caller's onClick, while OfferedBy is private and drawn only inside that row.
 */
package com.zalsafen.lantevex.additionalservices.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.additionalservices.R
import com.zalsafen.lantevex.additionalservices.view.model.ServiceUiModel

@Composable
fun ServiceComponent(
    serviceUiModel: ServiceUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.border(1.dp, RETheme.colors.colorOnSurfaceDim5, RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        Text(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 20.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            text = serviceUiModel.title,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title3
        )
        // Shares the title's 20dp start inset so both texts line up, but has no end padding.
        Text(
            modifier = Modifier.padding(start = 20.dp),
            text = serviceUiModel.body,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        // SpaceBetween keeps the button at the start and the logo block at the end; without a logo
        // the button stays at the start alone.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 4.dp, top = 16.dp, end = 4.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LantevexButtons.OutlinedMediumButton(
                onClick = onClick,
                text = serviceUiModel.buttonText
            )
            // A null logo drops the whole caption-and-image block, not just the image.
            serviceUiModel.logo?.let { OfferedBy(logo = it) }
        }
    }
}

@Composable
private fun OfferedBy(
    @DrawableRes logo: Int,
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Caption and image both align to the column's end, so they stay right-aligned with each
        // other.
        Text(
            modifier = Modifier.align(Alignment.End),
            text = stringResource(R.string.additional_service_offered_by),
            style = RETheme.typography.caption2
        )
        // Height is fixed at 28dp and width capped at 82dp, so a wide logo is scaled down to fit;
        // the null contentDescription leaves the image out of accessibility output.
        Image(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 4.dp)
                .height(28.dp)
                .widthIn(max = 82.dp),
            painter = painterResource(logo),
            contentDescription = null
        )
    }
}
