/*
 * Adapts a MapActivity into a one-argument callback that forwards a PropertyItemMapViewModel to
 * its onDiscardPropertyPressed method, and reports that name and signature to reflection on the
 * reference.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnDiscardPropertyPressedReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    MapActivity::class.java,
    "onDiscardPropertyPressed",
    "onDiscardPropertyPressed(Lcom/zalsafen/lantevex/map/view/model/PropertyItemMapViewModel;)V",
    0
), Function1<PropertyItemMapViewModel, Unit> {
    /**
     * Both the receiver cast and the argument pass happen per call; a receiver that is not a
     * MapActivity throws here.
     */
    override fun invoke(p0: PropertyItemMapViewModel): Unit = (receiver as MapActivity).onDiscardPropertyPressed(p0)
}
