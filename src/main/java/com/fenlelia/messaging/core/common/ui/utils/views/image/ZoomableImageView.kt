/*
 * Shows a drawable through a matrix made of two parts. The base part fits the whole image centred
 * in the view, and the zoom part adds pinch or double-tap scaling and dragging on top of it.
 * Touches go to a scale detector and a gesture detector. Every change to the zoom part is followed
 * by keepInBounds and then applyMatrix, which writes base × zoom into imageMatrix. The scale field
 * tracks the zoom factor separately and is clamped to the 1–4 range. resetZoom runs whenever the
 * drawable or the view size changes and discards any zoom.
 */
package com.fenlelia.messaging.core.common.ui.utils.views.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that fits the view and can be zoomed (pinch, double tap) and moved while zoomed.
 * While the image is not zoomed, drags are left to the parent (the pager).
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Fit-centre mapping from the drawable's intrinsic pixels to the view; it is rebuilt only in
     * resetZoom.
     */
    private val baseMatrix = Matrix()
    /**
     * Applied after baseMatrix, so its focus points and translations are in view coordinates.
     */
    private val zoomMatrix = Matrix()
    /**
     * Scratch matrix that keepInBounds and applyMatrix both overwrite before use.
     */
    private val drawMatrix = Matrix()
    /**
     * Product of all applied zoom factors; it is always within MIN_SCALE..MAX_SCALE and is reset
     * to 1 with the matrices.
     */
    private var scale = MIN_SCALE

    private var onViewDragListener: OnViewDragListener? = null
    private var onViewTapListener: OnViewTapListener? = null

    /**
     * Rounding after zooming in and back out can leave the scale at, say, 1.004, which still
     * counts as not zoomed.
     */
    val isZoomed: Boolean
        get() = scale > MIN_SCALE + ZOOM_TOLERANCE

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onViewTapListener?.onViewTap(this@ZoomableImageView, e.x, e.y)
            return onViewTapListener != null
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // At scale 1 the factor is 2.5, giving scale 2.5; at scale 3 the factor is 1/3, giving
            // scale 1, and keepInBounds then re-centres the image.
            if (isZoomed) zoomBy(MIN_SCALE / scale, e.x, e.y) else zoomBy(DOUBLE_TAP_SCALE / scale, e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // During a pinch the detector already moves the image, so scroll distances are ignored
            // to avoid moving it twice.
            if (scaleDetector.isInProgress) return false
            onViewDragListener?.onDrag(-distanceX, -distanceY)
            // When not zoomed, the drag listener is still told of the drag, but the image does not
            // move.
            if (!isZoomed) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            keepInBounds()
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnViewDragListener(listener: OnViewDragListener?) {
        onViewDragListener = listener
    }

    fun setOnViewTapListener(listener: OnViewTapListener?) {
        onViewTapListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed the parent must not take the drag for itself.
        parent?.requestDisallowInterceptTouchEvent(isZoomed || event.pointerCount > 1)
        // Always claims the event so that the later events of the same gesture keep arriving here.
        return true
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Compared before super.setFrame, while width and height still hold the old size.
        val sizeChanged = r - l != width || b - t != height
        return super.setFrame(l, t, r, b).also { if (sizeChanged) resetZoom() }
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        resetZoom()
    }

    private fun resetZoom() {
        val d = drawable ?: return
        // Before layout, or for a drawable without an intrinsic size, nothing changes; a later
        // setFrame with a new size calls this again.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        zoomMatrix.reset()
        scale = MIN_SCALE
        applyMatrix()
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        // For example, scale 3 with factor 2 is clamped to 4, so the matrix is scaled by 4/3 and
        // stays in step with scale.
        val target = (scale * factor).coerceIn(MIN_SCALE, MAX_SCALE)
        val applied = target / scale
        scale = target
        zoomMatrix.postScale(applied, applied, focusX, focusY)
        keepInBounds()
        applyMatrix()
    }

    // Keeps the zoomed image over the view: no empty band appears while there is image to show.
    private fun keepInBounds() {
        val d = drawable ?: return
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        // If the image is narrower than the view it is centred: a 600-wide rect at left 50 in a
        // 1000-wide view gives dx = 200 − 50 = 150. Otherwise a gap at either edge is closed.
        val dx = when {
            rect.width() <= width -> (width - rect.width()) / 2 - rect.left
            rect.left > 0 -> -rect.left
            rect.right < width -> width - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= height -> (height - rect.height()) / 2 - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < height -> height - rect.bottom
            else -> 0f
        }
        // Only zoomMatrix is changed here; callers must call applyMatrix afterwards.
        zoomMatrix.postTranslate(dx, dy)
    }

    private fun applyMatrix() {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        imageMatrix = drawMatrix
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val DOUBLE_TAP_SCALE = 2.5f
        const val MAX_SCALE = 4f
        const val ZOOM_TOLERANCE = 0.01f
    }
}
