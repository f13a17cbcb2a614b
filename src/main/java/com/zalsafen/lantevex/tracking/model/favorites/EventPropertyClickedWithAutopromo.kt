/*
 * Defines a favourites tracking event with a fixed my-account channel, list page type and
 * favourites list type. Its only case is a click on the detail favourites list.
 */
package com.zalsafen.lantevex.tracking.model.favorites

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.ListType
import java.util.Locale

/**
 * The channel is lowercased with Locale.ROOT, so its value does not depend on the device locale.
 * The list type is sent as toString() unchanged.
 */
sealed class EventPropertyClickedWithAutopromo(
    name: String,
    label: String
) : Event(
    name,
    "channel" to Channel.MY_ACCOUNT.toString().lowercase(Locale.ROOT),
    "page_type" to "list",
    "label" to label,
    "list_type" to ListType.FAVOURITES.toString()
) {
    object FavoritesWithAutopromoClicked : EventPropertyClickedWithAutopromo(
        "Detail Fav List Clicked",
        "detail_fav_list"
    )
}
