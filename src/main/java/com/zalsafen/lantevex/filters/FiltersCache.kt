/*
 * Merges three ordered groups of filter strings into one list.
 */
package com.zalsafen.lantevex.filters

class FiltersCache {
    private val extrasInside = LinkedHashSet<String>()
    private val extrasOutside = LinkedHashSet<String>()
    private val extrasBuilding = LinkedHashSet<String>()

    val selectedFilters: List<String>
        get() {
            // Set plus keeps the first occurrence, so a filter present in two groups appears once,
            // at its earlier position.
            val list = extrasInside + extrasOutside + extrasBuilding
            return list.toList()
        }
}
