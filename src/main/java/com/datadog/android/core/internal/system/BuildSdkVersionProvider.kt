/*
 * Exposes the device's Android API level behind an interface so callers can substitute another
 * value.
 */
package com.datadog.android.core.internal.system

import android.os.Build

internal interface BuildSdkVersionProvider {

    fun getVersion(): Int

    companion object {

        val DEFAULT: BuildSdkVersionProvider =
            object : BuildSdkVersionProvider {
                // Read once when DEFAULT is first created, then returned unchanged by every call.
                private val version = Build.VERSION.SDK_INT
                override fun getVersion(): Int {
                    return version
                }
            }
    }
}
