/*
 * Draws the show-all-results button and sends its click to the activity's presenter through a
 * remembered callback.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.alerts.ui.components.matches.DemandMatchesListButton

internal class ShowAllResultsButtonContent(
    private val activity: DemandMatchesListActivity
) {

    @Composable
    operator fun invoke() {
        val presenter = activity.presenter
        DemandMatchesListButton(
            onShowAllResultsClicked = remember(presenter) { ShowAllResultsClickedReference(presenter) }
        )
    }
}
