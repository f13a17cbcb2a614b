/*
 * Assembles a FavoritesListTracker from the scope's TaggingPlanTracker and
 * FavoritesListImpressionMerchansMapper, resolving both on every invoke call.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.mapper.FavoritesListImpressionMerchansMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesListTrackerDefinition : (Scope, ParametersHolder) -> FavoritesListTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesListTracker {
        // The declared type on each val is what tells the reified scope.get() which definition to
        // fetch.
        val impressionTracker: TaggingPlanTracker = scope.get()
        val impressionMerchansMapper: FavoritesListImpressionMerchansMapper = scope.get()
        // Arguments are positional, so they must follow the constructor's parameter order.
        return FavoritesListTracker(
            impressionTracker, impressionMerchansMapper
        )
    }
}
