/*
 * Function object that forwards a save-favorite click to the list presenter each time it is
 * invoked.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.properties.view.presenter.PropertiesListPresenter

internal class SaveFavoriteReference(
    private val presenter: PropertiesListPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.onSaveFavoriteClicked()
    }
}
