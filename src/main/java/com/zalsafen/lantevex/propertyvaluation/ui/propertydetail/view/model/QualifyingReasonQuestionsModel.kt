/*
 * Lists the qualifying reason answers, each with its uppercase string value.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model

enum class QualifyingReasonQuestionsModel(val value: String) {
    None("NONE"),
    Sell("SELL"),
    Rent("RENT")
}
