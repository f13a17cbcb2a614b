/*
 * Groups the inputs for placing one visible point on screen; DrawableViewPresenter builds it for
 * each point it places and passes it to PointImageService.getPointScreenCoordinates.
 */
package com.pelvoria.lantevex.v5.ra.raModule.model

import com.pelvoria.lantevex.v5.ra.raModule.view.components.utils.VisibleAngle

data class RaPointScreenInfoViewModel(
    val visibleAngle: VisibleAngle,
    val azimuthPoint: Float,
    val screenWidth: Int,
    val distancePoint: Int,
    val minMaxPointsDistance: Pair<Int, Int>,
    val minMaxHorizonDistance: Pair<Int, Int>
)
