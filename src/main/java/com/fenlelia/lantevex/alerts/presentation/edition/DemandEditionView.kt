/*
 * Form view contract that adds a demand update's outcomes and the location polygon banner.
 */
package com.fenlelia.lantevex.alerts.presentation.edition

import com.oblera.formbuilder.views.FormViewInterface

interface DemandEditionView : FormViewInterface {
  fun showUpdateDemandSuccessfully()

  fun showLocationLevelError()

  fun showUpdateDemandError()

  fun showPolygonBanner()
}
