/*
 * The declaration order sets the ordinals 0 to 3, which are used as variant list positions.
 */
package com.fenlelia.android.abtesting.debug

@Suppress("unused")
enum class StubVariant {
    BASELINE, B, C, D
}
