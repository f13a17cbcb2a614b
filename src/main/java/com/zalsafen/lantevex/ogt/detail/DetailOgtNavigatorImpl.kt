/*
 * Forwards URL and contact navigation to CustomTabNavigation and ContactLauncher. Each needs a
 * Context, which is read through the weakReference delegate on every call.
 */
package com.zalsafen.lantevex.ogt.detail

import android.content.Context
import com.zalsafen.lantevex.base.utils.weakReference
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.property.ogt.DetailOgtNavigator

class DetailOgtNavigatorImpl(
    context: Context,
    private val customTabNavigation: CustomTabNavigation,
    private val contactLauncher: ContactLauncher
) : DetailOgtNavigator {

    private val context by weakReference(context)

    override fun openUrl(url: String) {
        // If the delegate yields null, the request is silently dropped; goToContact follows the
        // same rule.
        val context = context ?: return
        customTabNavigation.launchCustomTabUrl(context, url)
    }

    override fun goToContact(contact: ContactArguments) {
        val context = context ?: return
        contactLauncher.startFrom(context, contact)
    }
}
