/*
 * Gives empty default bodies for the size-changed and frame-updated texture callbacks.
 * Implementers then only write the available and destroyed callbacks.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.camera.listenerAdapters

import android.graphics.SurfaceTexture
import android.view.TextureView

interface SurfaceTextureListenerAdapter : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }
}
