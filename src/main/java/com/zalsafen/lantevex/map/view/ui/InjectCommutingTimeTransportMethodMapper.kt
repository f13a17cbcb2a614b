/*
 * Defers lookup of a CommutingTimeTransportMethodMapper until invoked, then resolves it from the
 * Koin scope of the given Android component using the optional qualifier and parameter supplier.
 */
package com.zalsafen.lantevex.map.view.ui

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.commutingtime.presentation.mapper.CommutingTimeTransportMethodMapper
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectCommutingTimeTransportMethodMapper(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CommutingTimeTransportMethodMapper> {
    /**
     * The scope is looked up at call time, so calling before Koin is started fails, and the
     * parameter supplier runs during this resolution.
     */
    override fun invoke(): CommutingTimeTransportMethodMapper {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
