/*
 * Drives a favorite property detail screen that can page backwards and forwards through the
 * favorites list. Each load path (a given key, previous or next) launches a coroutine that fetches
 * a detail model and then looks up its list position. It stores the model in propertyLoaded,
 * tracks it, and pushes a view model built with the current locale and standard contact data.
 * propertyLoaded is the shared state: it decides whether onViewShown refetches, and it supplies
 * the offer type for typology navigation. The overridden onUnhandledThrowable turns errors into
 * either a not-found screen or a generic detail error.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view.presenter

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteDetailListPositionUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetNextFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetPreviousFavoriteUseCase
import com.zalsafen.lantevex.favorites.ui.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigator
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.presenter.PaginatedDetailPresenter
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class PaginatedFavoriteDetailPresenter(
    private val getFavoriteUseCase: GetFavoriteUseCase,
    private val getNextFavoriteUseCase: GetNextFavoriteUseCase,
    private val getFavoriteDetailListPositionUseCase: GetFavoriteDetailListPositionUseCase,
    private val getPreviousFavoriteUseCase: GetPreviousFavoriteUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: DetailFavoriteTracker,
    private val favoritePropertyDetailNavigator: FavoritePropertyDetailNavigator,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseCoroutinesPresenter<DetailView>(), PaginatedDetailPresenter {

    /**
     * Last detail fetched by any load path. It is null until the first fetch finishes, and it is
     * not cleared when a later fetch fails, so it can still hold the earlier property after an
     * error.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null

    fun onCreate() {
        view?.showLoading()
    }

    /**
     * Fetches only when nothing is loaded yet; otherwise it re-tracks the held property and avoids
     * a second request. trackFavoriteViewed fires in both cases.
     */
    fun onViewShown(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        tracker.trackFavoriteViewed()
        val property = propertyLoaded
        if (property == null)
            getDetail(propertyKeyPresentationModel)
        else
            tracker.trackGetFavorite(property)
    }

    /**
     * Unlike onViewShown, this always refetches, so the given key replaces whatever propertyLoaded
     * held.
     */
    fun onViewUpdated(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        tracker.trackFavoriteViewed()
        getDetail(propertyKeyPresentationModel)
    }

    private fun getDetail(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        // The position lookup needs the fetched property's key, so the two calls must run in this
        // order. propertyLoaded is set only after both succeed; a failure in either leaves the
        // earlier property in place and skips tracking and the view update.
        launch {
            val favoriteDetail = getFavoriteUseCase.getFavoriteDetail(propertyKeyViewDomainMapper.map(propertyKeyPresentationModel))
            val propertyListPosition = getFavoriteDetailListPositionUseCase.getFavoriteDetailListPosition(favoriteDetail.propertyKey)
            propertyLoaded = favoriteDetail
            tracker.trackGetFavorite(favoriteDetail)
            view?.updateDetailData(
                propertyDetailDomainViewMapper.map(
                    property = favoriteDetail.copy(propertyListPositionDomainModel = propertyListPosition),
                    localeId = getLanguageUseCase.load().localeId,
                    contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                )
            )
        }
    }

    /**
     * No key is passed, so which favorite counts as previous is decided inside the use case. The
     * flow is otherwise the same as getDetail, but it tracks a fresh view and the
     * previous-specific event.
     */
    override fun getPreviousDetail() {
        launch {
            val previousFavorite = getPreviousFavoriteUseCase.getPreviousFavorite()
            val propertyListPosition = getFavoriteDetailListPositionUseCase.getFavoriteDetailListPosition(previousFavorite.propertyKey)
            tracker.trackFavoriteViewed()
            propertyLoaded = previousFavorite
            tracker.trackPreviousFavorite(previousFavorite)
            view?.updateDetailData(
                propertyDetailDomainViewMapper.map(
                    property = previousFavorite.copy(propertyListPositionDomainModel = propertyListPosition),
                    localeId = getLanguageUseCase.load().localeId,
                    contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                )
            )
        }
    }

    /**
     * Same sequence as getPreviousDetail, using the next-favorite use case and the next-specific
     * tracking event.
     */
    override fun getNextDetail() {
        launch {
            val nextFavorite = getNextFavoriteUseCase.getNextFavorite()
            val favoritePropertyListPosition = getFavoriteDetailListPositionUseCase.getFavoriteDetailListPosition(nextFavorite.propertyKey)
            tracker.trackFavoriteViewed()
            propertyLoaded = nextFavorite
            tracker.trackNextFavorite(nextFavorite)
            view?.updateDetailData(
                propertyDetailDomainViewMapper.map(
                    property = nextFavorite.copy(propertyListPositionDomainModel = favoritePropertyListPosition),
                    localeId = getLanguageUseCase.load().localeId,
                    contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                )
            )
        }
    }

    override fun onUnhandledThrowable(throwable: Throwable) {
        // Only the wrapped cause is inspected. An ErrorPropertyNotFoundThrowable thrown directly,
        // not as a cause, shows the generic detail error.
        if (throwable.cause is ErrorPropertyNotFoundThrowable)
            view?.showNotFoundError()
        else
            view?.showDetailError()
    }

    fun onMenuShown(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        launch {
            // Position comes from the key passed in, not from propertyLoaded, so the menu can show
            // it before any detail has loaded.
            val propertyListPosition = getFavoriteDetailListPositionUseCase.getFavoriteDetailListPosition(propertyKeyViewDomainMapper.map(propertyKeyPresentationModel))

            view?.showPropertyListPosition(
                propertyListPosition.currentIndex,
                propertyListPosition.totalRows
            )
        }
    }

    fun onNotFoundPressed() {
        favoritePropertyDetailNavigator.goToPropertiesList()
    }

    fun showSelectedTypologyDetail(propertyId: String) {

        // The typology inherits the loaded property's offer type. For example, a loaded key with a
        // rent offer type and typology "42" yields the key ("42", rent). With nothing loaded, the
        // type falls back to Undefined.
        val offerType = propertyLoaded?.propertyKey?.offerType ?: OfferType.Undefined

        val propertyKey = PropertyKeyPresentationModel(
            id = propertyId,
            offerType = offerType
        )

        tracker.trackPromotionTypologyClick()

        favoritePropertyDetailNavigator.goToSingleDetail(propertyKey)
    }

    fun showSelectedTypologyDescriptionPlan(
        url: String,
        contactBar: ContactBarPresentationModel
    ) {
        tracker.trackTypologyDescriptionPlanClick()
        // Opens the gallery with the plan url as its only photo at index 0. The contact arguments
        // use NO_PHOTO_STANDARD, unlike the STANDARD data used when loading details.
        mediaNavigator.goToGallery(
            arguments = contactViewArgumentsMapper.map(
                contactBarPresentationModel = contactBar,
                informationType = InformationType.NO_PHOTO_STANDARD),
            initialPhoto = 0,
            photos = listOf(url),
            openWithElevation = true
        )
    }
}
