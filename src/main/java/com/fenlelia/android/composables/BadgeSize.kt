/*
 * Two badge sizes; declaring SMALL before LARGE fixes their ordinal order.
 */
package com.fenlelia.android.composables

public enum class BadgeSize {
    SMALL,
    LARGE,
}
