/*
 * Reports network connectivity from the system ConnectivityManager, either as a one-off check or
 * as a flow of changes. The flow registers a callback for internet-capable networks and emits the
 * current state right away. It unregisters the callback when collection stops, and
 * distinctUntilChanged drops repeated values so collectors only see transitions.
 */
package com.fenlelia.messaging.core.common.data.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ConnectivityTrackerImpl(context: Context) : ConnectivityTracker {

    /**
     * This is null when the service is unavailable. Every use guards against null, so
     * hasConnectivity then returns false and the flow emits just that one false.
     */
    private val connectivityManager: ConnectivityManager? =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    override fun hasConnectivity(): Boolean {
        connectivityManager?.let {
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.let {
                // Only cellular, Wi-Fi or Ethernet transports count. Any other transport, or
                // missing capabilities, falls through to false.
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        }
        return false
    }

    override val connectivityChangeFlow: Flow<Boolean> = callbackFlow {
        val networkStatusCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Losing one network does not have to mean being offline, so the state is
                // re-checked against the active network instead of sending false.
                trySend(hasConnectivity())
            }
        }

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager?.registerNetworkCallback(request, networkStatusCallback)

        // Seeds the flow with the current state, so a collector gets a value even if no callback
        // ever fires.
        trySend(hasConnectivity())

        awaitClose {
            connectivityManager?.unregisterNetworkCallback(networkStatusCallback)
        }
    }.distinctUntilChanged()
}
