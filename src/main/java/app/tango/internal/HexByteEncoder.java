/*
 * Encodes bytes as two alphabet entries each, high nibble first, and also rebuilds strings through
 * reflectively loaded helpers. encode is the public entry: it walks the requested slice and writes
 * two table entries per byte to the stream. decodeString feeds each character through two cached
 * reflective helpers that share one DecodeState. loadCipher uses decodeString's output as a method
 * name in a reflective chain. The static counters callIndex, nextIndex, position and cursor are
 * shared by all instances and rolled forward modulo 128 on calls.
 */
package app.tango.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

public final class HexByteEncoder implements ByteEncoder {
    /**
     * Key table read by buildKeyString. initKeys replaces the null start value with an empty array
     * during class initialisation, so buildKeyString takes its non-null branch.
     */
    private static byte[] keyBytes = null;
    private static int keyOffset;
    /**
     * Rolling counters kept in 0..127: methods add a constant, reduce modulo 128 and branch on the
     * parity of the sum.
     */
    private static int callIndex;
    private static int nextIndex;
    private static int position;
    private static int cursor;
    /**
     * Folded with a fixed constant and XORed into each value the first decodeString helper
     * returns.
     */
    private static long keySeed;
    /**
     * Output alphabet indexed by nibble value; encode only ever computes indices 0..15, one per
     * entry here.
     */
    private byte[] hexChars = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
    /**
     * Sized 128 so each alphabet entry, all below 128, can index it directly.
     */
    private byte[] hexIndex = new byte[128];

    static {
        // Runs before any buildKeyString call can happen, so keyBytes is no longer null by then.
        initKeys();
        callIndex = 0;
        nextIndex = 1;
        position = 0;
        cursor = 1;
        keySeed = -2639374205610286718L;
    }

    public HexByteEncoder() {
        initHexIndex();
    }

    // Builds the reverse lookup from hex digit characters (either case) to their values; other entries are -1.
    private void initHexIndex() {
        cursor = (position + 91) % 128;
        int i = 0;
        int i1 = 0;
        while (true) {
            byte[] table = this.hexIndex;
            if (i1 >= table.length) {
                break;
            }
            int i2 = position + 107;
            cursor = i2 % 128;
            if (i2 % 2 == 0) {
                table[i1] = -1;
                i1 += 71;
                continue;
            }
            table[i1] = -1;
            i1++;
        }
        // The second pass maps each alphabet entry back to its position; the entry at index 10,
        // for example, sets hexIndex at that byte value to 10.
        while (true) {
            byte[] chars = this.hexChars;
            if (i >= chars.length) {
                break;
            }
            int i2 = cursor;
            int i3 = i2 + 7;
            position = i3 % 128;
            if (i3 % 2 != 0) {
                this.hexIndex[chars[i]] = (byte) i;
                i += 127;
            } else {
                this.hexIndex[chars[i]] = (byte) i;
                i++;
            }
            i2 += 35;
            position = i2 % 128;
        }
        // Entries 65..70 copy the values already stored at 97..102, so both ranges map to 10..15.
        // This has to run after the second loop has filled 97..102.
        byte[] table = this.hexIndex;
        table[65] = table[97];
        table[66] = table[98];
        table[67] = table[99];
        table[68] = table[100];
        table[69] = table[101];
        table[70] = table[102];
    }

    // Decodes each character through reflectively resolved helpers and stores the result in os[0].
    private static void decodeString(String s, int seed, Object[] os) {
        try {
            int i = callIndex + 117;
            nextIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            // A null input yields a null array that fails at chars.length; the outer catch
            // rethrows that exception.
            char[] chars = (char[]) (s != null ? s.toCharArray() : s);
            DecodeState state = new DecodeState();
            state.seed = seed;
            int length = chars.length;
            // The first pass stores one long per character and the second narrows each one to a
            // char, so both passes cover the same length.
            long[] codes = new long[length];
            state.index = 0;
            Throwable error;
            // The loop exits only when state.index reaches the length, and nothing in this method
            // increments it, so progress comes from the second helper updating the shared state.
            while (true) {
                int index = state.index;
                if (index < chars.length) {
                    char ch = chars[index];
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) ch;
                        // Helpers are fetched from MethodCache by integer key and loaded on a
                        // miss, with load arguments built from platform calls and constants
                        // exactly as written.
                        Object method = MethodCache.get(725656139);
                        if (method == null) {
                            long pos = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = MethodCache.load(88
                                            - (pos < 0L ? -1 : pos == 0L ? 0 : 1),
                                    TextUtils.getOffsetBefore("", 0) + 33,
                                    (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 55822), -860959949,
                                    false, "", new Class[]{int.class, Object.class, Object.class});
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                    // Each 64-bit helper result is XORed with keySeed folded with a fixed constant
                    // and is kept as a long until the second pass.
                    codes[index] = value ^ (keySeed ^ 0xe77f8fd77255af05L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.get(-1985462199);
                        if (method == null) {
                            int i2 = 2627 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int i3 = 33 - TextUtils.indexOf("", "", 0, 0);
                            char c1 = (char) (42264 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = MethodCache.load(i2, i3, c1, 1850091825, false, buildKeyString(b, b1, (byte) b1),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                    callIndex = (nextIndex + 105) % 128;
                    continue;
                }
                // The second pass resets the shared index to 0 and reuses the same advancing
                // helper to walk the stored codes.
                char[] chars1 = new char[length];
                state.index = 0;
                while (true) {
                    int index2 = state.index;
                    if (index2 >= chars.length) {
                        os[0] = new String(chars1);
                        return;
                    }
                    // The cast keeps the low 16 bits of each long.
                    chars1[index2] = (char) (int) codes[index2];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.get(-1985462199);
                        if (method == null) {
                            int i3 = 2627 - View.MeasureSpec.getMode(0);
                            int i4 = 33 - KeyEvent.normalizeMetaState(0);
                            char c = (char) (42264 - Color.argb(0, 0, 0, 0));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = MethodCache.load(i3, i4, c, 1850091825, false, buildKeyString(b, b1, (byte) b1),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                }
                break;
            }
            // Reflective failures arrive wrapped, so the underlying cause is rethrown when
            // present, otherwise the wrapper itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared$) {
            // sneakyThrow lets checked throwables leave a method that declares none.
            throw sneakyThrow(undeclared$);
        }
    }

    @Override
    public final int encode(byte[] bs, int offset, int length, OutputStream stream) throws IOException {
        int a = position + 69;
        cursor = a % 128;
        if (a % 2 == 0) {
            throw null;
        }
        // Covers bs[offset, offset+length); a length of 0 writes nothing and returns 0.
        for (int i = offset; i < offset + length; i++) {
            position = (cursor + 23) % 128;
            byte b = bs[i];
            // Masking with 0xff before shifting keeps negative bytes in range: byte -1 becomes
            // 255, giving indices 15 and 15, and 0xA7 gives indices 10 and 7.
            stream.write(hexChars[(b & 0xff) >>> 4]);
            stream.write(hexChars[b & 0xf]);
        }
        // Each input byte produced two output bytes, so the count written is twice the length.
        return length << 1;
    }

    private static void loadCipher() {
        try {
            cursor = (position + 19) % 128;
            Object result;
            try {
                // Chains three reflective steps. A Boolean static method named by decodeString is
                // called with true, its result is passed to ValueBridge.isInProtectionProcess, and
                // that result is stored below.
                Object[] os = new Object[1];
                Object[] os1 = {true};
                int delay = (ViewConfiguration.getEdgeSlop() >> 16) + 9277;
                Object[] os2 = new Object[1];
                decodeString("", delay, os2);
                String name = (String) os2[0];
                Class[] cs = {boolean.class};
                Method method = Boolean.class.getMethod(name, cs);
                method.setAccessible(true);
                os[0] = method.invoke(null, os1);
                Class[] cs1 = {Object.class};
                Method method1 = ValueBridge.class.getMethod("isInProtectionProcess", cs1);
                method1.setAccessible(true);
                result = method1.invoke(null, os);
            } catch (Throwable ex) {
                // Unwraps invocation wrappers the same way decodeString does, before the outer
                // sneakyThrow.
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            // Written through reflection with a null receiver, so the target field has to be
            // static.
            SharedState.class.getDeclaredField("getToken").set(null, result);
            cursor = (position + 31) % 128;
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * Produces first*3+1 bytes, starting from 121 - third*3 and adding successive keyBytes entries
     * from index 4 - second*4. With first = 0, as in decodeString, the length is 1, and the loop
     * returns after storing the start value without reading keyBytes.
     */
    private static String buildKeyString(short first, short second, int third) {
        int keyPos = 4 - second * 4;
        int length = first * 3 + 1;
        byte[] key = keyBytes;
        int value = 121 - third * 3;
        byte[] out = new byte[length];
        int n;
        // The null branch shifts both the start value and the key position; after initKeys it is
        // not taken.
        if (key == null) {
            value += length;
            keyPos++;
            n = 0;
        } else {
            n = 0;
        }
        while (true) {
            int next = n + 1;
            out[n] = (byte) value;
            if (next == length) {
                // This String constructor turns each byte into a char whose high byte is 0.
                return new String(out, 0);
            }
            value += key[keyPos];
            keyPos++;
            n = next;
        }
    }

    static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 125;
    }

    /**
     * Type erasure makes the cast unchecked, so the original throwable is thrown unchanged. The
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
