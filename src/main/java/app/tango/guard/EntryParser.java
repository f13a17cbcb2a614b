/*
 * Builds an Entry from a JSONObject: two member names are decrypted at run time, and the string
 * values stored under them become an EntryKey and an EntryValue. decrypt first passes every entry
 * of the static keySchedule through a method that MethodCache looks up by id, then runs a
 * sixteen-round Feistel-style transform over pairs of ints, writing four chars for each block. Its
 * reflective calls are also fetched from MethodCache, and any failure is unwrapped and rethrown
 * unchecked through sneakyThrow. The static toggle and state fields are read and rewritten on each
 * call with no synchronization.
 */
package app.tango.guard;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntryParser {
    /**
     * Declared with an initializer before the static block, so the value that initTables writes
     * later is the one that stays; moving the block above these declarations would reset it to
     * null.
     */
    private static byte[] decodeTable = null;
    private static int decodeSeed = 0;
    /**
     * Rewritten inside decrypt's key conversion loop, together with decodeToggle, whose parity
     * picks which branch runs.
     */
    private static int decodeState;
    private static int decodeToggle;
    /**
     * Written by fromJson from parseState, which nothing shown changes after the static block sets
     * it to 1.
     */
    private static int parseToggle;
    private static int parseState;
    /**
     * Raw key material for decrypt; the cipher stage reads indices up to 17, so it needs at least
     * 18 entries after conversion.
     */
    private static int[] keySchedule;

    static {
        // Runs first, so the table and seed are set before the toggles that later code reads.
        initTables();
        decodeState = 0;
        decodeToggle = 1;
        parseToggle = 0;
        parseState = 1;
        keySchedule = new int[]{};
    }

    public static Entry fromJson(JSONObject json) throws JSONException {
        int[] keyNameData = {};
        // Any scroll delay below 65536 shifts to 0, so the requested length is 7 chars.
        int keyNameLength = 7 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] keyNameOut = new Object[1];
        decrypt(keyNameData, keyNameLength, keyNameOut);
        // The decrypted text is the member name looked up; org.json's getString throws
        // JSONException if the member is missing.
        String keyText = json.getString(((String) keyNameOut[0]).intern());
        EntryKey key = new EntryKey(keyText);
        int[] valueNameData = {};
        long uptimeMillis = SystemClock.uptimeMillis();
        // uptimeMillis counts from boot and is normally positive, so its sign adds 1 and the
        // length is 8.
        int valueNameLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7;
        Object[] valueNameOut = new Object[1];
        decrypt(valueNameData, valueNameLength, valueNameOut);
        String valueText = json.getString(((String) valueNameOut[0]).intern());
        EntryValue value = new EntryValue(valueText);
        Entry entry = new Entry(key, value);
        // With parseState at 1 the step is 94, which is even, so the branch below is skipped and
        // the entry is returned.
        int step = parseState + 93;
        parseToggle = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return entry;
    }

    // Decrypts packed char blocks into a string of the given length, stored in out[0].
    private static void decrypt(int[] data, int length, Object[] out) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            int[] keys = keySchedule;
            Class<Integer> intType = int.class;
            Throwable e;
            decode: {
                // Every raw key is converted by a static method invoked with a null receiver; a
                // failure leaves through the decode label to the unwrapping code.
                if (keys != null) {
                    int count = keys.length;
                    int[] resolvedKeys = new int[count];
                    for (int k = 0; k < count; k++) {
                        int rawKey = keys[k];
                        int resolved;
                        try {
                            Object[] args = {rawKey};
                            Object method = MethodCache.cached(218485680);
                            if (method == null) {
                                int offset = KeyEvent.keyCodeFromString("") + 62;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = MethodCache.resolve(offset,
                                        28 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (char) (48 - AndroidCharacter.getMirror('0')), -353649976, false, "",
                                        new Class[]{intType});
                            }
                            resolved = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                        resolvedKeys[k] = resolved;
                    }
                    keys = resolvedKeys;
                }
                // The round keys are sized from the converted first pass, while their content is
                // copied from the second pass over keySchedule.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] source = keySchedule;
                if (source != null) {
                    int step = decodeState + 65;
                    decodeToggle = step % 128;
                    int sourceLength;
                    int[] converted;
                    // Both branches size the converted array the same way; the parity of step only
                    // updates decodeToggle.
                    if (step % 2 == 0) {
                        sourceLength = source.length;
                        converted = new int[sourceLength];
                    } else {
                        sourceLength = source.length;
                        converted = new int[sourceLength];
                    }
                    int k = 0;
                    while (k < sourceLength) {
                        int innerStep = decodeToggle + 115;
                        decodeState = innerStep % 128;
                        // The parity of decodeToggle plus 115 picks which of the two equal
                        // conversion paths runs, and each path stores into converted at index k.
                        if (innerStep % 2 != 0) {
                            int rawKey = source[k];
                            int resolved;
                            try {
                                Object[] args = {rawKey};
                                Object method = MethodCache.cached(218485680);
                                if (method == null) {
                                    method = MethodCache.resolve(62 - TextUtils.indexOf("", ""),
                                            27 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            (char) (android.os.Process.myTid() >> 22), -353649976, false, "",
                                            new Class[]{intType});
                                }
                                resolved = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break decode;
                            }
                            converted[k] = resolved;
                            k <<= 1;
                            continue;
                        }
                        int rawKey = source[k];
                        int resolved;
                        try {
                            Object[] args = {rawKey};
                            Object method = MethodCache.cached(218485680);
                            if (method == null) {
                                method = MethodCache.resolve(62 - KeyEvent.getDeadChar(0, 0),
                                        27 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16), -353649976, false, "",
                                        new Class[]{intType});
                            }
                            resolved = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                        converted[k] = resolved;
                        k++;
                    }
                    source = converted;
                }
                // Copies exactly keyCount converted keys, so the first pass must yield no more
                // keys than the second.
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                state.position = 0;
                blocks: while (true) {
                    int position = state.position;
                    // A block needs two ints, at position and position plus one; the next position
                    // comes from the reflective advance call below.
                    if (position < data.length) {
                        int firstWord = data[position];
                        char hi1 = block[0] = (char) (firstWord >> 16);
                        char lo1 = block[1] = (char) firstWord;
                        char hi2 = block[2] = (char) (data[position + 1] >> 16);
                        position++;
                        char lo2 = block[3] = (char) data[position];
                        // char is unsigned, so each half widens without sign extension, and left
                        // ends up equal to the first int and right to the second.
                        state.left = (hi1 << 16) + lo1;
                        state.right = (hi2 << 16) + lo2;
                        // Applied once before and once after the rounds, so the key order is
                        // permuted around each block.
                        CipherState.permuteKeys(roundKeys);
                        // Sixteen rounds, each mixing one round key into the halves.
                        for (int round = 0; round < 16; round++) {
                            // The left half is XORed with the round key in place, then passed
                            // through roundFunction; the reflective call combines that result with
                            // the state to give the new right half.
                            int mixed = CipherState.roundFunction(state.left ^= roundKeys[round]);
                            int nextRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = MethodCache.cached(-1141893763);
                                if (method == null) {
                                    int offset = 329 - Drawable.resolveOpacity(0, 0);
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int size = 32
                                            - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                                    float complexValue = TypedValue.complexToFloat(0);
                                    char flag = (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = MethodCache.resolve(offset, size, flag, 1545501701, false,
                                            decodeName(zero, minusOne, (byte) (minusOne + 1)),
                                            new Class[]{Object.class, intType, Object.class, Object.class});
                                }
                                nextRight = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break blocks;
                            }
                            // Feistel swap: the old right half becomes left, and the computed
                            // value becomes right for the next round.
                            state.left = state.right;
                            state.right = nextRight;
                        }
                        // Undoes the last round's swap, then XORs in the two keys past the sixteen
                        // round keys, index 16 into the right half and index 17 into the left.
                        int oldLeft = state.left;
                        int newLeft = state.left = state.right;
                        state.right = oldLeft;
                        int finalRight = oldLeft ^ roundKeys[16];
                        state.right = finalRight;
                        int finalLeft = newLeft ^ roundKeys[17];
                        state.left = finalLeft;
                        // Unsigned shifts split each 32-bit half back into two chars, high half
                        // first.
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        CipherState.permuteKeys(roundKeys);
                        int outPosition = state.position;
                        // Output is indexed by the block's starting int position, so each two-int
                        // block fills four consecutive chars.
                        chars[outPosition * 2] = block[0];
                        chars[outPosition * 2 + 1] = block[1];
                        chars[outPosition * 2 + 2] = block[2];
                        chars[outPosition * 2 + 3] = block[3];
                        // Advances the state to the next block.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.cached(-161353668);
                            if (method == null) {
                                method = MethodCache.resolve(62 - (ViewConfiguration.getTapTimeout() >> 16),
                                        27 - Color.green(0), (char) (TextUtils.lastIndexOf("", '0', 0) + 1), 294623556,
                                        false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            // After advancing, control goes back to the top of the loop to test
                            // the new position against data.length.
                            continue;
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    // Reached only when every block is done; new String throws if length exceeds
                    // the chars written.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present, otherwise the throwable itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Each output byte is the previous byte plus the next table entry, beginning at 111 minus four
     * times base; the result holds 1 minus four times count bytes, so a count of 0 yields one byte
     * and reads no table entry.
     */
    private static String decodeName(short count, byte offset, byte base) {
        byte[] table = decodeTable;
        int value = 111 - base * 4;
        int span = count * 4;
        int index = offset + 4;
        byte[] result = new byte[1 - span];
        int last = 0 - span;
        int pos;
        // With a null table the start value also gains index; the empty array set by initTables
        // takes the else path.
        if (table == null) {
            value = index + value;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            index++;
            if (pos == last) {
                // The hibyte constructor of String puts 0 in the high byte of each char, so each
                // byte becomes one char from 0 to 255.
                return new String(result, 0);
            }
            pos++;
            value = table[index] + value;
        }
    }

    /**
     * Called from the static block; decodeTable must be non-null here, because the loop in
     * decodeName reads it as soon as more than one byte is requested.
     */
    static void initTables() {
        decodeTable = new byte[]{};
        decodeSeed = 155;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and removed at run time, so checked throwables pass through
        // callers that do not declare them; the RuntimeException return type lets call sites write
        // throw.
        throw (T) thrown;
    }
}
