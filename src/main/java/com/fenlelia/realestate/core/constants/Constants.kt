/*
 * Singleton holding app-wide key names for shared preferences and the authentication token, a
 * default page size, inactivity day counts, and mutable build details.
 */
package com.fenlelia.realestate.core.constants

object Constants {

    val appName: String
        get() = "android"

    const val AUTHENTICATION_TOKEN_NAME: String = "authenticationToken"

    // SHARED PREFERENCE
    const val SHARED_AUTHENTICATION_TOKEN: String = "SHARED_AUTHENTICATION_TOKEN"
    const val SHARED_TRACK_INSTALL_REFERRER: String = "SHARED_TRACK_INSTALL_REFERRER"
    const val SHARED_SETTINGS_BUILD: String = "SHARED_SETTINGS_BUILD"

    //BuildRun
    var currentVersionApp: String? = ""
    var currentCodeApp: Int = 0

    var userAgent: String = ""

    const val PAGE_SIZE_DEFAULT = 36

    var lastBuilType: String = "debug"

    const val INACTIVITY_OF_7_DAYS: Int = 7
    const val INACTIVITY_OF_2_DAYS: Int = 2
}
