/*
 * Turns a record into an org.json JSONObject by driving JsonNode.dispatch. Each key string comes
 * from decodeString, which maps a shared character table through reflectively resolved methods,
 * then slices, mixes, rotates, reverses and shifts the result. Reflective member names come from
 * decodeName, which reads the nameBytes table set by initNameTable. A node is created first, then
 * the primary and origin values are put into it, then any present timeout, token and error values.
 * The node then goes through one last dispatch to produce the JSONObject. The static counter pairs
 * are updated from each other with modulo 128, so they stay in 0..127.
 */
package app.tango.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class RecordJsonMapper {
    /**
     * Byte table read by decodeName; it must be assigned by initNameTable before any name is
     * rebuilt, which the static block guarantees.
     */
    private static byte[] nameBytes;
    private static int nameSeed;
    /**
     * decodeCounter and decodeSeed are rewritten from each other inside decodeString; the parity
     * of decodeSeed + 119 picks the branch in the table-mapping loop.
     */
    private static int decodeCounter;
    private static int decodeSeed;
    /**
     * callCounter and callSeed are rewritten from each other in buildJson and its lambdas, always
     * reduced modulo 128.
     */
    private static int callCounter;
    private static int callSeed;
    /**
     * Shared character table that decodeString maps in full before taking the slice described by
     * its spec.
     */
    private static char[] encodedChars;

    static {
        // Runs first so nameBytes is in place before any decodeString call reaches decodeName.
        initNameTable();
        decodeCounter = 0;
        decodeSeed = 1;
        callCounter = 0;
        callSeed = 1;
        encodedChars = new char[]{};
    }

    /**
     * Builds a JSONObject from the record through reflective dispatch calls,
     * adding the optional timeout, token and error values when present.
     */
    public static JSONObject buildJson(RecordData record) {
        // For example, callCounter 50 gives (50 + 83) % 128 = 5.
        callSeed = (callCounter + 83) % 128;
        Object[] rootArgs = new Object[1];
        Object[] originArgs = new Object[3];
        Object[] primaryArgs = new Object[3];
        Object[] createArgs = new Object[0];
        // The four OpaqueValues.source values are drawn in a fixed order: third, fifth and second,
        // then first inline, so reordering these lines changes which value lands in which
        // argument.
        int createThird = OpaqueValues.source.next();
        int createFifth = OpaqueValues.source.next();
        int createSecond = OpaqueValues.source.next();
        // Creation call with an empty argument array; its JsonNode result becomes the target of
        // the primary put that follows.
        primaryArgs[0] = (JsonNode) JsonNode.dispatch(OpaqueValues.source.next(),
                createSecond, createThird, 240665107, createFifth, -240665107, createArgs);
        int[] primaryKeySpec = {};
        Object[] primaryKey = new Object[1];
        // decodeString writes its output into primaryKey[0] instead of returning it, so the key is
        // read from that slot on the next line.
        decodeString("", false, primaryKeySpec, primaryKey);
        // Interning makes equal decoded keys share one String instance.
        primaryArgs[1] = ((String) primaryKey[0]).intern();
        primaryArgs[2] = record.primary.value;
        int primaryThird = OpaqueValues.source.next();
        int primaryFifth = OpaqueValues.source.next();
        int primarySecond = OpaqueValues.source.next();
        // Puts the primary key and value into the new node, using the same constant pair as the
        // origin and optional puts; the JsonNode it yields becomes the target of the origin put.
        originArgs[0] = (JsonNode) JsonNode.dispatch(OpaqueValues.source.next(),
                primarySecond, primaryThird, 96300753, primaryFifth, -96300751, primaryArgs);
        int[] originKeySpec = {};
        Object[] originKey = new Object[1];
        decodeString("", false, originKeySpec, originKey);
        originArgs[1] = ((String) originKey[0]).intern();
        // Origin is passed through OriginMapper before its value is stored, unlike primary, which
        // is stored as is.
        originArgs[2] = OriginMapper.map(record.origin).value;
        int originThird = OpaqueValues.source.next();
        int originFifth = OpaqueValues.source.next();
        int originSecond = OpaqueValues.source.next();
        // The node from this call is captured by the three lambdas below and wrapped as the single
        // argument of the final conversion.
        JsonNode node = (JsonNode) JsonNode.dispatch(OpaqueValues.source.next(),
                originSecond, originThird, 96300753, originFifth, -96300751, originArgs);
        rootArgs[0] = node;
        // Each optional field only adds an entry when present. Every lambda passes the captured
        // node as the first dispatch argument, so all entries go to that node, in the order
        // timeout, token, error.
        record.timeout.ifPresent(timeout -> {
            callCounter = (callSeed + 27) % 128;
            int[] keySpec = {};
            Object[] putArgs = new Object[3];
            putArgs[0] = node;
            Object[] key = new Object[1];
            decodeString("", false, keySpec, key);
            putArgs[1] = ((String) key[0]).intern();
            putArgs[2] = timeout.value;
            int putThird = OpaqueValues.source.next();
            int putFifth = OpaqueValues.source.next();
            int putSecond = OpaqueValues.source.next();
            JsonNode updated = (JsonNode) JsonNode.dispatch(OpaqueValues.source.next(),
                    putSecond, putThird, 96300753, putFifth, -96300751, putArgs);
            callSeed = (callCounter + 7) % 128;
        });
        // Token is mapped through TokenMapper before its value is stored.
        record.token.ifPresent(token -> {
            callCounter = (callSeed + 89) % 128;
            int[] keySpec = {};
            Object[] putArgs = new Object[3];
            putArgs[0] = node;
            Object[] key = new Object[1];
            // Passing true makes decodeString reverse the decoded characters before the shift
            // step.
            decodeString("", true, keySpec, key);
            putArgs[1] = ((String) key[0]).intern();
            putArgs[2] = TokenMapper.map(token).value;
            int putThird = OpaqueValues.source.next();
            int putFifth = OpaqueValues.source.next();
            int putSecond = OpaqueValues.source.next();
            JsonNode updated = (JsonNode) JsonNode.dispatch(OpaqueValues.source.next(),
                    putSecond, putThird, 96300753, putFifth, -96300751, putArgs);
            int step = callCounter + 57;
            callSeed = step % 128;
            if (step % 2 == 0) {
                int trap = 36 / 0;
            }
        });
        // Error is mapped through ErrorMapper before its value is stored; its key is also decoded
        // with reversal.
        record.error.ifPresent(e -> {
            callSeed = (callCounter + 101) % 128;
            int[] keySpec = {};
            Object[] putArgs = new Object[3];
            putArgs[0] = node;
            Object[] key = new Object[1];
            decodeString("", true, keySpec, key);
            putArgs[1] = ((String) key[0]).intern();
            putArgs[2] = ErrorMapper.map(e).value;
            int putThird = OpaqueValues.source.next();
            int putFifth = OpaqueValues.source.next();
            int putSecond = OpaqueValues.source.next();
            JsonNode updated = (JsonNode) JsonNode.dispatch(OpaqueValues.source.next(),
                    putSecond, putThird, 96300753, putFifth, -96300751, putArgs);
            callCounter = (callSeed + 121) % 128;
        });
        int resultThird = OpaqueValues.source.next();
        int resultFifth = OpaqueValues.source.next();
        int resultSecond = OpaqueValues.source.next();
        // Final dispatch with a distinct constant pair and the node as its only argument; the
        // result is cast to JSONObject, which is what the method returns.
        JSONObject object = (JSONObject) JsonNode.dispatch(OpaqueValues.source.next(),
                resultSecond, resultThird, 826208733, resultFifth, -826208728, rootArgs);
        int step = callCounter + 97;
        callSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return object;
    }

    /**
     * Decodes a string from the shared character table; spec holds the offset,
     * length, shift and rotation. The result is stored in result[0].
     */
    private static void decodeString(String mask, boolean reverse, int[] spec, Object[] result) {
        try {
            // A null mask leaves maskBytes null, which skips the mixing stage further down.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            IndexHolder cursor = new IndexHolder();
            int offset = spec[0];
            int length = spec[1];
            int shift = spec[2];
            int rotation = spec[3];
            // Local alias of encodedChars; if the table is null, the mapping loop is skipped and
            // the slice is taken from it as is.
            char[] table = encodedChars;
            Class<Integer> intType = int.class;
            Throwable failure;
            // Any reflective failure inside this block is stored in failure and leaves through
            // break failed, reaching the rethrow logic after the block instead of the return.
            failed: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] decoded = new char[tableLength];
                    int pos = 0;
                    while (pos < tableLength) {
                        // The parity of decodeSeed + 119 picks between two branches that map the
                        // character with the same cached method key; they differ in how the
                        // resolve arguments are computed and in how the loop goes on afterwards.
                        int step = decodeSeed + 119;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {
                            char encoded = table[pos];
                            char plain;
                            try {
                                Object[] args = {(int) encoded};
                                // MethodCache.get returns the cached Method for this key; resolve
                                // is reached only when that returns null.
                                Object method = MethodCache.get(1930171256);
                                if (method == null) {
                                    int resolveFirst = (ViewConfiguration.getTouchSlop() >> 8) + 1515;
                                    int resolveSecond = 35 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    char resolveChar = (char) (64868 - KeyEvent.keyCodeFromString(""));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MethodCache.resolve(resolveFirst, resolveSecond, resolveChar, -1797096960, false,
                                            decodeName(zero, zeroCopy, (byte) (zeroCopy + 3)), new Class[]{intType});
                                }
                                // The resolved method is static, so it is invoked on null, takes
                                // the character as an int and returns a Character.
                                plain = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            decoded[pos] = plain;
                            continue;
                        }
                        char encoded = table[pos];
                        char plain;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = MethodCache.get(1930171256);
                            if (method == null) {
                                int resolveFirst = KeyEvent.normalizeMetaState(0) + 1515;
                                int resolveSecond = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36;
                                char resolveChar = (char) (64868 - ExpandableListView.getPackedPositionGroup(0L));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.resolve(resolveFirst, resolveSecond, resolveChar, -1797096960, false,
                                        decodeName(zero, zeroCopy, (byte) (zeroCopy + 3)), new Class[]{intType});
                            }
                            plain = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        decoded[pos] = plain;
                        pos++;
                    }
                    // The mapped copy replaces the alias, so the slice below reads mapped
                    // characters and encodedChars itself stays unchanged.
                    table = decoded;
                }
                char[] chars = new char[length];
                // Takes length characters from offset; if offset + length passes the end of the
                // table, arraycopy throws and the exception goes through sneakyThrow.
                System.arraycopy(table, offset, chars, 0, length);
                // Mask byte at each position picks the combining method: 1 selects one resolved
                // method, any other value selects the other.
                if (maskBytes != null) {
                    char[] mixed = new char[length];
                    cursor.index = 0;
                    char previous = '\0';
                    while (true) {
                        int at = cursor.index;
                        if (at >= length) {
                            chars = mixed;
                            break;
                        }
                        if (maskBytes[at] == 1) {
                            char current = chars[at];
                            char plain;
                            try {
                                Object[] args = new Object[2];
                                // Both combining methods receive the current character first and
                                // the previously produced character second, so each output depends
                                // on the one before it.
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.get(1692339159);
                                if (method == null) {
                                    int resolveFirst = 2425 - Color.argb(0, 0, 0, 0);
                                    int resolveSecond = (KeyEvent.getMaxKeyCode() >> 16) + 54;
                                    char resolveChar = (char) (Color.argb(0, 0, 0, 0) + 444);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MethodCache.resolve(resolveFirst, resolveSecond, resolveChar, -2093915473, false,
                                            decodeName(zero, zeroCopy, (byte) zeroCopy), new Class[]{intType, intType});
                                }
                                plain = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            mixed[at] = plain;
                        } else {
                            char current = chars[at];
                            char plain;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.get(-23538009);
                                if (method == null) {
                                    int resolveFirst = TextUtils.indexOf("", '0', 0, 0) + 857;
                                    int resolveSecond = 27 - Color.green(0);
                                    char resolveChar = (char) (27231 - (ViewConfiguration.getTapTimeout() >> 16));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MethodCache.resolve(resolveFirst, resolveSecond, resolveChar, 427212767, false,
                                            decodeName(zero, zeroCopy, (byte) (zeroCopy + 2)), new Class[]{intType, intType});
                                }
                                plain = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            mixed[at] = plain;
                        }
                        // The character just produced becomes previous for the next position. The
                        // index is advanced only by the reflective call below, so the loop ends
                        // only once that call moves cursor.index up to length.
                        previous = mixed[cursor.index];
                        // advances the cursor reflectively
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = MethodCache.get(1491511187);
                            if (method == null) {
                                int resolveFirst = 826 - View.MeasureSpec.getMode(0);
                                int resolveSecond = (ViewConfiguration.getTouchSlop() >> 8) + 30;
                                char resolveChar = (char) (-1 - android.os.Process.getGidForName(""));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.resolve(resolveFirst, resolveSecond, resolveChar, -1089941781, false,
                                        decodeName(zero, zeroCopy, (byte) (zeroCopy | 6)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                }
                // Left rotation by rotation places. For example, length 5 and rotation 2 give
                // split 3: "abcde" becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reverses the characters in place order, for example "abc" becomes "cba".
                if (reverse) {
                    char[] reversed = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int at = cursor.index;
                        if (at >= length) {
                            break;
                        }
                        // Position at reads from the mirrored index; at length 3, index 0 takes
                        // chars[2] and index 2 takes chars[0].
                        reversed[at] = chars[length - at - 1];
                        at++;
                        cursor.index = at;
                    }
                    chars = reversed;
                }
                // Subtracts shift from every character; char arithmetic wraps modulo 65536, so
                // values below zero wrap around.
                if (shift > 0) {
                    cursor.index = 0;
                    decodeSeed = (decodeCounter + 71) % 128;
                    while (true) {
                        int at = cursor.index;
                        if (at >= length) {
                            break;
                        }
                        // spec[2] is the same value as shift, so 'd' (100) with shift 3 becomes
                        // 'a' (97).
                        chars[at] -= spec[2];
                        at++;
                        cursor.index = at;
                        decodeCounter = (decodeSeed + 107) % 128;
                    }
                }
                // The output goes back through result[0], which callers read and cast to String.
                result[0] = new String(chars);
                return;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present and the raw failure otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, leaves through sneakyThrow, so the method declares
            // no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /** Rebuilds a member name from the bytes in nameBytes. */
    private static String decodeName(short length, short start, int seed) {
        byte[] table = nameBytes;
        // Writes last + 1 bytes, so length 2 gives last 4 and a five-byte name.
        int last = length * 2;
        int value = seed + 65;
        // Starting position depends on start: start 0 begins at 3, start 1 at 0. Each read comes
        // after an increment, so the first byte read is at 4 - 3 * start.
        int position = 3 - start * 3;
        byte[] out = new byte[last + 1];
        int index;
        if (table == null) {
            index = 0;
            value = position + -value;
        } else {
            index = 0;
        }
        // Every output byte is the running value, and each byte after the first is the previous
        // value minus the next table byte. With length 1 and start 0 the loop writes three bytes
        // and reads table positions 4 and 5.
        while (true) {
            position++;
            out[index] = (byte) value;
            if (index == last) {
                // Uses the String(byte[], int hibyte) constructor with hibyte 0, so each byte
                // becomes a char in 0..255.
                return new String(out, 0);
            }
            index++;
            value += -table[position];
        }
    }

    /**
     * Called from the static block, and it must run before decodeName reads nameBytes.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 18;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
