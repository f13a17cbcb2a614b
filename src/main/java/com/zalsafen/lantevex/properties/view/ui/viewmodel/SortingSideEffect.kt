/*
 * Carries the stored sort option from SortingPropertiesViewModel to the view.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy

sealed class SortingSideEffect {
    class SortingRetrieved(val sortingOption: FilterSortBy) : SortingSideEffect()
}
