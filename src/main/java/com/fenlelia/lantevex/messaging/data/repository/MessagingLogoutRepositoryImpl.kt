/*
 * Logs out of messaging by disconnecting the shared Stream chat client instance and waiting on
 * execute for the call to finish.
 */
package com.fenlelia.lantevex.messaging.data.repository

import com.fenlelia.lantevex.messaging.domain.repository.MessagingLogoutRepository
import io.getstream.chat.android.client.ChatClient

class MessagingLogoutRepositoryImpl : MessagingLogoutRepository {

    override suspend fun logout() {
        ChatClient.instance().disconnect(true).execute()
    }
}
