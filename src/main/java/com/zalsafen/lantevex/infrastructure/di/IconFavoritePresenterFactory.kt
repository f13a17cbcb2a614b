/*
 * Supplies the IconFavoritePresenter binding with an IconFavoriteInstalledPresenter built from
 * scope dependencies plus a Context that the caller passes at parameter position 0. The Context is
 * only forwarded, through IconFavoriteContextParameters, to the AuthNavigator lookup. The login
 * check, the add and remove use cases, the tracker and the two mappers come straight from the
 * scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context

import com.zalsafen.lantevex.favorite.domain.usecase.AddFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.RemoveFavoriteUseCase
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.ui.icon.view.model.mapper.IconFavoriteViewNewFavoriteKeyDomainMapper
import com.zalsafen.lantevex.favorites.ui.icon.view.presenter.IconFavoriteInstalledPresenter
import com.zalsafen.lantevex.favorites.ui.icon.view.tracker.IconFavoriteTracker
import com.zalsafen.lantevex.navigation.account.AuthNavigator
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IconFavoritePresenterFactory : Function2<Scope, ParametersHolder, IconFavoritePresenter> {


    override fun invoke(scope: Scope, params: ParametersHolder): IconFavoritePresenter {

        // elementAt throws if index 0 is missing or does not hold a Context, so this presenter can
        // only be requested with parametersOf(context).
        val context: Context = params.elementAt(0, Context::class)
        val isUserLoggedUseCase: IsUserLoggedUseCase = scope.get()
        val addFavoriteUseCase: AddFavoriteUseCase = scope.get()
        val removeFavoriteUseCase: RemoveFavoriteUseCase = scope.get()
        val favoriteTracker: IconFavoriteTracker = scope.get()
        val parameters = IconFavoriteContextParameters(context)
        // The AuthNavigator is resolved with the caller's Context, unlike the other dependencies,
        // which take no parameters.
        val navigator: AuthNavigator = scope.get(parameters = parameters)
        val iconFavoriteViewDomainMapper: IconFavoriteViewNewFavoriteKeyDomainMapper = scope.get()
        val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper = scope.get()



        // The declared return type is the IconFavoritePresenter abstraction, so callers receive
        // this implementation without naming it.
        return IconFavoriteInstalledPresenter(
            isUserLoggedUseCase,
            addFavoriteUseCase,
            removeFavoriteUseCase,
            favoriteTracker,
            navigator,
            iconFavoriteViewDomainMapper,
            propertyKeyViewDomainMapper
        )
    }
}
