/*
 * Builds the favorites list screen tracker from two dependencies, TaggingPlanTracker and
 * IconShareTracker, both resolved from the Koin scope on each call.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListScreenTracker
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesListScreenTrackerDefinition : (Scope, ParametersHolder) -> FavoritesListScreenTracker {
    /**
     * Both are passed by name, so reordering these arguments changes nothing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesListScreenTracker = FavoritesListScreenTracker(
        tracker = scope.get<TaggingPlanTracker>(),
        iconShareTracker = scope.get<IconShareTracker>()
    )
}
