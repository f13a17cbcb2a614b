/*
 * Stand-in for the Saitama advertising SDK's Position (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.position

import com.fenlelia.android.saitama.domain.product.AdvertisingProduct

class Position(
    val id: PositionId,
    val configuration: Configuration,
    val product: AdvertisingProduct?,
) {
    private val listeners = mutableListOf<StatusListener>()

    data class Configuration(val reservedMinHeight: Int?)

    interface StatusListener {
        suspend fun onNotification(notification: StatusNotification)
    }

    sealed interface StatusNotification {
        object AdNotAvailable : StatusNotification
        object AdReceived : StatusNotification
    }

    fun subscribe(listener: StatusListener) {
        listeners.add(listener)
    }

    fun unsubscribe(listener: StatusListener) {
        listeners.remove(listener)
    }
}
