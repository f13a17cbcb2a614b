package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.product.GoogleAdManagerRequestFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [GoogleAdManagerRequestFactory].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object GoogleAdManagerRequestFactoryDefinition : Function2<Scope, ParametersHolder, GoogleAdManagerRequestFactory> {

    /**
     * Takes no dependencies and ignores parameters; as a single, one factory is shared by every
     * consumer.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GoogleAdManagerRequestFactory = GoogleAdManagerRequestFactory()
}
