/*
 * Draws the screen's full-width top bar with the activity's title and subtitle resources. The
 * navigation icon is always shown, and pressing it makes the activity navigate up.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.ui.components.TopBarComponent

internal class ToolbarContent(
    private val activity: DemandMatchesListActivity
) {

    @Composable
    operator fun invoke() {
        TopBarComponent(
            titleRes = activity.toolbarTitle,
            modifier = Modifier.fillMaxWidth(),
            subtitleRes = activity.toolbarSubtitle,
            showNavigationIcon = true,
            // Same callback instance across recompositions while the activity is unchanged
            onButtonIconInternalPress = remember(activity) { SupportNavigateUpReference(activity) }
        )
    }
}
