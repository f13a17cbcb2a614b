/*
 * Shows an instant-app message as a simple dialog, taking title, message and both button texts
 * from the stored arguments and passing the dialog feature through to LantevexSimpleDialog. Button
 * presses are handed to the listener, which decides what each action does.
 */
package com.zalsafen.lantevex.base.ui.view

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.navigator.InstantMessageListener
import com.zalsafen.lantevex.navigation.base.model.InstantMessageArguments

class InstantMessageDialog(
    private val instantMessageListener: InstantMessageListener,
    private val instantMessageArguments: InstantMessageArguments,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
) {

    /**
     * The positive callback gets the origin activity as well as the dialog, so the listener can
     * act from that activity; the negative callback gets only the dialog.
     */
    fun show(originActivity: Activity) {
        LantevexSimpleDialog.show(
            originActivity,
            instantAppDialogsFeature,
            instantMessageArguments.title,
            instantMessageArguments.message,
            instantMessageArguments.positiveText,
            instantMessageArguments.negativeText, { dialog: AlertDialog ->
                instantMessageListener.onActionPositiveClicked(
                    originActivity,
                    dialog
                )
            }, { dialog: AlertDialog ->
                instantMessageListener.onActionNegativeClicked(dialog)
            }
        )
    }
}
