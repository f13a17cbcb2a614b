package com.zalsafen.lantevex.account.benefits.view.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zalsafen.lantevex.baseui.R

/**
 * The suppression permits the numeric property name; the object holds one lambda instance that
 * every caller shares.
 */
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {
    // Close icon shown by the benefits screen
    internal val lambda34167907: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_cross),
            contentDescription = null
        )
    }
}
