/*
 * Either a channel query request to run or an error marker.
 */
package com.fenlelia.lantevex.inbox.viewmodel

import io.getstream.chat.android.client.api.models.QueryChannelsRequest

sealed class Query {
    data class Request(val queryChannelsRequest: QueryChannelsRequest) : Query()
    data object Error : Query()
}
