/*
 * Configures Glide's app-wide caches from the companion flags, so these flags must be set before
 * Glide first initializes. On low-RAM devices the bitmap pool, disk cache and memory cache each
 * get 1 MiB, and decoding prefers RGB_565. Other devices use customGlideMemoryCache, which must be
 * assigned by then or the lateinit read throws.
 */
package com.zalsafen.lantevex.base.ui.imageProvider.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class LantevexGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        if (isLowRamDevice) {
            builder.setBitmapPool(LruBitmapPool(1024 * 1024L))
            // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap
            // memory but drops the alpha channel.
            builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
            builder.setDiskCache(InternalCacheDiskCacheFactory(context, 1024 * 1024L))
            builder.setMemoryCache(LruResourceCache(1024 * 1024L))
        } else {
            builder.setMemoryCache(customGlideMemoryCache)
        }
    }

    companion object {

        var deviceMemory: Int = 0
        var isLowRamDevice: Boolean = false

        /**
         * The default deviceMemory of 0 makes this return true until a value above 48 is assigned.
         */
        fun isVeryLowMemoryDevice(): Boolean = deviceMemory <= 48

        // variable glide memory cache.
        lateinit var customGlideMemoryCache: LruResourceCache
    }
}
