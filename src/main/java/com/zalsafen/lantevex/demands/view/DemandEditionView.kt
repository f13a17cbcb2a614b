/*
 * Screen contract for editing a demand form, with error, banner and update-result feedback.
 */
package com.zalsafen.lantevex.demands.view

import com.oblera.formbuilder.views.FormViewInterface

interface DemandEditionView : FormViewInterface {

    fun showLocationLevelError()

    fun showPolygonBanner()

    fun showUpdateDemandError()

    fun showUpdateDemandSuccessfully()
}
