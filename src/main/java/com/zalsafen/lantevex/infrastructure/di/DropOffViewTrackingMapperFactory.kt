/*
 * Koin factory for the drop-off view tracking mapper. Its two constructor arguments are resolved
 * from the scope by type, and any passed parameters are ignored.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.pta.insert.view.tracker.mapper.DropOffViewTrackingMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DropOffViewTrackingMapperFactory : Function2<Scope, ParametersHolder, DropOffViewTrackingMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DropOffViewTrackingMapper {
        return DropOffViewTrackingMapper(
            scope.get(),
            scope.get()
        )
    }
}
