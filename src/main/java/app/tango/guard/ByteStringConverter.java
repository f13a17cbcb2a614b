/*
 * Decodes and converts text for the guard package, and, while the class is being initialised, runs
 * an anonymous privileged action whose nested class owns a 16-round Feistel block decryption. The
 * decryption gets its key transform, round step and block-advance step from methods that
 * MethodCache finds by id and resolves only on a cache miss. The public convert method computes a
 * selector from its seven ints and sends the call to one of three paths: bytes to a String, a
 * String to bytes, or bytes to chars. Every path moves the shared counters tokenState and
 * buildState, kept within 0..127 by % 128, and their parity picks between code branches.
 */
package app.tango.guard;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ByteStringConverter {
    /**
     * Counters shared by every path. Each update is a small addition reduced % 128, and the parity
     * of the sum picks a branch.
     */
    private static int resultState = 1;
    private static int tokenState;
    private static int buildState;
    private static int indexState;

    static {
        // Set before the privileged action runs. The nested class declares its own tokenState and
        // buildState, which hide these, so run() and lineSeparator() move the nested copies and
        // not these fields.
        tokenState = 1;

        // Only run() is invoked here; it returns the platform line separator.
        try {
            // doPrivileged runs the action on the calling thread and passes back the value that
            // run() returns.
            String lineSeparator = AccessController.doPrivileged(new PrivilegedAction<String>() {
                // Static state of the nested class, separate from the outer counters of the same
                // names. decodeTable and keyData are filled by the static block below.
                private static int decodeSeed = 0;
                private static int tempIndexB = 1;
                private static int tempIndexA = 0;
                private static int tokenState = 0;
                private static int buildState = 1;
                private static byte[] decodeTable;
                private static int[] keyData;

                static {
                    // initTables must run before decryptInto or decodeString reads decodeTable.
                    initTables();
                    keyData = new int[]{};
                }

                @Override
                public final String run() {
                    // The nested tokenState plus 49, reduced % 128, becomes the nested buildState.
                    // The parity of the unreduced sum picks the branch.
                    int i = tokenState + 49;
                    buildState = i % 128;
                    if (i % 2 == 0) {
                        String property = lineSeparator();
                        int i2 = 25 / 0;
                        return property;
                    }
                    return lineSeparator();
                }

                private static String lineSeparator() {
                    // Mirrors run(): the nested buildState plus 115 sets the nested tokenState,
                    // and the parity picks the branch.
                    int i = buildState + 115;
                    tokenState = i % 128;
                    if (i % 2 != 0) {
                        System.getProperty("line.separator");
                        throw null;
                    }
                    return System.getProperty("line.separator");
                }

                // Resolves a Boolean method by a decrypted name, passes its result through
                // ProtectionCheck and stores the outcome in ProtectionFlags.
                private static void installProtection() throws Throwable {
                    // Two chained counter steps: tokenState becomes (buildState + 101) % 128, then
                    // buildState becomes (tokenState + 117) % 128.
                    buildState = ((tokenState = (buildState + 101) % 128) + 117) % 128;
                    Object result;
                    try {
                        Object[] objArr = new Object[1];
                        Object[] objArr2 = {Boolean.TRUE};
                        int[] iArr = {};
                        // TextUtils.lastIndexOf on an empty string finds nothing and returns -1,
                        // so length is 7, the number of decrypted chars kept as the method name.
                        int length = TextUtils.lastIndexOf("", '0', 0) + 8;
                        Object[] objArr3 = new Object[1];
                        decryptInto(iArr, length, objArr3);
                        String str = (String) objArr3[0];
                        Class[] clsArr = {boolean.class};
                        Method method = Boolean.class.getMethod(str, clsArr);
                        method.setAccessible(true);
                        objArr[0] = method.invoke(null, objArr2);
                        Class[] clsArr2 = {Object.class};
                        Method method2 = ProtectionCheck.class.getMethod("isInProtectionProcess", clsArr2);
                        method2.setAccessible(true);
                        result = method2.invoke(null, objArr);
                    } catch (Throwable th) {
                        // Reflection wraps an exception thrown by the invoked method, so its cause
                        // is rethrown when present, which lets the callee's own exception reach
                        // the caller.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // Runs outside the try, so a failure while setting the field is thrown as it
                    // is and not unwrapped.
                    ProtectionFlags.class.getDeclaredField("Protection").set(null, result);
                }

                // Each block of two ints runs through 16 Feistel rounds keyed by keyData;
                // the first i chars of the output become objArr[0].
                private static void decryptInto(int[] iArr, int i, Object[] objArr) throws Throwable {
                    // state carries the two Feistel halves and the block index between this method
                    // and the cached helpers that receive it.
                    CipherState state = new CipherState();
                    char[] cArr = new char[4];
                    // Two output chars per input int: each 32-bit int splits into a high and a low
                    // 16-bit char.
                    char[] cArr2 = new char[iArr.length * 2];
                    int[] iArr2 = keyData;
                    Class<Integer> cls = int.class;
                    Throwable th;
                    failed: {
                        // Passes each keyData entry through the cached int-to-int method with id
                        // 218485680. From this pass only the length of the result is used later,
                        // as the number of round keys to copy.
                        if (iArr2 != null) {
                            int length = iArr2.length;
                            int[] iArr3 = new int[length];
                            for (int i2 = 0; i2 < length; i2++) {
                                tempIndexA = (tempIndexB + 107) % 128;
                                int i3 = iArr2[i2];
                                int intValue;
                                try {
                                    Object[] objArr2 = {i3};
                                    // A hit returns the cached method. On a miss, resolve builds
                                    // it from the id -353649976 and the other arguments and
                                    // supplies it.
                                    Object cached = MethodCache.lookup(218485680);
                                    if (cached == null) {
                                        cached = MethodCache.resolve(62 - TextUtils.getCapsMode("", 0, 0),
                                                26 - TextUtils.lastIndexOf("", '0'),
                                                (char) View.MeasureSpec.getSize(0), -353649976, false, "",
                                                new Class[]{cls});
                                    }
                                    intValue = (Integer) ((Method) cached).invoke(null, objArr2);
                                } catch (Throwable th2) {
                                    th = th2;
                                    // Any failure of the lookup or the call leaves the labelled
                                    // block and goes to the shared rethrow at the end.
                                    break failed;
                                }
                                iArr3[i2] = intValue;
                            }
                            iArr2 = iArr3;
                        }
                        int length = iArr2.length;
                        int[] iArr4 = new int[length];
                        // A second pass applies the same transform to keyData. Its output becomes
                        // the round keys iArr4.
                        int[] iArr5 = keyData;
                        if (iArr5 != null) {
                            int length2 = iArr5.length;
                            int[] iArr6 = new int[length2];
                            tempIndexA = (tempIndexB + 49) % 128;
                            for (int i2 = 0; i2 < length2; i2++) {
                                int i3 = iArr5[i2];
                                int intValue;
                                try {
                                    Object[] objArr2 = {i3};
                                    Object cached = MethodCache.lookup(218485680);
                                    if (cached == null) {
                                        cached = MethodCache.resolve(KeyEvent.getDeadChar(0, 0) + 62,
                                                26 - (byte) KeyEvent.getModifierMetaStateMask(),
                                                (char) Color.red(0), -353649976, false, "", new Class[]{cls});
                                    }
                                    intValue = (Integer) ((Method) cached).invoke(null, objArr2);
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                                iArr6[i2] = intValue;
                            }
                            tempIndexA = (tempIndexB + 67) % 128;
                            iArr5 = iArr6;
                        }
                        // The copy runs up to the length of the first pass. The rounds read
                        // iArr4[0..15], and the final step reads iArr4[16] and iArr4[17], so at
                        // least 18 keys are needed.
                        System.arraycopy(iArr5, 0, iArr4, 0, length);
                        // state.blockIndex is reset here and not assigned again in this method, so
                        // the loop moves through iArr only by way of the method looked up under
                        // -161353668, which receives state.
                        state.blockIndex = 0;
                        blocks: while (true) {
                            int blockIndex = state.blockIndex;
                            if (blockIndex < iArr.length) {
                                tempIndexA = (tempIndexB + 31) % 128;
                                int i2 = iArr[blockIndex];
                                // Splitting the two ints into chars and joining them back gives
                                // the same 32-bit values. For example 0x00410042 gives chars
                                // 0x0041 and 0x0042, and (0x0041 << 16) + 0x0042 is 0x00410042
                                // again.
                                char c = cArr[0] = (char) (i2 >> 16);
                                char c2 = cArr[1] = (char) i2;
                                char c3 = cArr[2] = (char) (iArr[blockIndex + 1] >> 16);
                                blockIndex++;
                                char c4 = cArr[3] = (char) iArr[blockIndex];
                                state.left = (c << 16) + c2;
                                state.right = (c3 << 16) + c4;
                                // toggleKeys is applied to the round keys once before the 16
                                // rounds and once after them, for every block.
                                CipherState.toggleKeys(iArr4);
                                tempIndexB = (tempIndexA + 13) % 128;
                                int i3 = 0;
                                while (i3 < 16) {
                                    int i4 = tempIndexA + 73;
                                    tempIndexB = i4 % 128;
                                    // Both branches do the same round, XOR with key i3 then
                                    // roundFunction, and differ in the Android calls that build
                                    // the resolve arguments on a cache miss.
                                    if (i4 % 2 == 0) {
                                        int i5 = CipherState.roundFunction(state.left ^= iArr4[i3]);
                                        int intValue;
                                        try {
                                            Object[] objArr2 = new Object[4];
                                            objArr2[3] = state;
                                            objArr2[2] = state;
                                            objArr2[1] = i5;
                                            // The cached four-argument method gets state in three
                                            // slots and the round value in slot 1, and returns the
                                            // new right half.
                                            objArr2[0] = state;
                                            Object cached = MethodCache.lookup(-1141893763);
                                            if (cached == null) {
                                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                int i6 = (zoomControlsTimeout < 0L ? -1
                                                        : zoomControlsTimeout == 0L ? 0 : 1) + 328;
                                                int i7 = View.getDefaultSize(0, 0) + 33;
                                                char c5 = (char) TextUtils.indexOf("", "");
                                                byte b = (byte) 0;
                                                byte b2 = (byte) b;
                                                cached = MethodCache.resolve(i6, i7, c5, 1545501701, false,
                                                        decodeString(b, b2, (byte) b2),
                                                        new Class[]{Object.class, cls, Object.class, Object.class});
                                            }
                                            intValue = (Integer) ((Method) cached).invoke(null, objArr2);
                                        } catch (Throwable th2) {
                                            th = th2;
                                            break blocks;
                                        }
                                        // Feistel swap: the old right half becomes the left, and
                                        // the value just computed becomes the right.
                                        state.left = state.right;
                                        state.right = intValue;
                                        i3 += 109;
                                        continue;
                                    }
                                    int i5 = CipherState.roundFunction(state.left ^= iArr4[i3]);
                                    int intValue;
                                    try {
                                        Object[] objArr2 = new Object[4];
                                        objArr2[3] = state;
                                        objArr2[2] = state;
                                        objArr2[1] = i5;
                                        objArr2[0] = state;
                                        Object cached = MethodCache.lookup(-1141893763);
                                        if (cached == null) {
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            int i6 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 328;
                                            int i7 = 32 - android.os.Process.getGidForName("");
                                            char c5 = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                                            byte b = (byte) 0;
                                            byte b2 = (byte) b;
                                            cached = MethodCache.resolve(i6, i7, c5, 1545501701, false,
                                                    decodeString(b, b2, (byte) b2),
                                                    new Class[]{Object.class, cls, Object.class, Object.class});
                                        }
                                        intValue = (Integer) ((Method) cached).invoke(null, objArr2);
                                    } catch (Throwable th2) {
                                        th = th2;
                                        break blocks;
                                    }
                                    state.left = state.right;
                                    state.right = intValue;
                                    i3++;
                                }
                                // Undoes the swap left by the last round, then XORs the two halves
                                // with keys 16 and 17.
                                int left = state.left;
                                int i4 = state.left = state.right;
                                state.right = left;
                                int i5 = left ^ iArr4[16];
                                state.right = i5;
                                int i6 = i4 ^ iArr4[17];
                                state.left = i6;
                                // >>> keeps the sign bit out of the high char, so a negative half
                                // such as 0xFFFF0001 splits into 0xFFFF and 0x0001.
                                cArr[0] = (char) (i6 >>> 16);
                                cArr[1] = (char) i6;
                                cArr[2] = (char) (i5 >>> 16);
                                cArr[3] = (char) i5;
                                CipherState.toggleKeys(iArr4);
                                int blockIndex2 = state.blockIndex;
                                // Output position is blockIndex * 2 because each block uses two
                                // ints and yields four chars. The block starting at int 2 fills
                                // chars 4 to 7.
                                cArr2[blockIndex2 * 2] = cArr[0];
                                cArr2[blockIndex2 * 2 + 1] = cArr[1];
                                cArr2[blockIndex2 * 2 + 2] = cArr[2];
                                cArr2[blockIndex2 * 2 + 3] = cArr[3];
                                try {
                                    Object[] objArr2 = new Object[2];
                                    objArr2[1] = state;
                                    objArr2[0] = state;
                                    Object cached = MethodCache.lookup(-161353668);
                                    if (cached == null) {
                                        int i7 = 62 - View.MeasureSpec.getMode(0);
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        cached = MethodCache.resolve(i7,
                                                (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 27,
                                                (char) TextUtils.indexOf("", "", 0), 294623556, false, "",
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) cached).invoke(null, objArr2);
                                    // Once the block-advance method has run, the next block
                                    // starts. A failure in it leaves the loop by the plain break
                                    // and reaches the rethrow.
                                    continue;
                                } catch (Throwable th2) {
                                    th = th2;
                                    break;
                                }
                            }
                            // Reached only when blockIndex is no longer below iArr.length. Only
                            // the first i chars become the result.
                            objArr[0] = new String(cArr2, 0, i);
                            return;
                        }
                    }
                    // Shared exit for every failure above. It unwraps a reflection wrapper the
                    // same way as installProtection.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }

                // Builds a string from running differences of decodeTable bytes.
                private static String decodeString(short s, byte b, int i) {
                    // With s as the start offset and b setting the start value, the method emits i
                    // * 2 + 1 bytes. Each byte after the first is the previous value minus the
                    // next decodeTable byte.
                    byte[] bArr = decodeTable;
                    int i2 = i * 2;
                    int i3 = s * 4 + 4;
                    int i4 = 111 - b * 3;
                    byte[] bArr2 = new byte[i2 + 1];
                    int i5;
                    if (bArr == null) {
                        int i6 = i3;
                        i6++;
                        i4 = -i3 + i2;
                        i3 = i6;
                        i5 = 0;
                    } else {
                        i5 = 0;
                    }
                    while (true) {
                        bArr2[i5] = (byte) i4;
                        if (i5 == i2) {
                            // new String(byte[], int) uses the second argument as the high byte of
                            // every char, so with 0 each char is its byte zero-extended.
                            return new String(bArr2, 0);
                        }
                        byte b2 = bArr[i3];
                        i5++;
                        i3++;
                        i4 = -b2 + i4;
                    }
                }

                static void initTables() {
                    // Called from the nested static block before keyData is assigned.
                    decodeTable = new byte[]{};
                    decodeSeed = 17;
                }
            });
            resultState = (indexState + 13) % 128;
        } catch (Exception unused) {
        }
    }

    // Mixed arithmetic over the arguments picks the conversion: 1 decodes bytes to a String,
    // 2 encodes a String to bytes, anything else widens bytes to chars.
    public static Object convert(int i, int i2, Object[] objArr, int i3, int i4, int i5, int i6) {
        // i7 through i12 are bitwise mixes of i, i2 and i4 that feed the weighted sums i15 and
        // i16. Only whether i16 equals 1, equals 2 or neither matters after this.
        int i7 = ~i4;
        int i8 = ~(i7 | i) | i2;
        int i9 = ~i;
        int i10 = i7 | i2;
        int i11 = ~(i4 | (i9 | i2)) | ~(i10 | i);
        int i12 = ~i10 | ~(i9 | ~i2);
        int i13 = i2 + i + i3 + 1353909401 * i5 + -1351514252 * i6;
        int i14 = i13 * i13;
        int i15 = i2 * 521834465 - 1171472169 + i * 521833829 + i8 * -424 + i11 * 212 + i12 * 212 + 521834041 * i3
                + 1123214353 * i5 + -684621612 * i6 + i14 * 1028784128;
        int i16 = 1883508457 * i2 + 799145984 + -1483212659 * i + 2050486552 * i8 + i11 * 1122240372 + 1122240372 * i12
                + -360972288 * i3 + 337379328 * i5 + -1540358144 * i6 + 669122560 * i14 + i15 * i15 * 1635647488;
        if (i16 != 1) {
            if (i16 != 2) {
                return bytesToChars(objArr);
            }
            int i17 = 0;
            // Encoding path: objArr[0] must be a String, and the result is a byte[] of the same
            // length.
            String str = (String) objArr[0];
            // The long chain below uses only two OpaqueValues.next() results and fixed masks. Its
            // one effect is the comparison that decides whether encoding starts at index 0 or
            // index 1.
            int i18 = OpaqueValues.next();
            int i19 = ~i18;
            int i20 = i19 | i18;
            int i21 = ~i18 & i20;
            int i22 = ~(i21 & 0x4d4c26d2 | 0x4d4c26d2 ^ i21);
            int i23 = 0xa012d808 ^ i22;
            int i24 = i22 & 0xa012d808;
            int i25 = i24 & i23 | i23 ^ i24;
            int i26 = ~i18;
            int i27 = ~i26 & 0x13a105e7 | i26 & 0xec5efa18;
            int i28 = 0x13a105e7 & i26;
            int i29 = ~(i27 & i28 | i27 ^ i28);
            int i30 = i25 & i29;
            int i31 = (i25 | i29) & ~i30;
            int i32 = -(-((i31 & i30 | i31 ^ i30) * -1136));
            int i33 = 0x90d7945d ^ i32;
            int i34 = (i32 & 0x90d7945d | i33) << 1;
            int i35 = -i33;
            int i36 = (i34 & i35) + (i34 | i35);
            int i37 = 0x4d4c26d2 ^ i18;
            int i38 = 0x4d4c26d2 & i18;
            int i39 = ~(i37 & i38 | i37 ^ i38);
            int i40 = 0x13a105e7 & i19 | i18 & 0xec5efa18;
            int i41 = 0x13a105e7 & i18;
            int i42 = ~(i40 ^ i41 | i40 & i41);
            int i43 = i39 & i42;
            int i44 = ~i43 & (i39 | i42);
            int i45 = i44 & i43 | i44 ^ i43;
            int i46 = i19 & 0x4d4c26d2 | ~i19 & 0xb2b3d92d;
            int i47 = i19 & 0xb2b3d92d;
            int i48 = i46 & i47 | i46 ^ i47;
            int i49 = i48 & 0x13a105e7 | ~i48 & 0xec5efa18;
            int i50 = i48 & 0xec5efa18;
            int i51 = i50 & i49 | i49 ^ i50;
            int i52 = (i51 | ~i51) & ~i51;
            int i53 = ~i52 & i45 | ~i45 & i52;
            int i54 = i45 & i52;
            int i55 = (i54 & i53 | i53 ^ i54) * -568;
            int i56 = i36 & i55;
            int i57 = (i55 | i36) & ~i56;
            int i58 = -(-(i56 << 1));
            int i59 = i26 & i20;
            int i60 = i59 & 0xb2b3d92d | i59 ^ 0xb2b3d92d;
            int i61 = (i60 | ~i60) & ~i60;
            int i62 = i19 ^ 0xec5efa18 | i19 & 0xec5efa18;
            int i63 = (i62 | ~i62) & ~i62;
            int i64 = i61 & i63 | i61 ^ i63;
            int i65 = i19 & 0x5fed27f7 | i18 & 0xa012d808;
            int i66 = i18 & 0x5fed27f7;
            int i67 = ~(i66 & i65 | i65 ^ i66);
            int i68 = i64 & i67;
            int i69 = (i64 | i67) & ~i68;
            int i70 = (i57 & i58) + (i57 | i58) + (i69 & i68 | i69 ^ i68) * 568;
            int i71 = OpaqueValues.next();
            int i72 = ~i71;
            int i73 = ~(0x5fde443a | i72) * -560;
            int i74 = 0xfd169824 & i73;
            int i75 = i73 | 0xfd169824;
            int i76 = ((i74 | i75) << 1) - (i75 ^ i74);
            int i77 = i71 & 0x7fffcd3f | (~i71 & 0x7fffcd3f | 0x800032c0 & i71);
            int i78 = ((i77 | ~i77) & ~i77) * -560;
            int i79 = i76 & i78;
            int i80 = (i78 | i76) & ~i79;
            int i81 = -(-(i79 << 1));
            int i82 = 0x6aa1cd15 & i72 | ~i72 & 0x955e32ea;
            int i83 = i72 & 0x955e32ea;
            int i84 = ~(i82 & i83 | i82 ^ i83);
            int i85 = ~i84 & 0x4a804410 | 0xb57fbbef & i84;
            int i86 = i84 & 0x4a804410;
            byte[] bArr;
            if (i70 > (i80 ^ i81) + ((i80 & i81) << 1) - ~-~-(-((i86 & i85 | i85 ^ i86) * 560)) - 2) {
                // When the comparison holds, index 0 is left as zero and encoding begins at index
                // 1.
                bArr = new byte[str.length()];
                i17 = 1;
            } else {
                bArr = new byte[str.length()];
            }
            int i87 = buildState;
            int i88 = i87 & 0x53;
            // Uses the identity (a & b) + (a | b) = a + b, so tokenState becomes (buildState + 83)
            // % 128. A buildState of 50 gives 5.
            int i89 = -(-(i87 | 0x53));
            tokenState = ((i88 & i89) + (i89 | i88)) % 128;
            // The loop stops only when the index equals the array length exactly.
            while (i17 != bArr.length) {
                int i90 = buildState;
                // The same identity reduces this to buildState + 115.
                int i91 = (i90 & 0x73) - ~-(-(i90 | 0x73)) - 1;
                tokenState = i91 % 128;
                if (i91 % 2 == 0) {
                    // The (byte) cast keeps only the low 8 bits of each char, so a char above 0xFF
                    // loses its high bits.
                    bArr[i17] = (byte) str.charAt(i17);
                    i17 += 205;
                    int i92 = i17 & ~0x52;
                    int i93 = -(-(i17 ^ 0xffffffad | i92));
                    i17 = (i92 & i93) + (i93 | i92);
                    continue;
                }
                bArr[i17] = (byte) str.charAt(i17);
                i17 += 2;
                // ~x + 2x equals x - 1, so after the += 2 the index moves on by one. For example 3
                // becomes 5, then ~5 + 10 = 4.
                i17 = ~i17 + (i17 << 1);
            }
            int token = tokenState;
            // (x ^ y) + ((x & y) << 1) equals x + y, so buildState becomes (tokenState + 79) %
            // 128.
            buildState = ((token ^ 0x4f) + ((token & 0x4f) << 1)) % 128;
            return bArr;
        }
        return bytesToString(objArr);
    }

    private static Object bytesToString(Object[] objArr) {
        // objArr[0] must be a byte[]. toChars sends it back through convert to get the chars.
        byte[] bArr = (byte[]) objArr[0];
        String str = new String(toChars(bArr));
        int i = buildState;
        // 2(a | b) - (a ^ b) equals a + b, so tokenState becomes (buildState + 121) % 128.
        int i2 = (i ^ 0x79 | i & 0x79) << 1;
        int i3 = -(~i & 0x79 | i & ~0x79);
        int i4 = (i2 & i3) + (i3 | i2);
        tokenState = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 16 / 0;
        }
        return str;
    }

    private static Object bytesToChars(Object[] objArr) {
        int i = 0;
        // objArr[0] must be a byte[]. For an empty array the loop body does not run.
        byte[] bArr = (byte[]) objArr[0];
        OpaqueValues.next();
        OpaqueValues.next();
        int length = bArr.length;
        char[] cArr = new char[length];
        int i2 = buildState;
        int i3 = i2 & 0x3d;
        // The same identity gives tokenState = (buildState + 61) % 128.
        tokenState = (((i2 ^ 0x3d | i3) << 1) - ((i2 | 0x3d) & ~i3)) % 128;
        while (i != length) {
            int i4 = buildState;
            // The identity (a & b) + (a | b) = a + b gives buildState + 109.
            int i5 = ((i4 & 0x6d) + (i4 | 0x6d)) % 128;
            tokenState = i5;
            // Masking with 0xff widens each byte without sign extension, so the byte -1 becomes
            // char 255.
            cArr[i] = (char) (bArr[i] & 0xff);
            int i6 = i ^ 0x7f;
            int i7 = (i & 0x7f) << 1;
            // i8 is i + 127. The next three lines add ~0x7d, which is -126, so the index moves on
            // by exactly one each pass. For example 4 gives 131, then 5.
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            int i9 = i8 ^ 0xffffff82;
            int i10 = (i8 & ~0x7d) << 1;
            i = ((i9 & i10) << 1) + (i9 ^ i10);
            int i11 = i5 & 0x55;
            // Equals (i5 + 85) % 128.
            buildState = (((i5 ^ 0x55 | i11) << 1) - ~-((i5 | 0x55) & ~i11) - 1) % 128;
        }
        int i12 = tokenState + 17;
        buildState = i12 % 128;
        if (i12 % 2 != 0) {
            throw null;
        }
        return cArr;
    }

    private static char[] toChars(byte[] bArr) {
        // Bytes are passed as the single element of objArr, and the result is cast to char[].
        Object[] objArr = {bArr};
        int value = OpaqueValues.next();
        // The fixed pair 311224175 and -311224175 fills the selector's i and i2. The other four
        // ints come from OpaqueValues.next().
        return (char[]) convert(311224175, -311224175, objArr, OpaqueValues.next(), value, OpaqueValues.next(),
                OpaqueValues.next());
    }
}
