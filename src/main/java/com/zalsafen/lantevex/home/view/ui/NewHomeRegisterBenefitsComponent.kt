/*
 * Builds a vertical block that invites the user to register: a heading, three benefit rows each
 * made of an icon, title and description, and a full-width outlined button.
 * NewHomeRegisterBenefitsComponent lays out the column and resolves every text from string
 * resources. It then hands each benefit's icon data and strings to the private BenefitView, which
 * places the icon beside a title-over-body text column. The only outside inputs are the click
 * callback and an optional modifier, and the component keeps no state of its own.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.Spacer
import com.zalsafen.lantevex.base.ui.compose.lantevexTypography
import com.zalsafen.lantevex.base.ui.compose.view.components.LantevexButtons
import com.zalsafen.lantevex.home.R

/**
 * The caller's modifier applies only to the outer column; the button starts from a fresh Modifier,
 * so sizing passed in by the caller never reaches it.
 */
@Composable
fun NewHomeRegisterBenefitsComponent(
    onEnterLantevexClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Spacer(8.dp)

        Text(
            text = stringResource(R.string.register_in_lantevex_and_you_will_be_able_to),
            color = LantevexTheme.colors.colorOnBackground,
            style = lantevexTypography.title3,
        )

        Spacer(24.dp)

        // Each row gives BenefitView.Icon two colors and a drawable; copy(alpha = 0.2f) replaces
        // whatever alpha the hex value carries, so both colors end up at 20% opacity.
        BenefitView(
            BenefitView.Icon(
                Color(0xFFE3165B).copy(alpha = 0.2f),
                Color(0x1FE3165B).copy(alpha = 0.2f),
                R.drawable.ic_home_benefits_favorite
            ),
            stringResource(R.string.save_favorites),
            stringResource(R.string.save_favorites_description)
        )

        Spacer(24.dp)

        BenefitView(
            BenefitView.Icon(
                Color(0xFF00A99D).copy(alpha = 0.2f),
                Color(0x1F00A99D).copy(alpha = 0.2f),
                R.drawable.ic_home_benefits_create_alert
            ),
            stringResource(R.string.create_alerts_of_your_searches),
            stringResource(R.string.create_alerts_of_your_searches_description)
        )

        Spacer(24.dp)

        BenefitView(
            BenefitView.Icon(
                Color(0xFF303AB2).copy(alpha = 0.2f),
                Color(0x1F303AB2).copy(alpha = 0.2f),
                R.drawable.ic_home_benefits_discard
            ),
            stringResource(R.string.discard_ads),
            stringResource(R.string.discard_ads_description)
        )

        Spacer(24.dp)

        // The click only forwards to onEnterLantevexClick, so whatever happens next is decided by
        // the caller.
        LantevexButtons.OutlinedLargeButton(
            onClick = onEnterLantevexClick,
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.enter_or_register_in_lantevex)
        )

        Spacer(8.dp)
    }
}

/**
 * The icon sits first in a top-aligned row, and the 16 dp start padding on the text column is the
 * only gap between icon and text.
 */
@Composable
private fun BenefitView(icon: BenefitView.Icon, title: String, body: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BenefitView.IconView(icon)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 16.dp)
        ) {
            Text(
                text = title,
                color = LantevexTheme.colors.colorOnBackground,
                style = lantevexTypography.subhead
            )

            Spacer(4.dp)

            // The body uses the dimmer colorOnSurfaceDim1 and the small style so it reads as
            // secondary to the title above it.
            Text(
                text = body,
                color = LantevexTheme.colors.colorOnSurfaceDim1,
                style = lantevexTypography.small
            )
        }
    }
}
