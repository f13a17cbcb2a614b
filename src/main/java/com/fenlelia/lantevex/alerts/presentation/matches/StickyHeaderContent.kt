/*
 * Draws the header row of the matches list from a header model, filling the row width. It is
 * written as an extension invoke, so it can only be called inside a lazy list item scope.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.alerts.ui.components.matches.MatchesListHeader
import com.zalsafen.lantevex.propertyCard.view.model.MatchesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class StickyHeaderContent(
    private val match: PropertyEntryViewModel
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        MatchesListHeader(
            title = (match as MatchesHeaderUiModel).title,
            subtitle = match.subtitle,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
