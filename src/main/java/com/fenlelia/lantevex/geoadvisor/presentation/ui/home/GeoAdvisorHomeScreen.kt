/*
 * Lays out the home screen as one vertically scrolling column with a search bar at the top, then
 * one block per section, then a footer. The screen holds no state of its own and only draws the
 * lists it is given. Of the click handlers, only onOpenSuggest comes from the caller.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorHomeFooter
import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorHomeSearch
import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorHomeSection
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorFooterCardUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorHomeSectionUiModel

@Composable
fun GeoAdvisorHomeScreen(
    sections: List<GeoAdvisorHomeSectionUiModel>,
    footer: List<GeoAdvisorFooterCardUiModel>,
    onOpenSuggest: () -> Unit,
) {
    // Because this is a plain Column with verticalScroll, every section is composed at once rather
    // than lazily. rememberScrollState keeps the scroll offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        GeoAdvisorHomeSearch(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onOpenSuggest = onOpenSuggest,
            onSearchClick = { },
        )

        Spacer(modifier = Modifier.height(20.dp))
            // Sections appear in list order. Each has 20dp of vertical padding, so two neighbours
            // end up 40dp apart. An empty list leaves only the two spacers, giving 40dp between
            // the search bar and the footer.
            for (section in sections) {
                GeoAdvisorHomeSection(
                    uiModel = section,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 20.dp),
                )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The footer receives the whole list. Its horizontal padding is 0dp, so it spans the full
        // width, unlike the 16dp inset on the search bar and sections.
        GeoAdvisorHomeFooter(
            uiModel = footer,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 0.dp),
            onItemClick = { },
        )
    }
}
