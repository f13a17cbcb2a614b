/*
 * Holds one composable lambda that shows GeoAdvisorDetailCard with its description visible and a
 * remembered click handler that does nothing.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Suppress("ktlint")
object `ComposableSingletons$GeoAdvisorDetailCardKt` {

    internal val detailCardLambda: @Composable () -> Unit = @Composable {
        GeoAdvisorDetailCard(
            isDescriptionVisible = true,
            onClick = remember { {  } }
        )
    }
}
