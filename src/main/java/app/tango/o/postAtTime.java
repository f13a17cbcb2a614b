/*
 * Computes a 16-byte Poly1305 tag over a byte stream. setKey splits a 32-byte key into five 26-bit
 * limbs of r, with their multiples by 5, plus four pad words, and clears the accumulator. update
 * gathers input into a 16-byte block buffer. processBlock folds each block into the accumulator h
 * as h = (h + block) * r modulo 2^130 - 5. doFinal absorbs the last buffered block, reduces h
 * fully, adds the pad, writes the tag and resets for reuse, so setKey must come before update and
 * doFinal. Static helpers rebuild strings through reflectively resolved methods, and setBuildFlag
 * stores a reflective check result into another class.
 */
package app.tango.o;

import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public class postAtTime {

    /**
     * Shared counters that almost every method steps; several branches pick their path from their
     * parity.
     */
    private static int cycle = 0;
    private static int nextCycle = 1;
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Clamped key part r as five 26-bit limbs, least significant first.
     */
    private int r0, r1, r2, r3, r4;
    /**
     * Each s is the matching r times 5. Because 2^130 is congruent to 5 modulo 2^130 - 5, a
     * product that lands above limb 4 is folded back into a low limb by using s instead of r.
     */
    private int s1, s2, s3, s4;
    /**
     * Accumulator as five limbs. Between blocks they are only partly reduced, so h1 may briefly
     * exceed 26 bits.
     */
    private int h0, h1, h2, h3, h4;
    /**
     * Upper 16 key bytes as four 32-bit words, added to the reduced accumulator in doFinal.
     */
    private int pad0, pad1, pad2, pad3;
    /**
     * Count of bytes in block, from 0 to 16.
     */
    private int bufferLength = 0;
    private final byte[] singleByte = new byte[1];
    private final byte[] block = new byte[16];

    // Decodes an obfuscated string two chars at a time through reflectively resolved helpers.
    private static void decodeString(String s, final int n, final Object[] array) {
        try {
            int check = stateB + 37;
            stateA = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            Object source;
            if (s != null) {
                source = s.toCharArray();
                stateB = (stateA + 119) % 128;
            } else {
                source = s;
            }
            final char[] charArray = (char[]) source;
            final getCacheDir state = new getCacheDir();
            final char[] decoded = new char[charArray.length];
            state.Protection = 0;
            final char[] pair = new char[2];
            // Each pass handles two chars. It runs 16 rounds in which each half is mixed with
            // shifts of the other half, a running sum and one of the key chars. The sum starts at
            // 58224 and drops by 40503 each round. The input length must be even, because index +
            // 1 is read.
            while (state.Protection < charArray.length) {
                int index = state.Protection;
                pair[0] = charArray[index];
                pair[1] = charArray[index + 1];
                int sum = 58224;
                try {
                    for (int round = 0; round < 16; round++) {
                        final char right = pair[1];
                        final char left = pair[0];
                        final int mixed = left + sum ^ (left << 4) + (char) (int) (keyCharC ^ 0x22d19faa7a3027e8L);
                        final int shifted = left >>> 5;
                        final Object[] array4 = new Object[4];
                        array4[3] = (int) keyCharD;
                        array4[2] = shifted;
                        array4[1] = mixed;
                        array4[0] = (int) right;
                        Object o = getCodeCacheDir.Protection(590686741);
                        if (o == null) {
                            o = getCodeCacheDir.protection(AndroidCharacter.getMirror('0') + 778,
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 30,
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16), -992263315, false,
                                    lookupString(0, (byte) 0, (byte) 0),
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        final char char2 = (Character) ((Method) o).invoke(null, array4);
                        pair[1] = char2;
                        final char c2 = pair[0];
                        final int n11 = char2 + sum ^ (char2 << 4) + (char) (int) (keyCharA ^ 0x22d19faa7a3027e8L);
                        final int n12 = char2 >>> 5;
                        final Object[] array5 = new Object[4];
                        array5[3] = (int) keyCharB;
                        array5[2] = n12;
                        array5[1] = n11;
                        array5[0] = (int) c2;
                        Object o2 = getCodeCacheDir.Protection(590686741);
                        if (o2 == null) {
                            o2 = getCodeCacheDir.protection(825 - android.os.Process.getGidForName(""),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 30,
                                    (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), -992263315, false,
                                    lookupString(0, (byte) 0, (byte) 0),
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        final char char3 = (Character) ((Method) o2).invoke(null, array5);
                        pair[0] = char3;
                        sum -= 40503;
                        stateA = (stateB + 99) % 128;
                    }
                    // The loop ends only because the method invoked at the end of each pass
                    // advances state.Protection, since nothing else here changes it.
                    int position = state.Protection;
                    decoded[position] = pair[0];
                    decoded[position + 1] = pair[1];
                    final Object[] array6 = new Object[2];
                    array6[1] = state;
                    array6[0] = state;
                    Object advance = getCodeCacheDir.Protection(-677795682);
                    if (advance == null) {
                        final float scrollFriction = ViewConfiguration.getScrollFriction();
                        final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        advance = getCodeCacheDir.protection(
                                2523 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                36 - TextUtils.lastIndexOf("", '0'),
                                (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 14609), 813154790, false,
                                lookupString(0, (byte) 1, (byte) 0),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, array6);
                } catch (Throwable t) {
                    // Reflective calls wrap failures, so the underlying cause is thrown instead of
                    // the wrapper when there is one.
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Only the first n decoded chars form the result.
            array[0] = new String(decoded, 0, n);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void setBuildFlag(final long n, long n2) {
        try {
            // With cycle at 0, value is 125, so buildFlag is true because 125 is odd, and cycle
            // becomes (125 + 123) % 128 = 120.
            int value = cycle + 125;
            int next = value % 128;
            nextCycle = next;
            boolean buildFlag = value % 2 != 0;
            next += 123;
            cycle = next % 128;
            Object result;
            try {
                Object[] flagArgs = {buildFlag};
                int length = 7 - TextUtils.indexOf("", "", 0);
                Object[] decoded = new Object[1];
                // Resolves the name of a Boolean method that takes a boolean. Its result is passed
                // to isInProtectionProcess, whose answer is stored in the static field BuildConfig
                // of waitNext.
                decodeString("", length, decoded);
                String methodName = (String) decoded[0];
                Method converter = Boolean.class.getMethod(methodName, boolean.class);
                converter.setAccessible(true);
                Object[] checkArgs = {converter.invoke(null, flagArgs)};
                Method check = checkConnection.class.getMethod("isInProtectionProcess", Object.class);
                check.setAccessible(true);
                result = check.invoke(null, checkArgs);
            } catch (Throwable t) {
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            waitNext.class.getDeclaredField("BuildConfig").set(null, result);
        } catch (Throwable t2) {
            throw rethrow(t2);
        }
    }

    private void loadKey(byte[] array) {
        int cycle = postAtTime.cycle + 105;
        nextCycle = cycle % 128;
        if (cycle % 2 == 0 ? array.length != 108 : array.length != 32) {
            throw new IllegalArgumentException("Poly1305 key must be 256 bits.");
        }
        // Four 32-bit words from key offsets 0, 4, 8 and 12 make up the 128-bit r before clamping.
        final int protection = sendEmptyMessage.Protection(array, 0);
        final int n2 = sendEmptyMessage.Protection(array, 4);
        final int protection2 = sendEmptyMessage.Protection(array, 8);
        final int protection3 = sendEmptyMessage.Protection(array, 12);
        // Splits r into 26-bit limbs at bit offsets 0, 26, 52, 78 and 104. The masks clear the
        // clamped bits, so r4 keeps 20 bits, bits 104 to 123.
        this.r0 = (protection & 0x3FFFFFF);
        this.r1 = ((protection >>> 26 | n2 << 6) & 0x3FFFF03);
        this.r2 = ((n2 >>> 20 | protection2 << 12) & 0x3FFC0FF);
        this.r3 = ((protection2 >>> 14 | protection3 << 18) & 0x3F03FFF);
        this.r4 = (protection3 >>> 8 & 0xFFFFF);
        // Limb 0 is never multiplied past the top, so only s1 to s4 are needed.
        this.s1 = this.r1 * 5;
        this.s2 = this.r2 * 5;
        this.s3 = this.r3 * 5;
        this.s4 = this.r4 * 5;
        this.pad0 = sendEmptyMessage.Protection(array, 16);
        this.pad1 = sendEmptyMessage.Protection(array, 20);
        this.pad2 = sendEmptyMessage.Protection(array, 24);
        this.pad3 = sendEmptyMessage.Protection(array, 28);
        int n3 = nextCycle + 47;
        postAtTime.cycle = n3 % 128;
        if (n3 % 2 != 0) {
            int fault = 91 / 0;
        }
    }

    private static long multiply(final int n, final int n2) {
        final int cycle = postAtTime.cycle;
        // Treats n as unsigned 32-bit and widens before multiplying. Limb products near 2^26 by
        // 2^29 would overflow an int.
        final long n3 = (n & 0xFFFFFFFFL) * n2;
        final int n4 = cycle + 27;
        nextCycle = n4 % 128;
        if (n4 % 2 == 0) {
            throw null;
        }
        return n3;
    }

    // Absorbs the buffered block into the Poly1305 accumulator.
    private void processBlock() {
        int cycle = nextCycle + 77;
        int next = cycle % 128;
        postAtTime.cycle = next;
        // A short block is one with fewer than 16 bytes, which only doFinal passes here.
        if (cycle % 2 != 0 ? this.bufferLength < 83 : this.bufferLength < 16) {
            next += 109;
            nextCycle = next % 128;
            int bufferLength;
            if (next % 2 == 0) {
                bufferLength = this.bufferLength;
                this.block[bufferLength] = 1;
            } else {
                // The 1 byte after the data, followed by zeros up to 16, marks the end of a short
                // block. It stands in for the 2^128 bit that full blocks get below.
                int start = this.bufferLength;
                this.block[start] = 1;
                bufferLength = start + 1;
            }
            while (bufferLength < 16) {
                this.block[bufferLength] = 0;
                ++bufferLength;
                postAtTime.cycle = (nextCycle + 59) % 128;
            }
        }
        // Reads the block as four 32-bit words and adds it to h in 26-bit pieces. Pairs of words
        // are joined into longs so that pieces crossing a word boundary come out whole.
        final long protection = sendEmptyMessage.Protection(this.block, 0);
        final long n = sendEmptyMessage.Protection(this.block, 4) & 0xFFFFFFFFL;
        final long n2 = sendEmptyMessage.Protection(this.block, 8) & 0xFFFFFFFFL;
        final long n3 = sendEmptyMessage.Protection(this.block, 12) & 0xFFFFFFFFL;
        this.h0 += (int)(protection & 0x3FFFFFFL);
        this.h1 += (int)((n << 32 | protection & 0xFFFFFFFFL) >>> 26 & 0x3FFFFFFL);
        this.h2 += (int)((n2 << 32 | n) >>> 20 & 0x3FFFFFFL);
        this.h3 += (int)((n3 << 32 | n2) >>> 14 & 0x3FFFFFFL);
        this.h4 += (int)(n3 >>> 8);
        // 16777216 is 2^24 in limb 4, whose bits start at 104, so a full block gains the bit
        // 2^128.
        if (this.bufferLength == 16) {
            this.h4 += 16777216;
        }
        // Multiplies h by r limb by limb. n8 through n7 are result limbs 0 to 4, where n8 is limb
        // 0, n4 limb 1 and so on. Terms whose limb indices sum past 4 use s to wrap modulo 2^130 -
        // 5.
        final long n4 = multiply(this.h0, this.r1) + multiply(this.h1, this.r0) + multiply(this.h2, this.s4) + multiply(this.h3, this.s3) + multiply(this.h4, this.s2);
        final long n5 = multiply(this.h0, this.r2) + multiply(this.h1, this.r1) + multiply(this.h2, this.r0) + multiply(this.h3, this.s4) + multiply(this.h4, this.s3);
        final long n6 = multiply(this.h0, this.r3) + multiply(this.h1, this.r2) + multiply(this.h2, this.r1) + multiply(this.h3, this.r0) + multiply(this.h4, this.s4);
        final long n7 = multiply(this.h0, this.r4) + multiply(this.h1, this.r3) + multiply(this.h2, this.r2) + multiply(this.h3, this.r1) + multiply(this.h4, this.r0);
        final long n8 = multiply(this.h0, this.r0) + multiply(this.h1, this.s4) + multiply(this.h2, this.s3) + multiply(this.h3, this.s2) + multiply(this.h4, this.s1);
        // Carries 26-bit overflow upward from limb 0. The carry out of limb 4 is multiplied by 5
        // and added back into limb 0. h1 then takes one more small carry.
        final long n9 = n4 + (n8 >>> 26);
        final long n10 = n5 + (n9 >>> 26);
        this.h2 = ((int)n10 & 0x3FFFFFF);
        final long n11 = n6 + (n10 >>> 26);
        this.h3 = ((int)n11 & 0x3FFFFFF);
        final long n12 = n7 + (n11 >>> 26);
        this.h4 = ((int)n12 & 0x3FFFFFF);
        final int n13 = ((int)n8 & 0x3FFFFFF) + (int)(n12 >>> 26) * 5;
        this.h1 = ((int)n9 & 0x3FFFFFF) + (n13 >>> 26);
        this.h0 = (n13 & 0x3FFFFFF);
    }

    private void resetState() {
        // Clears only the accumulator and the buffer. The key limbs and pad stay, so the same key
        // can start a new message.
        nextCycle = (cycle + 91) % 128;
        this.bufferLength = 0;
        this.h4 = 0;
        this.h3 = 0;
        this.h2 = 0;
        this.h1 = 0;
        this.h0 = 0;
    }

    public final void setKey(final hasCallbacks keyParameter) throws IllegalArgumentException {
        nextCycle = (cycle + 11) % 128;
        // The key parameter must be a removeCallbacksAndMessages, or the cast fails. loadKey
        // rejects a key of the wrong length before any state changes.
        loadKey(((removeCallbacksAndMessages)keyParameter).BuildConfig());
        this.resetState();
        nextCycle = (cycle + 11) % 128;
    }

    public final void update(final byte[] array, final int n, final int n2) throws obtainMessage, IllegalStateException {
        int offset = 0;
        while (n2 > offset) {
            int cycle2 = postAtTime.cycle + 81;
            nextCycle = cycle2 % 128;
            // A full buffer is absorbed only when more input follows, so the last block, even a
            // full one, stays buffered for doFinal. For example, 20 bytes into an empty buffer
            // copy 16, then process them, then copy 4, leaving bufferLength at 4.
            if (cycle2 % 2 == 0 ? this.bufferLength == 51 : this.bufferLength == 16) {
                this.processBlock();
                this.bufferLength = 0;
            }
            // Copies at most what fits in the block. A zero or negative n2 copies nothing.
            int count = Math.min(n2 - offset, 16 - this.bufferLength);
            System.arraycopy(array, n + offset, this.block, this.bufferLength, count);
            offset += count;
            this.bufferLength += count;
        }
        cycle = (nextCycle + 59) % 128;
    }

    public final int doFinal(final byte[] array, final int n) throws obtainMessage, IllegalStateException {
        int check = (nextCycle + 71) % 128;
        cycle = check;
        // At least 16 bytes must fit from offset n on.
        if (16 + n > array.length) {
            throw new getMessageName("Output buffer is too short.");
        }
        // With no input at all nothing is absorbed, and the tag is just the pad.
        if (this.bufferLength > 0) {
            check += 89;
            nextCycle = check % 128;
            if (check % 2 == 0) {
                this.processBlock();
                int fault = 25 / 0;
            }
            else {
                this.processBlock();
            }
        }
        // Full carry pass. The top carry is again folded into limb 0 times 5, and its spill goes
        // into limb 1.
        final int h1 = this.h1 + (this.h0 >>> 26);
        final int h2 = this.h2 + (h1 >>> 26);
        final int h3 = this.h3 + (h2 >>> 26);
        final int n2 = h2 & 0x3FFFFFF;
        final int h4 = this.h4 + (h3 >>> 26);
        final int n3 = h3 & 0x3FFFFFF;
        final int n4 = (this.h0 & 0x3FFFFFF) + (h4 >>> 26) * 5;
        final int n5 = h4 & 0x3FFFFFF;
        final int n6 = (h1 & 0x3FFFFFF) + (n4 >>> 26);
        final int n7 = n4 & 0x3FFFFFF;
        // Computes g = h + 5 - 2^130, which is h minus the modulus. It subtracts 2^26 from limb 4,
        // and 67108864 is 2^26.
        final int n8 = n7 + 5;
        final int n9 = (n8 >>> 26) + n6;
        final int n10 = (n9 >>> 26) + n2;
        final int n11 = (n10 >>> 26) + n3;
        final int n12 = (n11 >>> 26) + n5 - 67108864;
        // n12 is negative exactly when h is below the modulus. n13 then becomes 0 and keeps h,
        // otherwise it becomes all ones and selects g, so the choice needs no branch.
        final int n13 = (n12 >>> 31) - 1;
        final int n14 = ~n13;
        this.h0 = ((n7 & n14) | (n8 & 0x3FFFFFF & n13));
        this.h1 = ((n6 & n14) | (n9 & 0x3FFFFFF & n13));
        this.h2 = ((n2 & n14) | (n10 & 0x3FFFFFF & n13));
        this.h3 = ((n3 & n14) | (n11 & 0x3FFFFFF & n13));
        this.h4 = ((n5 & n14) | (n12 & n13));
        // Repacks the five 26-bit limbs into four 32-bit words and adds the pad. The carries go up
        // through n19 and n20, and any carry past 128 bits is dropped.
        final long n15 = ((this.h0 | this.h1 << 26) & 0xFFFFFFFFL) + (this.pad0 & 0xFFFFFFFFL);
        final long n16 = ((this.h1 >>> 6 | this.h2 << 20) & 0xFFFFFFFFL) + (this.pad1 & 0xFFFFFFFFL);
        final long n17 = ((this.h2 >>> 12 | this.h3 << 14) & 0xFFFFFFFFL) + (this.pad2 & 0xFFFFFFFFL);
        final long n18 = ((this.h3 >>> 18 | this.h4 << 8) & 0xFFFFFFFFL) + (this.pad3 & 0xFFFFFFFFL);
        sendEmptyMessage.BuildConfig((int)n15, array, n);
        final long n19 = n16 + (n15 >>> 32);
        sendEmptyMessage.BuildConfig((int)n19, array, n + 4);
        final long n20 = n17 + (n19 >>> 32);
        sendEmptyMessage.BuildConfig((int)n20, array, n + 8);
        sendEmptyMessage.BuildConfig((int)(n18 + (n20 >>> 32)), array, n + 12);
        // The object is left ready for a new message under the same key.
        this.resetState();
        return 16;
    }

    static void initTables() {
        // An empty table is enough for calls with n = 0, because they return before reading it.
        postAtTime.decodeTable = new byte[]{};
        decodeSeed = 76;
    }

    private static String lookupString(final int n, final byte b, final byte b2) {
        // Builds a 1 - 4n byte string by adding successive table bytes to a running value. With n
        // = 0 the array holds one byte, position equals last at once, and no table entry is read.
        int tableIndex = 4 - b2 * 4;
        final byte[] decodeTable = postAtTime.decodeTable;
        int value = 105 - b * 2;
        final int scaled = n * 4;
        final byte[] array = new byte[1 - scaled];
        final int last = 0 - scaled;
        int position;
        if (decodeTable == null) {
            value = tableIndex + value;
            tableIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            array[position] = (byte) value;
            if (position == last) {
                return new String(array, 0);
            }
            position++;
            value += decodeTable[tableIndex];
            tableIndex++;
        }
    }

    private static int decodeSeed = 0;
    private static byte[] decodeTable = null;
    private static char keyCharD;
    private static char keyCharB;
    private static char keyCharA;
    private static char keyCharC;

    static {
        // Runs before the counters and key chars are set, and decodeString reads those key chars.
        initTables();
        stateA = 0;
        stateB = 1;
        cycle = 0;
        nextCycle = 1;
        // Constants XORed with a fixed long and mixed into the rounds of decodeString.
        postAtTime.keyCharA = 1972;
        postAtTime.keyCharB = 56302;
        postAtTime.keyCharC = 41053;
        postAtTime.keyCharD = 30124;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
        // the method end.
        throw (T) thrown;
    }
}
