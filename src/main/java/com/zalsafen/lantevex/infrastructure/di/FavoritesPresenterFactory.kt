/*
 * Builds a FavoritesPresenter from the Koin scope plus an Activity that the caller passes at
 * parameter position 0. The presenter never receives the Activity. It is wrapped in
 * ActivityParameters and used only to resolve the FavoritesNavigator. The use cases, tracker,
 * mappers, string provider and map feature come straight from the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity

import com.zalsafen.lantevex.abtestingbase.feature.ShowFavoriteMapFeature
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.SetCurrentFavoriteIndexUseCase
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesDomainViewMapper
import com.zalsafen.lantevex.favorites.ui.list.view.presenter.FavoritesPresenter
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesTracker
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigator
import com.zalsafen.lantevex.property.ui.tracker.IconShareTracker
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesPresenterFactory : Function2<Scope, ParametersHolder, FavoritesPresenter> {


    override fun invoke(scope: Scope, params: ParametersHolder): FavoritesPresenter {

        // Index 0 must hold an Activity, not just a Context. elementAt throws when the value is
        // missing or has another type.
        val context: Activity = params.elementAt(0, Activity::class)
        val getFavoritesUseCase: GetFavoritesUseCase = scope.get()
        val setCurrentFavoriteIndexUseCase: SetCurrentFavoriteIndexUseCase = scope.get()
        val favoritesTracker: FavoritesTracker = scope.get()
        val isUserLoggedUseCase: IsUserLoggedUseCase = scope.get()
        val favoritesDomainViewMapper: FavoritesDomainViewMapper = scope.get()
        val iconShareTracker: IconShareTracker = scope.get()
        val parameters = ActivityParameters(context)
        // ActivityParameters is itself a function that returns a ParametersHolder, so it is passed
        // directly as the parameters argument. The detail presenter factory passes its holder
        // through a lambda instead.
        val navigator: FavoritesNavigator = scope.get(parameters = parameters)
        val stringProvider: StringProvider = scope.get()
        val showFavoriteMapFeature: ShowFavoriteMapFeature = scope.get()

        return FavoritesPresenter(
            getFavoritesUseCase,
            setCurrentFavoriteIndexUseCase,
            favoritesTracker,
            isUserLoggedUseCase,
            favoritesDomainViewMapper,
            iconShareTracker,
            navigator,
            stringProvider,
            showFavoriteMapFeature
        )
    }
}
