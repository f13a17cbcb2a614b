/*
 * Lists five home redirect destinations as plain values, with no behaviour.
 */
package com.zalsafen.lantevex.home.view.ui

enum class HomeRedirect {
    PTA,
    GeoAdvisor,
    GeoAdvisorDetail,
    ValuationTool,
    SellWithAgency,
}
