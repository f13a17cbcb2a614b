/*
 * Loads area-service ratings for a location string, maps them to UI models and sends them to the
 * view as side effects. It also handles map opening, service selection and the ask-for-directions
 * flow. onViewLoaded must run first, because it stores the rating model and the card pager state
 * that onClickOpenMap and onNewServiceSelected read later. Selecting a service from a chip or from
 * a card emits a map update and writes the shared chip selector state, so both controls show the
 * same choice. Asking for directions either sends a contact request and opens an external URL, or
 * opens the contact screen, with tracking at each step.
 */
package com.zalsafen.lantevex.property.ui.view.viewmodel

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactAskForAddressUseCase
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel.ServiceUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUiMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.navigation.map.property.DetailItemMapNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.property.ui.navigator.mapper.PropertyMapViewArgumentsMapper
import com.zalsafen.lantevex.property.ui.tracker.DetailItemMapTracker
import com.zalsafen.lantevex.property.ui.view.mapper.GeoAdvisorDomainUiMapperWrapper
import com.zalsafen.lantevex.property.ui.view.model.ServiceCardsPagerState
import com.zalsafen.lantevex.tracking.model.SellType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Talks to the view only through emitted DetailItemLocationSideEffect values; state between calls
 * lives in the mutable fields below.
 */
class DetailItemLocationViewModel(
    private val sendContactAskForAddressUseCase: SendContactAskForAddressUseCase,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    internal val tracker: DetailItemMapTracker,
    internal val navigator: DetailItemMapNavigator,
    internal val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val propertyMapViewArgumentsMapper: PropertyMapViewArgumentsMapper,
    private val getGeoAdvisorUseCase: GetGeoAdvisorUseCase,
    private val geoAdvisorDomainUiMapperWrapper: GeoAdvisorDomainUiMapperWrapper,
    internal val contactBarUiMapper: ContactBarUiMapper,
    internal val getContactUserDataUseCase: GetContactUserDataUseCase,
) : BaseViewModel<Nothing, DetailItemLocationSideEffect, Nothing>() {

    private var combinedLocations: String? = null
    /**
     * Set only after a load has fully succeeded, so it stays null when locations were empty or
     * loading failed.
     */
    private var geoAdvisorUiModel: GeoAdvisorUiModel? = null
    private var propertyMapViewModel: PropertyMapViewModel? = null
    /**
     * Created on each successful load, sized to the area-service list; while it is null, service
     * selection cannot scroll the pager.
     */
    internal var serviceCardsState: ServiceCardsPagerState? = null
    /**
     * Starts with no selection and is handed to the view in OnGeoAdvisorServices, so updates made
     * here show in the chip group.
     */
    internal val chipSelectorState = SingleSelectionChipGroupState<GeoAdvisorServicesUiModel.ServiceUiModel>(null)

    /**
     * Limits the shown event to once per view model instance, however often the view reports the
     * section as shown.
     */
    private var isShownEventSent: Boolean = false

    @Suppress("TooGenericExceptionCaught")
    fun onViewLoaded(
        combinedLocations: String?,
        offerType: OfferType,
        isNewConstruction: Boolean,
        propertyMapViewModel: PropertyMapViewModel,
    ) {
        launch {
            // Inputs are stored before loading, so they are kept even when the request fails.
            this@DetailItemLocationViewModel.combinedLocations = combinedLocations
            this@DetailItemLocationViewModel.propertyMapViewModel = propertyMapViewModel
            // Null or empty locations skip the request and give the same visibility side effect as
            // a failure.
            if (combinedLocations != null && combinedLocations.isNotEmpty()) {
                // Catches any failure in building the coordinate, the request, mapping or
                // setUpServices; the rating model is then not stored.
                try {
                    val coordinate = CoordinateDomainModel(
                        latitude = Latitude(propertyMapViewModel.coordinate.latitude),
                        longitude = Longitude(propertyMapViewModel.coordinate.longitude),
                    )
                    val domain = getGeoAdvisorUseCase.execute(combinedLocations)
                    val geoAdvisorUiModel = geoAdvisorDomainUiMapperWrapper.mapGeoAdvisorUiModel(domain, coordinate)
                    // Emitted before the services, so if setUpServices throws afterwards the view
                    // receives both this event and the visibility event.
                    emitSideEffect(DetailItemLocationSideEffect.OnGeoAdvisorRating(offerType, isNewConstruction))
                    setUpServices(geoAdvisorUiModel.services, isNewConstruction, propertyMapViewModel)
                    // Assigned last, so it is set only when every earlier step succeeded.
                    this@DetailItemLocationViewModel.geoAdvisorUiModel = geoAdvisorUiModel
                } catch (_: Throwable) {
                    emitSideEffect(DetailItemLocationSideEffect.OnGeoAdvisorServicesVisibility(propertyMapViewModel))
                }
            } else {
                emitSideEffect(DetailItemLocationSideEffect.OnGeoAdvisorServicesVisibility(propertyMapViewModel))
            }
        }
    }

    @Suppress("NestedBlockDepth")
    private fun setUpServices(
        services: GeoAdvisorServicesUiModel?,
        isNewConstruction: Boolean,
        propertyMapViewModel: PropertyMapViewModel,
    ) {
        if (services != null) {
            emitSideEffect(
                DetailItemLocationSideEffect.OnGeoAdvisorServices(
                    services = services,
                    isNewConstruction = isNewConstruction,
                    propertyMapViewModel = propertyMapViewModel,
                    state = chipSelectorState
                )
            )
            // The pager page count comes from this mapped list; for example, five area services
            // give a five-page state.
            val areaServices = geoAdvisorDomainUiMapperWrapper.mapAreaServicesUiModel(services)
            // The field is assigned before the emit, so the stored state and the one the view
            // receives are the same object.
            ServiceCardsPagerState(areaServices.size).also {
                serviceCardsState = it
                emitSideEffect(
                    DetailItemLocationSideEffect.OnAreaServicesPager(
                        services = services,
                        areaServices = areaServices,
                        state = it
                    )
                )
            }
        } else {
            // Without services, both the chip section and the card pager get visibility side
            // effects.
            emitSideEffect(DetailItemLocationSideEffect.OnGeoAdvisorServicesVisibility(propertyMapViewModel))
            emitSideEffect(DetailItemLocationSideEffect.OnAreaServicesPagerVisibility(propertyMapViewModel))
        }
    }

    fun onClickOpenMap(propertyMapViewModel: PropertyMapViewModel) {
        val currentSelectedItem = chipSelectorState.current?.chipValue
        // Gives 0 only when no load has succeeded. indexOf returns -1 when the selected chip
        // value, including null, is not in the ordered list.
        val selectedService = geoAdvisorUiModel?.services?.orderedServicesForUi?.indexOf(currentSelectedItem) ?: 0
        navigator.goToMap(propertyMapViewArgumentsMapper.map(propertyMapViewModel, selectedService))
    }

    fun onUserAsksForDirectionClicked(propertyMapViewModel: PropertyMapViewModel, isNewConstruction: Boolean) {
        launch {
            val sellType = if (isNewConstruction) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND
            tracker.trackAskDirectionClicked(sellType)
            val contactBar = propertyMapViewModel.contactBar
            // The is check on the local val smart-casts contactBar, giving access to
            // contactButtonUrl.
            if (contactBar is ContactBarPresentationModel.ExternalUrl) {
                // sendContact launches its own coroutine, so opening the URL does not wait for the
                // contact request to finish.
                sendContact(propertyMapViewModel.contactBar)
                navigator.goToExternalUrl(contactBar.contactButtonUrl.url)
            } else {
                tracker.trackAdContactButton(propertyMapViewModel.contactBar.contactTrack)
                // The ASK_FOR_ADDRESS_STANDARD user info is mapped with the contact bar into the
                // arguments for the contact screen.
                val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(
                    InformationType.ASK_FOR_ADDRESS_STANDARD
                )
                val contactBarPresentationModel =
                    contactBarUiMapper.map(propertyMapViewModel.contactBar,
                        contactUserInfo,
                        InformationType.ASK_FOR_ADDRESS_STANDARD)
                navigator.goToContact(contactViewArgumentsMapper.map(contactBarPresentationModel))
            }
        }
    }

    fun onUserAsksForDirectionShown(isNewConstruction: Boolean) {
        // After the first call, later calls do nothing whatever isNewConstruction is.
        if (!isShownEventSent) {
            val sellType = if (isNewConstruction) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND
            tracker.trackAskDirectionShown(sellType)
            isShownEventSent = true
        }
    }

    @Suppress("TooGenericExceptionThrown")
    private fun sendContact(contactBar: ContactBarPresentationModel) {
        launch {
            try {
                // On success, tracks the email from the response and the user's phone. On any
                // failure, records the error event and rethrows, leaving the error to the launched
                // coroutine.
                val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.UNDEFINED)
                val contact = contactBarUiMapper.map(contactBar, contactUserInfo, InformationType.UNDEFINED)
                val domain = contactViewDomainMapper.map(contact, "", false)
                val response = sendContactAskForAddressUseCase.execute(domain)
                tracker.trackContactAskForAddressUrl(contactBar.contactTrack, response.userEmail, contactUserInfo.phone)
            } catch (t: Throwable) {
                tracker.trackErrorContactAskForAddressUrl()
                throw t
            }
        }
    }

    fun onGoToGeoAdvisor(combinedLocations: String?, isNewConstruction: Boolean) {
        // Only null is skipped; an empty string still navigates.
        if (combinedLocations != null) {
            val sellType = if (isNewConstruction) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND
            navigator.goToNativeGeoAdvisor(combinedLocations, sellType)
        }
    }

    fun onNewServiceSelected(
        services: GeoAdvisorServicesUiModel,
        service: ServiceUiModel?,
        isNewConstruction: Boolean,
        scope: CoroutineScope?,
    ) {
        launch {
            // The map update is emitted even for a null service; the remaining steps need a
            // selected service.
            emitSideEffect(DetailItemLocationSideEffect.OnUpdateMapWithServices(service))
            service?.let {
                // Scroll and chip update run in the caller's scope and are skipped when it is
                // null; the scroll also needs pager state from a successful load.
                scope?.launch {
                    serviceCardsState?.let {
                        it.animateScrollToPage(getCardPosition(services, service))
                    }
                }
                scope?.launch {
                    chipSelectorState.update(
                        value = ChipItemUiModel(
                            text = service.title,
                            chipValue = service
                        )
                    )
                }
                // Tracking runs whether or not a scope was given.
                tracker.trackAreaServicePressed(
                    serviceName = service.trackingLabel,
                    sellType = if (isNewConstruction) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND,
                )
            }
        }
    }

    fun onNewServiceSelectedFromCard(
        service: ServiceUiModel,
        scope: CoroutineScope?,
    ) {
        // Unlike onNewServiceSelected, this does not scroll the pager or track the selection.
        emitSideEffect(DetailItemLocationSideEffect.OnUpdateMapWithServices(service))
        scope?.launch {
            chipSelectorState.update(
                value = ChipItemUiModel(
                    text = service.title,
                    chipValue = service
                )
            )
        }
    }

    /**
     * Matches by category, not by object. For example, a service whose category is third in
     * orderedServicesForUi gives page 2, and an unknown category gives -1.
     */
    private fun getCardPosition(
        services: GeoAdvisorServicesUiModel,
        service: ServiceUiModel,
    ): Int =
        services.orderedServicesForUi.map { it.category }.indexOf(service.category)

}
