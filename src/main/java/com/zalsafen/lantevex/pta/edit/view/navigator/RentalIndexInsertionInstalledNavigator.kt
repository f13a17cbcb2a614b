/*
 * Opens rental index help pages in RentalIndexWebViewActivity. Each method reads a title and a URL
 * from string resources on the view's context and starts the activity. Both pages share the same
 * modal title and differ only in their URL resource.
 */
package com.zalsafen.lantevex.pta.edit.view.navigator

import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetContext
import com.zalsafen.lantevex.rental.view.navigation.RentalIndexInsertionNavigator
import com.zalsafen.lantevex.rental.view.ui.RentalIndexWebViewActivity

class RentalIndexInsertionInstalledNavigator : RentalIndexInsertionNavigator {
    override fun goToMunicipalitiesAffected(view: NavigationAwareView?) {
        // When the view is null or gives no context, the let block is skipped and nothing is
        // opened.
        view?.safeGetContext()?.let {
            val title = it.getString(R.string.rental_index_insert_modal_title)
            val url = it.getString(R.string.rental_index_municipalities_affected_url)
            it.startActivity(RentalIndexWebViewActivity.getIntent(it, title, url))
        }
    }

    override fun goToRentalIndexCalculation(view: NavigationAwareView?) {
        view?.safeGetContext()?.let {
            val title = it.getString(R.string.rental_index_insert_modal_title)
            val url = it.getString(R.string.rental_index_calculate_url)
            it.startActivity(RentalIndexWebViewActivity.getIntent(it, title, url))
        }
    }
}
