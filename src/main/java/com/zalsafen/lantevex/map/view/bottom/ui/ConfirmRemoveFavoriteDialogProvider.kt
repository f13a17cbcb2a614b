/*
 * Produces a ConfirmRemoveFavoriteDialog from Koin on each invoke, so it can serve as a lazy
 * factory function. The lookup scope is chosen at call time, and the stored qualifier and
 * parameters are passed through unchanged.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import com.zalsafen.lantevex.favorites.iconsFavorites.view.ConfirmRemoveFavoriteDialog
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConfirmRemoveFavoriteDialogProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<ConfirmRemoveFavoriteDialog> {
    override fun invoke(): ConfirmRemoveFavoriteDialog {
        // A KoinScopeComponent uses its own scope, where scoped definitions are visible. Any other
        // component falls back to the root scope of its Koin instance.
        val _scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // Every invoke does a new lookup. Koin's definition type decides whether the same instance
        // returns, and Koin throws if nothing matches.
        return _scope.get<ConfirmRemoveFavoriteDialog>(
            clazz = ConfirmRemoveFavoriteDialog::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
