/*
 * A stateless composable for a full-width card: a divider, a title and an outlined download
 * button, with 24, 16 and 24 dp of vertical space between them. The caller's onClick goes straight
 * to the button, and the composable holds no state of its own.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.qualityreport.viewholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.Spacer
import com.zalsafen.lantevex.base.ui.compose.view.components.LantevexButtons
import com.zalsafen.lantevex.property.R

@Composable
fun QualityReportView(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, ahead of the fixed height, width and
    // padding. The 16 dp horizontal padding insets every child, including the divider.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            color = LantevexTheme.colors.colorSeparation2
        )
        24.dp.Spacer()
        Text(
            text = stringResource(id = R.string.detail_documentation_available),
            style = LantevexTheme.typography.title2
        )
        16.dp.Spacer()
        // fillMaxWidth fills the padded column, so the button is the full width minus 32 dp.
        LantevexButtons.OutlinedLargeButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.ic_download,
            text = stringResource(id = R.string.detail_quality_report)
        )
        // The trailing 24 dp spacer gives the card its bottom margin.
        24.dp.Spacer()
    }
}
