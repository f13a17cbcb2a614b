/*
 * Handles what happens on the property detail screen after a user makes contact: phone calls,
 * one-click messages, sending to duplicate ads, the call-now modal, login or register after a lead
 * message, shares and subsidies clicks. Each override does one or more of three things: it tracks
 * an event through tracker, it navigates through router, or it emits a DetailBaseSideEffect for
 * the view to handle. Work that suspends, such as sending to duplicates, fetching suggested
 * properties or resolving the user id, runs inside launch, while plain tracking and routing run
 * directly. On the dismiss and OK paths, the duplicate-ads list decides the next step: a non-empty
 * list reopens the duplicates sheet, and an empty one moves on to suggested properties.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.SetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactToDuplicateAdsUseCase
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.abtestingbase.feature.TriggerPushesPermissionsFeature
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.fenlelia.lantevex.contact.presentation.model.mapper.DuplicateContactsArgumentsUiMapper
import com.zalsafen.lantevex.discard.delete.viewmodel.RecoverDiscardedPropertyDelegate
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.navigation.property.DetailBaseRouter
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.SubsidiesItemClickViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.PropertySubsidiesMapper
import com.zalsafen.lantevex.property.ui.tracker.DetailBaseTracker
import com.zalsafen.lantevex.suggested.domain.usecase.GetSuggestedPropertiesUseCase
import com.zalsafen.lantevex.suggested.mapper.SuggestedPropertiesRequestViewDomainMapper
import com.zalsafen.lantevex.tracking.model.PageType
import timber.log.Timber

/**
 * The constructor hands the shared dependencies up to DetailBaseViewModel. It keeps the contact,
 * duplicate and suggestion collaborators for its own overrides. It also keeps tracker and router
 * so this class can call them directly; router stays internal rather than private.
 */
class DetailBaseInstalledViewModel(
  private val tracker: DetailBaseTracker,
  internal val router: DetailBaseRouter,
  private val duplicateContactsArgumentsUiMapper: DuplicateContactsArgumentsUiMapper,
  private val sendContactToDuplicateAdsUseCase: SendContactToDuplicateAdsUseCase,
  private val getContactUserDataUseCase: GetContactUserDataUseCase,
  private val contactViewDomainMapper: ContactViewDomainMapper,
  private val contactEventTrackingMapper: ContactEventTrackingMapper,
  private val getSuggestedPropertiesUseCase: GetSuggestedPropertiesUseCase,
  private val suggestedPropertiesRequestViewDomainMapper: SuggestedPropertiesRequestViewDomainMapper,
  propertySubsidiesMapper: PropertySubsidiesMapper,
  recoverDiscardedPropertyDelegate: RecoverDiscardedPropertyDelegate,
  notificationPermissionHelper: NotificationPermissionHelper,
  triggerPushesPermissionsFeature: TriggerPushesPermissionsFeature,
  getPushNotificationsPermissionsBottomSheetSeenUseCase: GetPushNotificationsPermissionsBottomSheetSeenUseCase,
  setPushNotificationsPermissionsBottomSheetSeenUseCase: SetPushNotificationsPermissionsBottomSheetSeenUseCase,
) : DetailBaseViewModel(
  tracker = tracker,
  router = router,
  propertySubsidiesMapper = propertySubsidiesMapper,
  recoverDiscardedPropertyDelegate = recoverDiscardedPropertyDelegate,
  notificationPermissionHelper = notificationPermissionHelper,
  triggerPushesPermissionsFeature = triggerPushesPermissionsFeature,
  getPushNotificationsPermissionsBottomSheetSeenUseCase = getPushNotificationsPermissionsBottomSheetSeenUseCase,
  setPushNotificationsPermissionsBottomSheetSeenUseCase = setPushNotificationsPermissionsBottomSheetSeenUseCase
) {
  // Opens the dialer first. Then, only when a call model is present, it picks which call-me-back
  // feedback to emit, depending on whether the call targeted a different ad than the one on
  // screen.
  override fun onGoToCallPhoneClick(
    currentPropertyDetail: PropertyDetailViewModel?,
    callPhonePresentationModel: CallPhonePresentationModel?,
    phoneNumber: String
  ) {
    launch {
      router.goToCallPhone(phoneNumber)
      callPhonePresentationModel?.let {
        // For example, if the detail shows key A and the call model carries key B, the check is
        // true and the recommended-ad feedback is emitted. If both carry key A, the plain feedback
        // is emitted.
        if (currentPropertyDetail.isRecommendedAdLead(callPhonePresentationModel.propertyKeyPresentationModel)) {
          emitSideEffect(DetailBaseSideEffect.RecommendedAdCallMeBackFeedback(callPhonePresentationModel))
        } else {
          emitSideEffect(DetailBaseSideEffect.ShowCallMeBackFeedback(callPhonePresentationModel))
        }
      }
    }
  }

  // Applies the same recommended-versus-current split as the call flow to the one-click
  // confirmation. It emits synchronously, without launch.
  override fun onOneClickContactSentModalSuccess(
    currentPropertyDetail: PropertyDetailViewModel?,
    presentationModel: OneClickContactSentPresentationModel
  ) {
    if (currentPropertyDetail.isRecommendedAdLead(presentationModel.propertyKeyPresentationModel)) {
      emitSideEffect(DetailBaseSideEffect.RecommendedAdOneClickMessageSentSuccess(presentationModel))
    } else {
      emitSideEffect(DetailBaseSideEffect.OneClickMessageSentSuccess(presentationModel))
    }
  }

  // True whenever the two keys differ by equals. A null detail against a non-null key counts as
  // recommended. A null detail against a null key compares equal and counts as not recommended.
  private fun PropertyDetailViewModel?.isRecommendedAdLead(propertyKeyPresentationModel: PropertyKeyPresentationModel?) =
    this?.propertyKeyPresentationModel != propertyKeyPresentationModel

  override fun showDuplicatesAfterContactWithLogin(duplicatesAds: DuplicateAdsArgumentsModel) {
    // Converts the navigation arguments with duplicateContactsArgumentsUiMapper and emits the
    // result as the duplicates-sheet side effect, with no tracking.
    emitSideEffect(DetailBaseSideEffect.ShowDuplicatesAfterContact(duplicateContactsArgumentsUiMapper.map(duplicatesAds)))
  }

  override fun onContactSelectedDuplicatesClicked(
    contact: ContactPresentationModel,
    selectedDuplicates: List<String>
  ) {
    // Tracking runs before the send, so these events are recorded even when the send later fails.
    launch {
      tracker.onContactSelectedDuplicatesClicked(
        contact.track.fromPage.trackingName,
        selectedDuplicates.size
      )
      // Records one duplicate-sent event per selected id, each built from the same contact
      // tracking data. Three selected ads therefore produce three events with the same fields.
      for (i in 0 until selectedDuplicates.size) {
        val contactEventTrackingModel = contactEventTrackingMapper.map(contact.track)
        val originPage = contact.track.fromPage.trackingName
        tracker.onContactDuplicateSent(
          contactEventTrackingModel,
          contact.email,
          contact.phoneNumber,
          originPage
        )
      }
      // Resolved only after tracking, because getContactUserId suspends on the contact user data
      // use case. The id is then passed, with false, to contactViewDomainMapper.
      val userId = getContactUserId(contact)
      val contactDomainModel = contactViewDomainMapper.map(contact, userId, false)
      // fold turns the result into one of two side effects. Neither the error value nor the
      // success value is read.
      sendContactToDuplicateAdsUseCase.sendContactMessageToDuplicateAds(contactDomainModel, selectedDuplicates)
        .fold(
          { error ->
            emitSideEffect(DetailBaseSideEffect.DuplicatesContactsSentError)
          },
          { success ->
            emitSideEffect(DetailBaseSideEffect.DuplicatesContactsSent)
          }
        )
    }
  }

  // Only tracks. The page name comes from the contact's tracking data.
  override fun onCallNowAfterLeadMessageShown(contactPresentationModel: ContactPresentationModel) {
    tracker.trackCallNowModalSeen(contactPresentationModel.track.fromPage.trackingName)
  }

  override fun onCallNowModalOkClick(
    contactPresentationModel: ContactPresentationModel,
    duplicateAds: List<DuplicateAdUiModel>
  ) {
    // Tracks first, then opens the dialer with the contact's phone number. duplicateAds is not
    // used on this path.
    tracker.trackCallNowModalOkClick(contactPresentationModel.track)
    router.goToCallPhone(contactPresentationModel.phoneNumber)
  }

  override fun onCallNowModalCancelClick(
    contactPresentationModel: ContactPresentationModel,
    duplicateAds: List<DuplicateAdUiModel>
  ) {
    // Cancel and close differ only in the event they track. Both continue into the shared dismiss
    // logic with the contact's property key, purchase type and ad flags.
    tracker.trackCallNowModalCancelClick()
    onSentMessageSuccessfullyDismiss(
      duplicateAds,
      contactPresentationModel.track.propertyKeyPresentationModel,
      contactPresentationModel.track.purchaseType,
      contactPresentationModel.isPremiumAd,
      contactPresentationModel.isAdvancedAd
    )
  }

  override fun onCallNowModalCloseClick(
    contactPresentationModel: ContactPresentationModel,
    duplicateAds: List<DuplicateAdUiModel>
  ) {
    tracker.trackCallNowModalCloseClick()
    onSentMessageSuccessfullyDismiss(
      duplicateAds,
      contactPresentationModel.track.propertyKeyPresentationModel,
      contactPresentationModel.track.purchaseType,
      contactPresentationModel.isPremiumAd,
      contactPresentationModel.isAdvancedAd
    )
  }

  // Chooses between two next steps once the sent-message modal closes. The choice rests only on
  // whether duplicateAds is empty.
  private fun onSentMessageSuccessfullyDismiss(
    duplicateAds: List<DuplicateAdUiModel>,
    propertyKeyPresentationModel: PropertyKeyPresentationModel,
    purchaseType: PurchaseType,
    isPremiumAd: Boolean,
    isAdvancedAd: Boolean
  ) {
    // An empty list tries suggested properties. A non-empty list re-emits the duplicates sheet
    // instead, so this method fetches no suggestions while duplicates remain.
    if (duplicateAds.isEmpty()) {
      navigateToSuggestedProperties(
        propertyKeyPresentationModel,
        purchaseType,
        isPremiumAd,
        isAdvancedAd
      )
    } else {
      emitSideEffect(DetailBaseSideEffect.ShowDuplicatesAfterContact(duplicateAds))
    }
  }

  private fun navigateToSuggestedProperties(
    propertyKeyPresentationModel: PropertyKeyPresentationModel?,
    purchaseType: PurchaseType?,
    isPremiumAd: Boolean,
    isAdvancedAd: Boolean
  ) {
    // Runs in launch because getSuggestedProperties suspends.
    launch {
      try {
        // A null key or purchase type ends the coroutine quietly, with no fetch and no navigation.
        val suggestedPropertyKey = propertyKeyPresentationModel ?: return@launch
        val suggestedPurchaseType = purchaseType ?: return@launch
        // Navigates only when the fetch returns a non-empty list. The list itself is not handed to
        // the router; the next screen receives only the key, purchase type and ad flags.
        getSuggestedProperties(
          suggestedPropertyKey,
          suggestedPurchaseType
        ).takeIf { suggestedProperties ->
          suggestedProperties.isNotEmpty()
        }?.also {
          router.goToSuggestedProperties(
            suggestedPropertyKey,
            suggestedPurchaseType,
            isPremiumAd,
            isAdvancedAd
          )
        }
      } catch (e: Throwable) {
        // Any Throwable from mapping, fetching or routing is logged through Timber and then
        // dropped.
        Timber.e(e, "Silenced error")
        // Silenced error. If error we do not navigate to suggested properties screen
      }
    }
  }

  private suspend fun getSuggestedProperties(
    propertyKeyPresentationModel: PropertyKeyPresentationModel,
    purchaseType: PurchaseType
  ): List<PropertyItemDomainModel> {
    // The request is built from the key and purchase type alone. A failed result becomes an empty
    // list, which the caller treats the same as having no suggestions.
    val requestParams =
      suggestedPropertiesRequestViewDomainMapper.map(propertyKeyPresentationModel, purchaseType)
    return getSuggestedPropertiesUseCase.getSuggestedProperties(requestParams)
      .fold(
        ifLeft = { getSuggestedPropertiesError ->
          emptyList()
        },
        ifRight = { suggestedProperties ->
          suggestedProperties
        }
      )
  }

  override fun onContactDuplicatesModalShowed() {
    tracker.onContactDuplicatesModalShowed()
  }

  override fun onLeadMessageSentOkClick(
    contactPresentationModel: ContactPresentationModel?,
    duplicateAds: List<DuplicateAdUiModel>,
    hasSuggestedAds: Boolean
  ) {
    // Unlike the call-now dismiss path, this does not fetch suggestions. It relies on
    // hasSuggestedAds and navigates only when that flag is true and a contact is present;
    // otherwise nothing happens.
    if (duplicateAds.isEmpty()) {
      if (contactPresentationModel != null && hasSuggestedAds) {
        router.goToSuggestedProperties(
          contactPresentationModel.track.propertyKeyPresentationModel,
          contactPresentationModel.track.purchaseType,
          contactPresentationModel.isPremiumAd,
          contactPresentationModel.isAdvancedAd
        )
      }
    } else {
      emitSideEffect(DetailBaseSideEffect.ShowDuplicatesAfterContact(duplicateAds))
    }
  }

  override fun onSharedProperty(items: List<DetailItemViewModel>?) {
    // The share-viewed event is tracked on every call, before the favourite check.
    launch {
      tracker.trackSaveFavoriteAfterShareViewed()

      // Only the first price-actions item is inspected. The save-favourite prompt is emitted when
      // its favourite icon exists and is not selected. A null list, no such item, a null icon or
      // an already selected icon emits nothing.
      items
        ?.filterIsInstance<DetailItemPriceActionsViewModel>()
        ?.firstOrNull()
        ?.favoriteIcon
        ?.takeUnless {
          it.isSelected
        }
        ?.run {
          emitSideEffect(DetailBaseSideEffect.ShowSaveFavoriteAfterShare)
        }
    }
  }

  override fun checkScreenshotCapturePermissions() {
    // Performs no tracking and holds no state. The side effect alone asks the view to set up the
    // screen capture callback.
    emitSideEffect(DetailBaseSideEffect.InitializeScreenCaptureCallback)
  }

  override fun onSubsidiesClick(subsidiesItemClick: SubsidiesItemClickViewModel) {
    tracker.trackSubsidiesClick()
    // Builds a fixed form address and places the click's price, transactionType and ccaa into its
    // fragment as name=value pairs. It opens the result through the blog route after tracking the
    // click.
    router.goToBlog("https://form.typeform.com/to/DW6lwmQ3#precio=${subsidiesItemClick.price}&transaccion=${subsidiesItemClick.transactionType}&ccaa=${subsidiesItemClick.ccaa}")
  }

  override fun gotoLoginNewUserAfterLeadMessageSent(
    propertyKeyPresentationModel: PropertyKeyPresentationModel,
    purchaseType: PurchaseType,
    isPremiumAd: Boolean,
    isAdvancedAd: Boolean,
    originPageType: PageType,
    hasSuggestedAds: Boolean
  ) {
    // hasSuggestedAds chooses which router call to make. One carries the property key and purchase
    // type, the other only the ad flags. originPageType is not used here.
    if (hasSuggestedAds) goToLoginAfterContactWithSuggestedProperties(
      propertyKeyPresentationModel,
      purchaseType,
      isPremiumAd,
      isAdvancedAd
    )
    else goToLoginAfterContactWithoutSuggestedProperties(isPremiumAd, isAdvancedAd)
  }

  private fun goToLoginAfterContactWithSuggestedProperties(
    propertyKeyPresentationModel: PropertyKeyPresentationModel,
    purchaseType: PurchaseType,
    isPremiumAd: Boolean,
    isAdvancedAd: Boolean
  ) {
    router.goToLoginNewUserAfterLeadMessageSentSuccessfully(
      propertyKeyPresentationModel = propertyKeyPresentationModel,
      purchaseType = purchaseType,
      isPremiumAd = isPremiumAd,
      isAdvancedAd = isAdvancedAd
    )
  }

  private fun goToLoginAfterContactWithoutSuggestedProperties(
    isPremiumAd: Boolean,
    isAdvancedAd: Boolean
  ) {
    // Named arguments leave out the property key and purchase type, so the router is called
    // without them.
    router.goToLoginNewUserAfterLeadMessageSentSuccessfully(
      isPremiumAd = isPremiumAd,
      isAdvancedAd = isAdvancedAd
    )
  }

  override fun gotoLoginRegisterAfterLeadMessageSent(
    contactPresentationModel: ContactPresentationModel,
    favoriteId: String?,
    interestedUsersCounter: Int?,
    originPageType: PageType,
    duplicateAds: List<DuplicateAdUiModel>,
    hasSuggestedAds: Boolean
  ) {
    // Shows the success screen with isUserLogged fixed to false. Values from the contact are
    // captured now, for the alert button callback to use later.
    router.showContactSentSuccessfully(
      email = contactPresentationModel.email,
      favoriteId = favoriteId,
      interestedUsersCounter = interestedUsersCounter,
      hasAlertCreated = contactPresentationModel.createAlert,
      propertyKeyPresentationModel = contactPresentationModel.track.propertyKeyPresentationModel,
      purchaseType = contactPresentationModel.track.purchaseType,
      isUserLogged = false,
      isPremiumAd = contactPresentationModel.isPremiumAd,
      isAdvancedAd = contactPresentationModel.isAdvancedAd,
      originPageType = originPageType,
      onClickAlertButton = {
        it.dismiss()
        onRegisterUserLoggedInAfterLeadMessageSent(
          contactPresentationModel.track.propertyKeyPresentationModel,
          contactPresentationModel.track.purchaseType,
          contactPresentationModel.isPremiumAd,
          contactPresentationModel.isAdvancedAd,
          favoriteId,
          duplicateAds,
          hasSuggestedAds
        )
      },
    )
  }

  private fun onRegisterUserLoggedInAfterLeadMessageSent(
    propertyKeyPresentationModel: PropertyKeyPresentationModel,
    purchaseType: PurchaseType,
    isPremiumAd: Boolean,
    isAdvancedAd: Boolean,
    favoriteId: String?,
    duplicateAds: List<DuplicateAdUiModel>,
    hasSuggestedAds: Boolean
  ) {
    // Follows the same duplicates-first rule as the OK path. Here, though, favoriteId travels with
    // the duplicates side effect, and navigation happens only when hasSuggestedAds is true.
    if (duplicateAds.isEmpty()) {
      if (hasSuggestedAds) {
        router.goToSuggestedProperties(
          propertyKeyPresentationModel,
          purchaseType,
          isPremiumAd,
          isAdvancedAd
        )
      }
    } else {
      emitSideEffect(DetailBaseSideEffect.ShowDuplicatesAfterContact(duplicateAds, favoriteId))
    }
  }

  private suspend fun getContactUserId(contact: ContactPresentationModel): String {
    // Only a ContactUserLoggedInfoDomainModel yields an id. Any other result from the use case
    // becomes an empty string, which is then passed on to the contact mapper unchanged.
    val userId = when (
      val contactUserInfoModel = getContactUserDataUseCase.getContactUserInfo(contact.type)
    ) {
      is ContactUserLoggedInfoDomainModel -> {
        contactUserInfoModel.userId
      }
      else -> {
        ""
      }
    }
    return userId
  }
}
