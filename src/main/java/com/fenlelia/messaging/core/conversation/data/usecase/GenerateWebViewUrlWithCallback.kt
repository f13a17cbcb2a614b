package com.fenlelia.messaging.core.conversation.data.usecase

import android.net.Uri

/**
 * The URL of an integration's web flow with the callback URL it must go to when done, as the
 * `callback_url` query parameter. Without a callback the flow URL is returned as is.
 */
class GenerateWebViewUrlWithCallback {

    operator fun invoke(integrationFlow: String?, integrationCallback: String?): String {
        val flow = integrationFlow.orEmpty()
        if (integrationCallback.isNullOrEmpty()) return flow
        return Uri.parse(flow).buildUpon()
            .appendQueryParameter("callback_url", integrationCallback)
            .build()
            .toString()
    }
}
