/*
 * Creates an UpdateUserProfileTracker backed by the TaggingPlanTracker resolved from the Koin
 * scope.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.presentation.tracker.UpdateUserProfileTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class UpdateUserProfileTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The scope must already define TaggingPlanTracker; otherwise Koin throws before the tracker
     * exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = UpdateUserProfileTracker(scope.get<TaggingPlanTracker>())
}
