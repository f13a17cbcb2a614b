/*
 * Reports the favorites list detail screen: viewing and loading the list, the share and
 * collaborate buttons and their modal, starting a new search, and impressions of the listed
 * properties. Most methods send one fixed event to the tagging-plan tracker. Impressions first
 * pass through FavoritesListImpressionMerchansMapper, which is why the class needs both the
 * tracker and the mapper.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.tracker

import com.fenlelia.lantevex.favorites.presentation.model.FavoritePropertyEntryPresentationModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.mapper.FavoritesListImpressionMerchansMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListDetailTrackingModel
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListsScreens

class FavoritesListTracker(
    private val tracker: TaggingPlanTracker,
    private val favoritesListImpressionMerchansMapper: FavoritesListImpressionMerchansMapper
) {

    fun trackGenericError() {
        tracker.track(
            Event.GenericError(
                Event.GenericError.Where.Favorites
            )
        )
    }

    fun trackFavoritesListViewed() {
        tracker.track(FavoritesListsScreens.FavoritesListViewed)
    }

    fun trackShareFavoritesListClicked() {
        tracker.track(EventFavoritesLists.ShareFavoritesListClicked)
    }

    fun trackInviteToCollaborateListClicked() {
        tracker.track(
            EventFavoritesLists.CollaborateFavoritesModalClicked(
                EventFavoritesLists.CollaborativeModalLabel.COLLABORATE_LIST
            )
        )
    }

    fun trackInviteToCollaborateIconClicked() {
        tracker.track(EventFavoritesLists.ShareFavoritesListDetailIconClicked)
    }

    fun trackInviteToSeeListClicked() {
        tracker.track(
            EventFavoritesLists.CollaborateFavoritesModalClicked(
                EventFavoritesLists.CollaborativeModalLabel.SHARE_LIST
            )
        )
    }

    /**
     * The three collaborate-modal methods send one event and differ only in the
     * CollaborativeModalLabel they pass: COLLABORATE_LIST, SHARE_LIST or CLOSE_MODAL.
     */
    fun trackCollaborateFavoritesListClosed() {
        tracker.track(
            EventFavoritesLists.CollaborateFavoritesModalClicked(
                EventFavoritesLists.CollaborativeModalLabel.CLOSE_MODAL
            )
        )
    }

    /**
     * Sends only sortBy and pageName.text from the model, not the model itself.
     */
    fun trackFavoritesListLoaded(trackingModel: FavoritesListDetailTrackingModel) {
        tracker.track(
            EventFavoritesLists.ListFavoritesLoaded(
                trackingModel.sortBy,
                trackingModel.pageName.text
            )
        )
    }

    fun trackNewSearchButtonClicked() {
        tracker.track(EventFavoritesLists.NewSearchButtonClicked)
    }

    fun trackListItemsMerchan(
        impressions: List<ItemImpression<FavoritePropertyEntryPresentationModel>>
    ) {
        // Each impression is mapped, and any entry the mapper returns as null is dropped, so the
        // event lists only the mapped items. For example, three impressions with one null mapping
        // give a list of two. An empty input still sends an event, with an empty list.
        val list = favoritesListImpressionMerchansMapper.map(impressions)
            .filterNotNull()
        tracker.track(EventAdImpressions.ListFavorites(list))
    }

}
