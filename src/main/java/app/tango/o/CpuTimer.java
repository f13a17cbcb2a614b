/*
 * Finds the first element that a Condition accepts and caches the process's elapsed CPU time. The
 * public selectFirst computes a value from its key and noise arguments, then either scans
 * inputs[0] directly as an Iterator in the private overload or takes an iterator from an Iterable
 * and calls itself again with a fixed key pair. The scan returns Match.of for the first accepted
 * element or Match.empty. The static counters step and seed are shared by every call and advance
 * modulo 128 along each path.
 */
package app.tango.o;

import java.util.Iterator;

public final class CpuTimer {
    public static int i;
    // Counters updated by the obfuscated arithmetic in each path.
    private static int step = 1;
    public static int value;
    private static int seed;

    // Finds the first element of an iterable accepted by the condition; the derived key selects the path.
    public static Object selectFirst(int key, int noiseW, Object[] inputs, int noiseX, int noiseY, int keyOffset, int noiseZ) {
        int notKey = ~key;
        int termA = ~(notKey | keyOffset);
        int notOffset = ~keyOffset;
        int termB = ~(~noiseX | keyOffset);
        int termC = ~(notOffset | key) | termB;
        int termD = termB | ~(notKey | notOffset);
        int sum = keyOffset + key + noiseY + -1232316077 * noiseW + -263306238 * noiseZ;
        int sumSquared = sum * sum;
        int mixed = keyOffset * -2046307327 - 1888090795 + key * -2046308995 + termA * 1112 + termC * -556 + termD * 556
                + noiseY * -2046307883 + noiseW * 1526207759 + noiseZ * -1095616598 + sumSquared * 1719271424;
        // Any result other than 1 treats inputs[0] as an Iterator and scans it directly; only a
        // result of 1 takes the Iterable path below.
        if (-69115011 * keyOffset - 1785593856 + 933837065 * key + 763021048 * termA + 1765973124 * termC + -1765973124 * termD
                + 1696858112 * noiseY + 1319895040 * noiseW + 1514668032 * noiseZ + 1334968320 * sumSquared + mixed * mixed * 2111700992 != 1) {
            return selectFirst(inputs);
        }
        Object[] args = new Object[2];
        Iterable iterable = (Iterable) inputs[0];
        Condition predicate = (Condition) inputs[1];
        int current = step;
        // Since a+b = (a^b)+((a&b)<<1), seed becomes (step + 115) mod 128; with the initial step
        // of 1, seed is 116.
        seed = ((current ^ 0x74) + ((current & 0x74) << 1) - 1) % 128;
        args[0] = iterable.iterator();
        args[1] = predicate;
        int innerX = OpaqueSeed.next();
        int innerY = OpaqueSeed.next();
        // The key pair sums to zero, and the inner call receives the iterator and condition; its
        // own derived value decides which path it takes.
        Match match = (Match) selectFirst(111054947,
                OpaqueSeed.next(), args, innerX, innerY, -111054947, OpaqueSeed.next());
        // This uses whatever seed the inner call left, not necessarily the one set above.
        step = (seed + 77) % 128;
        return match;
    }

    private static Object selectFirst(Object[] inputs) {
        Iterator iterator = (Iterator) inputs[0];
        Condition predicate = (Condition) inputs[1];
        while (iterator.hasNext()) {
            // Each iteration first sets step to (seed + 43) mod 128; the element is only tested
            // normally when seed + 43 is odd.
            int next = seed + 43;
            step = next % 128;
            if (next % 2 == 0) {
                ((Boolean) predicate.apply(iterator.next())).booleanValue();
                throw null;
            }
            Object element = iterator.next();
            // The result is unboxed, so apply must return a non-null Boolean; the first accepted
            // element ends the scan and later elements stay unread.
            if ((Boolean) predicate.apply(element)) {
                Match match = Match.of(element);
                step = (seed + 77) % 128;
                return match;
            }
            int current = seed;
            int common = current & 0x29;
            int spread = -(-(current ^ 0x29 | common));
            // Because (a&b)+(a|b) = a+b, this is (seed + 41) mod 128.
            step = ((common & spread) + (spread | common)) % 128;
        }
        Match empty = Match.empty();
        int current = step;
        // total is step + 79; an empty Match is only returned when it is even.
        int total = (current & 0x4f) + (current | 0x4f);
        seed = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
        return empty;
    }

    // Returns the cached CPU time, refreshing it once every 8582586 calls.
    public static int getAppForPid() {
        int count = i;
        int remainder = count % 8582586;
        i = count + 1;
        // With i starting at 0, the first call refreshes; calls seeing i = 1 through 8582585
        // return the cached value, and i = 8582586 refreshes again.
        if (remainder != 0) {
            return value;
        }
        // getElapsedCpuTime returns a long in milliseconds; the cast keeps its low 32 bits.
        return value = (int) android.os.Process.getElapsedCpuTime();
    }
}
