/*
 * Builds maps and entries behind one dispatch that picks a builder from a selector computed from
 * its key arguments: 1 runs toMap, 2 runs newEntry, and any other value runs fromEntries. toMap
 * copies an Iterable of Map.Entry into a read-only map, newEntry pairs args[0] with args[1], and
 * fromEntries wraps an entry array as a list and re-enters dispatch with it and keys drawn from
 * MapKeySource. maxMemory caches the runtime's free memory and refreshes it on a fixed call count.
 */
package app.tango.internal;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapFactory {
    public static int size;
    private static int seedPrimary = 1;
    private static int seedSecondary;
    public static int cachedFreeMemory;

    // Picks the builder from a selector computed out of the key arguments.
    public static Object dispatch(int k1, Object[] args, int k2, int k3, int k4, int k5, int k6) {
        int notK4 = ~k4;
        int notK2 = ~k2;
        int orMask = ~(~k6 | notK4) | ~(notK4 | k2) | ~(notK2 | k6 | k4);
        int highBits = k6 | k4;
        int midMask = notK2 | highBits;
        int norMask = ~(k2 | k6) | ~highBits;
        int linear = k6 + k4 + k1 + 1068639271 * k3 + -1919980423 * k5;
        int square = linear * linear;
        int hash = k6 * 982247175 + 1844138806 + k4 * 982247175 + orMask * -762 + midMask * -762 + norMask * 762
                + k1 * 982246413 + k3 * 1533776379 + k5 * 1016546853 + square * -1070530560;
        int selector = k6 * 1648758371 - 594280448 + 1648758371 * k4 + orMask * -226102882 + -226102882 * midMask
                + 226102882 * norMask + 1422655488 * k1 + -1693188096 * k3 + 611057664 * k5 + -810221568 * square
                + hash * hash * 1708326912;
        if (selector != 1) {
            if (selector != 2) {
                return fromEntries(args);
            }
            return newEntry(args);
        }
        return toMap(args);
    }

    private static Object toMap(Object[] args) {
        // args[0] must be an Iterable whose elements are Map.Entry; any other element fails the
        // cast inside the loop.
        Iterable iterable = (Iterable) args[0];
        HashMap hashMap = new HashMap();
        Iterator it = iterable.iterator();
        int seed = seedPrimary;
        int low = seed & 0x31;
        int mixed = -(-(seed ^ 0x31 | low));
        seedSecondary = ((low & mixed) + (mixed | low)) % 128;
        while (it.hasNext()) {
            int current = seedPrimary;
            seedSecondary = (((current | 0x69) << 1) - (current ^ 0x69)) % 128;
            Map.Entry entry = (Map.Entry) it.next();
            // Duplicate keys keep the last value seen: entries (a,1) then (a,2) leave a mapped to
            // 2.
            hashMap.put(entry.getKey(), entry.getValue());
            int state = seedSecondary;
            int bits = state & 0x25;
            int merged = -(-(state ^ 0x25 | bits));
            seedPrimary = (((bits | merged) << 1) - (merged ^ bits)) % 128;
        }
        // Only this view escapes, so callers cannot change the map; a put on it throws
        // UnsupportedOperationException.
        Map unmodifiableMap = Collections.unmodifiableMap(hashMap);
        int state = seedSecondary;
        int common = state & 0x15;
        int distinct = (state | 0x15) & ~common;
        int carry = common << 1;
        int next = ((distinct | carry) << 1) - (distinct ^ carry);
        seedPrimary = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return unmodifiableMap;
    }

    private static Object fromEntries(Object[] args) {
        Map.Entry[] entries = (Map.Entry[]) args[0];
        int seed = seedPrimary;
        int next = ((seed | 0x61) << 1) - (seed ^ 0x61);
        seedSecondary = next % 128;
        int parity = next % 2;
        // Arrays.asList wraps the array without copying, so the list reads the caller's entries
        // directly.
        List list = Arrays.asList(entries);
        if (parity != 0) {
            Object[] mapArgs = {list};
            int key = MapKeySource.next();
            Map map = (Map) dispatch(MapKeySource.next(), mapArgs, key, MapKeySource.next(), -863203315,
                    MapKeySource.next(), 863203316);
            throw null;
        }
        Object[] mapArgs = {list};
        // MapKeySource is drawn four times in a fixed order: the first value becomes k2, the
        // second k1, the third k3 and the fourth k5, so reordering these calls changes the
        // selector.
        int key = MapKeySource.next();
        return (Map) dispatch(MapKeySource.next(), mapArgs, key, MapKeySource.next(), -863203315,
                MapKeySource.next(), 863203316);
    }

    private static Object newEntry(Object[] args) {
        Object key = args[0];
        Object value = args[1];
        // args[0] is the key and args[1] the value; either may be null.
        AbstractMap.SimpleEntry simpleEntry = new AbstractMap.SimpleEntry(key, value);
        int seed = seedPrimary;
        int next = (seed ^ 0x4f) + ((seed & 0x4f) << 1);
        seedSecondary = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return simpleEntry;
    }

    // The free memory is only read again once every 8230558 calls.
    public static int maxMemory() {
        int count = size;
        int remainder = count % 8230558;
        size = count + 1;
        if (remainder != 0) {
            return cachedFreeMemory;
        }
        // freeMemory returns a long and the cast keeps only its low 32 bits, so more than
        // Integer.MAX_VALUE bytes of free memory wraps, possibly to a negative int.
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
