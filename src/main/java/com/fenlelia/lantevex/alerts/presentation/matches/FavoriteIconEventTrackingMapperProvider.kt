/*
 * Acts as a function object that looks up a FavoriteIconEventTrackingMapper in the Koin scope of
 * the given component, using the optional qualifier and parameters. The lookup happens on each
 * invocation, not at construction.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FavoriteIconEventTrackingMapperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FavoriteIconEventTrackingMapper {
    /**
     * Each call asks the scope again. Whether the same mapper comes back depends on how the Koin
     * definition is declared.
     */
    override operator fun invoke(): FavoriteIconEventTrackingMapper {
        return callbacks.getKoinScope()
            .get(
                clazz = FavoriteIconEventTrackingMapper::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}
