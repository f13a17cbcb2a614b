/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain.nativead

import android.view.ViewGroup
import com.renvivan.adplacementmanager.domain.nativead.nativerequest.model.NativeAdModel

/** The renderer of placeholder mode: it draws no ad and asks for no renderer. */
class NativeAdDebugRenderer : NativeAdRenderer {
    override fun onAdLoaded(nativeAdModel: NativeAdModel, parent: ViewGroup) = Unit

    override val rendererId: Int? = null
}
