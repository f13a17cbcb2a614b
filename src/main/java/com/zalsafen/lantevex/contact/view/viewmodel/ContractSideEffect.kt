/*
 * Sealed set of one-shot contact events; every case carries a nullable favorite id, and the first
 * two also hold an optional dialog handle.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import android.content.DialogInterface
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel

sealed class ContractSideEffect {
    data class OnContactSentUserConfirmation(
        val confirmDialog: DialogInterface?,
        val favoriteId: String?
    ) : ContractSideEffect()

    /**
     * Only case carrying duplicate ads, as a non-null list of UI models.
     */
    data class ShowDuplicatesAfterContact(
        val confirmDialog: DialogInterface?,
        val duplicateContacts: List<DuplicateAdUiModel>,
        val favoriteId: String?
    ) : ContractSideEffect()

    data class OnDuplicatesContactsSent(
        val favoriteId: String?
    ) : ContractSideEffect()

    data class OnNoDuplicatesContactsSent(
        val favoriteId: String?
    ) : ContractSideEffect()
}
