/*
 * Creates an EmailValidationTracker backed by the TaggingPlanTracker resolved from the Koin scope.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.presentation.tracker.EmailValidationTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class EmailValidationTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The scope must define TaggingPlanTracker; otherwise Koin throws and nothing is returned.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = EmailValidationTracker(scope.get<TaggingPlanTracker>())
}
