/*
 * Holds a contact's user data; every field has a default, so the no-argument constructor yields a
 * blank instance.
 */
package com.fenlelia.lantevex.contact.domain.model

data class UserContactDomainModel(
    val id: String = "",
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val lastName: String = "",
    val deviceId: String = "",
    val languageId: Int = 0
) {
    companion object {
        @Deprecated("")
        fun any() = UserContactDomainModel()
    }
}
