/*
 * Builds the event for a phone call from the favourites list. It takes no arguments, so every
 * property is fixed, e.g. channel "my_account".
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event

class PhoneFavoriteLeadSent : Event(
    name = "Ad Phone Called Fav List Clicked",
    extraProperties = arrayOf(
        "page_type" to "list",
        "channel" to "MY_ACCOUNT".lowercase(),
        "list_type" to "FAVOURITES".lowercase(),
        "label" to "phone_fav_list"
    )
)
