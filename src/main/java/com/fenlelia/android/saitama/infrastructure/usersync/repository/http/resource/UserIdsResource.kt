/*
 * Serializable holder of four optional user identifiers; each defaults to null, so a payload
 * missing any key still decodes.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.http.resource

import kotlinx.serialization.Serializable

@Serializable
internal data class UserIdsResource(
    val segmentAnonymousId: String? = null,
    val androidIdfa: String? = null,
    val email: String? = null,
    val sdrn: String? = null,
)
