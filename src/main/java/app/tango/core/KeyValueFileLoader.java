/*
 * Builds one ParsedValues per loader by reading a text file line by line. Each line is split at a
 * decoded separator into a trimmed key and value, and the value goes to the primary or secondary
 * list when the key matches one of four decoded names. The file path, separator, key names and
 * error prefix all come from decodeString, which turns slices of charTable into strings by calling
 * three reflectively resolved methods per character. The static block fills charTable and seed
 * before the token field initializer can run, because static initialization always precedes
 * instance construction. An IOException is reported, not rethrown, and the values gathered so far
 * are returned.
 */
package app.tango.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public final class KeyValueFileLoader {
    /**
     * Read only by decodeText; initStatics assigns it from the static block.
     */
    private static byte[] byteTable;
    private static int byteBase;
    /**
     * These four counters start at 0 or 1 and are only ever set to a non-negative sum taken % 128,
     * so they stay within 0..127.
     */
    private static int stateIndex;
    private static int nextStateIndex;
    private static int protectionState;
    private static int nextProtectionState;
    private static char[] charTable;
    /**
     * Passed to the per-character mix step, so it affects every string decodeString produces.
     */
    private static long seed;
    /**
     * Built once per instance during construction, so each new loader reads the file again while
     * getTokenValue never does.
     */
    private final ParsedValues token = createToken();

    static {
        initStatics();
        stateIndex = 0;
        nextStateIndex = 1;
        protectionState = 0;
        nextProtectionState = 1;
        charTable = new char[]{};
        seed = -104506709360061044L;
    }

    /**
     * Returns the instance built at construction; the counter update does not change the result.
     */
    public final ParsedValues getTokenValue() {
        int state = protectionState;
        ParsedValues parsedValues = this.token;
        nextProtectionState = (state + 113) % 128;
        return parsedValues;
    }

    // Reads "key<separator>value" lines from the decoded file path and sorts the values by key.
    private static ParsedValues createToken() {
        // Created before the try block so that lines parsed before an IOException are still
        // returned.
        ParsedValues values = new ParsedValues();
        try {
            char pathKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 58966);
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int pathLength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 12;
            int pathOffset = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            Object[] decoded = new Object[1];
            // The decoded path is interned and opened with FileReader; a missing or unreadable
            // file goes straight to the IOException branch with an empty result.
            decodeString(pathKey, pathLength, pathOffset, decoded);
            String filePath = ((String) decoded[0]).intern();
            // Try-with-resources closes the reader even when readLine throws partway through the
            // file.
            try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
                String line = reader.readLine();
                while (line != null) {
                    char separatorKey = (char) (36188 - ExpandableListView.getPackedPositionType(0L));
                    int separatorLength = TextUtils.indexOf("", "", 0) + 1;
                    int separatorOffset = Color.alpha(0) + 13;
                    Object[] separator = new Object[1];
                    // The separator is decoded again for every line, so decoding cost grows with
                    // the line count.
                    decodeString(separatorKey, separatorLength, separatorOffset, separator);
                    // split treats the separator as a regular expression, and limit 2 cuts only at
                    // the first match: a line with two matches keeps the second one inside the
                    // value. A line with no match yields one part and is skipped.
                    String[] parts = line.split(((String) separator[0]).intern(), 2);
                    if (parts.length > 1) {
                        String key = parts[0].trim();
                        String value = parts[1].trim();
                        int kind = -1;
                        // The hashCode switch narrows the key to one candidate, and equals then
                        // confirms it, because different strings can share a hash; an unmatched
                        // key leaves kind at -1.
                        switch (key.hashCode()) {
                            case -1509145992: {
                                char nameKey = (char) View.resolveSizeAndState(0, 0, 0);
                                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                                int nameLength = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 15;
                                int nameOffset = TextUtils.indexOf("", "", 0) + 23;
                                Object[] name = new Object[1];
                                decodeString(nameKey, nameLength, nameOffset, name);
                                // A match here gives kind 1, which goes to the primary list like
                                // kind 0.
                                if (key.equals(((String) name[0]).intern())) {
                                    protectionState = (nextProtectionState + 11) % 128;
                                    kind = 1;
                                }
                                break;
                            }
                            case -1085970574: {
                                char nameKey = (char) View.resolveSizeAndState(0, 0, 0);
                                int nameLength = 9 - (ViewConfiguration.getEdgeSlop() >> 16);
                                int nameOffset = android.os.Process.getGidForName("") + 15;
                                Object[] name = new Object[1];
                                decodeString(nameKey, nameLength, nameOffset, name);
                                // A match here gives kind 0.
                                if (key.equals(((String) name[0]).intern())) {
                                    nextProtectionState = (protectionState + 121) % 128;
                                    kind = 0;
                                }
                                break;
                            }
                            case 1256489867: {
                                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                                char nameKey = (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                                int nameLength = 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                int nameOffset = Color.rgb(0, 0, 0) + 16777264;
                                Object[] name = new Object[1];
                                decodeString(nameKey, nameLength, nameOffset, name);
                                // A match here gives kind 3, which goes to the secondary list like
                                // kind 2.
                                if (key.equals(((String) name[0]).intern())) {
                                    kind = 3;
                                }
                                break;
                            }
                            case 2046689570: {
                                char nameKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int nameLength = 11 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                int nameOffset = 38 - KeyEvent.keyCodeFromString("");
                                Object[] name = new Object[1];
                                decodeString(nameKey, nameLength, nameOffset, name);
                                // A match here gives kind 2.
                                if (key.equals(((String) name[0]).intern())) {
                                    kind = 2;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        // Two key names feed each list, and kind -1 is dropped; a key that repeats
                        // in the file calls add again for each line.
                        if (kind == 0 || kind == 1) {
                            values.addPrimary(value);
                        } else if (kind == 2 || kind == 3) {
                            values.addSecondary(value);
                        }
                    }
                    // Reading the next line before the loop test ends the loop on null at end of
                    // file.
                    line = reader.readLine();
                    nextProtectionState = (protectionState + 33) % 128;
                }
            }
        } catch (IOException e) {
            // The report holds the decoded prefix followed by e.getMessage(); a null message is
            // appended as the text "null".
            Sink<String> errorSink = ErrorReporter::report;
            StringBuilder message = new StringBuilder();
            char messageKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int messageLength = KeyEvent.keyCodeFromString("") + 34;
            long uptimeMillis = SystemClock.uptimeMillis();
            int messageOffset = 57 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] prefix = new Object[1];
            decodeString(messageKey, messageLength, messageOffset, prefix);
            errorSink.accept(message.append(((String) prefix[0]).intern()).append(e.getMessage()).toString());
        }
        return values;
    }

    // Decodes a string from charTable; the per-character steps are resolved reflectively through MethodCache.
    private static void decodeString(char key, int length, int offset, Object[] out) {
        try {
            // Neither loop increments counter.index itself; each ends only because the step method
            // receives the counter and advances its index.
            LoopCounter counter = new LoopCounter();
            // First pass: one long per output character, read from charTable[offset ..
            // offset+length-1], so offset+length must not exceed charTable.length.
            long[] values = new long[length];
            counter.index = 0;
            while (counter.index < length) {
                int index = counter.index;
                stateIndex = (nextStateIndex + 67) % 128;
                char encoded = charTable[offset + index];
                Object[] lookupArgs = new Object[]{(int) encoded};
                // Each of the three helper methods is looked up by a fixed int id and resolved
                // through MethodCache.resolve only when get returns null.
                Object lookup = MethodCache.get(-140788788);
                if (lookup == null) {
                    int start = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1743;
                    int size = 40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    char lookupKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 276);
                    lookup = MethodCache.resolve(start, size, lookupKey, 276157108, false,
                            decodeText((byte) 0, (byte) 3, (byte) 0), new Class[]{Integer.TYPE});
                }
                // invoke with a null receiver calls a static method; its boxed Long result is
                // unboxed here.
                long looked = ((Long) ((Method) lookup).invoke(null, lookupArgs)).longValue();

                // Mixing in the position index and seed lets the same stored character decode
                // differently at different positions.
                Object[] mixArgs = new Object[]{looked, (long) index, seed, (int) key};
                Object mix = MethodCache.get(-1778257383);
                if (mix == null) {
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int start = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 1815;
                    int size = 37 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    char mixKey = (char) (12178 - Color.argb(0, 0, 0, 0));
                    mix = MethodCache.resolve(start, size, mixKey, 1911528289, false,
                            decodeText((byte) 0, (byte) 1, (byte) 0),
                            new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE});
                }
                values[index] = (Long) ((Method) mix).invoke(null, mixArgs);

                Object[] stepArgs = new Object[]{counter, counter};
                Object step = MethodCache.get(-656021957);
                if (step == null) {
                    int start = 2627 - Color.red(0);
                    int size = 33 - Drawable.resolveOpacity(0, 0);
                    char stepKey = (char) (42263 - ImageFormat.getBitsPerPixel(0));
                    step = MethodCache.resolve(start, size, stepKey, 1057722179, false,
                            decodeText((byte) 0, (byte) 0, (byte) 0), new Class[]{Object.class, Object.class});
                }
                ((Method) step).invoke(null, stepArgs);
            }

            // Second pass narrows each long to a char, keeping its low 16 bits.
            char[] chars = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                int index = counter.index;
                int state = nextStateIndex + 63;
                stateIndex = state % 128;
                if (state % 2 != 0) {
                    chars[index] = (char) (int) values[index];
                    Object[] stepArgs = new Object[]{counter, counter};
                    Object step = MethodCache.get(-656021957);
                    if (step == null) {
                        int start = 2626 - TextUtils.lastIndexOf("", '0', 0, 0);
                        int size = 32 - ImageFormat.getBitsPerPixel(0);
                        char stepKey = (char) (42264 - ExpandableListView.getPackedPositionType(0L));
                        step = MethodCache.resolve(start, size, stepKey, 1057722179, false,
                                decodeText((byte) 0, (byte) 0, (byte) 0), new Class[]{Object.class, Object.class});
                    }
                    ((Method) step).invoke(null, stepArgs);
                    throw null;
                }
                // Same narrowing as above, followed by the same counter step.
                chars[index] = (char) (int) values[index];
                Object[] stepArgs = new Object[]{counter, counter};
                Object step = MethodCache.get(-656021957);
                if (step == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    int start = 2628 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    int size = 33 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    char stepKey = (char) (42264 - KeyEvent.keyCodeFromString(""));
                    step = MethodCache.resolve(start, size, stepKey, 1057722179, false,
                            decodeText((byte) 0, (byte) 0, (byte) 0), new Class[]{Object.class, Object.class});
                }
                ((Method) step).invoke(null, stepArgs);
                nextStateIndex = (stateIndex + 3) % 128;
            }
            // The result is handed back through out[0] rather than a return value.
            out[0] = new String(chars);
        } catch (Throwable e) {
            // Method.invoke wraps exceptions thrown inside the target method, so the cause is
            // rethrown when present to surface the original failure.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * Produces 1 - 2*lengthSeed bytes; with lengthSeed 0, the case at every call here, the length
     * is 1, so the loop returns after writing one byte valueSeed+107 and never reads table. new
     * String(out, 0) maps each byte to a char with a zero high byte.
     */
    private static String decodeText(short lengthSeed, short valueSeed, short indexSeed) {
        int index = 3 - indexSeed * 2;
        int length = 1 - lengthSeed * 2;
        int value = valueSeed + 107;
        byte[] table = byteTable;
        byte[] out = new byte[length];
        int position = 0;
        if (table == null) {
            // Only when byteTable is null is the starting index added to the first byte; after
            // initStatics it is an empty array, not null.
            value += index;
        }
        while (true) {
            int next = position + 1;
            out[position] = (byte) value;
            index++;
            if (next == length) {
                return new String(out, 0);
            }
            value = table[index] + value;
            position = next;
        }
    }

    /**
     * Called from the static block before charTable and seed are set.
     */
    static void initStatics() {
        byteTable = new byte[]{};
        byteBase = 187;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
