/*
 * Builds the User-Agent string from the app version and device build fields. The string is rebuilt
 * on every read.
 */
package com.fenlelia.lantevex.data.interceptors

import android.os.Build
import com.fenlelia.realestate.core.constants.Constants
import com.zalsafen.lantevex.base.utils.toLocale
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import java.util.Locale

class UserAgentLantevexProvider constructor(private val userAgentName: String): UserAgentProvider {

    /**
     * The format gives "name/version (release/sdk; model; product; kernel; incremental)". The
     * regex then strips every character outside the allowed set, so quotes or accented letters
     * vanish, while spaces such as in "Pixel 7" stay.
     */
    override val userAgent: String get() = String.format(
        "$userAgentName/%s (%s/%s; %s; %s; %s; %s)",
        Constants.currentVersionApp,
        Build.VERSION.RELEASE,
        getFormattedSdkInt() ?: "",
        Build.MODEL,
        Build.PRODUCT,
        System.getProperty("os.version"),
        Build.VERSION.INCREMENTAL
    ).replace("[^A-Za-z0-9-_/.:,;()+ ]".toRegex(), "")

    private fun getFormattedSdkInt() = Build.VERSION.SDK_INT.toLocale(Locale.US)?.toString()
}
