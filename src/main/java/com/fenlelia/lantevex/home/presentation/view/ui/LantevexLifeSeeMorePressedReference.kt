package com.fenlelia.lantevex.home.presentation.view.ui

import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and the descriptor ()V must match trackLantevexLifeSeeMorePressed on the bound
 * HomeViewModel.
 */
internal class LantevexLifeSeeMorePressedReference(boundObject: Any?) : FunctionReferenceImpl(
    0, boundObject, HomeViewModel::class.java,
    "trackLantevexLifeSeeMorePressed", "trackLantevexLifeSeeMorePressed()V", 0
), Function0<Any?> {
    override fun invoke() {
        (this.receiver as HomeViewModel).trackLantevexLifeSeeMorePressed()
    }
}
