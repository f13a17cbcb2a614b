/*
 * Routing that does nothing. The offline-bar decision falls back to the interface's default, and
 * login navigation only writes a debug log line.
 */
package com.oblera.domain.messaging.ui.inbox

import android.content.Context
import timber.log.Timber

object NullInboxRouting : InboxRouting {

    override fun shouldShowOfflineBar(context: Context): Boolean {
        return super.shouldShowOfflineBar(context)
    }

    override fun goToLoginScreen(context: Context) {
        Timber.tag("MESSAGING_TAG").d("goToLoginScreen")
    }
}
