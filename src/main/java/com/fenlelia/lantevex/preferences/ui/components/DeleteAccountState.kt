/*
 * Closed set of two singleton states: Explanation and Confirmation.
 */
package com.fenlelia.lantevex.preferences.ui.components

sealed class DeleteAccountState {
    data object Explanation : DeleteAccountState()
    data object Confirmation : DeleteAccountState()
}
