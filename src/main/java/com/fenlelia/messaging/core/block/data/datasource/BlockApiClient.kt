/*
 * Wraps the blocking REST calls and turns HTTP outcomes into plain results or exceptions. Block
 * and unblock pass their raw Response to internalProcess for status checks. The block check
 * instead relies on Retrofit throwing HttpException for a non-2xx reply.
 */
package com.fenlelia.messaging.core.block.data.datasource

import com.fenlelia.messaging.core.common.data.exceptions.IntegrationOnGoingException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.utils.Mockable
import retrofit2.HttpException
import retrofit2.Response
import java.net.ProtocolException

@Mockable
class BlockApiClient(private val blockingApiRest: BlockingApiRest) {

    suspend fun blockUser(userId: String, blockedUserId: String) {
        internalProcess(blockingApiRest.blockUser(userId, blockedUserId))
    }

    suspend fun unblockUser(userId: String, blockedUserId: String) {
        internalProcess(blockingApiRest.unblockUser(userId, blockedUserId))
    }

    suspend fun isUserBlocked(userId: String, blockedUserId: String): Boolean {
        return try {
            blockingApiRest.isBlocked(userId, blockedUserId).isBlockedUser
        } catch (e: HttpException) {
            // A 404 means the check answers false; any other HTTP error, such as 500, propagates
            // to the caller.
            if (e.code() == CHECK_USER_BLOCKED_NOT_FOUND_STATUS) false else throw e
        }
    }

    private fun internalProcess(response: Response<Unit>) {
        if (response.code() == 401) throw LoginRequiredException
        if (response.code() == 403) throw IntegrationOnGoingException
        // isSuccessful accepts any 2xx, so 204 also passes; a 500, for example, reaches here and
        // becomes ProtocolException.
        if (!response.isSuccessful) {
            throw ProtocolException("Invalid status. Expected $BLOCK_USER_OK_RESULT_STATUS. Got: ${response.code()}")
        }
    }

    companion object {
        const val BLOCK_USER_OK_RESULT_STATUS = 200
        const val CHECK_USER_BLOCKED_NOT_FOUND_STATUS = 404
    }
}
