/*
 * Runs protection contexts and produces the strings and reflective lookups the runner needs.
 * execute hands a ProtectionContext to ProtectionContext.dispatch and narrows failures to three
 * declared exception types. decryptString assembles a string from encodedBytes or shortTable,
 * calling helper methods that MethodCache looks up by numeric id, resolving them on a miss with
 * names from buildLiteral. resolveProtectionField ties these together: it decodes a method name,
 * calls that method on Boolean, feeds the result to ProcessCheck.isInProtectionProcess and stores
 * the answer in a static field of ProtectionFlags. The static slot and state counters are shared
 * and updated without locking.
 */
package app.tango.o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.welrorel.protection.exceptions.InternalFailureException;
import com.welrorel.protection.exceptions.NetworkFailureException;
import com.welrorel.protection.exceptions.ProtectionException;
import com.welrorel.protection.exceptions.TokenTimeoutException;

import java.lang.reflect.Method;

final class ProtectionRunner {
    /**
     * keyValue, seedValue and seedOffset are fixed decoding parameters set in the static
     * initializer and read by decryptString.
     */
    private static int keyValue;
    private static int slotB;
    /**
     * Byte table read by decryptString when it is non-null; otherwise decryptString falls back to
     * shortTable. The static initializer sets it to an empty array.
     */
    private static byte[] encodedBytes;
    private static short[] shortTable;
    private static int seedOffset;
    private static int stateB;
    private static int slotA;
    /**
     * Source of the deltas that buildLiteral subtracts; filled by initStatics.
     */
    private static byte[] hiddenBytes;
    private static int seedValue;
    private static int stateA;
    private static int stringOffset;

    static {
        // initStatics runs before the remaining assignments, so hiddenBytes is set before any
        // buildLiteral call can read it.
        initStatics();
        slotA = 0;
        slotB = 1;
        stateA = 0;
        stateB = 1;
        seedValue = 1885512436;
        seedOffset = -447970169;
        keyValue = -1954806610;
        encodedBytes = new byte[]{};
    }

    @SuppressWarnings("unchecked")
    static <T> T execute(ProtectionContext<T, ProtectionException> protectionContext) throws NetworkFailureException, InternalFailureException, TokenTimeoutException {
        stateB = (stateA + 21) % 128;
        try {
            Object[] objArr = new Object[]{protectionContext};
            int token = CallTokens.next();
            int token1 = CallTokens.next();
            Object result = ProtectionContext.dispatch(-465535578, CallTokens.next(), CallTokens.next(), objArr, token, 465535578, token1);
            int turn = stateB + 39;
            stateA = turn % 128;
            if (turn % 2 != 0) {
                throw null;
            }
            return (T) result;
        } catch (InternalFailureException e2) {
            throw e2;
        } catch (NetworkFailureException e3) {
            throw e3;
        } catch (TokenTimeoutException e4) {
            throw e4;
        } catch (ProtectionException e5) {
            throw new InternalFailureException(e5, e5.createdMillis, e5.lifetimeInMillis);
        }
    }

    // Decodes a hidden string into result[0]; the helper methods are looked up reflectively.
    private static void decryptString(byte mask, int start, short shift, int appendKey, int lengthKey, Object[] result) {
        try {
            DecodeState state = new DecodeState();
            StringBuilder stringBuilder = new StringBuilder();
            int offset = seedOffset;
            Class<Integer> intType = int.class;
            Object[] lengthArgs = new Object[2];
            lengthArgs[1] = offset;
            lengthArgs[0] = lengthKey;
            // Each helper is fetched from MethodCache by id and resolved on a miss; the resolve
            // arguments are computed from platform values at call time.
            Object lengthMethod = MethodCache.get(-1115048149);
            if (lengthMethod == null) {
                int first = (ViewConfiguration.getTouchSlop() >> 8) + 599;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int second = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 27;
                char third = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 16773);
                lengthMethod = MethodCache.resolve(first, second, third, 1516756563, false,
                        buildLiteral((byte) 0, (byte) 0, (byte) 0), new Class[]{intType, intType});
            }
            // The helper's answer is the string length, except that -1 means the length must
            // instead be read from the tables.
            int length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
            int fromBytes;
            if (length == -1) {
                fromBytes = 1;
            } else {
                slotB = (slotA + 49) % 128;
                fromBytes = 0;
            }
            if (fromBytes != 0) {
                // Each byte of encodedBytes is passed through the byte helper into a new array;
                // encodedBytes itself is not modified.
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    slotA = (slotB + 41) % 128;
                    int count = bytes.length;
                    byte[] decoded = new byte[count];
                    for (int j = 0; j < count; j++) {
                        byte raw = bytes[j];
                        Object[] byteArgs = {(int) raw};
                        Object byteMethod = MethodCache.get(-1001342270);
                        if (byteMethod == null) {
                            int first = 2152 - Color.argb(0, 0, 0, 0);
                            int second = 45 - TextUtils.getCapsMode("", 0, 0);
                            float minVolume = AudioTrack.getMinVolume();
                            char third = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 54613);
                            byteMethod = MethodCache.resolve(first, second, third, 599708602, false,
                                    buildLiteral((byte) 0, (byte) 1, (byte) 0), new Class[]{intType});
                        }
                        decoded[j] = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                    }
                    bytes = decoded;
                }
                // With a byte table, the length comes from a single byte at a helper-computed
                // index; without one, it comes from shortTable.
                if (bytes != null) {
                    int turn = slotB + 69;
                    slotA = turn % 128;
                    int value;
                    if (turn % 2 != 0) {
                        byte[] table = encodedBytes;
                        int seed = seedValue;
                        Object[] indexArgs = new Object[2];
                        indexArgs[1] = seed;
                        indexArgs[0] = start;
                        Object indexMethod = MethodCache.get(-1115048149);
                        if (indexMethod == null) {
                            int first = TextUtils.indexOf("", "") + 599;
                            int second = (ViewConfiguration.getLongPressTimeout() >> 16) + 28;
                            char third = (char) (16773 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            indexMethod = MethodCache.resolve(first, second, third, 1516756563, false,
                                    buildLiteral((byte) 0, (byte) 0, (byte) 0), new Class[]{intType, intType});
                        }
                        int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        value = (byte) (int) (table[index] & 0x2544dc63e54c849aL)
                                / (int) (seedOffset * 2685513599426528410L);
                    } else {
                        byte[] table = encodedBytes;
                        int seed = seedValue;
                        Object[] indexArgs = new Object[2];
                        indexArgs[1] = seed;
                        indexArgs[0] = start;
                        Object indexMethod = MethodCache.get(-1115048149);
                        if (indexMethod == null) {
                            int first = TextUtils.indexOf("", '0', 0) + 600;
                            int second = TextUtils.getOffsetAfter("", 0) + 28;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char third = (char) (16774
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            indexMethod = MethodCache.resolve(first, second, third, 1516756563, false,
                                    buildLiteral((byte) 0, (byte) 0, (byte) 0), new Class[]{intType, intType});
                        }
                        int index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        value = (byte) (int) (table[index] ^ 0x2544dc63e54c849aL)
                                + (int) (seedOffset ^ 0x2544dc63e54c849aL);
                    }
                    // Narrowing to byte caps a table-derived length at 127.
                    length = (byte) value;
                    slotA = (slotB + 7) % 128;
                } else {
                    length = (short) ((short) (int) (shortTable[start
                            + (int) (seedValue ^ 0x2544dc63e54c849aL)] ^ 0x2544dc63e54c849aL)
                            + (int) (seedOffset ^ 0x2544dc63e54c849aL));
                }
            }
            // A length of zero or less skips decoding, and result[0] receives an empty string.
            if (length > 0) {
                int phase = slotB;
                slotA = (phase + 63) % 128;
                // Reading starts near the end of the span and moves backwards through state.index;
                // the byte path starts one element later.
                int first = start + length - 2 + (int) (seedValue ^ 0x2544dc63e54c849aL);
                int extra;
                if (fromBytes != 0) {
                    phase += 43;
                    slotA = phase % 128;
                    extra = 1;
                } else {
                    extra = 0;
                }
                state.index = first + extra;
                int key = keyValue;
                Object[] appendArgs = new Object[4];
                appendArgs[3] = stringBuilder;
                appendArgs[2] = key;
                appendArgs[1] = appendKey;
                appendArgs[0] = state;
                Object appendMethod = MethodCache.get(1303014930);
                if (appendMethod == null) {
                    int methodFirst = 390 - Color.green(0);
                    int methodSecond = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 34;
                    char methodThird = (char) (android.os.Process.myPid() >> 22);
                    appendMethod = MethodCache.resolve(methodFirst, methodSecond, methodThird, -1438382230, false,
                            buildLiteral((byte) 0, (byte) 3, (byte) 0),
                            new Class[]{Object.class, intType, intType, Object.class});
                }
                // The append helper receives the state, appendKey, keyValue and the builder. The
                // builder it returns gets state.current appended, and that character becomes
                // previous, the base for the next one.
                Object appended = ((Method) appendMethod).invoke(null, appendArgs);
                ((StringBuilder) appended).append(state.current);
                state.previous = state.current;
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    int count = bytes.length;
                    byte[] decoded = new byte[count];
                    for (int j = 0; j < count; j++) {
                        decoded[j] = (byte) (int) (bytes[j] ^ 0x2544dc63e54c849aL);
                    }
                    bytes = decoded;
                }
                int position;
                int useBytes;
                if (bytes != null) {
                    slotA = (slotB + 65) % 128;
                    position = 1;
                    useBytes = 1;
                } else {
                    position = 1;
                    useBytes = 0;
                }
                // Positions 1 to length-1 each add one character, so together with the first one
                // the string has exactly length characters. Each character is previous plus ((raw
                // + shift) ^ mask): if previous is 97 and the masked term is 2, the next character
                // is 99.
                while (true) {
                    state.count = position;
                    if (state.count >= length) {
                        break;
                    }
                    slotB = (slotA + 49) % 128;
                    if (useBytes != 0) {
                        byte raw = (byte) (int) (encodedBytes[state.index--] ^ 0x2544dc63e54c849aL);
                        state.current = (char) (state.previous + ((byte) (raw + shift) ^ mask));
                    } else {
                        short raw = (short) (int) (shortTable[state.index--] ^ 0x2544dc63e54c849aL);
                        state.current = (char) (state.previous + ((short) (raw + shift) ^ mask));
                    }
                    stringBuilder.append(state.current);
                    state.previous = state.current;
                    position = state.count + 1;
                }
            }
            result[0] = stringBuilder.toString();
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause == null) {
                throw sneakyThrow(th);
            }
            throw sneakyThrow(cause);
        }
    }

    /**
     * Decodes a method name and interns it. It then calls that public Boolean method taking a
     * boolean with a null receiver, passes the returned value to
     * ProcessCheck.isInProtectionProcess(Object) and writes that result into
     * ProtectionFlags.isInProtectionProcess.
     */
    private static void resolveProtectionField() {
        try {
            int turn = stateB + 101;
            stateA = turn % 128;
            // The parity of the updated counter becomes the boolean argument of the decoded
            // method.
            boolean even = turn % 2 == 0;
            Object value;
            try {
                Object[] hookArgs = new Object[1];
                Object[] flagArgs = {even};
                byte mask = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
                int start = 1792137618 - (ViewConfiguration.getEdgeSlop() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                short shift = (short) (50 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                int appendKey = -1848672191 - MotionEvent.axisFromString("");
                int lengthKey = -22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] decoded = new Object[1];
                decryptString(mask, start, shift, appendKey, lengthKey, decoded);
                String methodName = ((String) decoded[0]).intern();
                Class[] flagTypes = {boolean.class};
                Method method = Boolean.class.getMethod(methodName, flagTypes);
                method.setAccessible(true);
                hookArgs[0] = method.invoke(null, flagArgs);
                Class[] hookTypes = {Object.class};
                Method hook = ProcessCheck.class.getMethod("isInProtectionProcess", hookTypes);
                hook.setAccessible(true);
                value = hook.invoke(null, hookArgs);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The null target means isInProtectionProcess must be a static field of
            // ProtectionFlags.
            ProtectionFlags.class.getDeclaredField("isInProtectionProcess").set(null, value);
            stateA = (stateB + 37) % 128;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Builds a string whose characters are running differences over hiddenBytes.
    private static String buildLiteral(short s, short s2, byte b) {
        // Every shown call passes b = 0, which gives a one-byte output (count 0, last 0). The byte
        // is 101 - s2 when hiddenBytes is non-null, so arguments (0, 1, 0) yield code 100. A
        // positive b makes the array size negative and throws NegativeArraySizeException.
        int index = 4 - s * 2;
        int value = 101 - s2;
        int count = b * 3;
        byte[] source = hiddenBytes;
        byte[] out = new byte[1 - count];
        int last = 0 - count;
        int position = 0;
        int delta;
        // With no source, the loop still writes index minus zero, so the single byte is 4 - 2*s.
        if (source == null) {
            value = index;
            delta = last;
        } else {
            out[position] = (byte) value;
            if (position++ == last) {
                // String(byte[], int) with high byte 0 maps each byte to the char of the same
                // unsigned value.
                return new String(out, 0);
            }
            delta = source[index];
        }
        while (true) {
            value -= delta;
            index++;
            out[position] = (byte) value;
            if (position++ == last) {
                break;
            }
            delta = source[index];
        }
        return new String(out, 0);
    }

    /**
     * Called from the static initializer before the other assignments; gives hiddenBytes an empty
     * array and sets stringOffset to 24.
     */
    static void initStatics() {
        hiddenBytes = new byte[]{};
        stringOffset = 24;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
