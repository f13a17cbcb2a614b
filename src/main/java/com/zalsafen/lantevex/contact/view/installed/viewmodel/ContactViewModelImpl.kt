/*
 * Drives the contact screen after a lead message is sent. It records tracking events, opens login,
 * call and confirmation screens through the router and navigator, and tells the view what to show
 * next by emitting side effects. Most flows end in the same choice: a non-empty duplicate-ads list
 * leads to the duplicates screen, and an empty one leads to the sent confirmation. Choosing
 * duplicates maps the contact with the current user id and sends it through the use case, then
 * emits a success or failure effect. The duplicate paths read the contact stored by initialize, so
 * initialize must run before any of them.
 */
package com.zalsafen.lantevex.contact.view.installed.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import arrow.core.Either

import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactToDuplicateAdsUseCase
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsArgumentsUiMapper
import com.zalsafen.lantevex.contact.view.tracker.ContactTracker
import com.zalsafen.lantevex.contact.view.viewmodel.ContactViewModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContractSideEffect
import com.zalsafen.lantevex.navigation.contact.ContactRouter
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.tracking.model.PageType

class ContactViewModelImpl(
    private val tracker: ContactTracker,
    private val contactRouter: ContactRouter,
    private val detailContactNavigator: DetailContactNavigator,
    private val sendContactToDuplicateAdsUseCase: SendContactToDuplicateAdsUseCase,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val duplicateContactsArgumentsUiMapper: DuplicateContactsArgumentsUiMapper,
    private val contactEventTrackingMapper: ContactEventTrackingMapper
) : ContactViewModel() {

    /**
     * Set only by initialize and read by the duplicate tracking, mapping and user-id lookup, so
     * touching it before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var contact: ContactPresentationModel

    override fun initialize(contact: ContactPresentationModel) {
        this.contact = contact
    }

    /**
     * Fires on each ON_START of a lifecycle this object observes, so the form-viewed event can
     * repeat whenever the screen starts again.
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
        // The first two router parameters keep their defaults
        contactRouter.goToLoginAfterContact(
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd,
            originPageType = originPageType
        )
        // Runs after the login route is requested and only when favoriteId is non-null; with a
        // null favoriteId no effect is emitted. The confirmation carries no dialog.
        favoriteId?.let { emitSideEffect(ContractSideEffect.OnContactSentUserConfirmation(null, it)) }
    }

    override fun goToLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        // The navigator receives the contact's email, alert flag, tracking keys and ad flags, and
        // hands a dialog back to the trailing lambda, where the next effect is chosen.
        launch {
            detailContactNavigator.showContactSentSuccessfully(
                contactPresentationModel.email,
                favoriteId,
                interestedUsersCounter,
                contactPresentationModel.createAlert,
                contactPresentationModel.track.propertyKeyPresentationModel,
                contactPresentationModel.track.purchaseType,
                false,
                contactPresentationModel.isPremiumAd,
                contactPresentationModel.isAdvancedAd,
                originPageType
            ) { dialog ->
                if (duplicateAds.isNotEmpty()) {
                    // Tracking uses the stored contact from initialize, not the
                    // contactPresentationModel parameter, so both must refer to the same contact
                    // for the page name to match.
                    tracker.onContactDuplicatesModalShowed(
                        contact.track.fromPage.trackingName
                    )
                    // The dialog from the navigator is passed along so the view can handle it
                    // together with the duplicates list.
                    emitSideEffect(
                        ContractSideEffect.ShowDuplicatesAfterContact(
                            dialog,
                            duplicateAds,
                            favoriteId
                        )
                    )
                } else {
                    // With no duplicates, the same dialog goes into the plain confirmation
                    // instead.
                    emitSideEffect(
                        ContractSideEffect.OnContactSentUserConfirmation(
                            dialog,
                            favoriteId
                        )
                    )
                }
            }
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
        // Unlike cancel and close, which pass only the page name, this event receives the whole
        // track model.
        tracker.trackCallNowModalOkClick(contactPresentationModel.track)
        detailContactNavigator.goToPhoneCall(contactPresentationModel.phoneNumber)
        // Dismissing after the call request reuses the shared branch: duplicates if any,
        // confirmation otherwise.
        onSentMessageSuccessfullyDismiss(duplicateAds, favoriteId)
    }

    override fun onCallNowModalCancelClick(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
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

    /**
     * Tracking happens before the send, so events are recorded even when the send later fails.
     */
    override fun onContactSelectedDuplicatesClicked(selectedDuplicates: List<String>, favoriteId: String?) {
        launch {
            tracker.onContactSelectedDuplicatesClicked(
                contact.track.fromPage.trackingName,
                selectedDuplicates.size
            )

            // Emits one event per selected entry; for example, three selected ids give a count of
            // 3 above and then three onContactDuplicateSent calls here.
            selectedDuplicates.forEach {
                tracker.onContactDuplicateSent(
                    contactEventTrackingMapper.map(contact.track),
                    contact.email,
                    contact.phoneNumber,
                    contact.track.fromPage.trackingName
                )
            }

            // Suspends on the user lookup, so the mapped model always carries the id current at
            // send time.
            val userId = getContactUserId()

            contactViewDomainMapper.map(
                contact,
                userId,
                false
            ).let { contactModel ->
                when (sendContactToDuplicateAdsUseCase.sendContactMessageToDuplicateAds(contactModel, selectedDuplicates)) {
                    is Either.Right -> {
                        // A Right result from the use case means the contact reached the
                        // duplicates.
                        emitSideEffect(
                            ContractSideEffect.OnDuplicatesContactsSent(
                                favoriteId
                            )
                        )
                    }

                    is Either.Left -> {
                        // A Left result emits the not-sent effect, which still carries favoriteId
                        // so the view can finish the flow.
                        emitSideEffect(
                            ContractSideEffect.OnNoDuplicatesContactsSent(
                                favoriteId
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Used after login, where no dialog or favorite id exists, so both are passed as null and the
     * arguments are mapped into UI models.
     */
    override fun showDuplicatesAfterContactWithLogin(duplicatesAds: DuplicateAdsArgumentsModel) {
        emitSideEffect(
            ContractSideEffect.ShowDuplicatesAfterContact(null, duplicateContactsArgumentsUiMapper.map(duplicatesAds), null)
        )
    }

    override fun onLeadMessageSentModalClick(favoriteId: String?, duplicateAds: List<DuplicateAdUiModel>) {
        onSentMessageSuccessfullyDismiss(
            duplicateAds = duplicateAds,
            favoriteId = favoriteId
        )
    }

    /**
     * Shared by the modal click paths. It makes the same duplicates-or-confirmation choice as the
     * navigator callback, but with no dialog.
     */
    private fun onSentMessageSuccessfullyDismiss(
        duplicateAds: List<DuplicateAdUiModel>,
        favoriteId: String?
    ) {
        if (duplicateAds.isNotEmpty()) {
            tracker.onContactDuplicatesModalShowed(
                contact.track.fromPage.trackingName
            )
            emitSideEffect(
                ContractSideEffect.ShowDuplicatesAfterContact(null, duplicateAds, favoriteId)
            )
        } else {
            emitSideEffect(
                ContractSideEffect.OnContactSentUserConfirmation(null, favoriteId)
            )
        }
    }

    /**
     * Returns the id only when the use case yields a logged-in model for the stored contact's
     * type. Any other result gives an empty id, which is what the mapper then receives.
     */
    private suspend fun getContactUserId(): String {
        return when (val domainModel = getContactUserDataUseCase.getContactUserInfo(contact.type)) {
            is ContactUserLoggedInfoDomainModel -> domainModel.userId
            else -> ""
        }
    }
}
