package com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper

import com.zalsafen.lantevex.sharedfavoritesui.list.model.SharedUrlUiModel

/**
 * A single type is injected into both the domain mapper and the view model.
 */
class SharedUrlUiMapper {

    /**
     * Reads the list id (l), its key (h) and the campaign code (stc) of a shared-list link such as
     * "…?l=42&h=ab9&stc=x". A link without l or h names no list and gives null; stc may be empty.
     */
    fun map(sharedUrl: String): SharedUrlUiModel? {
        if (!sharedUrl.contains("?l=") || !sharedUrl.contains("&h=")) return null
        return SharedUrlUiModel(
            url = sharedUrl,
            sharedUrlL = sharedUrl.substringAfter("?l=").substringBefore("&h="),
            sharedUrlH = sharedUrl.substringAfter("&h=").substringBefore("&"),
            stc = sharedUrl.substringAfter("&stc=", missingDelimiterValue = "").substringBefore("&")
        )
    }
}
