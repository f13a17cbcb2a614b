/*
 * Builds one version header value from app, SDK and device details, computed once when the object
 * is created.
 */
package com.oblera.domain.messaging.repositories.source.headers

import android.os.Build

class McVersionHeader(appVersion: String) : VersionHeader {

    override val versionHeaderValue: String =
        "platform-type/PL002 " +
            "app-version/" + appVersion +
            " sdk-version/" + VERSION +
            " platform-name/ANDROID" +
            " platform-version/" + Build.VERSION.SDK_INT +
            " device-name/" + Build.MODEL?.replace("\\s".toRegex(), "_")


    companion object {
        const val VERSION = "12.6.0"
    }
}
