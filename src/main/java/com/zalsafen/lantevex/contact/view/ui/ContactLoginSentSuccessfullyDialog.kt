/*
 * Builds a Material alert dialog from an inflated confirmation layout, shows it, then notifies the
 * injected presenter. Pressing the accept button hands the dialog to the caller's callback.
 * Nothing here dismisses the dialog, so the callback decides whether it closes.
 */
package com.zalsafen.lantevex.contact.view.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.pelvoria.lantevex.databinding.ViewSentContactMessageSuccessfullyBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.contact.view.presenter.ContactLoginSentSuccessfullyPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactLoginSentSuccessfullyDialog(
    context: Context,
    private val onClickAlertButton: (alertDialog: AlertDialog) -> Unit
) : KoinComponent {

    private val presenter by inject<ContactLoginSentSuccessfullyPresenter>()

    /**
     * Built lazily, so inflation and binding happen on the first show. The click lambda set up in
     * bind reads dialog only when the button is clicked, after initialisation has finished.
     */
    private val dialog by lazy {
        val binding = ViewSentContactMessageSuccessfullyBinding
            .inflate(LayoutInflater.from(context), null, false)

        bind(binding)

        MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .create()
    }

    fun show() {
        dialog.show()
        // The presenter is notified only once the dialog is on screen.
        presenter.onViewShown()
    }

    internal fun bind(binding: ViewSentContactMessageSuccessfullyBinding) {
        binding.sentMessageSuccessfullyAcceptButton.setOnClickListener {
            onClickAlertButton(dialog)
        }
    }

}
