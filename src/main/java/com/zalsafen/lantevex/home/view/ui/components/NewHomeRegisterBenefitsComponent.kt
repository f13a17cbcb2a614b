/*
 * Renders a vertical block of three account benefits, each shown as a tinted icon with a title and
 * description, and ends with a full-width outlined button whose clicks go to the caller's
 * onEnterLantevexClick. The public composable picks each benefit's colours, drawable and strings
 * and hands them to the private BenefitView, which lays out one entry as an icon beside a text
 * column. No state is held, and all text comes from string resources.
 */
package com.zalsafen.lantevex.home.view.ui.components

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
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as baseuiR
import com.zalsafen.lantevex.home.R

/**
 * The caller's modifier is applied only to the outer column, while the button uses its own
 * fillMaxWidth modifier so it spans whatever width that column gets.
 */
@Composable
fun NewHomeRegisterBenefitsComponent(
    onEnterLantevexClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Gaps of 8 at the top and bottom pad the block's edges, and gaps of 24 separate the
        // heading, each benefit and the button.
        Spacer(8.dp)
        Text(
            text = stringResource(id = R.string.register_in_lantevex_and_you_will_be_able_to),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title3,
        )
        Spacer(24.dp)
        // Each benefit tints its icon with one hue given as two colour literals; copy(alpha =
        // 0.2f) sets the alpha of both to 0.2, replacing the alpha written in the literal.
        BenefitView(
            icon = BenefitView.Icon(
                primary = Color(0xFFE3165B).copy(alpha = 0.2f),
                secondary = Color(0x1FE3165B).copy(alpha = 0.2f),
                drawableResId = R.drawable.ic_home_benefits_favorite,
            ),
            title = stringResource(id = R.string.save_favorites),
            body = stringResource(id = R.string.save_favorites_description),
        )
        Spacer(24.dp)
        BenefitView(
            icon = BenefitView.Icon(
                primary = Color(0xFF00A99D).copy(alpha = 0.2f),
                secondary = Color(0x1F00A99D).copy(alpha = 0.2f),
                drawableResId = R.drawable.ic_home_benefits_create_alert,
            ),
            title = stringResource(id = R.string.create_alerts_of_your_searches),
            body = stringResource(id = R.string.create_alerts_of_your_searches_description),
        )
        Spacer(24.dp)
        BenefitView(
            icon = BenefitView.Icon(
                primary = Color(0xFF303AB2).copy(alpha = 0.2f),
                secondary = Color(0x1F303AB2).copy(alpha = 0.2f),
                drawableResId = R.drawable.ic_home_benefits_discard,
            ),
            title = stringResource(id = R.string.discard_ads),
            body = stringResource(id = R.string.discard_ads_description),
        )
        Spacer(24.dp)
        // The button only forwards the click, so what entering or registering does is decided by
        // the caller's lambda.
        LantevexButtons.OutlinedLargeButton(
            onClick = onEnterLantevexClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = baseuiR.string.enter_or_register_in_lantevex),
        )
        Spacer(8.dp)
    }
}

/**
 * Lays out one benefit, with the icon and the text column both aligned to the top, so a body that
 * wraps onto several lines grows downward while the icon stays level with the title.
 */
@Composable
private fun BenefitView(
    icon: BenefitView.Icon,
    title: String,
    body: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        BenefitView.IconView(icon = icon)
        // The start padding of 16 keeps the text clear of the icon.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.subhead,
            )
            Spacer(4.dp)
            // The body uses the dimmer colorOnSurfaceDim1 and the small style.
            Text(
                text = body,
                color = RETheme.colors.colorOnSurfaceDim1,
                style = RETheme.typography.small,
            )
        }
    }
}
