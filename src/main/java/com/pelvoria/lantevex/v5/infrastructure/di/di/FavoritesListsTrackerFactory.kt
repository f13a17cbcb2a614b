/*
 * Builds a FavoritesListsTracker on each Koin request, resolving the TaggingPlanTracker from the
 * requesting scope and passing it as the only constructor argument.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListsTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesListsTrackerFactory : Function2<Scope, ParametersHolder, FavoritesListsTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesListsTracker =
        FavoritesListsTracker(scope.get<TaggingPlanTracker>())
}
