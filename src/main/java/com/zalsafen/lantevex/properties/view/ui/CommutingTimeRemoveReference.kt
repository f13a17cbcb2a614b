/*
 * Exposes the presenter's commuting-time remove handler as a no-argument function object, for use
 * wherever a click callback is expected.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.properties.view.presenter.PropertiesListPresenter

internal class CommutingTimeRemoveReference(
    private val presenter: PropertiesListPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.onCommutingTimeRemoveClicked()
    }
}
