/*
 * Turns ad insertion screen views and user actions into tagging-plan events and sends each one
 * through the injected TaggingPlanTracker. Most methods send a fixed event. The others first
 * derive event data: the drop-off mapper reads form fields, the features mapper reads feature id
 * lists, and the recommended-features helper remembers the last action so that repeats are
 * suppressed. The helper's state lasts as long as this instance, so repeat suppression covers
 * every call made on it.
 */
package com.zalsafen.lantevex.pta.insert.view.tracker

import com.oblera.formbuilder.entities.Field
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import com.zalsafen.lantevex.pta.insert.view.tracker.helpers.RecommendedFeaturesTrackingHelper
import com.zalsafen.lantevex.pta.insert.view.tracker.mapper.DropOffViewTrackingMapper
import com.zalsafen.lantevex.pta.insert.view.tracker.mapper.FeaturesTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.EventRentalIndex
import com.zalsafen.lantevex.tracking.model.Screen

class AdInsertionTracker(
    private val tracker: TaggingPlanTracker,
    private val dropOffViewTrackingMapper: DropOffViewTrackingMapper,
    private val featuresTrackingMapper: FeaturesTrackingMapper,
    private val recommendedFeaturesTrackingHelper: RecommendedFeaturesTrackingHelper
) {

    fun trackAdInsertionViewed() {
        tracker.track(Screen.AdInsertionViewed())
    }

    /**
     * Sends the step shifted by one, so currentStep 0 sends "back_page1" and 2 sends "back_page3".
     */
    fun trackAdInsertionPreviousStep(currentStep: Int) {
        tracker.track(EventPta.Insertion.StepsNavigation("back_page" + (currentStep + 1)))
    }

    /**
     * Uses the same shift as the back event, so the same currentStep gives matching page numbers
     * in both labels.
     */
    fun trackAdInsertionNextStep(currentStep: Int) {
        tracker.track(EventPta.Insertion.StepsNavigation("next_page" + (currentStep + 1)))
    }

    /**
     * A null ad id is sent as an empty string rather than skipping the event.
     */
    fun trackAdPublishedViewed(adCreatedDataModel: AdCreatedDataModel) {
        tracker.track(Screen.AdPublishedViewed(adCreatedDataModel.id.orEmpty()))
    }

    /**
     * Uses the same null-id handling as the published screen, on the paid-publication screen
     * event.
     */
    fun trackAdPayPublishedViewed(adCreatedDataModel: AdCreatedDataModel) {
        tracker.track(Screen.AdPayPublishedViewed(adCreatedDataModel.id.orEmpty()))
    }

    /**
     * The flag chooses between two agency labels, with "none" when false. Features pass through
     * FeaturesTrackingMapper, which drops ids it doesn't know, so ["1","4"] is sent as
     * ["AIR_CONDITIONER"].
     */
    fun trackAdInsertionSuccess(shouldSendToHabitaclia: Boolean, features: List<String>) {
        val agency = if (shouldSendToHabitaclia) "habitaclia" else "none"
        tracker.track(EventPta.Insertion.Success(agency, featuresTrackingMapper.map(features)))
    }

    fun trackAdInsertionError() {
        tracker.track(
            EventPta.Insertion.Error
        )
    }

    fun trackRentalIndexInsertionSuccess() {
        tracker.track(EventRentalIndex.Added.Success)
    }

    /**
     * Every rental index error is reported with the SERVER reason; no other reason is picked here.
     */
    fun trackRentalIndexInsertionError() {
        tracker.track(EventRentalIndex.Added.Error(EventRentalIndex.ErrorReason.SERVER))
    }

    /**
     * DropOffViewTrackingMapper reduces the fields to the property type, the transaction type and
     * the ids of fields still counted as empty.
     */
    fun trackOnInsertionFormDropOff(fields: List<Field>) {
        tracker.track(EventPta.Insertion.DropOff(dropOffViewTrackingMapper.map(fields)))
    }

    fun trackPhotoUploadClicked() {
        tracker.track(
            EventPta.PTAPhotoUploadButtonClicked
        )
    }

    fun trackSaveDraftClicked() {
        tracker.track( EventPta.Insertion.Draft.SaveDraftButtonClicked() )
    }

    fun trackSaveDraftDialogShowed() {
        tracker.track( EventPta.Insertion.Draft.SaveDraftDialogShowed )
    }

    /**
     * Uses the same feature-id mapping as the success event, so unknown ids are dropped here too.
     */
    fun trackSaveDraftSuccess(features: List<String>) {
        tracker.track( EventPta.Insertion.Draft.SaveDraftSuccess(featuresTrackingMapper.map(features)) )
    }

    fun addRecommendedFeaturesClicked(features: List<String>) {
        // The check must run before addTracking, because recording first would make the check
        // always see a repeat. Only the last action is remembered: ADD then ADD with the same list
        // tracks once, but ADD, REMOVE, ADD with that list tracks three times.
        if ( recommendedFeaturesTrackingHelper.isPossibleToTrack(RecommendedFeaturesTrackingHelper.Action.ADD, features) ) {
            recommendedFeaturesTrackingHelper.addTracking(RecommendedFeaturesTrackingHelper.Action.ADD, features)
            tracker.track( EventPta.Insertion.Feature.AddRecommendedFeaturesClicked(features) )
        }
    }

    fun rejectRecommendedFeaturesClicked(features: List<String>) {
        // Shares the helper with the add path, so a reject recorded here lets a following add of
        // the same list be tracked again.
        if ( recommendedFeaturesTrackingHelper.isPossibleToTrack(RecommendedFeaturesTrackingHelper.Action.REMOVE, features) ) {
            recommendedFeaturesTrackingHelper.addTracking(RecommendedFeaturesTrackingHelper.Action.REMOVE, features)
            tracker.track( EventPta.Insertion.Feature.RejectRecommendedFeaturesClicked(features) )
        }
    }

    /**
     * Not gated by the helper, so every call sends the event.
     */
    fun recommendedFeaturesShowed() {
        tracker.track( EventPta.Insertion.Feature.RecommendedFeaturesShowed )
    }
}
