/*
 * Forwards a click on the subsidies entry point to the list presenter, wrapped as a no-argument
 * function.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.properties.view.presenter.PropertiesListPresenter

internal class SubsidiesEntryReference(
    private val presenter: PropertiesListPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.onSubsidiesEntryPointClicked()
    }
}
