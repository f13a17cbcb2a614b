/*
 * Adapts a MapActivity into a no-argument callback that runs its clearDetailProperties method when
 * invoked.
 */
package com.zalsafen.lantevex.map.view.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ClearDetailPropertiesReference(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    MapActivity::class.java,
    "clearDetailProperties",
    "clearDetailProperties()V",
    0
), Function0<Unit> {
    /**
     * The receiver is cast on every call, so anything other than a MapActivity throws here.
     */
    override fun invoke(): Unit = (receiver as MapActivity).clearDetailProperties()
}
