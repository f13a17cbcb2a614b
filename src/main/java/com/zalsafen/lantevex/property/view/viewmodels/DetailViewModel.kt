/*
 * Drives a property detail screen. It loads a property as the navigation arguments direct, maps it
 * to a presentation model, and publishes success, error or side effects through the base view
 * model. The loaded domain model is cached in propertyLoaded, which the view-shown path,
 * next/previous navigation and the close handler all share. Each load also sends tracking events
 * and updates advertising segmentation before the presentation model is built.
 */
package com.zalsafen.lantevex.property.view.viewmodels

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigator
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.properties.domain.usecase.GetNextPropertyUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPreviousPropertyUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertyListPositionUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.properties.domain.usecase.SetPlaceholderIndexUseCase
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.tracker.PropertyDetailTracker
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper

/**
 * Exposes getPropertyUseCase and tracker as internal while the other collaborators stay private.
 */
class DetailViewModel(
    internal val getPropertyUseCase: GetPropertyUseCase,
    private val getNextPropertyUseCase: GetNextPropertyUseCase,
    private val getPreviousPropertyUseCase: GetPreviousPropertyUseCase,
    private val getPropertyListPositionUseCase: GetPropertyListPositionUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    internal val tracker: PropertyDetailTracker,
    private val propertyDetailNavigator: PropertyDetailNavigator,
    private val setPlaceholderIndexUseCase: SetPlaceholderIndexUseCase,
    private val performanceWrapper: PerformanceWrapper,
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val detailAdvertisingDataLayerMapper: DetailAdvertisingDataLayerMapper,
    private val saitamaLoader: SaitamaLoader,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseViewModel<DetailError, DetailSideEffect, DetailState>() {

    /**
     * Replaced on every onViewShown and read by the load paths, typology navigation and the
     * promotion-banner check. Because it is lateinit, any of those reads throws if it runs before
     * the first onViewShown.
     */
    internal lateinit var arguments: PropertyDetailArguments
    /**
     * Stays null until a use case returns a property. While it is non-null, onViewShown skips
     * loading.
     */
    internal var propertyLoaded: PropertyDetailDomainModel? = null

    fun onCreate() {
        emitInitial()
    }

    /**
     * On the first call nothing is cached, so the property is loaded and emitted. On later calls
     * the cached property is only tracked and no new state is emitted. The arguments are still
     * replaced, but they are not used to reload.
     */
    fun onViewShown(args: PropertyDetailArguments) {
        launch {
            try {
                arguments = args

                tracker.trackViewed()

                propertyLoaded?.let {
                    tracker.trackGetDetail(it)
                } ?: loadProperty()
            } catch (exception: Exception) {
                emitError(DetailError.GenericError)
            }
        }
    }

    /**
     * Unlike onViewShown, this ignores the cache and always fetches the property again.
     */
    fun onViewUpdated() {
        launch {
            try {
                tracker.trackViewed()

                reloadProperty()
            } catch (exception: Exception) {
                emitError(DetailError.GenericError)
            }
        }
    }

    /**
     * Repeats loadProperty inside its own coroutine and performance trace. Because that coroutine
     * is separate, this method returns before the load finishes.
     */
    private fun reloadProperty() {
        launch {
            performanceWrapper.trace("Obtener detalle anuncio") {
                // The explicit casts are needed because arguments is a mutable member property, so
                // Kotlin cannot smart-cast it after the is check. FromList with an id loads by
                // that id, FromList without one calls the no-argument getProperty, and WithKey
                // builds a Standard request from its key.
                propertyLoaded = when (arguments) {
                    is PropertyDetailArguments.FromList -> {
                        (arguments as PropertyDetailArguments.FromList).propertyId?.let {
                            getPropertyUseCase.getPropertyById(it)
                        } ?: getPropertyUseCase.getProperty()
                    }
                    is PropertyDetailArguments.WithKey -> {
                        getPropertyUseCase.getProperty(
                            PropertyRequestDomainModel.Standard(
                                (arguments as PropertyDetailArguments.WithKey).propertyKeyDomainModel
                            )
                        )
                    }
                }

                // If the use case returns null, nothing is tracked or emitted and the previous
                // state remains.
                propertyLoaded?.let {
                    tracker.trackGetDetail(it)

                    // The highlight click is tracked before the state is emitted. The scroll side
                    // effect follows emitSuccess so that the promotion section exists when the
                    // view scrolls to it.
                    if (hasClickedOnPromotionBanner()) {
                        tracker.trackNewHomeHighlightButtonClicked(
                            it.tracking.highlightTypes,
                            it.tracking.packType.trackingName
                        )
                    }

                    emitSuccess(
                        DetailState.Success(
                            mapPropertyDetail(it)
                        )
                    )

                    if (hasClickedOnPromotionBanner()) {
                        emitSideEffect(DetailSideEffect.ScrollToPromotionDetails)
                    }
                }
            }
        }
    }

    /**
     * Runs in the caller's coroutine, so its exceptions reach the catch block in onViewShown,
     * which emits GenericError.
     */
    private suspend fun loadProperty() {
        propertyLoaded = when (arguments) {
            is PropertyDetailArguments.FromList -> {
                (arguments as PropertyDetailArguments.FromList).propertyId?.let {
                    getPropertyUseCase.getPropertyById(it)
                } ?: getPropertyUseCase.getProperty()
            }
            is PropertyDetailArguments.WithKey -> {
                getPropertyUseCase.getProperty(
                    PropertyRequestDomainModel.Standard(
                        (arguments as PropertyDetailArguments.WithKey).propertyKeyDomainModel
                    )
                )
            }
        }

        propertyLoaded?.let {
            tracker.trackGetDetail(it)

            if (hasClickedOnPromotionBanner()) {
                tracker.trackNewHomeHighlightButtonClicked(
                    it.tracking.highlightTypes,
                    it.tracking.packType.trackingName
                )
            }

            emitSuccess(
                DetailState.Success(
                    mapPropertyDetail(it)
                )
            )

            if (hasClickedOnPromotionBanner()) {
                emitSideEffect(DetailSideEffect.ScrollToPromotionDetails)
            }
        }
    }

    /**
     * Replaces the cached property with the next one in the list and tracks the move before the
     * generic view event. The promotion-banner check is not applied here.
     */
    fun getNextDetail() {
        launch {
            try {
                getNextPropertyUseCase.getNextProperty().let {
                    propertyLoaded = it
                    tracker.trackNextProperty(it)
                    tracker.trackViewed()

                    emitSuccess(
                        DetailState.Success(mapPropertyDetail(it))
                    )
                }
            } catch (exception: Exception) {
                emitError(DetailError.GenericError)
            }
        }
    }

    /**
     * Mirrors getNextDetail but steps backward and tracks a previous-property event.
     */
    fun getPreviousDetail() {
        launch {
            try {
                getPreviousPropertyUseCase.getPreviousProperty().let {
                    propertyLoaded = it
                    tracker.trackPreviousProperty(it)
                    tracker.trackViewed()

                    emitSuccess(
                        DetailState.Success(mapPropertyDetail(it))
                    )
                }
            } catch (exception: Exception) {
                emitError(DetailError.GenericError)
            }
        }
    }

    fun onNotFoundPressed() {
        propertyDetailNavigator.goToPropertiesList()
    }

    /**
     * Stores the id of the last property shown so the list placeholder can be positioned on it.
     * Does nothing if no property was ever loaded.
     */
    fun onDetailClosed() {
        propertyLoaded?.let {
            setPlaceholderIndexUseCase.updatePlaceholderIndex(it.propertyKey.propertyId)
        }
    }

    /**
     * With WithKey arguments the existing key is copied and only its id is replaced, so its offer
     * type is kept. For example, a key with offer type X and id "1" becomes offer type X with the
     * new id. With any other arguments the key gets OfferType.Undefined.
     */
    fun showSelectedTypologyDetail(propertyId: String) {
        val propertyKey = (arguments as? PropertyDetailArguments.WithKey)
            ?.propertyKeyDomainModel
            ?.copy(propertyId = propertyId)
            ?: PropertyKeyDomainModel(propertyId = propertyId, offerType = OfferType.Undefined)
        tracker.trackPromotionTypologyClick()
        propertyDetailNavigator.goToPropertyDetail(propertyKey)
    }

    fun showSelectedTypologyDescriptionPlan(
        url: String,
        contactBar: ContactBarPresentationModel
    ) {
        tracker.trackTypologyDescriptionPlanClick()

        // Opens the gallery on a single image, the plan url, at index 0 with contact data of type
        // NO_PHOTO_STANDARD.
        mediaNavigator.goToGallery(
            contactArguments = contactViewArgumentsMapper.map(contactBar, InformationType.NO_PHOTO_STANDARD),
            index = 0,
            images = listOf(url),
            fromDescriptionPlan = true
        )
    }

    /**
     * Reads the position synchronously and forwards the current index and total rows as a side
     * effect.
     */
    fun onMenuShown() {
        val propertyListPosition = getPropertyListPositionUseCase.getPropertyListPosition()
        emitSideEffect(
            DetailSideEffect.ShowListPosition(
                propertyListPosition.currentIndex,
                propertyListPosition.totalRows
            )
        )
    }

    /**
     * Shared by every load and navigation path, so advertising segmentation is refreshed each time
     * a property is displayed. Contact info and language are fetched after that, and the mapper
     * combines them with the property.
     */
    internal suspend fun mapPropertyDetail(
        property: PropertyDetailDomainModel
    ): PropertyDetailViewModel {
        updateAdvertisingSegmentation(property)
        val contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)

        val language = getLanguageUseCase.load()
        return property.let {
            propertyDetailDomainViewMapper.map(
                propertyDetailDomainModel = it,
                locale = language.localeId,
                contactUserInfo = contactUserInfo
            )
        }
    }

    /**
     * Converts the property's data layer and purchase type into segmentation data for the ad
     * loader.
     */
    private fun updateAdvertisingSegmentation(property: PropertyDetailDomainModel) {
        saitamaLoader.updateSegmentation(
            detailAdvertisingDataLayerMapper.map(
                detailDataLayer = property.datalayer,
                purchaseType = property.purchaseType
            )
        )
    }

    /**
     * True only for FromList arguments whose flag is true. WithKey arguments always give false.
     */
    internal fun hasClickedOnPromotionBanner(): Boolean {
        return (arguments as? PropertyDetailArguments.FromList)?.clickedOnPromotionBanner == true
    }
}
