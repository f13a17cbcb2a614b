/*
 * Lists the five redirect targets of the new home screen.
 */
package com.zalsafen.lantevex.home.view.ui

enum class NewHomeRedirect {
    PTA,
    GeoAdvisor,
    GeoAdvisorDetail,
    ValuationTool,
    SellWithAgency
}
