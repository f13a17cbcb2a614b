/*
 * Lists the two entry flows, each paired with its fixed endpointValue string.
 */
package com.fenlelia.propertyvaluation.ui.components.model

enum class FlowSource(val endpointValue: String) {
    SellWithAgency("SELL_WITH_AGENCY"),
    ValuationTool("VALUATION_TOOL")
}
