/*
 * Names the home-screen destinations a redirect can lead to.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

enum class HomeRedirect {
    PTA,
    GeoAdvisor,
    GeoAdvisorDetail,
    ValuationTool,
    SellWithAgency,
}
