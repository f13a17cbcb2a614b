/*
 * Converts between int values and four-byte little-endian runs in byte arrays, and builds strings
 * from encoded data by calling helper methods resolved at run time through MethodCache and
 * reflection. getInt and setInt handle one value; getInts and setInts loop over them, moving the
 * byte offset by four for each int. Almost every method also rewrites the static counters
 * stateCounter and stateStep, or decodeCounter and decodeStep, modulo 128, so these counters are
 * mutable state shared by every call. Get chains decodeChars, a reflective Boolean call and
 * ProtectionBridge to fill a static field of ProtectionState.
 */
package app.tango.util;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * Declared abstract and holding only static members, it works as a holder of utility methods
 * rather than as an object to create.
 */
public abstract class ByteCodec {
    /**
     * Byte table whose entries decodeString adds up as running sums; decoder() assigns it during
     * class initialization.
     */
    private static byte[] stringTable = null;
    private static int tableMarker;
    /**
     * decodeCounter and decodeStep are advanced only inside decodeChars, each kept in the range
     * 0..127 by the modulo.
     */
    private static int decodeCounter;
    private static int decodeStep;
    /**
     * stateCounter and stateStep are advanced by the int and byte helpers and by Get, also modulo
     * 128.
     */
    private static int stateCounter;
    private static int stateStep;
    /**
     * Source characters that decodeChars reads at offset plus position.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third argument of the mixing helper for every character that
     * decodeChars produces.
     */
    private static long decodeKey;

    static {
        // Runs first so that stringTable is assigned before any later static code reads it.
        decoder();
        decodeCounter = 0;
        decodeStep = 1;
        stateCounter = 0;
        stateStep = 1;
        encodedChars = new char[]{};
        decodeKey = -216055272215021290L;
    }

    // Decodes length chars of the encoded table starting at offset, using reflectively resolved helpers;
    // the resulting String is stored in out[0].
    private static void decodeChars(char key, int length, int offset, Object[] out) {
        // Works in two passes. The first computes one long per position through the read and mix
        // helpers, and the second narrows those longs into chars. Each pass moves holder.index
        // only by invoking the resolved advance helper with the holder, so each loop ends only
        // once that helper has carried the index past length.
        try {
            IndexHolder holder = new IndexHolder();
            long[] values = new long[length];
            holder.index = 0;
            decodeCounter = (decodeStep + 97) % 128;
            Throwable failure;
            while (true) {
                int position = holder.index;
                if (position >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    int step = decodeCounter + 31;
                    while (true) {
                        decodeStep = step % 128;
                        int current = holder.index;
                        if (current >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // The (char) cast keeps only the low 16 bits of the long, so a mixed value
                        // of 0x10041 becomes 'A' (0x41).
                        chars[current] = (char) (int) values[current];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = holder;
                            advanceArgs[0] = holder;
                            // A null result from the cache leads to MethodCache.resolve, which
                            // builds the Method from the computed ints, a flag, a name from
                            // decodeString and the parameter types.
                            Object advance = MethodCache.get(-656021957);
                            if (advance == null) {
                                int first = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2627;
                                int second = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 33;
                                char third = (char) (ExpandableListView.getPackedPositionChild(0L) + 42265);
                                byte zero = (byte) 0;
                                byte start = (byte) zero;
                                advance = MethodCache.resolve(first, second, third, 1057722179, false,
                                        decodeString(zero, start, (byte) start),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        step = decodeCounter + 103;
                    }
                    break;
                }
                // offset + position must stay inside encodedChars, or the array read throws before
                // any helper is called.
                char encoded = encodedChars[offset + position];
                Object[] readArgs;
                Object read;
                try {
                    readArgs = new Object[]{(int) encoded};
                    read = MethodCache.get(-140788788);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                Class<Integer> intType = int.class;
                Long readValue;
                try {
                    if (read == null) {
                        int first = 1742 - TextUtils.lastIndexOf("", '0', 0, 0);
                        int second = 40 - (android.os.Process.myTid() >> 22);
                        char third = (char) (275 - Drawable.resolveOpacity(0, 0));
                        byte zero = (byte) 0;
                        byte start = (byte) zero;
                        read = MethodCache.resolve(first, second, third, 276157108, false,
                                decodeString(zero, start, (byte) (start + 3)),
                                new Class[]{intType});
                    }
                    // The result is cast to Long, and the longValue() call on the next line throws
                    // NullPointerException if the helper returned null; that exception is then
                    // caught as failure.
                    readValue = (Long) ((Method) read).invoke(null, readArgs);
                    readValue.longValue();
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                long positionValue = position;
                long keyValue = decodeKey;
                long decodedValue;
                try {
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = keyValue;
                    mixArgs[1] = positionValue;
                    mixArgs[0] = readValue;
                    Object mix = MethodCache.get(-1778257383);
                    if (mix == null) {
                        int first = View.MeasureSpec.getMode(0) + 1815;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int second = 37 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        char third = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12178);
                        byte zero = (byte) 0;
                        byte start = (byte) zero;
                        String name = decodeString(zero, start, (byte) (start + 1));
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = intType;
                        mix = MethodCache.resolve(first, second, third, 1911528289, false, name, parameterTypes);
                    }
                    // The helper receives the raw read value, the position, decodeKey and the key
                    // char widened to int, so the same encoded char can yield different values at
                    // different positions.
                    decodedValue = (Long) ((Method) mix).invoke(null, mixArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                values[position] = decodedValue;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = holder;
                    advanceArgs[0] = holder;
                    Object advance = MethodCache.get(-656021957);
                    if (advance == null) {
                        int first = ExpandableListView.getPackedPositionGroup(0L) + 2627;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int second = 34 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        char third = (char) (KeyEvent.getDeadChar(0, 0) + 42264);
                        byte zero = (byte) 0;
                        byte start = (byte) zero;
                        advance = MethodCache.resolve(first, second, third, 1057722179, false,
                                decodeString(zero, start, (byte) start),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Reflection wraps an exception thrown inside the invoked method in
            // InvocationTargetException, so the cause is thrown when present, letting callers see
            // the helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // rethrow passes the Throwable on unchanged, without wrapping it in a
            // checked-exception declaration.
            throw rethrow(t);
        }
    }

    // Resolves a token object reflectively and stores it in ProtectionState's "getToken" field.
    private static void Get() {
        // Decodes a seven-char method name, then looks it up on Boolean as a public method taking
        // boolean. It invokes that method statically with TRUE and hands the result to
        // ProtectionBridge.isInProtectionProcess. The returned object is stored in
        // ProtectionState's static getToken field.
        try {
            stateCounter = ((stateStep = (stateCounter + 69) % 128) + 91) % 128;
            Object token;
            try {
                Object[] wrapArgs = new Object[1];
                Object[] valueArgs = {Boolean.TRUE};
                char key = (char) (2185 - TextUtils.lastIndexOf("", '0', 0));
                int length = TextUtils.getOffsetBefore("", 0) + 7;
                int offset = TextUtils.indexOf("", "");
                Object[] decoded = new Object[1];
                decodeChars(key, length, offset, decoded);
                String methodName = (String) decoded[0];
                Class[] parameterTypes = {boolean.class};
                Method method = Boolean.class.getMethod(methodName, parameterTypes);
                method.setAccessible(true);
                wrapArgs[0] = method.invoke(null, valueArgs);
                Class[] wrapTypes = {Object.class};
                Method wrapMethod = ProtectionBridge.class.getMethod("isInProtectionProcess", wrapTypes);
                wrapMethod.setAccessible(true);
                token = wrapMethod.invoke(null, wrapArgs);
            } catch (Throwable t) {
                // The same cause unwrapping as in decodeChars, applied to the reflective
                // invocations in this block.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // A null receiver works only because getToken is set as a static field. Without
            // setAccessible on the Field, a non-accessible field makes set throw
            // IllegalAccessException.
            ProtectionState.class.getDeclaredField("getToken").set(null, token);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Reads a little-endian int from buffer at offset.
    public static int getInt(byte[] buffer, int offset) {
        // The path taken depends on the parity of the shared counter. On the even path, bytes
        // offset..offset+3 are combined with the lowest byte first.
        int step = stateStep;
        int next = step + 39;
        stateCounter = next % 128;
        int low;
        int high;
        if (next % 2 != 0) {
            low = buffer[offset] & 0x7b60 | (buffer[offset + 49] & 0xc2) + 37 | (buffer[offset + 118] & 0x59c4) + 121;
            high = buffer[offset + 193] >>> 108;
        } else {
            // Masking with 0xff stops sign extension, so byte -1 adds 0xff rather than 0xffffffff.
            // The top byte needs no mask, because shifting it left by 24 drops the extended bits.
            low = buffer[offset] & 0xff | (buffer[offset + 1] & 0xff) << 8 | (buffer[offset + 2] & 0xff) << 16;
            high = buffer[offset + 3] << 24;
        }
        int result = high | low;
        step += 81;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 53 / 0;
        }
        return result;
    }

    /**
     * Fills ints[offset2 .. offset2+length-1] from consecutive four-byte groups. For example,
     * length 2 at offset 0 reads bytes 0..3 into ints[offset2] and bytes 4..7 into
     * ints[offset2+1].
     */
    public static void getInts(byte[] buffer, int offset, int[] ints, int offset2, int length) {
        stateStep = (stateCounter + 39) % 128;
        for (int i = 0; i < length; i++) {
            stateStep = (stateCounter + 7) % 128;
            ints[offset2 + i] = getInt(buffer, offset);
            offset += 4;
        }
    }

    public static int[] getInts(byte[] buffer, int offset) {
        int next = stateStep + 53;
        stateCounter = next % 128;
        int[] ints;
        int i;
        if (next % 2 != 0) {
            ints = new int[70];
            i = 1;
        } else {
            // Eight ints use 32 bytes when each iteration below takes the four-byte stride.
            ints = new int[8];
            i = 0;
        }
        while (i < ints.length) {
            int check = stateCounter + 83;
            stateStep = check % 128;
            if (check % 2 == 0) {
                ints[i] = getInt(buffer, offset);
                offset += 87;
                i += 60;
                continue;
            }
            ints[i] = getInt(buffer, offset);
            offset += 4;
            i++;
        }
        return ints;
    }

    // Writes value as a little-endian int into buffer at offset.
    public static void setInt(int value, byte[] buffer, int offset) {
        int counter = stateCounter;
        stateStep = (counter + 123) % 128;
        // The lowest byte goes first. For example, 0x12345678 is written as 0x78, 0x56, 0x34, 0x12
        // at offset..offset+3.
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >>> 8);
        buffer[offset + 2] = (byte) (value >>> 16);
        buffer[offset + 3] = (byte) (value >>> 24);
        stateStep = (counter + 119) % 128;
    }

    /**
     * Writes ints.length * 4 bytes starting at offset, so buffer must hold that many. Three ints
     * at offset 2 fill bytes 2..13, and an empty array writes nothing.
     */
    public static void setInts(int[] ints, byte[] buffer, int offset) {
        stateCounter = ((stateStep = (stateCounter + 93) % 128) + 3) % 128;
        for (int i = 0; i < ints.length; i++) {
            setInt(ints[i], buffer, offset);
            offset += 4;
        }
    }

    // Builds a string from the byte table as running sums of its entries.
    private static String decodeString(short length, int start, short base) {
        // The table read starts at index 4 - 2*start. For start 0 it begins at table[4].
        int index = 4 - start * 2;
        int value = base + 107;
        byte[] table = stringTable;
        int last = length * 2;
        // The result has length*2 + 1 bytes. For example, length 1 gives three bytes, the first
        // being value and each later one adding the next table entry.
        byte[] bytes = new byte[last + 1];
        int position;
        // When no table is assigned, the starting index is folded into the first byte and the
        // index skips one entry.
        if (table == null) {
            position = 0;
            value = index + value;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with that byte's unsigned value, so byte -1 becomes char 255.
                return new String(bytes, 0);
            }
            position++;
            value += table[index];
            index++;
        }
    }

    /**
     * Assigns stringTable and tableMarker; the static initializer calls it before setting the
     * counters and encoded data.
     */
    static void decoder() {
        stringTable = new byte[]{};
        tableMarker = 125;
    }

    /**
     * The unchecked generic cast lets any Throwable be thrown from methods that declare no checked
     * exceptions. The RuntimeException return type exists only so that callers can write throw
     * rethrow(t), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
