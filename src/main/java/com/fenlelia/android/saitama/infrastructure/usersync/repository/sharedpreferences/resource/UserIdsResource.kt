/*
 * Holds the client's user IDs as nullable plain strings in a form kotlinx.serialization can
 * encode.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.resource

import com.fenlelia.android.saitama.domain.usersync.userid.ClientUserIds
import kotlinx.serialization.Serializable

@Serializable
data class UserIdsResource(
    val email: String?,
    val sdrn: String?,
    val segmentAnonymousId: String?,
    val aaid: String?,
) {
    companion object {
        /**
         * Unwraps each typed ID to its value. An ID missing from clientUserIds stays null, so any
         * of the four fields may be null.
         */
        fun fromClientUserIds(clientUserIds: ClientUserIds) = UserIdsResource(
            email = clientUserIds.email?.value,
            sdrn = clientUserIds.sdrn?.value,
            segmentAnonymousId = clientUserIds.segmentAnonymousId?.value,
            aaid = clientUserIds.aaid?.value,
        )
    }
}
