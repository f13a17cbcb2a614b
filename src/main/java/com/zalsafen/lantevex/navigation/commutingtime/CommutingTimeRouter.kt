package com.zalsafen.lantevex.navigation.commutingtime

/**
 * Where the commuting-time screen leads: the device settings and the map.
 */
interface CommutingTimeRouter {
    fun openSettings()

    fun openMap()
}
