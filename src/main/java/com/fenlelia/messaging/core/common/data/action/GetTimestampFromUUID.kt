package com.fenlelia.messaging.core.common.data.action

import java.util.UUID

/**
 * The send time (epoch milliseconds) that a server message id carries: the ids are time-based
 * (version 1) UUIDs, whose timestamp counts 100 ns steps from 15 October 1582. An id that is
 * missing, not a UUID or not time-based gives 0.
 */
class GetTimestampFromUUID(private val uuidFromString: (String) -> UUID) {

    fun execute(id: String?): Long {
        if (id.isNullOrEmpty()) return 0L
        return runCatching {
            val uuid = uuidFromString(id)
            if (uuid.version() == 1) (uuid.timestamp() - GREGORIAN_TO_EPOCH_100NS) / 10_000L else 0L
        }.getOrDefault(0L)
    }

    private companion object {
        const val GREGORIAN_TO_EPOCH_100NS = 0x01B21DD213814000L
    }
}
