/*
 * Presenter for the contact flow. initialize stores the contact, and the view is tracked each time
 * the observed lifecycle starts. After a lead message is sent, the presenter either routes to
 * login or shows a success dialog through the navigator. It then shows the duplicate-ads list or a
 * plain confirmation, and the call-now modal handlers end on that same branch. Sending to the
 * selected duplicates tracks each one, sends them in one use-case call with the user's id, and
 * reports the result to the view. initialize must run before any path that reads the stored
 * contact.
 */
package com.zalsafen.lantevex.contact.view.installed.presenter

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import arrow.core.Either

import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsArgumentsUiMapper
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactToDuplicateAdsUseCase
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.presenter.ContactPresenter
import com.zalsafen.lantevex.contact.view.tracker.ContactTracker
import com.zalsafen.lantevex.contact.view.ui.ContactView
import com.zalsafen.lantevex.navigation.contact.ContactRouter
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.tracking.model.PageType

class ContactInstalledPresenter(
    private val tracker: ContactTracker,
    private val contactRouter: ContactRouter,
    private val detailContactNavigator: DetailContactNavigator,
    private val sendContactToDuplicateAdsUseCase: SendContactToDuplicateAdsUseCase,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val duplicateContactsArgumentsUiMapper: DuplicateContactsArgumentsUiMapper,
    private val contactEventTrackingMapper: ContactEventTrackingMapper
) : ContactPresenter() {

    /**
     * Set only by initialize. Reading it earlier throws UninitializedPropertyAccessException.
     * Several handlers track with their contactPresentationModel argument, while the duplicate
     * tracking and sending paths read this stored value.
     */
    private lateinit var contact: ContactPresentationModel

    override fun initialize(contact: ContactPresentationModel) {
        this.contact = contact
    }

    /**
     * Fires on every ON_START of a lifecycle this presenter observes, so the form-viewed event can
     * be sent more than once per screen if the owner restarts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun trackContactViewed() {
        tracker.trackContactFormViewed()
    }

    override fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        // Login routing always runs, even when favoriteId is null. The confirmation below is shown
        // only when there is a favorite id, and it passes no dialog.
        contactRouter.goToLoginAfterContact(
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd,
            originPageType = originPageType
        )
        if (favoriteId != null) {
            getView()?.onContactSentUserConfirmation(ad = null, favoriteId = favoriteId)
        }
    }

    override fun goToLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        // Runs the navigator call inside launch. The view reaction happens later, in
        // resultCallback, once the navigator hands back a dialog, which may be null.
        launch {
            // isContactToSimilar is fixed to false on this path. Email, alert flag, tracking keys
            // and ad tier all come from the argument model, not from the stored contact.
            detailContactNavigator.showContactSentSuccessfully(
                contactPresentationModel.email,
                favoriteId = favoriteId,
                interestedUsersCounter = interestedUsersCounter,
                createAlert = contactPresentationModel.createAlert,
                propertyKeyPresentationModel = contactPresentationModel.track.propertyKeyPresentationModel,
                purchaseType = contactPresentationModel.track.purchaseType,
                isContactToSimilar = false,
                isPremiumAd = contactPresentationModel.isPremiumAd,
                isAdvancedAd = contactPresentationModel.isAdvancedAd,
                originPageType = originPageType,
                resultCallback = { dialog: AlertDialog? ->
                    if (duplicateAds.isNotEmpty()) {
                        // Same branching as onSentMessageSuccessfullyDismiss, except that the
                        // dialog from the callback is forwarded as ad instead of null.
                        tracker.onContactDuplicatesModalShowed(contact.track.fromPage.trackingName)
                        getView()?.showDuplicatesAfterContact(
                            ad = dialog,
                            duplicatesAds = duplicateAds,
                            previousRoute = favoriteId
                        )
                    } else {
                        getView()?.onContactSentUserConfirmation(
                            ad = dialog,
                            favoriteId = favoriteId
                        )
                    }
                }
            )
        }
    }

    override fun onCallNowAfterLeadMessageShown(contactPresentationModel: ContactPresentationModel) {
        tracker.trackCallNowModalSeen(contactPresentationModel.track.fromPage.trackingName)
    }

    override fun onCallNowModalOkClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        // Unlike cancel and close, the OK handler tracks the whole track object and opens the
        // phone call before the shared dismiss logic runs.
        tracker.trackCallNowModalOkClick(contactPresentationModel.track)
        detailContactNavigator.goToPhoneCall(contactPresentationModel.phoneNumber)
        onSentMessageSuccessfullyDismiss(duplicateAds, favoriteId)
    }

    override fun onCallNowModalCancelClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        // Cancel and close differ only in which tracking event they send. Both then fall through
        // to the same duplicates-or-confirmation branch.
        tracker.trackCallNowModalCancelClick(contactPresentationModel.track.fromPage.trackingName)
        onSentMessageSuccessfullyDismiss(duplicateAds, favoriteId)
    }

    override fun onCallNowModalCloseClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        tracker.trackCallNowModalCloseClick(contactPresentationModel.track.fromPage.trackingName)
        onSentMessageSuccessfullyDismiss(duplicateAds, favoriteId)
    }

    override fun onContactSelectedDuplicatesClicked(
        selectedDuplicates: List<String>, favoriteId: String?
    ) {
        launch {
            tracker.onContactSelectedDuplicatesClicked(
                contact.track.fromPage.trackingName, selectedDuplicates.size
            )
            // Sends one duplicate-sent event per selected id, each with the same arguments, since
            // none depend on the item. Three selected ids give three identical events, after one
            // summary event with count 3. An empty list sends only the summary event with 0.
            selectedDuplicates.forEach {
                val contactEventTrackingModel = contactEventTrackingMapper.map(contact.track)
                val fromPage = contact.track.fromPage.trackingName
                val email = contact.email
                tracker.onContactDuplicateSent(
                    contactEventTrackingModel, email, contact.phoneNumber, fromPage
                )
            }
            // All selected ids go out in one use-case call. The contact is mapped with the user id
            // from getContactUserId and a false flag, after every tracking event has already been
            // sent.
            val result = sendContactToDuplicateAdsUseCase.sendContactMessageToDuplicateAds(
                contact = contactViewDomainMapper.map(
                    contact, getContactUserId(), false
                ), adIdsList = selectedDuplicates
            )
            // Either way the view receives favoriteId, so it can continue from the same place
            // whether the send succeeded (Right) or failed (Left).
            when (result) {
                is Either.Right -> {
                    getView()?.onDuplicatesContactsSent(favoriteId)
                }
                is Either.Left -> {
                    getView()?.onNoDuplicatesContactsSent(favoriteId)
                }
            }
        }
    }

    /**
     * Used after the login flow. The navigation arguments are mapped to UI models and shown with
     * no dialog and no previous route.
     */
    override fun showDuplicatesAfterContactWithLogin(duplicatesAds: DuplicateAdsArgumentsModel) {
        getView()?.showDuplicatesAfterContact(
            ad = null,
            duplicatesAds = duplicateContactsArgumentsUiMapper.map(duplicatesAds),
            previousRoute = null
        )
    }

    override fun onLeadMessageSentModalClick(favoriteId: String?, duplicateAds: List<DuplicateAdUiModel>) {
        onSentMessageSuccessfullyDismiss(duplicateAds, favoriteId)
    }

    /**
     * Shared end step for the modal handlers. A non-empty duplicate list tracks the modal and
     * shows the list with favoriteId as previousRoute. An empty list shows the confirmation
     * instead.
     */
    private fun onSentMessageSuccessfullyDismiss(
        duplicateAds: List<DuplicateAdUiModel>, favoriteId: String?
    ) {
        if (duplicateAds.isNotEmpty()) {
            tracker.onContactDuplicatesModalShowed(contact.track.fromPage.trackingName)
            getView()?.showDuplicatesAfterContact(
                ad = null,
                duplicatesAds = duplicateAds,
                previousRoute = favoriteId
            )
        } else {
            getView()?.onContactSentUserConfirmation(ad = null, favoriteId = favoriteId)
        }
    }

    // Empty id when the user is not logged in
    private suspend fun getContactUserId(): String =
        when (val contactUserDataModel = getContactUserDataUseCase.getContactUserInfo(contact.type)) {
            is ContactUserLoggedInfoDomainModel -> contactUserDataModel.userId
            else -> ""
        }
}
