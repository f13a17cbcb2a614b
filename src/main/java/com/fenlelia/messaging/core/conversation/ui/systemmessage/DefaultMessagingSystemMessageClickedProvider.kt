package com.fenlelia.messaging.core.conversation.ui.systemmessage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the system message's link with ACTION_VIEW (the browser or the app that handles it).
 */
open class DefaultMessagingSystemMessageClickedProvider : MessagingSystemMessageClickedProvider {

    override fun onSystemMessageLinkClicked(context: Context, link: String) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            )
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link.
        }
    }
}
