/*
 * Rebuilds strings from the encoded tables and key fields set in the static initializer, and
 * applies one of them through reflection during initialize. initialize calls decodeInto with
 * arguments computed from Android platform calls, looks up a static Boolean method with that name,
 * calls it with true and passes the result to OptionalOps.isInProtectionProcess. It then stores
 * the outcome in StaticHolder's field of the same name. decodeInto gets a length and a first
 * character from helper methods that MethodCache resolves or loads, and it builds the rest of the
 * string by walking a table backward. buildString makes the short names MethodCache.load receives.
 */
package app.tango.o;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public class StringDecoder {
    /**
     * Byte table read by decodeInto; the static initializer sets it to an empty array, and
     * decodeInto walks it backward from state.position.
     */
    private static byte[] encodedBytes;
    /**
     * Key passed with encodedLength to the length helper; it also offsets the length recomputed
     * from a table.
     */
    private static int valueKey;
    private static int counterA;
    private static int counterB;
    private static int indexKey;
    /**
     * Short table used instead of encodedBytes when encodedBytes is null.
     */
    private static short[] encodedShorts;
    private static int builderKey;
    private static int entryCheck;
    private static int entryCounter;
    /**
     * Table whose successive entries buildString adds up; initKeys assigns it before the other
     * static fields are set.
     */
    private static byte[] keyBytes;
    private static int keyOffset;

    /**
     * Throws any Throwable, checked or not, without declaring it: the unchecked cast to T is
     * erased, and the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // initKeys has to run first, since the MethodCache.load calls in decodeInto take names
        // built by buildString, which reads keyBytes.
        initKeys();
        counterA = 0;
        counterB = 1;
        valueKey = -447970154;
        indexKey = 2057025437;
        entryCounter = 0;
        entryCheck = 1;
        builderKey = 696692623;
        encodedBytes = new byte[]{};
    }

    /**
     * The first and second parameters take no part in the body; every failure, including
     * reflective ones, reaches the caller unwrapped through rethrow.
     */
    public static void initialize(long first, long second) {
        try {
            entryCheck = (entryCounter + 43) % 128;
            Object wrapped;
            try {
                Object[] wrapArgs = new Object[1];
                Object[] flagArgs = {true};
                // mask, offset, delta, seed and encodedLength are computed from Android platform
                // calls and feed decodeInto directly.
                byte mask = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
                int offset = Color.red(0) + 1613286649;
                short delta = (short) (-28 - Gravity.getAbsoluteGravity(0, 0));
                int seed = (ViewConfiguration.getTapTimeout() >> 16) + 859166049;
                int encodedLength = AndroidCharacter.getMirror('0') - 53;
                Object[] decoded = new Object[1];
                decodeInto(mask, offset, delta, seed, encodedLength, decoded);
                String methodName = ((String) decoded[0]).intern();
                Class[] flagTypes = {boolean.class};
                // getMethod finds only public methods; with a null receiver, invoke requires the
                // method to be static, and true is passed as its only argument.
                Method booleanMethod = Boolean.class.getMethod(methodName, flagTypes);
                booleanMethod.setAccessible(true);
                wrapArgs[0] = booleanMethod.invoke(null, flagArgs);
                Class[] wrapTypes = {Object.class};
                Method wrapMethod = OptionalOps.class.getMethod("isInProtectionProcess", wrapTypes);
                wrapMethod.setAccessible(true);
                wrapped = wrapMethod.invoke(null, wrapArgs);
            } catch (Throwable thrown) {
                // Reflective calls wrap exceptions in InvocationTargetException; throwing the
                // cause hands the caller the exception that was actually raised.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // set(null, ...) writes a static field; getDeclaredField finds only fields declared by
            // StaticHolder itself, not inherited ones.
            StaticHolder.class.getDeclaredField("isInProtectionProcess").set(null, wrapped);
            entryCounter = (entryCheck + 37) % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes one string from the encoded tables into out[0]; helper methods are resolved through MethodCache.
    private static void decodeInto(byte mask, int offset, short delta, int seed, int encodedLength, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = valueKey;
            Throwable failure;
            decode: {
                Object[] lengthArgs;
                Object lengthMethod;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = key;
                    lengthArgs[0] = encodedLength;
                    // MethodCache.lookup is tried first with an integer id; only on null is the
                    // helper loaded, using a name from buildString and the given parameter types.
                    lengthMethod = MethodCache.lookup(-1115048149);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                Class<Integer> intType = int.class;
                int length;
                try {
                    if (lengthMethod == null) {
                        int first = 599 - View.resolveSizeAndState(0, 0, 0);
                        int second = View.getDefaultSize(0, 0) + 28;
                        char tag = (char) (16773 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        lengthMethod = MethodCache.load(first, second, tag, 1516756563, false,
                                buildString(zero, zeroCopy, (byte) (zeroCopy + 3)), new Class[]{intType, intType});
                    }
                    // The length helper gets {encodedLength, valueKey} as two ints and returns the
                    // number of characters to produce.
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int derived;
                // A result of -1 means the length is recomputed from a table; derived stays 1 in
                // that case and also shifts the start position by one.
                if (length == -1) {
                    derived = 1;
                } else {
                    derived = 0;
                }
                if (derived != 0) {
                    counterB = (counterA + 125) % 128;
                    byte[] source = encodedBytes;
                    if (source != null) {
                        int count = source.length;
                        byte[] copy = new byte[count];
                        // Each byte of encodedBytes goes through the single-int helper; a failing
                        // element stops decoding and sends its cause up through the decode label.
                        for (int index = 0; index < count; index++) {
                            byte raw = source[index];
                            byte decoded;
                            try {
                                Object[] byteArgs = {(int) raw};
                                Object byteMethod = MethodCache.lookup(-1001342270);
                                if (byteMethod == null) {
                                    int first = -16775064 - Color.rgb(0, 0, 0);
                                    int second = View.MeasureSpec.getMode(0) + 45;
                                    char tag = (char) (54613 - (ViewConfiguration.getScrollBarSize() >> 8));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    byteMethod = MethodCache.load(first, second, tag, 599708602, false,
                                            buildString(zero, zeroCopy, (byte) (zeroCopy + 2)), new Class[]{intType});
                                }
                                decoded = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            copy[index] = decoded;
                        }
                        source = copy;
                    }
                    if (source != null) {
                        byte[] table = encodedBytes;
                        int indexKeyCopy = StringDecoder.indexKey;
                        int tableIndex;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = indexKeyCopy;
                            indexArgs[0] = offset;
                            Object indexMethod = MethodCache.lookup(-1115048149);
                            if (indexMethod == null) {
                                int first = View.resolveSize(0, 0) + 599;
                                int second = 28 - (android.os.Process.myTid() >> 22);
                                char tag = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 16773);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                indexMethod = MethodCache.load(first, second, tag, 1516756563, false,
                                        buildString(zero, zeroCopy, (byte) (zeroCopy + 3)), new Class[]{intType, intType});
                            }
                            tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (table[tableIndex] ^ 0x2544dc63e54c849aL)
                                + (int) (valueKey ^ 0x2544dc63e54c849aL));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[offset
                                + (int) (StringDecoder.indexKey ^ 0x2544dc63e54c849aL)] ^ 0x2544dc63e54c849aL)
                                + (int) (valueKey ^ 0x2544dc63e54c849aL));
                    }
                }
                // A length of zero or less skips decoding entirely, and out[0] becomes an empty
                // string.
                if (length > 0) {
                    // The position starts at the far end of the span and moves down one step per
                    // character, so the table is read backward from offset onward.
                    state.position = offset + length - 2 + (int) (StringDecoder.indexKey ^ 0x2544dc63e54c849aL)
                            + derived;
                    int builderKeyCopy = builderKey;
                    Object appended;
                    try {
                        Object[] builderArgs = new Object[4];
                        builderArgs[3] = builder;
                        builderArgs[2] = builderKeyCopy;
                        builderArgs[1] = seed;
                        builderArgs[0] = state;
                        Object builderMethod = MethodCache.lookup(1303014930);
                        if (builderMethod == null) {
                            float origin = PointF.length(0.0F, 0.0F);
                            int first = 390 - (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1);
                            int second = 34 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            char tag = (char) KeyEvent.keyCodeFromString("");
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            builderMethod = MethodCache.load(first, second, tag, -1438382230, false, buildString(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{Object.class, intType, intType, Object.class});
                        }
                        // The builder helper gets {state, seed, builderKey, builder}, sets
                        // state.current to the first character and returns the builder it appends
                        // to.
                        appended = ((Method) builderMethod).invoke(null, builderArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each character is formed from the previous one, so state.previous must be
                    // set before the loop begins.
                    state.previous = state.current;
                    byte[] source = encodedBytes;
                    if (source != null) {
                        int step = counterB + 125;
                        counterA = step % 128;
                        int count;
                        byte[] copy;
                        if (step % 2 != 0) {
                            count = source.length;
                            copy = new byte[count];
                        } else {
                            count = source.length;
                            copy = new byte[count];
                        }
                        for (int index = 0; index < count; index++) {
                            copy[index] = (byte) (int) (source[index] ^ 0x2544dc63e54c849aL);
                        }
                        source = copy;
                    }
                    int start;
                    int useBytes;
                    if (source != null) {
                        start = 1;
                        useBytes = 1;
                    } else {
                        start = 1;
                        useBytes = 0;
                    }
                    // state.count runs from 1 to length - 1; together with the first character
                    // from the helper, the result has exactly length characters.
                    while (true) {
                        state.count = start;
                        if (state.count >= length) {
                            break;
                        }
                        int step = counterB + 51;
                        counterA = step % 128;
                        if (step % 2 != 0) {
                            throw null;
                        }
                        if (useBytes != 0) {
                            // The new character is the previous one plus (encoded + delta) XOR
                            // mask, truncated to char; state.position-- consumes one table entry
                            // per character.
                            byte encoded = (byte) (int) (encodedBytes[state.position--] ^ 0x2544dc63e54c849aL);
                            state.current = (char) (state.previous + ((byte) (encoded + delta) ^ mask));
                        } else {
                            short encoded = (short) (int) (encodedShorts[state.position--] ^ 0x2544dc63e54c849aL);
                            // The short-table path uses the same rule with short arithmetic, so
                            // entries above the byte range are kept.
                            state.current = (char) (state.previous + ((short) (encoded + delta) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        start = state.count + 1;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Any failure inside the labelled block is unwrapped once to its cause, matching the
            // handling in initialize.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a short name by summing successive entries of keyBytes.
    private static String buildString(byte base, byte count, short start) {
        // The output holds 1 - 2 * count bytes, so count 0 gives a one-byte array and the loop
        // stores a single byte before returning.
        int doubled = count * 2;
        int index = base * 4 + 4;
        int value = start + 98;
        byte[] table = keyBytes;
        byte[] chars = new byte[1 - doubled];
        int last = 0 - doubled;
        int position;
        // Without a table, the first byte comes from index + last instead of start + 98, and
        // reading begins one entry further along.
        if (table == null) {
            value = index + last;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) value;
            int nextPosition = position + 1;
            // The check comes after the store, so the byte at position last is written before the
            // method returns.
            if (position == last) {
                // This String constructor uses 0 as the high byte, so each stored byte becomes one
                // char in the range 0 to 255.
                return new String(chars, 0);
            }
            value += table[index];
            index++;
            position = nextPosition;
        }
    }

    /**
     * Sets the table and offset that buildString uses; the static initializer calls it before any
     * other static field is assigned.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 102;
    }
}
