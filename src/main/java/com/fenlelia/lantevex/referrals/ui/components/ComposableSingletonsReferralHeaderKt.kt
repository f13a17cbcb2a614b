/*
 * Shows ReferralHeader on a Box with the surface colour, passing an empty onClickInfo so a click
 * on its info action does nothing here. `lambda-2` passes `lambda-1` to RETheme as its content.
 */
package com.fenlelia.lantevex.referrals.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$ReferralHeaderKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        Box(Modifier.background(RETheme.colors.colorSurface)) {
            ReferralHeader(
                onClickInfo = {},
            )
        }
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        RETheme(content = `lambda-1`)
    }
}
