/*
 * Adapts a MapActivity into a one-argument callback that forwards a String to its
 * onPropertySelected method, reporting that name and signature to reflection.
 */
package com.zalsafen.lantevex.map.view.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnPropertySelectedReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    MapActivity::class.java,
    "onPropertySelected",
    "onPropertySelected(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    /**
     * The receiver is cast per call, so any other type throws here.
     */
    override fun invoke(p0: String): Unit = (receiver as MapActivity).onPropertySelected(p0)
}
