/*
 * Fetches a user's messaging session token, building the request body from the same user id and
 * unwrapping the ApiResult with getOrThrow.
 */
package com.fenlelia.lantevex.messaging.data.datasource.api

import com.fenlelia.lantevex.messaging.data.datasource.SessionTokenApiInterface
import com.fenlelia.lantevex.messaging.data.model.SessionTokenBody
import com.fenlelia.lantevex.messaging.data.model.SessionTokenDataModel
import com.fenlelia.realestate.network.api.model.getOrThrow

class SessionTokenDatasource(private val sessionTokenApiInterface: SessionTokenApiInterface) {

    /**
     * The id goes in twice, as the path segment and inside SessionTokenBody, so the two always
     * match.
     */
    suspend fun fetchSessionToken(userId: String): SessionTokenDataModel =
    sessionTokenApiInterface.fetchSessionToken(userId, SessionTokenBody(userId)).getOrThrow()
}
