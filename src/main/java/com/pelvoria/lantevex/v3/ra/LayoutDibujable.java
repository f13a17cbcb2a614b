/*
 * Augmented-reality view that listens to the orientation and accelerometer sensors, smooths both
 * readings, and switches between camera mode ("RA") and map mode when the smoothed tilt crosses
 * 6.5. In camera mode each heading change updates the ad points' bearings and places their icons
 * across a 49-degree window centred on the heading. onDraw then paints the grid, the radar and
 * each point's radar mark. The caller must set cv before accelerometer events arrive and call
 * close() to stop the sensor callbacks.
 */
package com.pelvoria.lantevex.v3.ra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.zalsafen.lantevex.core.base.utils.Constants;

import java.util.Enumeration;
import java.util.Vector;

public class LayoutDibujable extends RelativeLayout implements SensorEventListener, LocationListener {

		public CameraView2 cv;

		public Vector<PuntoAnuncio> arrayViews = new Vector<>();
	
		/**
		 * Smoothed compass heading in degrees, fed by onSensorChanged.
		 */
		public float direction; 
		public float directionLastKnow;
		/**
		 * Weight of each new sample in the low-pass filters for both heading and tilt.
		 */
		public float kFilteringFactor;
		public Location curLocation;
		/**
		 * Smoothed accelerometer z value. Below 6.5 it selects camera mode, otherwise map mode.
		 */
		public double zIndex;

		/**
		 * Largest point distance, used to scale radar marks and icon height. It starts at 0 and is
		 * set from outside.
		 */
		public float ditanciaMaximaPunto;
		public float ditanciaMinimaPunto;
		
		private RelativeLayout capaInfo;
		private Rejilla rejilla;
		private SensorManager sensorManager;
		
		private RelativeLayout camera;

		private boolean modeRA;
		private RelativeLayout mapLayout;
		
		/**
		 * Records which mode's views are installed, so views are swapped only when the mode
		 * changes.
		 */
		private String typeMode;
		private TextViewCustom txtHeaderInfo;
		
		private Map map;
		
	
		public LayoutDibujable(Context context, AttributeSet attributes) {
		    super(context, attributes);

		    direction = 0.00F;
		    directionLastKnow = 0.00F;
		    kFilteringFactor = 0.03F;
		    curLocation = null;
		    zIndex = 0.22;
		    
		    ditanciaMaximaPunto = 0.00F;
		    ditanciaMinimaPunto = 0.00F;
		    
		    modeRA = true;
		    typeMode = "";
		    
		    // onLocationChanged only replaces curLocation when this starting value is not null.
		    curLocation = ConstantsGPS.locDispositivo;

		    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
		    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
		    
		    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ra2, this);

		    capaInfo = (RelativeLayout)findViewById(R.id.ra2_info);
		    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    inflater.inflate(R.layout.ra2_info, capaInfo);
		    		    		    
		    ((AppCompatActivity) getContext()).setTitle(getResources().getString(R.string.RAHeaderTitle));
		    
		    rejilla = new Rejilla();
		    
		    camera = (RelativeLayout)findViewById(R.id.ra2_camera);	   
		    mapLayout = (RelativeLayout)findViewById(R.id.ra2_mapLayout);		    
			txtHeaderInfo = (TextViewCustom) findViewById(R.id.ra2_textInfoHeader);
			
			map = new Map(getContext());
		}
				
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			rejilla.DibujarRejilla(canvas, capaInfo.getHeight(), zIndex);			
			dibujarRadar(canvas);
			
			Enumeration<PuntoAnuncio> e = arrayViews.elements();	
			while (e.hasMoreElements()){
				PuntoAnuncio puntoAnuncio = (PuntoAnuncio) e.nextElement();
				if (puntoAnuncio != null)
					puntoAnuncio.puntoRadar.DibujarPuntoRadar(canvas, puntoAnuncio, getMaxDistancia());				
			}	
		}
		
	    @Override
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	    @Override
	    public void onSensorChanged(SensorEvent evt) {	    	
	    	float[] vals = evt.values;
	    	float campoLow = (float) 350.00;
	    	float campoHight = (float) 10.00;
	    	
	    	if(evt.sensor.getType() == Sensor.TYPE_ORIENTATION) {
	    		float _angulo = vals[0];
	    		
	    		// Near north the raw angle is used, because averaging across the 0/360 wrap gives
	    		// false values. For example, a heading of 355 and a sample of 5 would give
	    		// 0.03*5+0.97*355 = 344.5.
	    		if (_angulo > campoLow || _angulo < campoHight)
	    			 direction = _angulo;
	    		else 
	    			 direction = (float) (kFilteringFactor * _angulo + (1.0 - kFilteringFactor) * direction);	    			
	    		
	    		if (modeRA){
	    			updatePuntosRadar(_angulo);
	    			updatePoicionIconos(direction, curLocation, _angulo);
	    		} else { 
	    			// The map camera moves only when the heading has changed by more than 0.05
	    			// degrees since the last event.
	    			if ((map != null) && ((direction > (directionLastKnow + 0.05)) || (direction < (directionLastKnow - 0.05))))
	    	    		map.updateMapCameraPosition(direction);
	    		} 
	    		directionLastKnow = direction;	
	    		postInvalidate();
	    	}
	    	if(evt.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
	    		
	    		// Uses zIndex from earlier events, since it is updated at the end of this branch.
	    		modeRA = (zIndex < 6.5) ? true : false;
	    		if (modeRA && !typeMode.equals("RA")){
	    			typeMode = "RA";
	    			mapLayout.removeAllViews();
	    			txtHeaderInfo.setText(getResources().getString(R.string.RAHeaderInfoRA));
	    			cv.setVisibility(View.VISIBLE);
	    		} else if (!modeRA && !typeMode.equals("MAP")){
	    			typeMode = "MAP";
	    			// Guarded by typeMode, so the map is added only once per switch. Adding a view
	    			// that already has a parent would throw.
	    			mapLayout.addView(map);
	    			txtHeaderInfo.setText(getResources().getString(R.string.RAHeaderInfoMap));
	    			cv.setVisibility(View.GONE);
	    		}
	    		// Low-pass filter on the z axis: 0.22 with a sample of 9.8 gives
	    		// 0.03*9.8+0.97*0.22 ≈ 0.507, so crossing 6.5 takes many events.
	    		zIndex = kFilteringFactor * vals[2] + (1.0 - kFilteringFactor) * zIndex;
	    	}
	    
	    }

	    @Override
	    public void onLocationChanged(Location curLoc) {
			if(curLocation != null){
		    	curLocation = curLoc;
		    	postInvalidate();
			}
	    }

	    @Override
	    public void onProviderDisabled(String provider) {}

	    @Override
	    public void onProviderEnabled(String provider) {}

	    @Override
	    public void onStatusChanged(String provider, int status, Bundle extras) {}


		private void dibujarRadar (Canvas canvas){


			int newHeight = 56;
			// The radar's top offset is 56dp plus 20dp, or 86dp plus 20dp when
			// Constants.FirmwareVersion is 21 or more. The bitmap is decoded again on every draw.
			if (Constants.FirmwareVersion >= 21) {

				newHeight = 86;

			}
			Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.radar_g);

			canvas.drawBitmap(mBitmap,
					Utilities.TransformDpiToPixels(10),
					Utilities.TransformDpiToPixels(newHeight) + Utilities.TransformDpiToPixels(20),
					null);

		}
		
		public float getMaxDistancia(){
			return ditanciaMaximaPunto;
		}

		/**
		 * Shares the info layer with the point and puts its icon in the camera layer. clearARViews
		 * only empties the list and leaves icons in that layer.
		 */
		public void addARView(PuntoAnuncio pa) {
			PuntoInfo puntoInfo = pa.puntoInfo;
			puntoInfo.capaInfo = capaInfo;
			
			arrayViews.add(pa);
			camera.addView(pa.puntoIcono);
		}

		public void clearARViews() {		
			arrayViews.removeAllElements();	
		}		

		public void AdProperties() {
			map.AdProperties(getContext());
		}

		public void updatePuntosRadar(float azimuthMobil) {
			Enumeration<PuntoAnuncio> e = arrayViews.elements();
			if (arrayViews.size() != 0){
				PuntoAnuncio pa;
				
				while (e.hasMoreElements()){
				    pa = e.nextElement();	
					pa.azimuthMobil = azimuthMobil;	
					// bearingTo gives -180 to 180, and this method does not normalise the value.
					pa.azimuthPunto = pa.locDispositivo.bearingTo(pa.locPunto);				
				}
			}
		}
		
		/**
		 * Builds a 49-degree window around Azi and wraps its edges into 0-360. For example, Azi 10
		 * gives a left edge of -14.5, wrapped to 345.5, and a right edge of 34.5. An Azi of -1
		 * skips all placement.
		 */
		public void updatePoicionIconos(float Azi, Location locDispositivo, float aziOrigen) {
			if (arrayViews.size() != 0 && Azi != -1.00F){
				float _anguloVisualizacion, leftArm, rightArm;

				_anguloVisualizacion = 49.00F;	
				leftArm = Azi - _anguloVisualizacion/2;
				rightArm = Azi + _anguloVisualizacion/2;
				if (leftArm < 0) leftArm = leftArm + 360;
				if (rightArm > 360) rightArm = rightArm - 360;	
						
				Enumeration<PuntoAnuncio> e = arrayViews.elements();
				PuntoAnuncio pa;
				
				while (e.hasMoreElements()){
					try {
					    pa = e.nextElement();	
					    				    											
						if(locDispositivo != null)	{					
							if(pa.locPunto != null) {		
								pa.azimuthPunto = locDispositivo.bearingTo(pa.locPunto);	
								// Maps a negative bearing onto 0-360, so -90 becomes 270.
								if (pa.azimuthPunto < 0)	
									pa.azimuthPunto=360+pa.azimuthPunto;								
							}															
						}		
						pa.azimuthMobil = aziOrigen;
						// Each icon is hidden first and shown again only if its bearing falls
						// inside the window.
						pa.puntoIcono.setVisibility(View.GONE);
						
						if (pa.puntoIcono.isVisibleX(leftArm, rightArm, pa.azimuthPunto)) {
							int y = pa.puntoIcono.CalcularPosicionY(getMaxDistancia(), 0, pa.puntoInfo.property.getDistance(), rejilla);
							int x = (int) pa.puntoIcono.CalcularPosicionX(leftArm, rightArm, pa.azimuthPunto, _anguloVisualizacion);
							int altoImagen = pa.puntoIcono.RedimensionarAltoImagen();
							int anchoImagen = pa.puntoIcono.RedimensionarAnchoImagen();
							
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(anchoImagen, altoImagen);

					        // The top margin of y minus the image height puts the icon's bottom
					        // edge at y.
					        params.setMargins(x , y - altoImagen, Pantalla.getInstance().get_Ancho(), Pantalla.getInstance().get_Alto());
					        pa.puntoIcono.setLayoutParams(params);
					        pa.puntoIcono.setVisibility(View.VISIBLE);	
														
						}					
					} catch (Exception e1){}
				}		
			}		
		}
		
		/**
		 * Unregisters both sensors and destroys the map. The view is unusable afterwards because
		 * map and the layers are null.
		 */
		public void close(){
			sensorManager.unregisterListener(this);
			clearARViews();
			rejilla = null;
			capaInfo = null;
			camera = null;
			
			map.destroy();
			map = null;
		}
	}
