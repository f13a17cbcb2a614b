/*
 * Creates an AccountTracker wired to the TaggingPlanTracker and AttributeTracker that the given
 * Koin scope resolves.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class AccountTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Lookups run left to right before construction, so a missing definition for either type makes
     * Koin throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AccountTracker(scope.get<TaggingPlanTracker>(), scope.get<AttributeTracker>())
}
