/*
 * Draws one listing as a dot on a small radar. The latitude/longitude offset from the device is
 * divided by a degree span that grows with the maximum distance. The result is rotated by the
 * phone's azimuth, scaled and centred, then drawn blue, or red when selected. DibujarPuntoRadar
 * overwrites puntoAnuncio.azimuthMobil with its radian value, so a second call on the same point
 * rotates from the converted value.
 */
package com.pelvoria.lantevex.v3.ra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.zalsafen.lantevex.core.base.utils.Constants;

public class PuntoRadar extends View {

	private float                                      xRadarCenter;
	private float                                      yRadarCenter;

	
	public PuntoRadar(Context ctx) {
		super(ctx);
		CalcularCoordenadasRadar();
	}

	/**
	 * The radar centre is 60 dp by 70 dp in pixels, set once at construction.
	 */
	private void CalcularCoordenadasRadar() {

		xRadarCenter = Utilities.TransformDpiToPixels(60);
		yRadarCenter = Utilities.TransformDpiToPixels(70);

	}

	public void DibujarPuntoRadar(Canvas canvas, PuntoAnuncio puntoAnuncio, float _maxDistancia) {

		float pnxrotada;
		float pnyrotada;
		float pnx;
		float pny;
		float radius = 8;
		float radarSize = 50;
		Paint p;

		float distanciaRadarLong;
		float distanciaRadarLat;
		// Padded by 100, then turned into degrees per radar unit. Up to 1000 the span is 0.01;
		// beyond that it scales linearly. For example, 1900 becomes 2000, giving 2000/1000*0.01 =
		// 0.02.
		float maxDistancia = _maxDistancia + 100;
		if (maxDistancia > 1000) {
			distanciaRadarLong = (maxDistancia / (float) 1000) * (float) 0.01;
			distanciaRadarLat = (maxDistancia / (float) 1000) * (float) 0.01;
		}
		else {
			distanciaRadarLong = (float) 0.01;
			distanciaRadarLat = (float) 0.01;
		}

		
		// Degrees to radians, plus pi for a half-turn.
		puntoAnuncio.azimuthMobil = (float) (Math.PI + puntoAnuncio.azimuthMobil * Math.PI / 180);


		pnx = (float) ((puntoAnuncio.locPunto.getLongitude() - puntoAnuncio.locDispositivo.getLongitude()) / distanciaRadarLong);
		pny = (float) ((puntoAnuncio.locPunto.getLatitude() - puntoAnuncio.locDispositivo.getLatitude()) / distanciaRadarLat);


		
		// Standard 2D rotation with x negated to mirror it. Each unit then becomes 50 px around
		// the centre.
		pnxrotada = (float) (pnx * Math.cos(puntoAnuncio.azimuthMobil) - pny * Math.sin(puntoAnuncio.azimuthMobil))* (float) (-1);
		pnyrotada = (float) (pnx * Math.sin(puntoAnuncio.azimuthMobil) + pny * Math.cos(puntoAnuncio.azimuthMobil));	

		pnxrotada = radarSize * pnxrotada + xRadarCenter;
		pnyrotada = radarSize * pnyrotada + yRadarCenter;


		p = new Paint();
		
		if (!puntoAnuncio.seleccionado) {
			p.setColor(Color.BLUE);
		}
		else{
			p.setColor(Color.RED);
		}

		// The vertical offset is 56 dp, or 86 dp when FirmwareVersion is Lollipop or later.
		int yy = Utilities.TransformDpiToPixels(56);

		
		
		if (Constants.FirmwareVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			yy = Utilities.TransformDpiToPixels(86);
		}

		canvas.drawCircle(pnxrotada, pnyrotada + yy, radius, p);

	}
}
