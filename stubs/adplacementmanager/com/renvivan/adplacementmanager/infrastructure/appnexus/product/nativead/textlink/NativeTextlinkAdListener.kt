/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.textlink

import android.view.ViewGroup
import com.google.gson.Gson
import com.renvivan.adplacementmanager.domain.nativead.NativeAdRenderer
import com.renvivan.adplacementmanager.domain.shared.SingleReference
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.NativeAdListener
import com.renvivan.adplacementmanager.infrastructure.mushroom.XandrProductTracker

/** The listener of a native ad shown as a text link; it renders and tracks like any native ad. */
class NativeTextlinkAdListener(
    private val dataLayerMap: Map<String, String>?,
    nativeAdRenderer: NativeAdRenderer,
    parent: ViewGroup,
    gson: Gson,
    trackerReference: SingleReference<XandrProductTracker>,
) : NativeAdListener(nativeAdRenderer, parent, gson, trackerReference)
