package com.fenlelia.lantevex.alerts.presentation.demands.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.alerts.ui.components.R

/**
 * Object used to hold composable constants.
 */
object ComposableSingletonsDemandsScreenBottomSheetsKt {
    // Placeholder text of the rename alert field
    internal val renameAlertPlaceholderLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.demand_rename_alert_placeholder))
    }
}
