/*
 * Collects float-array samples tagged with a nanosecond timestamp and reports a sample rate from
 * them. The first sample stores a converted timestamp in factor, every sample refreshes total, and
 * the rate method divides the sample count less one by a span formed from both. The handlers are
 * reached only through the static dispatch method, which picks a case from an arithmetic mix of
 * its integer arguments. The static state and stateBackup counters are shared by all instances:
 * each handler updates one from the other modulo 128, and the parity of that sum picks its branch.
 */
package app.tango.sampling;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class Accumulator {
    private final int id;
    /**
     * Not final because clearValues swaps in a fresh list instead of clearing the old one.
     */
    private List<float[]> values;
    /**
     * Converted timestamp of the most recent sample, rewritten on each addValue call.
     */
    private float total;
    /**
     * Converted timestamp of the first sample, set only when the list was empty before the add.
     */
    private float factor;

    /**
     * Starts at 1; it is shared by every instance and every thread with no locking, so the parity
     * seen by a handler depends on which calls ran before it.
     */
    private static int state = 1;
    private static int stateBackup;

    public static int seed;
    public static int callCounter;

    // Selects the accessor to run from an opaque combination of the integer arguments.
    public static Object dispatch(Object[] args, int key, int encrypted, int random, int hashCode, int serialVersionUID, int since) {
        int notRandom = ~random;
        int notEncrypted = ~encrypted;
        int orMask = ~serialVersionUID | notEncrypted;
        int norMask = ~(serialVersionUID | notEncrypted);
        int linear = encrypted + random + hashCode + -714989572 * key + 1142003473 * since;
        int linearSquared = linear * linear;
        int inner = encrypted * -1158907614 + 1427560840 + random * -1158905656 + notRandom * 979 + orMask * -979
                + norMask * 979 + hashCode * -1158906635 + key * 1387703340 + since * 1202573125
                + linearSquared * -451215360;
        // Every operand is an int, so the products wrap on overflow and only the wrapped value is
        // matched against the cases.
        switch (-190873766 * encrypted - 1983905792 + 1136689320 * random + notRandom * -1483702105
                + 1483702105 * orMask + -1483702105 * norMask + -1674575872 * hashCode + -1891631104 * key
                + -1355808768 * since + -1882259456 * linearSquared + inner * inner * -310837248) {
            case 1:
                return addValue(args);
            case 2:
                return getId(args);
            case 3:
                return getIdField(args);
            case 4:
                return getValues(args);
            case 5:
                return getFactor(args);
            case 6: {
                // Converts a nanosecond timestamp to seconds
                long base = ((Number) args[0]).longValue();
                int current = stateBackup;
                int common = current & 0x3b;
                int doubled = (current ^ 0x3b | common) << 1;
                int negated = -((current | 0x3b) & ~common);
                // By the add identities this equals current + 59; for stateBackup 0, next is 59
                // and its parity is 1.
                int next = ((doubled | negated) << 1) - (negated ^ doubled);
                state = next % 128;
                int parity = next % 2;
                // The nanosecond count is scaled in double precision and only the result is
                // narrowed to a float, so the count itself is not rounded before scaling.
                double value = base;
                return parity == 0 ? (float) (value + 1E09) : (float) (value / 1E09);
            }
            default:
                return clearValues(args);
        }
    }

    public Accumulator(int id) {
        this.id = id;
        this.values = new ArrayList<>();
    }

    private static Object getIdField(Object[] args) {
        Accumulator instance = (Accumulator) args[0];
        int current = state;
        // Equal to current + 63, since twice (a|b) minus (a^b) is a+b; for the starting state 1
        // this gives 64, which is even.
        int next = ((current | 0x40) << 1) - (current ^ 0x40) - 1;
        stateBackup = next % 128;
        int parity = next % 2;
        int idValue = instance.id;
        if (parity != 0) {
            throw null;
        }
        return idValue;
    }

    private static Object getValues(Object[] args) {
        Accumulator instance = (Accumulator) args[0];
        int current = state;
        int common = current & 0x13;
        int exclusive = (current | 0x13) & ~common;
        int carry = common << 1;
        // Carry-save form of current + 19.
        int next = (exclusive ^ carry) + ((exclusive & carry) << 1);
        stateBackup = next % 128;
        int parity = next % 2;
        List<float[]> list = instance.values;
        if (parity != 0) {
            throw null;
        }
        return list;
    }

    private static Object addValue(Object[] args) {
        Accumulator instance = (Accumulator) args[0];
        long id = ((Number) args[1]).longValue();
        float[] value = (float[]) args[2];

        int current = state;
        // (a&b)+(a|b) is a+b, so next is current + 89.
        int next = (current & 0x59) + (current | 0x59);
        stateBackup = next % 128;
        firstSample: {
            if (next % 2 != 0) {
                boolean empty = instance.values.isEmpty();
                int crash = 38 / 0;
                if (!empty) {
                    break firstSample;
                }
            } else if (!instance.values.isEmpty()) {
                break firstSample;
            }
            // The first sample also records the starting timestamp
            int backup = stateBackup;
            int common = backup & 0x75;
            int exclusive = (backup | 0x75) & ~common;
            int carry = common << 1;
            // Same identity, giving stateBackup + 117 modulo 128.
            state = (((exclusive | carry) << 1) - (exclusive ^ carry)) % 128;
            Object[] firstArgs = {id};
            int serialArg = ObfuscateClass.failedCount();
            int hashArg = ObfuscateClass.failedCount();
            // The nested dispatch result is cast to Float, so the arguments must select a case
            // that returns a float.
            instance.factor = ((Float) dispatch(firstArgs, ObfuscateClass.failedCount(), 208188112, -208188106,
                    hashArg, serialArg, ObfuscateClass.failedCount())).floatValue();
            int afterBackup = stateBackup;
            int afterCommon = afterBackup & 0x3d;
            // Equal to stateBackup + 61 modulo 128.
            state = (((afterBackup | 0x3d) & ~afterCommon) + (afterCommon << 1)) % 128;
        }
        // The sample is added before total is computed, so total always describes the newest
        // sample.
        instance.values.add(value);
        Object[] lastArgs = {id};
        int serialArg = ObfuscateClass.failedCount();
        int hashArg = ObfuscateClass.failedCount();
        instance.total = ((Float) dispatch(lastArgs, ObfuscateClass.failedCount(), 208188112, -208188106,
                hashArg, serialArg, ObfuscateClass.failedCount())).floatValue();
        int backup = stateBackup;
        int common = backup & 0x25;
        int doubled = (backup ^ 0x25 | common) << 1;
        int negated = -((backup | 0x25) & ~common);
        // doubled is (backup|0x25)<<1 and negated is -(backup^0x25), so state becomes backup + 37
        // modulo 128.
        state = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;

        return null;
    }

    private static Object clearValues(Object[] args) {
        ((Accumulator) args[0]).values = new ArrayList<>();
        // No bit trick here: a plain add of 117, whose parity picks the branch.
        int next = state + 117;
        stateBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object getFactor(Object[] args) {
        Accumulator instance = (Accumulator) args[0];
        int current = stateBackup;
        // XOR plus shifted AND is current + 33.
        int next = (current & ~0x21 | ~current & 0x21) + ((current & 0x21) << 1);
        state = next % 128;
        int parity = next % 2;
        float factorValue = instance.factor;
        if (parity == 0) {
            int crash = 3 / 0;
        }
        return factorValue;
    }

    private static Object getId(Object[] args) {
        Accumulator instance = (Accumulator) args[0];

        int current = stateBackup;
        int common = current & 0x13;
        int combined = current | 0x13;
        // common^combined is current^0x13 and combined&common is common, so next is current + 19.
        int next = (common ^ combined) + ((combined & common) << 1);
        state = next % 128;
        rate: {
            float totalWithFactor;
            if (next % 2 == 0) {
                totalWithFactor = instance.total * instance.factor;
                if (instance.values.isEmpty()) {
                    break rate;
                }
            } else {
                totalWithFactor = instance.total - instance.factor;
                if (instance.values.isEmpty()) {
                    break rate;
                }
            }
            int checkState = state;
            int checkNext = (checkState ^ 0x37) + ((checkState & 0x37) << 1);
            stateBackup = checkNext % 128;
            // The span is compared with 1.0 or 0.0 depending on the parity of checkNext, which is
            // current + 55.
            if (checkNext % 2 != 0 ? totalWithFactor != 1.0 : totalWithFactor != 0.0) {
                int numOfValues = instance.values.size();
                // (numOfValues - 1) divided by the elapsed span
                float result = (~numOfValues - ~(numOfValues << 1) - 1) / totalWithFactor;
                int resultState = state;
                int resultCommon = resultState & 0x43;
                int resultExclusive = (resultState | 0x43) & ~resultCommon;
                int resultCarry = -(-(resultCommon << 1));
                // (a&b)+(a|b) again, so resultNext is state + 67.
                int resultNext = (resultExclusive & resultCarry) + (resultExclusive | resultCarry);
                stateBackup = resultNext % 128;
                if (resultNext % 2 != 0) {
                    throw null;
                }
                return result;
            }
        }
        int endState = state;
        int flipped = endState & ~0x77 | ~endState & 0x77;
        int carry = -(-((endState & 0x77) << 1));
        // Equal to state + 119 modulo 128; this path returns zero for an empty list or a span that
        // equals the compared constant.
        stateBackup = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
        return 0.0F;
    }

    public static int nextSeed() {
        // The counter starts at 0, so the first call draws a new seed, and after that a new seed
        // is drawn once every 9139002 calls. Every other call returns the cached value.
        if (callCounter++ % 9139002 != 0)
            return seed;
        else
            return seed = new Random().nextInt(360791440);
    }
}
