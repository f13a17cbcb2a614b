/*
 * Reports actions on the favorites list screen: the options of the edit-favorite modal, opening a
 * property's detail, sharing, and adding a favorite from the shared-list bubbles. Most methods
 * send one event to the tagging-plan tracker, but sharing goes through the separate
 * IconShareTracker, so both injected trackers must be supplied. No state is kept between calls.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.tracker

import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel
import com.zalsafen.lantevex.tracking.model.favorites.EventCollaborativeLists
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

class FavoritesListScreenTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareTracker: IconShareTracker
) {

    fun trackEditFavoriteButtonClicked() {
        tracker.track(EventFavoritesLists.EditFavoriteClicked)
    }

    /**
     * EditFavoriteModalClicked takes the label's text rather than the label itself. This lets
     * options from EventFavoritesLists.Label and EventCollaborativeLists.Label share one event,
     * and the four modal methods differ only in the text they pass.
     */
    fun trackMoveFavoriteClicked() {
        tracker.track(
            EventFavoritesLists.EditFavoriteModalClicked(
                EventFavoritesLists.Label.MOVE_FAVOURITE.text
            )
        )
    }

    fun trackMoveCollaborativeFavoriteClicked() {
        tracker.track(
            EventFavoritesLists.EditFavoriteModalClicked(
                EventCollaborativeLists.Label.MOVE_FAVOURITE_FROM_COLLABORATIVE.text
            )
        )
    }

    fun trackFavoritePartialRemovalClicked() {
        tracker.track(
            EventFavoritesLists.EditFavoriteModalClicked(
                EventFavoritesLists.Label.FAVOURITE_PARTIAL_REMOVAL.text
            )
        )
    }

    fun trackFavoritePartialRemovalFromCollaborativeClicked() {
        tracker.track(
            EventFavoritesLists.EditFavoriteModalClicked(
                EventCollaborativeLists.Label.FAVOURITE_PARTIAL_REMOVAL_FROM_COLLABORATIVE.text
            )
        )
    }

    /**
     * Skips the tagging-plan tracker. It hands the share model's iconShareTrackModel to
     * IconShareTracker and always sets the page type to FAVORITES_PAGE.
     */
    fun trackShareFavoriteClicked(iconShare: PropertyIconSharePresentationModel) {
        iconShareTracker.trackIconShareClick(
            iconShare.iconShareTrackModel,
            PageType.FAVORITES_PAGE
        )
    }

    fun trackDetailClicked(trackingModel: ClickPropertyEventTrackingModel) {
        tracker.track(Event.DetailClicked(trackingModel))
    }

    fun onMatchersBubblesClick() {
        tracker.track(EventCollaborativeLists.FavouritesBubblesClicked)
    }

    /**
     * This method and trackFavouriteAdded take the same FavoriteEventTrackingModel and differ only
     * in the Match variant they send, Ok here and Success there.
     */
    fun trackAddFavourite(trackingModel: FavoriteEventTrackingModel) {
        tracker.track(EventCollaborativeLists.Match.Ok(trackingModel))
    }

    fun trackFavouriteAdded(trackingModel: FavoriteEventTrackingModel) {
        tracker.track(EventCollaborativeLists.Match.Success(trackingModel))
    }
}
