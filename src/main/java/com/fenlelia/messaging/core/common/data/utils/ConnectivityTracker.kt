package com.fenlelia.messaging.core.common.data.utils

import kotlinx.coroutines.flow.Flow

/**
 * Helper to check if the network is connected.
 */
interface ConnectivityTracker {
    /**
     * Checks the state at this moment. Use connectivityChangeFlow to follow changes.
     */
    fun hasConnectivity(): Boolean
    val connectivityChangeFlow: Flow<Boolean>
}
