/*
 * Defers the lookup of a ContactArgumentsViewMapper in the given component's Koin scope until the
 * function is invoked. Qualifier and parameters are passed through unchanged, and null means none.
 */
package com.zalsafen.lantevex.image.gallery

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ContactArgumentsViewMapperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ContactArgumentsViewMapper> {

    /**
     * Looks the mapper up again on each call, so whether callers share one instance depends on the
     * Koin definition.
     */
    override operator fun invoke(): ContactArgumentsViewMapper =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
