/*
 * Contact user details whose fields all default to empty strings or zero, so none must be passed.
 */
package com.zalsafen.lantevex.contact.domain.model

data class UserContactDomainModel(
    val id: String = "",
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val lastName: String = "",
    val deviceId: String = "",
    val languageId: Int = 0
) {
    companion object
}
