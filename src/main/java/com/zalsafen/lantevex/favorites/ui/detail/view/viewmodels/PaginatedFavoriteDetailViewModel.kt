/*
 * Drives a favorite property detail screen that can step through the favorites list one item at a
 * time. Each load path (by key, next, previous) emits Loading, fetches the domain detail, looks up
 * its list position, caches it in propertyLoaded, sends a tracking event, maps it to a view model
 * with the current language and contact user info, and emits Content. Failures go through
 * handleDomainThrowable, which splits not-found from other errors. propertyLoaded is the only
 * shared mutable state: onViewShown reads it to skip a reload, and typology navigation borrows its
 * offer type. Menu, typology and not-found actions emit side effects rather than state.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteDetailListPositionUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetNextFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetPreviousFavoriteUseCase
import com.zalsafen.lantevex.favorites.ui.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class PaginatedFavoriteDetailViewModel(
    private val getFavoriteUseCase: GetFavoriteUseCase,
    private val getNextFavoriteUseCase: GetNextFavoriteUseCase,
    private val getPreviousFavoriteUseCase: GetPreviousFavoriteUseCase,
    private val getFavoriteDetailListPositionUseCase: GetFavoriteDetailListPositionUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: DetailFavoriteTracker,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseViewModel<FavoriteDetailError, FavoriteDetailSideEffect, FavoriteDetailState>() {

    /**
     * Last detail fetched by any load path, stored without the list position copied in; null until
     * the first successful load, and left unchanged when a later load fails.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null

    fun onCreate() =
        emitSuccess(FavoriteDetailState.Loading)

    fun onViewShown(propertyKey: PropertyKeyPresentationModel) {
        launch {
            tracker.trackFavoriteViewed()
            // Copied into a local so the null check can smart-cast the mutable field.
            val propertyLoaded = this@PaginatedFavoriteDetailViewModel.propertyLoaded
            // Only the first show with nothing cached fetches; later calls just track and leave
            // the current state as it is.
            if (propertyLoaded == null) {
                loadDetail(propertyKey)
            } else {
                tracker.trackGetFavorite(propertyLoaded)
            }
        }
    }

    /**
     * Unlike onViewShown, this always refetches, even when a detail is already cached, and
     * replaces propertyLoaded on success.
     */
    fun onViewUpdated(propertyKey: PropertyKeyPresentationModel) {
        launch {
            tracker.trackFavoriteViewed()
            loadDetail(propertyKey)
        }
    }

    fun getPreviousDetail() {
        launch {
            try {
                // The screen drops its previous content for Loading before the fetch, so a failure
                // ends in an error rather than the old item.
                emitSuccess(FavoriteDetailState.Loading)
                val propertyDetail = getPreviousFavoriteUseCase.getPreviousFavorite()
                val propertyListPositionDomainModel =
                    getFavoriteDetailListPositionUseCase.getFavoriteDetailListPosition(propertyDetail.propertyKey)
                tracker.trackFavoriteViewed()
                // Assigned only after both use cases succeed; the following non-null assertion
                // cannot fail because the field was just set.
                propertyLoaded = propertyDetail
                tracker.trackPreviousFavorite(propertyLoaded!!)
                // The list position is copied in for the view only; the cached model keeps its
                // original value.
                val propertyView = mapToView(
                    propertyDetail.copy(
                        listPosition = propertyListPositionDomainModel
                    )
                )
                emitSuccess(FavoriteDetailState.Content(propertyView))
            } catch (throwable: Throwable) {
                handleDomainThrowable(throwable)
            }
        }
    }

    /**
     * Mirrors getPreviousDetail, differing only in the use case and the tracking call.
     */
    fun getNextDetail() {
        launch {
            try {
                emitSuccess(FavoriteDetailState.Loading)
                val propertyDetail = getNextFavoriteUseCase.getNextFavorite()
                val propertyListPositionDomainModel =
                    getFavoriteDetailListPositionUseCase.getFavoriteDetailListPosition(propertyDetail.propertyKey)
                tracker.trackFavoriteViewed()
                propertyLoaded = propertyDetail
                tracker.trackNextFavorite(propertyLoaded!!)
                val propertyView = mapToView(
                    propertyDetail.copy(
                        listPosition = propertyListPositionDomainModel
                    )
                )
                emitSuccess(FavoriteDetailState.Content(propertyView))
            } catch (throwable: Throwable) {
                handleDomainThrowable(throwable)
            }
        }
    }

    fun onMenuShown(propertyKey: PropertyKeyPresentationModel) {
        launch {
            // The position is looked up from the key passed in, not from propertyLoaded, so it
            // works before any detail is cached.
            val propertyListPosition =
                getFavoriteDetailListPositionUseCase.getFavoriteDetailListPosition(
                    propertyKeyViewDomainMapper.map(propertyKey)
                )
            emitSideEffect(
                FavoriteDetailSideEffect.ShowPropertyListPosition(
                    currentIndex = propertyListPosition.currentIndex,
                    totalProperties = propertyListPosition.totalRows
                )
            )
        }
    }

    fun onNotFoundPressed() =
        emitSideEffect(FavoriteDetailSideEffect.NavigateToPropertiesList)

    fun showSelectedTypologyDetail(propertyId: String) {
        // A typology is given only by id, so the offer type comes from the cached property, or
        // Undefined if nothing has loaded yet.
        val offerType = propertyLoaded?.propertyKey?.offerType ?: OfferType.Undefined
        val propertyKeyPresentationModel = PropertyKeyPresentationModel(
            propertyId = propertyId,
            offerType = offerType
        )
        tracker.trackPromotionTypologyClick()
        emitSideEffect(
            FavoriteDetailSideEffect.NavigateToSingleDetail(propertyKeyPresentationModel)
        )
    }

    fun showSelectedTypologyDescriptionPlan(
        url: String,
        contactBar: ContactBarPresentationModel
    ) {
        tracker.trackTypologyDescriptionPlanClick()
        // Contact arguments use NO_PHOTO_STANDARD here, while detail mapping uses STANDARD; the
        // gallery gets a single image, the plan URL, at index 0.
        val contactArgs = contactViewArgumentsMapper.map(contactBar,  InformationType.NO_PHOTO_STANDARD)
        emitSideEffect(
            FavoriteDetailSideEffect.NavigateToGallery(
                contactArgs = contactArgs,
                index = 0,
                images = listOf(url),
                fromDescriptionPlan = true
            )
        )
    }

    /**
     * Shared by onViewShown and onViewUpdated; the position is looked up with the key from the
     * fetched detail, not the argument.
     */
    private suspend fun loadDetail(propertyKey: PropertyKeyPresentationModel) {
        try {
            emitSuccess(FavoriteDetailState.Loading)
            val propertyLoaded = getFavoriteUseCase.getFavoriteDetail(
                propertyKeyViewDomainMapper.map(propertyKey)
            )
            val propertyListPositionDomainModel =
                getFavoriteDetailListPositionUseCase.getFavoriteDetailListPosition(propertyLoaded.propertyKey)
            // Qualified because the local val shadows the field of the same name.
            this@PaginatedFavoriteDetailViewModel.propertyLoaded = propertyLoaded
            tracker.trackGetFavorite(propertyLoaded)
            val propertyView = mapToView(
                propertyLoaded.copy(
                    listPosition = propertyListPositionDomainModel
                )
            )
            emitSuccess(FavoriteDetailState.Content(propertyView))
        } catch (throwable: Throwable) {
            handleDomainThrowable(throwable)
        }
    }

    /**
     * Not-found errors become NotFound; anything else goes to the inherited handleThrowable, and
     * if that throws in turn, Generic is emitted instead.
     */
    private suspend fun handleDomainThrowable(throwable: Throwable) {
        if (isNotFound(throwable))
            emitError(FavoriteDetailError.NotFound)
        else {
            try {
                handleThrowable(throwable)
            } catch (throwable: Throwable) {
                emitError(FavoriteDetailError.Generic)
            }
        }
    }

    /**
     * Checks only the throwable and its direct cause, so a not-found wrapped two levels deep falls
     * through to the other-errors path.
     */
    private fun isNotFound(throwable: Throwable) =
        throwable is ErrorPropertyNotFoundThrowable || throwable.cause is ErrorPropertyNotFoundThrowable

    /**
     * Language and contact user info are fetched on every mapping call; their failures propagate
     * to the caller's catch block and are handled there.
     */
    private suspend fun mapToView(propertyDetailDomainModel: PropertyDetailDomainModel): PropertyDetailViewModel {
        val selectedLanguage = getLanguageUseCase.load()
        val informationType = InformationType.STANDARD
        return propertyDetailDomainViewMapper.map(
            propertyDetailDomainModel = propertyDetailDomainModel,
            locale = selectedLanguage.localeId,
            contactUserInfo = getContactUserDataUseCase.getContactUserInfo(
                informationType
            )
        )
    }
}
