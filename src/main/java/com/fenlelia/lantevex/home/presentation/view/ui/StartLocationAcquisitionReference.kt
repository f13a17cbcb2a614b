/*
 * Lets callers trigger startLocationAcquisition on a bound HomeActivity through a function value
 * that takes no arguments.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StartLocationAcquisitionReference(boundObject: Any?) : FunctionReferenceImpl(
    0, boundObject, HomeActivity::class.java,
    "startLocationAcquisition", "startLocationAcquisition()V", 0
), Function0<Any?> {
    /**
     * Any bound object other than a HomeActivity fails the cast here.
     */
    override fun invoke() {
        (this.receiver as HomeActivity).startLocationAcquisition()
    }
}
