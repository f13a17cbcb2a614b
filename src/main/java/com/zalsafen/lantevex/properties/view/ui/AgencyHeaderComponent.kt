/*
 * Draws an agency header card with the logo, name and address in one row, then a row of two
 * buttons that call onClickPhone and onClickMessage. The composable holds no state: the caller
 * supplies all text and both actions. The logo loads asynchronously from agencyUrl, or from a
 * bundled placeholder when there is no URL.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.properties.R as PropertiesR

@Composable
fun AgencyHeaderComponent(
    agencyUrl: String?,
    agencyName: String,
    agencyAddress: String,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer column spans the full width but is only as tall as its two rows, and the theme's
    // dim surface colour fills its background.
    Column(
        modifier = modifier
            .background(LantevexTheme.colors.colorSurfaceDim)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null agencyUrl loads the bundled no_logo_placeholder drawable instead. Crop scales
            // the image to fill the fixed 80 by 42 dp box and trims whatever overflows. The null
            // content description means accessibility services do not announce the image.
            AsyncImage(
                model = agencyUrl ?: PropertiesR.drawable.no_logo_placeholder,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp).width(80.dp).height(42.dp),
                contentScale = ContentScale.Crop
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = agencyName,
                    color = LantevexTheme.colors.colorPrimary,
                    style = LantevexTheme.typography.link2
                )

                Text(
                    text = agencyAddress,
                    style = LantevexTheme.typography.small
                )
            }
        }

        // Here align is the ColumnScope modifier, which centres this button row horizontally
        // inside the outer column.
        Row(
            modifier = modifier
                .padding(bottom = 16.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons carry weight(1f), so each gets an equal share of the row width left
            // over after unweighted items are measured. For example, 300 dp of free width gives
            // each button 150 dp, with its 16 dp outer padding inside that share.
            LantevexButtons.FilledMediumButton(
                onClick = onClickPhone,
                icon = R.drawable.ic_icons_bold_phone_small,
                text = stringResource(R.string.phoneCall),
                modifier = modifier
                    .padding(start = 16.dp)
                    .weight(1f)
            )

            Spacer(8.dp)

            LantevexButtons.FilledMediumButton(
                onClick = onClickMessage,
                icon = R.drawable.ic_email_action_unread,
                text = stringResource(R.string.ContactBtnSend),
                modifier = modifier
                    .padding(end = 16.dp)
                    .weight(1f)
            )
        }
    }
}
