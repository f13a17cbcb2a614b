/*
 * Sealed result type whose OnListUpdated case is an object carrying no data.
 */
package com.fenlelia.lantevex.lists.filtered.launcher

sealed class FilteredListDetailResult {
    data object OnListUpdated : FilteredListDetailResult()
}
