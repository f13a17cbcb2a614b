/*
 * Sends analytics events for the ad insertion flow through TaggingPlanTracker, covering step
 * navigation, address-validation buttons, the published screens, drafts, the insertion result,
 * form drop-off and recommended features. Raw values are turned into event payloads by injected
 * mappers. DropOffViewTrackingMapper maps the form fields, FeaturesTrackingMapper maps the feature
 * lists for success and draft saving, and TransactionTypeMapper maps the transaction type.
 * Recommended-feature events are gated and recorded by RecommendedFeaturesTrackingHelper in the
 * same way as in the edition tracker.
 */
package com.fenlelia.lantevex.pta.presentation.tracker

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.presentation.tracker.helpers.RecommendedFeaturesTrackingHelper
import com.fenlelia.lantevex.pta.presentation.tracker.mapper.DropOffViewTrackingMapper
import com.fenlelia.lantevex.pta.presentation.tracker.mapper.FeaturesTrackingMapper
import com.fenlelia.lantevex.pta.presentation.tracker.mapper.TransactionTypeMapper
import com.fenlelia.realestate.pta.domain.AdCreated
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.EventRentalIndex
import com.zalsafen.lantevex.tracking.model.Screen

class AdInsertionTracker(
    private val tracker: TaggingPlanTracker,
    private val dropOffViewTrackingMapper: DropOffViewTrackingMapper,
    private val featuresTrackingMapper: FeaturesTrackingMapper,
    private val recommendedFeaturesTrackingHelper: RecommendedFeaturesTrackingHelper,
    private val transactionTypeMapper: TransactionTypeMapper,
) {
    fun trackAdInsertionViewed() {
        tracker.track(Screen.AdInsertionViewed())
    }

    fun trackAdInsertionPreviousStep(currentStep: Int) {
        // The label adds one to currentStep, so currentStep 2 is sent as "back_page3".
        tracker.track(EventPta.Insertion.StepsNavigation("back_page${currentStep + 1}"))
    }

    fun trackAdInsertionNextStep(currentStep: Int) {
        // This uses the same numbering as the back event, so currentStep 0 is sent as
        // "next_page1".
        tracker.track(EventPta.Insertion.StepsNavigation("next_page${currentStep + 1}"))
    }

    /**
     * The three address-button methods send the same event type. They differ only in the
     * AddressValidationLabel text, and each also passes the isSharingContent flag.
     */
    fun trackCloseModifyAddress(isSharingContent: Boolean) {
        tracker.track(
            EventPta.Insertion.AddressButtonClicked(
                label = EventPta.AddressValidationLabel.CLOSE_MODIFY_ADDRESS.text,
                isSharingContent = isSharingContent,
            )
        )
    }

    fun trackModifyAddress(isSharingContent: Boolean) {
        tracker.track(
            EventPta.Insertion.AddressButtonClicked(
                label = EventPta.AddressValidationLabel.MODIFY_ADDRESS.text,
                isSharingContent = isSharingContent,
            )
        )
    }

    fun trackConfirmPublication(isSharingContent: Boolean) {
        tracker.track(
            EventPta.Insertion.AddressButtonClicked(
                label = EventPta.AddressValidationLabel.CONFIRM_PUBLICATION.text,
                isSharingContent = isSharingContent,
            )
        )
    }

    fun trackAdPublishedViewed(adCreatedDataModel: AdCreated) {
        // A null ad id is sent as an empty string, so the event is still sent.
        tracker.track(Screen.AdPublishedViewed(adCreatedDataModel.id ?: ""))
    }

    fun trackAdPayPublishedViewed(adCreatedDataModel: AdCreated) {
        // A null id becomes an empty string here too.
        tracker.track(Screen.AdPayPublishedViewed(adCreatedDataModel.id ?: ""))
    }

    fun trackAdInsertionSuccess(
        shouldSendToHabitaclia: Boolean,
        features: List<String>,
        transactionType: String?
    ) {
        // true sends the fixed portal label and false sends "none". The result becomes the event's
        // contentSharing value.
        val redirectedToAnotherPortal = if (shouldSendToHabitaclia) "habitaclia" else "none"
        tracker.track(
            EventPta.Insertion.Success(
                contentSharing = redirectedToAnotherPortal,
                features = featuresTrackingMapper.map(features),
                transactionType = transactionTypeMapper.map(transactionType)
            )
        )
    }

    fun trackAdInsertionError() {
        tracker.track(EventPta.Insertion.Error)
    }

    fun trackRentalIndexInsertionSuccess() {
        tracker.track(EventRentalIndex.Added.Success)
    }

    fun trackRentalIndexInsertionError() {
        // The reason is always SERVER, the same as in the edition tracker.
        tracker.track(EventRentalIndex.Added.Error(EventRentalIndex.ErrorReason.SERVER))
    }

    fun trackOnInsertionFormDropOff(fields: List<Field<*>>) {
        // The whole list of form fields is mapped into the drop-off payload. The mapper decides
        // what gets reported.
        tracker.track(EventPta.Insertion.DropOff(dropOffViewTrackingMapper.map(fields)))
    }

    fun trackPhotoUploadClicked() {
        tracker.track(EventPta.PTAPhotoUploadButtonClicked)
    }

    fun trackSaveDraftClicked() {
        tracker.track(EventPta.Insertion.Draft.SaveDraftButtonClicked())
    }

    fun trackSaveDraftDialogShowed() {
        tracker.track(EventPta.Insertion.Draft.SaveDraftDialogShowed)
    }

    fun trackSaveDraftSuccess(features: List<String>) {
        // Features go through the same mapper as in trackAdInsertionSuccess, so draft and success
        // payloads use the same feature format.
        tracker.track(EventPta.Insertion.Draft.SaveDraftSuccess(featuresTrackingMapper.map(features)))
    }

    fun trackRecoverDraftDialogShowed() {
        tracker.track(EventPta.Insertion.Draft.RecoveryDraftDialogShowed)
    }

    fun trackRecoverDraftSuccess() {
        tracker.track(EventPta.Insertion.Draft.RecoveryDraftSuccess)
    }

    fun addRecommendedFeaturesClicked(features: List<String>) {
        val action = RecommendedFeaturesTrackingHelper.Action.ADD
        // The event is sent only if the helper allows this ADD action for these features. The
        // helper records it first, so a rejected call sends nothing.
        if (recommendedFeaturesTrackingHelper.isPossibleToTrack(action, features)) {
            recommendedFeaturesTrackingHelper.addTracking(action, features)
            tracker.track(EventPta.Insertion.Feature.AddRecommendedFeaturesClicked(features))
        }
    }

    fun rejectRecommendedFeaturesClicked(features: List<String>) {
        val action = RecommendedFeaturesTrackingHelper.Action.REMOVE
        // This uses the same gate as the add case with the REMOVE action.
        if (recommendedFeaturesTrackingHelper.isPossibleToTrack(action, features)) {
            recommendedFeaturesTrackingHelper.addTracking(action, features)
            tracker.track(EventPta.Insertion.Feature.RejectRecommendedFeaturesClicked(features))
        }
    }

    fun recommendedFeaturesShowed() {
        tracker.track(EventPta.Insertion.Feature.RecommendedFeaturesShowed)
    }

    fun trackImproveAdBannerClicked(configuration: String) {
        // The configuration string is forwarded unchanged as the event payload.
        tracker.track(EventPta.Insertion.Feature.ImproveAdBannerClicked(configuration))
    }

}
