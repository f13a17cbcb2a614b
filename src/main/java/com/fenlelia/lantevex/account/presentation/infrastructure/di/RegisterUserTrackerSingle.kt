/*
 * Creates a RegisterUserTracker wired to the TaggingPlanTracker and AttributeTracker resolved from
 * the Koin scope.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.presentation.tracker.RegisterUserTracker
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class RegisterUserTrackerSingle : Function2<Scope, ParametersHolder, Any> {
    /**
     * Lookups run in constructor order; if either type has no definition, Koin throws and no
     * tracker is returned.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = RegisterUserTracker(scope.get<TaggingPlanTracker>(), scope.get<AttributeTracker>())
}
