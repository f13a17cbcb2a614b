/*
 * Builds an IconFavoriteTracker from the TaggingPlanTracker and the
 * FavoriteIconEventTrackingMapper in the Koin scope, ignoring the parameters.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorites.ui.icon.view.model.mapper.FavoriteIconEventTrackingMapper
import com.zalsafen.lantevex.favorites.ui.icon.view.tracker.IconFavoriteTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IconFavoriteTrackerFactory : Function2<Scope, ParametersHolder, IconFavoriteTracker> {


    override fun invoke(scope: Scope, params: ParametersHolder): IconFavoriteTracker {

        // The arguments are positional: the tracker first, then the mapper, following the
        // IconFavoriteTracker constructor.
        return IconFavoriteTracker(
            scope.get<TaggingPlanTracker>(),
            scope.get<FavoriteIconEventTrackingMapper>()
        )
    }
}
