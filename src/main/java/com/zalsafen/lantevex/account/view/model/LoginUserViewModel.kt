/*
 * Holds the mail and password fields of a login form and compares by value, so two instances with
 * equal fields are equal and hash alike.
 */
package com.zalsafen.lantevex.account.view.model

class LoginUserViewModel(
    val mail: FormTextViewModel,
    val password: FormTextViewModel
) {

    fun isValid() = mail.error == null && password.error == null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginUserViewModel) return false

        if (mail != other.mail) return false
        if (password != other.password) return false

        return true
    }

    /**
     * Folds the two field hashes with multiplier 31, keeping the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = mail.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginUserViewModel(mail=$mail, password=$password)"
    }
}
