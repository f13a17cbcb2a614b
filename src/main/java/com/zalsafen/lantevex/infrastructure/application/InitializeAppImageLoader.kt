/*
 * Copies the app's memory class and low-RAM flag from the ActivityManager onto static fields of
 * LantevexGlideModule, and adds an LRU memory cache sized by Glide's MemorySizeCalculator; init
 * only delegates to configGlide.
 */
package com.zalsafen.lantevex.infrastructure.application

import android.app.Application
import android.content.Context
import androidx.core.app.ActivityManagerCompat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.zalsafen.lantevex.base.ui.imageProvider.glide.LantevexGlideModule
import com.fenlelia.realestate.core.utils.extensions.activityManager

object InitializeAppImageLoader {
    @JvmStatic
    fun init(application: Application) {
        configGlide(application)
    }

    private fun configGlide(context: Context) {
        LantevexGlideModule.deviceMemory = context.activityManager.memoryClass
        LantevexGlideModule.isLowRamDevice = ActivityManagerCompat.isLowRamDevice(context.activityManager)

        // memoryCacheSize is an Int byte count that Glide derives from the device's screen and
        // memory; it is widened to Long because LruResourceCache takes a Long maximum size.
        val memorySizeCalculator = MemorySizeCalculator.Builder(context).build()
        LantevexGlideModule.customGlideMemoryCache = LruResourceCache(memorySizeCalculator.memoryCacheSize.toLong())
    }
}
