/*
 * Creates a FavoritesSharedListTracker from the scope's TaggingPlanTracker and
 * ReferrerDataBuilder, the latter coming from a separate deeplink package.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.sharedfavoritesui.list.tracker.FavoritesSharedListTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesSharedListTrackerDefinition : (Scope, ParametersHolder) -> FavoritesSharedListTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesSharedListTracker {
        // Without the explicit val types, scope.get() could not infer which definition to look up.
        val trackerWrapper: TaggingPlanTracker = scope.get()
        val referrerDataBuilder: ReferrerDataBuilder = scope.get()
        return FavoritesSharedListTracker(
            tracker = trackerWrapper,
            referrerDataBuilder = referrerDataBuilder
        )
    }
}
