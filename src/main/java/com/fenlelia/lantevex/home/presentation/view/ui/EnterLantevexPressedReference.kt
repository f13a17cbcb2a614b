/*
 * Wraps trackEnterLantevexPressed on a bound HomeViewModel as a function value that takes no
 * arguments.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class EnterLantevexPressedReference(boundObject: Any?) : FunctionReferenceImpl(
    0, boundObject, HomeViewModel::class.java,
    "trackEnterLantevexPressed", "trackEnterLantevexPressed()V", 0
), Function0<Any?> {
    /**
     * The bound object must be a HomeViewModel, or the cast here fails.
     */
    override fun invoke() {
        (this.receiver as HomeViewModel).trackEnterLantevexPressed()
    }
}
