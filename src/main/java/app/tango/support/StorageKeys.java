/*
 * Builds a StorageKey for an Entry by joining a decoded prefix with a string derived from the
 * entry key's UTF-8 bytes. decodeString walks its input one char at a time through two
 * reflectively loaded helpers that share a DecodeState. Those helpers are looked up in MethodCache
 * by id and loaded on a miss, using names from decodeName. The static block must fill the name
 * table before any decode runs, and every failure leaves unchecked through rethrow.
 */
package app.tango.support;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public final class StorageKeys {
    private static byte[] nameBytes = null;
    private static int nameOffset = 0;
    private static int decodeCounter;
    private static int decodeStep;
    private static int flowCounter;
    private static int flowStep;
    private static long decodeKey;

    static {
        // This runs first so that nameBytes is non-null before decodeName can be reached.
        initNameTable();
        decodeCounter = 0;
        decodeStep = 1;
        flowCounter = 0;
        flowStep = 1;
        decodeKey = 539803420876437902L;
    }

    public static StorageKey<Entry> keyFor(Entry entry) {
        StringBuilder builder = new StringBuilder();
        // Searching an empty string finds nothing, so the seed is a fixed offset from the
        // constant.
        int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 58062;
        Object[] decoded = new Object[1];
        decodeString("", offset, decoded);
        StringBuilder prefixed = builder.append(((String) decoded[0]).intern());
        Object[] digestArgs = {entry.key.getBytes(StandardCharsets.UTF_8)};
        // This reading is taken before the ones written inline in the argument list, because it is
        // evaluated on an earlier line.
        int state = DeviceState.read();
        // The digest call receives the key bytes plus four DeviceState readings, and its String
        // result is appended after the prefix.
        String value = prefixed.append((String) Dispatch.run(-2010531426, 2010531427, digestArgs,
                DeviceState.read(), DeviceState.read(),
                state, DeviceState.read())).toString();
        StorageKey<Entry> key = new StorageKey<>(value);
        // This advances the flow counter modulo 128 and does not affect the returned key.
        flowCounter = (flowStep + 93) % 128;
        return key;
    }

    private static void decodeString(String source, int seed, Object[] out) {
        try {
            // With decodeStep at its initial 1, i is 118, which is even, so decoding goes ahead;
            // this class never changes decodeStep after the static block.
            int i = decodeStep + 117;
            decodeCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            char[] input = (char[]) (source != null ? source.toCharArray() : source);
            // This is a shared cursor and seed: both helpers receive this object, and the loops
            // read state.index after each call.
            DecodeState state = new DecodeState();
            state.seed = seed;
            int length = input.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            // Nothing in this method increments state.index, so the loop advances only because the
            // second helper moves it. Each input char therefore costs one transform call and one
            // advance call.
            while (true) {
                int index = state.index;
                if (index >= input.length) {
                    char[] output = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= input.length) {
                            String result = new String(output);
                            int j = decodeStep + 113;
                            decodeCounter = j % 128;
                            if (j % 2 != 0) {
                                throw null;
                            }
                            out[0] = result;
                            return;
                        }
                        // Narrowing keeps only the low 16 bits of the 64-bit value.
                        output[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.find(-1985462199);
                            if (method == null) {
                                int base = Color.alpha(0) + 2627;
                                int size = View.MeasureSpec.getSize(0) + 33;
                                char salt = (char) (42264 - Color.argb(0, 0, 0, 0));
                                byte indexArg = (byte) 0;
                                byte startArg = (byte) indexArg;
                                // On a cache miss the helper is loaded by name and parameter
                                // types; the looked-up Method is then invoked statically with a
                                // null receiver.
                                method = MethodCache.load(base, size, salt, 1850091825, false,
                                        decodeName(indexArg, startArg, (byte) startArg),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    }
                    break;
                }
                char c = input[index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    Object method = MethodCache.find(725656139);
                    if (method == null) {
                        method = MethodCache.load(Color.green(0) + 89, TextUtils.indexOf("", '0') + 34,
                                (char) (View.MeasureSpec.getSize(0) + 55822), -860959949, false, "",
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                // Each transformed value is masked with the class key combined with a fixed
                // constant before it is stored.
                values[index] = longValue ^ (decodeKey ^ 0xe77f8fd77255af05L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.find(-1985462199);
                    if (method == null) {
                        int base = 2627 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        int size = 33 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        char salt = (char) (TextUtils.indexOf("", '0', 0) + 42265);
                        byte indexArg = (byte) 0;
                        byte startArg = (byte) indexArg;
                        method = MethodCache.load(base, size, salt, 1850091825, false,
                                decodeName(indexArg, startArg, (byte) startArg),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable error) {
                    failure = error;
                }
                break;
            }
            // Method.invoke wraps a helper's own exception, so its cause is thrown when present,
            // which keeps the original type for callers.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables escape without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string byte by byte: the first byte comes from start, and each later byte subtracts
     * the next table entry from the running value. Every call in this class passes 0 for all three
     * arguments, so result holds one byte and the method returns before reading the table, which
     * is why an empty table is enough.
     */
    private static String decodeName(short index, int start, byte length) {
        int position = 3 - index * 2;
        int value = start * 4 + 121;
        int scaled = length * 3;
        byte[] table = nameBytes;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int written;
        if (table == null) {
            value = -value + last;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            position++;
            if (written == last) {
                // The hibyte constructor maps each byte to a char whose high byte is 0, so each
                // char is in the range 0 to 255.
                return new String(result, 0);
            }
            byte next = table[position];
            written++;
            value = -next + value;
        }
    }

    static void initNameTable() {
        // Because the table is non-null, decodeName takes its else branch and leaves value
        // unchanged.
        nameBytes = new byte[]{};
        nameOffset = 156;
    }

    /**
     * The unchecked cast lets any throwable pass as T, and the RuntimeException return type lets
     * callers write throw rethrow(...) so the compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
