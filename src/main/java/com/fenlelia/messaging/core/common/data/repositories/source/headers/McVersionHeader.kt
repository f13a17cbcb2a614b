/*
 * Builds the header value once, at construction, from space-separated name/value pairs: platform
 * type, app version, a fixed SDK version, platform name, Android API level and device model.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.headers

import android.os.Build

import kotlin.text.Regex

class McVersionHeader(appVersion: String?) : VersionHeader {
    /**
     * Each whitespace character in the model becomes an underscore, so "Pixel 7" gives
     * device-name/Pixel_7. A null appVersion or model is written as the text null.
     */
    private val versionHeader: String =
        "$PLATFORM_TYPE/${PLATFORM_TYPE_ANDROID} " +
            "app-version/$appVersion " +
            "$SDK_VERSION/14.2.3 " +
            "$PLATFORM_NAME/$PLATFORM_NAME_ANDROID " +
            "$PLATFORM_VERSION/${Build.VERSION.SDK_INT} " +
            "$DEVICE_NAME/${Build.MODEL?.replace(Regex("\\s"), "_")}"

    override val versionHeaderValue: String
        get() = versionHeader
}
