/*
 * Builds and shows an info dialog from an inflated view binding. The constructor fills in the
 * title and body. The chainable button methods set labels and click handlers, and show displays
 * the result. Both buttons dismiss the dialog when clicked, and only the bottom one also runs a
 * caller action.
 */
package com.zalsafen.lantevex.rental.view.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.pta.databinding.ViewRentalIndexInfoDialogBinding

internal class RentalIndexDialog(
    context: Context,
    title: String,
    body: String,
) {

    /**
     * This is declared before the init block, so it is already inflated when bind runs.
     */
    private val binding: ViewRentalIndexInfoDialogBinding =
        ViewRentalIndexInfoDialogBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * The dialog is created lazily, on the first show or button click. The button setup done
     * before that changes the same view the dialog will display.
     */
    private val dialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .create()
    }

    init {
        binding.bind(title, body)
    }

    fun withTopButton(
        btnText: String,
    ): RentalIndexDialog {
        with(binding.rentalIndexDialogOkButton) {
            text = btnText
            setOnClickListener {
                dialog.dismiss()
            }
        }
        return this
    }

    fun withBottomButton(
        btnText: String,
        action: () -> Unit,
    ): RentalIndexDialog {
        with(binding.rentalIndexDialogCancelButton) {
            visibility = View.VISIBLE
            text = btnText
            setOnClickListener {
                dialog.dismiss()
                action()
            }
        }
        return this
    }

    fun show() {
        dialog.show()
    }

    private fun ViewRentalIndexInfoDialogBinding.bind(
        title: String,
        body: String,
    ) {
        rentalIndexDialogTitle.text = title
        rentalIndexDialogBody.text = body
    }
}
