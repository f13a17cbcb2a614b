/*
 * Turns user actions on the filtered favourites list detail screen into tagging-plan events. Each
 * method builds exactly one event and passes it to the injected TaggingPlanTracker. No state is
 * kept between calls, so the methods can be called in any order and as often as needed.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListsScreens
import com.zalsafen.lantevex.tracking.model.share.IconShareEventTrackingModel

class FilteredListDetailTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * The error is always tagged with the Favorites location, whichever operation failed.
     */
    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.Favorites))
    }

    fun trackDetailClicked(trackingModel: ClickPropertyEventTrackingModel) {
        tracker.track(Event.DetailClicked(trackingModel))
    }

    fun trackShareClicked(iconShare: IconShareEventTrackingModel) {
        tracker.track(Event.IconShareClicked(iconShare))
    }

    fun trackListFilteredAllFavouritesViewed() {
        tracker.track(FavoritesListsScreens.ListFilteredAllFavouritesViewed)
    }

    fun trackListFilteredNonContactedFavouritesViewed() {
        tracker.track(FavoritesListsScreens.ListFilteredNonContactedFavouritesViewed)
    }

    fun trackListFilteredContactedFavouritesViewed() {
        tracker.track(FavoritesListsScreens.ListFilteredContactedFavouritesViewed)
    }

    fun trackNewSearchButtonClicked() {
        tracker.track(EventFavoritesLists.NewSearchButtonClicked)
    }

    /**
     * The sortBy string is forwarded unchanged. The three Loaded variants differ only in which
     * filter's event they emit.
     */
    fun trackListFilteredAllFavouritesLoaded(sortBy: String) {
        tracker.track(FavoritesListsScreens.ListFilteredAllFavouritesLoaded(sortBy))
    }

    fun trackListFilteredNonContactedFavouritesLoaded(sortBy: String) {
        tracker.track(FavoritesListsScreens.ListFilteredNonContactedFavouritesLoaded(sortBy))
    }

    fun trackListFilteredContactedFavouritesLoaded(sortBy: String) {
        tracker.track(FavoritesListsScreens.ListFilteredContactedFavouritesLoaded(sortBy))
    }

    /**
     * Null entries are removed with filterNotNull before tracking. If every entry is null, or the
     * list is empty, an event with an empty list is still sent.
     */
    fun trackListItemsMerchan(merchans: List<Merchan.List?>) {
        tracker.track(EventAdImpressions.ListFavorites(merchans.filterNotNull()))
    }

}
