/*
 * Titled price rows, with or without a value string; they are plain classes, so they compare by
 * reference.
 */
package com.zalsafen.lantevex.property.ui.model

sealed class PriceInfoViewModel(open val title: String) {
    class RowWithoutValue(override val title: String) : PriceInfoViewModel(title)
    class RowWithValue(override val title: String, val value: String) :
        PriceInfoViewModel(title)
}
