/*
 * A bound callable that forwards a selected tab name to onTabSelected on the MediaGalleryViewModel
 * passed in as the receiver.
 */
package com.zalsafen.lantevex.image.gallery

import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MediaGalleryViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MediaGalleryTabSelectedReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MediaGalleryViewModel::class.java, "onTabSelected", "onTabSelected(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {

    override fun invoke(tabName: String) {
        // The receiver must be a MediaGalleryViewModel, or this cast throws ClassCastException.
        with(receiver as MediaGalleryViewModel) {
            this.onTabSelected(tabName)
        }
    }
}
