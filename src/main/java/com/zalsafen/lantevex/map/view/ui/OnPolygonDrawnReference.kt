/*
 * Adapts a MapPresenter into a no-argument callback that runs its onPolygonDrawn method, carrying
 * that name and signature for reflection.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.view.presenter.MapPresenter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnPolygonDrawnReference(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    MapPresenter::class.java,
    "onPolygonDrawn",
    "onPolygonDrawn()V",
    0
), Function0<Unit> {
    /**
     * Unlike most sibling references, the receiver here must be a MapPresenter or the cast throws.
     */
    override fun invoke(): Unit = (receiver as MapPresenter).onPolygonDrawn()
}
