/*
 * Shows a scrollable empty state for demands: an illustration, a title and subtitle, two benefit
 * bullets and a full-width button that passes its tap to the caller's onClick. Its texts come from
 * three resource modules, each named where it is used. BulletItem is the private helper that draws
 * one bullet line.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.drawable
import com.zalsafen.fotocasaui.R.string

/**
 * The caller's modifier gets verticalScroll appended, so the parent must not also measure this
 * column with unbounded height, as a vertically scrolling container does.
 */
@Composable
fun DemandsEmptyView(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // spacedBy puts 16dp between every child. With the title's 8dp top padding that gives 24dp
    // above the title, and the 8dp Spacer gives 16 + 8 + 16 = 40dp above the button.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Image(
            painter = painterResource(id = drawable.ic_benefits_alert),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = com.fenlelia.lantevex.alerts.ui.components.R.string.demands_no_data_title),
            style = RETheme.typography.display2,
            color = RETheme.colors.colorOnSurface
        )
        Text(
            text = stringResource(id = string.no_results_alerts_subtitle),
            style = RETheme.typography.body1,
            color = RETheme.colors.colorOnSurfaceDim2
        )
        BulletItem(stringResource(id = com.zalsafen.lantevex.baseui.R.string.login_benefits_alert_receive_news))
        BulletItem(stringResource(id = string.no_results_alerts_benefit2))
        Spacer(modifier = Modifier.height(8.dp))
        // The button only forwards onClick; what happens on the tap is left to the caller.
        LantevexButtons.FilledLargeButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.demands_no_data_search),
            onClick = onClick
        )
    }
}

@Composable
private fun BulletItem(text: String) {
    // Top alignment keeps the bullet beside the first line when a long text wraps onto several
    // lines.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The bullet glyph sits in its own Text, so wrapped lines of the text start under the
        // text's first word, not under the bullet.
        Text(
            text = " •  ",
            style = RETheme.typography.body1,
            color = RETheme.colors.colorOnSurface
        )
        Text(
            text = text,
            style = RETheme.typography.body1,
            color = RETheme.colors.colorOnSurface
        )
    }
}
