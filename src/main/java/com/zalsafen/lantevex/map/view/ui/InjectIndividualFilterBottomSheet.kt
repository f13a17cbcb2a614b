/*
 * Defers lookup of an IndividualFilterBottomSheet until invoked, then resolves it from the Koin
 * scope of the given Android component, passing through the optional qualifier and parameters.
 */
package com.zalsafen.lantevex.map.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.properties.secondarybar.view.IndividualFilterBottomSheet
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectIndividualFilterBottomSheet(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<IndividualFilterBottomSheet> {
    /**
     * The parameter supplier, when given, is called by Koin during this lookup, so the values it
     * builds reflect the moment of invocation.
     */
    override fun invoke(): IndividualFilterBottomSheet {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
