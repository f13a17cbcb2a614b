/*
 * Shows the empty-state view with 24 dp of padding on every side and sends its call-to-action tap
 * to the presenter's onEmptyViewCtaPressed.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandsEmptyView

@Composable
internal fun DemandsFragment.NoResultsContent() {
    DemandsEmptyView(
        modifier = Modifier.padding(24.dp),
        onCtaClick = presenter::onEmptyViewCtaPressed
    )
}
