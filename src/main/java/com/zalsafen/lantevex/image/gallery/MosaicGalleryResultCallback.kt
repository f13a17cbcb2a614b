/*
 * Turns an object into a one-argument function that passes each MosaicGalleryResult on to
 * MosaicGalleryActivity.onActivityResultCallback.
 */
package com.zalsafen.lantevex.image.gallery

import com.zalsafen.lantevex.image.gallery.ui.navigation.MosaicGalleryResult
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MosaicGalleryResultCallback(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        MosaicGalleryActivity::class.java,
        "onActivityResultCallback",
        "onActivityResultCallback(Lcom/zalsafen/lantevex/image/gallery/ui/navigation/MosaicGalleryResult;)V",
        0
    ),
    Function1<MosaicGalleryResult, Unit> {
    /**
     * The receiver must be a MosaicGalleryActivity; any other object makes this cast throw
     * ClassCastException on the first call.
     */
    override fun invoke(p1: MosaicGalleryResult) {
        (this.receiver as MosaicGalleryActivity).onActivityResultCallback(
            p1
        )
    }
}
