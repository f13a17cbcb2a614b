/*
 * Builds a FavoritesCreateListTracker from the TaggingPlanTracker held in the Koin scope; the
 * class has the function shape of a Koin definition.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesCreateListTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesCreateListTrackerDefinition : (Scope, ParametersHolder) -> FavoritesCreateListTracker {
    /**
     * Resolution throws if no TaggingPlanTracker is declared in a loaded module.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesCreateListTracker = FavoritesCreateListTracker(
        tracker = scope.get<TaggingPlanTracker>()
    )
}
