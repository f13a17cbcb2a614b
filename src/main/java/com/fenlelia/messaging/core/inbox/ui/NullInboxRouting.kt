/*
 * Implements InboxRouting without navigating anywhere: each call only writes a debug log line
 * under the MESSAGING_TAG tag.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.content.Context
import timber.log.Timber

object NullInboxRouting : InboxRouting {

    override fun goToLoginScreen(context: Context) {
        Timber.tag("MESSAGING_TAG").d("goToLoginScreen")
    }

    override fun loginRequiredDisplayed() {
        Timber.tag("MESSAGING_TAG").d("loginRequiredDisplayed")
    }
}
