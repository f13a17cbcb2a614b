/*
 * Wraps the presenter's commuting-time map click handler as a no-argument function that can be
 * passed as a callback.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.properties.view.presenter.PropertiesListPresenter

internal class CommutingTimeMapReference(
    private val presenter: PropertiesListPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.onCommutingTimeMapClicked()
    }
}
