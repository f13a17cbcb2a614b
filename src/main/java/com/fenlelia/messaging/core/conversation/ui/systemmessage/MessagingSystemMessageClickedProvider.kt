package com.fenlelia.messaging.core.conversation.ui.systemmessage

import android.content.Context

/**
 * Receives a non-null link, unlike the nullable URL taken by the authorizer.
 */
interface MessagingSystemMessageClickedProvider {
    fun onSystemMessageLinkClicked(context: Context, link: String)
}
