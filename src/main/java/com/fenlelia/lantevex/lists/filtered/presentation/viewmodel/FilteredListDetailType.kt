/*
 * Enumerates the three favourite filters: contacted, not contacted, or all.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.viewmodel

enum class FilteredListDetailType {
    CONTACTED, NOT_CONTACTED, ALL
}
