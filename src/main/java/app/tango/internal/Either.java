/*
 * Holds a pair of Maybe values where each factory fills exactly one side, with equality and
 * hashing over both sides. Each method also advances the shared static counters sequence and
 * sequenceNext modulo 128, and throws when a parity check on them takes the other branch. The
 * static block calls initDecodeKey, then resets the counters. decodeString turns a key, length and
 * offset into a string by invoking helper methods that ReflectionCache resolves on demand.
 * assignReference uses such a decoded name to build a Boolean, wraps it with
 * Maybe.isInProtectionProcess and stores it by reflection into a static field of SharedState.
 */
package app.tango.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class Either<U, V> {
    private static long seedValue;
    private static int stateA = 0;
    private static int sequenceNext = 1;
    private static int sequence;
    private static byte[] decodeKey;
    private static int decodeSeed;
    private static char[] keyChars;
    private static int stateB;
    /**
     * Which side holds a value is told by the Maybe's presence; firstValue reports it for the
     * first side.
     */
    public final Maybe<U> first;
    public final Maybe<V> second;

    private Either(Maybe<U> first, Maybe<V> second) {
        this.first = first;
        this.second = second;
    }

    public static <U, V> Either<U, V> ofFirst(U first) {
        // The value is wrapped by Maybe.isInProtectionProcess, the same wrapper assignReference
        // reaches by reflection, and the other side is Maybe.empty(). With sequence at 0, i is 57,
        // which is odd, so the instance is returned; an even i throws a NullPointerException.
        Either ofFirst = new Either<>(Maybe.isInProtectionProcess(first), Maybe.empty());
        int i = sequence + 57;
        sequenceNext = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return ofFirst;
    }

    public static <U, V> Either<U, V> ofSecond(V second) {
        Either ofSecond = new Either<>(Maybe.empty(), Maybe.isInProtectionProcess(second));
        int i = sequence + 93;
        sequenceNext = i % 128;
        if (i % 2 == 0) {
            // With sequence at 0, i is 93 and the division is skipped; an even i raises an
            // ArithmeticException.
            int i2 = 23 / 0;
        }
        return ofSecond;
    }

    public final boolean firstValue() {
        // The counter updates around isPresent do not change the result.
        sequence = (sequenceNext + 83) % 128;
        boolean present = this.first.isPresent();
        sequenceNext = (sequence + 99) % 128;
        return present;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            sequence = (sequenceNext + 35) % 128;
            return true;
        }
        // Null and instances of any other class compare unequal. The first sides are compared
        // before the second sides, and the second sides only when the first sides match.
        if (obj != null) {
            Class type = obj.getClass();
            if (Either.class == type) {
                Either other = (Either) obj;
                if (!this.first.equals(other.first)) {
                    sequence = (sequenceNext + 19) % 128;
                    return false;
                }
                boolean equals = this.second.equals(other.second);
                // An odd i throws instead of returning the comparison.
                int i = sequenceNext + 107;
                sequence = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                return equals;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = sequence + 105;
        sequenceNext = i % 128;
        // When i is odd, the hash is first.hashCode() * 31 + second.hashCode(), so side hashes 2
        // and 5 give 67. An even i uses first.hashCode() - 45 instead. An odd i2 then throws
        // rather than returning.
        int hashCode = (i % 2 == 0 ? this.first.hashCode() - 45 : this.first.hashCode() * 31) + this.second.hashCode();
        int i2 = sequenceNext + 41;
        sequence = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return hashCode;
    }

    static {
        // initDecodeKey runs before the counters are reset, so decodeKey is non-null by the time
        // decryptString reads it.
        initDecodeKey();
        stateA = 0;
        stateB = 1;
        sequence = 0;
        sequenceNext = 1;
        keyChars = new char[]{};
        seedValue = 6641673970985107636L;
    }

    // Decodes length characters of keyChars starting at offset through reflectively resolved helpers
    // and stores the resulting string in out[0].
    private static void decodeString(char key, int length, int offset, Object[] out) {
        try {
            // cursor.position drives both loops and is moved only by the reflective advance
            // method, which receives the cursor as both of its arguments; each iteration reads the
            // index back from it.
            DecodeCursor cursor = new DecodeCursor();
            long[] values = new long[length];
            cursor.position = 0;
            stateB = (stateA + 41) % 128;
            Throwable failure;
            while (true) {
                int index = cursor.position;
                // Once the first pass has filled all length values, the second pass narrows each
                // value to a char and builds the string.
                if (index >= length) {
                    char[] chars = new char[length];
                    cursor.position = 0;
                    while (true) {
                        int charIndex = cursor.position;
                        if (charIndex >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        stateA = (stateB + 103) % 128;
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            // ReflectionCache.get returns a cached Method by id. On null, the
                            // method is resolved from arguments derived from platform calls with
                            // fixed inputs, plus a name from decryptString.
                            Object advance = ReflectionCache.get(-656021957);
                            if (advance == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int resolveOffset = 2626
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                int resolveLength = View.getDefaultSize(0, 0) + 33;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                char resolveKey = (char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) + 42263);
                                byte nameCount = (byte) 0;
                                byte nameStart = (byte) nameCount;
                                advance = ReflectionCache.resolve(resolveOffset, resolveLength, resolveKey, 1057722179,
                                        false, decryptString(nameCount, nameStart, (byte) nameStart),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                stateB = (stateA + 17) % 128;
                char keyChar = keyChars[offset + index];
                Object[] charArgs;
                Object widen;
                try {
                    charArgs = new Object[]{(int) keyChar};
                    widen = ReflectionCache.get(-140788788);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                Class<Integer> intType = int.class;
                Long widened;
                try {
                    if (widen == null) {
                        int resolveOffset = View.MeasureSpec.getSize(0) + 1743;
                        int resolveLength = 40 - ExpandableListView.getPackedPositionType(0L);
                        char resolveKey = (char) (KeyEvent.keyCodeFromString("") + 275);
                        byte nameCount = (byte) 0;
                        byte nameStart = (byte) (nameCount + 3);
                        widen = ReflectionCache.resolve(resolveOffset, resolveLength, resolveKey, 276157108, false,
                                decryptString(nameCount, nameStart, (byte) (nameStart - 3)), new Class[]{intType});
                    }
                    // Each key char is passed as an int, and the widen helper returns it as a
                    // Long.
                    widened = (Long) ((Method) widen).invoke(null, charArgs);
                    widened.longValue();
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                long step = index;
                long seed = seedValue;
                long longValue;
                try {
                    // The mix helper takes the widened char, the position, seedValue and the key,
                    // in that order, and its result becomes values[index].
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = seed;
                    mixArgs[1] = step;
                    mixArgs[0] = widened;
                    Object mix = ReflectionCache.get(-1778257383);
                    if (mix == null) {
                        int resolveOffset = AndroidCharacter.getMirror('0') + 1767;
                        int resolveLength = Color.argb(0, 0, 0, 0) + 37;
                        char resolveKey = (char) (12178 - KeyEvent.getDeadChar(0, 0));
                        byte nameCount = (byte) 0;
                        byte nameStart = (byte) (nameCount + 1);
                        String name = decryptString(nameCount, nameStart, (byte) (nameStart - 1));
                        Class[] paramTypes = new Class[4];
                        Class<Long> longType = long.class;
                        paramTypes[0] = longType;
                        paramTypes[1] = longType;
                        paramTypes[2] = longType;
                        paramTypes[3] = intType;
                        mix = ReflectionCache.resolve(resolveOffset, resolveLength, resolveKey, 1911528289, false, name,
                                paramTypes);
                    }
                    longValue = (Long) ((Method) mix).invoke(null, mixArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                values[index] = longValue;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Object advance = ReflectionCache.get(-656021957);
                    if (advance == null) {
                        int resolveOffset = 2626 - TextUtils.indexOf("", '0', 0);
                        int resolveLength = 33 - KeyEvent.keyCodeFromString("");
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char resolveKey = (char) (42264
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                        byte nameCount = (byte) 0;
                        byte nameStart = (byte) nameCount;
                        advance = ReflectionCache.resolve(resolveOffset, resolveLength, resolveKey, 1057722179, false,
                                decryptString(nameCount, nameStart, (byte) nameStart),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    // The loop reaches the next position only after a successful advance; any
                    // exception breaks out with failure set.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Reflective calls wrap a helper's exception in InvocationTargetException, so the
            // cause is rethrown when present and the throwable itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the running differences stored in decodeKey.
    private static String decryptString(short count, byte start, byte offset) {
        // Produces last + 1 bytes, where last is count * 4. The first byte is start + 107, and
        // each later byte subtracts the next decodeKey entry, starting at index 4 - offset * 3.
        // Every call here passes count 0, so the loop stores one byte and returns before reading
        // decodeKey.
        int index = 4 - offset * 3;
        int last = count * 4;
        byte[] key = decodeKey;
        int value = start + 107;
        byte[] decoded = new byte[last + 1];
        int position = -1;
        if (key == null) {
            // Only reached when decodeKey is null; the first value then comes from index and last
            // instead of start.
            value = index++ + -last;
        }
        while (true) {
            position++;
            decoded[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor uses 0 as the high byte of each char, so
                // every byte becomes a char from 0 to 255.
                return new String(decoded, 0);
            }
            byte delta = key[index];
            index++;
            value += -delta;
        }
    }

    static void initDecodeKey() {
        decodeKey = new byte[]{};
        decodeSeed = 154;
    }

    public static void assignReference(long first, long second) {
        try {
            sequence = (sequenceNext + 39) % 128;
            Object wrapped;
            try {
                Object[] wrapArgs = new Object[1];
                Object[] valueArgs = {Boolean.TRUE};
                // decodeString's arguments are derived from platform calls, and its result is
                // interned before being used as a method name.
                char key = (char) (TextUtils.indexOf("", '0') + 7508);
                int length = TextUtils.getCapsMode("", 0, 0) + 7;
                int offset = ViewConfiguration.getKeyRepeatDelay() >> 16;
                Object[] decoded = new Object[1];
                decodeString(key, length, offset, decoded);
                String methodName = ((String) decoded[0]).intern();
                Class[] booleanParam = {boolean.class};
                // The decoded name is looked up as a public Boolean method taking a boolean and
                // called statically with Boolean.TRUE. The result is then passed reflectively to
                // Maybe.isInProtectionProcess.
                Method factory = Boolean.class.getMethod(methodName, booleanParam);
                factory.setAccessible(true);
                wrapArgs[0] = factory.invoke(null, valueArgs);
                Class[] objectParam = {Object.class};
                Method wrap = Maybe.class.getMethod("isInProtectionProcess", objectParam);
                wrap.setAccessible(true);
                wrapped = wrap.invoke(null, wrapArgs);
            } catch (Throwable e) {
                // InvocationTargetException is unwrapped so that the helper's own exception
                // propagates.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Stores the wrapped value into the static field of SharedState named BuildConfig.
            SharedState.class.getDeclaredField("BuildConfig").set(null, wrapped);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown unchanged, including checked
        // exceptions. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
