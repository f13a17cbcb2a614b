/*
 * Marks one point on the augmented-reality screen and works out where it sits. The horizontal
 * position comes from the point's azimuth inside a left/right viewing window. The vertical
 * position comes from the point's distance, mapped between the grid rows that Rejilla records. A
 * click calls the reset delegate, then the info delegate, then sets this icon's active drawable.
 * Both delegates must be assigned before any click, because the listener calls them directly.
 */
package com.pelvoria.lantevex.v3.ra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class PuntoIcono extends ImageView {


    /**
     * Setting the drawable after InicializarPuntos means the active image set here is the last
     * change this click makes. isDevelopment picks between the two active drawables.
     */
    private OnClickListener        click                         = new OnClickListener() {

                                                                     @Override
                                                                     public void onClick(View v) {

                                                                         delegadoIconoInicializarPuntos.InicializarPuntos();

                                                                         delegadoIcono.MostrarInfo();

                                                                         if (isDevelopment) {
                                                                             ((ImageView) v).setImageResource(R.drawable.poi_on_active);
                                                                         } else {
                                                                             ((ImageView) v).setImageResource(R.drawable.poi_anunci_active);

                                                                         }
                                                                     }
                                                                 };

    public interface PuntoIconoDelegado {
        void MostrarInfo();
    }

    public PuntoIconoDelegado              delegadoIcono;

    public interface PuntoIconoInicializarPuntosDelegado {
        void InicializarPuntos();
    }

    public PuntoIconoInicializarPuntosDelegado delegadoIconoInicializarPuntos;
    public boolean                                   isDevelopment;



    public PuntoIcono(Context ctx) {
        super(ctx);

        this.setOnClickListener(click);

        Log.i("RA", "PuntoIcono");

    }


    /**
     * Returns degrees past limiteIzq, scaled by screen width over anguloVisionRA. When limiteIzq
     * is greater than limiteDer, the window wraps through 0. For example, with a 350..20 window,
     * azimuth 10 and a 30-degree view, the offset is 360 - 350 + 10 = 20, which is 20/30 of the
     * screen width.
     */
    public float CalcularPosicionX(float limiteIzq, float limiteDer, float azimuth, float anguloVisionRA)
    {

        float posX;

        if (limiteIzq>limiteDer)
        {
           if (azimuth >= limiteIzq) {
               posX = (azimuth - limiteIzq);
           }
           else {
               if (azimuth <= limiteDer) {
                   posX = 360 - limiteIzq + azimuth;
               }
               else {
                   // An azimuth between limiteDer and limiteIzq lies outside a wrapped window and
                   // gives a negative offset.
                   posX = (azimuth - limiteIzq);
               }
           }
        } else {
            posX = (azimuth - limiteIzq);
        }

        posX = posX / anguloVisionRA * Pantalla.getInstance().get_Ancho();
        return posX;
    }

    /**
     * Parses the distance text as an integer, which throws NumberFormatException on other text. It
     * maps the distance linearly from the near row (minDistancia) to the far row (maxDistancia).
     * For example, with near 800, far 400, range 0..1000 and distance 500, the result is 800 -
     * 400*500/1000 = 600. A zero range is replaced by 1.
     */
    @SuppressLint({ "DefaultLocale" })
    public int CalcularPosicionY(float maxDistancia, float minDistancia, String xxx, Rejilla rejilla)
    {

        int y = 0;
        int sum = 0;
        float dominio;
        String yxxx;



        yxxx = Utilities.toLowerCase(xxx);
        int distanciaPunto = Integer.parseInt(yxxx);

        int d = rejilla.yCercaRejilla - rejilla.yLejosRejilla;
        sum = (int) (distanciaPunto - minDistancia);
        dominio =  maxDistancia - minDistancia;

        if (dominio == 0)
        {
            dominio = 1;
        }
        y = (int) (rejilla.yCercaRejilla - (d * sum / dominio));
        return y;
    }

    /**
     * Edges are inclusive. For a wrapped window, an azimuth on either side of 0 counts as visible.
     */
    public boolean isVisibleX(float limiteIzq, float limiteDer, float azimuth) {

        boolean salida = false;

        if (limiteIzq > limiteDer) {

            if ((azimuth >= limiteIzq) || (azimuth <= limiteDer)) {
                salida = true;
            }
        }
        else {
            if (limiteIzq <= limiteDer) {

                if ((azimuth >= limiteIzq) && (azimuth <= limiteDer)) {
                    salida = true;
                }
            }
        }
        return (salida);
    }


    /**
     * Width and height are both fixed at 50 dp converted to pixels.
     */
    public int RedimensionarAnchoImagen()
    {
        int newAncho;
        newAncho = Utilities.TransformDpiToPixels(50);
        return (newAncho);
    }

    public int RedimensionarAltoImagen()
    {
        int newAlto = Utilities.TransformDpiToPixels(50);
        return (newAlto);
    }

}
