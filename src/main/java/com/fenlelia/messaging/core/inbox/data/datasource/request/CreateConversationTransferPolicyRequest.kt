/*
 * Carries the transfer policy flag, which Gson serializes under the JSON name "asyncInsert".
 */
package com.fenlelia.messaging.core.inbox.data.datasource.request

import com.google.gson.annotations.SerializedName

class CreateConversationTransferPolicyRequest(
    @SerializedName("asyncInsert")
    val isAsyncInsert: Boolean,
)
