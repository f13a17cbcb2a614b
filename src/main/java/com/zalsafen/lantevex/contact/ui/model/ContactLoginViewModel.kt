/*
 * Pairs an optional user id with the ContactLoginType of a contact login.
 */
package com.zalsafen.lantevex.contact.ui.model

data class ContactLoginViewModel (
    val userId: String?,
    val contactType : ContactLoginType
)
