/*
 * Shows a live camera preview on a SurfaceView using android.hardware.Camera. The holder callback
 * drives the whole lifecycle: the camera opens when the surface is created, the preview size is
 * set and preview starts on each surface change, and the preview stops and the camera is released
 * when the surface is destroyed. The camera is therefore held only while the surface exists.
 */
package com.pelvoria.lantevex.v3.ra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

public class CameraView2 extends SurfaceView {

    Camera camera;
    SurfaceHolder previewHolder;
    Context context;

    public CameraView2(Context ctx){
    	super(ctx);
        context = ctx;
        previewHolder = getHolder();
        // Push-buffer surface type, which older platform versions need for camera preview.
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The field initializer for surfaceHolderListener runs before this constructor body, so
        // the listener is not null here.
        previewHolder.addCallback(surfaceHolderListener);
        setBackgroundColor(Color.TRANSPARENT);
    }
	
	public CameraView2(Context context, AttributeSet attrs) {
		super(context, attrs);
        previewHolder = getHolder();
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        previewHolder.addCallback(surfaceHolderListener);
	}
	
	@Override
    public void dispatchDraw(Canvas c){
		super.dispatchDraw(c);
	}
	

    SurfaceHolder.Callback surfaceHolderListener = (new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            camera = Camera.open();
            // Rotates the preview by 90 degrees for a portrait screen.
            camera.setDisplayOrientation(90);

            try {
                camera.setPreviewDisplay(previewHolder);
            } catch (Exception e) {}
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<Camera.Size> listSize = parameters.getSupportedPreviewSizes();
                // The first supported size is used whatever the surface's w and h are. Any failure
                // is swallowed and leaves the preview off.
                Camera.Size cs = listSize.get(0);
                parameters.setPreviewSize(cs.width, cs.height);
                camera.setParameters(parameters);
                camera.startPreview();
            } catch (Exception e) {}
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
                camera.stopPreview();
                // Releasing frees the camera for other apps, and a later surfaceCreated opens it
                // again.
                camera.release();
        }
    });
}
