package com.oblera.spain.fullscreengallery.imageprovider.cache;

import com.squareup.picasso.LruCache;

public class PicassoLruCache {
    private static LruCache cache;
    private static PicassoLruCache instance;

    public static PicassoLruCache getInstance() {
        // The instance is created lazily on first access. This is the only place the private
        // constructor runs.
        if (instance == null) instance = new PicassoLruCache();
        return instance;
    }

    private PicassoLruCache() {
        // The cache is sized to an eighth of the max heap in bytes, narrowed to int for Picasso's
        // LruCache.
        int maxHeapInBytes = (int) (MemoryUtilities.getMaxHeapSizeInBytes(Runtime.getRuntime()) / 8);
        // The static field is set by the constructor, so a second instance would replace the
        // shared cache.
        cache = new LruCache(maxHeapInBytes);
    }

    public void clearCache() {
        cache.evictAll();
    }

    public LruCache getCache() {
        return cache;
    }
}
