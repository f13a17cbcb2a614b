/*
 * Draws the white perspective grid of the AR view. It records the screen rows of its near and far
 * lines in yCercaRejilla and yLejosRejilla, which PuntoIcono.CalcularPosicionY reads; both stay 0
 * until DibujarRejilla runs. Horizontal lines stack upward from above the info layout with
 * shrinking gaps. Vertical lines fan out from the centre, wider at the near row.
 */
package com.pelvoria.lantevex.v3.ra;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.pelvoria.lantevex.v3.utilities.Pantalla;


public class Rejilla {


	public int yCercaRejilla = 0;
	public int yLejosRejilla = 0;

	public Rejilla() {

	}


	public void DibujarRejilla(Canvas canvas, int yLayoutInfo, double zindex) {
		Paint paint;

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.TRANSPARENT);
		canvas.drawPaint(paint);

		paint.setColor(Color.WHITE);

		DibujarLineasHorizontales(canvas, paint, yLayoutInfo, zindex);
	}


	
	
	private void DibujarLineasHorizontales(Canvas canvas, Paint paint, int yLayoutInfo, double zindex)
	{
		int margenProfundidadLinea = 5;
		int cantidadLineas = 4;
		int marginBetweenRejillaAndInfo = 10;

		// The 80 px base gap grows by 1.5 px per zindex unit above 2.22, truncated. For example,
		// zindex 3.22 gives 81.
		int yMaxProfundidadLineas = 80; 

		yMaxProfundidadLineas = yMaxProfundidadLineas + (int) ((zindex - 2.22) * 1.5);

		// The near row sits 10 px above the info layout, measured from the canvas bottom. Four
		// more lines go above it, each gap 5 px shorter than the last: 80, 75, 70 and 65 at zindex
		// 2.22. That puts the far row 290 px higher.
		int auxY = canvas.getHeight() - yLayoutInfo - marginBetweenRejillaAndInfo;
		yCercaRejilla = auxY;
		yLejosRejilla = 0;

		canvas.drawLine(0, auxY, Pantalla.getInstance().get_Ancho(), auxY, paint);
		for (int i = 0; i < cantidadLineas; i++) {
			auxY = auxY - (yMaxProfundidadLineas - i * margenProfundidadLinea);
			canvas.drawLine(0, auxY, Pantalla.getInstance().get_Ancho(), auxY, paint);
		}
		yLejosRejilla = auxY;

		DibujarLineasVerticales(canvas, paint, yCercaRejilla, yLejosRejilla);
	}


	/**
	 * Per-step spacing on the near and far rows, scaled by density. Low is 0.75x (75 and 48),
	 * medium is unchanged, high is 1.5x, and any other density is 2x (200 and 130).
	 */
	private void DibujarLineasVerticales(Canvas canvas, Paint paint, int yCerca, int yLejos) 
	{
		int anchoLineaCerca = 100;
		int anchoLineaLejos = 65;

		switch (Pantalla.getInstance().get_Dpi())
		{
			case DisplayMetrics.DENSITY_LOW:
			{
				anchoLineaCerca = (int) (anchoLineaCerca * 0.75);
				anchoLineaLejos = (int) (anchoLineaLejos * 0.75);
			}
			break;

			case DisplayMetrics.DENSITY_MEDIUM: {
			}   break;

			case DisplayMetrics.DENSITY_HIGH:
			{
				anchoLineaCerca = (int) (anchoLineaCerca * 1.5);
				anchoLineaLejos = (int) (anchoLineaLejos * 1.5);
			}
			break;

			default:
			{
				anchoLineaCerca = anchoLineaCerca * 2;
				anchoLineaLejos = anchoLineaLejos * 2;
			}
			break;
		}

		canvas.drawLine(Pantalla.getInstance().get_Ancho() / 2, yCerca, Pantalla.getInstance().get_Ancho() / 2, yLejos, paint);
		// Four lines on each side of the centre line. Line i joins centre ± i*anchoLineaCerca on
		// the near row to centre ± i*anchoLineaLejos on the far row.
		for (int i = 1; i < 5; i++)
		{
			canvas.drawLine(Pantalla.getInstance().get_Ancho() / 2 - (anchoLineaCerca * i), yCerca, Pantalla.getInstance().get_Ancho() / 2- (anchoLineaLejos * i), yLejos, paint);
			canvas.drawLine(Pantalla.getInstance().get_Ancho() / 2 + (anchoLineaCerca * i), yCerca, Pantalla.getInstance().get_Ancho() / 2 + (anchoLineaLejos * i), yLejos, paint);
		}
	}
}
