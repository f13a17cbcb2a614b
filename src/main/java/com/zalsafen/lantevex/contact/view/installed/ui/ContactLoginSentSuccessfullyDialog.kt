/*
 * Shows a Material alert dialog confirming a sent message, with body text chosen by
 * isFavoriteAdded. The dialog is built on the first show(), every show() is reported to the
 * presenter, and the accept button passes the dialog to the caller's callback.
 */
package com.zalsafen.lantevex.contact.view.installed.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.contact.view.installed.R
import com.zalsafen.lantevex.contact.view.installed.databinding.ViewSentContactMessageSuccessfullyBinding
import com.zalsafen.lantevex.contact.view.installed.presenter.ContactLoginSentSuccessfullyPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ContactLoginSentSuccessfullyDialog(
    private val context: Context,
    private val isFavoriteAdded: Boolean,
    private val onClickAlertButton: (AlertDialog) -> Unit,
) : KoinComponent {

    private val presenter: ContactLoginSentSuccessfullyPresenter by inject()

    /**
     * Inflated, bound and built only on first access, so repeated show() calls reuse one dialog
     * and one binding.
     */
    private val dialog: AlertDialog by lazy {
        val binding = ViewSentContactMessageSuccessfullyBinding.inflate(LayoutInflater.from(context), null, false)
        bind(binding)
        MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .create()
    }

    fun show() {
        dialog.show()
        presenter.onViewShown()
    }

    private fun bind(binding: ViewSentContactMessageSuccessfullyBinding) {
        binding.sentMessageSuccessfullyBody.text =
            context.getText(if (isFavoriteAdded) R.string.send_message_success_favorite_added_body else R.string.send_message_success_body)

        // The listener reads dialog only on click, after the lazy initializer has finished;
        // whether the dialog closes is up to the callback.
        binding.sentMessageSuccessfullyAcceptButton.setOnClickListener {
            onClickAlertButton(dialog)
        }
    }
}
