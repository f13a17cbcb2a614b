/*
 * Variant values of ABExperiment, baseline first as it lists them.
 */
package com.fenlelia.android.abtesting

enum class ABVariant {
    BASELINE,
    B
}
