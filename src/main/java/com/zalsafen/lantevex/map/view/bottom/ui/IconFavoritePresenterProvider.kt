/*
 * Supplies an IconFavoritePresenter by resolving it from Koin each time the function is invoked.
 * The component passed in decides the scope, and the qualifier and parameters narrow and feed the
 * lookup.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class IconFavoritePresenterProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<IconFavoritePresenter> {
    override fun invoke(): IconFavoritePresenter {
        // When the component is scoped, its scope is used; otherwise the global root scope is
        // used.
        val _scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // Koin throws here when no matching definition exists. A single definition returns the
        // same presenter on every call.
        return _scope.get<IconFavoritePresenter>(
            clazz = IconFavoritePresenter::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
