package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

/**
 * Intent extra keys; sender and reader must use identical strings.
 */
private const val COMBINED_LOCATIONS_EXTRA = "combinedLocations"

private const val SELL_TYPE_EXTRA = "sellType"
