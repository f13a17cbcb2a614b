/*
 * Opens the report-error screen for a property, passes the view model's property key and client
 * type, and asks for a result back.
 */
package com.zalsafen.lantevex.property.ui.navigator

import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetActivity
import com.zalsafen.lantevex.property.reporterror.view.ui.ReportPropertyErrorActivity
import com.zalsafen.lantevex.property.ui.model.DetailItemReportErrorViewModel

class DetailReportPropertyErrorNavigator {

    fun goToReportError(
        viewModel: DetailItemReportErrorViewModel,
        navigationAwareView: NavigationAwareView?
    ) {
        // Nothing happens when no Activity can be obtained from the view.
        navigationAwareView.safeGetActivity()?.let {
            // Request code 1895 lets the Activity match the returned result in onActivityResult.
            it.startActivityForResult(
                ReportPropertyErrorActivity
                    .getIntent(
                        it,
                        viewModel.propertyKey,
                        viewModel.clientType
                    ),
                1895
            )
        }
    }

}
