package com.fenlelia.lantevex.geoadvisor.presentation.ui.rate

/**
 * Key for the combined-locations extra; writer and reader must use this exact string.
 */
private const val COMBINED_LOCATIONS_EXTRA = "combinedLocations"
