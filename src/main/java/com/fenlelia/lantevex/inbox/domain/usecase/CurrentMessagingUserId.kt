package com.fenlelia.lantevex.inbox.domain.usecase

import io.getstream.chat.android.client.ChatClient

/**
 * The id of the user connected to the chat client; blocking and deleting act on its behalf.
 */
internal fun currentMessagingUserId(): String? =
    if (ChatClient.isInitialized()) ChatClient.instance().getCurrentUser()?.id else null
