/*
 * Holds an email's address, subject, styled body and title as an in-memory value with
 * field-by-field equality and hash. It is not Parcelable, so it cannot be passed in a Parcel as it
 * stands.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.text.Spanned

class EmailMessageViewModel(
    val email: String,
    val subject: String,
    val text: Spanned,
    val title: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailMessageViewModel) return false

        if (email != other.email) return false
        if (subject != other.subject) return false
        // Comparing Spanned values depends on the concrete implementation's equals, so the same
        // text with different spans or classes may compare unequal.
        if (text != other.text) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmailMessageViewModel(email=$email, subject=$subject, text=$text, title=$title)"
    }

    companion object
}
