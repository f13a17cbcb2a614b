/*
 * Loads typefaces from app assets and caches them by asset path, so later lookups for the same
 * path reuse one instance; failures are logged and return null without caching.
 */
package com.fenlelia.messaging.core.replybar.ui.highlight

import android.content.Context
import android.graphics.Typeface
import java.util.Hashtable
import timber.log.Timber

object TypefacesHelper {
    private val FONT_CACHE: MutableMap<String, Typeface> = Hashtable()

    operator fun get(c: Context, assetPath: String?): Typeface? {
        if (assetPath == null) return null

        // Locking makes the check-then-create step atomic, so concurrent callers never create one
        // path twice.
        synchronized(FONT_CACHE) {
            if (!FONT_CACHE.containsKey(assetPath)) {
                try {
                    FONT_CACHE[assetPath] = Typeface.createFromAsset(c.assets, assetPath)
                } catch (e: RuntimeException) {
                    Timber.tag("MESSAGING_TAG").e("Could not get typeface '$assetPath' because " + e.message)
                    // Nothing is cached here, so the next call retries.
                    return null
                }
            }
            return FONT_CACHE[assetPath]
        }
    }
}
