/*
 * Drives the map section of a property detail screen. It loads a rating and nearby services for a
 * location string, then shows or hides them on the view. It keeps the selected service in step
 * across a chip group, a card pager and the map, and it sends taps on to the map, contact,
 * external URL or geo-advisor screens. onViewLoaded has to run first: it stores the view model and
 * creates the pager state that later selection calls scroll. The ask-for-direction "shown" event
 * is tracked only once per presenter instance, using a flag.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.contact.domain.usecase.SendContactAskForAddressUseCase
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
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
import com.zalsafen.lantevex.property.ui.view.DetailItemMapView
import com.zalsafen.lantevex.property.ui.view.mapper.GeoAdvisorDomainUiMapperWrapper
import com.zalsafen.lantevex.property.ui.view.model.ServiceCardsPagerState
import com.zalsafen.lantevex.tracking.model.SellType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DetailItemMapPresenter(
    private val sendContactAskForAddressUseCase: SendContactAskForAddressUseCase,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val tracker: DetailItemMapTracker,
    private val navigator: DetailItemMapNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val propertyMapViewArgumentsMapper: PropertyMapViewArgumentsMapper,
    private val getGeoAdvisorUseCase: GetGeoAdvisorUseCase,
    private val geoAdvisorDomainUiMapperWrapper: GeoAdvisorDomainUiMapperWrapper,
    private val contactBarUiMapper: ContactBarUiMapper,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseCoroutinesPresenter<DetailItemMapView>() {

    private var combinedLocations: String? = null
    /**
     * Set only after the rating and services were passed to the view without error. It stays null
     * for empty locations or on failure, and onClickOpenMap then uses index 0.
     */
    private var geoAdvisorUiModel: GeoAdvisorUiModel? = null
    private var isShownEventSent: Boolean = false
    private var propertyMapViewModel: PropertyMapViewModel? = null
    /**
     * Null until services arrive. While it is null, onNewServiceSelected skips scrolling but still
     * updates the map, chips and tracking.
     */
    private var serviceCardsState: ServiceCardsPagerState? = null
    /**
     * Starts with no selection. The same instance is handed to the view in showGeoAdvisorServices,
     * so updates made here and in the view act on one shared state.
     */
    private val chipSelectorState = SingleSelectionChipGroupState<GeoAdvisorServicesUiModel.ServiceUiModel>(null)

    fun onViewLoaded(combinedLocations: String?, offerType: OfferType, isNewConstruction: Boolean, propertyMapViewModel: PropertyMapViewModel) {
        launch {
            this@DetailItemMapPresenter.combinedLocations = combinedLocations
            this@DetailItemMapPresenter.propertyMapViewModel = propertyMapViewModel

            // A null or empty location string hides the services section, and the use case is
            // never called.
            if (combinedLocations == null || combinedLocations.isEmpty()) {
                view?.hideGeoAdvisorServices(propertyMapViewModel)
                return@launch
            }

            try {
                val property =
                    CoordinateDomainModel(Latitude(propertyMapViewModel.coordinate.latitude), Longitude(propertyMapViewModel.coordinate.longitude))
                val geoAdvisorDomainModel = getGeoAdvisorUseCase.execute(combinedLocations)
                // The property's coordinate is passed along with the domain model so the mapper
                // can work with the property's own position.
                val geoAdvisorUiModel = geoAdvisorDomainUiMapperWrapper.mapGeoAdvisorUiModel(geoAdvisorDomainModel, property)

                view?.showGeoAdvisorRating(geoAdvisorUiModel.rating, offerType, isNewConstruction)
                setUpServices(geoAdvisorUiModel.services, isNewConstruction, propertyMapViewModel)

                this@DetailItemMapPresenter.geoAdvisorUiModel = geoAdvisorUiModel
            } catch (error: Throwable) {
                view?.hideGeoAdvisorServices(propertyMapViewModel)
            }
        }
    }

    private fun setUpServices(services: GeoAdvisorServicesUiModel?, isNewConstruction: Boolean, propertyMapViewModel: PropertyMapViewModel) {
        if (services != null) {
            view?.showGeoAdvisorServices(services, isNewConstruction, propertyMapViewModel, chipSelectorState)

            val mapAreaServicesUiModel = geoAdvisorDomainUiMapperWrapper.mapAreaServicesUiModel(services)
            // The pager gets one page per mapped area service, so five services give pages 0 to 4.
            val serviceCardsPagerState = ServiceCardsPagerState(mapAreaServicesUiModel.size)
            serviceCardsState = serviceCardsPagerState

            view?.showAreaServicesPager(services, mapAreaServicesUiModel, serviceCardsPagerState)
        } else {
            // With no services, both the chip group and the card pager are hidden.
            view?.hideGeoAdvisorServices(propertyMapViewModel)
            view?.hideAreaServicesPager(propertyMapViewModel)
        }
    }

    fun onClickOpenMap(propertyMapViewModel: PropertyMapViewModel) {
        val nativeMapUseCase = chipSelectorState.current?.chipValue
        // The selected chip's value is looked up in orderedServicesForUi. For example, the third
        // service in that list gives 2. Index 0 is used only when the geo-advisor model or its
        // services are missing.
        val selected = geoAdvisorUiModel?.services?.orderedServicesForUi?.indexOf(nativeMapUseCase) ?: 0
        navigator.goToMap(propertyMapViewArgumentsMapper.map(propertyMapViewModel, selected))
    }

    fun onUserAsksForDirectionClicked(propertyMapViewModel: PropertyMapViewModel, isNewConstruction: Boolean) {
        launch {
            val sellType = if (isNewConstruction) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND
            tracker.trackAskDirectionClicked(sellType)
            val contactBarPresentationModel = propertyMapViewModel.contactBar
            // For an external-URL contact bar, sendContact starts its own coroutine, so navigation
            // to the URL does not wait for the contact request to finish.
            if (contactBarPresentationModel is ContactBarPresentationModel.ExternalUrl) {
                sendContact(propertyMapViewModel.contactBar)
                navigator.goToExternalUrl(contactBarPresentationModel.contactButtonUrl.url)
            } else {
                // For any other bar, the contact button is tracked and user data is fetched for
                // ASK_FOR_ADDRESS_STANDARD. The contact screen is then opened with that
                // information type.
                tracker.trackAdContactButton(propertyMapViewModel.contactBar.contactTrack)
                val userDataContact = getContactUserDataUseCase.getContactUserInfo(InformationType.ASK_FOR_ADDRESS_STANDARD)
                val contactBarUiModel = contactBarUiMapper.map(
                    propertyMapViewModel.contactBar,
                    userDataContact,
                    InformationType.ASK_FOR_ADDRESS_STANDARD
                )
                navigator.goToContact(contactViewArgumentsMapper.map(contactBarUiModel))
            }
        }
    }

    fun onUserAsksForDirectionShown(isNewConstruction: Boolean) {
        // The flag makes repeated visibility callbacks produce a single tracking event.
        if (!isShownEventSent) {
            tracker.trackAskDirectionShown(if (isNewConstruction) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND)
            isShownEventSent = true
        }
    }

    private fun sendContact(contactBar: ContactBarPresentationModel) {
        launch {
            try {
                // Uses InformationType.UNDEFINED both to fetch user data and to map the bar,
                // unlike the ASK_FOR_ADDRESS_STANDARD path.
                val userDataContact = getContactUserDataUseCase.getContactUserInfo(InformationType.UNDEFINED)
                val contactBarUiModel = contactBarUiMapper.map(contactBar, userDataContact, InformationType.UNDEFINED)
                val contactDomainModel = contactViewDomainMapper.map(contactBarUiModel, "", false)
                val contactResultDomainModel = sendContactAskForAddressUseCase.execute(contactDomainModel)
                // The success event reports the email from the send result and the phone from the
                // fetched user data.
                tracker.trackContactAskForAddressUrl(contactBar.contactTrack, contactResultDomainModel.userEmail, userDataContact.phone)
            } catch (error: Throwable) {
                // The error is tracked and then rethrown, so the failure still reaches the
                // coroutine that sendContact launched.
                tracker.trackErrorContactAskForAddressUrl()
                throw error
            }
        }
    }

    fun onGoToGeoAdvisor(combinedLocations: String?, isNewConstruction: Boolean) {
        // A null location string skips navigation entirely.
        combinedLocations?.let { locations ->
            navigator.goToNativeGeoAdvisor(locations, if (isNewConstruction) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND)
        }
    }

    fun onNewServiceSelected(
        services: GeoAdvisorServicesUiModel,
        service: GeoAdvisorServicesUiModel.ServiceUiModel?,
        isNewConstruction: Boolean,
        scope: CoroutineScope?
    ) {
        launch {
            // The map is updated even for a null service, so clearing the selection also reaches
            // the map.
            view?.updateMapWithServices(service)

            if (service != null) {
                // Scrolling and the chip update run in separate coroutines on the caller's scope,
                // so neither waits for the other's animation. A null scope skips both, but the tap
                // is still tracked.
                scope?.launch {
                    serviceCardsState?.let { state ->
                        val position = getCardPosition(services, service)
                        state.animateScrollToPage(position)
                    }
                }
                scope?.launch { chipSelectorState.update(ChipItemUiModel(service.title, service)) }
                tracker.trackAreaServicePressed(service.trackingLabel, if (isNewConstruction) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND)
            }
        }
    }

    fun onNewServiceSelectedFromCard(service: GeoAdvisorServicesUiModel.ServiceUiModel, scope: CoroutineScope?) {
        // Unlike onNewServiceSelected, this neither scrolls the pager nor tracks a tap. It only
        // syncs the map and the chip selection.
        view?.updateMapWithServices(service)
        scope?.launch { chipSelectorState.update(ChipItemUiModel(service.title, service)) }
    }

    /**
     * Matches by category rather than by instance. If no service in orderedServicesForUi has that
     * category, indexOf returns -1.
     */
    private fun getCardPosition(services: GeoAdvisorServicesUiModel, service: GeoAdvisorServicesUiModel.ServiceUiModel) =
        services.orderedServicesForUi.map { it.category }.indexOf(service.category)
}
