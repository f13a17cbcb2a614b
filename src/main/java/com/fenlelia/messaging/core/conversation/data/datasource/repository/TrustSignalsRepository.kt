/*
 * Gets a partner's trust signals from the API and stores a copy in the database, along with the
 * item they were asked for.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.TrustSignalsApiClient
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals

class TrustSignalsRepository(
    private val databaseSource: DatabaseDataSource,
    private val apiClient: TrustSignalsApiClient,
) {
    /**
     * Only partnerId is sent to the API. itemId and itemType are used only when storing the
     * response, which is returned after the write. If the API call throws, nothing is written.
     */
    suspend fun getTrustSignals(
        itemId: String,
        itemType: String,
        partnerId: String,
    ): TrustSignals =
        apiClient.getTrustSignals(partnerId).also { response ->
            databaseSource.populateTrustSignals(response, itemId, itemType, partnerId)
        }
}
