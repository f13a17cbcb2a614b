/*
 * Creates a SingleEntryTracker backed by the TaggingPlanTracker resolved from the Koin scope.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.presentation.tracker.SingleEntryTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class SingleEntryTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * If the scope has no TaggingPlanTracker definition, Koin throws and no tracker is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = SingleEntryTracker(scope.get<TaggingPlanTracker>())
}
