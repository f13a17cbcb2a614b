package com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper

import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListUrlRequest

class FavoritesSharedListUrlRequestMapper {

    /**
     * Reads the list id from between "?l=" and "&h=", and keySecret from between "&h=" and
     * "&stc=". For example, "…?l=42&h=ab9&stc=x" gives listId "42" and keySecret "ab9". A missing
     * marker does not fail: the whole remaining text is kept.
     */
    fun map(sharedUrl : String) : FavoritesSharedListUrlRequest =
        FavoritesSharedListUrlRequest(
            listId = sharedUrl.substringAfter("?l=").substringBefore("&h="),
            keySecret = sharedUrl.substringAfter("&h=").substringBefore("&stc=")
        )

}
