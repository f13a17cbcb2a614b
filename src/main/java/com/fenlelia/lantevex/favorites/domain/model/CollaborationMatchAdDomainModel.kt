/*
 * Pairs a required ad id with a nullable favorite id.
 */
package com.fenlelia.lantevex.favorites.domain.model

data class CollaborationMatchAdDomainModel(
    val favoriteUId: String?,
    val adId: String
)
