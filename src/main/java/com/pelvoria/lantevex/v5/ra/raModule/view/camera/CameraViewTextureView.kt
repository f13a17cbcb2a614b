/*
 * Shows a live camera2 preview inside a TextureView through a chain of callbacks. When the view's
 * surface texture becomes available, openCamera checks the permission and opens the first listed
 * camera. onOpened stores the device and builds a Surface from the texture, a preview request that
 * targets it, and a capture session. onConfigured stores the session and starts a repeating
 * request, so frames flow until the texture is destroyed. At that point the device is closed and
 * the Surface released. All camera callbacks are registered with a null handler, so they arrive on
 * the looper of the thread that made each call.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.camera

import android.Manifest.permission.CAMERA
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.view.Surface
import android.view.TextureView

import androidx.core.content.ContextCompat

import com.pelvoria.lantevex.v5.ra.raModule.view.camera.listenerAdapters.SurfaceTextureListenerAdapter
import com.zalsafen.lantevex.base.utils.extensions.getCameraManager

class CameraViewTextureView(
    context: Context
) : TextureView(context), SurfaceTextureListenerAdapter {

    private var cameraDevice: CameraDevice? = null
    private var cameraCaptureSessions: CameraCaptureSession? = null
    private var captureRequestBuilder: CaptureRequest.Builder? = null
    private var previewSurface: Surface? = null

    init {
        // The view listens to its own texture. Size-change and per-frame callbacks fall through to
        // the empty defaults in SurfaceTextureListenerAdapter.
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        openCamera()
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // Without the camera permission the method returns silently. No preview appears, and
        // nothing here retries when the permission is granted later.
        if (ContextCompat.checkSelfPermission(context, CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        getCameraManager(context).apply {
            // Uses whichever id the camera manager lists first. That order is defined by the
            // device, not by lens direction.
            val cameraId = cameraIdList.first()
            openCamera(cameraId, createCameraDeviceCallback(), null)
        }
    }

    private fun createCameraDeviceCallback() = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            // The device is stored before createCameraPreview runs, because that method and the
            // session callback both read this field.
            cameraDevice = camera
            createCameraPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            cameraDevice?.close()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            // Clearing the field makes a later onConfigured skip starting the preview for the
            // failed device.
            cameraDevice?.close()
            cameraDevice = null
        }
    }

    private fun createCameraPreview() {
        // Wraps the view's current SurfaceTexture. The previous wrapper is released so only one
        // Surface is held at a time.
        val surface = Surface(surfaceTexture)
        previewSurface?.release()
        previewSurface = surface
        // TEMPLATE_PREVIEW presets the request for a preview stream. The same surface is added as
        // its target and listed as the session's only output, because a request may only target
        // surfaces configured in its session.
        captureRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        captureRequestBuilder?.addTarget(surface)

        cameraDevice?.createCaptureSession(
            listOf(surface),
            createCameraCaptureCallback(),
            null
        )
    }

    private fun createCameraCaptureCallback() =
        object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                // The session is kept and the preview started only while a device is still held.
                // This guards against an onError that arrived earlier.
                cameraDevice?.let { cameraDevice ->
                    cameraCaptureSessions = cameraCaptureSession
                    updatePreview()
                }
            }

            override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {}
        }

    private fun updatePreview() {
        // CONTROL_MODE_AUTO lets the camera run its automatic exposure, focus and white-balance
        // routines for every frame of the repeating request.
        captureRequestBuilder?.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
        captureRequestBuilder?.build()?.let { captureRequest ->
            cameraCaptureSessions?.setRepeatingRequest(captureRequest, null, null)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Closing the device also ends its capture session. The Surface wrapper is released
        // separately because this class created it.
        cameraDevice?.close()
        previewSurface?.release()
        previewSurface = null
        // Returning true lets the view release the SurfaceTexture.
        return true
    }
}
