/*
 * Builds an alert dialog with a single close button that cancels it and then calls the delegate;
 * message text is parsed as HTML.
 */
package com.pelvoria.lantevex.v3.commoncomponents

import android.content.Context
import com.pelvoria.lantevex.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat

class Dialog(context: Context) : MaterialAlertDialogBuilder(context) {

    /** Told when the close button closes the dialog. */
    @JvmField
    var delegate: DialogDelegate? = null

    init {
        // Back presses and outside taps cannot dismiss it, so the close button is the only way the
        // delegate is told.
        setCancelable(false)
        setPositiveButton(context.getString(R.string.close)) { dialog, _ ->
            dialog.cancel()
            delegate?.DialogOk()
        }
    }

    fun setText(text: String) {
        this.setMessage(text.fromHtmlCompat())
    }

    /**
     * Both spellings only forward to setText.
     */
    fun establecerTetxoDialog(text: String) = setText(text)

    fun EstablecerTetxoDialog(text: String) = setText(text)

    interface DialogDelegate {
        fun DialogOk()
    }
}
