/*
 * Routes the insertion screen's secondary actions. Two of them open web pages through the web view
 * navigation, both under the insertion modal title. The third shows a help dialog whose bottom
 * button leads to the calculation page. Every string comes from the string provider, and every
 * launch uses the injected context instead of one passed per call.
 */
package com.zalsafen.lantevex.rental.view.navigation

import android.content.Context
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.navigation.pta.RentalIndexInsertionNavigator
import com.zalsafen.lantevex.navigation.pta.RentalIndexWebViewNavigation
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.rental.view.ui.RentalIndexDialog

class RentalIndexInsertionNavigatorImpl(
    private val context: Context,
    private val rentalIndexWebViewNavigation: RentalIndexWebViewNavigation,
    private val stringProvider: StringProvider,
) : RentalIndexInsertionNavigator {

    override fun goToMunicipalitiesAffected() {
        rentalIndexWebViewNavigation.startFrom(
            context = context,
            title = stringProvider.getString(R.string.rental_index_insert_modal_title),
            url = stringProvider.getString(R.string.rental_index_municipalities_affected_url),
        )
    }

    override fun goToRentalIndexCalculation() {
        rentalIndexWebViewNavigation.startFrom(
            context = context,
            title = stringProvider.getString(R.string.rental_index_insert_modal_title),
            url = stringProvider.getString(R.string.rental_index_calculate_url),
        )
    }

    override fun showRentalIndexHelpDialog() {
        RentalIndexDialog(
            context,
            stringProvider.getString(R.string.rental_index_help_title),
            stringProvider.getString(R.string.rental_index_help_body),
        )
            .withTopButton(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.DialogAddDemandBtn1))
            .withBottomButton(stringProvider.getString(R.string.rental_index_calculate_button)) {
                // This runs after the dialog has dismissed itself, so the calculation page opens
                // with the help dialog already gone.
                goToRentalIndexCalculation()
            }
            .show()
    }
}
