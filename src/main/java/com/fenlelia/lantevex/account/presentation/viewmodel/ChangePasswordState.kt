/*
 * Holds the change-password screen state, whose only value, Loaded, is set when the view is shown.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class ChangePasswordState {
    data object Loaded : ChangePasswordState()
}
