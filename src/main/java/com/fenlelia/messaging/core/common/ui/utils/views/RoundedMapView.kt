/*
 * Clips a Google Maps MapView to a rounded rectangle. The radius is read from a dimension resource
 * once, and the outline provider uses the view's current size each time the outline is requested.
 */
package com.fenlelia.messaging.core.common.ui.utils.views

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.fenlelia.messaging.core.R
import com.google.android.gms.maps.MapView

/**
 * The map of a location message, clipped to the rounded corners of the message bubble.
 */
class RoundedMapView : MapView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Initializers run in declaration order after the superclass constructor, so the radius is set
     * before the init block installs the provider that reads it.
     */
    private val cornerRadius = resources.getDimension(R.dimen.mc_small_rounded_corner_image)

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        // Without this flag the outline only casts the shadow, and the map's square corners would
        // still be drawn.
        clipToOutline = true
    }
}
