/*
 * Enum of three list kinds, CONTACTED, NOT_CONTACTED and ALL, with no logic of its own.
 */
package com.zalsafen.lantevex.favorite.data.datasource.memory.model

enum class FilteredListType {
    CONTACTED,
    NOT_CONTACTED,
    ALL
}
