/*
 * Adapts a BottomMapViewComponent into a no-argument callback that runs its hideView method, and
 * reports that name and signature to reflection on the reference.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.view.bottom.ui.BottomMapViewComponent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HideViewReference(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    BottomMapViewComponent::class.java,
    "hideView",
    "hideView()V",
    0
), Function0<Unit> {
    /**
     * The receiver is cast on each call, so any other type throws ClassCastException here.
     */
    override fun invoke(): Unit = (receiver as BottomMapViewComponent).hideView()
}
