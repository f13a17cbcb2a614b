/*
 * Names the kinds of service place a map can show, plus Unknown.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

enum class GeoAdvisorServiceTypeUiModel {
    Supermarket, Hospital, Pharmacy,
    College, University, Metro, Train, Tram,
    Unknown
}
