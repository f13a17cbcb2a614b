/*
 * Maps a VersionInfo to a version string, extending versions whose major number is 3 or more with
 * an encoded token. sign splits the version on a separator produced by decryptInto. For qualifying
 * versions it packs a seed from seedSupplier, a mixed per-instance counter and the info's code
 * into twelve bytes, which Encoder turns into text after a '.'. decryptInto runs a sixteen-round
 * block routine whose keys and helper steps come from static methods found through MethodCache and
 * called by reflection. Failures are unwrapped and rethrown unchecked.
 */
package app.tango.internal;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

final class VersionSigner implements Mapper {
    /**
     * Byte source read by decodeString; initStatics sets it to an empty array.
     */
    private static byte[] initialBytes;
    private static int initialInt;
    private static int decryptCounter;
    private static int decryptState;
    private static int flowCounter;
    private static int flowState;
    /**
     * Key values passed one by one through a reflected int method to build the round keys; the
     * static block sets it empty.
     */
    private static int[] keyTable;
    private final ValueSupplier<Integer> seedSupplier;
    /**
     * Per-instance sequence number, incremented before each mix, so the first signed version uses
     * 1.
     */
    private int counter;

    static {
        // initStatics runs first, then the counters and keyTable get their starting values.
        initStatics();
        decryptCounter = 0;
        decryptState = 1;
        flowCounter = 0;
        flowState = 1;
        keyTable = new int[]{};
    }

    /**
     * Factory for instances; the constructor is private.
     */
    static Mapper<VersionInfo, String> create(ValueSupplier<Integer> seedSupplier) {
        VersionSigner signer = new VersionSigner(seedSupplier);
        int next = flowState + 111;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return signer;
    }

    private VersionSigner(ValueSupplier<Integer> seedSupplier) {
        this.seedSupplier = seedSupplier;
    }

    @Override
    public final Object apply(Object value) {
        flowState = (flowCounter + 15) % 128;
        String signed = sign((VersionInfo) value);
        int next = flowState + 67;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return signed;
    }

    // From major version 3 on, appends '.' and an encoded block of seed, mixed counter and code.
    private String sign(VersionInfo info) {
        flowState = (flowCounter + 43) % 128;
        String version = info.version;
        int[] encrypted = {-2062503482, -144709315};
        // getPressedStateDuration is a millisecond value, so shifting right by 16 gives 0 and
        // charCount is 2 while the duration is below 65536.
        int charCount = 2 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] decrypted = new Object[1];
        decryptInto(encrypted, charCount, decrypted);
        // String.split takes a regular expression, so the decrypted separator is read as a
        // pattern. A version without it yields one part and is returned unchanged.
        String[] parts = version.split(((String) decrypted[0]).intern());
        if (parts.length > 1) {
            flowCounter = (flowState + 5) % 128;
            // Integer.parseInt throws NumberFormatException when the first part is not a decimal
            // number, so such versions fail here rather than falling through.
            if (Integer.parseInt(parts[0]) >= 3) {
                Object[] args = new Object[1];
                int seed = seedSupplier.get().intValue();
                // Twelve big-endian bytes: the seed, the mix of the incremented counter with the
                // seed, then info.code. For example, seed 0 and counter 1 give a middle int of
                // 73895173.
                args[0] = ByteBuffer.allocate(12).putInt(seed).putInt(mix(++counter, seed))
                        .putInt(info.code).array();
                // The result is the unchanged version, a '.', then the encoded twelve bytes.
                StringBuilder builder = new StringBuilder().append(version).append('.');
                int padding = DummyArgs.next();
                return builder.append((String) Encoder.dispatch(-2010531426, 2010531427, args,
                        DummyArgs.next(), DummyArgs.next(), padding, DummyArgs.next())).toString();
            }
        }
        int next = flowCounter + 19;
        flowState = next % 128;
        if (next % 2 == 0) {
            int trap = 36 / 0;
        }
        return version;
    }

    /**
     * Multiplies in 64 bits, keeps the low 32 bits and XORs in the seed. For example, value 2 and
     * seed 5 give 2 * 73895173 = 147790346, and 147790346 XOR 5 = 147790351.
     */
    private static int mix(int value, int seed) {
        int state = flowCounter = (flowState + 41) % 128;
        int mixed = (int) (value * 73895173L) ^ seed;
        int next = state + 117;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return mixed;
    }

    /**
     * Sets initialBytes and initialInt; it is called from the static block before the other
     * statics are set.
     */
    static void initStatics() {
        initialBytes = new byte[]{};
        initialInt = 190;
    }

    // Decodes a packed int array block by block into a string of charCount chars, stored in out[0].
    private static void decryptInto(int[] data, int charCount, Object[] out) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            int[] keys = keyTable;
            Class<Integer> intType = int.class;
            Throwable error;
            prepare: {
                // Each key passes through a static int method found by MethodCache. The first
                // failing call stops preparation, and its Throwable is rethrown at the end.
                if (keys != null) {
                    int count = keys.length;
                    int[] resolved = new int[count];
                    int index = 0;
                    while (index < count) {
                        int key = keys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.lookup(218485680);
                            if (method == null) {
                                method = MethodCache.resolve(View.MeasureSpec.getSize(0) + 62,
                                        27 - (ViewConfiguration.getTapTimeout() >> 16),
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16), -353649976, false,
                                        "", new Class[]{intType});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break prepare;
                        }
                        resolved[index] = value;
                        index++;
                        decryptCounter = (decryptState + 75) % 128;
                    }
                    keys = resolved;
                }
                // keyCount comes from the first resolved table, and that many values are later
                // copied into roundKeys.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // keyTable is resolved a second time into source, and roundKeys is filled from
                // this second pass.
                int[] source = keyTable;
                if (source != null) {
                    int next = decryptCounter + 103;
                    decryptState = next % 128;
                    int sourceCount;
                    int[] decoded;
                    if (next % 2 == 0) {
                        sourceCount = source.length;
                        decoded = new int[sourceCount];
                    } else {
                        sourceCount = source.length;
                        decoded = new int[sourceCount];
                    }
                    for (int i = 0; i < sourceCount; i++) {
                        int key = source[i];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.lookup(218485680);
                            if (method == null) {
                                int first = 62 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = MethodCache.resolve(first,
                                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 27,
                                        (char) View.MeasureSpec.getSize(0), -353649976, false, "", new Class[]{intType});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break prepare;
                        }
                        decoded[i] = value;
                    }
                    source = decoded;
                }
                // Copies keyCount values. The round loop reads roundKeys[0] to [15] and the final
                // step reads [16] and [17], so the table needs at least 18 entries.
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                state.position = 0;
                blocks: while (true) {
                    int position = state.position;
                    if (position < data.length) {
                        decryptCounter = (decryptState + 39) % 128;
                        // Each block reads two ints as four 16-bit chars, high half first, and
                        // joins them into a left and a right 32-bit half.
                        int word = data[position];
                        char c1 = block[0] = (char) (word >> 16);
                        char c2 = block[1] = (char) word;
                        char c3 = block[2] = (char) (data[position + 1] >> 16);
                        // position is a local copy; state.position itself is not moved here.
                        position++;
                        char c4 = block[3] = (char) data[position];
                        state.left = (c1 << 16) + c2;
                        state.right = (c3 << 16) + c4;
                        // prepareKeys runs on roundKeys both before and after each block.
                        CipherState.prepareKeys(roundKeys);
                        for (int round = 0; round < 16; round++) {
                            decryptState = (decryptCounter + 17) % 128;
                            // Each round XORs the left half with its round key and passes it
                            // through roundFunction. It then combines the result with the state in
                            // a reflected call, moves right into left and stores the call's result
                            // in right.
                            int mixed = CipherState.roundFunction(state.left ^= roundKeys[round]);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = MethodCache.lookup(-1141893763);
                                if (method == null) {
                                    int first = 328 - MotionEvent.axisFromString("");
                                    int second = View.resolveSizeAndState(0, 0, 0) + 33;
                                    char third = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    // decodeString is called with zero offset, size and seed, so
                                    // it yields a one-char string without reading initialBytes.
                                    method = MethodCache.resolve(first, second, third, 1545501701, false,
                                            decodeString(b, b1, (byte) b1),
                                            new Class[]{Object.class, intType, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = value;
                        }
                        // Undoes the last swap, then XORs the right half with key 16 and the left
                        // half with key 17 before splitting them back into four chars.
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        int finalRight = left ^ roundKeys[16];
                        state.right = finalRight;
                        int finalLeft = roundKeys[17] ^ right;
                        state.left = finalLeft;
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        CipherState.prepareKeys(roundKeys);
                        int index = state.position;
                        // Block n fills chars 2n to 2n+3, where n is state.position.
                        chars[index * 2] = block[0];
                        chars[index * 2 + 1] = block[1];
                        chars[index * 2 + 2] = block[2];
                        chars[index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // This reflected call receives the state. The loop repeats while
                            // state.position is below data.length, and nothing else in this method
                            // moves state.position after its reset.
                            Object method = MethodCache.lookup(-161353668);
                            if (method == null) {
                                method = MethodCache.resolve((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 62,
                                        View.resolveSizeAndState(0, 0, 0) + 27,
                                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), 294623556, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Only the first charCount chars become the string; the rest of chars is
                    // dropped.
                    out[0] = new String(chars, 0, charCount);
                    return;
                }
            }
            // Reflective invoke wraps the target's exception, so its cause is thrown when present,
            // otherwise the caught Throwable itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Any Throwable, checked or not, leaves through rethrow without being declared.
            throw rethrow(undeclared);
        }
    }

    // Builds a string from a running sum over initialBytes.
    private static String decodeString(short offset, short size, int seed) {
        // result holds last + 1 = 1 - 2*size bytes, so size must be zero or negative. Each step
        // stores the running value, then adds the next source byte, starting at index offset * 3 +
        // 4.
        byte[] source = initialBytes;
        int doubled = size * 2;
        int index = offset * 3 + 4;
        int value = 111 - seed * 4;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int position;
        // Only a null source adds the start index to the first value.
        if (source == null) {
            position = 0;
            value = index++ + value;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) takes its second argument, here 0, as the high byte of every
                // char, so each byte becomes one char from 0 to 255.
                return new String(result, 0);
            }
            position++;
            byte b = source[index];
            index++;
            value += b;
        }
    }

    /**
     * The cast to T is erased, so the throw compiles without a throws clause and the original
     * Throwable propagates as it is. The RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
