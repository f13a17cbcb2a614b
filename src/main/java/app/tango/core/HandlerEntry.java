/*
 * Holds a named handler entry (name, integer code and a ValueHolder of Payload) with value-style
 * equals and hashCode, and carries static routines that build strings at run time. initSharedState
 * decodes a method name through decryptChars, calls that method reflectively on Boolean, passes
 * the result to ValueHolder.isInProtectionProcess and stores what it returns in the static field
 * Protection of SharedState. decryptChars maps its character table and width through reflectively
 * loaded helpers found via MethodCache, whose names come from decodeString. The static counters
 * are shared by every method here: equals, hashCode and initSharedState move cursor and
 * lastCursor, and decryptChars moves counterA and counterB, each kept in the range 0 to 127.
 */
package app.tango.core;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class HandlerEntry {
    /**
     * Compared with equals in equals and folded into the hash in hashCode, so a null handler makes
     * both dereference null.
     */
    public final ValueHolder<Payload> handler;
    /**
     * Dereferenced by equals and hashCode without a null check, so a null name fails there with a
     * NullPointerException.
     */
    public final String name;
    public final int code;

    /**
     * counterA and counterB are moved only by decryptChars, and their parity picks which branch it
     * takes for table entries and repeated pairs.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Advanced modulo 128 by equals and initSharedState and read by hashCode; lastCursor receives
     * the intermediate steps.
     */
    private static int cursor;
    /**
     * Row-major grid read by decryptChars as table[row * width + col]; empty here, so the mapping
     * loop over it runs zero times.
     */
    private static char[] charTable;
    /**
     * Source of the grid width: decryptChars maps it through the same helper as the table entries.
     */
    private static char seedChar;
    /**
     * Read by decodeString as its source of byte differences.
     */
    private static byte[] encodedBytes;
    private static int seed;
    private static int lastCursor;

    static {
        // Must run before any decodeString call so encodedBytes is assigned when read.
        initBytes();
        counterA = 0;
        counterB = 1;
        cursor = 0;
        lastCursor = 1;
        charTable = new char[]{};
        seedChar = '\u6688';
    }

    /**
     * Stores its arguments as given with no validation or copying.
     */
    public HandlerEntry(String name, int code, ValueHolder<Payload> handler) {
        this.name = name;
        this.code = code;
        this.handler = handler;
    }

    @Override
    public final boolean equals(Object obj) {
        // Example: with cursor 0, step is 77 and lastCursor becomes 77; only later steps write
        // cursor itself.
        int step = cursor + 77;
        int next = step % 128;
        lastCursor = next;
        if (step % 2 == 0) {
            int trap = 41 / 0;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        // A null argument skips straight to false and leaves cursor unchanged.
        if (obj != null) {
            // Example: next 77 plus 5 gives 82, so cursor becomes 82.
            next += 5;
            cursor = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            Class type = obj.getClass();
            // An exact class match is required; the class is final, so no subclass instance can
            // reach this point anyway.
            if (HandlerEntry.class == type) {
                HandlerEntry other = (HandlerEntry) obj;
                if (this.code != other.code) {
                    int check = cursor + 53;
                    lastCursor = check % 128;
                    return check % 2 == 0;
                }
                // Once the codes match, name and handler must both be equal by equals for the
                // result to be true.
                if (this.name.equals(other.name)) {
                    return this.handler.equals(other.handler);
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Parity of cursor + 123 selects the formula; with cursor 0 the step is 123, which is odd,
        // so the 31-based combination is used.
        int step = cursor + 123;
        lastCursor = step % 128;
        int result = step % 2 == 0 ? (this.name.hashCode() << 2 >>> this.code >> 109) % this.handler.hashCode()
                : (this.name.hashCode() * 31 + this.code) * 31 + this.handler.hashCode();
        int check = cursor + 91;
        lastCursor = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Both parameters are ignored; every value used is derived inside, and the outer catch
     * rethrows any failure unchecked.
     */
    public static void initSharedState(long first, long second) {
        try {
            // Example: with cursor 0, lastCursor becomes 3 and cursor becomes (3 + 87) % 128 = 90.
            cursor = ((lastCursor = (cursor + 3) % 128) + 87) % 128;
            Object holder;
            try {
                Object[] holderArgs = new Object[1];
                Object[] flagArgs = {Boolean.TRUE};
                // While the key repeat timeout is below 65536 the shift yields 0 and the length is
                // 7.
                int length = 7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // A positive elapsed CPU time gives the key 52 - 1 = 51; zero gives 52 and a
                // negative value gives 53.
                byte key = (byte) (52 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                Object[] decoded = new Object[1];
                decryptChars(length, key, "", decoded);
                String methodName = ((String) decoded[0]).intern();
                Class[] flagTypes = {boolean.class};
                Method flagMethod = Boolean.class.getMethod(methodName, flagTypes);
                flagMethod.setAccessible(true);
                // The Boolean method is static, so it is invoked with a null receiver and the
                // single argument true.
                holderArgs[0] = flagMethod.invoke(null, flagArgs);
                Class[] holderTypes = {Object.class};
                Method holderMethod = ValueHolder.class.getMethod("isInProtectionProcess", holderTypes);
                holderMethod.setAccessible(true);
                holder = holderMethod.invoke(null, holderArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The field is static, so set takes a null target; the holder object becomes visible
            // to every reader of SharedState.Protection.
            SharedState.class.getDeclaredField("Protection").set(null, holder);
        } catch (Throwable undeclared) {
            // Passes any Throwable, checked or not, up without wrapping.
            throw rethrow(undeclared);
        }
    }

    /**
     * Called from the static initializer before the counters and table are assigned.
     */
    static void initBytes() {
        encodedBytes = new byte[]{};
        seed = 138;
    }

    // Decodes the char pairs of accessToken against the character table (a Playfair-like grid)
    // and stores the result in headers[0].
    private static void decryptChars(int sessionToken, byte authToken, String accessToken, Object[] headers) {
        try {
            // A null accessToken leaves the char array null rather than failing here.
            char[] networkFirst = (char[]) (accessToken != null ? accessToken.toCharArray() : accessToken);
            // Carries the current pair index, both chars and their row and column positions
            // between this loop and the reflective helpers.
            GestureUtil gestureUtil = new GestureUtil();
            char[] table = charTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                // Each table entry is mapped through the helper cached under id 884380589 into a
                // new array, so charTable itself is never modified.
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    int index = 0;
                    while (index < length) {
                        // Both parity branches load the same helper and map the entry the same
                        // way; only the way they leave an iteration differs.
                        int step = counterA + 33;
                        counterB = step % 128;
                        if (step % 2 == 0) {
                            char entry = table[index];
                            char mapped;
                            try {
                                Object[] args = {(int) entry};
                                // MethodCache.get returns null until the helper has been loaded;
                                // the load call then receives arguments derived from platform
                                // calls with fixed inputs.
                                Object method = MethodCache.get(884380589);
                                if (method == null) {
                                    int offset = android.os.Process.getGidForName("") + 563;
                                    int count = 37 - ExpandableListView.getPackedPositionGroup(0L);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    char key = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                                    byte neg = (byte) -1;
                                    byte zero = (byte) (neg + 1);
                                    method = MethodCache.load(offset, count, key, -749143339, false,
                                            decodeString(neg, zero, (byte) (zero | 0x33)), new Class[]{intType});
                                }
                                // The helper is static, takes one int and returns a Character,
                                // which is unboxed into the mapped entry.
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                // Leaves the labelled block so the code after it can unwrap and
                                // rethrow the failure.
                                break decode;
                            }
                            decodedTable[index] = mapped;
                            continue;
                        }
                        char entry = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) entry};
                            Object method = MethodCache.get(884380589);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int offset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 562;
                                int count = 37 - Color.green(0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char key = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                                byte neg = (byte) -1;
                                byte zero = (byte) (neg + 1);
                                method = MethodCache.load(offset, count, key, -749143339, false,
                                        decodeString(neg, zero, (byte) (zero | 0x33)), new Class[]{intType});
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decodedTable[index] = mapped;
                        index++;
                    }
                    // From here on, lookups use the mapped copy, not the raw charTable.
                    table = decodedTable;
                }
                // The width maps through the same helper as the table entries and is the row
                // length in every row * width + col index below.
                char rawWidth = seedChar;
                char width;
                try {
                    Object[] args = {(int) rawWidth};
                    Object method = MethodCache.get(884380589);
                    if (method == null) {
                        int offset = 561 - (byte) KeyEvent.getModifierMetaStateMask();
                        float minVolume = AudioTrack.getMinVolume();
                        int count = 37 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        char key = (char) Color.red(0);
                        byte neg = (byte) -1;
                        byte zero = (byte) (neg + 1);
                        method = MethodCache.load(offset, count, key, -749143339, false,
                                decodeString(neg, zero, (byte) (zero | 0x33)), new Class[]{intType});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // The output has exactly sessionToken chars, so sessionToken must not exceed the
                // input length.
                char[] cArr = new char[sessionToken];
                int limit;
                // An odd trailing char is only shifted by the key.
                if (sessionToken % 2 != 0) {
                    // Example: sessionToken 7 gives limit 6; char 6 is shifted by the key alone
                    // and pairs cover indexes 0 to 5.
                    limit = sessionToken - 1;
                    cArr[limit] = (char) (networkFirst[limit] - authToken);
                } else {
                    limit = sessionToken;
                }
                if (limit > 1) {
                    gestureUtil.index = 0;
                    while (true) {
                        int position = gestureUtil.index;
                        if (position >= limit) {
                            break;
                        }
                        char firstChar = networkFirst[position];
                        gestureUtil.first = firstChar;
                        char secondChar = networkFirst[position + 1];
                        gestureUtil.second = secondChar;
                        // A pair of identical chars bypasses the grid; in the even-parity branch
                        // both are shifted down by the key, so with key 51 a pair of 'f' (102)
                        // becomes two chars of value 51.
                        if (firstChar == secondChar) {
                            int step = counterB + 101;
                            counterA = step % 128;
                            if (step % 2 != 0) {
                                cArr[position] = (char) (firstChar / authToken);
                                cArr[0] = (char) (secondChar >>> authToken);
                            } else {
                                cArr[position] = (char) (firstChar - authToken);
                                position++;
                                cArr[position] = (char) (secondChar - authToken);
                            }
                        } else {
                            int foundColumn;
                            try {
                                // The 13 arguments alternate the shared gestureUtil and the width
                                // in the order the loaded helper's parameter types list them.
                                Object[] args = new Object[13];
                                args[12] = gestureUtil;
                                args[11] = (int) width;
                                args[10] = gestureUtil;
                                args[9] = gestureUtil;
                                args[8] = (int) width;
                                args[7] = gestureUtil;
                                args[6] = gestureUtil;
                                args[5] = (int) width;
                                args[4] = gestureUtil;
                                args[3] = gestureUtil;
                                args[2] = (int) width;
                                args[1] = gestureUtil;
                                args[0] = gestureUtil;
                                Object method = MethodCache.get(560558835);
                                if (method == null) {
                                    int offset = View.resolveSizeAndState(0, 0, 0) + 1515;
                                    int count = (ViewConfiguration.getJumpTapTimeout() >> 16) + 36;
                                    char key = (char) (AndroidCharacter.getMirror('0') + 64820);
                                    byte neg = (byte) -1;
                                    byte zero = (byte) (neg + 1);
                                    String methodName = decodeString(neg, zero, (byte) (zero | 0x38));
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intClass = int.class;
                                    types[2] = intClass;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intClass;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intClass;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intClass;
                                    types[12] = Object.class;
                                    method = MethodCache.load(offset, count, key, -964224117, false, methodName, types);
                                }
                                foundColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // The branches below read row1, row2, col1 and col2 from gestureUtil,
                            // so those fields must hold the current pair's positions by this
                            // point.
                            int col2 = gestureUtil.col2;
                            if (foundColumn == col2) {
                                // Same column.
                                counterA = (counterB + 27) % 128;
                                int firstIndex;
                                try {
                                    // This second helper supplies the grid index for the first
                                    // char of a same-column pair.
                                    Object[] args = new Object[11];
                                    args[10] = gestureUtil;
                                    args[9] = (int) width;
                                    args[8] = gestureUtil;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = gestureUtil;
                                    args[4] = gestureUtil;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = gestureUtil;
                                    args[0] = gestureUtil;
                                    Object method = MethodCache.get(80942617);
                                    if (method == null) {
                                        int offset = 1783 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        int count = 33
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                        char key = (char) (41580 - View.MeasureSpec.getSize(0));
                                        byte neg = (byte) -1;
                                        byte zero = (byte) (neg + 1);
                                        String methodName = decodeString(neg, zero, (byte) zero);
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intClass = int.class;
                                        types[2] = intClass;
                                        types[3] = intClass;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intClass;
                                        types[7] = intClass;
                                        types[8] = Object.class;
                                        types[9] = intClass;
                                        types[10] = Object.class;
                                        method = MethodCache.load(offset, count, key, -482508959, false, methodName,
                                                types);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                // Example: width 5, row2 2 and col2 3 give index 2 * 5 + 3 = 13.
                                int secondIndex = gestureUtil.row2 * width + gestureUtil.col2;
                                int target = gestureUtil.index;
                                cArr[target] = table[firstIndex];
                                cArr[target + 1] = table[secondIndex];
                                // Keeps counterA moving so the parity choice for later repeated
                                // pairs shifts.
                                counterA = (counterB + 123) % 128;
                            } else {
                                int row1 = gestureUtil.row1;
                                int row2 = gestureUtil.row2;
                                if (row1 == row2) {
                                    // Same row: step both columns back by one.
                                    int col1 = gestureUtil.col1 = (gestureUtil.col1 + width - 1) % width;
                                    int shiftedCol2 = gestureUtil.col2 = (col2 + width - 1) % width;
                                    int target = gestureUtil.index;
                                    cArr[target] = table[row1 * width + col1];
                                    cArr[target + 1] = table[row2 * width + shiftedCol2];
                                } else {
                                    // Rectangle: swap the columns.
                                    int secondIndex = row2 * width + gestureUtil.col1;
                                    int target = gestureUtil.index;
                                    cArr[target] = table[row1 * width + col2];
                                    cArr[target + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Moves to the next pair; the loop stops once the index reaches limit, so
                        // a trailing odd char is never read as a pair.
                        gestureUtil.index += 2;
                    }
                }
                // The XOR covers every output char, including the odd trailing one, and is applied
                // after all grid lookups.
                for (int i = 0; i < sessionToken; i++) {
                    cArr[i] ^= 0x359a;
                }
                // The result goes back through the one-element array because the method returns
                // void.
                headers[0] = new String(cArr);
                return;
            }
            // Reached only through a break decode, so failure is always assigned here.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a byte string from encodedBytes: the first byte is base + 66, and each next byte is
     * the previous value minus the next source byte. The output length is 1 - 3 * count, so the
     * call sites here, which pass count 0, get a single byte.
     */
    private static String decodeString(int offset, short count, int base) {
        int position = offset + 4;
        int span = count * 3;
        byte[] source = encodedBytes;
        int value = base + 66;
        byte[] out = new byte[1 - span];
        // The loop stops after writing the index equal to last, which is 0 when count is 0, so
        // exactly one byte is written.
        int last = 0 - span;
        int index;
        if (source == null) {
            // With no source array, the starting value is lowered by the starting position
            // instead.
            value = -position + value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                // The two-argument String constructor uses 0 as the high byte, so each byte
                // becomes one char in the range 0 to 255.
                return new String(out, 0);
            }
            position++;
            value = -source[position] + value;
            index = nextIndex;
        }
    }

    /**
     * The cast to T is erased, so a checked throwable escapes without a throws clause; callers
     * write throw rethrow(e) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
