/*
 * Wraps the single mail field of a password-reminder form, with validity, equality, hash and
 * string all taken from that field.
 */
package com.zalsafen.lantevex.account.view.model

class RememberPasswordViewModel(
    val mail: FormTextViewModel
) {

    /**
     * Valid as soon as the mail field carries no error.
     */
    fun isValid() = mail.error == null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RememberPasswordViewModel) return false

        if (mail != other.mail) return false

        return true
    }

    override fun hashCode(): Int {
        return mail.hashCode()
    }

    override fun toString(): String {
        return "RememberPasswordViewModel(mail=$mail)"
    }
}
