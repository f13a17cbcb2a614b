/*
 * Drives the screen for a single property's detail. It emits a loading state, asks the consents
 * delegate to show consents, and may request a login modal or a push-permission sheet. Once
 * consents are answered, it stores the arguments, tracks the view and loads the detail. Loading
 * turns the arguments into a request, fetches the property, maps it with the locale and contact
 * user info, emits Success and then updates advertising segmentation. The stored arguments are
 * reused when opening a typology from a property ID, so onConsentsAnswered must run first for that
 * path to keep the original key.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

import android.content.Intent

import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.SetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.model.UrlDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.abtestingbase.feature.ShowPushesPermissionsAfterDeeplinkFeature
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.consents.ui.view.ConsentsView
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailInstalledNavigator
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.properties.domain.usecase.GetLoginModalShownUseCase
import com.zalsafen.lantevex.properties.domain.usecase.SetLoginModalShownUseCase
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.throwable.EmptyArgumentsThrowable
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.tracker.SingleDetailTracker
import com.zalsafen.lantevex.property.ui.view.model.PropertyArguments
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class SingleDetailViewModel(
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val tracker: SingleDetailTracker,
    private val consentsPresenterDelegate: ConsentsPresenterDelegate,
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val detailAdvertisingDataLayerMapper: DetailAdvertisingDataLayerMapper,
    private val saitamaLoader: SaitamaLoader,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val getLoginModalShownUseCase: GetLoginModalShownUseCase,
    private val setLoginModalShownUseCase: SetLoginModalShownUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val propertySingleDetailInstalledNavigator: PropertySingleDetailInstalledNavigator,
    private val notificationsPermissionsHelper: NotificationPermissionHelper,
    private val showPushesPermissionBottomSheetFeature: ShowPushesPermissionsAfterDeeplinkFeature,
    private val getPushNotificationsPermissionsBottomSheetSeenUseCase: GetPushNotificationsPermissionsBottomSheetSeenUseCase,
    private val setPushNotificationsPermissionsBottomSheetSeenUseCase: SetPushNotificationsPermissionsBottomSheetSeenUseCase
) : BaseViewModel<SingleDetailError, SingleDetailSideEffect, SingleDetailState>() {

    // Set only in onConsentsAnswered and null until then. onViewUpdated does not change it, so
    // typology navigation uses the arguments from the consents answer.
    private var arguments: PropertyArguments? = null

    // Loading is emitted before consents are shown, so the screen has a state from the start. The
    // login modal is requested only when it was not shown before and the user is not logged in.
    // The push sheet is requested only when permission is not granted, the feature is enabled and
    // the seen use case returns true. The early returns come after the login check, so that check
    // always runs.
    fun onCreate(consentsView: ConsentsView) {
        launch {
            emitSuccess(SingleDetailState.Loading)
            consentsPresenterDelegate.showConsents(consentsView)
            if (!getLoginModalShownUseCase.execute() && !isUserLoggedUseCase.userIsLogged())
                emitSideEffect(SingleDetailSideEffect.ShowLoginModal)

            if (notificationsPermissionsHelper.isGranted) return@launch
            if (!showPushesPermissionBottomSheetFeature.isEnabled) return@launch

            if (getPushNotificationsPermissionsBottomSheetSeenUseCase())
                emitSideEffect(SingleDetailSideEffect.ShowActivatePushNotifications)
        }
    }

    // Persists through the use case that the push-permission sheet was seen, and emits nothing.
    fun updateRequestNotificationsPermissionsLastTimeShown() {
        launch {
            setPushNotificationsPermissionsBottomSheetSeenUseCase.execute()
        }
    }

    // Persists the shown flag first and then tracks the modal, in that order, inside one
    // coroutine.
    fun onLoginModalShown() {
        launch {
            setLoginModalShownUseCase.execute()
            tracker.trackLoginModalShown()
        }
    }

    // Tracks the view before loading, and tracks a deep link only for FromUrl arguments. The
    // arguments are kept for showSelectedTypologyDetail(propertyId).
    fun onConsentsAnswered(arguments: PropertyArguments) {
        tracker.trackViewed()

        this.arguments = arguments
        if (arguments is PropertyArguments.FromUrl) tracker.trackDeepLink(arguments)
        loadDetail(arguments)
    }

    // Works like onConsentsAnswered but neither stores the arguments nor tracks a deep link, so a
    // reload is not counted as a new deep link.
    fun onViewUpdated(arguments: PropertyArguments) {
        tracker.trackViewed()

        loadDetail(arguments)
    }

    fun loadDetail(arguments: PropertyArguments) {
        launch {
            // Any failure while loading the detail is shown as "property not found"
            try {
                // Empty arguments throw here, and the catch turns that into PropertyNotFound like
                // any other failure. Nothing after a failing step runs, so a failed fetch emits no
                // Success and updates no segmentation.
                val request = toPropertyRequest(arguments)
                val property = getSinglePropertyDetailUseCase.execute(request)
                tracker.trackGetDetail(property)

                // Language and contact info are loaded only after the property is fetched and
                // tracked, and the mapper needs both of them.
                val languageId = getLanguageUseCase.load().localeId
                val userInfo = getContactUserDataUseCase
                    .getContactUserInfo(InformationType.STANDARD)
                val propertyModel = propertyDetailDomainViewMapper
                    .map(property, locale = languageId, contactUserInfo = userInfo)
                emitSuccess(SingleDetailState.Success(propertyModel))
                // Runs after Success is emitted, so a failure here still emits PropertyNotFound
                // after the screen already received the detail.
                updateAdvertisingSegmentation(property)
            } catch (e: Throwable) {
                emitError(SingleDetailError.PropertyNotFound)
            }
        }
    }

    // Opens the gallery at index 0 with a one-item list that holds only the plan URL. The contact
    // arguments are mapped as NO_PHOTO_STANDARD.
    fun showSelectedTypologyDescriptionPlan(url: String, contactBar: ContactBarPresentationModel) {
        tracker.trackTypologyDescriptionPlanClick()
        mediaNavigator.goToGallery(
            contactViewArgumentsMapper
                .map(contactBar, InformationType.NO_PHOTO_STANDARD),
            0,
            listOf(url),
            fromDescriptionPlan = true
        )
    }

    // The intent may be null and is passed on unchanged.
    fun onNotFoundPress(intent: Intent?) {
        propertySingleDetailInstalledNavigator.goToPropertiesList(intent)
    }

    // A key that is given is used unchanged. With a null key, a new one is built from propertyId
    // and OfferType.Undefined.
    fun showSelectedTypologyDetail(
        propertyId: String,
        key: PropertyKeyPresentationModel?
    ) {
        tracker.trackPromotionTypologyClick()
        propertySingleDetailInstalledNavigator.goToSingleDetail(
            key ?: PropertyKeyPresentationModel(
                propertyId,
                OfferType.Undefined
            )
        )
    }

    // Only Standard arguments yield a key: their key is copied with the new propertyId and keeps
    // its other fields. For FromUrl, Empty or unset arguments the cast gives null, so the other
    // overload falls back to OfferType.Undefined. Example: a stored Standard key for "A" called
    // with "B" navigates with a key for "B" that keeps the same offer type.
    fun showSelectedTypologyDetail(propertyId: String) {
        val key = (arguments as? PropertyArguments.Standard)
            ?.propertyKeyPresentationModel
            ?.copy(propertyId = propertyId)

        showSelectedTypologyDetail(propertyId, key)
    }

    // Only a throwable whose cause is ErrorPropertyNotFoundThrowable becomes PropertyNotFound
    // here. A throwable that is itself that type, or any other throwable, goes to the base
    // handling.
    override suspend fun handleThrowable(throwable: Throwable) {
        if (throwable.cause is ErrorPropertyNotFoundThrowable) {
            emitError(SingleDetailError.PropertyNotFound)
        } else super.handleThrowable(throwable)
    }

    // Maps the property's datalayer and purchase type into the segmentation passed to the loader.
    private fun updateAdvertisingSegmentation(property: PropertyDetailDomainModel) {
        saitamaLoader.updateSegmentation(
            detailAdvertisingDataLayerMapper.map(property.datalayer, property.purchaseType)
        )
    }

    // Each PropertyArguments case maps to one request: FromUrl wraps the URL value, Standard maps
    // the presentation key to a domain key, and Empty throws.
    @Throws(EmptyArgumentsThrowable::class)
    private fun toPropertyRequest(
        arguments: PropertyArguments
    ): PropertyRequestDomainModel =
        when (arguments) {
            is PropertyArguments.FromUrl -> {
                PropertyRequestDomainModel.Url(
                    UrlDomainModel(arguments.url.value)
                )
            }

            is PropertyArguments.Standard -> PropertyRequestDomainModel.Standard(
                propertyKeyViewDomainMapper
                    .map(arguments.propertyKeyPresentationModel)
            )

            is PropertyArguments.Empty -> throw EmptyArgumentsThrowable()
        }
}
