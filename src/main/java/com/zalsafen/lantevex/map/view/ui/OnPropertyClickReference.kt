/*
 * Adapts a MapActivity into a one-argument callback that passes a tapped PropertyItemMapViewModel
 * to its onPropertyClick method, reporting that name and signature to reflection.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnPropertyClickReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    MapActivity::class.java,
    "onPropertyClick",
    "onPropertyClick(Lcom/zalsafen/lantevex/map/view/model/PropertyItemMapViewModel;)V",
    0
), Function1<PropertyItemMapViewModel, Unit> {
    /**
     * The receiver is cast each time, so a receiver other than a MapActivity throws
     * ClassCastException.
     */
    override fun invoke(p0: PropertyItemMapViewModel): Unit = (receiver as MapActivity).onPropertyClick(p0)
}
