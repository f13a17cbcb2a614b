/*
 * Measures how much of the Java heap is in use, in bytes or whole megabytes, from the Runtime
 * passed in. isLowMemory flags memory as low when more than 70% of the maximum heap is in use.
 */
package com.pelvoria.lantevex.v3.utilities;

import android.util.Log;

public class MemoryUtilities {

    /**
     * 1024 * 1024 bytes per megabyte.
     */
    public static final int BYTES_TO_MB = 1048576;

    public static boolean isLowMemory() {
        Runtime runtime = Runtime.getRuntime();
        long lUsedMemInMB = getUsedMemInMB(runtime);
        long lMaxHeapSizeInMB = getMaxHeapSizeInMB(runtime);
        // Both values are truncated to whole MB before comparing. For example, a 256 MB maximum
        // gives a 179.2 MB limit: 180 MB used returns true and 179 MB returns false.
        if (lUsedMemInMB > lMaxHeapSizeInMB * 0.70) {
            Log.d("MEM", "LOW MEMORY!!! " + lUsedMemInMB);
            return true;
        }
        return false;
    }

    public static long getUsedMemInMB(Runtime runtime) {
        return getUsedMemInBytes(runtime) / BYTES_TO_MB;
    }

    public static long getMaxHeapSizeInMB(Runtime runtime) {
        return getMaxHeapSizeInBytes(runtime) / BYTES_TO_MB;
    }

    public static long getUsedMemInBytes(Runtime runtime) {
        // Used memory is the heap allocated so far minus its free part. It does not include room
        // the heap can still grow into.
        return runtime.totalMemory() - runtime.freeMemory();
    }

    public static long getMaxHeapSizeInBytes(Runtime runtime) {
        // maxMemory is the limit the heap may grow to, so it is used as the base for the 70%
        // check.
        return runtime.maxMemory();
    }

}
