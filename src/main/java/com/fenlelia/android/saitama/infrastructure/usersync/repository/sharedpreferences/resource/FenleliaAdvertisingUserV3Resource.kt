/*
 * Serializable advertising-user record that keeps its ids in one UserIdsResource and has no
 * consents field.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.resource

import kotlinx.serialization.Serializable

@Serializable
internal data class FenleliaAdvertisingUserV3Resource(
    val aauid: String,
    val userIds: UserIdsResource,
    val createdAt: String
)
