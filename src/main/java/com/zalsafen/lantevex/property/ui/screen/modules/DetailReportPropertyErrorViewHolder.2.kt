package com.zalsafen.lantevex.property.ui.screen.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.R

/**
 * Stateless error block; its only behaviour is onClick, which runs when the outlined button is
 * tapped.
 */
@Composable
fun DetailReportPropertyErrorComponent(onClick: () -> Unit) {
    RETheme {
        // Horizontal padding is zero so the divider spans the full width the caller gives.
        Column(
            modifier = Modifier.padding(vertical = 24.dp, horizontal = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                thickness = 1.dp,
                color = RETheme.colors.colorOutline
            )
            // Marking the title as a heading lets screen readers jump straight to it.
            Text(
                text = stringResource(id = R.string.ad_detail_report_error_title),
                modifier = Modifier
                    .semantics { heading() }
                    .padding(top = 24.dp),
                style = RETheme.typography.title2,
                color = RETheme.colors.colorOnBackground
            )
            Text(
                text = stringResource(id = R.string.ad_detail_report_error_subtitle),
                modifier = Modifier.padding(top = 24.dp),
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnPrimaryContainer
            )
            // Full width, with a 16dp top gap rather than the 24dp used between the texts.
            LantevexButtons.OutlinedLargeButton(
                text = stringResource(id = R.string.ad_detail_report_error_button),
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        }
    }
}
