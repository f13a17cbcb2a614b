/*
 * Alert dialog builder preset with a message asking the user to enable location. Its 'Si' button
 * opens the system location settings and then ends the process, and its 'No' button cancels. The
 * constructor only configures the builder; the caller still has to create or show the dialog.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.utils.Constants;

public class DialogActiveGPS extends AlertDialog.Builder
{
    //region Properties
    private Context context;
    //endregion

    //region Constructor
    public DialogActiveGPS(Context context) {
        super(context);

        this.context = context;

        // Create inicial
        this.cretaeDialog();
    }
    //endregion

    //region Dialog
    private void cretaeDialog()
    {
        String textMessge = "";

        // Text message
        if (Constants.FirmwareVersion == 10)
            textMessge = this.context.getString(R.string.SuggestGPS1);
        else
            textMessge = this.context.getString(R.string.SuggestGPS2);
        
        this.setMessage(textMessge)
                .setCancelable(false)
                .setPositiveButton("Si", (dialog, id) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                    System.exit(0);
                })
                .setNegativeButton("No", (dialog, id) -> dialog.cancel());
    }
    //endregion
}
