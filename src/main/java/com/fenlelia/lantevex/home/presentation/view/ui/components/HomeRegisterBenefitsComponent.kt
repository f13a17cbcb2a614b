/*
 * Builds a Compose block that invites the user to register: a heading, three benefit rows
 * (favorites, search alerts, discarding ads) and a full-width outlined button.
 * NewHomeRegisterBenefitsComponent stacks these top to bottom and calls the private BenefitView
 * once per benefit, passing an icon description, a title and a description. BenefitView puts the
 * icon to the left of a text column. The only callback, onEnterLantevexClick, goes straight to the
 * button, so the caller decides what registering does.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.home.ui.components.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR

/**
 * Renders the component inside RETheme with a no-op click handler so it can be shown in a design
 * preview.
 */
@Preview
@Composable
fun PreviewNewHomeRegisterBenefitsComponent() {
    RETheme {
        NewHomeRegisterBenefitsComponent(
            modifier = Modifier,
            onEnterLantevexClick = {}
        )
    }
}

/**
 * The caller's modifier applies only to the outer Column, and every inner element sets its own
 * modifier.
 */
@Composable
fun NewHomeRegisterBenefitsComponent(
    onEnterLantevexClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Matching 8.dp spacers pad the top and bottom of the block, and 24.dp spacers separate
        // the heading, each benefit and the button.
        Spacer(8.dp)
        Text(
            text = stringResource(R.string.register_in_lantevex_and_you_will_be_able_to),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title3
        )
        Spacer(24.dp)
        // Both gradient ends of each icon share the RGB of one hue, and copy sets each end's alpha
        // to 0.2f.
        BenefitView(
            icon = BenefitView.Icon(
                gradientTop = Color(0xFFE3165B).copy(alpha = 0.2f),
                gradientBottom = Color(0x1FE3165B).copy(alpha = 0.2f),
                image = R.drawable.ic_home_benefits_favorite
            ),
            title = stringResource(R.string.save_favorites),
            description = stringResource(R.string.save_favorites_description)
        )
        Spacer(24.dp)
        BenefitView(
            icon = BenefitView.Icon(
                gradientTop = Color(0xFF00A99D).copy(alpha = 0.2f),
                gradientBottom = Color(0x1F00A99D).copy(alpha = 0.2f),
                image = R.drawable.ic_home_benefits_create_alert
            ),
            title = stringResource(R.string.create_alerts_of_your_searches),
            description = stringResource(R.string.create_alerts_of_your_searches_description)
        )
        Spacer(24.dp)
        BenefitView(
            icon = BenefitView.Icon(
                gradientTop = Color(0xFF303AB2).copy(alpha = 0.2f),
                gradientBottom = Color(0x1F303AB2).copy(alpha = 0.2f),
                image = R.drawable.ic_home_benefits_discard
            ),
            title = stringResource(R.string.discard_ads),
            description = stringResource(R.string.discard_ads_description)
        )
        Spacer(24.dp)
        // fillMaxWidth stretches the button across the Column, while the benefit rows pass a plain
        // Modifier and so wrap their content.
        LantevexButtons.OutlinedLargeButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onEnterLantevexClick,
            text = stringResource(id = BaseUiR.string.enter_or_register_in_lantevex),
        )
        Spacer(8.dp)
    }
}

/**
 * Draws one benefit: BenefitView.IconView renders the icon and the two texts sit in a column to
 * its right.
 */
@Composable
private fun BenefitView(
    icon: BenefitView.Icon,
    title: String,
    description: String
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Top alignment keeps the icon level with the title even when the description wraps over
        // several lines.
        BenefitView.IconView(icon = icon)
        // The 16.dp start padding is the gap between the icon and the texts.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.subhead
            )
            Spacer(4.dp)
            // The description uses the dimmer colorOnSurfaceDim1 and the smaller style, so it
            // reads as secondary to the title.
            Text(
                text = description,
                color = RETheme.colors.colorOnSurfaceDim1,
                style = RETheme.typography.small
            )
        }
    }
}
