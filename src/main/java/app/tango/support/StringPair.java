/*
 * Holds two mutable strings, plus a static routine that reflectively computes a value from a
 * boolean and stores it in a SharedFlags field. Every accessor and applyFlag advance the static
 * flowStep and flowCounter modulo 128, so the parities they test depend on the order of earlier
 * calls. decodeString turns an encoded char source into a string through DecodeBuffer and two
 * reflectively loaded helpers cached in MethodCache. decodeName supplies those helpers' names from
 * nameBytes, which the static block fills first.
 */
package app.tango.support;

import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public class StringPair {
    private static byte[] nameBytes = null;
    private static int nameOffset = 0;
    private static int decodeCounter;
    private static int decodeStep;
    private static int flowCounter;
    private static int flowStep;
    private static long decodeKey;
    private String first;
    private String second;

    static {
        initNameTable();
        decodeCounter = 0;
        decodeStep = 1;
        flowCounter = 0;
        flowStep = 1;
        decodeKey = 4329332454311083766L;
    }

    /**
     * This writes flowStep = (flowCounter + 27) % 128; starting from a flowCounter of 0, it gives
     * 27.
     */
    public final String getFirst() {
        int counter = StringPair.flowCounter;
        String value = this.first;
        flowStep = (counter + 27) % 128;
        return value;
    }

    public final void setFirst(String value) {
        int step = StringPair.flowStep;
        int i = step + 123;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.first = value;
            int trap = 11 / 0;
        } else {
            this.first = value;
        }
        // flowCounter ends as the flowStep read at entry plus 55, modulo 128, which overwrites the
        // earlier write.
        step += 55;
        flowCounter = step % 128;
    }

    /**
     * Both writes to flowStep derive from the flowCounter read at entry, first +27 and then +111,
     * so the second wins; from 0, flowStep ends at 111.
     */
    public final String getSecond() {
        int counter = StringPair.flowCounter;
        int i = counter + 27;
        flowStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String retval = this.second;
        counter += 111;
        flowStep = counter % 128;
        return retval;
    }

    /**
     * This takes step = (flowCounter + 89) % 128 and then sets flowCounter to (step + 23) % 128;
     * from 0, step is 89 and flowCounter becomes 112.
     */
    public final void setSecond(String value) {
        int i = flowCounter + 89;
        int step = i % 128;
        flowStep = step;
        if (i % 2 == 0) {
            this.second = value;
            throw null;
        }
        this.second = value;
        step += 23;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    private static void decodeString(String source, int offset, Object[] out) {
        try {
            // decodeCounter is set twice, and for a non-null source the second value, decodeStep +
            // 51 modulo 128, is the one that stands.
            int step = decodeStep;
            decodeCounter = (step + 77) % 128;
            Object chars;
            if (source != null) {
                step += 51;
                decodeCounter = step % 128;
                chars = source.toCharArray();
            } else {
                chars = source;
            }
            char[] input = (char[]) chars;
            DecodeBuffer buffer = new DecodeBuffer();
            // DecodeBuffer.decode produces the raw chars; the first four form a prefix that keys
            // every later char and is dropped from the result.
            char[] output = DecodeBuffer.decode(decodeKey ^ 0x872863a82d648796L, input, offset);
            // Starting at 4 skips that prefix.
            buffer.index = 4;
            // As in the other decoder, only the second helper advances buffer.index; this loop
            // never increments it.
            while (true) {
                int index = buffer.index;
                if (index >= output.length) {
                    break;
                }
                decodeStep = (decodeCounter + 79) % 128;
                // position counts from the first payload char; for example, index 6 gives position
                // 2 and is mixed with output[2].
                int position = buffer.offset = index - 4;
                long mixed = output[index] ^ output[index % 4];
                long positionValue = position;
                long key = decodeKey;
                Throwable failure;
                invoke: {
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = positionValue;
                        args[0] = mixed;
                        // Reflective helpers are resolved once and cached by id
                        Object method = MethodCache.find(2094586532);
                        if (method == null) {
                            // Shifting small ViewConfiguration values right by 16 gives 0 for
                            // anything under 65536, which leaves the constant as the base.
                            int base = 1620 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int size = Drawable.resolveOpacity(0, 0) + 30;
                            char salt = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 15738);
                            byte indexArg = (byte) 0;
                            byte lengthArg = (byte) indexArg;
                            String name = decodeName(indexArg, lengthArg, (byte) (lengthArg + 1));
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = MethodCache.load(base, size, salt, -1690913828, false, name, types);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break invoke;
                    }
                    // The decoded char overwrites the raw one in place, so later steps read the
                    // mixed prefix chars, which indexes below 4 never change.
                    output[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = buffer;
                        args[0] = buffer;
                        Object method = MethodCache.find(1740321918);
                        if (method == null) {
                            int base = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 599;
                            // A zero quarter-second value converts to 0.0 degrees, whose sign term
                            // is 0, so size is 28.
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int size = 28 - (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1);
                            char salt = (char) (16773 - View.MeasureSpec.getSize(0));
                            byte indexArg = (byte) 0;
                            byte lengthArg = (byte) indexArg;
                            method = MethodCache.load(base, size, salt, -2141889274, false,
                                    decodeName(indexArg, lengthArg, (byte) lengthArg),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable error) {
                        failure = error;
                    }
                }
                // The invoked helper's own exception is unwrapped from the reflective wrapper so
                // callers see its real type.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result keeps only the payload, dropping the four-char prefix.
            out[0] = new String(output, 4, output.length - 4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Derives a boolean from the parity of flowStep + 41 and looks up a static Boolean method by a
     * decoded name that takes a boolean. It passes that method's result through
     * ValueWrapper.isInProtectionProcess and stores the outcome in the static SharedFlags field
     * Protection.
     */
    public static void applyFlag(long first, long second) {
        try {
            int i = flowStep + 41;
            int counter = i % 128;
            flowCounter = counter;
            // flag is true when i is even. From flowStep 1, i is 42, so flag is true, flowCounter
            // becomes 42 and flowStep ends at (42 + 103) % 128 = 17, overwriting the intermediate
            // write.
            boolean flag = !(i % 2 != 0);
            flowStep = (counter + 7) % 128;
            counter += 103;
            flowStep = counter % 128;
            Object converted;
            try {
                Object[] flagArgs = {flag};
                int offset = ViewConfiguration.getJumpTapTimeout() >> 16;
                Object[] decoded = new Object[1];
                decodeString("", offset, decoded);
                String methodName = ((String) decoded[0]).intern();
                Class[] flagTypes = {boolean.class};
                // getMethod finds only public methods, and invoking with a null receiver needs the
                // method to be static.
                Method method = Boolean.class.getMethod(methodName, flagTypes);
                method.setAccessible(true);
                Object[] convertArgs = {method.invoke(null, flagArgs)};
                Class[] convertTypes = {Object.class};
                Method convert = ValueWrapper.class.getMethod("isInProtectionProcess", convertTypes);
                convert.setAccessible(true);
                converted = convert.invoke(null, convertArgs);
            } catch (Throwable error) {
                // A failure in either reflective call surfaces as its underlying cause when one
                // exists.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Field.set with a null target works only for a static field, and this line runs only
            // after both reflective calls succeed.
            SharedFlags.class.getDeclaredField("Protection").set(null, converted);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Uses the same running-difference scheme as the other decoder, here starting from 120 - start
     * * 2. Callers pass a length of 0, so count is 1 and only the first byte is written. start is
     * 1 for the char helper and 0 for the advance helper, which gives them different bytes.
     */
    private static String decodeName(int index, short length, int start) {
        byte[] table = nameBytes;
        int value = 120 - start * 2;
        int count = 1 - length * 3;
        int position = 4 - index * 2;
        byte[] result = new byte[count];
        int written;
        if (table == null) {
            value = -value + count;
            position++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            if (++written == count) {
                return new String(result, 0);
            }
            value = -table[position] + value;
            position++;
        }
    }

    static void initNameTable() {
        // This is called first in the static block; the table is empty, which the single-byte
        // calls never index.
        nameBytes = new byte[]{};
        nameOffset = 75;
    }

    /**
     * The unchecked cast lets checked throwables leave decodeString and applyFlag without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
