/*
 * An error type with a single selection error case for range filtering.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

sealed class RangeFilterError {
    object SelectionError : RangeFilterError()
}
