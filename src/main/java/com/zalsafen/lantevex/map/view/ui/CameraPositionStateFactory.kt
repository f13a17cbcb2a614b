/*
 * Each call builds a new CameraPositionState and runs the given init block on it before returning
 * it.
 */
package com.zalsafen.lantevex.map.view.ui

import com.google.maps.android.compose.CameraPositionState

class CameraPositionStateFactory(private val init: (CameraPositionState) -> Unit) :
    () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        return CameraPositionState().apply { init(this) }
    }
}
