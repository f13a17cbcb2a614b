/*
 * Lets the user draw a freehand outline with a finger and reports the touched points when the
 * finger lifts. onTouchEvent records the latest position and an action string, appends the point
 * to polygonCoordinates and invalidates the view. onDraw then extends the path from that stored
 * position. clearPolygon resets the path, the points and the flags, and makes the next draw blank.
 */
package com.zalsafen.lantevex.map.polygon.view.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

internal class ViewPaintPolygon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val path = Path()

    private var motionEventX: Float = 0f
    private var motionEventY: Float = 0f

    /**
     * Holds one of "down", "move" or "action"; with "action", onDraw draws the path unchanged.
     */
    private var action = "action"

    /**
     * Set once the path has a starting point, so a move without a preceding down still begins with
     * moveTo.
     */
    private var coordinatesOriginAraPositioned: Boolean = false
    private var clearCanvas = false

    private val polygonCoordinates = mutableListOf<CoordinateViewModel>()

    var onDrawnOfPolygonFinished: (List<CoordinateViewModel>) -> Unit = {}

    init {
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getInteger(com.zalsafen.lantevex.map.R.integer.polygon_stroke).toFloat()
            color = ContextCompat.getColor(context, R.color.primary_d_1)
        }
    }

    public override fun onDraw(canvas: Canvas) {

        // Set by clearPolygon; skips drawing the path for exactly one frame.
        if (clearCanvas) {
            canvas.drawColor(Color.TRANSPARENT)
            clearCanvas = false
            return
        }

        when (action) {
            "down" -> {
                path.moveTo(motionEventX, motionEventY)
                coordinatesOriginAraPositioned = true
            }
            "move" -> {
                if (!coordinatesOriginAraPositioned) {
                    path.moveTo(motionEventX, motionEventY)
                    coordinatesOriginAraPositioned = true
                }
                // Only the position from the last touch event is used, so moves batched between
                // frames add fewer path vertices than points in polygonCoordinates.
                path.lineTo(motionEventX, motionEventY)
            }
        }
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        motionEventX = motionEvent.x
        motionEventY = motionEvent.y

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                action = "down"
                // Stores y as the first argument and x as the second, both in view pixels.
                polygonCoordinates.add(CoordinateViewModel(motionEventY.toDouble(), motionEventX.toDouble()))
            }
            MotionEvent.ACTION_MOVE -> {
                action = "move"
                polygonCoordinates.add(CoordinateViewModel(motionEventY.toDouble(), motionEventX.toDouble()))
            }
            MotionEvent.ACTION_UP -> {
                action = "action"
                // Passes the live list, which clearPolygon empties later.
                onDrawnOfPolygonFinished(polygonCoordinates)
            }
        }
        invalidate()
        return true
    }

    fun clearPolygon() {
        action = "action"
        path.reset()
        polygonCoordinates.clear()
        clearCanvas = true
        coordinatesOriginAraPositioned = false
        postInvalidate()
    }
}
