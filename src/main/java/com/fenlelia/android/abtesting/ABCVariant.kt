/*
 * Variant values of ABCExperiment, in the order it lists them.
 */
package com.fenlelia.android.abtesting

enum class ABCVariant {
    BASELINE,
    B,
    C
}
