/*
 * Byte-array helpers reached through one static dispatcher, unmarkSignatureInvalid, which turns
 * its integer arguments into a selector and hands the argument array to one operation: wrapping an
 * array in a TokenCounter iterator, exposing it as an Iterable, splitting a byte into Boolean
 * bits, finding the longest array length, or XORing arrays together. Helpers reach one another by
 * calling the dispatcher again with fixed key pairs rather than by direct calls, so xorAll gets
 * its length that way. Two static ints, INV_SEED and markFlag, are rewritten with modulo-128
 * arithmetic as the operations run, are shared by every call, and steer some branches through
 * their parity.
 */
package app.tango.o;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ByteArrays {
    /**
     * Shared by every operation and every caller; each helper reads one of these two fields and
     * writes the other as it goes.
     */
    private static int INV_SEED = 1;
    private static int markFlag;

    // The key pair selects the operation; the other ints only feed the selector arithmetic.
    public static Object unmarkSignatureInvalid(int noise1, int key1, int noise2, int noise3, Object[] args, int key2, int noise4) {
        // These ~, | and & terms mix the keys with noise4 bitwise, and the selector below adds
        // them with large multipliers, so the chosen case depends on exact 32-bit int wrap-around.
        int notKey1 = ~key1;
        int key1Only = ~(notKey1 | noise4);
        int notKey2 = ~key2;
        int notNoise4 = ~noise4;
        int key1OrNotNoise4 = notNoise4 | key1;
        int termA = ~(notKey2 | key1) | key1Only | ~key1OrNotNoise4;
        int notKey1OrKey2 = notKey1 | key2;
        int termB = key1Only | ~notKey1OrKey2;
        int termC = ~(noise4 | notKey1OrKey2) | ~(notKey1 | notKey2 | notNoise4) | ~(key1OrNotNoise4 | key2);
        int sum = key1 + key2 + noise1 + -1254723898 * noise2 + -1667789834 * noise3;
        int sumSquared = sum * sum;
        int mixed = key1 * -402395399 - 1316031342 + key2 * -402392591 + termA * -936 + termB * 1872 + termC * 936 + noise1 * -402393527
                + noise2 * -1219896714 + noise3 * -610841306 + sumSquared * -825819136;
        // A case runs only when this wrapped sum equals its label; any other value falls through
        // to maxLength.
        switch (-534547663 * key1 + 1379663872 + -481802647 * key2 + -17581672 * termA + 35163344 * termB + 17581672 * termC
                + -499384320 * noise1 + -1033371648 * noise2 + -106430464 * noise3 + 1552875520 * sumSquared + mixed * mixed * -1063190528) {
            case 1: {
                // Wraps the array in a new TokenCounter, whose constructor stores this same array
                // reference with its position at 0.
                byte[] bytes = (byte[]) args[0];
                TokenCounter iterator = new TokenCounter(bytes);
                int seed = INV_SEED;
                markFlag = ((seed ^ 0x4f) + ((seed & 0x4f) << 1)) % 128;
                return iterator;
            }
            case 2:
                return iteratorOf(args);
            case 3:
                return toBits(args);
            case 4:
                return xorAll(args);
            case 5: {
                // Passes the byte[][] on as a fixed-size List view from Arrays.asList and casts
                // the dispatcher's reply to byte[].
                Object[] xorArgs = new Object[1];
                byte[][] arrays = (byte[][]) args[0];
                int seed = INV_SEED;
                markFlag = (((seed | 0x1a) << 1) - (seed ^ 0x1a) - 1) % 128;
                xorArgs[0] = Arrays.asList(arrays);
                int noise = NoiseSource.value();
                byte[] result = (byte[]) ByteArrays.unmarkSignatureInvalid(NoiseSource.value(), 1651078755, NoiseSource.value(), NoiseSource.value(), xorArgs, -1651078751, noise);
                int seedAfter = INV_SEED;
                markFlag = ((seedAfter & ~9 | ~seedAfter & 9) + ((seedAfter & 9) << 1)) % 128;
                return result;
            }
            case 6:
                return asIterable(args);
            default:
                return maxLength(args);
        }
    }

    /**
     * Returns, boxed as Integer, the largest length among the byte[] elements of the Iterable, or
     * 0 when it has none.
     */
    private static Object maxLength(Object[] args) {
        int max = 0;
        Iterable iterable = (Iterable) args[0];
        markFlag = (INV_SEED + 93) % 128;
        Iterator iterator = iterable.iterator();
        int flag = markFlag;
        int both = flag & 0x29;
        // Because (a ^ b) | (a & b) is a | b and (a | b) + (a & b) is a + b, this works out to
        // INV_SEED = (markFlag + 0x29) % 128; the other bitwise forms in this class are likewise
        // disguised additions.
        int either = -(-(flag ^ 0x29 | both));
        INV_SEED = (((both | either) << 1) - (either ^ both)) % 128;
        while (iterator.hasNext()) {
            int current = markFlag;
            int diff = current & ~0x6f | ~current & 0x6f;
            int carry = -(-((current & 0x6f) << 1));
            int next = (diff ^ carry) + ((carry & diff) << 1);
            INV_SEED = next % 128;
            if (next % 2 == 0) {
                Math.max(max, ((byte[]) iterator.next()).length);
                throw null;
            }
            // Each element must be a byte[]; any other element type fails the cast with
            // ClassCastException.
            max = Math.max(max, ((byte[]) iterator.next()).length);
        }
        int tail = markFlag + 5;
        INV_SEED = tail % 128;
        if (tail % 2 == 0) {
            throw null;
        }
        return max;
    }

    // XORs, position by position, the bytes of all non-empty arrays (each repeated cyclically) up to the longest length.
    private static Object xorAll(Object[] args) {
        Iterable iterable = (Iterable) args[0];
        int step = markFlag + 75;
        INV_SEED = step % 128;
        int length;
        byte[] result;
        int index;
        if (step % 2 == 0) {
            // The reply is cast to Integer, and only the default branch, maxLength, returns one,
            // so this key pair must land there.
            Object[] lengthArgs = {iterable};
            int noise = NoiseSource.value();
            length = ((Integer) ByteArrays.unmarkSignatureInvalid(NoiseSource.value(), 649109029,
                    NoiseSource.value(), NoiseSource.value(), lengthArgs, -649109029, noise))
                    .intValue();
            result = new byte[length];
            // When step is even the loop starts at index 1, leaving result[0] at its default 0.
            index = 1;
        } else {
            Object[] lengthArgs = {iterable};
            int noise = NoiseSource.value();
            length = ((Integer) ByteArrays.unmarkSignatureInvalid(NoiseSource.value(), 649109029,
                    NoiseSource.value(), NoiseSource.value(), lengthArgs, -649109029, noise))
                    .intValue();
            result = new byte[length];
            index = 0;
        }
        INV_SEED = (markFlag + 93) % 128;
        // Builds the result one position at a time; each position takes one full pass over the
        // Iterable.
        while (index < length) {
            int pass = markFlag + 49;
            INV_SEED = pass % 128;
            Iterator iterator;
            byte value;
            if (pass % 2 == 0) {
                // A new iterator is requested for every position, so the Iterable must support
                // repeated passes; a one-shot iterable would contribute only to the first
                // position.
                iterator = iterable.iterator();
                // The accumulator starts at 1 or 0 depending on the parity of markFlag + 49; from
                // 0, arrays {1,2} and {3} give {1^3, 2^3} = {2,1}.
                value = 1;
            } else {
                iterator = iterable.iterator();
                value = 0;
            }
            while (!!iterator.hasNext()) {
                int seed = INV_SEED;
                int mixedSeed = ((seed | 0x20) << 1) - (seed ^ 0x20) - 1;
                markFlag = mixedSeed % 128;
                int parity = mixedSeed % 2;
                byte[] bytes = (byte[]) iterator.next();
                skip: {
                    if (parity != 0) {
                        int size = bytes.length;
                        int trap = 92 / 0;
                        if (size == 0) {
                            break skip;
                        }
                    } else if (bytes.length == 0) {
                        break skip;
                    }
                    int flag = markFlag;
                    int both = flag & 0x3f;
                    int seedNext = (both + (flag ^ 0x3f | both)) % 128;
                    INV_SEED = seedNext;
                    // Shorter arrays repeat cyclically through index % bytes.length, so {3}
                    // supplies 3 at every position; empty arrays leave the labelled block before
                    // this point.
                    byte current = bytes[index % bytes.length];
                    int onlyValue = ~current & value;
                    int onlyCurrent = ~value & current;
                    // onlyCurrent & onlyValue is always 0 because the two masks are disjoint, so
                    // this is value ^ current.
                    value = (byte) (onlyCurrent & onlyValue | onlyValue ^ onlyCurrent);
                    int diff = seedNext & ~0x49 | ~seedNext & 0x49;
                    int carry = (seedNext & 0x49) << 1;
                    markFlag = (((diff | carry) << 1) - (diff ^ carry)) % 128;
                }
                int flagAfter = markFlag;
                INV_SEED = (-2 - ~(((flagAfter | 0x74) << 1) - (flagAfter ^ 0x74))) % 128;
            }
            result[index] = value;
            int low = index & 0x3d;
            int bumped = low + (index ^ 0x3d | low);
            int cleared = bumped & ~0x3b;
            // bumped is index + 0x3d and 0xffffffc4 is -60, so cleared + offset is index + 1; for
            // index 0, bumped is 61, cleared is 4 and offset is -3, giving 1.
            int offset = -(-(bumped | 0xffffffc4));
            index = ((cleared | offset) << 1) - (cleared ^ offset);
            int seed = INV_SEED;
            int both = seed & 0x2f;
            int either = -(-(seed | 0x2f));
            markFlag = ((both & either) + (either | both)) % 128;
        }
        int flag = markFlag;
        int diff = flag & ~0x35 | ~flag & 0x35;
        int carry = (flag & 0x35) << 1;
        INV_SEED = ((diff & carry) + (carry | diff)) % 128;
        return result;
    }

    /**
     * Sends the array back through the dispatcher with a fixed key pair and returns the reply cast
     * to Iterator; markFlag + 85 decides which of the two branches makes the call.
     */
    private static Object iteratorOf(Object[] args) {
        Object[] iteratorArgs = {(byte[]) args[0]};
        int step = markFlag + 85;
        INV_SEED = step % 128;
        int parity = step % 2;
        int noise1 = NoiseSource.value();
        int noise2 = NoiseSource.value();
        int noise3 = NoiseSource.value();
        int noise4 = NoiseSource.value();
        if (parity == 0) {
            Iterator iterator = (Iterator) ByteArrays.unmarkSignatureInvalid(noise2, 1836519158, noise3, noise4, iteratorArgs, -1836519157, noise1);
            throw null;
        }
        Iterator iterator = (Iterator) ByteArrays.unmarkSignatureInvalid(noise2, 1836519158, noise3, noise4, iteratorArgs, -1836519157, noise1);
        markFlag = (INV_SEED + 79) % 128;
        return iterator;
    }

    private static Object asIterable(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        int seed = INV_SEED;
        int both = seed & 0x5b;
        int either = seed ^ 0x5b | both;
        markFlag = (((both | either) << 1) - (either ^ both)) % 128;
        // The lambda captures the array and makes a separate dispatcher call each time iterator()
        // is invoked.
        Iterable iterable = () -> {
            Object[] iteratorArgs = {bytes};
            int noise = NoiseSource.value();
            return (Iterator) ByteArrays.unmarkSignatureInvalid(NoiseSource.value(), 1056840929,
                    NoiseSource.value(), NoiseSource.value(), iteratorArgs, -1056840927,
                    noise);
        };
        int step = markFlag + 21;
        INV_SEED = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return iterable;
    }

    // Splits a byte into a list of its bits, lowest bit first.
    private static Object toBits(Object[] args) {
        boolean highBit = false;
        byte value = (Byte) args[0];
        int seed = INV_SEED;
        int both = seed & 0x3d;
        int either = -(-(seed ^ 0x3d | both));
        int sum = (both ^ either) + ((either & both) << 1);
        int flag = sum % 128;
        markFlag = flag;
        Boolean[] bits;
        boolean bit0;
        first: {
            if (sum % 2 != 0) {
                bits = new Boolean[111];
                // Each test masks one bit so that bits[k] reflects bit k; the array holds 111 or 8
                // slots depending on the parity of sum.
                if ((value & 1) != 0) {
                    flag += 69;
                    INV_SEED = flag % 128;
                    bit0 = true;
                    break first;
                }
            } else {
                bits = new Boolean[8];
                if ((value & 1) != 0) {
                    flag += 69;
                    INV_SEED = flag % 128;
                    bit0 = true;
                    break first;
                }
            }
            int diff = flag ^ 0x33;
            int doubled = (flag & 0x33 | diff) << 1;
            int negated = -diff;
            INV_SEED = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
            bit0 = false;
        }
        bits[0] = bit0;
        boolean bit1;
        if ((value & 2) != 0) {
            int current = markFlag;
            INV_SEED = ((current & 0x4f) + (current | 0x4f)) % 128;
            bit1 = true;
        } else {
            markFlag = (INV_SEED + 71) % 128;
            bit1 = false;
        }
        bits[1] = bit1;
        boolean bit2;
        if ((value & 4) != 0) {
            int current = INV_SEED;
            int diff = current & ~0x15 | ~current & 0x15;
            int carry = -(-((current & 0x15) << 1));
            int next = ((diff | carry) << 1) - (carry ^ diff);
            markFlag = next % 128;
            if (next % 2 == 0) {
                bit2 = true;
            } else {
                bit2 = false;
            }
        } else {
            int current = INV_SEED;
            markFlag = (-2 - ~((current ^ 0x48) + ((current & 0x48) << 1))) % 128;
            bit2 = false;
        }
        bits[2] = bit2;
        boolean bit3;
        if ((value & 8) != 0) {
            int current = INV_SEED;
            int low = current & 0x19;
            markFlag = (((current | 0x19) & ~low) + (low << 1)) % 128;
            bit3 = true;
        } else {
            int current = INV_SEED;
            markFlag = ((current ^ 0x21) + ((current & 0x21) << 1)) % 128;
            bit3 = false;
        }
        bits[3] = bit3;
        boolean bit4;
        if ((value & 0x10) != 0) {
            markFlag = (INV_SEED + 31) % 128;
            bit4 = true;
        } else {
            INV_SEED = (markFlag + 101) % 128;
            bit4 = false;
        }
        bits[4] = bit4;
        boolean bit5;
        if ((value & 0x20) != 0) {
            int current = markFlag;
            int doubled = (current ^ 0x65 | current & 0x65) << 1;
            int negated = -(~current & 0x65 | current & ~0x65);
            int next = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            INV_SEED = next;
            markFlag = (((next | 0x33) << 1) - (next ^ 0x33)) % 128;
            bit5 = true;
        } else {
            int current = INV_SEED;
            markFlag = (((current | 0x3d) << 1) - (current ^ 0x3d)) % 128;
            bit5 = false;
        }
        bits[5] = bit5;
        boolean bit6;
        if ((value & 0x40) != 0) {
            INV_SEED = (markFlag + 57) % 128;
            NoiseSource.value();
            NoiseSource.value();
            bit6 = true;
        } else {
            NoiseSource.value();
            NoiseSource.value();
            bit6 = false;
        }
        bits[6] = bit6;
        // value is a signed byte promoted to int, so for a negative byte such as -1 the
        // sign-extended high bits are masked off and this test still sees bit 7.
        if ((value & 0x80) != 0) {
            int current = markFlag;
            int next = ((current & ~7 | ~current & 7) + ((current & 7) << 1)) % 128;
            INV_SEED = next;
            int low = next & 0x27;
            int high = -(-(next ^ 0x27 | low));
            markFlag = ((low & high) + (low | high)) % 128;
            highBit = true;
        } else {
            int current = markFlag;
            int low = current & 0x45;
            int high = current ^ 0x45 | low;
            INV_SEED = ((low & high) + (high | low)) % 128;
        }
        bits[7] = highBit;
        // Arrays.asList yields a fixed-size list backed by bits, so add and remove are not
        // supported.
        List list = Arrays.asList(bits);
        int last = markFlag;
        int low = last & 0x59;
        int doubled = (last ^ 0x59 | low) << 1;
        int negated = -((last | 0x59) & ~low);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        INV_SEED = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return list;
    }
}
