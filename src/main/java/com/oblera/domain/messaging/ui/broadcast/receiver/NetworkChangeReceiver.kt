/*
 * Builds an intent filter for connectivity-change broadcasts and reports whether the device has a
 * network. isNetworkAvailable can be called on a null Context and returns false when there is no
 * context or no ConnectivityManager.
 */
package com.oblera.domain.messaging.ui.broadcast.receiver

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import timber.log.Timber

const val ANDROID_NET_CONN_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE"
const val INTENT_PRIORITY = 100

fun provideIntentFilter() = IntentFilter()
    .apply {
        addAction(ANDROID_NET_CONN_CONNECTIVITY_CHANGE)
        // Receivers with higher priority get ordered broadcasts first.
        priority = INTENT_PRIORITY
    }


fun Context?.isNetworkAvailable(): Boolean {
    val cm = this?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    var result = false

    if (cm != null) {
        val info = cm.activeNetworkInfo
        // A network that is still connecting already counts as available.
        result = info != null && info.isConnectedOrConnecting
        Timber.tag("MESSAGING_TAG").d("Network is ${if (result) "" else "not "} available")
    }

    return result
}
