/*
 * Maps each tab to the integer that onTabSelected compares against its argument.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

enum class SelectedTab(val selectedValue: Int){
    DEMANDS(0),
    NEWS_FEED(1)
}
