/*
 * Holds a contact response that also carries a login: a new-user flag and the session data under
 * the key sessionResponseDto. Gson fills both fields reflectively, and the private setters stop
 * app code from changing them. equals, hashCode and toString all use both fields.
 */
package com.zalsafen.lantevex.contact.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto

class ContactLoginResponseDto {

    /**
     * The class has a no-argument constructor, so this initializer runs and the flag stays false
     * when the key is absent.
     */
    @SerializedName("isNewUser")
    var isNewUser: Boolean = false
        private set

    /**
     * If the JSON lacks sessionResponseDto, this field is never set. Reading it, including through
     * equals, hashCode or toString, then throws UninitializedPropertyAccessException.
     */
    @SerializedName("sessionResponseDto")
    lateinit var loginDto: LoginDto
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactLoginResponseDto) return false

        if (isNewUser != other.isNewUser) return false
        if (loginDto != other.loginDto) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isNewUser.hashCode()
        result = 31 * result + loginDto.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactLoginResponseDto(isNewUser=$isNewUser, loginDto=$loginDto)"
    }
}
