/*
 * Wraps GeoAdvisorViewModel.onRecommendedTabClick as a function value, so UI components can report
 * the clicked GeoAdvisorAdsTab through a plain function parameter.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorAdsTab

internal class RecommendedTabClickCallback(private val viewModel: GeoAdvisorViewModel) :
    (GeoAdvisorAdsTab) -> Unit {
    override fun invoke(tab: GeoAdvisorAdsTab) {
        viewModel.onRecommendedTabClick(tab)
    }

}
