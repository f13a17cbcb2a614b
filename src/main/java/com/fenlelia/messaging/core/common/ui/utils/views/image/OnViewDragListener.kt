package com.fenlelia.messaging.core.common.ui.utils.views.image

/**
 * Told of each drag of the image inside a [ZoomableImageView], in pixels.
 */
interface OnViewDragListener {
    fun onDrag(dx: Float, dy: Float)
}
