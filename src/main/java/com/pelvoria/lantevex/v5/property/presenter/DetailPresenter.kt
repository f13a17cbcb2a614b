/*
 * Drives the property detail screen. It loads the property for the launch arguments, or the
 * previous or next one in the list, maps it to a view model and passes it to the attached view.
 * Each load runs through the base presenter's execute, stores the domain model in propertyLoaded
 * and fires tracking before the view is updated. Failures are split into network, not-found and
 * generic errors. onViewShown must run first, because it sets the arguments that loading and
 * typology navigation read.
 */
package com.pelvoria.lantevex.v5.property.presenter

import com.pelvoria.lantevex.v5.property.exception.CannotShowPropertyDetailException
import com.pelvoria.lantevex.v5.property.tracker.PropertyDetailTracker
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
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
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper

import timber.log.Timber

class DetailPresenter(
    private val getPropertyUseCase: GetPropertyUseCase,
    private val getNextPropertyUseCase: GetNextPropertyUseCase,
    private val getPreviousPropertyUseCase: GetPreviousPropertyUseCase,
    private val getPropertyListPositionUseCase: GetPropertyListPositionUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: PropertyDetailTracker,
    private val propertyDetailNavigator: PropertyDetailNavigator
) : BaseRxPresenter<DetailView>() {

    /**
     * Set only by onViewShown. getDetail, hasClickedOnPromotionBanner and
     * showSelectedTypologyDetail throw if they are called before it.
     */
    private lateinit var arguments: PropertyDetailArguments
    /**
     * Last property delivered by any load; it stays null until the first load succeeds.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null

    fun onViewShown(
        arguments: PropertyDetailArguments
    ) {
        this.arguments = arguments
        tracker.trackViewed()
        // Only the first showing fetches. Once a load has succeeded, later showings skip the
        // request and just track the stored property again.
        if (propertyLoaded == null) {
            getDetail()
        } else {
            tracker.trackGetDetail(propertyLoaded!!)
        }
    }

    private fun getDetail() {
        // Binding args lets each branch smart-cast. List launches fetch without a request, and key
        // launches build a Standard request from the given key.
        val propertyRx = when(val args = arguments) {
            is PropertyDetailArguments.FromList -> getPropertyUseCase.getPropertyRx()
            is PropertyDetailArguments.WithKey -> getPropertyUseCase.getPropertyRx(PropertyRequestDomainModel.Standard(args.propertyKeyDomainModel))
        }.map {
            // Stored and tracked inside map, so this runs as soon as data arrives, before
            // onSuccess, and even when no view is attached.
            propertyLoaded = it
            tracker.trackGetDetail(it)
            // A banner click from the list is tracked with the property's highlight types, and
            // onSuccess later scrolls the view to the promotion details.
            if (hasClickedOnPromotionBanner()) {
                tracker.trackNewHomeHighlightButtonClicked(it.tracking.highlightTypes)
            }
            mapPropertyDetailDomainView(it)
        }
        // Success pushes the mapped model to the view; every error is routed to
        // showGetPropertyError.
        execute(
            rx = propertyRx,
            onSuccess = { property ->
                view?.updateDetailData(property)
                if (hasClickedOnPromotionBanner()) view?.scrollToPromotionDetails()
            },
            onError = { throwable -> showGetPropertyError(throwable) },
            withLoading = true
        )
    }

    private fun hasClickedOnPromotionBanner(): Boolean {
        val args = arguments
        return args is PropertyDetailArguments.FromList && args.clickedOnPromotionBanner
    }

    /**
     * Unlike getDetail, neither previous nor next loading checks the promotion banner flag.
     */
    fun getPreviousDetail() {
        val propertyRx = getPreviousPropertyUseCase.getPreviousPropertyRx()
            .map {
                tracker.trackViewed()
                propertyLoaded = it
                tracker.trackPreviousProperty(it)

                mapPropertyDetailDomainView(it)
            }
        execute(
            rx = propertyRx,
            onSuccess = { property -> view?.updateDetailData(property) },
            onError = { throwable -> showGetPropertyError(throwable) },
            withLoading = true
        )
    }

    fun getNextDetail() {
        val propertyRx = getNextPropertyUseCase.getNextPropertyRx()
            .map {
                propertyLoaded = it
                tracker.trackViewed()
                tracker.trackNextProperty(it)
                mapPropertyDetailDomainView(it)
            }
        execute(
            rx = propertyRx,
            onSuccess = { property -> view?.updateDetailData(property) },
            onError = { throwable -> showGetPropertyError(throwable) },
            withLoading = true
        )
    }

    fun onMenuShown() {
        // The index and total come straight from the use case and are passed to the view
        // unchanged.
        val propertyListPosition = getPropertyListPositionUseCase.getPropertyListPosition()
        view?.showPropertyListPosition(propertyListPosition.currentIndex, propertyListPosition.totalRows)
    }

    private fun showGetPropertyError(throwable: Throwable) {
        // A network failure and a missing property each get their own screen. Anything else is
        // logged, wrapped with its cause, and shown as a generic detail error.
        when (throwable) {
            is ApiError.ErrorNetworkConnectionThrowable -> {
                view?.showInternetError()
            }
            is ErrorPropertyNotFoundThrowable -> {
                view?.showNotFoundError()
            }
            else -> {
                Timber.e(CannotShowPropertyDetailException(throwable, "Error getting property"))
                view?.showDetailError()
            }
        }
    }

    fun onNotFoundPressed() {
        propertyDetailNavigator.goToPropertiesList()
    }

    fun showSelectedTypologyDetail(propertyId: String) {
        val propertyKeyArg = (arguments as? PropertyDetailArguments.WithKey)?.propertyKeyDomainModel
        // A key launch keeps its key and swaps only the id through copy. A list launch has no key,
        // so one is built with OfferType.Undefined; for example, id "456" gives ("456",
        // Undefined).
        val typologyDetailPropertyKey = propertyKeyArg?.copy(propertyId) ?: PropertyKeyDomainModel(propertyId, OfferType.Undefined)

        tracker.trackPromotionTypologyClick()
        propertyDetailNavigator.goToPropertyDetail(typologyDetailPropertyKey)
    }

    private fun mapPropertyDetailDomainView(property: PropertyDetailDomainModel): PropertyDetailViewModel {
        return propertyDetailDomainViewMapper.map(property)
    }

}
