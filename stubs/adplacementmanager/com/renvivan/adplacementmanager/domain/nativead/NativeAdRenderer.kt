/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain.nativead

import android.view.ViewGroup
import com.renvivan.adplacementmanager.domain.nativead.nativerequest.model.NativeAdModel

/** Draws a loaded native ad into its parent; rendererId, when set, asks the ad server for that renderer. */
interface NativeAdRenderer {
    fun onAdLoaded(nativeAdModel: NativeAdModel, parent: ViewGroup)

    val rendererId: Int?
}
