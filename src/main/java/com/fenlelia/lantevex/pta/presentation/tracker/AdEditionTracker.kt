/*
 * Sends analytics events for the ad modification flow through TaggingPlanTracker. Most methods
 * send one fixed event with no logic. The two recommended-feature methods first ask
 * RecommendedFeaturesTrackingHelper whether the action and feature list may be tracked. Only when
 * it agrees do they record the action with the helper and send the event, so a rejected call sends
 * nothing and leaves the helper untouched.
 */
package com.fenlelia.lantevex.pta.presentation.tracker

import com.fenlelia.lantevex.pta.presentation.tracker.helpers.RecommendedFeaturesTrackingHelper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.EventRentalIndex
import com.zalsafen.lantevex.tracking.model.Screen

internal class AdEditionTracker constructor(
    private val tracker: TaggingPlanTracker,
    private val recommendedFeaturesTrackingHelper: RecommendedFeaturesTrackingHelper,
) {

    fun trackAdModificationViewed() {
        tracker.track(Screen.AdModificationViewed())
    }

    fun trackAdModificationSuccess() {
        tracker.track(EventPta.Edition.Success)
    }

    fun trackAdModificationError() {
        tracker.track(EventPta.Edition.Error)
    }

    fun trackRentalIndexEditionSuccess() {
        tracker.track(EventRentalIndex.Edited.Success)
    }

    /**
     * The reason is always NOT_INFORMED, whatever caused the failure.
     */
    fun trackRentalIndexEditionError() {
        tracker.track(EventRentalIndex.Edited.Error(EventRentalIndex.ErrorReason.NOT_INFORMED))
    }

    fun trackRentalIndexInsertionSuccess() {
        tracker.track(EventRentalIndex.Added.Success)
    }

    /**
     * Unlike the edition error, the insertion error always reports SERVER as its reason.
     */
    fun trackRentalIndexInsertionError() {
        tracker.track(EventRentalIndex.Added.Error(EventRentalIndex.ErrorReason.SERVER))
    }

    fun trackPhotoUploadClicked() {
        tracker.track(EventPta.PTAPhotoUploadButtonClicked)
    }

    fun addRecommendedFeaturesClicked(features: List<String>) {
        val action = RecommendedFeaturesTrackingHelper.Action.ADD
        // The helper is updated before the event is sent. Its state can change the outcome of
        // later isPossibleToTrack checks for the same action and features.
        if (recommendedFeaturesTrackingHelper.isPossibleToTrack(action, features)) {
            recommendedFeaturesTrackingHelper.addTracking(action, features)
            tracker.track(EventPta.Insertion.Feature.AddRecommendedFeaturesClicked(features))
        }
    }

    fun rejectRecommendedFeaturesClicked(features: List<String>) {
        // This follows the same gate as the add case, with the REMOVE action. Add and reject are
        // checked and recorded separately.
        val action = RecommendedFeaturesTrackingHelper.Action.REMOVE
        if (recommendedFeaturesTrackingHelper.isPossibleToTrack(action, features)) {
            recommendedFeaturesTrackingHelper.addTracking(action, features)
            tracker.track(EventPta.Insertion.Feature.RejectRecommendedFeaturesClicked(features))
        }
    }

    fun recommendedFeaturesShowed() {
        tracker.track(EventPta.Insertion.Feature.RecommendedFeaturesShowed)
    }

    /**
     * The configuration string is forwarded as the event payload unchanged.
     */
    fun trackImproveAdBannerClicked(configuration: String) {
        tracker.track(EventPta.Insertion.Feature.ImproveAdBannerClicked(configuration))
    }

}
