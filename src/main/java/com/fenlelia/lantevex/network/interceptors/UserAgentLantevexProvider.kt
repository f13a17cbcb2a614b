/*
 * Builds a User-Agent string from the app version and Android build properties. It then strips
 * every character outside a fixed allowed set.
 */
package com.fenlelia.lantevex.network.interceptors

import android.os.Build
import com.fenlelia.realestate.core.constants.Constants
import com.zalsafen.lantevex.base.utils.toLocale
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import java.util.Locale
import kotlin.text.Regex

class UserAgentLantevexProvider(private val userAgentName: String) : UserAgentProvider {
    override val userAgent: String
        get() {
            // Slots fill in order: app version, OS release, SDK level, model, product, kernel
            // version and build incremental. A null SDK string leaves an empty slot, and a null
            // os.version is formatted as "null".
            val rawUserAgent = String.format(
                "$userAgentName/%s (%s/%s; %s; %s; %s; %s)",
                Constants.currentVersionApp,
                Build.VERSION.RELEASE,
                formattedSdkInt ?: "",
                Build.MODEL,
                Build.PRODUCT,
                System.getProperty("os.version"),
                Build.VERSION.INCREMENTAL
            )
            // Removes any character not in the class; for example, "Pixel™" becomes "Pixel".
            return rawUserAgent.replace(Regex("[^A-Za-z0-9-_/.:,;()+ ]"), "")
        }

    private val formattedSdkInt: String?
        get() = Build.VERSION.SDK_INT.toLocale(Locale.US)?.toString()
}
