/*
 * Declares the analytics screens and list-loaded events for the favourites area, all tagged with
 * the MY_ACCOUNT_V2 channel. Fixed screens are singleton objects whose name, page and page_type
 * never change, while entries needing runtime data (element counts or a sort key) are classes
 * built for each occurrence. Each list filter (all, contacted, non-contacted) comes as a pair: a
 * Loaded event carrying sortBy and a Viewed screen, both keyed by the same Page constant so the
 * two can be matched.
 */
package com.zalsafen.lantevex.tracking.model.favorites

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Acts only as a namespace and holds no state.
 */
object FavoritesListsScreens {

    /**
     * Tagged with the BENEFITS_OF_LOGIN page type, unlike the list screens, which are tagged LIST.
     */
    object BenefitsOfFavouritesViewed : Screen(
        name = "Benefits Of Favourites Viewed",
        pageName = Page.FAVOURITES_BENEFITS,
        channel = Channel.MY_ACCOUNT_V2,
        extraProperties = arrayOf("page_type" to PageType.BENEFITS_OF_LOGIN.toString())
    )

    object FavoritesListViewed : Screen(
        name = "List Favourites Viewed",
        pageName = Page.MY_FAVOURITES_LIST,
        channel = Channel.MY_ACCOUNT_V2,
        extraProperties = arrayOf("page_type" to PageType.LIST.toString())
    )

    /**
     * Built for each visit because the two counts come from the passed model; the trailing
     * positional 2 goes to the next Screen constructor parameter, which no other screen here sets.
     */
    class FavoritesListsViewed(screenTrackingModel: FavoritesListsTrackingModel) : Screen(
        name = "My Favourites Lists Viewed",
        pageName = Page.MY_FAVOURITES_LISTS,
        channel = Channel.MY_ACCOUNT_V2,
        extraProperties = arrayOf(
            "page_type" to PageType.MY_ACCOUNT.toString(),
            "num_elements" to screenTrackingModel.numElements,
            "num_elements_collaborative" to screenTrackingModel.numElementsCollaborative
        ),
        2
    )

    object FavouritesListMapViewed : Screen(
        name = "List Favourites Map Viewed",
        pageName = Page.LIST_FAVOURITES_MAP,
        channel = Channel.MY_ACCOUNT_V2,
        extraProperties = arrayOf("page_type" to PageType.LIST.toString())
    )

    /**
     * Converts the Page constant to a string for the parent event, so the page matches
     * ListFilteredAllFavouritesViewed while sortBy varies with each load.
     */
    class ListFilteredAllFavouritesLoaded(sortBy: String) : EventFavoritesLists.ListFavoritesLoaded(
        sortBy,
        Page.FAVOURITE_LIST_FILTERED_ALL.toString()
    )

    object ListFilteredAllFavouritesViewed : Screen(
        name = "List Filtered All Favourites Viewed",
        pageName = Page.FAVOURITE_LIST_FILTERED_ALL,
        channel = Channel.MY_ACCOUNT_V2,
        extraProperties = arrayOf("page_type" to PageType.LIST.toString())
    )

    class ListFilteredContactedFavouritesLoaded(sortBy: String) : EventFavoritesLists.ListFavoritesLoaded(
        sortBy,
        Page.FAVOURITE_LIST_CONTACTED.toString()
    )

    object ListFilteredContactedFavouritesViewed : Screen(
        name = "List Contacted Favourites Viewed",
        pageName = Page.FAVOURITE_LIST_CONTACTED,
        channel = Channel.MY_ACCOUNT_V2,
        extraProperties = arrayOf("page_type" to PageType.LIST.toString())
    )

    class ListFilteredNonContactedFavouritesLoaded(sortBy: String) : EventFavoritesLists.ListFavoritesLoaded(
        sortBy,
        Page.FAVOURITE_LIST_NON_CONTACTED.toString()
    )

    object ListFilteredNonContactedFavouritesViewed : Screen(
        name = "List Non Contacted Favourites Viewed",
        pageName = Page.FAVOURITE_LIST_NON_CONTACTED,
        channel = Channel.MY_ACCOUNT_V2,
        extraProperties = arrayOf("page_type" to PageType.LIST.toString())
    )
}
