/*
 * Fetches a favorite property's detail through use cases, maps it to a view model and pushes it to
 * DetailView, while recording analytics through DetailFavoriteTracker. The last successfully
 * loaded domain model is cached, so showing the view again only re-sends tracking instead of
 * fetching again. Previous and next navigation replace that cache. Any failure becomes one of
 * three view error states, and the menu shows the current position in the favorites list.
 */
package com.zalsafen.lantevex.favorites.detail.view.presenter

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListPositionUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetNextFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetPreviousFavoriteUseCase
import com.zalsafen.lantevex.favorites.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper

class FavoritePropertyDetailPresenter(
    private val getFavoriteUseCase: GetFavoriteUseCase,
    private val getNextFavoriteUseCase: GetNextFavoriteUseCase,
    private val getPreviousFavoriteUseCase: GetPreviousFavoriteUseCase,
    private val getFavoritesListPositionUseCase: GetFavoritesListPositionUseCase,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val tracker: DetailFavoriteTracker
) : BaseRxPresenter<DetailView>() {

    /**
     * Null until the first load succeeds, so onViewShown fetches only while it is null. Each
     * successful load overwrites it, including previous and next loads.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null

    fun onViewShown() {
        tracker.trackFavoriteViewed()
        // trackGetFavorite returns a non-null Unit, so getDetail runs only when nothing is cached.
        propertyLoaded?.let {
            tracker.trackGetFavorite(it)
        } ?: getDetail()
    }

    private fun getDetail() {
        val single = getFavoriteUseCase.getFavorite()
            .map {
                propertyLoaded = it
                tracker.trackGetFavorite(it)
                propertyDetailDomainViewMapper.map(it)
            }

        execute(
            single,
            {
                view?.updateDetailData(it)
            },
            {
                showGetPropertyError(it)
            })
    }

    fun getPreviousDetail() {
        val single = getPreviousFavoriteUseCase.getPreviousFavorite()
            .map {
                // Unlike in onViewShown, the screen-viewed event here fires only after the
                // previous favorite loads successfully.
                tracker.trackFavoriteViewed()
                propertyLoaded = it
                tracker.trackPreviousFavorite(it)
                propertyDetailDomainViewMapper.map(it)
            }

        execute(
            single,
            {
                view?.updateDetailData(it)
            },
            {
                showGetPropertyError(it)
            })
    }

    fun getNextDetail() {
        val single = getNextFavoriteUseCase.getNextFavorite()
            .map {
                tracker.trackFavoriteViewed()
                propertyLoaded = it
                tracker.trackNextFavorite(it)
                propertyDetailDomainViewMapper.map(it)
            }

        execute(
            single,
            {
                view?.updateDetailData(it)
            },
            {
                showGetPropertyError(it)
            })
    }

    private fun showGetPropertyError(e: Throwable) {
        // Network-connection failures and not-found failures each get a dedicated view. Any other
        // throwable falls back to the generic detail error.
        when (e) {
            is ApiError.ErrorNetworkConnectionThrowable -> view?.showInternetError()
            is ErrorPropertyNotFoundThrowable -> view?.showNotFoundError()
            else -> view?.showDetailError()
        }
    }

    fun onMenuShown() {
        // Read synchronously, and currentIndex and totalRows are passed to the view unchanged.
        val position = getFavoritesListPositionUseCase.getFavoritesListPosition()
        view?.showPropertyListPosition(position.currentIndex, position.totalRows)
    }

    fun onNotFoundPressed() {
        // Sends the user back to the list when the not-found state is dismissed.
        view?.goToPropertiesList()
    }
}
