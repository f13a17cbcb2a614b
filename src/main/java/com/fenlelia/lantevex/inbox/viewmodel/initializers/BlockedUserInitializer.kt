/*
 * Fetches the current chat user's blocked list from the Stream client, then queries full user
 * records for those ids in one page, returning them or an Error as an Arrow Either.
 */
package com.fenlelia.lantevex.inbox.viewmodel.initializers

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryUsersRequest
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.User
import io.getstream.result.Result

class BlockedUserInitializer {

    data class BlockedUserInitializerResult(
        val users : List<User>,
    )

    /**
     * Both calls block via execute; a failed result gives Error without a cause, and any thrown
     * exception gives Error wrapping it.
     */
    fun initialize(): Either<Error, BlockedUserInitializerResult> {
        return try {
            val client = ChatClient.instance()
            val blockedUsersResult = client.queryBlockedUsers().execute()
            if (blockedUsersResult !is Result.Success) {
                return Error().left()
            }
            val blockedUsers = blockedUsersResult
                .getOrNull()
                ?.map { it.userId }
                ?: emptyList()

            // Limit equals the id count so one page holds all; 3 blocked ids request 3 users from
            // offset 0.
            val request = QueryUsersRequest(
                filter = Filters.`in`("id", blockedUsers),
                offset = 0,
                limit = blockedUsers.size
            )

            val users = client
                .queryUsers(request)
                .execute()

            when (users) {
                is Result.Success -> BlockedUserInitializerResult(
                    users = users.getOrNull() ?: emptyList()
                ).right()
                is Result.Failure -> Error().left()
            }
        } catch (throwable: Throwable){
            Error(throwable).left()
        }
    }
}
