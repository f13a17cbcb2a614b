/*
 * Turns a fling into one of four directions. It takes the angle of the start-to-end vector and
 * buckets it. Subclasses override onSwipe. The default returns false, so the fling is not
 * consumed.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.atan2

open class OnSwipeListener : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return onSwipe(getDirection(e1.x, e1.y, e2.x, e2.y))
    }

    open fun onSwipe(direction: Direction): Boolean {
        return false
    }

    fun getDirection(x1: Float, y1: Float, x2: Float, y2: Float): Direction {
        val angle = getAngle(x1, y1, x2, y2)
        return Direction[angle]
    }

    /**
     * returns the angle of the swipe in degrees
     */
    fun getAngle(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // The y difference is flipped because screen y grows downward. Adding π and then 180°
        // before taking the modulo keeps the result in [0, 360). A rightward swipe gives 0, π, 360
        // and then 0. A straight up swipe gives 90.
        return ((atan2(y1.toDouble() - y2, x2.toDouble() - x1) + Math.PI) * 180 / Math.PI + 180) % 360
    }

    enum class Direction {
        UP, DOWN, LEFT, RIGHT;

        companion object {
            /**
             * Half-open buckets: [45, 135) is UP, [0, 45) and [315, 360) are RIGHT, [225, 315) is
             * DOWN, and the rest, [135, 225), is LEFT.
             */
            operator fun get(angle: Double): Direction {
                return if (inRange(angle, 45f, 135f)) {
                    UP
                } else if (inRange(angle, 0f, 45f) || inRange(angle, 315f, 360f)) {
                    RIGHT
                } else if (inRange(angle, 225f, 315f)) {
                    DOWN
                } else {
                    LEFT
                }
            }

            private fun inRange(angle: Double, min: Float, max: Float): Boolean {
                return angle >= min && angle < max
            }
        }
    }

}
