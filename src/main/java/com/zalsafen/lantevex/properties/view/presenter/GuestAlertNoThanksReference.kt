/*
 * Returns the presenter's guest-alert no-thanks handler as a bound function reference.
 */
package com.zalsafen.lantevex.properties.view.presenter

fun PropertiesListInstalledPresenter.guestAlertNoThanksReference(): () -> Unit =
    ::onGuestAlertCreationNoThanksPressed
