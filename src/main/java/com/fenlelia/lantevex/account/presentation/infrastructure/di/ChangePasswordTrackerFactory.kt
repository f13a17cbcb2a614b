/*
 * Creates a ChangePasswordTracker backed by the TaggingPlanTracker resolved from the Koin scope.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.presentation.tracker.ChangePasswordTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ChangePasswordTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The scope must already define TaggingPlanTracker, or Koin throws before the tracker exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ChangePasswordTracker(scope.get<TaggingPlanTracker>())
}
