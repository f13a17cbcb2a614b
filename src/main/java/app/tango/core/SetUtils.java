/*
 * Copies an Iterable of Comparable elements into a naturally ordered set and returns a maximum
 * heap size that is re-read from the Runtime only on some calls. The static counters are plain
 * fields with no synchronization, so concurrent callers can interleave their updates.
 */
package app.tango.core;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class SetUtils {
    public static int callCount = 0;
    private static int protectionState = 1;
    public static int cachedMaxMemory;
    private static int nextProtectionState;

    public static <E extends Comparable<E>> Set<E> toSortedSet(Iterable<E> iterable) {
        // TreeSet sorts by compareTo and drops elements that compare equal, so [3, 1, 3] becomes
        // {1, 3}; a null element makes add throw NullPointerException.
        Set<E> set = new TreeSet<>();
        Iterator<E> iterator = iterable.iterator();
        int n = nextProtectionState;
        protectionState = ((n ^ 0x76) + ((n & 0x76) << 1) - 1) % 128;
        while (iterator.hasNext()) {
            int state = protectionState;
            int shared = state & 0x71;
            int merged = state ^ 0x71 | shared;
            nextProtectionState = ((shared & merged) + (merged | shared)) % 128;
            set.add(iterator.next());
            int after = protectionState;
            int doubled = (after | 0x79) << 1;
            int negated = -(~after & 0x79 | after & ~0x79);
            nextProtectionState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        }
        int state = protectionState;
        int next = (state ^ 0x15) + ((state & 0x15) << 1);
        nextProtectionState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return set;
    }

    // Refreshes the cached value only once every 9357702 calls.
    public static int maxMemory() {
        // The first call sees count 0 and reads the Runtime; calls 1 through 9357701 return the
        // cache, and call 9357702 refreshes it again.
        int n = callCount;
        int remainder = n % 9357702;
        callCount = n + 1;
        if (remainder != 0) {
            return cachedMaxMemory;
        }
        return cachedMaxMemory = (int) Runtime.getRuntime().maxMemory();
    }
}
