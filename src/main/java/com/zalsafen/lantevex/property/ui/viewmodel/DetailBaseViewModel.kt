/*
 * Base view model for property detail screens. It turns user actions into tracking calls, router
 * navigation and DetailBaseSideEffect emissions. Screen-specific reactions are left to subclasses
 * through open hooks that do nothing by default and one abstract call handler. The recovery
 * delegate for discarded properties is bound to viewModelScope at construction, and
 * recoverProperty relies on that setup. The push-notification sheet flow spans three methods:
 * shouldShowPushNotificationsPermissions decides and emits the result, and then either the
 * activate action or the dismiss action records the sheet through the set use case.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.SetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.abtestingbase.feature.TriggerPushesPermissionsFeature
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.discard.delete.viewmodel.RecoverDiscardedPropertyDelegate
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.navigation.property.DetailBaseRouter
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.property.ui.model.DetailItemViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.SubsidiesItemClickViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.PropertySubsidiesMapper
import com.zalsafen.lantevex.property.ui.tracker.DetailBaseTracker
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Only the side-effect slot of BaseViewModel is given a type here; the other two type arguments
 * are Nothing, so DetailBaseSideEffect is the only typed output this class sends to the screen.
 */
abstract class DetailBaseViewModel(
    private val tracker: DetailBaseTracker,
    private val router: DetailBaseRouter,
    private val propertySubsidiesMapper: PropertySubsidiesMapper,
    private val recoverDiscardedPropertyDelegate: RecoverDiscardedPropertyDelegate,
    private val notificationPermissionHelper: NotificationPermissionHelper,
    private val triggerPushesPermissionsFeature: TriggerPushesPermissionsFeature,
    private val getPushNotificationsPermissionsBottomSheetSeenUseCase: GetPushNotificationsPermissionsBottomSheetSeenUseCase,
    private val setPushNotificationsPermissionsBottomSheetSeenUseCase: SetPushNotificationsPermissionsBottomSheetSeenUseCase,
) : BaseViewModel<Nothing, DetailBaseSideEffect, Nothing>() {

    /**
     * Runs during construction so the delegate already has the view-model scope and its callbacks
     * before any recoverProperty call. Of its outcomes, only the unauthorized one is passed on to
     * the screen, as a side effect.
     */
    init {
        recoverDiscardedPropertyDelegate.init(
            scope = viewModelScope,
            onSuccess = {
            },
            onUnauthorized = ::onRecoverDiscardedUnauthorizedError,
            onError = {
            }
        )
    }

    /**
     * Emission happens inside launch, so the Unauthorized side effect reaches the screen from a
     * coroutine rather than during the delegate's callback itself.
     */
    fun onRecoverDiscardedUnauthorizedError() {
        launch {
            emitSideEffect(DetailBaseSideEffect.Unauthorized)
        }
    }

    /**
     * Open hooks like this one do nothing by default; each subclass overrides only the reactions
     * its own screen supports.
     */
    open fun checkScreenshotCapturePermissions() {

    }

    open fun gotoLoginNewUserAfterLeadMessageSent(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    ) {
    }

    open fun gotoLoginRegisterAfterLeadMessageSent(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {

    }

    open fun onCallNowAfterLeadMessageShown(
        contactPresentationModel: ContactPresentationModel
    ) {
    }

    open fun onCallNowModalCancelClick(
        contactPresentationModel: ContactPresentationModel,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
    }

    open fun onCallNowModalCloseClick(
        contactPresentationModel: ContactPresentationModel,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
    }

    open fun onCallNowModalOkClick(
        contactPresentationModel: ContactPresentationModel,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
    }

    open fun onContactDuplicatesModalShowed(){

    }

    open fun onContactSelectedDuplicatesClicked(
        contact: ContactPresentationModel,
        selectedDuplicates: List<String>
    ) {
    }

    /**
     * Tracks the share with the icon's tracking model before navigating. goToShareForResult builds
     * the same ShareArgument from the generic sharing text and title and differs only in which
     * router method it calls.
     */
    fun goToShare(iconShare: PropertyIconSharePresentationModel) {
        tracker.trackShareInListing(iconShare.iconShareTrackModel)
        router.goToShare(
            ShareArgument(
                genericSharingText = iconShare.genericSharing.text,
                title = iconShare.title
            )
        )
    }

    fun goToShareForResult(iconShare: PropertyIconSharePresentationModel) {
        tracker.trackShareInListing(iconShare.iconShareTrackModel)
        router.goToShareForResult(
            ShareArgument(
                genericSharingText = iconShare.genericSharing.text,
                title = iconShare.title
            )
        )
    }

    /**
     * Every concrete detail screen must implement the call action. The current detail and the call
     * model may be null, but a phone number is always passed.
     */
    abstract fun onGoToCallPhoneClick(
        currentPropertyDetail: PropertyDetailViewModel?,
        callPhonePresentationModel: CallPhonePresentationModel?,
        phoneNumber: String
    )

    fun goToContactForm(
        contactArguments: ContactArguments
    ) {
        router.goToContactForm(contactArguments)
    }

    fun goToExternalUrlContact(url: String) {
        router.goToExternalUrlContact(url)
    }

    open fun onLeadMessageSentOkClick(
        contactPresentationModel: ContactPresentationModel?,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
    }

    open fun onSharedProperty(items: List<DetailItemViewModel>?) {}

    open fun onOneClickContactSentModalSuccess(
        currentPropertyDetail: PropertyDetailViewModel?,
        presentationModel: OneClickContactSentPresentationModel
    ) {
    }

    /**
     * Only records a completed screenshot event through the tracker; it performs no navigation and
     * emits nothing.
     */
    fun onShowShareAdModal() {
        tracker.trackScreenshotCompleted()
    }

    /**
     * Tracks with the caller's page tracking name first, then opens the quality seal screen, which
     * takes no arguments.
     */
    fun goToQualitySeal(pageTrackingName: String) {
        tracker.trackQualitySealClicked(pageTrackingName)
        router.goToQualitySeal()
    }

    /**
     * Pure delegation to the mapper; a null offer type is passed through unchanged for the mapper
     * to handle.
     */
    fun createSubsidiesClickItemViewModel(
        price: Int,
        offerType: OfferType?,
        location: String
    ): SubsidiesItemClickViewModel = propertySubsidiesMapper.map(price, offerType, location)

    open fun onSubsidiesClick(subsidiesItemClick: SubsidiesItemClickViewModel) {}

    /**
     * Depends on the delegate having been initialised in init; outcomes arrive through the
     * callbacks registered there, not as a return value.
     */
    fun recoverProperty(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        recoverDiscardedPropertyDelegate.recoverProperty(propertyKeyPresentationModel)
    }

    /**
     * Tracks the click, records the sheet through the set use case and then opens the push
     * notification settings, in that order inside one coroutine.
     */
    fun onActivatePermissionsClick() {
        launch {
            tracker.trackActivatePushesBottomSheetClicked()
            setPushNotificationsPermissionsBottomSheetSeenUseCase.execute()
            router.goToPushNotificationSettings()
        }
    }

    /**
     * A dismissal records the sheet the same way activation does, but it neither tracks nor
     * navigates.
     */
    fun onDismissPermissionsRequest() {
        launch {
            setPushNotificationsPermissionsBottomSheetSeenUseCase.execute()
        }
    }

    /**
     * The condition short-circuits, so if the feature is disabled, neither the use case nor the
     * permission helper is consulted. Example: feature enabled, use case true and permission not
     * granted gives true. The same inputs with permission granted give false, and that false is
     * still emitted.
     */
    fun shouldShowPushNotificationsPermissions() {
        launch {
            val shouldShowBottomSheet =
                triggerPushesPermissionsFeature.isEnabled()
                        && getPushNotificationsPermissionsBottomSheetSeenUseCase()
                        && !notificationPermissionHelper.isGranted
            // The tracking event fires only when the sheet should show; the side effect fires on
            // every call. The UI reads the boolean to decide whether to display the sheet.
            if (shouldShowBottomSheet) tracker.trackActivatePushesBottomSheetShown()
            emitSideEffect(DetailBaseSideEffect.ShouldShowPushNotificationsModal(shouldShowBottomSheet))
        }
    }

    /**
     * Subclasses that show duplicate ads after a contact made with login override this; by default
     * it does nothing.
     */
    open fun showDuplicatesAfterContactWithLogin(
        duplicatesAds: DuplicateAdsArgumentsModel
    ) {
    }

}
