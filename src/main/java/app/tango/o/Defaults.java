/*
 * Small static helpers: firstNonNull hands back its first argument when it is non-null and the
 * second otherwise, and elapsedTime reads the boot-relative clock only once per 8397409 calls,
 * serving a cached value in between.
 */
package app.tango.o;

import android.os.SystemClock;

public final class Defaults {
    public static int freshCount;
    public static int elapsedCache;
    private static int lastIndex;
    private static int stateSlot = 1;

    public static <T> T firstNonNull(T first, T second) {
        int state = stateSlot;
        int either = state | 77;
        int doubled = either << 1;
        int negated = -(~(state & 77) & either);
        int turn = (doubled ^ negated) + ((negated & doubled) << 1);
        int index = turn % 128;
        lastIndex = index;
        if (turn % 2 != 0) {
            throw null;
        }

        if (first != null) {
            int both = index & 81;
            stateSlot = (((index | 81) & ~both) + (both << 1)) % 128;
            return first;
        }
        stateSlot = ((index & ~95 | ~index & 95) + ((index & 95) << 1)) % 128;
        return second;
    }

    public static int elapsedTime() {
        int count = freshCount;
        // The first call (count 0) reads the clock, and calls 2 through 8397409 reuse that value.
        // elapsedRealtime is narrowed to int, so large uptimes wrap.
        int remainder = count % 8397409;
        freshCount = count + 1;
        if (remainder != 0) {
            return elapsedCache;
        }
        return elapsedCache = (int) SystemClock.elapsedRealtime();
    }
}
