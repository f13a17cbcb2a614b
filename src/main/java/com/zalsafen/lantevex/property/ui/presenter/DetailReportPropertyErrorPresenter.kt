/*
 * Forwards a report-error click from a detail item to the navigator, but only while a view is
 * assigned through the public property.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.navigation.property.DetailReportPropertyErrorNavigator
import com.zalsafen.lantevex.property.ui.model.DetailItemReportErrorViewModel
import com.zalsafen.lantevex.property.ui.view.DetailReportPropertyErrorView

internal class DetailReportPropertyErrorPresenter(
    private val navigator: DetailReportPropertyErrorNavigator
) {
    var view: DetailReportPropertyErrorView? = null

    fun onViewShown() {}

    fun onReportErrorClicked(viewModel: DetailItemReportErrorViewModel) {
        // A null view means no screen is attached, so the click is dropped without navigating.
        if (view != null) {
            navigator.goToReportError(
                viewModel.propertyKey,
                viewModel.clientType,
                viewModel.publisherEmail,
                viewModel.backwebUrl
            )
        }
    }
}
