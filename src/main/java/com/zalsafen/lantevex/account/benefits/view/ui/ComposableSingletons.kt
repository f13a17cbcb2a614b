package com.zalsafen.lantevex.account.benefits.view.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zalsafen.lantevex.baseui.R

/**
 * The object holds one lambda instance that every caller shares.
 */
internal object ComposableSingletons {
    // Close icon shown by the benefits screen
    internal val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_cross),
            contentDescription = null
        )
    }
}
