/*
 * One-shot outcomes of the shared-alert screen: close with error, close with success, or show
 * login.
 */
package com.fenlelia.lantevex.alerts.presentation.shared.viewmodel

sealed interface SharedAlertSideEffect {
    data object OnCloseWithError : SharedAlertSideEffect
    data object OnCloseWithSuccess : SharedAlertSideEffect
    data object OnShowLogin : SharedAlertSideEffect
}
