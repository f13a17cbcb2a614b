/*
 * Creates a LinkAccountsTracker whose two collaborators come from the Koin scope each time the
 * function is invoked.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.presentation.tracker.LinkAccountsTracker
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class LinkAccountsTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * If either TaggingPlanTracker or AttributeTracker lacks a definition, Koin throws during
     * lookup and the constructor never runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = LinkAccountsTracker(scope.get<TaggingPlanTracker>(), scope.get<AttributeTracker>())
}
