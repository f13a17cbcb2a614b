/*
 * Loads a radar bitmap, draws it at a position scaled from fixed offsets, and reports its centre
 * and radius as a RaRadarInfoViewModel. initializeRadar must run first. Before that, drawRadar
 * draws nothing and getRadarInfo reports centre (0, 0) with radius 0.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint

import com.pelvoria.lantevex.R
import com.pelvoria.lantevex.v5.ra.raModule.model.RaRadarInfoViewModel

internal class Radar {

    private var radarCoodinates = Pair<Int, Int>(0, 0)
    private var bitmapRadar: Bitmap? = null

    fun initializeRadar(context: Context, scale: Float) {
        bitmapRadar = BitmapFactory.decodeResource(context.resources, R.drawable.circle_radar)
        initializeRadarCoordinates(scale)

    }

    private fun initializeRadarCoordinates(scale: Float) {
        // Top-left corner of the bitmap. With scale 2 it is at (20, 200).
        radarCoodinates =
            Pair((10 * scale).toInt(), (100 * scale).toInt())
    }

    fun drawRadar(canvas: Canvas) {
        bitmapRadar?.let {
            canvas.drawBitmap(
                it,
                radarCoodinates.first.toFloat(),
                radarCoodinates.second.toFloat(),
                Paint()
            )
        }

    }

    fun getRadarInfo() = RaRadarInfoViewModel(getRadarCenterCoodinates(), getRadiusRadar())

    private fun getRadarCenterCoodinates() = bitmapRadar?.let { bitmap ->
        with(radarCoodinates) {
            // Centre is the top-left corner plus half the bitmap size. A 200 x 200 bitmap at (20,
            // 200) gives (120, 300).
            Pair(first + (bitmap.width / 2), second + (bitmap.height / 2))
        }

    } ?: Pair(0, 0)


    /**
     * The radius is taken from the width alone, which assumes the drawable is as wide as it is
     * tall.
     */
    private fun getRadiusRadar() = bitmapRadar?.width?.div(2) ?: 0

}
