/*
 * Chooses the contact form layout from which of the user's name, email and phone are empty, and
 * carries the known values into the header model. Each of the three private checks tests all three
 * fields, so at most one of them holds for a given user.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.model.ContactFormUserInfoEditableHeaderUiModel
import com.zalsafen.lantevex.contact.view.model.ContactFormStatus

class ContactFormStatusMapper {
    fun map(contactUserInfo: ContactUserInfoDomainModel): ContactFormStatus {
        return when{
            // Example: with name and email filled and phone "", the result is
            // ExpandedWithPhoneVisible with phone passed as "".
            contactUserInfo.isOnlyPhoneEmpty() -> {
                ContactFormStatus.ExpandedWithPhoneVisible(
                    ContactFormUserInfoEditableHeaderUiModel(
                        name = contactUserInfo.name,
                        email = contactUserInfo.email,
                        phone = ""
                    )
                )
            }
            contactUserInfo.isOnlyEmailEmpty() -> {
                ContactFormStatus.ExpandedWithEmailVisible(
                    ContactFormUserInfoEditableHeaderUiModel(
                        name = contactUserInfo.name,
                        email = "",
                        phone = contactUserInfo.phone
                    )
                )
            }

            // Reached only when all three fields are non-empty.
            contactUserInfo.isHeaderComplete() -> {
                ContactFormStatus.FullCollapsed(
                    ContactFormUserInfoEditableHeaderUiModel(
                        name = contactUserInfo.name,
                        email = contactUserInfo.email,
                        phone = contactUserInfo.phone
                    )
                )
            }

            else -> {
                // Covers an empty name, or a name with both email and phone empty.
                ContactFormStatus.FullExpanded
            }
        }
    }

    /**
     * isEmpty matches only "", so a value made of spaces counts as filled.
     */
    private fun ContactUserInfoDomainModel.isOnlyPhoneEmpty() =
        email.isNotEmpty() && name.isNotEmpty() && phone.isEmpty()

    private fun ContactUserInfoDomainModel.isOnlyEmailEmpty() =
        email.isEmpty() && name.isNotEmpty() && phone.isNotEmpty()

    private fun ContactUserInfoDomainModel.isHeaderComplete() =
        email.isNotEmpty() && name.isNotEmpty() && phone.isNotEmpty()
}
