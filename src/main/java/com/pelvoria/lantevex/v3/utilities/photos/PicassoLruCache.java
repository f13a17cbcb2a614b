package com.pelvoria.lantevex.v3.utilities.photos;

import com.pelvoria.lantevex.v3.utilities.MemoryUtilities;
import com.squareup.picasso.LruCache;

/**
 * Lazily created singleton wrapping one Picasso LruCache.
 */
public class PicassoLruCache {

    private static PicassoLruCache instance;
    private static LruCache cache;

    public static PicassoLruCache getInstance() {
        if (instance == null) instance = new PicassoLruCache();

        return  instance;
    }

    private PicassoLruCache() {
        // Capacity in bytes is one eighth of the maximum heap size that MemoryUtilities reports
        // for this runtime.
        int maxBytes = (int) (MemoryUtilities.getMaxHeapSizeInBytes(Runtime.getRuntime()) / 8);
        cache = new LruCache(maxBytes);
    }

    public void clearCache() {
        cache.evictAll();
    }

    public LruCache getCache() {
        return cache;
    }
}
