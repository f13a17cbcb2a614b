/*
 * Fetches a ContactRouter from the Koin scope of the given component each time it is called,
 * forwarding the optional qualifier and parameters.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.navigation.contact.ContactRouter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ContactRouterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ContactRouter {
    override fun invoke(): ContactRouter {
        val scope = callbacks.getKoinScope()
        // Koin throws here if the scope has no matching definition.
        return scope.get<ContactRouter>(qualifier = qualifier, parameters = parameters)
    }
}
