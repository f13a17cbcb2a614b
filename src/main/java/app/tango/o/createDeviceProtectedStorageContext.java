/*
 * Builds a JSONObject by packing argument arrays and passing them to
 * onOptionsItemSelected.Protection together with four fresh
 * enforceCallingPermission.getToken.protection() values and a pair of constants per call. String
 * arguments are produced by decodeString, which runs a 16-round cipher over pairs of chars. Each
 * round calls a static method that getCodeCacheDir returns from a cache, or looks up with a
 * one-character name built by decodeName. The static counters tokenState/tokenSeed and
 * decodeState/decodeSeed are rewritten on every pass and kept in 0..127 by % 128. Their parity
 * picks which of two branches runs.
 */
package app.tango.o;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class createDeviceProtectedStorageContext {
    /**
     * Byte table that decodeName reads for every byte after the first; initNameTable fills it in
     * the static initializer.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * Branch counters for decodeString; decodeState + 103 picks whether decoding proceeds, and
     * each round stores a new value derived from decodeSeed.
     */
    private static int decodeState;
    private static int decodeSeed;
    /**
     * Branch counters for getToken and its callback; each update is reduced % 128.
     */
    private static int tokenState;
    private static int tokenSeed;
    /**
     * Round keys: cipherKey0 and cipherKey2 are XORed with a fixed long and cast to char, so only
     * the low 16 bits of that XOR reach the round; cipherKey1 and cipherKey3 go unchanged to the
     * reflected round method as its fourth argument.
     */
    private static char cipherKey2;
    private static char cipherKey3;
    private static char cipherKey0;
    private static char cipherKey1;

    static {
        // Runs before the counters and keys are set, so nameBytes is already assigned by the time
        // any decodeName call can read it.
        initNameTable();
        decodeState = 0;
        decodeSeed = 1;
        tokenState = 0;
        tokenSeed = 1;
        cipherKey2 = '\uf1e4';
        cipherKey3 = '\ue6c3';
        cipherKey0 = '\u17e0';
        cipherKey1 = '\u8683';
    }

    public static JSONObject getToken(bindIsolatedService service, bindServiceAsUser user) {
        // With the initial tokenState of 0, flow is 65 and tokenSeed becomes 65; 65 is odd, so the
        // else branch runs.
        int flow = tokenState + 65;
        tokenSeed = flow % 128;
        Object result;
        if (flow % 2 == 0) {
            Object[] resultArgs = new Object[1];
            Object[] entryArgs = new Object[3];
            Object[] emptyArgs = new Object[0];
            // entryArgs[0] comes from a dispatcher call with an empty argument array; its result
            // is cast to onOptionsItemSelected.
            int contextSeed0 = enforceCallingPermission.getToken.protection();
            int contextSeed1 = enforceCallingPermission.getToken.protection();
            int contextSeed2 = enforceCallingPermission.getToken.protection();
            entryArgs[0] = (onOptionsItemSelected) onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(),
                    contextSeed2, contextSeed0, 240665107, contextSeed1, -240665107, emptyArgs);
            // The two branches differ only in how this decoded length is computed; it is the
            // number of chars kept from the decoded output.
            int nameLength = 119 >> TextUtils.lastIndexOf("", 'u', 1, 0);
            Object[] decodedName = new Object[1];
            decodeString("",
                    nameLength, decodedName);
            // The decoded string is interned, so equal decoded names share one String instance.
            entryArgs[1] = ((String) decodedName[0]).intern();
            // The third argument is the isInProtectionProcess field of the service passed in.
            entryArgs[2] = service.isInProtectionProcess;
            int entrySeed0 = enforceCallingPermission.getToken.protection();
            int entrySeed1 = enforceCallingPermission.getToken.protection();
            int entrySeed2 = enforceCallingPermission.getToken.protection();
            onOptionsItemSelected entry = (onOptionsItemSelected) onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(),
                    entrySeed2, entrySeed0, 96300753, entrySeed1, -96300751, entryArgs);
            resultArgs[0] = entry;
            // Registers a callback on user.Protection; it captures entry, which is why entry is a
            // local that is assigned once and never reassigned.
            user.Protection.isInProtectionProcess(permissions -> {
                tokenState = (tokenSeed + 93) % 128;
                // View.MeasureSpec.getMode(0) is 0 (UNSPECIFIED), so keyLength is 9.
                int keyLength = 9 - View.MeasureSpec.getMode(0);
                Object[] permissionArgs = new Object[3];
                permissionArgs[0] = entry;
                Object[] decodedKey = new Object[1];
                decodeString("", keyLength, decodedKey);
                permissionArgs[1] = ((String) decodedKey[0]).intern();
                // The callback pairs the same entry with a decoded key and the BuildConfig field
                // of the value it receives, then uses the same constant pair that created entry.
                permissionArgs[2] = permissions.BuildConfig;
                int permissionSeed0 = enforceCallingPermission.getToken.protection();
                int permissionSeed1 = enforceCallingPermission.getToken.protection();
                int permissionSeed2 = enforceCallingPermission.getToken.protection();
                onOptionsItemSelected permissionEntry = (onOptionsItemSelected) onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(),
                        permissionSeed2, permissionSeed0, 96300753, permissionSeed1, -96300751, permissionArgs);
                // The callback writes tokenState and then tokenSeed from each other, so calling it
                // also shifts the counters that the next getToken call reads.
                tokenSeed = (tokenState + 77) % 128;
            });
            int resultSeed0 = enforceCallingPermission.getToken.protection();
            int resultSeed1 = enforceCallingPermission.getToken.protection();
            int resultSeed2 = enforceCallingPermission.getToken.protection();
            // resultArgs holds only entry; what the dispatcher returns here becomes the method
            // result.
            result = onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(), resultSeed2,
                    resultSeed0, 826208733, resultSeed1, -826208728, resultArgs);
        } else {
            // Same steps as the even branch, apart from the nameLength expression.
            Object[] resultArgs = new Object[1];
            Object[] entryArgs = new Object[3];
            Object[] emptyArgs = new Object[0];
            int contextSeed0 = enforceCallingPermission.getToken.protection();
            int contextSeed1 = enforceCallingPermission.getToken.protection();
            int contextSeed2 = enforceCallingPermission.getToken.protection();
            entryArgs[0] = (onOptionsItemSelected) onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(),
                    contextSeed2, contextSeed0, 240665107, contextSeed1, -240665107, emptyArgs);
            int nameLength = 19 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] decodedName = new Object[1];
            decodeString("",
                    nameLength, decodedName);
            entryArgs[1] = ((String) decodedName[0]).intern();
            entryArgs[2] = service.isInProtectionProcess;
            int entrySeed0 = enforceCallingPermission.getToken.protection();
            int entrySeed1 = enforceCallingPermission.getToken.protection();
            int entrySeed2 = enforceCallingPermission.getToken.protection();
            onOptionsItemSelected entry = (onOptionsItemSelected) onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(),
                    entrySeed2, entrySeed0, 96300753, entrySeed1, -96300751, entryArgs);
            resultArgs[0] = entry;
            user.Protection.isInProtectionProcess(permissions -> {
                tokenState = (tokenSeed + 93) % 128;
                int keyLength = 9 - View.MeasureSpec.getMode(0);
                Object[] permissionArgs = new Object[3];
                permissionArgs[0] = entry;
                Object[] decodedKey = new Object[1];
                decodeString("", keyLength, decodedKey);
                permissionArgs[1] = ((String) decodedKey[0]).intern();
                permissionArgs[2] = permissions.BuildConfig;
                int permissionSeed0 = enforceCallingPermission.getToken.protection();
                int permissionSeed1 = enforceCallingPermission.getToken.protection();
                int permissionSeed2 = enforceCallingPermission.getToken.protection();
                onOptionsItemSelected permissionEntry = (onOptionsItemSelected) onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(),
                        permissionSeed2, permissionSeed0, 96300753, permissionSeed1, -96300751, permissionArgs);
                tokenSeed = (tokenState + 77) % 128;
            });
            int resultSeed0 = enforceCallingPermission.getToken.protection();
            int resultSeed1 = enforceCallingPermission.getToken.protection();
            int resultSeed2 = enforceCallingPermission.getToken.protection();
            result = onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(), resultSeed2,
                    resultSeed0, 826208733, resultSeed1, -826208728, resultArgs);
        }
        // The dispatcher result is cast to JSONObject; any other non-null type throws
        // ClassCastException here.
        JSONObject json = (JSONObject) result;
        tokenSeed = (tokenState + 65) % 128;
        return json;
    }

    // Decodes an encrypted string two chars at a time with a 16-round block cipher whose
    // round function is looked up reflectively.
    private static void decodeString(String encoded, int length, Object[] out) {
        try {
            int flow = decodeState + 103;
            decodeSeed = flow % 128;
            if (flow % 2 == 0) {
                throw null;
            }
            // A null encoded string leaves input null, so input.length throws
            // NullPointerException, and the outer catch rethrows it unchecked.
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // cursor.Protection is the index of the current char pair. In this method it is set
            // only to 0 here; after that only the reflected advance call can move it, and the
            // outer loop ends once it reaches input.length.
            getCacheDir cursor = new getCacheDir();
            char[] output = new char[input.length];
            cursor.Protection = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int index = cursor.Protection;
                if (index >= input.length) {
                    break;
                }
                block[0] = input[index];
                index++;
                // Reads index + 1, so an input with an odd length throws
                // ArrayIndexOutOfBoundsException on its last pair.
                block[1] = input[index];
                // The running sum starts at 58224 and drops by 40503 each round: 17721 after round
                // 1, then -22782, and so on through 16 rounds.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        decodeState = (decodeSeed + 5) % 128;
                        char right = block[1];
                        char left = block[0];
                        // By Java precedence this is (left + sum) ^ ((left << 4) + key), not a
                        // left-to-right evaluation.
                        int mixedLeft = left + sum ^ (left << 4) + (char) (int) (cipherKey0 ^ 0x22d19faa7a3027e8L);
                        int shiftedLeft = left >>> 5;
                        char firstKey = cipherKey1;
                        Object[] firstArgs;
                        Object firstMethod;
                        try {
                            firstArgs = new Object[4];
                            firstArgs[3] = (int) firstKey;
                            firstArgs[2] = shiftedLeft;
                            firstArgs[1] = mixedLeft;
                            firstArgs[0] = (int) right;
                            // Looks up the round method cached under this key; if none is cached
                            // it is resolved below by name, with four int parameters.
                            firstMethod = getCodeCacheDir.Protection(590686741);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char newRight;
                        try {
                            if (firstMethod == null) {
                                // The shifted platform values are normally 0, which leaves offset
                                // 826 and key 0; the length subtracts the bits per pixel that
                                // ImageFormat reports for format 0.
                                int nameOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 826;
                                int nameLength = 29 - ImageFormat.getBitsPerPixel(0);
                                char nameKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                byte lengthSeed = (byte) 0;
                                byte valueSeed = (byte) lengthSeed;
                                firstMethod = getCodeCacheDir.protection(nameOffset, nameLength, nameKey, -992263315, false, decodeName(lengthSeed, valueSeed, (byte) valueSeed),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            // Static invocation; the boxed result is cast to Character, and the
                            // auto-unboxing throws NullPointerException if the method returns
                            // null.
                            newRight = (Character) ((Method) firstMethod).invoke(null, firstArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        // The right half is stored before the left half is mixed, so the second
                        // half-round works on the new right value.
                        block[1] = newRight;
                        char currentLeft = block[0];
                        int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (cipherKey2 ^ 0x22d19faa7a3027e8L);
                        int shiftedRight = newRight >>> 5;
                        char secondKey = cipherKey3;
                        char newLeft;
                        try {
                            Object[] secondArgs = new Object[4];
                            secondArgs[3] = (int) secondKey;
                            secondArgs[2] = shiftedRight;
                            secondArgs[1] = mixedRight;
                            secondArgs[0] = (int) currentLeft;
                            // Uses the same cache key as the first half-round, so both halves
                            // normally call the same method and differ only in their arguments.
                            Object secondMethod = getCodeCacheDir.Protection(590686741);
                            if (secondMethod == null) {
                                int nameOffset = 826 - (android.os.Process.myTid() >> 22);
                                int nameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 30;
                                char nameKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                byte lengthSeed = (byte) 0;
                                byte valueSeed = (byte) lengthSeed;
                                secondMethod = getCodeCacheDir.protection(nameOffset, nameLength, nameKey, -992263315, false, decodeName(lengthSeed, valueSeed, (byte) valueSeed),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            newLeft = (Character) ((Method) secondMethod).invoke(null, secondArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        block[0] = newLeft;
                        // The sum changes once per round, after both halves, so the two
                        // half-rounds of a round share one sum value.
                        sum -= 40503;
                        round++;
                        decodeState = (decodeSeed + 85) % 128;
                        continue;
                    }
                    int position = cursor.Protection;
                    // Writes the finished pair at the cursor position, before the advance call
                    // moves the cursor.
                    output[position] = block[0];
                    output[position + 1] = block[1];
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = cursor;
                        advanceArgs[0] = cursor;
                        // The advance method receives the same cursor object as both arguments;
                        // its name comes from decodeName(0, 1, 0).
                        Object advanceMethod = getCodeCacheDir.Protection(-677795682);
                        if (advanceMethod == null) {
                            int nameOffset = 2522 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            int nameLength = 37 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            char nameKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 14609);
                            byte lengthSeed = (byte) 0;
                            byte valueSeed = (byte) (lengthSeed + 1);
                            advanceMethod = getCodeCacheDir.protection(nameOffset, nameLength, nameKey, 813154790, false, decodeName(lengthSeed, valueSeed, (byte) (valueSeed - 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                        // Restarts the outer loop with a new empty block, skipping the failure
                        // handling that follows.
                        continue blocks;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Method.invoke wraps exceptions thrown by the invoked method in
                // InvocationTargetException, so its cause, when present, is the exception that is
                // rethrown.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first length chars are kept; if length is larger than the output, the
            // String constructor throws StringIndexOutOfBoundsException.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            // Lets checked exceptions leave a method that declares none; sneakyThrow never
            // returns, so this throw statement is never reached.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string of 1 - 2 * lengthSeed bytes. With lengthSeed 0, the only value every caller
     * here passes, length is 1, so the loop returns after the first byte and never reads the
     * table. Example: decodeName(0, 1, 0) gives value 105 - 2 = 103 and offset 4, and returns a
     * one-char string made from byte 103.
     */
    private static String decodeName(byte lengthSeed, short valueSeed, int offsetSeed) {
        int value = 105 - valueSeed * 2;
        byte[] table = nameBytes;
        int length = 1 - lengthSeed * 2;
        int offset = 4 - offsetSeed * 4;
        byte[] decoded = new byte[length];
        int position;
        if (table == null) {
            // When the table is null, the first value becomes offset - value and reading starts
            // one entry later.
            value = -value + offset;
            offset++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor puts the given high byte above each byte, so
                // each byte becomes one char.
                return new String(decoded, 0);
            }
            // Each byte after the first is the previous value minus the next table entry.
            value = -table[offset] + value;
            offset++;
            position = next;
        }
    }

    static void initNameTable() {
        nameBytes = new byte[]{};
        // nameSeed is assigned here and read nowhere else in this class.
        nameSeed = 58;
    }

    /**
     * The cast to type variable T is erased, so any Throwable, checked or not, is rethrown without
     * a throws clause at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
