/*
 * Five badge kinds; declaration order sets each constant's ordinal and position in entries.
 */
package com.fenlelia.android.composables

public enum class BadgeType {
    NEUTRAL,
    ACCENT,
    INFO,
    ERROR,
    SUCCESS,
}
