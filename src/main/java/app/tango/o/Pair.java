/*
 * Immutable pair of two values whose hashCode and equals both go through compute, which derives a
 * branch number from a key pair and values drawn from OpaqueInt. The branch selects compare, build
 * or a hash of inputs[0]; the private constructor is reached only through build. The static
 * counters state and lastResult are shared by all pairs and move modulo 128 on every path, and
 * some paths continue only when a counter sum has a particular parity.
 */
package app.tango.o;

public final class Pair<U, V> {
    // Counters updated by the obfuscated arithmetic in each path.
    private static int lastResult;
    private static int state = 1;
    public final U first;
    public final V second;

    // Dispatches on the derived key: 1 compares, 2 builds a pair, anything else hashes.
    public static Object compute(int noise, Object[] inputs, int noiseX, int noiseY, int noiseZ, int key, int keyOffset) {
        int notX = ~noiseX;
        int termA = ~(notX | key);
        int termB = ~(keyOffset | noiseX) | termA;
        int termC = ~(noiseX | ~key) | ~(~keyOffset | notX) | termA;
        int termD = notX | (keyOffset | key);
        int sum = keyOffset + key + noiseZ + 1050315579 * noiseY + 2086215248 * noise;
        int sumSquared = sum * sum;
        int mixed = keyOffset * -961373039 - 1316831794 + key * -961373039 + termB * -990 + termC * 990 + termD * 990
                + noiseZ * -961372049 + noiseY * 755842709 + noise * -1858722640 + sumSquared * -2040987648;
        int branch = keyOffset * -1156115713 + 1671168000 + -1156115713 * key + -1856302338 * termB + termC * 1856302338
                + 1856302338 * termD + 700186624 * noiseZ + -1303117824 * noiseY + 314572800 * noise
                + 431423488 * sumSquared + mixed * mixed * 1361641472;
        // Only the exact values 1 and 2 select compare and build; every other value, negative ones
        // included, hashes inputs[0].
        if (branch != 1) {
            if (branch != 2) {
                Pair pair = (Pair) inputs[0];
                int current = state;
                // By 2(a|b) - (a^b) = a+b this is (state + 125) mod 128; the next assignment sets
                // lastResult to (state + 105) mod 128 before returning.
                lastResult = (((current ^ 0x7d | current & 0x7d) << 1)
                        - (~current & 0x7d | current & ~0x7d)) % 128;
                int firstHash = pair.first.hashCode() * 31;
                int secondHash = -(-pair.second.hashCode());
                int common = firstHash & secondHash;
                lastResult = (-2 - ~(state + 106)) % 128;
                // common + ((a^b)|common) equals a + b, so the hash is 31 * first.hashCode() +
                // second.hashCode(); for first "a" (hash 97) and second Integer 2 that gives 3009.
                // Null elements throw NullPointerException.
                return common + (firstHash ^ secondHash | common);
            }
            return build(inputs);
        }
        return compare(inputs);
    }

    private Pair(U first, V second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The pair is built from inputs[0] and inputs[1] as given; the arithmetic below draws two
     * OpaqueInt values and decides only whether the guarded branch runs, never what is returned.
     */
    private static Object build(Object[] inputs) {
        Object first = inputs[0];
        Object second = inputs[1];
        Pair result = new Pair<>(first, second);
        int sample = OpaqueInt.next();
        int inverted = ~sample;
        int scaled = (inverted & 0xeefffdef | 0xeefffdef ^ inverted) * -490;
        int overlap = 0x4cdd1da7 & scaled;
        int exclusive = (scaled | 0x4cdd1da7) & ~overlap;
        int carry = -(-(overlap << 1));
        int partial = (exclusive ^ carry) + ((exclusive & carry) << 1);
        int cleared = ~(sample | 0xe2fd9eb);
        int flipped = ~cleared & 0xe0d02404 | 0x1f2fdbfb & cleared;
        int kept = cleared & 0xe0d02404;
        int weighted = -(-((kept & flipped | flipped ^ kept) * 490));
        int diff = ~weighted & partial | ~partial & weighted;
        int shared = (weighted & partial) << 1;
        int combined = ((diff | shared) << 1) - (shared ^ diff);
        int left = (0x1a543ff3 & combined | ~combined & 0xe5abc00c) + ((combined & 0xe5abc00c) << 1);
        int otherSample = OpaqueInt.next();
        int otherInverted = ~otherSample;
        int low = 0x7f7def2f & otherInverted;
        int high = (otherInverted | 0x7f7def2f) & ~low;
        int base = 1871996186 - ~-(-((high & low | high ^ low) * 184));
        int doubled = ~base + (base << 1);
        int complement = (otherSample | ~otherSample) & ~otherSample;
        int lowBits = complement & 0x5c7def2a;
        int highBits = (complement | 0x5c7def2a) & ~lowBits;
        int merged = highBits & lowBits | highBits ^ lowBits;
        int negated = (merged | ~merged) & ~merged;
        int widened = negated & 0x18292800 | 0x18292800 ^ negated;
        int part = widened & 0x23000005;
        int rest = (widened | 0x23000005) & ~part;
        int product = (rest & part | rest ^ part) * 184;
        int bothBits = doubled & product;
        if (left <= bothBits + (product ^ doubled | bothBits)) {
            int trap = 60 / 0;
        }
        return result;
    }

    /**
     * Implements equality for inputs {this, other}: the same reference is TRUE, a Pair whose first
     * and second both match by equals is true, and null or another class gives FALSE.
     */
    private static Object compare(Object[] inputs) {
        Pair pair = (Pair) inputs[0];
        Object other = inputs[1];
        int last = lastResult;
        int withFive = last | 5;
        int shifted = withFive << 1;
        int negDiff = -(withFive & ~(last & 5));
        // sum is lastResult + 5; state keeps it mod 128, and comparison goes on only when sum is
        // odd.
        int sum = (shifted ^ negDiff) + ((negDiff & shifted) << 1);
        int reduced = sum % 128;
        state = reduced;
        if (sum % 2 == 0) {
            throw null;
        }
        if (pair == other) {
            int both = last & 0x55;
            int either = ~both & (last | 0x55);
            int carry = both << 1;
            // total is lastResult + 85, stored mod 128 in state.
            int total = (either & carry) + (carry | either);
            state = total % 128;
            if (total % 2 == 0) {
                throw null;
            }
            return Boolean.TRUE;
        }
        if (other != null) {
            int both = reduced & 0x2f;
            int shiftedBoth = (reduced ^ 0x2f | both) << 1;
            int negOther = -((reduced | 0x2f) & ~both);
            // total is state + 47; the class test runs only when it is even.
            int total = (shiftedBoth ^ negOther) + ((shiftedBoth & negOther) << 1);
            lastResult = total % 128;
            if (total % 2 != 0) {
                pair.getClass();
                other.getClass();
                throw null;
            }
            // Pair is final, so equal classes mean other is a Pair; type arguments are not
            // checked, only the elements' own equals.
            if (pair.getClass() == other.getClass()) {
                Pair otherPair = (Pair) other;
                // first is compared before second, so second's equals is skipped when the firsts
                // differ; pair.first must be non-null.
                if (!pair.first.equals(otherPair.first)) {
                    int current = state;
                    int mask = current & 0x5b;
                    int spread = current ^ 0x5b | mask;
                    int next = ((mask & spread) + (spread | mask)) % 128;
                    lastResult = next;
                    int adjusted = ((next | 0x7b) << 1) - (next ^ 0x7b);
                    state = adjusted % 128;
                    if (adjusted % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
                boolean equals = pair.second.equals(otherPair.second);
                int current = state;
                // adjusted is state + 109, kept mod 128 in lastResult.
                int adjusted = ((current | 0x6e) << 1) - (current ^ 0x6e) - 1;
                lastResult = adjusted % 128;
                if (adjusted % 2 != 0) {
                    throw null;
                }
                return equals;
            }
        }
        int latest = lastResult;
        int flipped = latest & ~0x29 | ~latest & 0x29;
        int carry = -(-((latest & 0x29) << 1));
        // Null and other-class arguments end here; state becomes (lastResult + 41) mod 128.
        state = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
        return Boolean.FALSE;
    }

    @Override
    public final int hashCode() {
        Object[] inputs = {this};
        int noiseX = OpaqueInt.next();
        int noiseZ = OpaqueInt.next();
        int noiseY = OpaqueInt.next();
        // The keys sum to zero; compute derives its branch from them and the four OpaqueInt draws,
        // and the returned Integer is unboxed.
        return ((Integer) compute(OpaqueInt.next(), inputs, noiseX, noiseY, noiseZ, 1158128860,
                -1158128860)).intValue();
    }

    @Override
    public final boolean equals(Object other) {
        Object[] inputs = {this, other};
        int noiseX = OpaqueInt.next();
        int noiseZ = OpaqueInt.next();
        int noiseY = OpaqueInt.next();
        // The keys sum to one; compute gets this and other, and its result is unboxed, so it must
        // return a non-null Boolean here.
        return (Boolean) compute(OpaqueInt.next(), inputs, noiseX, noiseY, noiseZ, 42918011, -42918010);
    }
}
