package com.fenlelia.messaging.core.common.data.repositories.source.headers

/**
 * Generate the "x-mc-version" header
 */
interface VersionHeader {
    /**
     * Sent as the x-mc-version value by BaseMessagingRequestInterceptor on each request.
     */
    val versionHeaderValue: String
}
