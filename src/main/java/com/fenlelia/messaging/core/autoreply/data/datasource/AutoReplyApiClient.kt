/*
 * Forwards each per-user auto-reply configuration read and write to AutoReplyApiRest unchanged,
 * returning its result as is.
 */
package com.fenlelia.messaging.core.autoreply.data.datasource

import com.fenlelia.messaging.core.conversation.data.datasource.dto.AutoReplyConfigurationApiRequest
import com.fenlelia.messaging.core.conversation.data.datasource.dto.AutoReplyConfigurationApiResult
import retrofit2.Response

const val AUTO_REPLY_SCHEDULE_TYPE_IMMEDIATE_KEY = "immediate"
const val AUTO_REPLY_SCHEDULE_TYPE_TIMEFRAMES_KEY = "timeframe"

class AutoReplyApiClient(private val autoReplyApiRest: AutoReplyApiRest) {
    suspend fun getAutoReplyConfig(userId: String): AutoReplyConfigurationApiResult {
        return autoReplyApiRest.getAutoReplyConfig(userId)
    }

    /**
     * Returns the raw Response, so the caller must check its status; getAutoReplyConfig returns
     * the parsed body instead.
     */
    suspend fun saveAutoReplyConfig(userId: String, autoReplyConfigurationApiRequest: AutoReplyConfigurationApiRequest): Response<Void> {
        return autoReplyApiRest.saveAutoReplyConfig(userId, autoReplyConfigurationApiRequest)
    }
}
