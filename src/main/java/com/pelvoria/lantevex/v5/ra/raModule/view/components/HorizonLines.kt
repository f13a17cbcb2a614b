/*
 * Draws a white perspective grid on a canvas. Horizontal lines are stacked upward from a baseline
 * near the bottom, and vertical lines converge from that baseline to the topmost horizontal line.
 * Drawing the horizontals records the nearest and furthest y values in fields. The vertical pass
 * and the public getters then read them, so the getters only reflect the canvas of the last
 * drawLines call. The shared Paint is mutated to white and left that way for the caller.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

internal class HorizonLines(
    private val paint: Paint
) {

    private var yCoordinateFurther = 0f
    private var yCoordinateNearest = 0f

    fun drawLines(
        canvas: Canvas,
        bottomMargin: Int,
        scale: Float,
        pitchDegrees: Float
    ) {
        // Horizontals must be drawn first because they set the two y fields that drawVerticalLines
        // uses.
        paint.color = Color.WHITE
        drawHorizontalLines(canvas, paint, bottomMargin, pitchDegrees)
        drawVerticalLines(canvas, paint, scale)
    }

    private fun drawHorizontalLines(
        canvas: Canvas,
        paint: Paint,
        bottomMargin: Int,
        pitchDegrees: Float
    ) {
        // Example: with a 1000 px canvas and a bottomMargin of 100, the baseline sits at y = 890.
        yCoordinateFurther = (canvas.height - bottomMargin - 10).toFloat()
        yCoordinateNearest = yCoordinateFurther

        canvas.drawLine(0f, yCoordinateFurther, canvas.width.toFloat(), yCoordinateFurther, paint)

        // Each pass moves up by pitchDegrees + 80 - 5 * index from the previous line. With pitch
        // 10 the gaps are 90, 85, 80 and 75, giving lines at 800, 715, 635 and 560. A gap that
        // goes negative (pitch below -80 at index 0) places that line below the previous one.
        for (index in 0..3) {
            val startAndEndY = calculateStartAndEndYHorizontalLine(index, pitchDegrees)
            canvas.drawLine(0f, startAndEndY, canvas.width.toFloat(), startAndEndY, paint)
            // Advancing the field is what chains the lines, since the gap calculation subtracts
            // from the current value of yCoordinateFurther.
            yCoordinateFurther = startAndEndY
        }
    }

    private fun calculateStartAndEndYHorizontalLine(index: Int, pitchDegrees: Float): Float {
        return yCoordinateFurther - (pitchDegrees + 80 - (index * 5))
    }

    private fun drawVerticalLines(
        canvas: Canvas,
        paint: Paint,
        scale: Float
    ) {
        val xCenterCoordinate = (canvas.width / 2).toFloat()

        canvas.drawLine(
            xCenterCoordinate,
            yCoordinateNearest,
            xCenterCoordinate,
            yCoordinateFurther,
            paint
        )

        // At index 0 both offsets are zero, so the first left and right lines coincide with the
        // centre line. Each line starts at the baseline with a wider offset than it ends with at
        // the top, which makes the lines converge.
        for (index in 0..3) {
            canvas.drawLine(
                calculateStartXVerticalLineLeft(xCenterCoordinate, scale, index),
                yCoordinateNearest,
                calculateEndXVerticalLineLeft(xCenterCoordinate, scale, index),
                yCoordinateFurther,
                paint
            )
            canvas.drawLine(
                calculateStartXVerticalLineRight(xCenterCoordinate, scale, index),
                yCoordinateNearest,
                calculateEndXVerticalLineRight(xCenterCoordinate, scale, index),
                yCoordinateFurther,
                paint
            )
        }
    }

    private fun calculateEndXVerticalLineLeft(
        xCenterCoordinate: Float,
        scale: Float,
        index: Int
    ): Float {
        // The factor is truncated to a whole pixel before the index multiplies it. With scale 1.5,
        // 65 * 1.5 = 97.5 becomes 97, so index 3 ends 291 px from the centre.
        return xCenterCoordinate - ((65 * scale).toInt() * index)
    }

    private fun calculateEndXVerticalLineRight(
        xCenterCoordinate: Float,
        scale: Float,
        index: Int
    ): Float {
        return xCenterCoordinate + ((65 * scale).toInt() * index)
    }

    private fun calculateStartXVerticalLineLeft(
        xCenterCoordinate: Float,
        scale: Float,
        index: Int
    ): Float {
        // With scale 2 the start offset is 200 px per index against 130 px at the far end, so
        // index 3 runs from 600 px to 390 px left of centre.
        return xCenterCoordinate - ((100 * scale).toInt() * index)
    }

    private fun calculateStartXVerticalLineRight(
        xCenterCoordinate: Float,
        scale: Float,
        index: Int
    ): Float {
        return xCenterCoordinate + ((100 * scale).toInt() * index)
    }

    fun getYCoordinateNearest() = yCoordinateNearest.toInt()

    fun getYCoordinateFurther() = yCoordinateFurther.toInt()
}
