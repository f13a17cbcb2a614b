/*
 * Wraps one presenter as a no-argument function that runs its close action. It records arity 0,
 * the owner class, the method name and the JVM signature for reflection.
 */
package com.zalsafen.lantevex.properties.view.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PropertiesListInstalledPresenter::onGuestAlertCreationClose
internal class GuestAlertCreationCloseReference(presenter: PropertiesListInstalledPresenter) : FunctionReferenceImpl(
    0,
    presenter,
    PropertiesListInstalledPresenter::class.java,
    "onGuestAlertCreationClose",
    "onGuestAlertCreationClose()V",
    0
),
    () -> Unit {

    /**
     * The receiver is cast back to the presenter given at construction before the call.
     */
    override fun invoke() {
        (receiver as PropertiesListInstalledPresenter).onGuestAlertCreationClose()
    }
}
