/*
 * Lists the two flow sources, each paired with a fixed upper-case string in endpointValue.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

enum class FlowSource(val endpointValue: String) {
    SellWithAgency("SELL_WITH_AGENCY"),
    ValuationTool("VALUATION_TOOL")
}
