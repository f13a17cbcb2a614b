/*
 * Presenter for a shared-favorite property detail screen that loads one shared favorite, pages to
 * its previous or next neighbour, and maps each result into the view together with its place in
 * the shared list. Every load runs in a launched coroutine: it fetches the detail, asks for its
 * list position by the detail's own key, caches the detail, records tracking, then pushes the
 * mapped model. The cached detail is shared state, read by onViewShown to skip reloading and by
 * showSelectedTypologyDetail to pick an offer type. Failures end in onUnhandledThrowable, which
 * picks a not-found or a generic error view.
 */
package com.zalsafen.lantevex.sharedfavoritesui.detail.viewmodel

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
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
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoriteSharedDetailListPositionUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetNextSharedFavoriteUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetPreviousSharedFavoriteUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetSharedFavoriteUseCase

class PaginatedSharedFavoriteDetailPresenter(
    private val getSharedFavoriteUseCase: GetSharedFavoriteUseCase,
    private val getNextSharedFavoriteUseCase: GetNextSharedFavoriteUseCase,
    private val getFavoriteSharedDetailListPositionUseCase: GetFavoriteSharedDetailListPositionUseCase,
    private val getPreviousSharedFavoriteUseCase: GetPreviousSharedFavoriteUseCase,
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
     * Last detail loaded by any of the three load paths; null until one completes, and left as it
     * was when a load throws before assignment.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null

    fun onCreate() {
        view?.showLoading()
    }

    /**
     * Viewing is tracked on every show, but the network load runs only when nothing is cached yet;
     * with a cached detail only trackGetFavorite is repeated, so the passed key is ignored.
     */
    fun onViewShown(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        tracker.trackFavoriteViewed()
        propertyLoaded?.let {
            tracker.trackGetFavorite(it)
        } ?: getDetail(propertyKeyPresentationModel)
    }

    /**
     * Unlike onViewShown, this always reloads.
     */
    fun onViewUpdated(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        tracker.trackFavoriteViewed()
        getDetail(propertyKeyPresentationModel)
    }

    /**
     * The position lookup uses the key returned inside the fetched detail, not the key mapped from
     * the caller, so the index shown always matches the detail actually received.
     */
    private fun getDetail(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        launch {
            val propertyKeyDomainModel =
                propertyKeyViewDomainMapper.map(propertyKeyPresentationModel)
            val propertyDetailDomainModel = getSharedFavoriteUseCase
                .getFavoriteDetail(propertyKeyDomainModel)
            val positionPropertyListDomainModel = getFavoriteSharedDetailListPositionUseCase
                .getFavoriteDetailListPosition(propertyDetailDomainModel.propertyKey)

            // Assigned only after both fetches return, so a failing fetch never replaces the
            // cached detail with a partial result.
            propertyLoaded = propertyDetailDomainModel
            tracker.trackGetFavorite(propertyDetailDomainModel)

            // The detail is copied with its list position before mapping; locale and standard
            // contact info are read fresh on each update rather than cached.
            view?.apply {
                updateDetailData(
                    propertyDetailDomainViewMapper.map(
                        propertyDetailDomainModel.copy(
                            listPosition = positionPropertyListDomainModel
                        ),
                        locale = getLanguageUseCase.load().localeId,
                        contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                    )
                )
            }
        }
    }

    /**
     * Takes no key: the use case decides which favorite is previous, and this presenter only maps
     * and shows whatever it returns.
     */
    override fun getPreviousDetail() {
        launch {
            val propertyDetailDomainModel =
                getPreviousSharedFavoriteUseCase.getPreviousSharedFavorite()
            val positionPropertyListDomainModel =
                getFavoriteSharedDetailListPositionUseCase.getFavoriteDetailListPosition(
                    propertyDetailDomainModel.propertyKey
                )

            // Unlike getDetail, viewing is tracked here only after both fetches succeed, so a
            // failed page turn records nothing.
            tracker.trackFavoriteViewed()
            // Updating the cache matters for later typology taps, which take their offer type from
            // this detail.
            propertyLoaded = propertyDetailDomainModel
            tracker.trackPreviousFavorite(propertyDetailDomainModel)

            view?.apply {
                updateDetailData(
                    propertyDetailDomainViewMapper.map(
                        propertyDetailDomainModel.copy(
                            listPosition = positionPropertyListDomainModel
                        ),
                        locale = getLanguageUseCase.load().localeId,
                        contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                    )
                )
            }
        }
    }

    /**
     * Same sequence as getPreviousDetail, with the next favorite and trackNextFavorite instead.
     */
    override fun getNextDetail() {
        launch {
            val propertyDetailDomainModel =
                getNextSharedFavoriteUseCase.getNextSharedFavorite()
            val positionPropertyListDomainModel =
                getFavoriteSharedDetailListPositionUseCase.getFavoriteDetailListPosition(
                    propertyDetailDomainModel.propertyKey
                )

            tracker.trackFavoriteViewed()
            propertyLoaded = propertyDetailDomainModel
            tracker.trackNextFavorite(propertyDetailDomainModel)

            view?.apply {
                updateDetailData(
                    propertyDetailDomainViewMapper.map(
                        propertyDetailDomainModel.copy(
                            listPosition = positionPropertyListDomainModel
                        ),
                        locale = getLanguageUseCase.load().localeId,
                        contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                    )
                )
            }
        }
    }

    override fun onUnhandledThrowable(throwable: Throwable) {
        // Only the cause is inspected: a wrapped ErrorPropertyNotFoundThrowable shows not-found,
        // while the same throwable raised unwrapped, or any other failure, shows the generic
        // detail error.
        if (throwable.cause is ErrorPropertyNotFoundThrowable) {
            view?.showNotFoundError()
        } else {
            view?.showDetailError()
        }
    }

    /**
     * Reads the position for the key passed in, not for propertyLoaded, so the menu can show an
     * index before or without a full detail load.
     */
    fun onMenuShown(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        launch {
            val propertyKeyDomainModel =
                propertyKeyViewDomainMapper.map(propertyKeyPresentationModel)
            val positionPropertyListDomainModel = getFavoriteSharedDetailListPositionUseCase
                .getFavoriteDetailListPosition(propertyKeyDomainModel)

            // Shows the position as currentIndex against totalRows, both taken from the position
            // model as returned.
            view?.showPropertyListPosition(
                positionPropertyListDomainModel.currentIndex,
                positionPropertyListDomainModel.totalRows
            )
        }
    }

    fun onNotFoundPressed() {
        favoritePropertyDetailNavigator.goToPropertiesList()
    }

    /**
     * Builds a detail key for a typology by pairing the given id with the loaded property's offer
     * type; for example, before any detail has loaded, id "42" becomes a key with
     * OfferType.Undefined.
     */
    fun showSelectedTypologyDetail(propertyId: String) {
        val offerType = propertyLoaded?.propertyKey?.offerType ?: OfferType.Undefined
        val typologyKey = PropertyKeyPresentationModel(propertyId, offerType)
        tracker.trackPromotionTypologyClick()
        favoritePropertyDetailNavigator.goToSingleDetail(typologyKey)
    }

    fun showSelectedTypologyDescriptionPlan(
        url: String,
        contactBar: ContactBarPresentationModel
    ) {
        tracker.trackTypologyDescriptionPlanClick()
        // Opens the gallery with the single plan url at index 0; contact data is mapped with
        // NO_PHOTO_STANDARD here, whereas detail updates use STANDARD.
        mediaNavigator.goToGallery(
            contactViewArgumentsMapper.map(contactBar, InformationType.NO_PHOTO_STANDARD),
            0,
            listOf(url),
            true
        )
    }
}
