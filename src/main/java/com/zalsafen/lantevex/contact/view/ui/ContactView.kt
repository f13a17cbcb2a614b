/*
 * Declares the callbacks a contact presenter uses to tell its screen about duplicate-contact
 * outcomes; ContactPresenter is typed to this view.
 */
package com.zalsafen.lantevex.contact.view.ui

import android.content.DialogInterface
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface ContactView : BasePresenter.View {

    fun onDuplicatesContactsSent(favoriteId: String?)

    fun onNoDuplicatesContactsSent(favoriteId: String?)

    /**
     * confirmDialog is nullable here and in onContactSentUserConfirmation, so implementations must
     * handle a missing dialog.
     */
    fun showDuplicatesAfterContact(
        confirmDialog: DialogInterface?,
        duplicateContacts: List<DuplicateAdUiModel>,
        favoriteId: String?,
    )

    fun onContactSentUserConfirmation(
        confirmDialog: DialogInterface?,
        favoriteId: String?,
    )
}
