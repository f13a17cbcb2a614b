/*
 * Holds one composable lambda that draws the icon_cross_active_m drawable as an Icon; a null
 * contentDescription leaves the icon unannounced by accessibility services.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal object `ComposableSingletons$LantevexModalKt` {
    @Suppress("ktlint")
    internal val `lambda$_350309870`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_cross_active_m),
            contentDescription = null
        )
    }
}
