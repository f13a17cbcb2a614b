/*
 * Defines two string key constants used by the filtered list detail screen.
 */
package com.fenlelia.lantevex.lists.filtered.launcher

object FilteredListDetailParams {
    const val ON_LIST_UPDATED: String = "onListUpdated"
    const val FILTER_LIST_ARGUMENTS: String = "FILTER_LIST_ARGUMENTS"
}
