/*
 * Has a single result, reported once commuting time has been configured.
 */
package com.zalsafen.lantevex.navigation.commutingtime

sealed class CommutingTimeResult {
    data object OnCommutingTimeConfigured : CommutingTimeResult()
}
