/*
 * Holds the error emitted when a number selection arrives as null.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

sealed class NumberSelectionError {
    object SelectionEmpty : NumberSelectionError()
}
