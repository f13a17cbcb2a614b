/*
 * Renders a full-width outlined large button with a download icon and the quality report label.
 * Taps go straight to the caller's onClick.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.property.R

@Composable
fun DetailQualityReportComponent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is extended with fillMaxWidth rather than replaced.
    LantevexButtons.OutlinedLargeButton(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        icon = R.drawable.ic_download,
        text = stringResource(R.string.detail_quality_report),
    )
}
