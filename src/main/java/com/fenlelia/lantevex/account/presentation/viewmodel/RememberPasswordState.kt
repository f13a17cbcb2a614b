/*
 * Lists the states the password recovery screen's view model emits to its view.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class RememberPasswordState {
    data object Loading : RememberPasswordState()
    data object RememberPasswordLoaded : RememberPasswordState()
    data object ShowRecoverPasswordConfirmation : RememberPasswordState()
}
