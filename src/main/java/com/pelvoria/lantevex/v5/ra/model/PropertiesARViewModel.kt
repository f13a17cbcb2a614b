/*
 * Holds a mutable list of AR property items and a total count.
 */
package com.pelvoria.lantevex.v5.ra.model

data class PropertiesARViewModel(
    var properties: List<PropertyARViewModel> = listOf(),
    var totalProperties: Int = 0
) {
    companion object
}
