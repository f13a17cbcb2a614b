/*
 * Maps a token-status response to its domain model: the status string becomes a TokenStatus, and
 * favoritesListId is copied unchanged.
 */
package com.fenlelia.lantevex.lists.collaborative.data.mapper

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborativeTokenStatusDto
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborativeTokenStatusDomainModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.TokenStatus

internal class CollaborativeStatusDtoDomainMapper {
    fun map(collaborativeTokenStatusDto: CollaborativeTokenStatusDto): CollaborativeTokenStatusDomainModel {
        // Only the exact strings ALLOWED, PENDING and LIMIT_REACHED get their own value; every
        // other string, including a differently cased one such as "allowed", falls through to
        // NOT_FOUND.
        return CollaborativeTokenStatusDomainModel(
            status = when (collaborativeTokenStatusDto.status) {
                "ALLOWED" -> TokenStatus.ALLOWED
                "PENDING" -> TokenStatus.PENDING
                "LIMIT_REACHED" -> TokenStatus.LIMIT_REACHED
                else -> TokenStatus.NOT_FOUND
            },
            favoritesListId = collaborativeTokenStatusDto.favoritesListId,
        )
    }
}
