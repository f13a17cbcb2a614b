/*
 * Lists the four layouts the contact form can take; all but FullExpanded carry an editable header
 * model.
 */
package com.zalsafen.lantevex.contact.view.model

import com.fenlelia.lantevex.contact.ui.components.model.ContactFormUserInfoEditableHeaderUiModel

/**
 * Sealed, so an exhaustive when over the four cases needs no else branch.
 */
sealed class ContactFormStatus {

    data object FullExpanded : ContactFormStatus()

    data class FullCollapsed(
        val editableHeaderUiModel: ContactFormUserInfoEditableHeaderUiModel
    ) : ContactFormStatus()

    data class ExpandedWithEmailVisible(
        val editableHeaderUiModel: ContactFormUserInfoEditableHeaderUiModel
    ) : ContactFormStatus()

    data class ExpandedWithPhoneVisible(
        val editableHeaderUiModel: ContactFormUserInfoEditableHeaderUiModel
    ) : ContactFormStatus()
}
