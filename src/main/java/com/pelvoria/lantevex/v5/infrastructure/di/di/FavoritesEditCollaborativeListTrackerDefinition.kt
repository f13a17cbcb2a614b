/*
 * Builds a FavoritesEditCollaborativeListTracker around the TaggingPlanTracker from the Koin
 * scope, as a callable with the (Scope, ParametersHolder) signature that Koin definitions use.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesEditCollaborativeListTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesEditCollaborativeListTrackerDefinition : (Scope, ParametersHolder) -> FavoritesEditCollaborativeListTracker {
    /**
     * Each call constructs a new tracker; only its TaggingPlanTracker comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesEditCollaborativeListTracker = FavoritesEditCollaborativeListTracker(
        tracker = scope.get<TaggingPlanTracker>()
    )
}
