/*
 * Produces JSONArray output for DataItem data: dispatch takes an argument array plus two key
 * integers and hands off either to buildArray or to buildFullArray. buildArray passes the elements
 * of a DataItem[] to ArrayMapper.map with a lambda that calls dispatch once per element.
 * buildFullArray feeds one item's four values into a builder chain. Both builders call
 * JsonArrayBuilder.apply repeatedly: first with no arguments, then with the previous builder plus
 * one more value, and finally with the builder alone, each step with its own constant key pair.
 * The static counters selectorState and pathState are each written by one builder from the other's
 * value, and their parity picks the branch inside each builder.
 */
package app.tango.common;

import org.json.JSONArray;

final class DataItemSerializer {
    /**
     * Holds (pathState + 55) % 128 after each buildArray call and drives buildFullArray's branch
     * choice; it starts odd, at 1.
     */
    private static int selectorState = 1;
    /**
     * Holds (selectorState + 3) % 128 after each buildFullArray call and drives buildArray's
     * branch choice; it starts at 0. Because 55 and 3 are odd and 128 is even, each update flips
     * parity, so selectorState stays odd and pathState stays even.
     */
    private static int pathState;

    // Opaque predicate over the key arguments selects the single-item or the array serializer.
    public static Object dispatch(int noiseA, int noiseB, int keyLow, Object[] args, int noiseC, int noiseD, int keyHigh) {
        // The NOT and NOR forms below are bit identities on the two keys: norKeys is ~(keyHigh |
        // keyLow), and xorKeys works out to keyHigh ^ keyLow.
        int notHigh = ~keyHigh;
        int notLow = ~keyLow;
        int norKeys = ~(keyHigh | keyLow);
        // termA is (keyHigh & keyLow) | noiseD | norKeys, and termB is (noiseD & ~keyLow) |
        // (noiseD & ~keyHigh) | norKeys.
        int termA = ~(notHigh | notLow) | noiseD | norKeys;
        int notNoiseD = ~noiseD;
        int termB = ~(notNoiseD | keyLow) | ~(notNoiseD | keyHigh) | norKeys;
        int xorKeys = ~(notHigh | keyLow) | ~(notLow | keyHigh);
        // All products and sums here wrap modulo 2^32, so linear, linearSquared and mixed are
        // wrapped int values, and the test below compares the wrapped total with 1.
        int linear = keyHigh + keyLow + noiseB + 1040777104 * noiseC + -1861505373 * noiseA;
        int linearSquared = linear * linear;
        int mixed = keyHigh * 1703033811 + 1712528133 + keyLow * 1703033811 + termA * 1508 + termB * -1508 + xorKeys * 754 + noiseB * 1703034565
                + noiseC * -2114876976 + noiseA * 1880022383 + linearSquared * -720175104;
        // The per-element call from buildArray's lambda passes a lone DataItem, which only
        // buildFullArray's cast accepts, while buildArray needs a DataItem[] in args[0].
        if (keyHigh * -1036928585 + 527892480 + -1036928585 * keyLow + -562525036 * termA + 562525036 * termB + -281262518 * xorKeys
                + -1318191104 * noiseB + 1608515584 * noiseC + -1123418112 * noiseA + -2114519040 * linearSquared + mixed * mixed * -739180544 != 1) {
            return buildFullArray(args);
        }
        return buildArray(args);
    }

    // Serializes every item of args[0] and collects the results in one JSONArray.
    private static Object buildArray(Object[] args) {
        // args[0] must be a DataItem[]; any other type fails this cast with ClassCastException.
        DataItem[] items = (DataItem[]) args[0];
        // The next four lines compute pathState + 55: shifted is 2 * (state | 0x37), negated is
        // -(state ^ 0x37), and (a ^ b) + ((a & b) << 1) is a + b. For pathState 0 this gives next
        // = 110 - 55 = 55.
        int state = DataItemSerializer.pathState;
        int masked = state & 0x37;
        int shifted = (state ^ 0x37 | masked) << 1;
        int negated = -((state | 0x37) & ~masked);
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        selectorState = next % 128;
        // With pathState even, next is odd (for example 0 + 55 = 55), so this first branch is the
        // one entered.
        if (next % 2 != 0) {
            Object[] buildArgs = new Object[1];
            Object[] appendArgs = new Object[2];
            Object[] createArgs = new Object[0];
            int createNoiseA = NoiseSource.next();
            int createNoiseB = NoiseSource.next();
            // Step one: an empty argument array with keys -873688545 and 873688549 yields the
            // starting JsonArrayBuilder; each apply call takes four fresh NoiseSource values after
            // its keys.
            appendArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(createArgs, -873688545, 873688549, createNoiseA,
                    NoiseSource.next(), createNoiseB, NoiseSource.next());
            // The lambda wraps one element in a one-slot array and sends it back through dispatch,
            // casting what comes back to JSONArray, so each element goes through the single-item
            // path.
            appendArgs[1] = ArrayMapper.map(item -> {
                Object[] itemArgs = {item};
                int noiseD = SeedSource.read();
                int noiseB = SeedSource.read();
                int noiseC = SeedSource.read();
                // The fourth SeedSource read happens while the first argument is evaluated, after
                // the three stored reads, so the reads land in noiseD, noiseB, noiseC, then
                // noiseA.
                return (JSONArray) dispatch(SeedSource.read(), noiseB, -650954649, itemArgs, noiseC, noiseD, 650954649);
            }, items);
            int appendNoiseA = NoiseSource.next();
            int appendNoiseB = NoiseSource.next();
            // Step two: the builder and the mapped result, in that order, go in with keys
            // -2050631270 and 2050631270 and come back as a JsonArrayBuilder.
            buildArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(appendArgs, -2050631270, 2050631270, appendNoiseA,
                    NoiseSource.next(), appendNoiseB, NoiseSource.next());
            int buildNoiseA = NoiseSource.next();
            int buildNoiseB = NoiseSource.next();
            // Step three: the builder alone in a one-slot array, with keys 902074790 and
            // -902074789, yields the final JSONArray.
            return (JSONArray) JsonArrayBuilder.apply(buildArgs, 902074790, -902074789, buildNoiseA,
                    NoiseSource.next(), buildNoiseB, NoiseSource.next());
        }
        // Same three-step sequence as the branch above, with the same keys and argument layout.
        Object[] buildArgs = new Object[1];
        Object[] appendArgs = new Object[2];
        Object[] createArgs = new Object[0];
        int createNoiseA = NoiseSource.next();
        int createNoiseB = NoiseSource.next();
        appendArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(createArgs, -873688545, 873688549, createNoiseA,
                NoiseSource.next(), createNoiseB, NoiseSource.next());
        appendArgs[1] = ArrayMapper.map(item -> {
            Object[] itemArgs = {item};
            int noiseD = SeedSource.read();
            int noiseB = SeedSource.read();
            int noiseC = SeedSource.read();
            return (JSONArray) dispatch(SeedSource.read(), noiseB, -650954649, itemArgs, noiseC, noiseD, 650954649);
        }, items);
        int appendNoiseA = NoiseSource.next();
        int appendNoiseB = NoiseSource.next();
        buildArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(appendArgs, -2050631270, 2050631270, appendNoiseA,
                NoiseSource.next(), appendNoiseB, NoiseSource.next());
        int buildNoiseA = NoiseSource.next();
        int buildNoiseB = NoiseSource.next();
        JSONArray array = (JSONArray) JsonArrayBuilder.apply(buildArgs, 902074790, -902074789, buildNoiseA,
                NoiseSource.next(), buildNoiseB, NoiseSource.next());
        throw null;
    }

    // Serializes the four values of the item in args[0] into one JSONArray.
    private static Object buildFullArray(Object[] args) {
        // args[0] must be a single DataItem; its firstValue through fourthValue fields are read in
        // that order.
        DataItem item = (DataItem) args[0];
        // sum is selectorState + 4, since (s & 4) + (s | 4) equals s + 4, and ~sum + (sum << 1) is
        // sum - 1, so next is selectorState + 3. From the initial selectorState of 1 this gives
        // next 4, pathState 4 and parity 0.
        int state = DataItemSerializer.selectorState;
        int sum = (state & 4) + (state | 4);
        int next = ~sum + (sum << 1);
        pathState = next % 128;
        int parity = next % 2;
        Object[] createArgs = new Object[0];
        // These four noise values are drawn before the branch and passed in the order A, C, B, D,
        // whereas later calls read their third and fifth arguments inline.
        int createNoiseA = NoiseSource.next();
        int createNoiseB = NoiseSource.next();
        int createNoiseC = NoiseSource.next();
        int createNoiseD = NoiseSource.next();
        if (parity == 0) {
            Object[] buildArgs = new Object[1];
            Object[] fourthArgs = new Object[2];
            Object[] thirdArgs = new Object[2];
            Object[] secondArgs = new Object[2];
            // The chain starts with a fresh builder paired with firstValue; every later step pairs
            // the previous builder with the next value in a two-slot array.
            Object[] firstArgs = {(JsonArrayBuilder) JsonArrayBuilder.apply(createArgs, -873688545, 873688549, createNoiseA, createNoiseC,
                    createNoiseB, createNoiseD), item.firstValue};
            int firstNoiseA = NoiseSource.next();
            int firstNoiseB = NoiseSource.next();
            secondArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(firstArgs, 1896927483, -1896927481, firstNoiseA,
                    NoiseSource.next(), firstNoiseB, NoiseSource.next());
            secondArgs[1] = item.secondValue;
            int secondNoiseA = NoiseSource.next();
            int secondNoiseB = NoiseSource.next();
            thirdArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(secondArgs, 1896927483, -1896927481, secondNoiseA,
                    NoiseSource.next(), secondNoiseB, NoiseSource.next());
            thirdArgs[1] = item.thirdValue;
            int thirdNoiseA = NoiseSource.next();
            int thirdNoiseB = NoiseSource.next();
            // The third value is appended with keys 1703622605 and -1703622598, a different pair
            // from the one used for the first, second and fourth values.
            fourthArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(thirdArgs, 1703622605, -1703622598, thirdNoiseA,
                    NoiseSource.next(), thirdNoiseB, NoiseSource.next());
            fourthArgs[1] = item.fourthValue;
            int fourthNoiseA = NoiseSource.next();
            int fourthNoiseB = NoiseSource.next();
            buildArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(fourthArgs, 1896927483, -1896927481, fourthNoiseA,
                    NoiseSource.next(), fourthNoiseB, NoiseSource.next());
            int buildNoiseA = NoiseSource.next();
            int buildNoiseB = NoiseSource.next();
            // The builder wrapped in a one-slot array, with keys 902074790 and -902074789, gives
            // the finished JSONArray, as in buildArray.
            JSONArray array = (JSONArray) JsonArrayBuilder.apply(buildArgs, 902074790, -902074789, buildNoiseA,
                    NoiseSource.next(), buildNoiseB, NoiseSource.next());
            // Opaque check on two seed values; never expected to hold.
            int seed = SeedSource.read();
            int seedAnd = 0xa9a9af10 & seed;
            int seedXor = (0xa9a9af10 | seed) & ~seedAnd;
            // seedXor is 0xa9a9af10 ^ seed, and since (x & a) | (x ^ a) equals x | a, seedNor is
            // ~(0xa9a9af10 | seed).
            int seedNor = ~(seedXor & seedAnd | seedXor ^ seedAnd);
            int seedMix = ~seedNor & 0x401000ad | 0xbfefff52 & seedNor;
            int seedMask = seedNor & 0x401000ad;
            int scaled = -(-((seedMask & seedMix | seedMix ^ seedMask) * -283));
            int scaledAnd = 0xdaea0ed0 & scaled;
            int scaledOr = scaled ^ 0xdaea0ed0 | scaledAnd;
            // (a & b) + (a | b) equals a + b, and on the next line ~offset + (offset << 1) equals
            // offset - 1.
            int offset = (scaledAnd & scaledOr) + (scaledOr | scaledAnd) - 2088537679;
            int doubled = ~offset + (offset << 1);
            int seedOr = seed | 0xe9b9afbd;
            int complement = -(-(((seedOr | ~seedOr) & ~seedOr) * 283));
            int combined = doubled | complement;
            int combinedShift = combined << 1;
            int combinedNeg = -(~(complement & doubled) & combined);
            int left = (combinedShift ^ combinedNeg) + ((combinedNeg & combinedShift) << 1);
            int otherSeed = SeedSource.read();
            int otherNor = ~(0xc5831fff & otherSeed | 0xc5831fff ^ otherSeed);
            int otherXor = 0x820460 ^ otherNor;
            int otherAnd = otherNor & 0x820460;
            int otherScaled = (otherAnd & otherXor | otherXor ^ otherAnd) * 449;
            int otherOffset = ((0x1405b4ce | otherScaled) << 1) - (otherScaled ^ 0x1405b4ce);
            int otherMask = otherOffset & 0x53e2fae0;
            int otherSum = ((otherOffset ^ 0x53e2fae0 | otherMask) << 1) - ~-((0x53e2fae0 | otherOffset) & ~otherMask) - 1;
            int otherNot = ~otherSeed;
            int notAnd = 0x80821df8 & otherNot;
            int notOr = (otherNot | 0x80821df8) & ~notAnd | notAnd;
            int notMask = notOr & 0x45830667;
            int notXor = (notOr | 0x45830667) & ~notMask;
            int notNor = ~(notXor & notMask | notXor ^ notMask);
            int tailXor = 0x820460 ^ notNor;
            int tailAnd = notNor & 0x820460;
            int tail = -~((tailAnd & tailXor | tailXor ^ tailAnd) * 449);
            int right = (otherSum ^ tail) + ((tail & otherSum) << 1);
            // ~right + (right << 1) is right - 1 in wrapping arithmetic, so the comparison is left
            // > right - 1.
            if (left > ~right + (right << 1)) {
                throw null;
            }
            return array;
        }
        // Same five-step chain as the parity-0 branch, with the same keys and field order.
        Object[] buildArgs = new Object[1];
        Object[] fourthArgs = new Object[2];
        Object[] thirdArgs = new Object[2];
        Object[] secondArgs = new Object[2];
        Object[] firstArgs = {(JsonArrayBuilder) JsonArrayBuilder.apply(createArgs, -873688545, 873688549, createNoiseA, createNoiseC,
                createNoiseB, createNoiseD), item.firstValue};
        int firstNoiseA = NoiseSource.next();
        int firstNoiseB = NoiseSource.next();
        secondArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(firstArgs, 1896927483, -1896927481, firstNoiseA,
                NoiseSource.next(), firstNoiseB, NoiseSource.next());
        secondArgs[1] = item.secondValue;
        int secondNoiseA = NoiseSource.next();
        int secondNoiseB = NoiseSource.next();
        thirdArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(secondArgs, 1896927483, -1896927481, secondNoiseA,
                NoiseSource.next(), secondNoiseB, NoiseSource.next());
        thirdArgs[1] = item.thirdValue;
        int thirdNoiseA = NoiseSource.next();
        int thirdNoiseB = NoiseSource.next();
        fourthArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(thirdArgs, 1703622605, -1703622598, thirdNoiseA,
                NoiseSource.next(), thirdNoiseB, NoiseSource.next());
        fourthArgs[1] = item.fourthValue;
        int fourthNoiseA = NoiseSource.next();
        int fourthNoiseB = NoiseSource.next();
        buildArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.apply(fourthArgs, 1896927483, -1896927481, fourthNoiseA,
                NoiseSource.next(), fourthNoiseB, NoiseSource.next());
        int buildNoiseA = NoiseSource.next();
        int buildNoiseB = NoiseSource.next();
        JSONArray array = (JSONArray) JsonArrayBuilder.apply(buildArgs, 902074790, -902074789, buildNoiseA,
                NoiseSource.next(), buildNoiseB, NoiseSource.next());
        throw null;
    }
}
