/*
 * An immutable holder of one value that may be absent, with a shared empty instance, factories,
 * presence tests, mapping, fallbacks, value-based equality, string form and iteration over zero or
 * one element. Instance methods read the final value field only and never change it. Almost every
 * method also advances two shared static counters, Protection and getBiometricsCollectionEnabled,
 * by small constants modulo 128, so each call changes values that later calls read. The class's
 * static state must be set up before any decoding runs: the name table first, then the key in
 * getToken. The string form decodes its fixed text at call time.
 */
package app.tango.o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class checkConnection<T> implements Iterable<T> {
    private static byte[] nameTable;
    private static int nameSeed;
    /**
     * Base key for string decoding, set by setBiometricsCollectionEnabled during class
     * initialisation and read by decodeString.
     */
    private static long getToken;
    private static int decodeCounter;
    private static int decodeParity;
    private static int ProtectionConfig;
    private static int setBiometricsCollectionEnabled;
    private static int Protection;
    private static int getBiometricsCollectionEnabled;
    /**
     * Shared empty instance holding null; protection() returns it, so every empty result from the
     * factories is this one object.
     */
    private static final checkConnection<Object> BuildConfig;
    /**
     * One exception object reused for every failed get-or-throw, so its stack trace is the one
     * captured during class initialisation.
     */
    private static final NoSuchElementException protection;
    /**
     * The held value; null means empty, and every presence test in the class compares this field
     * with null.
     */
    private final T isInProtectionProcess;

    static {
        nameSeed = 0;
        // The name table must be filled before decodeName reads it, and the key must be set by the
        // call below before decodeString runs.
        initNameTable();
        decodeCounter = 0;
        decodeParity = 1;
        ProtectionConfig = 0;
        setBiometricsCollectionEnabled = 1;
        Protection = 0;
        getBiometricsCollectionEnabled = 1;
        setBiometricsCollectionEnabled();
        // Built after the counters and the key are set, because the constructor only stores the
        // value and needs nothing else.
        BuildConfig = new checkConnection<>(null);
        protection = new NoSuchElementException();
        int i = setBiometricsCollectionEnabled + 55;
        ProtectionConfig = i % 128;
        if (i % 2 != 0) {
            int trap = 24 / 0;
        }
    }

    // Computes an opaque selector from the operands and runs the matching operation on args
    public static Object BuildConfig(int left, int addend, int right, int factor, int multiplier, Object[] args,
            int mask) {
        int notLeft = ~left;
        int notLeftOrMask = ~(notLeft | mask);
        int notRightOrMask = ~(right | mask);
        int notRight = ~right;
        int notMask = ~mask;
        int mixLow = notLeftOrMask | notRightOrMask | ~(notRight | notMask | left);
        int mixMid = notLeftOrMask | ~(notLeft | right) | notRightOrMask;
        int mixHigh = ~(mask | left) | ~(notRight | mask) | ~(notLeft | notMask | right);
        // The selector mixes every operand, so it depends on the exact argument values passed in,
        // not on any one of them alone.
        int sum = left + right + addend + 1880080305 * factor + 458392769 * multiplier;
        int sumSquared = sum * sum;
        int hash = left * 319678698 - 2002258816 + right * 319678284 + mixLow * 207 + mixMid * -414 + mixHigh * 207
                + addend * 319678491 + factor * -161570901 + multiplier * -1160779685 + sumSquared * -1109000192;
        int selector = 766573918 * left + Integer.MIN_VALUE + 1582236324 * right + mixLow * -407831203
                + 815662406 * mixMid + -407831203 * mixHigh + 1174405120 * addend + 1711276032 * factor
                + -973078528 * multiplier + 68288512 * sumSquared + hash * hash * -1432485888;
        // A selector of 1 gives the value or a supplier's result, 2 gives the value or throws, and
        // any other value builds an iterator.
        if (selector != 1) {
            if (selector != 2) {
                // Iterator branch: a present value yields a one-element iterator over it, and an
                // empty holder yields an empty iterator.
                checkConnection connection = (checkConnection) args[0];
                if (connection.Protection()) {
                    getBiometricsCollectionEnabled = (Protection + 53) % 128;
                    return Collections.singletonList(connection.isInProtectionProcess).iterator();
                }
                Iterator iterator = Collections.emptyIterator();
                Protection = (getBiometricsCollectionEnabled + 73) % 128;
                return iterator;
            }
            return BuildConfig(args);
        }
        // Value-or-supplier branch: args[1] is asked for a value only when the holder is empty, so
        // the supplier never runs for a present value.
        checkConnection connection = (checkConnection) args[0];
        safeUnbindService service = (safeUnbindService) args[1];
        Object isInProtectionProcess = connection.isInProtectionProcess;
        if (isInProtectionProcess != null) {
            Protection = (getBiometricsCollectionEnabled + 121) % 128;
            return isInProtectionProcess;
        }
        Object supplied = service.get();
        getBiometricsCollectionEnabled = (Protection + 25) % 128;
        return supplied;
    }

    /**
     * Wraps the value after passing it through dump.protection; the result is a new instance,
     * never the shared empty one.
     */
    public static <T> checkConnection<T> isInProtectionProcess(T value) {
        checkConnection connection = new checkConnection<>(dump.protection(value));
        getBiometricsCollectionEnabled = (Protection + 61) % 128;
        return connection;
    }

    /**
     * Null-tolerant factory: null gives the shared empty instance, and any other value is wrapped
     * through isInProtectionProcess.
     */
    public static <T> checkConnection<T> getToken(T value) {
        if (value != null) {
            int i = Protection + 115;
            getBiometricsCollectionEnabled = i % 128;
            if (i % 2 == 0) {
                isInProtectionProcess(value);
                throw null;
            }
            checkConnection inProtectionProcess = isInProtectionProcess(value);
            getBiometricsCollectionEnabled = (Protection + 57) % 128;
            return inProtectionProcess;
        }
        return protection();
    }

    /**
     * Returns the one shared empty instance instead of allocating, so two empty results compare
     * equal even by identity.
     */
    public static <T> checkConnection<T> protection() {
        int i = Protection;
        int step = i + 77;
        getBiometricsCollectionEnabled = step % 128;
        checkConnection connection;
        if (step % 2 == 0) {
            connection = BuildConfig;
            int trap = 9 / 0;
        } else {
            connection = BuildConfig;
        }
        i += 83;
        getBiometricsCollectionEnabled = i % 128;
        return connection;
    }

    private checkConnection(T isInProtectionProcess) {
        this.isInProtectionProcess = isInProtectionProcess;
    }

    // Decodes an obfuscated string through reflectively resolved helpers; the result goes to out[0]
    private static void decodeString(String encoded, int seed, Object[] out) {
        try {
            Object source;
            // A null input skips toCharArray and is passed on as null to the cast below.
            if (encoded != null) {
                int step = decodeCounter + 69;
                decodeParity = step % 128;
                if (step % 2 == 0) {
                    source = encoded.toCharArray();
                    int trap = 26 / 0;
                } else {
                    source = encoded.toCharArray();
                }
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            getAssets assets = new getAssets();
            // The first decoding pass uses the base key XORed with a fixed mask, together with the
            // caller's seed.
            char[] chars = getAssets.protection(checkConnection.getToken ^ 0x872863a82d648796L, input, seed);
            // The first four chars act as a header: decoding starts at index 4, and the result
            // below leaves them out.
            assets.isInProtectionProcess = 4;
            decodeCounter = (decodeParity + 39) % 128;
            while (true) {
                int isInProtectionProcess = assets.isInProtectionProcess;
                if (isInProtectionProcess >= chars.length) {
                    break;
                }
                // The position passed to the per-char step counts from zero at the first char
                // after the header, so index 4 gives position 0.
                int position = assets.BuildConfig = isInProtectionProcess - 4;
                // Each char is mixed with one of the four header chars, picked by index modulo 4;
                // for example, index 9 uses header char 1.
                long mixed = chars[isInProtectionProcess] ^ chars[isInProtectionProcess % 4];
                long positionValue = position;
                long key = checkConnection.getToken;
                Throwable failure;
                decode: {
                    char charValue;
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = key;
                        callArgs[1] = positionValue;
                        callArgs[0] = mixed;
                        // The reflective method is looked up by id first, and is resolved from the
                        // name table only when that lookup returns null.
                        Object method = getCodeCacheDir.Protection(2094586532);
                        if (method == null) {
                            int tableOffset = 1620 - KeyEvent.getDeadChar(0, 0);
                            int tableLength = KeyEvent.normalizeMetaState(0) + 30;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char tableKey = (char) ((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 15739);
                            byte lowByte = (byte) 0;
                            byte highByte = (byte) lowByte;
                            String name = decodeName(lowByte, highByte, (byte) (highByte - 1));
                            Class[] paramTypes = new Class[3];
                            Class<Long> longType = long.class;
                            paramTypes[0] = longType;
                            paramTypes[1] = longType;
                            paramTypes[2] = longType;
                            method = getCodeCacheDir.protection(tableOffset, tableLength, tableKey, -1690913828, false,
                                    name, paramTypes);
                        }
                        // The decoded char replaces the char in place, so later steps see chars
                        // that are already decoded.
                        charValue = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    chars[isInProtectionProcess] = charValue;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = assets;
                        callArgs[0] = assets;
                        // Nothing else in this loop changes assets.isInProtectionProcess, so the
                        // loop relies on this second reflective call to move it forward and end.
                        Object method = getCodeCacheDir.Protection(1740321918);
                        if (method == null) {
                            int tableOffset = 598 - ImageFormat.getBitsPerPixel(0);
                            int tableLength = KeyEvent.normalizeMetaState(0) + 28;
                            char tableKey = (char) (Color.red(0) + 16773);
                            byte lowByte = (byte) (nameSeed & 5);
                            byte highByte = (byte) (lowByte - 1);
                            method = getCodeCacheDir.protection(tableOffset, tableLength, tableKey, -2141889274, false,
                                    decodeName(lowByte, highByte, (byte) (highByte - 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    decodeParity = (decodeCounter + 19) % 128;
                    continue;
                }
                // A reflective call wraps the real error, so the cause is thrown when there is
                // one; otherwise the caught throwable itself is thrown.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Builds the result from index 4 to the end; a four-char input gives an empty string.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable undeclared) {
            // Any checked throwable leaves this method unchecked, since the method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Presence test: true exactly when the held value is non-null.
     */
    public final boolean Protection() {
        int getBiometricsCollectionEnabled = checkConnection.getBiometricsCollectionEnabled;
        Protection = (getBiometricsCollectionEnabled + 85) % 128;
        if (isInProtectionProcess != null) {
            return true;
        }
        getBiometricsCollectionEnabled += 33;
        Protection = getBiometricsCollectionEnabled % 128;
        return false;
    }

    /**
     * Emptiness test: the opposite of Protection(), true when the held value is null.
     */
    public final boolean getToken() {
        int i = Protection + 105;
        int step = i % 128;
        getBiometricsCollectionEnabled = step;
        if (i % 2 == 0) {
            T isInProtectionProcess = this.isInProtectionProcess;
            int trap = 34 / 0;
            if (isInProtectionProcess == null) {
                return true;
            }
        } else if (this.isInProtectionProcess == null) {
            return true;
        }
        step += 109;
        Protection = step % 128;
        return false;
    }

    /**
     * Map: applies bind to a present value and wraps the result through isInProtectionProcess; an
     * empty holder is returned as it is, cast to the new type.
     */
    public final <U> checkConnection<U> isInProtectionProcess(onBind<? super T, ? extends U> bind) {
        T isInProtectionProcess = this.isInProtectionProcess;
        if (isInProtectionProcess != null) {
            getBiometricsCollectionEnabled = (Protection + 43) % 128;
            checkConnection inProtectionProcess = isInProtectionProcess(bind.apply(isInProtectionProcess));
            int i = Protection + 97;
            getBiometricsCollectionEnabled = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return inProtectionProcess;
        }
        return (checkConnection<U>) this;
    }

    /**
     * Flat map: returns whatever bind gives for a present value, without wrapping it again; an
     * empty holder returns itself, cast.
     */
    public final <U> checkConnection<U> getToken(onBind<? super T, checkConnection<U>> bind) {
        int i = Protection;
        int step = i + 53;
        int counter = step % 128;
        getBiometricsCollectionEnabled = counter;
        if (step % 2 == 0) {
            throw null;
        }
        T isInProtectionProcess = this.isInProtectionProcess;
        if (isInProtectionProcess != null) {
            i += 57;
            getBiometricsCollectionEnabled = i % 128;
            return bind.apply(isInProtectionProcess);
        }
        counter += 31;
        Protection = counter % 128;
        return (checkConnection<U>) this;
    }

    /**
     * Returns this holder when a value is present; otherwise returns the supplier's holder,
     * whatever it holds.
     */
    public final checkConnection<T> getToken(safeUnbindService<checkConnection<T>> service) {
        if (!Protection()) {
            return service.get();
        }
        getBiometricsCollectionEnabled = (Protection + 21) % 128;
        return this;
    }

    /**
     * Returns the held value, or fallback when empty; the fallback may itself be null.
     */
    public final T BuildConfig(T fallback) {
        int i = Protection;
        getBiometricsCollectionEnabled = (i + 87) % 128;
        T isInProtectionProcess = this.isInProtectionProcess;
        if (isInProtectionProcess != null) {
            i += 49;
            getBiometricsCollectionEnabled = i % 128;
            return isInProtectionProcess;
        }
        return fallback;
    }

    /**
     * Returns the held value directly, without checking it, so an empty holder gives null.
     */
    public final T isInProtectionProcess() {
        int getBiometricsCollectionEnabled = checkConnection.getBiometricsCollectionEnabled;
        int i = getBiometricsCollectionEnabled + 53;
        Protection = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        T isInProtectionProcess = this.isInProtectionProcess;
        getBiometricsCollectionEnabled += 99;
        Protection = getBiometricsCollectionEnabled % 128;
        if (getBiometricsCollectionEnabled % 2 != 0) {
            int trap = 25 / 0;
        }
        return isInProtectionProcess;
    }

    /**
     * Runs consumer on the value only when one is present, and returns this holder either way so
     * calls can be chained.
     */
    public final checkConnection<T> isInProtectionProcess(disconnected<? super T> consumer) {
        int i = getBiometricsCollectionEnabled + 51;
        Protection = i % 128;
        if (i % 2 != 0) {
            T isInProtectionProcess = this.isInProtectionProcess;
            int trap = 34 / 0;
            if (isInProtectionProcess == null) {
                return this;
            }
        } else if (this.isInProtectionProcess == null) {
            return this;
        }
        consumer.accept(this.isInProtectionProcess);
        Protection = (getBiometricsCollectionEnabled + 123) % 128;
        return this;
    }

    /**
     * Get-or-throw: an empty holder throws the shared NoSuchElementException, and otherwise the
     * value is returned.
     */
    private static Object BuildConfig(Object[] args) {
        checkConnection connection = (checkConnection) args[0];
        int getBiometricsCollectionEnabled = checkConnection.getBiometricsCollectionEnabled;
        Protection = (getBiometricsCollectionEnabled + 53) % 128;
        Object isInProtectionProcess = connection.isInProtectionProcess;
        if (isInProtectionProcess == null) {
            throw protection;
        }
        getBiometricsCollectionEnabled += 43;
        Protection = getBiometricsCollectionEnabled % 128;
        if (getBiometricsCollectionEnabled % 2 != 0) {
            throw null;
        }
        return isInProtectionProcess;
    }

    /**
     * Equal only to another checkConnection with an equal value; two empty holders are equal
     * because Objects.equals treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            Protection = (getBiometricsCollectionEnabled + 91) % 128;
            return true;
        }
        if (other != null) {
            int i = getBiometricsCollectionEnabled + 93;
            Protection = i % 128;
            if (i % 2 != 0) {
                other.getClass();
                throw null;
            }
            Class otherClass = other.getClass();
            // Exact class comparison, so an instance of any other class is never equal to this
            // one.
            if (checkConnection.class == otherClass) {
                checkConnection connection = (checkConnection) other;
                return Objects.equals(isInProtectionProcess, connection.isInProtectionProcess);
            }
        }
        getBiometricsCollectionEnabled = (Protection + 49) % 128;
        return false;
    }

    /**
     * Gives the value's hash code, or 0 when empty, which keeps it in line with equals.
     */
    @Override
    public final int hashCode() {
        int getBiometricsCollectionEnabled = checkConnection.getBiometricsCollectionEnabled;
        Protection = (getBiometricsCollectionEnabled + 7) % 128;
        T isInProtectionProcess = this.isInProtectionProcess;
        if (isInProtectionProcess != null) {
            getBiometricsCollectionEnabled += 87;
            Protection = getBiometricsCollectionEnabled % 128;
            int hashCode;
            if (getBiometricsCollectionEnabled % 2 != 0) {
                hashCode = isInProtectionProcess.hashCode();
                int trap = 4 / 0;
            } else {
                hashCode = isInProtectionProcess.hashCode();
            }
            checkConnection.getBiometricsCollectionEnabled = (Protection + 3) % 128;
            return hashCode;
        }
        return 0;
    }

    @Override
    public final String toString() {
        // A present value is framed by a decoded prefix and suffix; an empty holder gives one
        // decoded fixed string.
        if (Protection()) {
            StringBuilder builder = new StringBuilder();
            float length = PointF.length(0.0F, 0.0F);
            int prefixSeed = 1 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] prefix = new Object[1];
            // The decoded text depends only on the seed, because the encoded input is empty; every
            // decoded piece is interned.
            decodeString("", prefixSeed, prefix);
            StringBuilder withValue = builder.append(((String) prefix[0]).intern()).append(isInProtectionProcess);
            int suffixSeed = 49 - AndroidCharacter.getMirror('0');
            Object[] suffix = new Object[1];
            decodeString("", suffixSeed, suffix);
            String result = withValue.append(((String) suffix[0]).intern()).toString();
            Protection = (getBiometricsCollectionEnabled + 123) % 128;
            return result;
        }
        int emptySeed = 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] empty = new Object[1];
        decodeString("", emptySeed, empty);
        String result = ((String) empty[0]).intern();
        int i = getBiometricsCollectionEnabled + 89;
        Protection = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Sets the base key for decodeString; the static initialiser calls it once, before any
     * instance exists.
     */
    static void setBiometricsCollectionEnabled() {
        getToken = 1054290816646830375L;
    }

    @Override
    public final Iterator<T> iterator() {
        // Iteration goes through the dispatcher with this holder as args[0]; the operands fed from
        // unregisterForContextMenu decide which branch runs.
        Object[] args = {this};
        int mask = unregisterForContextMenu.isInProtectionProcess();
        return (Iterator) BuildConfig(-543916097, unregisterForContextMenu.isInProtectionProcess(), 543916097,
                unregisterForContextMenu.isInProtectionProcess(), unregisterForContextMenu.isInProtectionProcess(),
                args, mask);
    }

    // Builds a reflective member name from the name table
    private static String decodeName(byte base, int count, byte start) {
        // The output length is 1 - 3*count, so count must be zero or negative; for example, count
        // -1 gives four bytes.
        int scaled = count * 3;
        int index = start + 4;
        byte[] table = nameTable;
        int value = base * 2 + 118;
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos;
        // With no table, the start value is shifted down by the starting index; the loop below
        // still reads the table from here on.
        if (table == null) {
            value += -index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // Each byte is written before the end check, so the last byte, at position -3*count,
            // is written too.
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            index++;
            pos++;
            // Each next byte is the running value minus the next table entry, so each table byte
            // gives the difference between two neighbouring output bytes.
            value += -table[index];
        }
    }

    /**
     * Runs first in the static initialiser; the seed it sets is later masked to build a name
     * argument in decodeString.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 211;
    }

    /**
     * Because of generic erasure, the cast to T does no check at run time, so any throwable leaves
     * this method without being declared; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
