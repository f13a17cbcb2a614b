/*
 * Shows a dialog the user cannot dismiss by tapping outside, asking them to turn on location. When
 * some activity can handle the location settings intent, it offers Yes to open that screen and No
 * to close. Otherwise it shows only an OK button.
 */
package com.zalsafen.lantevex.suggest.view.components

import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.baseui.R as baseuiR

class DialogActiveGPS {

    fun show(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setMessage(context.getString(R.string.SuggestGPS2))
            .setCancelable(false)
        // This check guards startActivity: with no handler, starting the intent would throw
        // ActivityNotFoundException, so the settings button is offered only when a handler exists.
        if (intent.resolveActivity(context.packageManager) != null) {
            alertDialog.setPositiveButton(
                context.getString(baseuiR.string.yes)
            ) { _, _ ->
                context.startActivity(intent)
            }
                .setNegativeButton(
                    context.getString(baseuiR.string.no)
                ) { dialog, _ -> dialog.cancel() }
        } else {
            alertDialog.setNegativeButton(
                context.getString(android.R.string.ok)
            ) { dialog, _ -> dialog.cancel() }
        }
        alertDialog.show()
    }
}
