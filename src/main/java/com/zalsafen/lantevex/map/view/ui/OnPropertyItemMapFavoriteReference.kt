/*
 * Adapts a MapActivity into a one-argument callback that forwards a PropertyItemMapViewModel to
 * its onPropertyItemMapFavorite method, and reports that name and signature to reflection on the
 * reference.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnPropertyItemMapFavoriteReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    MapActivity::class.java,
    "onPropertyItemMapFavorite",
    "onPropertyItemMapFavorite(Lcom/zalsafen/lantevex/map/view/model/PropertyItemMapViewModel;)V",
    0
), Function1<PropertyItemMapViewModel, Unit> {
    /**
     * The argument is passed through unchanged; a receiver that is not a MapActivity makes this
     * cast throw.
     */
    override fun invoke(p0: PropertyItemMapViewModel): Unit = (receiver as MapActivity).onPropertyItemMapFavorite(p0)
}
