/*
 * Parses UUID strings with UUID.fromString, which throws IllegalArgumentException on malformed
 * input.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.action.GetTimestampFromUUID

import java.util.UUID

class TimestampUuidProvider : GetTimestampFromUUID.UUIDProvider {
    override fun fromString(value: String): UUID = UUID.fromString(value)
}
