/*
 * Draws a Material 3 tab row whose selected tab comes from a caller-owned MutableState and whose
 * colours and indicator look come from the colour and indicator holders. Both the row and the
 * indicator lambda read selectedIndex.value, so writing that state reselects the tab and moves the
 * indicator on recomposition. Tab lambdas are emitted in list order.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/**
 * selectedIndex is only read here; tabsContent lambdas get no index or click handler, so each tab
 * must write the state itself.
 */
@Composable
fun RETabRow(
    selectedIndex: MutableState<Int>,
    modifier: Modifier = Modifier,
    color: TabRowColor = RETabRowDefaults.tabRowColor(),
    indicator: TabIndicator = RETabRowDefaults.tabIndicator(),
    tabsContent: List<@Composable () -> Unit>,
) {
    TabRow(
        selectedTabIndex = selectedIndex.value,
        modifier = modifier,
        containerColor = color.containerColor(),
        contentColor = color.contentColor(),
        indicator = { tabPositions: List<TabPosition> ->
            // This code will add the indicator to the selected tab
            if (selectedIndex.value < tabPositions.size) {
                // An index at or past the tab count draws no indicator, e.g. index 3 with three
                // tabs; with(TabRowDefaults) brings the tabIndicatorOffset extension into scope so
                // the bar sits under the selected tab before being clipped to the indicator shape.
                with(TabRowDefaults) {
                    Indicator(
                        modifier = Modifier
                            .tabIndicatorOffset(
                                tabPositions[selectedIndex.value]
                            )
                            .clip(indicator.tabIndicatorShape()),
                        height = indicator.tabIndicatorHeight(),
                        color = indicator.tabIndicatorColor(),
                    )
                }
            }
        },
        tabs = {
            tabsContent.forEach { it() }
        },
    )
}
