/*
 * Adapts a MapActivity into a one-argument callback that forwards a PoiType to its onMarkerChanged
 * method, reporting that name and signature to reflection.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.domain.model.PoiType
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnMarkerChangedReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    MapActivity::class.java,
    "onMarkerChanged",
    "onMarkerChanged(Lcom/zalsafen/lantevex/map/domain/model/PoiType;)V",
    0
), Function1<PoiType, Unit> {
    /**
     * The receiver is cast on every call, so another receiver type throws here.
     */
    override fun invoke(p0: PoiType): Unit = (receiver as MapActivity).onMarkerChanged(p0)
}
