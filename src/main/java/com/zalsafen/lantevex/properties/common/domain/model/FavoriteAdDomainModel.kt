package com.zalsafen.lantevex.properties.common.domain.model

/**
 * The favourite that holds an ad: its id is the one the favourites endpoints take.
 */
data class FavoriteAdDomainModel(val id: String)
