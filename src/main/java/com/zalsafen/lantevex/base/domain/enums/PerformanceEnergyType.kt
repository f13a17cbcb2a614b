/*
 * Energy performance certificate states as plain constants without attached values.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class PerformanceEnergyType {
    UNDEFINED,
    CERTIFIED,
    PENDING,
    EXEMPTED
}
