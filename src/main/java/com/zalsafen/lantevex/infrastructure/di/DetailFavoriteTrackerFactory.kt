/*
 * Builds a DetailFavoriteTracker by resolving three tracking mappers and two trackers from the
 * Koin scope and passing them to its constructor. The params holder is accepted only to fit the
 * Function2 factory shape and is never read, so the tracker depends only on what the scope holds.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorites.ui.detail.view.tracker.DetailFavoriteTracker
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailFavoriteTrackerFactory : Function2<Scope, ParametersHolder, DetailFavoriteTracker> {


    override fun invoke(scope: Scope, params: ParametersHolder): DetailFavoriteTracker {

        // Each scope.get() resolves by the declared type of its local, which is why every value
        // carries an explicit type.
        val detailDomainTrackerMapper: PropertyDetailDomainTrackerMapper = scope.get()
        val domainPropertyDetailTrackingMapper: PropertyDetailDomainTrackingMapper = scope.get()
        val merchanPropertyDetailDomainTrackingMapper: MerchanPropertyDetailTrackingMapper =
            scope.get()
        val taggingPlanTracker: TaggingPlanTracker = scope.get()
        val lantevexTracker: LantevexTracker = scope.get()

        // The arguments are positional, so their order must follow the DetailFavoriteTracker
        // constructor.
        return DetailFavoriteTracker(
            detailDomainTrackerMapper,
            domainPropertyDetailTrackingMapper,
            merchanPropertyDetailDomainTrackingMapper,
            taggingPlanTracker,
            lantevexTracker
        )
    }
}
