/*
 * Opens web links in a Custom Tab styled with app colours, and opens the contact screen for a
 * given contact. The context is held only weakly, so once it is gone both methods return silently
 * without navigating.
 */
package com.zalsafen.lantevex.ogt.detail

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.base.utils.weakReference
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactViewModel
import com.zalsafen.lantevex.contact.view.ui.ContactActivity

class DetailOgtNavigator(
    context: Context
) {

    /**
     * Nullable delegate; each method copies it into a local first, so the value cannot vanish
     * between its null check and its use.
     */
    private val context by weakReference(context)

    fun openUrl(url: String) {
        val context = context ?: return
        // codeColor tints the system navigation bar, toolbarColor the tab's toolbar.
        val codeColor = context.getColorCompat(R.color.white_navigation_bar)
        val toolbarColor = context.getColorCompat(R.color.white)

        CustomTabsIntent.Builder()
            .setNavigationBarColor(codeColor)
            .setToolbarColor(toolbarColor)
            .build()
            .run { launchUrl(context, Uri.parse(url)) }
    }

    fun goToContact(contact: ContactViewModel) {
        val context = context ?: return
        context.startActivity(ContactActivity.createIntent(context, contact))
    }

}
