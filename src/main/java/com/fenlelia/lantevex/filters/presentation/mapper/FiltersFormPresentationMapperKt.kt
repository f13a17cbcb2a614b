/*
 * Display and id strings that the form mapper matches to choose a field's mapper.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

internal const val PICKER_REGULAR = "custombuttoncolumn"
internal const val PICKER_IMAGE_SCROLL_INLINE = "imagescroll"
internal const val PICKER_BUTTON_INLINE = "button"
internal const val LOCATION = "location"
