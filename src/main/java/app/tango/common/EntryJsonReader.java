/*
 * Reads an Entry from a JSONObject whose key names are not stored as literals. readEntry asks
 * decodeString for each name using offsets into encodedChars, then reads one optional string and
 * two required values. decodeString turns each encoded char into a long through two methods found
 * by reflection, advances a shared IndexHolder cursor through a third, and narrows the longs to
 * chars; it rethrows any failure from those calls. decodeName supplies the reflected method names
 * from stringTable, which the static block fills through initTables before setting the other
 * fields.
 */
package app.tango.common;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntryJsonReader {
    /**
     * Byte source for decodeName, where each byte is subtracted from a running value; set by
     * initTables.
     */
    private static byte[] stringTable = null;
    private static int tableSeed;
    /**
     * stateA is assigned only in the static block, to 0; stateB, indexA and indexB are recomputed
     * as counters mod 128 in readEntry and decodeString.
     */
    private static int stateA;
    private static int stateB;
    private static int indexA;
    private static int indexB;
    /**
     * Characters read by decodeString at offset + position; each call needs offset + length to
     * stay within this array's bounds.
     */
    private static char[] encodedChars;
    /**
     * Constant passed alongside every character to the reflectively resolved decode method.
     */
    private static long keyLong;

    static {
        // initTables runs first, so stringTable is set before any decodeName call made by these
        // methods.
        initTables();
        stateA = 0;
        stateB = 1;
        indexA = 0;
        indexB = 1;
        encodedChars = new char[]{};
        keyLong = -3353020465965098345L;
    }

    public static Entry readEntry(JSONObject object) throws JSONException {
        // Each decodeString argument is a constant adjusted by a platform value. A timeout shifted
        // right by 16 contributes 0 for any timeout under 65536 ms, and the sign of a clock
        // reading contributes -1, 0 or 1.
        char presenceKey = (char) (13122 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int presenceLength = 17 - (ViewConfiguration.getLongPressTimeout() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // When the CPU time is positive, its sign is 1, so presenceOffset is 1 - 1 = 0.
        int presenceOffset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] presenceResult = new Object[1];
        decodeString(presenceKey, presenceLength, presenceOffset, presenceResult);
        OptionalValue optional;
        // The presence check decides the optional value: when the key is there, a string is read
        // and wrapped in a TextValue; otherwise OptionalValue.empty() is used, and the missing key
        // raises nothing.
        if (object.has(((String) presenceResult[0]).intern())) {
            long elapsedCpuTimeAgain = android.os.Process.getElapsedCpuTime();
            char valueKey = (char) (13123 - (elapsedCpuTimeAgain < 0L ? -1 : elapsedCpuTimeAgain == 0L ? 0 : 1));
            int valueLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 17;
            float maxVolume = AudioTrack.getMaxVolume();
            int valueOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1;
            Object[] valueResult = new Object[1];
            decodeString(valueKey, valueLength, valueOffset, valueResult);
            // getString throws JSONException if this key is absent.
            String value = object.getString(((String) valueResult[0]).intern());
            optional = OptionalValue.of(new TextValue(value));
            // Counter updates only; neither index feeds the returned Entry.
            indexB = (indexA + 105) % 128;
        } else {
            optional = OptionalValue.empty();
            indexA = (indexB + 19) % 128;
        }
        // Addition binds tighter than >>, so the key is (priority + 20) >> 6.
        char textKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        long uptimeMillis = SystemClock.uptimeMillis();
        int textLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 4;
        // Color.alpha(0) is 0 >>> 24, which is 0, so the offset is 17.
        int textOffset = 17 - Color.alpha(0);
        Object[] textResult = new Object[1];
        decodeString(textKey, textLength, textOffset, textResult);
        // Both remaining keys are required: getString and getInt throw JSONException when their
        // key is missing, and getInt also throws when the value cannot be read as an int.
        String text = object.getString(((String) textResult[0]).intern());
        char numberKey = (char) (TextUtils.getTrimmedLength("") + 55014);
        int numberLength = 10 - (ViewConfiguration.getPressedStateDuration() >> 16);
        int numberOffset = 22 - KeyEvent.getDeadChar(0, 0);
        Object[] numberResult = new Object[1];
        decodeString(numberKey, numberLength, numberOffset, numberResult);
        int number = object.getInt(((String) numberResult[0]).intern());
        return new Entry(text, number, optional);
    }

    // Decodes length chars of encodedChars starting at offset via reflectively resolved helpers; the string goes to result[0].
    private static void decodeString(char key, int length, int offset, Object[] result) {
        try {
            IndexHolder cursor = new IndexHolder();
            // One long per output character. A negative length fails here with
            // NegativeArraySizeException, and a length of 0 ends both loops at once, leaving an
            // empty string in result[0].
            long[] decoded = new long[length];
            cursor.index = 0;
            Throwable failure;
            // First pass: the loop re-reads cursor.index each time and never increments it itself,
            // so progress relies on the method invoked with the cursor at the end of each pass.
            while (true) {
                int position = cursor.index;
                if (position >= length) {
                    char[] chars = new char[length];
                    // The cursor is reset because the first pass left it at length; the second
                    // pass narrows each long to a char.
                    cursor.index = 0;
                    stateB = (stateA + 55) % 128;
                    while (true) {
                        int charPosition = cursor.index;
                        if (charPosition >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        // stateA stays 0, so flow is 123 and flow % 2 is 1 on every call.
                        int flow = stateA + 123;
                        stateB = flow % 128;
                        if (flow % 2 == 0) {
                            chars[charPosition] = (char) (int) decoded[charPosition];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = cursor;
                                advanceArgs[0] = cursor;
                                Object advanceMethod = ReflectionCache.lookup(-656021957);
                                if (advanceMethod == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int tableOffset = 2627
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                    int tableLength = 33 - View.combineMeasuredStates(0, 0);
                                    char tableKey = (char) (42264 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    advanceMethod = ReflectionCache.resolve(tableOffset, tableLength, tableKey, 1057722179, false,
                                            decodeName(zero, zeroCopy, (byte) (zeroCopy + 3)), new Class[]{Object.class, Object.class});
                                }
                                ((Method) advanceMethod).invoke(null, advanceArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                            throw null;
                        }
                        // (char)(int) keeps the low 16 bits of the decoded long.
                        chars[charPosition] = (char) (int) decoded[charPosition];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            // Method objects are cached in ReflectionCache under integer ids. When
                            // lookup returns null, the method is resolved from a table offset,
                            // length and key, plus the same id, a name from decodeName and the
                            // parameter types (here two Object parameters).
                            Object advanceMethod = ReflectionCache.lookup(-656021957);
                            if (advanceMethod == null) {
                                int tableOffset = Color.green(0) + 2627;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int tableLength = 34 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                char tableKey = (char) (TextUtils.indexOf("", "") + 42264);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                advanceMethod = ReflectionCache.resolve(tableOffset, tableLength, tableKey, 1057722179, false,
                                        decodeName(zero, zeroCopy, (byte) (zeroCopy + 3)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        stateB = (stateA + 19) % 128;
                    }
                    break;
                }
                // Each encoded char goes to the first reflected method as an int and comes back as
                // a Long.
                char encoded = encodedChars[offset + position];
                Object[] seedArgs;
                Object seedMethod;
                try {
                    seedArgs = new Object[]{(int) encoded};
                    seedMethod = ReflectionCache.lookup(-140788788);
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                Class<Integer> intType = int.class;
                Long seedValue;
                try {
                    if (seedMethod == null) {
                        int tableOffset = TextUtils.lastIndexOf("", '0') + 1744;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int tableLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 39;
                        char tableKey = (char) (ImageFormat.getBitsPerPixel(0) + 276);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        seedMethod = ReflectionCache.resolve(tableOffset, tableLength, tableKey, 276157108, false, decodeName(zero, zeroCopy, (byte) zeroCopy),
                                new Class[]{intType});
                    }
                    seedValue = (Long) ((Method) seedMethod).invoke(null, seedArgs);
                    // Unboxing here turns a null result into a NullPointerException inside this
                    // try, so it is recorded as the failure.
                    seedValue.longValue();
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                long positionValue = position;
                long cipherKey = keyLong;
                long decodedValue;
                try {
                    // Arguments go in as seed value, position, keyLong and the char key widened to
                    // int, matching the parameter types long, long, long, int.
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) key;
                    decodeArgs[2] = cipherKey;
                    decodeArgs[1] = positionValue;
                    decodeArgs[0] = seedValue;
                    Object decodeMethod = ReflectionCache.lookup(-1778257383);
                    if (decodeMethod == null) {
                        int tableOffset = 1815 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int tableLength = View.combineMeasuredStates(0, 0) + 37;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        char tableKey = (char) (12178 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        String methodName = decodeName(zero, zeroCopy, (byte) (zeroCopy + 2));
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = intType;
                        decodeMethod = ReflectionCache.resolve(tableOffset, tableLength, tableKey, 1911528289, false, methodName, parameterTypes);
                    }
                    // The boxed Long result is unboxed on assignment and then stored at its
                    // position.
                    decodedValue = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                decoded[position] = decodedValue;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Object advanceMethod = ReflectionCache.lookup(-656021957);
                    if (advanceMethod == null) {
                        int tableOffset = 2627 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int tableLength = 33 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char tableKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 42264);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        advanceMethod = ReflectionCache.resolve(tableOffset, tableLength, tableKey, 1057722179, false, decodeName(zero, zeroCopy, (byte) (zeroCopy + 3)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                    // Only a successful advance reaches continue; every catch records the failure
                    // and breaks out of the loop.
                    continue;
                } catch (Throwable error) {
                    failure = error;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present; otherwise the failure itself is rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // The rethrows above are caught here too and leave through sneakyThrow, so checked
            // exceptions escape without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a method name from stringTable as a running difference of its bytes.
    private static String decodeName(byte offsetSeed, short lengthSeed, byte valueSeed) {
        // index starts at offsetSeed * 3 + 4 and length is lengthSeed * 3 + 1. For example, a
        // lengthSeed of 2 gives 7 bytes built from 6 table bytes starting at that index.
        int index = offsetSeed * 3 + 4;
        int length = lengthSeed * 3 + 1;
        byte[] table = stringTable;
        // The first output byte is 110 - valueSeed; each following byte is the previous one minus
        // the next table byte.
        int value = 110 - valueSeed;
        byte[] out = new byte[length];
        int position;
        // With no table, the first byte becomes length - index, and index moves up by one.
        if (table == null) {
            int nextIndex = index;
            nextIndex++;
            value = -index + length;
            index = nextIndex;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            out[position] = (byte) value;
            if (nextPosition == length) {
                // String(byte[], int) uses the int as the high byte, so with 0 each byte b becomes
                // the char b & 0xff.
                return new String(out, 0);
            }
            byte delta = table[index];
            index++;
            value = -delta + value;
            position = nextPosition;
        }
    }

    static void initTables() {
        // Sets stringTable and tableSeed; the static block calls this before the other fields are
        // assigned.
        stringTable = new byte[]{};
        tableSeed = 32;
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave the method without being declared.
     * The RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
     * sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
