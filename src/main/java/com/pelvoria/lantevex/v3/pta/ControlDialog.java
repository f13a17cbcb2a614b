package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class ControlDialog {
    /**
     * Holds the most recently created dialog. Every call to createDialog replaces it.
     */
    public static AlertDialog DialogMedia;

    private static AlertDialog createDialog(Context context, View customContent) {
        // Dialogo estandar
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(true);

        // Cancel goes through dialog.cancel(), so it behaves like pressing back or tapping
        // outside, which setCancelable(true) allows.
        dialogBuilder.setView(customContent).setNegativeButton("Cancelar", (dialog, id) -> dialog.cancel());

        // Devolver el resultado
        DialogMedia = dialogBuilder.create();
        // Return
        return DialogMedia;
    }

    /////////////////////////////////////////////////////////////////////////
    // MEDIA
    // CREAMOS EL CUALQUIER DIALOG AÑADIENDO UN FOTO
    public static AlertDialog createDialogAddImage(Context context) {
        // Las opciones
        MenuAddImage customContent = new MenuAddImage(context);
        // Devolver el valor
        return createDialog(context, customContent);
    }

    // CREAMOS EL CUALQUIER DIALOG AÑADIENDO UN VIDEO
    public static AlertDialog createDialogAddVideo(Context context) {
        // Las opciones
        MenuAddVideo customContent = new MenuAddVideo(context);
        // Devolver el valor
        return createDialog(context, customContent);
    }

    public static AlertDialog createDialogVerifyLocationsList(Context context, String locations, String locationsDescription, Object delegateListVerifyLocations) {

        ListVerifyLocations customContent = new ListVerifyLocations(context, locations, locationsDescription);
        // The delegate must implement ListVerifyLocationsDelegate, or this cast throws
        // ClassCastException. A null delegate passes the cast.
        customContent.delegate = (ListVerifyLocations.ListVerifyLocationsDelegate) delegateListVerifyLocations;
        // Devolver el valor
        return createDialog(context, customContent);
    }
}
