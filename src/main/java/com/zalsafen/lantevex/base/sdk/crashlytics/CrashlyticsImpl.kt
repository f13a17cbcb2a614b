/*
 * Implements the crash-reporting wrapper on Firebase Crashlytics. The shared instance is fetched
 * on each property access. init tags every later report with dark mode and the installer package,
 * and the other methods forward keys, exceptions and log lines unchanged.
 */
package com.zalsafen.lantevex.base.sdk.crashlytics

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class CrashlyticsImpl : CrashlyticsWrapper {

    private val crashlytics: FirebaseCrashlytics
        get() = Firebase.crashlytics

    override fun init(context: Context) {
        val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        crashlytics.setCustomKey("DarkMode", isDarkMode)

        // API 30 and up uses getInstallSourceInfo; older versions use the deprecated installer
        // query. Either one can give null.
        val installer: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
        // A null installer is stored as the text "null" by toString.
        crashlytics.setCustomKey("installer", installer.toString())
    }

    override fun addCustomKey(key: String, value: Any) {
        // Every value is stored in its string form, so numbers and booleans lose their type.
        crashlytics.setCustomKey(key, value.toString())
    }

    override fun logException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun log(msg: String) {
        crashlytics.log(msg)
    }
}
