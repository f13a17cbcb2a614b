/*
 * Shows a property's statistics as a two-column grid, one StatisticsComponent cell per item in
 * list order. When showStatistics is false it shows nothing, so callers can keep the list and
 * toggle visibility through the flag alone. The preview below renders three sample items on the
 * theme's surface colour to show how the grid lays them out.
 */
package com.zalsafen.lantevex.myproperties.view.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.VerticalGrid
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyStatisticsUiModel

@Composable
fun MyPropertiesStatisticsComponent(
    statisticItems: List<MyPropertyStatisticsUiModel>,
    showStatistics: Boolean,
) {
    // The check wraps the whole grid, so when hidden no grid is composed and the component takes
    // no space.
    if (showStatistics) {
        // With columnCount set to 2, the preview's three items need two rows, the second holding a
        // single cell.
        VerticalGrid(columnCount = 2, items = statisticItems) { statisticItem ->
            StatisticsComponent(statisticItem)
        }
    }
}

@Preview
@Composable
private fun MyPropertiesStatisticsComponentPreview() {
    // The outer box supplies the surface background and the inner one an 8 dp inset, both aligned
    // to the top start.
    Box(modifier = Modifier.background(RETheme.colors.colorSurface), Alignment.TopStart) {
        Box(modifier = Modifier.padding(8.dp), Alignment.TopStart) {
            MyPropertiesStatisticsComponent(
                listOf(
                    MyPropertyStatisticsUiModel(
                        R.drawable.rocketincreasevisibility,
                        "Posición",
                        "18"
                    ),
                    MyPropertyStatisticsUiModel(
                        R.drawable.heartlove,
                        "Visitas",
                        "366"
                    ),
                    MyPropertyStatisticsUiModel(
                        R.drawable.messaging,
                        "Contactos",
                        "37"
                    )
                ),
                showStatistics = true
            )
        }
    }
}
