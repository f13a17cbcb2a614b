/*
 * Shows a live preview from the legacy camera API on a SurfaceView by driving the camera entirely
 * from the surface holder callbacks. The constructor registers the callback. surfaceCreated opens
 * the camera and binds it to the holder. surfaceChanged picks a preview size and starts the
 * preview. surfaceDestroyed stops and releases it. The shared camera field links these steps, so
 * surfaceChanged does nothing unless surfaceCreated has already opened a camera.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.camera

import android.content.Context
import android.graphics.Color
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * The suppression covers android.hardware.Camera and SurfaceHolder.setType, which are both
 * deprecated platform APIs.
 */
@Suppress("DEPRECATION")
class CameraSurfaceView(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs) {

    private var previewHolder: SurfaceHolder? = null
    private var camera: Camera? = null

    init {
        setupCameraPreview()
    }

    private fun setupCameraPreview() {
        previewHolder = holder
        previewHolder?.apply {
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            addCallback(createSurfaceHolderListener())
        }
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun createSurfaceHolderListener() = object : SurfaceHolder.Callback {
        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            camera = Camera.open().apply {
                // Rotates the displayed preview by 90 degrees clockwise. The captured frames
                // themselves are unchanged.
                setDisplayOrientation(90)
                setPreviewDisplay(previewHolder)
            }
        }

        override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // A null camera yields null parameters, so the size change and preview start are
            // skipped entirely.
            getCameraParameters()?.let { parameters ->

                parameters.supportedPreviewSizes.first().let { size ->
                    parameters.setPreviewSize(size.width, size.height)
                }
                // Changes made on a Parameters object take effect only once it is assigned back
                // through this setter. The preview size must be applied before startPreview.
                camera?.parameters = parameters

                camera?.startPreview()
            }
        }

        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            // The preview is stopped before release so the camera is no longer streaming into the
            // surface that is being torn down.
            camera?.stopPreview()
            camera?.release()
        }

        private fun getCameraParameters(): Camera.Parameters? {
            return camera?.parameters
        }
    }
}
