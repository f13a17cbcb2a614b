/*
 * Collaborative-list tracking events, each a fixed event name plus property pairs handed to
 * Event's constructor. Match and UnMatch events build their pairs from a
 * FavoriteEventTrackingModel through its toPair, so their payload follows whatever that model
 * emits. The modal events take their "label" value from a ModalLabel, while the remaining objects
 * carry only constant properties.
 */
package com.zalsafen.lantevex.tracking.model.favorites

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page

/**
 * Match and UnMatch pass only a name and pairs to this constructor, so they keep the default
 * version 3.
 */
sealed class EventCollaborativeLists(
    name: String,
    vararg extraProperties: Pair<String, Any?>,
    override val version: Int = 3
) : Event(name, *extraProperties) {

    data object LeaveFavoriteListClicked : EventFavoritesLists(
        name = "Leave Favourite List Clicked",
        extraProperties = arrayOf(
            "page_type" to Page.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue
        )
    )

    data object RemoveFavoriteMemberClicked : EventFavoritesLists(
        name = "Remove Favourite Member Clicked",
        extraProperties = arrayOf(
            "page_type" to Page.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue
        )
    )

    /**
     * The label is read when the instance is built, so each modal choice gives its own instance.
     * Two instances with the same label are equal, as with any data class.
     */
    data class RemoveFavoriteMemberModalClicked(
        val label: ModalLabel
    ) : EventFavoritesLists(
        name = "Remove Favourite Member Modal Clicked",
        extraProperties = arrayOf(
            "page_type" to Page.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue,
            "label" to label.text
        )
    )


    data class LeaveFavoriteListModalClicked(
        val label: ModalLabel
    ) : EventFavoritesLists(
        name = "Leave Favourite List Modal Clicked",
        extraProperties = arrayOf(
            "page_type" to Page.MY_ACCOUNT,
            "channel" to Channel.MY_ACCOUNT_V2.rawValue,
            "label" to label.text
        )
    )

    /**
     * The private constructor lets only the classes nested inside Match extend it. The pairs it
     * receives are spread again into the parent's vararg.
     */
    sealed class Match private constructor(
        name: String,
        vararg extraProperties: Pair<String, Any?>
    ) : EventCollaborativeLists(name = name, extraProperties = *extraProperties) {

        data class Ok(
            val favoriteEvent: FavoriteEventTrackingModel
        ) : Match(
            "Favourite Added",
            *favoriteEvent.toPair()
        )

        /**
         * Unlike Ok, this passes a list holding "region_level2" to toPair. It then appends a
         * "products" entry: a one-element array holding merchan.toMap().
         */
        data class Success(
            val favoriteEvent: FavoriteEventTrackingModel
        ) : Match(
            "Favourite Added Success",
            *favoriteEvent.toPair(listOf("region_level2")),
            "products" to arrayOf(favoriteEvent.merchan.toMap())
        )
    }

    sealed class UnMatch private constructor(
        name: String,
        vararg extraProperties: Pair<String, Any?>
    ) : EventCollaborativeLists(name = name, extraProperties = *extraProperties) {

        /**
         * "page_name" is placed first, followed by the model's pairs, built with the same
         * "region_level2" list as Match.Success.
         */
        data class Ok(
            val favoriteEvent: FavoriteEventTrackingModel
        ) : UnMatch(
            "Favourite Removed",
            "page_name" to "card_favourites_list",
            *favoriteEvent.toPair(listOf("region_level2"))
        )

        /**
         * A singleton carrying only "page_name", so this event holds no data about the removed
         * favourite.
         */
        data object Success : UnMatch("Favourite Removed Success", "page_name" to "card_favourites_list")
    }

    /**
     * Each constant carries its snake_case tracking value in text.
     */
    enum class Label(val text: String) {
        FAVOURITE_PARTIAL_REMOVAL_FROM_COLLABORATIVE("favourite_partial_removal_from_collaborative"),
        MOVE_FAVOURITE_FROM_COLLABORATIVE("move_favourite_from_collaborative")
    }

    /**
     * text is the value the modal events send under "label"; for example, REJECT sends "reject".
     */
    enum class ModalLabel(val text: String) {
        ACCEPT("accept"),
        REJECT("reject"),
        CLOSE_MODAL("close_modal")
    }

    /**
     * A singleton whose "label" is a constant string, not taken from Label or ModalLabel.
     */
    data object FavouritesBubblesClicked :
        EventFavoritesLists(
            name = "Favourites Bubbles Clicked",
            extraProperties = arrayOf(
                "page_type" to Page.MY_ACCOUNT,
                "channel" to Channel.MY_ACCOUNT_V2.rawValue,
                "label" to "favourites_bubbles_clicked"
            )
        )
}
