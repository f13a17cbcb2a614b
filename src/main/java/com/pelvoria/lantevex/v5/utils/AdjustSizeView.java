/*
 * Computes 4:3 photo sizes in pixels from the Pantalla values. The gallery methods also write the
 * size into the view's existing layout params. Every method returns its result as a ViewSize, and
 * the sizeForScreenWidth variants only calculate without touching any view.
 */
package com.pelvoria.lantevex.v5.utils;

import android.view.View;

import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.Utilities;

/**
 * Class to manage size of the views
 *
 */
public class AdjustSizeView {

    /**
     * The width divided by this gives the height. For example, a width of 360 gives 360 / 1.3333 =
     * 270.0067, which is truncated to 270.
     */
    private static final double ASPECT_RATIO_4_3 = 1.3333;
    public static final int FULL_WIDTH_SCREEN = 1;

    /**
     * Set a view size for gallery using the full width of the screen
     */
    public static ViewSize sizeForGallery(View view, int numColumns) {
        return sizeForGallery(view, numColumns, FULL_WIDTH_SCREEN);
    }

    /**
     * Set a view size for gallery with a percentage of screen from [0.0 - 1.0]
     */
    public static ViewSize sizeForGallery(View view, int numColumns, double percentualWidthScreen) {
        // For example, a get_Ancho of 1080 with percentualWidthScreen 0.5 and 2 columns gives 1080
        // * 0.5 / 2 = 270, and the height becomes 270 / 1.3333, truncated to 202.
        int widthPhoto = (int) ((Pantalla.getInstance().get_Ancho() * percentualWidthScreen) / numColumns);
        int heightPhoto = (int) (widthPhoto / ASPECT_RATIO_4_3);
        applyParams(view, widthPhoto, heightPhoto);
        return new ViewSize(widthPhoto, heightPhoto);
    }

    private static void applyParams(View view, int widthPhoto, int heightPhoto) {
        // A view without layout params is left unchanged, but the computed size is still returned.
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().height = heightPhoto;
            view.getLayoutParams().width = widthPhoto;
        }
    }

    public static ViewSize sizeForGalleryOffset(View view, int offset) {
        // Takes the smaller of get_Ancho and get_Alto, halves it with integer division, then
        // subtracts the offset converted from dp. For example, 1080 and 1920 give 540 minus the
        // converted offset.
        int widthPhoto = (Pantalla.getInstance().get_Ancho() >
                Pantalla.getInstance().get_Alto() ?
                Pantalla.getInstance().get_Alto() :
                Pantalla.getInstance().get_Ancho()) / 2 -
                Utilities.TransformDpiToPixels(offset);
        int heightPhoto = (int) (widthPhoto / ASPECT_RATIO_4_3);


        applyParams(view, widthPhoto, heightPhoto);
        return new ViewSize(widthPhoto, heightPhoto);
    }

    public static ViewSize sizeForScreenWidth() {
        int widthPhoto = Pantalla.getInstance().get_Ancho();
        int heightPhoto = (int) (widthPhoto / ASPECT_RATIO_4_3);
        return new ViewSize(widthPhoto, heightPhoto);
    }

    public static ViewSize sizeForScreenWidth(int nummColumns, double percentualWidthScreen) {
        int widthPhoto = (int) (((double) Pantalla.getInstance().get_Ancho() * percentualWidthScreen) / nummColumns);
        int heightPhoto = (int) (widthPhoto / ASPECT_RATIO_4_3);
        return new ViewSize(widthPhoto, heightPhoto);
    }
}
