/*
 * Pairs a MemoryKey with a TagValue as a value object whose hashCode and equals both go through
 * combine. combine evaluates a polynomial of its arguments: a result of exactly 1 selects the hash
 * computation, and anything else selects equalsImpl. hashCode passes {this} and equals passes
 * {this, other}, with the remaining arguments taken from OpaqueValues plus fixed constants.
 * currentTid is separate and caches the thread id in public static fields.
 */
package app.tango.internal;

public final class MemoryTagPair {
    private static int stateA;
    public static int threadId;
    public static int callCount;
    private static int stateB = 1;
    /**
     * hashCode and equals call methods on both of these references, so a null here makes them
     * throw NullPointerException.
     */
    public final MemoryKey memory;
    public final TagValue tag;

    // Computes either the hash code or the equality check, chosen by the opaque arguments.
    public static Object combine(int first, int second, int third, Object[] os, int fourth, int fifth, int sixth) {
        int notSixth = ~sixth;
        int maskA = ~(notSixth | fourth) | first;
        int notFourth = ~fourth;
        int notFirst = ~first;
        int maskB = ~(notFourth | notFirst) | sixth;
        int maskC = ~(first | (notFourth | sixth)) | ~(notSixth | notFourth | notFirst) | ~(notFirst | fourth | sixth);
        int sum = fourth + sixth + fifth + -104759182 * second + -453318476 * third;
        int sumSq = sum * sum;
        int poly = fourth * -1431886989 - 1507491630 + sixth * -1431886989 + maskA * -122 + maskB * 244 + maskC * 122
                + fifth * -1431886867 + second * 722567050 + third * -1618605404 + sumSq * 297664512;
        if (fourth * 1504131295 + 1805123584 + 1504131295 * sixth + 179255518 * maskA + -358511036 * maskB + -179255518 * maskC
                + 1324875776 * fifth + 711983104 * second + 1180696576 * third + 1022754816 * sumSq + poly * poly * -277217280 != 1) {
            return equalsImpl(os);
        }
        MemoryTagPair foreground = (MemoryTagPair) os[0];
        int next = stateA + 71;
        stateB = next % 128;
        int result;
        if (next % 2 == 0) {
            int h = foreground.memory.hashCode() % 43;
            int neg = -foreground.tag.hashCode();
            int mask = h | neg;
            result = (mask << 1) - ~-(~(neg & h) & mask) - 1;
        } else {
            int h = foreground.memory.hashCode() * 31;
            int neg = -(-foreground.tag.hashCode());
            int mask = h & neg;
            // (h & n) + (h | n) equals h + n, so this branch yields the memory hash times 31 plus
            // the tag hash; hashes 2 and 5 give 67.
            result = mask + (h ^ neg | mask);
        }
        // -2 - ~x equals x - 1, so stateA becomes (stateB + 125) % 128.
        stateA = (-2 - ~(stateB + 126)) % 128;
        return result;
    }

    public MemoryTagPair(MemoryKey memory, TagValue tag) {
        this.memory = memory;
        this.tag = tag;
    }

    private static Object equalsImpl(Object[] os) {
        boolean defaultResult = false;
        MemoryTagPair foreground = (MemoryTagPair) os[0];
        Object other = os[1];
        int state = stateA;
        int masked = state & 0x15;
        int mixed = state ^ 0x15 | masked;
        int sum = (masked & mixed) + (masked | mixed);
        int idx = sum % 128;
        stateB = idx;
        if (sum % 2 == 0) {
            throw null;
        }
        // The same reference counts as equal without any field being read.
        if (foreground == other) {
            stateB = ((state & 0x17) + (state | 0x17)) % 128;
            return Boolean.TRUE;
        }
        if (other != null) {
            int i5 = idx & ~0x65 | ~idx & 0x65;
            int i6 = -(-((idx & 0x65) << 1));
            stateA = ((i5 ^ i6) + ((i5 & i6) << 1)) % 128;
            // The classes are compared exactly; a null or any other class falls through to the
            // FALSE return below.
            if (foreground.getClass() == other.getClass()) {
                MemoryTagPair foreground1 = (MemoryTagPair) other;
                if (!foreground.memory.equals(foreground1.memory)) {
                    int i7 = stateB + 107;
                    stateA = i7 % 128;
                    return i7 % 2 != 0 ? true : defaultResult;
                }
                // Once the memory keys are equal, tag equality alone decides the result.
                boolean equals = foreground.tag.equals(foreground1.tag);
                int i8 = stateA;
                int i9 = (i8 & 0x77) + (i8 | 0x77);
                stateB = i9 % 128;
                if (i9 % 2 == 0) {
                    throw null;
                }
                return equals;
            }
        }
        stateB = (stateA + 43) % 128;
        return Boolean.FALSE;
    }

    // Returns the calling thread id, refreshed only once every 8623050 calls.
    public static int currentTid() {
        // The count is read before the increment, so calls seeing counts 0, 8623050, 17246100 and
        // so on refresh the id. After the int wraps to negative values, multiples still give
        // remainder 0.
        int count = MemoryTagPair.callCount;
        int mod = count % 8623050;
        MemoryTagPair.callCount = count + 1;
        if (mod != 0) {
            return threadId;
        }
        return threadId = android.os.Process.myTid();
    }

    @Override
    public final int hashCode() {
        Object[] os = {this};
        int a = OpaqueValues.next();
        int b = OpaqueValues.next();
        return ((Integer) combine(a, OpaqueValues.next(), OpaqueValues.next(), os, 1333859967, b,
                -1333859966)).intValue();
    }

    @Override
    public final boolean equals(Object o) {
        Object[] os = {this, o};
        int a = OpaqueValues.next();
        int b = OpaqueValues.next();
        return (Boolean) combine(a, OpaqueValues.next(), OpaqueValues.next(), os, -537528970, b,
                537528970);
    }
}
