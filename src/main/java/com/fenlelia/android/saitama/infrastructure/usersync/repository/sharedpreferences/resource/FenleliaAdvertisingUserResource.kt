/*
 * Serializable record of an advertising user, with its consents, its user ids and a creation time
 * kept as a string.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.resource

import com.fenlelia.android.saitama.infrastructure.usersync.repository.shared.resource.ConsentsResource
import com.fenlelia.android.saitama.infrastructure.usersync.repository.shared.resource.UserIdResource
import kotlinx.serialization.Serializable

/**
 * Every property type, ConsentsResource and UserIdResource included, must itself be serializable.
 */
@Serializable
internal data class FenleliaAdvertisingUserResource(
    val aauid: String,
    val consents: ConsentsResource,
    val userIds: List<UserIdResource>,
    val createdAt: String
)
