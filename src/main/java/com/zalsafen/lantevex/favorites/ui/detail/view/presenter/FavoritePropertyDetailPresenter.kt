/*
 * Loads the current, previous or next favourite through Rx use cases. It maps the domain model
 * into a view model using the app's language and the user's contact data, then pushes it to the
 * bound DetailView. Failures go to one of three error screens. propertyLoaded holds the last
 * loaded model, which is shared by loading, re-tracking on later starts and typology navigation.
 * The view is reached only with safe calls, so results arriving with no bound view are dropped.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view.presenter

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListPositionUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetNextFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetPreviousFavoriteUseCase
import com.zalsafen.lantevex.favorites.ui.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigator
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class FavoritePropertyDetailPresenter(
    private val getFavoriteUseCase: GetFavoriteUseCase,
    private val getNextFavoriteUseCase: GetNextFavoriteUseCase,
    private val getPreviousFavoriteUseCase: GetPreviousFavoriteUseCase,
    private val getFavoritesListPositionUseCase: GetFavoritesListPositionUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: DetailFavoriteTracker,
    private val favoritePropertyDetailNavigator: FavoritePropertyDetailNavigator,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseRxPresenter<DetailView>() {

    /**
     * Null until the first item arrives. It is set inside flatMap before mapping, so it holds the
     * new item even if mapping then fails.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null

    /**
     * The first start loads the item. Later starts only re-track the cached item without
     * reloading, while the viewed event fires on every start.
     */
    fun onViewShown() {
        tracker.trackFavoriteViewed()
        propertyLoaded.let {
            if (it == null) {
                getDetail()
            } else {
                tracker.trackGetFavorite(it)
            }
        }
    }

    private fun getDetail() {
        execute(
            useCase = getFavoriteUseCase.getFavoriteRx()
                .flatMap {
                    propertyLoaded = it
                    tracker.trackGetFavorite(it)
                    mapToView(it)
                },
            onComplete = { propertyViewModel ->
                view?.updateDetailData(propertyViewModel)
            },
            onError = { throwable: Throwable ->
                showGetPropertyError(throwable)
            }
        )
    }

    fun getPreviousDetail() {
        execute(
            useCase = getPreviousFavoriteUseCase.getPreviousFavoriteRx()
                .flatMap {
                    // Paging does not pass through onViewShown, so the viewed event is tracked
                    // here for each page.
                    tracker.trackFavoriteViewed()
                    propertyLoaded = it
                    tracker.trackPreviousFavorite(it)
                    mapToView(it)
                },
            onComplete = { propertyViewModel ->
                view?.updateDetailData(propertyViewModel)
            },
            onError = { throwable: Throwable ->
                showGetPropertyError(throwable)
            }
        )
    }

    fun getNextDetail() {
        execute(
            useCase = getNextFavoriteUseCase.getNextFavoriteRx()
                .flatMap {
                    tracker.trackFavoriteViewed()
                    propertyLoaded = it
                    tracker.trackNextFavorite(it)
                    mapToView(it)
                },
            onComplete = { propertyViewModel ->
                view?.updateDetailData(propertyViewModel)
            },
            onError = { throwable: Throwable ->
                showGetPropertyError(throwable)
            }
        )
    }

    // The detail's view model is written in the app's language, with the contact data of whoever uses it
    private fun mapToView(propertyDetailDomainModel: PropertyDetailDomainModel): Single<PropertyDetailViewModel> =
        rxSingle {
            propertyDetailDomainViewMapper.map(
                propertyDetailDomainModel = propertyDetailDomainModel,
                locale = getLanguageUseCase.load().localeId,
                contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
            )
        }

    /**
     * A network failure shows the internet error and a missing property shows the not-found
     * screen. Anything else, including mapping failures, shows the generic detail error.
     */
    private fun showGetPropertyError(throwable: Throwable) {
        when (throwable) {
            is ApiError.ErrorNetworkConnectionThrowable -> {
                view?.showInternetError()
            }

            is ErrorPropertyNotFoundThrowable -> {
                view?.showNotFoundError()
            }

            else -> {
                view?.showDetailError()
            }
        }
    }

    /**
     * Runs synchronously rather than through execute, so the position is shown as soon as the menu
     * is.
     */
    fun onMenuShown() {
        val favoritesListPosition = getFavoritesListPositionUseCase.getFavoritesListPosition()
        view?.showPropertyListPosition(favoritesListPosition.currentIndex, favoritesListPosition.totalRows)
    }

    fun onNotFoundPressed() {
        favoritePropertyDetailNavigator.goToPropertiesList()
    }

    /**
     * The offer type comes from the loaded favourite, and is Undefined if nothing has loaded yet.
     * propertyId is the clicked typology's id, not the loaded property's.
     */
    fun showSelectedTypologyDetail(propertyId: String) {
        val offerType = propertyLoaded
            ?.propertyKey
            ?.offerType
            ?: OfferType.Undefined

        val propertyKeyViewModel = PropertyKeyPresentationModel(
            propertyId = propertyId,
            offerType = offerType
        )

        tracker.trackPromotionTypologyClick()
        favoritePropertyDetailNavigator.goToSingleDetail(propertyKeyViewModel)
    }
}
