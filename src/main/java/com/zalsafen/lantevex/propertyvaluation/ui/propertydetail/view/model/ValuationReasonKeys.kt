/*
 * Lists why the user wants a valuation, each reason with an endpoint string and a tracking label.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model

enum class ValuationReasonKeys(val endpointValue: String, val trackingValue: String) {
    Sell("sell","sell_interest"), 
    Buy("buy","buy_interest"), 
    RentOwner("rentOwner","rent_out_interest"),
    RentTenant("rentTenant","rent_interest"),
    Information("information","information_interest")
}
