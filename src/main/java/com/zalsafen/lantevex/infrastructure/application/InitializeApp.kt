/*
 * Does one-time startup setup in its constructor. It reads the app's version name and code into
 * Constants, restores the SD cache flag from a private file into CacheHandler, starts device-id
 * setup and builds the user-agent string into Constants. The steps run in a fixed order because
 * the user agent reads the version that the metadata step stores. Missing package info is only
 * logged, and a missing or unreadable cache file falls back to false.
 */
package com.zalsafen.lantevex.infrastructure.application

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.fenlelia.realestate.core.constants.Constants
import com.zalsafen.lantevex.base.throwable.InitializationFailedThrowable
import com.zalsafen.lantevex.cache.data.CacheHandler
import com.zalsafen.lantevex.systembase.domain.usecase.InitializeDeviceIdUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.io.IOException
import java.io.ObjectInputStream

class InitializeApp(private val context: Context) : KoinComponent {

    private val cacheHandler: CacheHandler by inject()
    private val initializeDeviceIdUseCase: InitializeDeviceIdUseCase by inject()

    /**
     * Loads the app metadata, the SD cache setting, the device id and the user agent.
     */
    init {
        loadAppMetadata()
        initializeSDCardSave()
        initializeDeviceId()
        // Must run after loadAppMetadata, because it reads Constants.currentVersionApp.
        initUserAgent()
    }

    private fun initializeDeviceId() {
        initializeDeviceIdUseCase.initializeDeviceId()
    }

    private fun loadAppMetadata() {
        try {
            Constants.currentVersionApp =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            // If the package lookup fails, neither value is set and the error is only logged.
            Constants.currentCodeApp = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            val error = InitializationFailedThrowable("Error initializing app metadata", e)
            Timber.e(error, "App initialization error")
        }
    }

    private fun initializeSDCardSave() {
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so isSaveSD
            // falls back to false.
            context.openFileInput("GuardarCacheSD.sd").use { fis ->
                ObjectInputStream(fis).use { cacheHandler.isSaveSD = it.readObject() as Boolean }
            }
        } catch (ce: ClassNotFoundException) {
            cacheHandler.isSaveSD = false
        } catch (ioe: IOException) {
            cacheHandler.isSaveSD = false
        }
    }

    private fun initUserAgent() {
        // Holds the os.version system property. A null value leaves that field empty.
        val versionCode: String? = System.getProperty("os.version")
        // Each placeholder from @1 to @6 is replaced in turn. For example, version 1.2.0 on
        // Android 13 at SDK 33 starts "AndroidApp/1.2.0 (13/33; ".
        var userAgentFormat = "AndroidApp/@1 (@2; @3; @4; @5; @6)"
        // A null version gives "AndroidApp/ (" with an empty version field.
        userAgentFormat = userAgentFormat.replace("@1", Constants.currentVersionApp ?: "")
        userAgentFormat = userAgentFormat.replace("@2", Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT)
        userAgentFormat = userAgentFormat.replace("@3", Build.MODEL)
        userAgentFormat = userAgentFormat.replace("@4", Build.PRODUCT)
        userAgentFormat = userAgentFormat.replace("@5", versionCode ?: "")
        userAgentFormat = userAgentFormat.replace("@6", Build.VERSION.INCREMENTAL)
        Constants.userAgent = userAgentFormat
    }
}
