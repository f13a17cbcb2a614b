/*
 * Creates an AcceptRegistrationConsentsTracker whose two collaborators come from the Koin scope
 * each time the function is invoked.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.presentation.tracker.AcceptRegistrationConsentsTracker
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class AcceptRegistrationConsentsTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Both lookups run before the constructor; if either TaggingPlanTracker or AttributeTracker
     * has no definition, Koin throws and no tracker is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AcceptRegistrationConsentsTracker(scope.get<TaggingPlanTracker>(), scope.get<AttributeTracker>())
}
