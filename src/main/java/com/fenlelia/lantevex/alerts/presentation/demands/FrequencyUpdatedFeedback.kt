/*
 * Shows a success banner for the new alert frequency inside a given ComposeView and collapses that
 * view once the visibility flag becomes false. One MutableState drives both the banner and the
 * LaunchedEffect. Any code that sets the flag to false, including the banner's tap handler,
 * therefore also sets the host view to GONE.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType

@Composable
internal fun DemandsFragment.FrequencyUpdatedFeedback(
    visible: MutableState<Boolean>,
    view: ComposeView,
    frequency: AlertFrequency
) {
    // Hide the host view once the banner has been dismissed
    LaunchedEffect(visible.value) {
        // The effect restarts each time visible.value changes. A value of true leaves the view as
        // it is, and no code here sets it back to VISIBLE.
        if (!visible.value) {
            view.visibility = View.GONE
        }
    }
    // RETheme supplies the theme values that the banner inside this ComposeView uses.
    RETheme {
        AutoDismissBannerComposeComponent(
            visibility = visible,
            lifecycleScope = this.lifecycleScope,
            message = getString(
                when (frequency) {
                    // This when is an expression with no else, so it must cover every
                    // AlertFrequency value; for example, Daily selects the daily success string.
                    AlertFrequency.Immediate -> R.string.demand_frequency_updated_success_immediates
                    AlertFrequency.Daily -> R.string.demand_frequency_updated_success_daily
                }
            ),
            viewType = BannerViewType.success,
            onClickAction = { visible.value = false }
        )
    }
}
