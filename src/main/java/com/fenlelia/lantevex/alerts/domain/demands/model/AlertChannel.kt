/*
 * Alert channels with string codes; fromValue matches codes exactly, case-sensitively, returning
 * null when none match.
 */
package com.fenlelia.lantevex.alerts.domain.demands.model

enum class AlertChannel(val value: String) {
    Email(value = "EMAIL"),
    Push(value = "PUSH"),
    ;

    companion object {
        fun fromValue(value: String): AlertChannel? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
