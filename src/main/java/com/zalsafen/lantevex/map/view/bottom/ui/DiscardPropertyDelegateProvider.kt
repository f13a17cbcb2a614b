/*
 * Acts as a zero-argument function that resolves a DiscardPropertyDelegate through Koin when
 * called. Nothing is resolved or cached at construction; the lookup runs entirely inside invoke,
 * using the captured qualifier and optional parameter supplier.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DiscardPropertyDelegateProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate> {
    override fun invoke(): com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate {
        // The scope is picked per call rather than stored. A component that owns a scope resolves
        // there, and otherwise the root scope is used.
        val _scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier selects the unqualified definition. The parameters lambda, if present,
        // is handed to Koin, which calls it when building the instance.
        return _scope.get<com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate>(
            clazz = DiscardPropertyDelegate::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
