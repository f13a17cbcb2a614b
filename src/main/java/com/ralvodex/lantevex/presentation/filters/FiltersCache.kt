/*
 * Holds three private, initially empty string sets for inside, outside and building extras.
 */
package com.ralvodex.lantevex.presentation.filters

class FiltersCache {
    private val extrasInside = mutableSetOf<String>()
    private val extrasOutside = mutableSetOf<String>()
    private val extrasBuilding = mutableSetOf<String>()
}
