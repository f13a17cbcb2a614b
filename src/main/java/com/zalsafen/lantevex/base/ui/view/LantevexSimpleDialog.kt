/*
 * Builds and shows a cancelable Material alert dialog from a custom layout chosen by the
 * instant-app dialogs A/B feature. show picks the layout ID, inflates it, creates the dialog
 * around that view, and hands both to config. config fills in the texts and wires the click
 * listeners, and only then is the dialog shown. Each callback receives the AlertDialog so the
 * caller decides what a click does, including dismissal.
 */
package com.zalsafen.lantevex.base.ui.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.fenlelia.realestate.core.utils.extensions.getLayoutInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.baseui.R

object LantevexSimpleDialog {
    fun show(
        context: Context,
        instantAppDialogsFeature: InstantAppDialogsFeature,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onPositiveButtonClick: (AlertDialog) -> Unit,
        onNegativeButtonClick: (AlertDialog) -> Unit
    ) {
        // A variant layout is used only when the feature is on and its variation matches one of
        // the three known variants; otherwise the default dialog_message is used. For example,
        // enabled with the SingleButton variant gives dialog_message_variant_b, while enabled with
        // an unknown variation falls back to dialog_message.
        val layoutId = if (instantAppDialogsFeature.isEnabled) {
            when (instantAppDialogsFeature.variation) {
                InstantAppDialogsFeature.VariationType.DoubleButton.variant -> R.layout.dialog_message_variant_a
                InstantAppDialogsFeature.VariationType.SingleButton.variant -> R.layout.dialog_message_variant_b
                InstantAppDialogsFeature.VariationType.SingleButtonAndIcon.variant -> R.layout.dialog_message_variant_c
                else -> R.layout.dialog_message
            }
        } else {
            R.layout.dialog_message
        }
        val layoutInflater = context.getLayoutInflater()
        val view = layoutInflater.inflate(layoutId, null)
        // config runs on the created dialog before show(), so texts and listeners are in place
        // when it appears; setCancelable(true) lets back or outside taps close it without calling
        // either callback.
        MaterialAlertDialogBuilder(context)
            .setView(view)
            .setCancelable(true)
            .create()
            .config(
                view = view,
                title = title,
                message = message,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                onPositiveButtonClick = onPositiveButtonClick,
                onNegativeButtonClick = onNegativeButtonClick
            )
            .show()
    }

    fun AlertDialog.config(
        view : View,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onPositiveButtonClick: (AlertDialog) -> Unit,
        onNegativeButtonClick: (AlertDialog) -> Unit
    ): AlertDialog {
        // The title, message and positive views are used without a null check, so every layout
        // chosen in show must contain these IDs.
        view.findViewById<TextView>(R.id.playstoreDialogTitle).text = title
        view.findViewById<TextView>(R.id.playstoreDialogMessage).text = message
        view.findViewById<TextView>(R.id.playstoreDialogPositive).apply {
            text = positiveButtonText
            // No listener here dismisses the dialog; closing it is left to the callbacks, which
            // get this dialog for that.
            setOnClickListener { onPositiveButtonClick(this@config) }
        }
        // The negative button and close icon use safe calls, so a layout may leave either one out
        // and the matching text or callback is then skipped.
        view.findViewById<TextView>(R.id.playstoreDialogNegative)?.apply {
            text = negativeButtonText
            setOnClickListener { onNegativeButtonClick(this@config) }
        }
        // The close icon reuses the negative callback, so the caller cannot tell closing by the
        // icon apart from tapping the negative button.
        view.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener {onNegativeButtonClick(this@config) }

        return this
    }
}
