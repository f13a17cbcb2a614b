/*
 * Display string for or-all mode, and the id of the icon-bearing field.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

internal const val MULTI_PICKER_OR_ALL_DISPLAY = "buttoncolumnexclude"
internal const val FEATURES_FIELD = "features"
