/*
 * Starts the Mushroom library when init is called, but only if its feature flag is on and tests
 * are not running. It tags the library with the application name and a versions map. Debug builds
 * use the development environment with mode OFF; other builds use production with HTTP mode.
 */
package com.zalsafen.lantevex.tracking.installed

import android.content.Context
import android.os.Build
import com.fenlelia.android.mushroom.Mushroom
import com.fenlelia.android.mushroom.MushroomConfiguration
import com.zalsafen.lantevex.abtestingbase.feature.MushroomFeature
import com.zalsafen.lantevex.tracking.MushroomInitializer
import timber.log.Timber

class MushroomInstalledInitializer(
  private val mushroomFeatureFlag: MushroomFeature,
  private val isDebug: Boolean,
  private val runningTests: Boolean
) : MushroomInitializer {
  override fun init(context: Context) {
    if (mushroomFeatureFlag.isEnabled() && !runningTests) {
      Timber.i("Starting mushroom")
      Mushroom.start(
        application = "lantevex",
        data = mapOf("versions" to getVersions(context)),
        environment =
        if (isDebug) MushroomConfiguration.Environment.DEVELOPMENT
        else MushroomConfiguration.Environment.PRODUCTION,
        mode = if (isDebug) MushroomConfiguration.Mode.OFF else MushroomConfiguration.Mode.HTTP,
        context = context
      )
    }
  }

  /**
   * The map holds the app's versionName and the device API level, for example "androidSdk" to 34.
   */
  private fun getVersions(context: Context): Map<String, Any> = mapOf(
    "app" to getVersionName(context),
    "androidSdk" to Build.VERSION.SDK_INT
  )

  private fun getVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
}
