/*
 * Turns the presenter's show-all-results handler into a no-argument function value for the
 * button's click.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.lantevex.alerts.presentation.matches.presenter.DemandMatchesListPresenter

internal class ShowAllResultsClickedReference(
    private val presenter: DemandMatchesListPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.onShowAllResultsClicked()
    }
}
