/*
 * Opens the device's app chooser to send an HTML email built from an EmailMessageViewModel.
 */
package com.zalsafen.lantevex.contact.ui.navigator

import android.content.Intent
import com.zalsafen.lantevex.contact.ui.model.EmailMessageViewModel
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetContext

class EmailMessageNavigator {

    fun open(
        navigationAwareView: NavigationAwareView?,
        emailMessageViewModel: EmailMessageViewModel
    ) {
        // Without a context no activity can be started, so the call quietly does nothing.
        val context = navigationAwareView.safeGetContext() ?: return
        val mailIntent = Intent(Intent.ACTION_SEND)
        mailIntent.type = "text/html"
        // EXTRA_EMAIL expects a string array, so the single recipient is wrapped in a one-element
        // array.
        mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailMessageViewModel.email))
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, emailMessageViewModel.subject)
        mailIntent.putExtra(Intent.EXTRA_TEXT, emailMessageViewModel.text)
        context.startActivity(Intent.createChooser(mailIntent, emailMessageViewModel.title))
    }
}
