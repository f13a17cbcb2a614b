/*
 * Bundles a filter search type with an icon alert type into one data value.
 */
package com.zalsafen.lantevex.demands.view.ui.model

import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

data class IconCreateAlertTrackModel(
  val searchType: FilterSearchType,
  val type: IconCreateAlertViewModel.Type
) {
  /**
   * The empty companion object lets companion extension functions be declared on this type.
   */
  companion object
}
