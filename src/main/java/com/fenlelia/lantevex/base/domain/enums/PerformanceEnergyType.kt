/*
 * Closed set of energy performance states, with UNDEFINED listed first.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class PerformanceEnergyType {
    UNDEFINED,
    CERTIFIED,
    PENDING,
    EXEMPTED
}
