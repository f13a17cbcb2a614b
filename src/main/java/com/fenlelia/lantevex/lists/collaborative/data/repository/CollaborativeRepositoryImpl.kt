/*
 * Implements CollaborativeRepository by calling CollaborativeApiClient and unwrapping each
 * response. The collaborative URL and the joined list's id are returned as plain strings, while
 * the token status goes through CollaborativeStatusDtoDomainMapper. Accepting a collaboration also
 * turns certain 404 API errors into domain throwables, chosen by a status field in the error body.
 * Each call stands alone, with no state kept between calls.
 */
package com.fenlelia.lantevex.lists.collaborative.data.repository

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.CollaborativeApiClient
import com.fenlelia.lantevex.lists.collaborative.data.mapper.CollaborativeStatusDtoDomainMapper
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborativeTokenStatusDomainModel
import com.fenlelia.lantevex.lists.collaborative.domain.repository.CollaborativeRepository
import com.fenlelia.lantevex.lists.collaborative.domain.throwable.AcceptCollaborationLimitReachedThrowable
import com.fenlelia.lantevex.lists.collaborative.domain.throwable.AcceptCollaborationNotFoundThrowable
import com.fenlelia.realestate.network.api.throwable.ApiError

internal class CollaborativeRepositoryImpl(
    private val apiClient: CollaborativeApiClient,
    private val collaborativeStatusDtoDomainMapper: CollaborativeStatusDtoDomainMapper
) : CollaborativeRepository {

    override suspend fun getCollaborativeUrl(
        userId: String,
        favoritesListId: String
    ): String =
        apiClient.getCollaborativeUrl(
            userId = userId,
            favoritesListId = favoritesListId
        ).collaborativeUrl


    override suspend fun getCollaborativeStatus(
        userId: String,
        token: String
    ): CollaborativeTokenStatusDomainModel =
        apiClient.getCollaborativeStatus(
            userId = userId,
            token = token,
        ).let(collaborativeStatusDtoDomainMapper::map)

    /**
     * Returns the favoritesListId of the list that the user joined with the token.
     */
    override suspend fun acceptCollaboration(
        userId: String,
        token: String
    ): String {

        try {
            return apiClient
                .joinToCollaborative(
                    userId = userId,
                    token = token,
                ).favoritesListId

        } catch (apiException: ApiError.ClientError4XX.NotFoundError) {
            // A 404 whose error data has status LIMIT_REACHED or NOT_FOUND becomes the matching
            // domain throwable. A 404 with no data, no status, or any other value is rethrown
            // unchanged, and other ApiError types are not caught here.
            return when (apiException.errorApiModel.data?.get("status")) {
                "LIMIT_REACHED" -> throw AcceptCollaborationLimitReachedThrowable
                "NOT_FOUND" -> throw AcceptCollaborationNotFoundThrowable
                else -> throw apiException
            }
        }
    }
}
