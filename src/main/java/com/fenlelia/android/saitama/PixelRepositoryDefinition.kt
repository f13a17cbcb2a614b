package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.PixelRepository
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.PixelRepositoryHttp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [PixelRepository].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object PixelRepositoryDefinition : Function2<Scope, ParametersHolder, PixelRepository> {

    /**
     * The client type is inferred from PixelRepositoryHttp's parameter; Koin throws when resolving
     * it if no matching definition exists.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PixelRepository = PixelRepositoryHttp(
        client = scope.get()
    )
}
