/*
 * Maps each conservation state shown in the UI to its endpoint string.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model

enum class ConservationStatusModel(val endpointValue: String) {
    Unknown("none"),
    ToReform("bad"),
    Normal("normal"),
    Good("good"),
    Excellent("excellent")
}
