package com.fenlelia.lantevex.alerts.ui.components.edition

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.alerts.ui.components.R

/**
 * Internal Composable singletons class for [DemandEditTitleView].
 */
internal object `ComposableSingletons$DemandEditTitleViewKt` {
    /**
     * Placeholder text for the rename field.
     */
    internal val `lambda$533687782`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.demand_rename_alert_placeholder)
        )
    }
}
