/*
 * Holds the recipient, subject, rich text body and chooser title for one email.
 */
package com.zalsafen.lantevex.contact.ui.model

import android.text.Spanned

data class EmailMessageViewModel(val email: String, val subject: String, val text: Spanned, val title: String) {
    companion object
}
