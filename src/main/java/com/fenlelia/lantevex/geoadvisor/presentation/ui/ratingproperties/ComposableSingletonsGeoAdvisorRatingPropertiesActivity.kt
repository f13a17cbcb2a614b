/*
 * Holds one shared composable lambda that draws the filled close icon with no content description,
 * so accessibility services treat it as decorative.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.ratingproperties

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$GeoAdvisorRatingPropertiesActivityKt` {
    internal val `lambda$489772929`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
        )
    }
}
