/*
 * Two failure outcomes for adding an ad alert: the user is not logged in, or the add failed.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

sealed class AddAdAlertError {
    data object UserNotLogged : AddAdAlertError()

    data object CannotAddAdAlert : AddAdAlertError()
}
