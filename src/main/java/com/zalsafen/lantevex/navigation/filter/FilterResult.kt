/*
 * Single outcome the filter contract can return: filters were applied.
 */
package com.zalsafen.lantevex.navigation.filter

sealed class FilterResult {
    data object OnFiltersApplied : FilterResult()
}
