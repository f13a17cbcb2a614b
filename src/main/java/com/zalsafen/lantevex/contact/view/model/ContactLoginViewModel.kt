/*
 * userId and favoriteInfo may be null; email is private but still counts in equality.
 */
package com.zalsafen.lantevex.contact.view.model

data class ContactLoginViewModel(
    val userId: String?,
    val contactType: ContactLoginType,
    val favoriteInfo: FavoriteInfoViewModel?,
    private val email: String
)
