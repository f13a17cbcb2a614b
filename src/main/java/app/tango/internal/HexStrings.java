/*
 * Turns a byte array into a hex string through three stages reached via dispatch. dispatch picks
 * decodeText when its mixed arguments evaluate to 1, toHexString for 2 and encodeHex otherwise.
 * Part of those arguments comes from OpaqueInts, so the stage depends on those values together
 * with each caller's constants. Each stage builds the array the next one reads: toHexString passes
 * {bytes, length}, decodeText passes {bytes, 0, length} and turns the resulting bytes into a
 * String via ByteStrings.dispatch, and encodeHex runs the shared encoder.
 */
package app.tango.internal;

import java.io.ByteArrayOutputStream;

public final class HexStrings {
    private static int stateA;
    private static int stateB;
    private static int stateC = 1;
    /**
     * One encoder serves every call; encodeHex writes into a fresh stream each time, so calls
     * share no output.
     */
    private static final ByteEncoder encoder;
    private static int stateD;

    static {
        stateD = 1;
        encoder = new HexByteEncoder();
        int s = stateB;
        int t = s ^ 0x11;
        int u = (s & 0x11 | t) << 1;
        int v = -t;
        int w = (u ^ v) + ((u & v) << 1);
        stateD = w % 128;
        if (w % 2 == 0) {
            int x = 0 / 0;
        }
    }

    // Picks one of the three operations from the mixed opaque arguments.
    public static Object dispatch(int a, int b, int c, int d, Object[] os, int e, int f) {
        int notD = ~d;
        int maskF = ~(notD | f);
        int maskA = ~(notD | a) | maskF | ~(f | a);
        int maskB = ~(notD | ~a) | maskF;
        int maskC = ~(a | d) | ~(~f | d);
        // All of this is int arithmetic that wraps on overflow, and the selector value depends on
        // that two's-complement wrap.
        int sum = d + f + c + 929125522 * e + 1849324972 * b;
        int sumSq = sum * sum;
        int poly1 = d * -2058557531 - 518432259 + f * -2058559676 + maskA * -715 + maskB * -715 + maskC * 715 + c * -2058558961
                + e * 548722830 + b * 1549712660 + sumSq * -2087387136;
        int poly2 = 1419820811 * d + 1146290176 + -1462591364 * f + maskA * 470851707 + 470851707 * maskB + -470851707 * maskC
                + -1933443072 * c + -291241984 * e + 1012400128 * b + -1810169856 * sumSq + poly1 * poly1 * -343605248;
        // Only the exact values 1 and 2 choose the other two stages; any other result falls
        // through to encodeHex.
        if (poly2 != 1) {
            if (poly2 != 2) {
                return encodeHex(os);
            }
            return toHexString(os);
        }
        return decodeText(os);
    }

    private static Object toHexString(Object[] os) {
        Object[] os1 = new Object[2];
        byte[] bs = (byte[]) os[0];
        int state = HexStrings.stateC;
        int i = state & 0x3d;
        int i1 = (state | 0x3d) & ~i;
        int i2 = i << 1;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        stateA = i3 % 128;
        int i4 = i3 % 2;
        // The full array length is passed on, so the whole input is encoded.
        int length = bs.length;
        os1[0] = bs;
        os1[1] = length;
        int key1 = OpaqueInts.next();
        int key2 = OpaqueInts.next();
        int key3 = OpaqueInts.next();
        if (i4 != 0) {
            String text = (String) dispatch(key1, OpaqueInts.next(),
                    key2, 547364861, os1, key3, -547364860);
            throw null;
        }
        String text = (String) dispatch(key1, OpaqueInts.next(),
                key2, 547364861, os1, key3, -547364860);
        int i5 = stateA;
        int i6 = i5 & 0x11;
        int i7 = i5 ^ 0x11 | i6;
        HexStrings.stateC = (((i6 | i7) << 1) - (i7 ^ i6)) % 128;
        return text;
    }

    private static Object decodeText(Object[] os) {
        Integer zero = 0;
        byte[] bs = (byte[]) os[0];
        // os[1] is the byte count; it is forwarded as the length, and the 0 placed before it is
        // read and ignored by encodeHex.
        int intValue = ((Number) os[1]).intValue();
        int i = stateA;
        int i1 = (i & 0x31) + (i | 0x31);
        HexStrings.stateC = i1 % 128;
        Object result;
        if (i1 % 2 == 0) {
            Object[] slots = new Object[1];
            Object[] inputs = {bs, zero, intValue};
            int key1 = OpaqueInts.next();
            int key2 = OpaqueInts.next();
            int key3 = OpaqueInts.next();
            slots[0] = (byte[]) dispatch(key1, OpaqueInts.next(), key2,
                    213438477, inputs, key3, -213438477);
            int i2 = OpaqueArgs.next();
            // The hex byte array in slots[0] is handed to ByteStrings.dispatch, and its result is
            // cast to String.
            result = ByteStrings.dispatch(1706827452, -1706827451, slots, OpaqueArgs.next(), i2,
                    OpaqueArgs.next(), OpaqueArgs.next());
        } else {
            Object[] slots = new Object[1];
            Object[] inputs = {bs, zero, intValue};
            int key1 = OpaqueInts.next();
            int key2 = OpaqueInts.next();
            int key3 = OpaqueInts.next();
            slots[0] = (byte[]) dispatch(key1, OpaqueInts.next(), key2,
                    213438477, inputs, key3, -213438477);
            int i2 = OpaqueArgs.next();
            result = ByteStrings.dispatch(1706827452, -1706827451, slots, OpaqueArgs.next(), i2,
                    OpaqueArgs.next(), OpaqueArgs.next());
        }
        String text = (String) result;
        int state = HexStrings.stateC;
        int i2 = (state ^ 0x60) + ((state & 0x60) << 1) - 1;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 55 / 0;
        }
        return text;
    }

    private static Object encodeHex(Object[] os) {
        byte[] bs = (byte[]) os[0];
        ((Number) os[1]).intValue();
        int length = ((Number) os[2]).intValue();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            encoder.encode(bs, 0, length, stream);
        } catch (Exception e) {
            // Encoder failures are rethrown as HexEncodingException with the original as cause and
            // its message appended to a fixed prefix; a null message appends the text null.
            throw new HexEncodingException(new StringBuilder("exception encoding Hex string: ")
                    .append(e.getMessage()).toString(), e);
        }
        int state = HexStrings.stateC;
        int i = state & 0x6b;
        int i1 = -(-(state ^ 0x6b | i));
        stateA = (((i | i1) << 1) - (i ^ i1)) % 128;
        int i2 = (state ^ 0x11 | state & 0x11) << 1;
        int i3 = -(~state & 0x11 | state & ~0x11);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            stream.toByteArray();
            throw null;
        }
        return stream.toByteArray();
    }

    /**
     * Wraps the array in a one-slot argument array and enters dispatch with fresh OpaqueInts
     * values.
     */
    public static String encodeBytes(byte[] bs) {
        Object[] os = {bs};
        int key1 = OpaqueInts.next();
        int key2 = OpaqueInts.next();
        int key3 = OpaqueInts.next();
        return (String) dispatch(key1, OpaqueInts.next(), key2, -1890319737,
                os, key3, 1890319739);
    }
}
