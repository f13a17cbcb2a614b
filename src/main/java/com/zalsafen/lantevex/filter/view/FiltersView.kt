/*
 * Extends the form view interface with filter-screen callbacks: counter updates, result and alert
 * notices, location messages and navigation.
 */
package com.zalsafen.lantevex.filter.view

import com.oblera.formbuilder.views.FormViewInterface

interface FiltersView : FormViewInterface {

    fun updateCounter(
        count: Int,
        formatted: String
    )

    fun showNoResultMessage()

    fun onAlertCreated()

    fun onCreateAlertError()

    fun updateLocationMessage(
        locationMessage: String
    )

    fun hideLocationMessage()

    fun goBack(isUserLoggedFirstFiltersSubmitted: Boolean)

    fun navigateToAISearch()
}
