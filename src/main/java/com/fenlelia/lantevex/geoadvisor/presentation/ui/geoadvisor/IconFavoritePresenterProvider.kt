/*
 * Looks up an IconFavoritePresenter in the Koin scope of the given ComponentCallbacks on every
 * call, so it can act as a lazy factory function.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import android.content.ComponentCallbacks

import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class IconFavoritePresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> IconFavoritePresenter {
    /**
     * A null qualifier or a null parameters function is handed to Koin as is, meaning the default
     * definition and no parameters.
     */
    override fun invoke(): IconFavoritePresenter =
        callbacks.getKoinScope().get(IconFavoritePresenter::class, qualifier, function)
}
