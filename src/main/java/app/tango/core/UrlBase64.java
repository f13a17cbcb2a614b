/*
 * Converts between byte arrays and URL-safe Base64 text with java.util.Base64, whose URL alphabet
 * uses '-' and '_'. For example, bytes 0xFB 0xFF encode to "-_8=". Both public methods pass fixed
 * constants and CachedRuntimeValue results to dispatch, which decides between decoding and
 * encoding. Malformed input surfaces as DecodeException, and threadId caches the thread id on the
 * same call-count pattern as SetUtils.maxMemory.
 */
package app.tango.core;

import java.util.Base64;

public final class UrlBase64 {
    public static int cachedThreadId;
    public static int threadIdCalls;
    private static int decodeState;
    private static int encodeState;

    static {
        encodeState = 1;
    }

    // Chooses between decoding and encoding from an opaque arithmetic check on the arguments.
    public static Object dispatch(int first, int second, Object[] args, int third, int fourth, int fifth, int sixth) {
        int masked = ~(~fifth | first | second);
        int combined = fifth | (first | second);
        int shared = ~(~first | ~second) | masked;
        int sum = first + second + third + 1512347918 * fourth + 2033855975 * sixth;
        int square = sum * sum;
        int mixed = first * 1848112433 - 751391395 + second * 1848112433 + masked * -92 + combined * 46
                + shared * 46 + third * 1848112479 + fourth * -818859470 + sixth * -357164103
                + square * 1740046336;
        // All terms wrap as 32-bit int arithmetic; any result other than 1 selects decoding, and
        // args is forwarded unchanged either way.
        if (first * 1295388527 - 26148864 + 1295388527 * second + 2139102940 * masked + combined * 1077932178
                + 1077932178 * shared + -1921646592 * third + 1114898432 * fourth + 1668939776 * sixth
                + 346619904 * square + mixed * mixed * 1721171968 != 1) {
            return decodeBase64(args);
        }
        return encodeBase64(args);
    }

    /**
     * The string travels in args[0]; DecodeException is declared because decodeBase64 throws it
     * through sneakyThrow without a throws clause.
     */
    public static byte[] decodeBytes(String string) throws DecodeException {
        Object[] args = {string};
        int fifth = CachedRuntimeValue.get();
        return (byte[]) dispatch(1255361368, -1255361368, args, CachedRuntimeValue.get(),
                CachedRuntimeValue.get(), fifth, CachedRuntimeValue.get());
    }

    public static String encodeBytes(byte[] byArray) {
        Object[] args = {byArray};
        int fifth = CachedRuntimeValue.get();
        return (String) dispatch(-2010531426, 2010531427, args, CachedRuntimeValue.get(),
                CachedRuntimeValue.get(), fifth, CachedRuntimeValue.get());
    }

    private static Object decodeBase64(Object[] objectArray) {
        // args[0] must be a String, or the cast throws ClassCastException.
        String encoded = (String) objectArray[0];
        int state = decodeState;
        int ored = state | 0x43;
        int next = (ored << 1) - (~(state & 0x43) & ored);
        encodeState = next % 128;
        byte[] decoded;
        try {
            if (next % 2 != 0) {
                return Base64.getUrlDecoder().decode(encoded);
            }
            decoded = Base64.getUrlDecoder().decode(encoded);
        } catch (IllegalArgumentException illegalArgumentException) {
            // The IllegalArgumentException from malformed text is handed to a DecodeException,
            // which is thrown unchecked past this method's signature.
            throw sneakyThrow(new DecodeException(illegalArgumentException));
        }
        int unused = 89 / 0;
        return decoded;
    }

    private static Object encodeBase64(Object[] objectArray) {
        byte[] byArray = (byte[]) objectArray[0];
        int state = encodeState;
        int shared = state & 0x61;
        int doubled = (state ^ 0x61 | shared) << 1;
        int negated = -((state | 0x61) & ~shared);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        decodeState = next % 128;
        if (next % 2 != 0) {
            String encoded = Base64.getUrlEncoder().encodeToString(byArray);
            int unused = 13 / 0;
            return encoded;
        }
        // The URL encoder pads with '=' to a multiple of four characters; the URL decoder accepts
        // text with or without that padding.
        return Base64.getUrlEncoder().encodeToString(byArray);
    }

    // Refreshes the cached value only once every 8797738 calls.
    public static int threadId() {
        // Call 0 reads Process.myTid(); the next 8797737 calls return the cache, so a call from a
        // different thread can get an earlier thread's id.
        int n = threadIdCalls;
        int remainder = n % 8797738;
        threadIdCalls = n + 1;
        if (remainder != 0) {
            return cachedThreadId;
        }
        return cachedThreadId = android.os.Process.myTid();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
