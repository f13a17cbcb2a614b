/*
 * Orders the three steps of the valuation flow.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model

enum class ValuationSteps {
    Select,
    Characteristics,
    Reason;

    /**
     * Numbers start at one, so Select is 1 and Reason is 3, and reordering the entries renumbers
     * them.
     */
    fun getStepNumber(): Int = this.ordinal + 1
}
