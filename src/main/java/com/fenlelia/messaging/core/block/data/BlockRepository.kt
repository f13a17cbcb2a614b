/*
 * Blocks, unblocks or checks a partner through the API client, then writes the resulting block
 * state to the local database data source. The remote call always comes before the local write.
 * closeSession only delegates to the database data source.
 */
package com.fenlelia.messaging.core.block.data

import com.fenlelia.messaging.core.block.data.datasource.BlockApiClient
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource

@Mockable
class BlockRepository(
    private val databaseDataSource: DatabaseDataSource,
    private val blockApiClient: BlockApiClient,
) : CloseSession {
    override fun closeSession() {
        databaseDataSource.closeSession()
    }

    suspend fun blockUser(userId: String, partnerId: String, block: Boolean) {
        if (block) {
            blockApiClient.blockUser(userId, partnerId)
        } else {
            blockApiClient.unblockUser(userId, partnerId)
        }
        // This runs only after the API call returns. If that call throws, the local block state is
        // left unchanged.
        databaseDataSource.populate(partnerId, block)
    }

    suspend fun isUserBlocked(userId: String, partnerId: String): Boolean {
        val isBlocked = blockApiClient.isUserBlocked(userId, partnerId)
        // A status lookup also refreshes the stored state with the server's answer.
        databaseDataSource.populate(partnerId, isBlocked)
        return isBlocked
    }
}
