package com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper

import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListUrlRequest

class FavoritesSharedListUrlRequestMapper {

    /**
     * Reads the list id (sharedUrlL) from between "?l=" and "&h=", and the key (sharedUrlH) from between "&h=" and
     * the next "&". For example, "…?l=42&h=ab9&stc=x" gives "42" and "ab9". A missing
     * marker does not fail: the whole remaining text is kept.
     */
    fun map(sharedUrl : String) : FavoritesSharedListUrlRequest =
        FavoritesSharedListUrlRequest(
            sharedUrlL = sharedUrl.substringAfter("?l=").substringBefore("&h="),
            sharedUrlH = sharedUrl.substringAfter("&h=").substringBefore("&")
        )

}
