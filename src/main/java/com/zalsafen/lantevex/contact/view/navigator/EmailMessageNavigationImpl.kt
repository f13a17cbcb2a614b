/*
 * Builds an ACTION_SEND intent of type text/html with one recipient, a subject and a body, and
 * starts it inside a chooser titled with the model's title.
 */
package com.zalsafen.lantevex.contact.view.navigator

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.navigation.contact.EmailMessageNavigation
import com.zalsafen.lantevex.navigation.contact.model.EmailMessageViewModel

/**
 * Lets the user pick a mail app, with the address, subject and text already filled in.
 */
class EmailMessageNavigationImpl : EmailMessageNavigation {

    override fun startFrom(context: Context, emailMessageViewModel: EmailMessageViewModel) {
        val mailIntent = Intent(Intent.ACTION_SEND)
        mailIntent.type = "text/html"
        // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in one.
        mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailMessageViewModel.email))
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, emailMessageViewModel.subject)
        mailIntent.putExtra(Intent.EXTRA_TEXT, emailMessageViewModel.text)
        // The chooser asks each time instead of using a default app the user may have set.
        context.startActivity(Intent.createChooser(mailIntent, emailMessageViewModel.title))
    }
}
