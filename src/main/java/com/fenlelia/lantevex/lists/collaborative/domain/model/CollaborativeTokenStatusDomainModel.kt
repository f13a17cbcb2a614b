/*
 * Reports a token status; favoritesListId is null when the caller doesn't supply it.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.model

data class CollaborativeTokenStatusDomainModel(
    val status: TokenStatus,
    val favoritesListId: String? = null
)
