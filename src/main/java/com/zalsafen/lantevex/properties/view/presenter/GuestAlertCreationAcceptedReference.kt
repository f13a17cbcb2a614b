/*
 * Lets code that expects a plain () -> Unit trigger the accept action on one presenter instance.
 * It carries the name and signature metadata that a bound function reference has.
 */
package com.zalsafen.lantevex.properties.view.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PropertiesListInstalledPresenter::onGuestAlertCreationAccepted
internal class GuestAlertCreationAcceptedReference(propertiesListPresenter: PropertiesListInstalledPresenter) :
    FunctionReferenceImpl(
        0,
        propertiesListPresenter,
        PropertiesListInstalledPresenter::class.java,
        "onGuestAlertCreationAccepted",
        "onGuestAlertCreationAccepted()V",
        0
    ),
    Function0<Unit> {

    /**
     * The cast only holds because receiver is the presenter passed to the constructor.
     */
    override fun invoke() {
        (receiver as PropertiesListInstalledPresenter).onGuestAlertCreationAccepted()
    }
}
