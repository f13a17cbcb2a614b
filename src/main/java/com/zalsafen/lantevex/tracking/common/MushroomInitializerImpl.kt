/*
 * Starts the Mushroom SDK on each init call, but only when its feature flag is on and tests are
 * not running. It passes the app version name and Android SDK level as metadata. Debug builds use
 * the development environment with mode OFF, and other builds use production with HTTP mode.
 */
package com.zalsafen.lantevex.tracking.common

import android.content.Context
import android.os.Build
import com.fenlelia.android.mushroom.Mushroom
import com.fenlelia.android.mushroom.MushroomConfiguration
import com.zalsafen.lantevex.abtestingbase.feature.MushroomFeature
import com.zalsafen.lantevex.tracking.MushroomInitializer
import timber.log.Timber

class MushroomInitializerImpl(
    private val mushroomFeatureFlag: MushroomFeature,
    private val isDebug: Boolean,
    private val runningTests: Boolean
) : MushroomInitializer {

    override fun init(context: Context) {
        // Both checks run before any other work, so a disabled flag also skips reading package
        // info.
        if (!mushroomFeatureFlag.isEnabled() || runningTests) {
            return
        }

        Timber.i("Starting mushroom")

        val metadata = mapOf<String, Any>("versions" to getVersions(context))

        Mushroom.start(
            "lantevex",
            metadata,
            if (isDebug) MushroomConfiguration.Environment.DEVELOPMENT else MushroomConfiguration.Environment.PRODUCTION,
            if (isDebug) MushroomConfiguration.Mode.OFF else MushroomConfiguration.Mode.HTTP,
            context = context,
            enabled = true
        )
    }

    private fun getVersions(context: Context) =
        mapOf<String, Any>(
            "app" to getVersionName(context),
            "androidSdk" to Build.VERSION.SDK_INT
        )

    /**
     * Throws when the package has no version name, which ends init before Mushroom.start;
     * getPackageInfo itself throws NameNotFoundException if the package is unknown.
     */
    private fun getVersionName(context: Context): String =
        context.packageManager
            .getPackageInfo(context.packageName, 0)
            .versionName ?: throw NullPointerException("Null version name")
}
