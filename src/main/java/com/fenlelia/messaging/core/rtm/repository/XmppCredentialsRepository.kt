package com.fenlelia.messaging.core.rtm.repository

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.rtm.source.XmppCredentialsDTO
import com.fenlelia.messaging.core.rtm.source.XmppCredentialsDataSource

/**
 * The stored credentials first, then the API; what the API gives is handed back to the sources
 * before it (the cache) through populate.
 */
@Mockable
open class XmppCredentialsRepository(
    internalDataSource: XmppCredentialsDataSource,
    apiDataSource: XmppCredentialsDataSource,
) {
    internal val dataSources: List<XmppCredentialsDataSource> = listOf(internalDataSource, apiDataSource)

    suspend fun getCredentials(userId: String): XmppCredentialsDTO {
        dataSources.forEachIndexed { index, source ->
            val credentials = source.getXmppCredentials(userId)
            if (credentials != null) {
                dataSources.take(index).forEach { it.populate(credentials) }
                return credentials
            }
        }
        throw NoSuchElementException("No XMPP credentials for $userId")
    }

    /**
     * Clears every source, including the stored cache.
     */
    fun clear() {
        dataSources.forEach { it.clear() }
    }
}
