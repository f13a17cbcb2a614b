/*
 * Variant values of ABCDExperiment, in the order it lists them.
 */
package com.fenlelia.android.abtesting

enum class ABCDVariant {
    BASELINE,
    B,
    C,
    D
}
