/*
 * Wraps the Retrofit collaborative-list endpoints in suspend calls that build the request bodies
 * and unwrap each ApiResult with getOrThrow. Callers get the DTO itself rather than the ApiResult.
 * All three methods take the user id, which ends up in the URL path.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborativeAcceptInvitationStatusDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborativeTokenStatusDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborativeUrlDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.GetCollaborativeStatusRequestDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.JoinToCollaborativeRequestDto
import com.fenlelia.realestate.network.api.model.getOrThrow

internal class CollaborativeApiClient(
    private val collaborativeApiInterface: CollaborativeApiInterface,
) {

    /**
     * Requests the access token for one favorites list: the list id goes in the request body and
     * the user id in the path.
     */
    suspend fun getCollaborativeUrl(
        userId: String,
        favoritesListId: String,
    ): CollaborativeUrlDto {
        return collaborativeApiInterface.getCollaborativeUrl(
            userId = userId,
            getCollaborativeStatusRequestDto = GetCollaborativeStatusRequestDto(
                favoritesListId = favoritesListId
            )
        ).getOrThrow()
    }

    /**
     * Checks a token's status with a GET request, so the token goes in the query string rather
     * than in a body.
     */
    suspend fun getCollaborativeStatus(
        userId: String,
        token: String,
    ): CollaborativeTokenStatusDto {
        return collaborativeApiInterface.getCollaborativeStatus(
            userId = userId,
            token = token
        ).getOrThrow()
    }

    /**
     * Accepts an invitation by posting the token in a body to the access endpoint, not the
     * access-token one.
     */
    suspend fun joinToCollaborative(
        userId: String,
        token: String,
    ): CollaborativeAcceptInvitationStatusDto {
        return collaborativeApiInterface.joinToCollaborative(
            userId = userId,
            joinToCollaborativeRequestDto = JoinToCollaborativeRequestDto(
                token = token
            )
        ).getOrThrow()
    }
}
