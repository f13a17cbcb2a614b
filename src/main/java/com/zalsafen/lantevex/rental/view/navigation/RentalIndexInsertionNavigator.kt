/*
 * Declares navigation for the rental index insertion flow. Implementers supply the two destination
 * methods, while the default methods build and show a RentalIndexDialog using the context from a
 * NavigationAwareView. The help dialog's bottom button leads back into goToRentalIndexCalculation,
 * and the legal dialog passes its bottom button to a caller-supplied callback. Neither dialog is
 * shown when safeGetContext yields null.
 */
package com.zalsafen.lantevex.rental.view.navigation

import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetContext
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.rental.view.ui.RentalIndexDialog
import com.zalsafen.lantevex.baseui.R as RBaseUi

interface RentalIndexInsertionNavigator {

    fun goToRentalIndexCalculation(navigationAwareView: NavigationAwareView?)
    fun goToMunicipalitiesAffected(navigationAwareView: NavigationAwareView)

    fun showRentalIndexHelpDialog(navigationAwareView: NavigationAwareView?) {
        navigationAwareView.safeGetContext()?.let { context ->
            RentalIndexDialog(
                context,
                context.getString(R.string.rental_index_help_title),
                context.getString(R.string.rental_index_help_body)
            )
                .withTopButton(context.getString(RBaseUi.string.DialogAddDemandBtn1))
                .withBottomButton(context.getString(R.string.rental_index_calculate_button)) {
                    // This passes on the same nullable view, so implementations must cope with
                    // null themselves.
                    goToRentalIndexCalculation(navigationAwareView)
                }.show()
        }
    }

    /**
     * onAction is bound only to the bottom button, and the top button gets no handler here.
     */
    fun showRentalIndexLegalDialog(navigationAwareView: NavigationAwareView?, onAction: () -> Unit) {
        navigationAwareView.safeGetContext()?.let { context ->
            RentalIndexDialog(
                context,
                context.getString(R.string.rental_index_modal_legal_title),
                context.getString(R.string.rental_index_modal_legal_body)
            )
                .withTopButton(context.getString(R.string.rental_index_modal_legal_button_OK))
                .withBottomButton(context.getString(R.string.rental_index_modal_legal_button_cancel)) { onAction() }.show()
        }
    }
}
