package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.notification.mushroom.MushroomTrackerWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [MushroomTrackerWrapper].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object MushroomTrackerWrapperDefinition : Function2<Scope, ParametersHolder, MushroomTrackerWrapper> {

    /**
     * It has no dependencies. The single keeps one wrapper for the whole Koin application, built
     * when first requested.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): MushroomTrackerWrapper = MushroomTrackerWrapper()
}
