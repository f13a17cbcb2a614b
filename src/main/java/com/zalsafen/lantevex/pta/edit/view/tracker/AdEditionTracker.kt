/*
 * Turns ad-edition events into tagging-plan events sent through TaggingPlanTracker. Most methods
 * send one fixed event without any condition. The two recommended-feature click methods work
 * differently: they first ask RecommendedFeaturesTrackingHelper whether the action may be tracked
 * for the given features. When it may, they record the action in the helper and then send the
 * event.
 */
package com.zalsafen.lantevex.pta.edit.view.tracker

import com.fenlelia.lantevex.pta.presentation.tracker.helpers.RecommendedFeaturesTrackingHelper
import com.fenlelia.lantevex.pta.presentation.tracker.helpers.RecommendedFeaturesTrackingHelper.Action.ADD
import com.fenlelia.lantevex.pta.presentation.tracker.helpers.RecommendedFeaturesTrackingHelper.Action.REMOVE
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.EventPta.Insertion.Feature.AddRecommendedFeaturesClicked
import com.zalsafen.lantevex.tracking.model.EventPta.Insertion.Feature.RecommendedFeaturesShowed
import com.zalsafen.lantevex.tracking.model.EventPta.Insertion.Feature.RejectRecommendedFeaturesClicked
import com.zalsafen.lantevex.tracking.model.EventPta.PTAPhotoUploadButtonClicked
import com.zalsafen.lantevex.tracking.model.EventRentalIndex
import com.zalsafen.lantevex.tracking.model.EventRentalIndex.ErrorReason
import com.zalsafen.lantevex.tracking.model.Screen

class AdEditionTracker(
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
     * An edition error is always reported with reason NOT_INFORMED, whatever actually failed.
     */
    fun trackRentalIndexEditionError() {
        tracker.track(EventRentalIndex.Edited.Error(ErrorReason.NOT_INFORMED))
    }

    fun trackRentalIndexInsertionSuccess() {
        tracker.track(EventRentalIndex.Added.Success)
    }

    /**
     * An insertion error is always reported with reason SERVER.
     */
    fun trackRentalIndexInsertionError() {
        tracker.track(EventRentalIndex.Added.Error(ErrorReason.SERVER))
    }

    fun trackPhotoUploadClicked() {
        tracker.track(PTAPhotoUploadButtonClicked)
    }

    fun addRecommendedFeaturesClicked(features: List<String>) {
        // The event is sent only when isPossibleToTrack returns true, and addTracking records the
        // action before sending. Otherwise nothing is recorded or sent.
        if (recommendedFeaturesTrackingHelper.isPossibleToTrack(ADD, features)) {
            recommendedFeaturesTrackingHelper.addTracking(ADD, features)
            tracker.track(AddRecommendedFeaturesClicked(features))
        }
    }

    fun rejectRecommendedFeaturesClicked(features: List<String>) {
        // This follows the add flow, with the REMOVE action and the reject event.
        if (recommendedFeaturesTrackingHelper.isPossibleToTrack(REMOVE, features)) {
            recommendedFeaturesTrackingHelper.addTracking(REMOVE, features)
            tracker.track(RejectRecommendedFeaturesClicked(features))
        }
    }

    /**
     * This event is sent unconditionally and is not checked against the helper.
     */
    fun recommendedFeaturesShowed() {
        tracker.track(RecommendedFeaturesShowed)
    }
}
