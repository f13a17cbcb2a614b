/*
 * Screen state for password update; Loaded is its only variant.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class UpdatePasswordState {
    data object Loaded : UpdatePasswordState()
}
