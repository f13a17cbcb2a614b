/*
 * Presents the detail screen for one property. The view's lifecycle calls drive it, and so do
 * previous/next paging from a list. Each load goes through a use case that picks the property by
 * list position, by id or by key. The result is stored in propertyLoaded, pushed to advertising
 * segmentation and tracking, and mapped into a view model together with contact data and the
 * current language. The class keeps two pieces of shared state: the last loaded property and the
 * arguments received in onViewShown. Typology clicks, plan clicks and the not-found action hand
 * off to navigators, and unhandled coroutine failures become one of three view errors.
 */
package com.zalsafen.lantevex.property.view.presenter

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigator
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetNextPropertyUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPreviousPropertyUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPropertyListPositionUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.property.domain.usecase.SetPlaceholderIndexUseCase
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.presenter.PaginatedDetailPresenter
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.exception.CannotShowPropertyDetailException
import com.zalsafen.lantevex.property.view.tracker.PropertyDetailTracker
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper
import kotlin.collections.listOf
import timber.log.Timber

/**
 * Every load runs in a coroutine from launch, and failures inside those coroutines end up in
 * onUnhandledThrowable.
 */
class DetailPresenter(
    private val getPropertyUseCase: GetPropertyUseCase,
    private val getNextPropertyUseCase: GetNextPropertyUseCase,
    private val getPreviousPropertyUseCase: GetPreviousPropertyUseCase,
    private val getPropertyListPositionUseCase: GetPropertyListPositionUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: PropertyDetailTracker,
    private val propertyDetailNavigator: PropertyDetailNavigator,
    private val setPlaceholderIndexUseCase: SetPlaceholderIndexUseCase,
    private val performanceWrapper: PerformanceWrapper,
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val detailAdvertisingDataLayerMapper: DetailAdvertisingDataLayerMapper,
    private val saitamaLoader: SaitamaLoader,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseCoroutinesPresenter<DetailView>(), PaginatedDetailPresenter {

    /**
     * Holds the property now on screen. It is null until a load returns one, and a paging call
     * that returns null resets it.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null
    /**
     * Only onViewShown sets this. getDetail, hasClickedOnPromotionBanner and
     * showSelectedTypologyDetail read it, so calling any of them before onViewShown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: PropertyDetailArguments

    fun onCreate() {
        view?.showLoading()
    }

    /**
     * On the first show this starts a load. Later shows only re-track the cached property and do
     * not refresh the view.
     */
    fun onViewShown(arguments: PropertyDetailArguments) = launch {
        this.arguments = arguments
        tracker.trackViewed()
        if (propertyLoaded == null) {
            getDetail()
        } else {
            propertyLoaded?.let {
                tracker.trackGetDetail(it)
            }
        }
        // On a first show, getDetail runs in its own coroutine, so propertyLoaded is usually still
        // null here and this call does nothing. getDetail updates segmentation itself once the
        // load finishes.
        updateAdvertisingSegmentation()
    }

    /**
     * Builds segmentation from the loaded property's data layer and purchase type. It does nothing
     * when no property is loaded.
     */
    private fun updateAdvertisingSegmentation() {
        propertyLoaded?.let {
            val segmentation = detailAdvertisingDataLayerMapper.map(it.datalayer, it.purchaseType)
            saitamaLoader.updateSegmentation(segmentation)
        }
    }

    /**
     * Unlike onViewShown, this always reloads, even when a property is cached.
     */
    fun onViewUpdated() {
        tracker.trackViewed()

        getDetail()
    }

    private fun getDetail() = launch {
        performanceWrapper.trace("Obtener detalle anuncio") {
            // Copying arguments into a local val lets the when smart-cast it to each subtype,
            // which a lateinit var does not allow.
            propertyLoaded = when (val arguments = arguments) {
                is PropertyDetailArguments.FromList -> {
                    val propertyId = arguments.propertyId
                    val propertyIdForSearch = propertyId

                    // Falls back to the current list property when there is no id or it is not found
                    propertyIdForSearch?.let {
                        getPropertyUseCase.getPropertyById(propertyIdForSearch)
                    } ?: getPropertyUseCase.getProperty()
                }

                is PropertyDetailArguments.WithKey -> {
                    getPropertyUseCase.getProperty(
                        PropertyRequestDomainModel.Standard(arguments.propertyKeyDomainModel)
                    )
                }
            }


            // Segmentation and tracking both use the freshly loaded property before the view is
            // updated.
            updateAdvertisingSegmentation()
            propertyLoaded?.let {
                tracker.trackGetDetail(it)
                if (hasClickedOnPromotionBanner()) {
                    tracker.trackNewHomeHighlightButtonClicked(
                        highlightTypes = it.tracking.highlightTypes,
                        packType = it.tracking.packType.trackingName
                    )
                }
                // Contact info is fetched only while a view is attached, and the mapping then adds
                // the current locale.
                view?.let { detailView ->
                    val contactUserData =
                        getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                    detailView.updateDetailData(mapPropertyDetailDomainView(
                        it,
                        contactUserData
                    )
                    )
                }
            }

            // This scroll sits outside the let block above, so it runs even when the load returned
            // no property.
            if (hasClickedOnPromotionBanner()) {
                view?.scrollToPromotionDetails()
            }
        }
    }

    private fun hasClickedOnPromotionBanner(): Boolean {
        // WithKey arguments never count as a promotion banner click.
        val fromListArguments = arguments as? PropertyDetailArguments.FromList
        return fromListArguments?.clickedOnPromotionBanner ?: false
    }

    /**
     * Whatever the use case returns replaces propertyLoaded, even null. After a null, the next
     * onViewShown loads again instead of only tracking.
     */
    override fun getPreviousDetail() = launch {
        val property = getPreviousPropertyUseCase.getPreviousProperty()
        tracker.trackViewed()
        propertyLoaded = property
        updateAdvertisingSegmentation()

        propertyLoaded?.let {
            tracker.trackPreviousProperty(it)
            view?.let { detailView ->
                val contactUserData =
                    getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                detailView.updateDetailData(mapPropertyDetailDomainView(
                    it,
                    contactUserData
                )
                )
            }
        }
    }

    /**
     * This mirrors getPreviousDetail, except that segmentation is updated before trackViewed.
     */
    override fun getNextDetail() = launch {
        val property = getNextPropertyUseCase.getNextProperty()
        propertyLoaded = property
        updateAdvertisingSegmentation()
        tracker.trackViewed()

        propertyLoaded?.let {
            tracker.trackNextProperty(it)
            view?.let { detailView ->
                val contactUserData =
                    getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                detailView.updateDetailData(mapPropertyDetailDomainView(
                    it,
                    contactUserData
                )
                )
            }
        }
    }

    fun onMenuShown() {
        // The view receives the two numbers as they are. For example, currentIndex 3 and totalRows
        // 20 are passed straight to showPropertyListPosition.
        val propertyListPosition = getPropertyListPositionUseCase.getPropertyListPosition()
        view?.showPropertyListPosition(
            propertyListPosition.currentIndex,
            propertyListPosition.totalRows
        )
    }

    /**
     * Only the throwable's cause is inspected. A network or not-found error thrown directly,
     * without wrapping, falls through to the generic branch.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {
        if (throwable.cause is ApiError.ErrorNetworkConnectionThrowable) {
            view?.showInternetError()
        } else if (throwable.cause is ErrorPropertyNotFoundThrowable) {
            view?.showNotFoundError()
        } else {
            // The original throwable is wrapped and logged, and then the generic detail error is
            // shown.
            val reportMessage = CannotShowPropertyDetailException(throwable, "Error getting property")
            Timber.e(reportMessage)
            view?.showDetailError()
        }
    }

    fun onNotFoundPressed() {
        propertyDetailNavigator.goToPropertiesList()
    }

    fun showSelectedTypologyDetail(propertyId: String) {

        // With WithKey arguments, this copies the current key and gives the copy the new id as
        // copy's first argument. Otherwise it builds a fresh key whose offer type is Undefined.
        val propertyKey = (arguments as? PropertyDetailArguments.WithKey)
            ?.propertyKeyDomainModel?.copy(propertyId)
            ?: PropertyKeyDomainModel(
                propertyId = propertyId,
                offerType = OfferType.Undefined
            )
        tracker.trackPromotionTypologyClick()
        propertyDetailNavigator.goToPropertyDetail(propertyKey)
    }

    fun showSelectedTypologyDescriptionPlan(url: String, contactBar: ContactBarPresentationModel) {
        tracker.trackTypologyDescriptionPlanClick()
        // This contact mapping uses NO_PHOTO_STANDARD, whereas the detail view model is built with
        // STANDARD.
        val contactArguments =
            contactViewArgumentsMapper.map(contactBar, InformationType.NO_PHOTO_STANDARD)
        // Opens a gallery that holds only the one plan URL, starting at index 0.
        mediaNavigator.goToGallery(
            position = 0,
            urlList = listOf(url),
            isPlanList = true,
            arguments = contactArguments
        )
    }

    private suspend fun mapPropertyDetailDomainView(
        property: PropertyDetailDomainModel,
        contactUserInfoDomainModel: ContactUserInfoDomainModel
    ):
        PropertyDetailViewModel {
        // The language is loaded again on every mapping, so a language change shows up on the next
        // detail update.
        val language = getLanguageUseCase.load()
        return propertyDetailDomainViewMapper.map(
            property,
            locale = language.localeId,
            contactUserInfo = contactUserInfoDomainModel
        )
    }

    /**
     * Passes the id of the last shown property to setPlaceholderIndexUseCase. Nothing happens if
     * no property was loaded.
     */
    fun onDetailClosed() {
        propertyLoaded?.let {
            setPlaceholderIndexUseCase.updatePlaceholderIndex(it.propertyKey.propertyId)
        }
    }
}
