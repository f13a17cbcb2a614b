// Stand-in for Stream Chat's client (io.getstream:stream-chat-android-client), which no registry serves: no Stream server is reached;
// state is kept in memory on this device.
package io.getstream.chat.android.client.api.models

import io.getstream.chat.android.models.AndFilterObject
import io.getstream.chat.android.models.EqualsFilterObject
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.InFilterObject
import io.getstream.chat.android.models.User

class QueryUsersRequest(
    val filter: FilterObject,
    val offset: Int = 0,
    val limit: Int = 30,
) {
    /** Whether the user passes the filter; "id" and "name" are the fields known here. */
    internal fun matches(user: User, filterObject: FilterObject = filter): Boolean = when (filterObject) {
        is AndFilterObject -> filterObject.filterObjects.all { matches(user, it) }
        is EqualsFilterObject -> field(user, filterObject.fieldName) == filterObject.value
        is InFilterObject -> field(user, filterObject.fieldName) in filterObject.values
    }

    private fun field(user: User, name: String): Any? = when (name) {
        "id" -> user.id
        "name" -> user.name
        else -> null
    }
}
