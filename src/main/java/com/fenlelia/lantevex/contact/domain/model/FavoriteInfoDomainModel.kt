/*
 * Holds a favorite id plus a favorited count that may be null.
 */
package com.fenlelia.lantevex.contact.domain.model

data class FavoriteInfoDomainModel(
    val favoriteId: String,
    val favoritedCount: Int?
)
