/*
 * List entry that carries the orientation values, as strings, for filter information.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class OrientationFilterInfoUiModel(
    val orientation: List<String>
) : PropertyEntryViewModel
