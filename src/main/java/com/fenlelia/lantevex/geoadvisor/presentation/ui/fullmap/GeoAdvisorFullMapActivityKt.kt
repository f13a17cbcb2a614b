/*
 * Private key names for the full-map screen's extras: the combined location string and the
 * selected tab index.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.fullmap

private const val COMBINED_LOCATIONS_EXTRA = "combinedLocations"

private const val SELECTED_TAB_INDEX = "selectedTabIndex"
