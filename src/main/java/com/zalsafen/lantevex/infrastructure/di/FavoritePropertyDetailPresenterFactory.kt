/*
 * Builds a FavoritePropertyDetailPresenter from the Koin scope plus a Context that the caller
 * passes at parameter position 0. The presenter never receives the Context. It is wrapped in
 * FavoriteDetailContextParameters and forwarded only to the FavoritePropertyDetailNavigator
 * lookup, so only the navigator gets caller-specific data. The use cases, mapper and tracker come
 * straight from the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context

import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListPositionUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetNextFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetPreviousFavoriteUseCase
import com.zalsafen.lantevex.favorites.ui.detail.view.presenter.FavoritePropertyDetailPresenter
import com.zalsafen.lantevex.favorites.ui.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigator
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritePropertyDetailPresenterFactory :
    Function2<Scope, ParametersHolder, FavoritePropertyDetailPresenter> {


    override fun invoke(scope: Scope, params: ParametersHolder): FavoritePropertyDetailPresenter {

        // elementAt throws if index 0 is missing or does not hold a Context, so callers must
        // request the presenter with parametersOf(context).
        val context: Context = params.elementAt(0, Context::class)
        val getFavoriteUseCase: GetFavoriteUseCase = scope.get()
        val getNextFavoriteUseCase: GetNextFavoriteUseCase = scope.get()
        val getPreviousFavoriteUseCase: GetPreviousFavoriteUseCase = scope.get()
        val getFavoritesListPositionUseCase: GetFavoritesListPositionUseCase = scope.get()
        val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper = scope.get()
        val detailFavoriteTracker: DetailFavoriteTracker = scope.get()
        val parameters = FavoriteDetailContextParameters(context)
        // The lambda defers building the holder until Koin asks for the navigator's parameters.
        val navigator: FavoritePropertyDetailNavigator = scope.get(parameters = { parameters.invoke() })


        // The last two arguments have no typed local, so scope.get() infers their types from the
        // presenter constructor's parameters.
        return FavoritePropertyDetailPresenter(
            getFavoriteUseCase,
            getNextFavoriteUseCase,
            getPreviousFavoriteUseCase,
            getFavoritesListPositionUseCase,
            propertyDetailDomainViewMapper,
            detailFavoriteTracker,
            navigator,
            scope.get(),
            scope.get()
        )
    }
}
