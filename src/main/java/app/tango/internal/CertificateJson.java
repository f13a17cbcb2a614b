/*
 * Turns a certificate bundle into a JSONObject. Each certificate's encoded bytes are digested and
 * encoded into a fingerprint, and the fingerprints go into a JSONArray stored under a key that
 * decrypt produces. Each bundle entry is then added under another decrypted name before the object
 * is built. Every builder and array step goes through static dispatch methods on helper classes,
 * each given numeric keys drawn just before the call. The static counters pick between branches of
 * each step, and the static initializer must run first to set them and the table that decodeString
 * reads.
 */
package app.tango.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.security.cert.CertificateEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CertificateJson {
    /**
     * Byte table that decodeString adds from; initTables sets it to an empty array, and
     * decodeString reads it only after writing its first byte.
     */
    private static byte[] decodeTable = null;
    private static int decodeBase = 0;
    // Counters that drive the opaque branches in decrypt
    private static int decryptFlowState;
    private static int decryptFlowSeed;
    // Counters that drive the opaque branches in toJson and its lambdas
    private static int flowState;
    private static int flowSeed;
    /**
     * In decrypt each of these three keys is xored with one shared 64-bit constant before it
     * enters the output mix.
     */
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;

    static {
        // initTables runs before the counters are set, so decodeString sees a non-null table from
        // class load on.
        initTables();
        decryptFlowState = 0;
        // Nothing else assigns decryptFlowSeed, so it stays 1 and both branch tests in decrypt see
        // even sums: 1 + 97 = 98 and 1 + 89 = 90.
        decryptFlowSeed = 1;
        flowState = 0;
        flowSeed = 1;
        xorKeyLong = -4891251280222694782L;
        xorKeyInt = -1730324163;
        xorKeyChar = '\u593d';
    }

    /**
     * Builds a JSON object holding the encoded certificate fingerprints of the bundle
     * and one entry for each of its values.
     */
    public static JSONObject toJson(CertificateBundle bundle) {
        // flowState only ever holds even values: 0 at start, then (odd + 13) % 128 or (odd + 77) %
        // 128. Adding 83 therefore makes flowSeed odd, and every parity test below relies on that.
        flowSeed = (flowState + 83) % 128;
        Object[] buildArgs = new Object[1];
        Object[] putArgs = new Object[3];
        Object[] arrayBuildArgs = new Object[1];
        Object[] arrayAddArgs = new Object[2];
        // Maps each certificate to its fingerprint. getEncoded is passed together with
        // CertificateEncodingException to get an Attempt, whose result is an EncodedBytes that
        // dispatch turns into a ByteValue, which is then digested and encoded. With flowSeed odd,
        // state is even (83 + 13 = 96), so the path starting after this if is the one taken.
        Object[] mapArgs = {Mapping.map(certificate -> {
            int state = flowSeed + 13;
            flowState = state % 128;
            if (state % 2 != 0) {
                Object[] bytesArgs = new Object[1];
                Object[] attemptArgs = {(ThrowingSupplier<byte[], ?>) certificate::getEncoded, CertificateEncodingException.class};
                // Three keys are drawn into locals and a fourth inline as the first argument, so
                // Java's left-to-right evaluation fixes which drawn value reaches which parameter;
                // reordering these statements changes the call.
                int attemptKey1 = JsonArrayBuilder.nextKey();
                int attemptKey2 = JsonArrayBuilder.nextKey();
                int attemptKey3 = JsonArrayBuilder.nextKey();
                bytesArgs[0] = (EncodedBytes) ((Attempt) AttemptCalls.dispatch(JsonArrayBuilder.nextKey(),
                        attemptKey1, -350095453, attemptKey3, attemptKey2, 350095457, attemptArgs))
                        .get();
                int bytesKey1 = EncodedBytesKeys.next();
                int bytesKey2 = EncodedBytesKeys.next();
                ByteValue fingerprint = ((ByteValue) EncodedBytes.dispatch(-846533822,
                        EncodedBytesKeys.next(), EncodedBytesKeys.next(), bytesArgs, bytesKey1, 846533824,
                        bytesKey2)).apply(ByteFunctions.DIGEST)
                        .apply(ByteEncoding::encode);
                // Always throws ArithmeticException
                int trap = 31 / 0;
                return fingerprint;
            }
            Object[] bytesArgs = new Object[1];
            Object[] attemptArgs = {(ThrowingSupplier<byte[], ?>) certificate::getEncoded, CertificateEncodingException.class};
            int attemptKey1 = JsonArrayBuilder.nextKey();
            int attemptKey2 = JsonArrayBuilder.nextKey();
            int attemptKey3 = JsonArrayBuilder.nextKey();
            bytesArgs[0] = (EncodedBytes) ((Attempt) AttemptCalls.dispatch(JsonArrayBuilder.nextKey(),
                    attemptKey1, -350095453, attemptKey3, attemptKey2, 350095457, attemptArgs))
                    .get();
            int bytesKey1 = EncodedBytesKeys.next();
            int bytesKey2 = EncodedBytesKeys.next();
            return ((ByteValue) EncodedBytes.dispatch(-846533822, EncodedBytesKeys.next(),
                    EncodedBytesKeys.next(), bytesArgs, bytesKey1, 846533824, bytesKey2))
                    .apply(ByteFunctions.DIGEST)
                    .apply(ByteEncoding::encode);
        }, bundle.certificates)};
        int iterKey1 = IterableKeys.next();
        int iterKey2 = IterableKeys.next();
        int iterKey3 = IterableKeys.next();
        // Runs the mapping over bundle.certificates and yields the fingerprints as an Iterable.
        Iterable fingerprints = (Iterable) IterableCalls.dispatch(-49496224, iterKey1,
                IterableKeys.next(), iterKey3, 49496225, mapArgs, iterKey2);
        Object[] noArgs = new Object[0];
        int objectKey1 = JsonKeys.Builder.next();
        int objectKey2 = JsonKeys.Builder.next();
        int objectKey3 = JsonKeys.Builder.next();
        // Creates the object builder from an empty argument array; the same draw-order rule for
        // keys holds for every dispatch below.
        JsonObjectBuilder builder = (JsonObjectBuilder) JsonObjectBuilder.dispatch(JsonKeys.Builder.next(),
                objectKey3, objectKey1, 240665107, objectKey2, -240665107, noArgs);
        // The group of packed position 0 is 0, so offset is just the constant.
        int offset = ExpandableListView.getPackedPositionGroup(0L) - 527256570;
        long cpuTime = android.os.Process.getElapsedCpuTime();
        // mask is 29852 minus the sign of the CPU time: 29851 when it is positive, 29852 at zero.
        char mask = (char) (29852 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
        Object[] decoded = new Object[1];
        decrypt(offset, "",
                mask, "", "", decoded);
        // decrypt leaves its result in decoded[0]; intern returns the canonical instance of that
        // key string.
        String key = ((String) decoded[0]).intern();
        Object[] noArrayArgs = new Object[0];
        int arrayKey1 = JsonArrayKeys.next();
        int arrayKey2 = JsonArrayKeys.next();
        // A JsonArrayBuilder is made from no arguments; the next call adds the fingerprints to it,
        // and the one after turns the result into a JSONArray.
        arrayAddArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(noArrayArgs, -873688545, 873688549, arrayKey1,
                JsonArrayKeys.next(), arrayKey2, JsonArrayKeys.next());
        arrayAddArgs[1] = fingerprints;
        int arrayKey3 = JsonArrayKeys.next();
        int arrayKey4 = JsonArrayKeys.next();
        arrayBuildArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(arrayAddArgs, 1638392314, -1638392305, arrayKey3,
                JsonArrayKeys.next(), arrayKey4, JsonArrayKeys.next());
        putArgs[0] = builder;
        putArgs[1] = key;
        int arrayKey5 = JsonArrayKeys.next();
        int arrayKey6 = JsonArrayKeys.next();
        putArgs[2] = (JSONArray) JsonArrayBuilder.dispatch(arrayBuildArgs, 902074790, -902074789, arrayKey5,
                JsonArrayKeys.next(), arrayKey6, JsonArrayKeys.next());
        int objectKey4 = JsonKeys.Builder.next();
        int objectKey5 = JsonKeys.Builder.next();
        int objectKey6 = JsonKeys.Builder.next();
        // Puts the fingerprint array into the builder under the decrypted key; filled is the
        // builder that every entry below is passed to.
        JsonObjectBuilder filled = (JsonObjectBuilder) JsonObjectBuilder.dispatch(JsonKeys.Builder.next(),
                objectKey6, objectKey4, -1343822285, objectKey5, 1343822286, putArgs);
        buildArgs[0] = filled;
        // Adds each bundle entry with a decrypted name. state is odd + 77, hence even, so the else
        // branch runs. For example, flowSeed 83 gives 160 and flowState 32; then next is 32 + 29 =
        // 61, which is odd, so the throw is skipped and flowSeed stays odd for the next entry.
        bundle.entries.forEach(entry -> {
            int state = flowSeed + 77;
            flowState = state % 128;
            Object result;
            if (state % 2 != 0) {
                // resolveOpacity returns 0 when one side is the unknown value 0. The length of (1,
                // 1) is about 1.414, which is below 2, so the mask is the char of -1.
                int entryOffset = Drawable.resolveOpacity(0, 1);
                float length = PointF.length(1.0F, 1.0F);
                char entryMask = (char) (length > 2.0F ? 1 : length == 2.0F ? 0 : -1);
                Object[] entryArgs = new Object[3];
                entryArgs[0] = filled;
                Object[] entryName = new Object[1];
                decrypt(entryOffset, "", entryMask,
                        "", "", entryName);
                entryArgs[1] = ((String) entryName[0]).intern();
                entryArgs[2] = entry;
                int entryCallKey1 = JsonKeys.Builder.next();
                int entryCallKey2 = JsonKeys.Builder.next();
                int entryCallKey3 = JsonKeys.Builder.next();
                result = JsonObjectBuilder.dispatch(JsonKeys.Builder.next(), entryCallKey3,
                        entryCallKey1, 96300753, entryCallKey2, -96300751, entryArgs);
            } else {
                // resolveOpacity of two equal values returns that value, here 0, and the length of
                // (0, 0) is 0, so both the offset and the mask are 0.
                int entryOffset = Drawable.resolveOpacity(0, 0);
                float length = PointF.length(0.0F, 0.0F);
                char entryMask = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                Object[] entryArgs = new Object[3];
                entryArgs[0] = filled;
                Object[] entryName = new Object[1];
                decrypt(entryOffset, "", entryMask,
                        "", "", entryName);
                entryArgs[1] = ((String) entryName[0]).intern();
                entryArgs[2] = entry;
                int entryCallKey1 = JsonKeys.Builder.next();
                int entryCallKey2 = JsonKeys.Builder.next();
                int entryCallKey3 = JsonKeys.Builder.next();
                result = JsonObjectBuilder.dispatch(JsonKeys.Builder.next(), entryCallKey3,
                        entryCallKey1, 96300753, entryCallKey2, -96300751, entryArgs);
            }
            JsonObjectBuilder updated = (JsonObjectBuilder) result;
            int next = flowState + 29;
            flowSeed = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        });
        int objectKey7 = JsonKeys.Builder.next();
        int objectKey8 = JsonKeys.Builder.next();
        int objectKey9 = JsonKeys.Builder.next();
        // buildArgs holds filled, the builder each entry was passed to, and this dispatch turns it
        // into the final JSONObject.
        JSONObject json = (JSONObject) JsonObjectBuilder.dispatch(JsonKeys.Builder.next(),
                objectKey9, objectKey7, 826208733, objectKey8, -826208728, buildArgs);
        // flowState is even here, so exitState is odd (for example 32 + 83 = 115) and the method
        // returns normally.
        int exitState = flowState + 83;
        flowSeed = exitState % 128;
        if (exitState % 2 == 0) {
            throw null;
        }
        return json;
    }

    /**
     * Decodes {@code input} with the given key and table; the per-character steps are
     * resolved reflectively through {@link MethodCache}. The result is stored in {@code out[0]}.
     */
    private static void decrypt(int shift, String input, char mask, String table, String key, Object[] out) {
        try {
            decryptFlowState = (decryptFlowSeed + 19) % 128;
            // A null key leaves keyChars null, so keyChars.length throws NullPointerException,
            // which the outer catch rethrows unchanged.
            char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
            Object tableValue;
            if (table != null) {
                int state = decryptFlowSeed + 97;
                decryptFlowState = state % 128;
                // Since decryptFlowSeed stays 1, state is 98 and the else branch runs; the same
                // holds for the input test with 90.
                if (state % 2 != 0) {
                    tableValue = table.toCharArray();
                    int trap = 65 / 0;
                } else {
                    tableValue = table.toCharArray();
                }
            } else {
                tableValue = table;
            }
            char[] tableChars = (char[]) tableValue;
            Object inputValue;
            if (input != null) {
                int state = decryptFlowSeed + 89;
                decryptFlowState = state % 128;
                if (state % 2 != 0) {
                    inputValue = input.toCharArray();
                    int trap = 42 / 0;
                } else {
                    inputValue = input.toCharArray();
                }
            } else {
                inputValue = input;
            }
            char[] inputChars = (char[]) inputValue;
            // CipherState carries the loop index and a current char between the reflective steps.
            CipherState cipher = new CipherState();
            int keyLength = keyChars.length;
            // The key needs at least four chars because index % 4 picks from it, and the table
            // needs at least three for the shift at index 2.
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) shift;
            int inputLength = inputChars.length;
            char[] output = new char[inputLength];
            cipher.index = 0;
            while (cipher.index < inputLength) {
                Throwable error;
                // The success path ends in continue; every caught failure breaks out of this block
                // into the unwrapping code after it.
                failed: {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] firstArgs = {cipher};
                        // Each step method is looked up by number and loaded only when get returns
                        // null; the shifted framework values add only their high bits to the load
                        // arguments.
                        Object firstMethod = MethodCache.get(-1055340773);
                        if (firstMethod == null) {
                            int loadOffset = 1681 - (ViewConfiguration.getEdgeSlop() >> 16);
                            int loadLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 29;
                            char loadMask = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            byte zero = (byte) 0;
                            byte two = (byte) (zero + 2);
                            firstMethod = MethodCache.load(loadOffset, loadLength, loadMask, 653700707, false,
                                    decodeString(zero, two, (byte) (two - 3)),
                                    new Class[]{Object.class});
                        }
                        // firstIndex chooses the table char read this round, and secondIndex
                        // chooses the key and table slots overwritten at the end of the round.
                        firstIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {cipher};
                        Object secondMethod = MethodCache.get(-1350053073);
                        if (secondMethod == null) {
                            int loadOffset = 2740 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int loadLength = 35 - TextUtils.getCapsMode("", 0, 0);
                            char loadMask = (char) (52282 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte base = (byte) zero;
                            secondMethod = MethodCache.load(loadOffset, loadLength, loadMask, 1214888535, false,
                                    decodeString(zero, base, (byte) (base - 1)),
                                    new Class[]{Object.class});
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The key char is chosen cyclically by index % 4, so key position 0 serves
                    // rounds 0, 4, 8, and so on.
                    int keyProduct = keyCopy[cipher.index % 4] * 32718;
                    char tableChar = tableCopy[firstIndex];
                    Object[] stepArgs;
                    Object stepMethod;
                    try {
                        stepArgs = new Object[3];
                        stepArgs[2] = (int) tableChar;
                        stepArgs[1] = keyProduct;
                        stepArgs[0] = cipher;
                        stepMethod = MethodCache.get(-1245940162);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (stepMethod == null) {
                            int loadOffset = (KeyEvent.getMaxKeyCode() >> 16) + 2089;
                            int loadLength = 63 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            char loadMask = (char) TextUtils.getCapsMode("", 0, 0);
                            byte zero = (byte) 0;
                            stepMethod = MethodCache.load(loadOffset, loadLength, loadMask, 1381113670, false,
                                    decodeString(zero, (byte) (zero | 9), (byte) -1), new Class[]{Object.class, intType, intType});
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    int secondProduct = keyCopy[secondIndex] * 32718;
                    char secondTableChar = tableCopy[firstIndex];
                    char mixed;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) secondTableChar;
                        mixArgs[0] = secondProduct;
                        Object mixMethod = MethodCache.get(1547462894);
                        if (mixMethod == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int loadOffset = 600 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                            int loadLength = 28 - Color.alpha(0);
                            char loadMask = (char) (ExpandableListView.getPackedPositionChild(0L) + 16774);
                            byte zero = (byte) 0;
                            mixMethod = MethodCache.load(loadOffset, loadLength, loadMask, -1143864938, false,
                                    decodeString(zero, (byte) (zero | 7), (byte) -1), new Class[]{intType, intType});
                        }
                        mixed = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // tableCopy and keyCopy change in place, so each round reads the state left by
                    // earlier rounds; cipher.current both feeds the output and is stored into the
                    // key.
                    tableCopy[secondIndex] = mixed;
                    char keyChar = keyCopy[secondIndex] = cipher.current;
                    int position = cipher.index;
                    // After their casts the int and char key terms become 0, because their low
                    // bits match the shared constant. Only the low 16 bits of the long term
                    // survive the final char cast.
                    output[position] = (char) (int) (keyChar ^ inputChars[position]
                            ^ (CertificateJson.xorKeyLong ^ 0x388c030998dd593dL)
                            ^ (int) (xorKeyInt ^ 0x388c030998dd593dL)
                            ^ (char) (int) (xorKeyChar ^ 0x388c030998dd593dL));
                    cipher.index = position + 1;
                    continue;
                }
                // Unwrap reflective invocation failures
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(output);
        } catch (Throwable thrown) {
            // Every throwable, including those from the unwrapping above, leaves unchanged and
            // undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string of length 1 - count * 2 whose first byte is start + 97, and adds table bytes
     * for each further byte.
     */
    private static String decodeString(int count, byte start, short position) {
        byte[] table = decodeTable;
        // For count 0 the length is 1, so the loop writes one byte and returns before it indexes
        // the table.
        int length = 1 - count * 2;
        int value = start + 97;
        int index = position + 4;
        byte[] result = new byte[length];
        int written;
        if (table == null) {
            written = 0;
            value += length;
        } else {
            written = 0;
        }
        while (true) {
            index++;
            result[written] = (byte) value;
            if (++written == length) {
                // String(byte[], int) takes each char's high byte from the second argument, here
                // 0.
                return new String(result, 0);
            }
            value += table[index];
        }
    }

    /**
     * Called from the static initializer before any decoding.
     */
    static void initTables() {
        decodeTable = new byte[]{};
        decodeBase = 64;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable pass without a throws clause. The RuntimeException
        // return type lets callers write throw rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
