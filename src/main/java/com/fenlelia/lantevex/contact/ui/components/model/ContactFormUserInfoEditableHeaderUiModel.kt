/*
 * Carries name, email and phone text, each of which may be omitted when constructing.
 */
package com.fenlelia.lantevex.contact.ui.components.model

data class ContactFormUserInfoEditableHeaderUiModel(
    val name: String = "",
    val email: String = "",
    val phone: String = ""
)
