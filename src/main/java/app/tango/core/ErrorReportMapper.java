/*
 * Converts an error input into an ErrorReport whose payload is the text of a JSON object. toReport
 * resolves an ErrorDetails and an ErrorContext from the input through ErrorInput.resolve and
 * creates one root node through JsonNode.build. It then makes four put calls on that same root:
 * two context values and two values read from the details, an Integer and a Boolean, each under a
 * key name rebuilt by decodeChars. Finally it turns the root into a JSONObject and wraps its
 * toString() text in the report. decodeChars and decodeName rebuild strings from the static tables
 * at run time, loading their helper methods through MethodCache and invoking them reflectively.
 */
package app.tango.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

// Maps an error input to a report that carries a JSON object built from its details and context.
public final class ErrorReportMapper implements Mapper {
    /**
     * Byte table read by decodeName; an entry is read only when lengthSeed is nonzero, because
     * with lengthSeed 0 the loop returns after writing its first byte.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * Each character-copy step sets decodeCounter to (decodeParity + 107) % 128, and the parity of
     * that sum chooses which copy branch runs.
     */
    private static int decodeCounter;
    private static int decodeParity;
    private static int mapCounter;
    private static int mapParity;
    /**
     * Source characters for decodeChars, which reads encodedChars[offset + index] for every index
     * below length, so offset + length must not exceed this array's size.
     */
    private static char[] encodedChars;
    /**
     * Passed to the reflective decoder as its third argument for every character.
     */
    private static long charKey;

    static {
        initTables();
        decodeCounter = 0;
        decodeParity = 1;
        mapCounter = 0;
        mapParity = 1;
        encodedChars = new char[]{};
        charKey = -8065600914545021970L;
    }

    /**
     * The cast means any value that is not an ErrorInput throws ClassCastException before toReport
     * runs.
     */
    @Override
    public final Object apply(Object value) {
        mapParity = (mapCounter + 51) % 128;
        ErrorReport msg = toReport((ErrorInput) value);
        mapParity = (mapCounter + 19) % 128;
        return msg;
    }

    /**
     * Each step builds an Object array of inputs and gets its result from resolve, build or read,
     * with int arguments drawn from the key sources and fixed constants; the report is new on
     * every call.
     */
    public static ErrorReport toReport(ErrorInput ex) {
        Object[] flagPutArgs = new Object[3];
        Object[] flagReadArgs = new Object[1];
        Object[] countPutArgs = new Object[3];
        Object[] countReadArgs = new Object[1];
        Object[] detailsArgs = {ex};
        int detailsKey = ResolveKeys.nextKey();
        int detailsSalt = ResolveKeys.nextKey();
        int detailsMask = ResolveKeys.nextKey();
        // The details are also stored in countReadArgs[0], so the Integer read further down takes
        // the details as its argument.
        ErrorDetails details = (ErrorDetails) (countReadArgs[0] = (ErrorDetails) ErrorInput.resolve(-396824165,
                ResolveKeys.nextKey(), detailsMask, detailsSalt, detailsArgs, detailsKey,
                396824166));
        Object[] secondaryPutArgs = new Object[3];
        Object[] primaryPutArgs = new Object[3];
        Object[] contextArgs = {ex};
        int contextKey = ResolveKeys.nextKey();
        int contextSalt = ResolveKeys.nextKey();
        int contextMask = ResolveKeys.nextKey();
        ErrorContext context = (ErrorContext) ErrorInput.resolve(-494735167,
                ResolveKeys.nextKey(), contextMask, contextSalt, contextArgs,
                contextKey, 494735169);
        Object[] rootArgs = new Object[0];
        int rootKey = BuildKeys.Source.nextKey();
        int rootSalt = BuildKeys.Source.nextKey();
        int rootMask = BuildKeys.Source.nextKey();
        // The root is built from an empty argument array; slot 0 of every later put array holds
        // this same node, so all four values end up on one object.
        JsonNode root = (JsonNode) JsonNode.build(BuildKeys.Source.nextKey(),
                rootMask, rootKey, 240665107, rootSalt, -240665107, rootArgs);
        primaryPutArgs[0] = root;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // For each key name, the char key, length and offset are computed from platform calls and
        // passed unchanged to decodeChars; the decoded string is interned and becomes slot 1 of
        // the put arguments.
        char primaryNameKey = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 34186);
        int primaryNameLength = 10 - (ViewConfiguration.getScrollBarSize() >> 8);
        int primaryNameOffset = ViewConfiguration.getPressedStateDuration() >> 16;
        Object[] primaryNameOut = new Object[1];
        decodeChars(primaryNameKey, primaryNameLength, primaryNameOffset, primaryNameOut);
        primaryPutArgs[1] = ((String) primaryNameOut[0]).intern();
        primaryPutArgs[2] = context.primaryValue();
        secondaryPutArgs[0] = root;
        int primaryKey = BuildKeys.Source.nextKey();
        int primarySalt = BuildKeys.Source.nextKey();
        int primaryMask = BuildKeys.Source.nextKey();
        // Puts context.primaryValue() on the root under the first decoded name; the secondary put
        // below uses the same two constants.
        JsonNode primaryPut = (JsonNode) JsonNode.build(BuildKeys.Source.nextKey(),
                primaryMask, primaryKey, 96300753, primarySalt, -96300751, primaryPutArgs);
        char secondaryNameKey = (char) (48 - AndroidCharacter.getMirror('0'));
        int secondaryNameLength = 9 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int secondaryNameOffset = 10 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] secondaryNameOut = new Object[1];
        decodeChars(secondaryNameKey, secondaryNameLength, secondaryNameOffset, secondaryNameOut);
        secondaryPutArgs[1] = ((String) secondaryNameOut[0]).intern();
        secondaryPutArgs[2] = context.secondaryValue();
        int secondaryKey = BuildKeys.Source.nextKey();
        int secondarySalt = BuildKeys.Source.nextKey();
        int secondaryMask = BuildKeys.Source.nextKey();
        JsonNode secondaryPut = (JsonNode) JsonNode.build(BuildKeys.Source.nextKey(),
                secondaryMask, secondaryKey, 96300753, secondarySalt, -96300751, secondaryPutArgs);
        char countNameKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int countNameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 13;
        int countNameOffset = 18 - TextUtils.indexOf("", '0');
        Object[] countNameOut = new Object[1];
        decodeChars(countNameKey, countNameLength, countNameOffset, countNameOut);
        String countName = ((String) countNameOut[0]).intern();
        countPutArgs[0] = root;
        countPutArgs[1] = countName;
        int countSeed = ReadKeys.nextKey();
        // Reads an Integer from the details and unboxes it, so a null result throws
        // NullPointerException here; the value is boxed again when stored in slot 2.
        countPutArgs[2] = ((Integer) ErrorDetails.read(countReadArgs, ReadKeys.nextKey(),
                ReadKeys.nextKey(), countSeed, 1814738009, -1814738008,
                ReadKeys.nextKey())).intValue();
        // The Boolean read uses its own argument array, which also holds the details resolved
        // above.
        flagReadArgs[0] = details;
        int countKey = BuildKeys.Source.nextKey();
        int countSalt = BuildKeys.Source.nextKey();
        int countMask = BuildKeys.Source.nextKey();
        JsonNode countPut = (JsonNode) JsonNode.build(BuildKeys.Source.nextKey(),
                countMask, countKey, 1399367503, countSalt, -1399367497, countPutArgs);
        char flagNameKey = (char) Gravity.getAbsoluteGravity(0, 0);
        int flagNameLength = Drawable.resolveOpacity(0, 0) + 11;
        int flagNameOffset = TextUtils.lastIndexOf("", '0', 0) + 33;
        Object[] flagNameOut = new Object[1];
        decodeChars(flagNameKey, flagNameLength, flagNameOffset, flagNameOut);
        String flagName = ((String) flagNameOut[0]).intern();
        flagPutArgs[0] = root;
        flagPutArgs[1] = flagName;
        int flagSeed = ReadKeys.nextKey();
        Boolean flag = (Boolean) ErrorDetails.read(flagReadArgs, ReadKeys.nextKey(),
                ReadKeys.nextKey(), flagSeed, 667337826, -667337826,
                ReadKeys.nextKey());
        flagPutArgs[2] = flag;
        // The result is discarded, but the call makes a null flag fail here with
        // NullPointerException before the put.
        flag.booleanValue();
        int flagKey = BuildKeys.Source.nextKey();
        int flagSalt = BuildKeys.Source.nextKey();
        int flagMask = BuildKeys.Source.nextKey();
        JsonNode flagPut = (JsonNode) JsonNode.build(BuildKeys.Source.nextKey(),
                flagMask, flagKey, 970333042, flagSalt, -970333038, flagPutArgs);
        Object[] jsonArgs = {root};
        int jsonKey = BuildKeys.Source.nextKey();
        int jsonSalt = BuildKeys.Source.nextKey();
        int jsonMask = BuildKeys.Source.nextKey();
        // The cast requires this build call to return a JSONObject for the root; its toString()
        // text is the only data the report receives.
        String json = ((JSONObject) JsonNode.build(BuildKeys.Source.nextKey(),
                jsonMask, jsonKey, 826208733, jsonSalt, -826208728, jsonArgs)).toString();
        ErrorReport report = new ErrorReport(json);
        mapCounter = (mapParity + 21) % 128;
        return report;
    }

    // Decodes `length` chars of encodedChars starting at `offset` with `key` and stores the string in out[0].
    private static void decodeChars(char key, int length, int offset, Object[] out) {
        // Works in two passes: the first turns each encoded char into a long in decoded[] through
        // the mix and decoder methods, and the second narrows each long to a char and builds the
        // string. Both passes rely on the advance method, invoked with the cursor in both argument
        // slots, to move cursor.position forward; after the resets, nothing in this method changes
        // the position itself.
        try {
            CharCursor cursor = new CharCursor();
            // One long per output character; a length of 0 skips both loops' bodies and stores an
            // empty string.
            long[] decoded = new long[length];
            cursor.position = 0;
            // Example: with decodeCounter at 0, decodeParity becomes 81, so each step is 188
            // (even) and the copy below the if runs, leaving decodeCounter at 60; the next call
            // gets decodeParity 13 and step 120.
            decodeParity = (decodeCounter + 81) % 128;
            // Any throwable from a reflective lookup, load or invoke is kept here and the loop is
            // left with break, so the code after the loop rethrows it.
            Throwable failure;
            while (true) {
                int index = cursor.position;
                if (index >= length) {
                    char[] chars = new char[length];
                    cursor.position = 0;
                    while (true) {
                        int charIndex = cursor.position;
                        if (charIndex >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        int step = decodeParity + 107;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {
                            chars[charIndex] = (char) (int) decoded[charIndex];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = cursor;
                                advanceArgs[0] = cursor;
                                Object advance = MethodCache.lookup(-656021957);
                                if (advance == null) {
                                    int nameStart = 2626 - android.os.Process.getGidForName("");
                                    int nameLength = 33 - TextUtils.indexOf("", "", 0);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    char nameKey = (char) ((packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1) + 42264);
                                    byte lengthSeed = (byte) 0;
                                    byte valueSeed = (byte) (lengthSeed + 3);
                                    advance = MethodCache.load(nameStart, nameLength, nameKey, 1057722179, false,
                                            decodeName(lengthSeed, valueSeed, (byte) (valueSeed - 3)), new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            throw null;
                        }
                        // The narrowing keeps only the low 16 bits, e.g. 65601 (0x10041) becomes
                        // 65, 'A'.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            // A cache miss loads the method under the same fixed id, using a name
                            // from decodeName and two Object parameter types; later calls find it
                            // through lookup.
                            Object advance = MethodCache.lookup(-656021957);
                            if (advance == null) {
                                int nameStart = 2627 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 32;
                                char nameKey = (char) (42264 - (ViewConfiguration.getScrollBarSize() >> 8));
                                byte lengthSeed = (byte) 0;
                                byte valueSeed = (byte) (lengthSeed + 3);
                                advance = MethodCache.load(nameStart, nameLength, nameKey, 1057722179, false,
                                        decodeName(lengthSeed, valueSeed, (byte) (valueSeed - 3)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                // Reads the next encoded character; an index past the array end throws
                // ArrayIndexOutOfBoundsException, which is caught at the outer catch and rethrown.
                char encoded = encodedChars[offset + index];
                Object[] mixArgs;
                Object mix;
                try {
                    // The char is widened to an int to match the single int parameter the mix
                    // method is loaded with.
                    mixArgs = new Object[]{(int) encoded};
                    mix = MethodCache.lookup(-140788788);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                Class<Integer> intType = int.class;
                Long mixed;
                try {
                    if (mix == null) {
                        int nameStart = ExpandableListView.getPackedPositionChild(0L) + 1744;
                        int nameLength = 40 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        char nameKey = (char) (275 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        byte lengthSeed = (byte) 0;
                        byte valueSeed = (byte) lengthSeed;
                        mix = MethodCache.load(nameStart, nameLength, nameKey, 276157108, false, decodeName(lengthSeed, valueSeed, (byte) valueSeed),
                                new Class[]{intType});
                    }
                    // A null result makes longValue() throw NullPointerException inside this try,
                    // so it is stored as the failure like any other error.
                    mixed = (Long) ((Method) mix).invoke(null, mixArgs);
                    mixed.longValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                long indexValue = index;
                // This local shadows the static field with the same value, so the argument array
                // reads one snapshot of it.
                long charKey = ErrorReportMapper.charKey;
                long decodedValue;
                try {
                    // The argument order is the mixed value, the index, charKey and the key as an
                    // int, matching the three long and one int parameter types used when loading
                    // the decoder.
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) key;
                    decodeArgs[2] = charKey;
                    decodeArgs[1] = indexValue;
                    decodeArgs[0] = mixed;
                    Object decoder = MethodCache.lookup(-1778257383);
                    if (decoder == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int nameStart = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1816;
                        int nameLength = 37 - Color.green(0);
                        char nameKey = (char) (12177 - TextUtils.indexOf("", '0', 0));
                        byte lengthSeed = (byte) 0;
                        byte valueSeed = (byte) (lengthSeed + 2);
                        String name = decodeName(lengthSeed, valueSeed, (byte) (valueSeed - 2));
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = intType;
                        decoder = MethodCache.load(nameStart, nameLength, nameKey, 1911528289, false, name, types);
                    }
                    // The Long result is unboxed straight into a primitive and stored at the
                    // current index below.
                    decodedValue = (Long) ((Method) decoder).invoke(null, decodeArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                decoded[index] = decodedValue;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Object advance = MethodCache.lookup(-656021957);
                    if (advance == null) {
                        int nameStart = TextUtils.getTrimmedLength("") + 2627;
                        int nameLength = 33 - Gravity.getAbsoluteGravity(0, 0);
                        char nameKey = (char) (42264 - View.combineMeasuredStates(0, 0));
                        byte lengthSeed = (byte) 0;
                        byte valueSeed = (byte) (lengthSeed + 3);
                        advance = MethodCache.load(nameStart, nameLength, nameKey, 1057722179, false, decodeName(lengthSeed, valueSeed, (byte) (valueSeed - 3)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    // Only a successful advance continues the loop; a failure falls through to
                    // break with the throwable recorded.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the called method in
            // InvocationTargetException; rethrowing its cause lets the caller see the original
            // exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            // Everything thrown from this method goes through rethrow, so checked throwables
            // escape without a throws clause.
            throw rethrow(error);
        }
    }

    // Builds a name from nameBytes; the seeds select its length, first value and start index.
    private static String decodeName(short lengthSeed, short valueSeed, byte indexSeed) {
        // The result holds last + 1 bytes; for example, lengthSeed 0 gives last 0, so a single
        // byte is written and the loop returns without reading the table.
        int last = lengthSeed * 3;
        byte[] table = nameBytes;
        int value = 110 - valueSeed;
        int index = 3 - indexSeed * 2;
        byte[] bytes = new byte[last + 1];
        int position = -1;
        // Without a table, the starting byte is taken from the start index minus last instead of
        // from valueSeed.
        if (table == null) {
            value = index + -last;
        }
        while (true) {
            position++;
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int hibyte) constructor maps each byte to a char with the
                // given high byte, so with 0 every char falls in 0 to 255.
                return new String(bytes, 0);
            }
            // Each next byte is the previous value minus the table entry at the already-advanced
            // index.
            value += -table[index];
        }
    }

    /**
     * Called from the static initializer; it leaves nameBytes non-null, so decodeName takes the
     * valueSeed path.
     */
    static void initTables() {
        nameBytes = new byte[]{};
        nameSeed = 75;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is rethrown unchanged, checked
        // ones included; the method never returns, and callers write throw rethrow(...) to satisfy
        // the compiler.
        throw (T) thrown;
    }
}
