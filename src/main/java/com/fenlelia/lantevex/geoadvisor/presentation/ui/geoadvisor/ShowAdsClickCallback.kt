/*
 * Wraps GeoAdvisorViewModel.onShowAdsClick as a function value and forwards the GeoAdvisorAdsTab
 * that the UI reports without changing it.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorAdsTab

internal class ShowAdsClickCallback(private val viewModel: GeoAdvisorViewModel) :
    (GeoAdvisorAdsTab) -> Unit {
    override fun invoke(tab: GeoAdvisorAdsTab) {
        viewModel.onShowAdsClick(tab)
    }

}
