// Stand-in for Stream Chat's client (io.getstream:stream-chat-android-client), which no registry serves: no Stream server is reached;
// state is kept in memory on this device.
package io.getstream.chat.android.client.api.models

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.querysort.QuerySortByField
import io.getstream.chat.android.models.querysort.QuerySorter

class QueryChannelsRequest(
    val filter: FilterObject,
    val offset: Int = 0,
    val limit: Int = 30,
    val querySort: QuerySorter<Channel> = QuerySortByField(),
    var messageLimit: Int = 0,
    var memberLimit: Int = 1,
) {
    var watch: Boolean = false
    var state: Boolean = false
    var presence: Boolean = false
}
