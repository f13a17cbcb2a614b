/*
 * Builds a FavoritesEditListTracker whenever Koin asks for one, resolving the TaggingPlanTracker
 * from the requesting scope and passing it as the tracker's sole constructor argument.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesEditListTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesEditListTrackerFactory : Function2<Scope, ParametersHolder, FavoritesEditListTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesEditListTracker =
        FavoritesEditListTracker(scope.get<TaggingPlanTracker>())
}
