/*
 * Reports heap use of the running process in bytes or whole megabytes and flags low memory once
 * the used heap passes 70% of the maximum heap. Used memory is total heap minus free heap, and
 * megabyte values come from integer division, so fractions are dropped.
 */
package com.oblera.spain.fullscreengallery.imageprovider.cache;

import android.util.Log;

public class MemoryUtilities {
    public static final int BYTES_TO_MB = 1048576;

    public static boolean isLowMemory() {
        Runtime runtime = Runtime.getRuntime();

        long usedMem = getUsedMemInMB(runtime);
        long maxHeap = getMaxHeapSizeInMB(runtime);

        // Both sides are truncated megabytes, e.g. a 256 MB maximum gives a threshold of 179.2, so
        // 180 MB used returns true and 179 MB returns false.
        if (usedMem > maxHeap * 0.7) {
            Log.d("MEM", "LOW MEMORY!!! " + usedMem);
            return true;
        }
        return false;
    }

    public static long getUsedMemInMB(Runtime runtime) {
        long usedMem = getUsedMemInBytes(runtime) / BYTES_TO_MB;
        return usedMem;
    }

    public static long getMaxHeapSizeInMB(Runtime runtime) {
        long maxHeap = getMaxHeapSizeInBytes(runtime) / BYTES_TO_MB;
        return maxHeap;
    }

    public static long getUsedMemInBytes(Runtime runtime) {
        long usedMem = runtime.totalMemory() - runtime.freeMemory();
        return usedMem;
    }

    public static long getMaxHeapSizeInBytes(Runtime runtime) {
        final long maxHeapSizeInBytes = runtime.maxMemory();
        return maxHeapSizeInBytes;
    }
}
