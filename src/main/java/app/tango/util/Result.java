/*
 * Holds either a non-null value or an error, and lets callers transform, unwrap, iterate or print
 * it without first checking which one it holds. Value results are built by packing the value into
 * an argument array and passing it to dispatch. Depending on its computed selector, dispatch also
 * converts a result to an OptionalValue or unwraps it into its value or thrown error. hasValue is
 * only a null test on the value, so the methods that branch on it treat a null value as the error
 * case. toString takes its fixed text from decryptString, which depends on the static tables set
 * up when the class is initialized.
 */
package app.tango.util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

public final class Result<T, E extends Exception> implements Iterable<T> {
    /**
     * The private constructor does not check the pair, so the factories decide which of value and
     * error is non-null.
     */
    private final T value;
    private final E error;

    private Result(T value, E error) {
        this.value = value;
        this.error = error;
    }

    // The key arguments select the operation: 1 creates a value result from args[0],
    // 2 wraps the value of the result in args[0], anything else returns that value or throws its error.
    public static Object dispatch(int key, int seedA, int seedB, Object[] args, int seedC, int salt, int seedD) {
        int keyOrSalt = key | salt;
        int notSeedC = ~seedC;
        int notKey = ~key;
        int maskA = ~(notSeedC | key);
        int maskB = ~(~salt | notSeedC) | ~(notKey | seedC) | maskA;
        int maskC = ~(seedC | (notKey | salt)) | maskA;
        // The selector depends only on the integer arguments, never on args, and its value picks
        // among the three branches below.
        int hash = key + salt + seedD + 1881146393 * seedA + -1035018111 * seedB;
        int hashSquared = hash * hash;
        int stage = key * -928100048 + 945860906 + salt * -928100048 + keyOrSalt * -189 + maskB * -189 + maskC * 189
                + seedD * -928100237 + seedA * -1331189957 + seedB * 1329932787 + hashSquared * 1550319616;
        int selector = key * -1924067824 - 304087040 + -1924067824 * salt + keyOrSalt * -674303503
                + -674303503 * maskB + 674303503 * maskC + 1696595968 * seedD + 1612709888 * seedA
                + -182452224 * seedB + -1611137024 * hashSquared + stage * stage * 1690828800;
        if (selector != 1) {
            if (selector != 2) {
                // Any selector other than 1 or 2, negative ones included, goes to the unwrapping
                // branch, which may throw.
                return throwError(args);
            }
            return wrapValue(args);
        }
        Object value = args[0];
        // The error slot is left null, and the value passes through Checks.requireNonNull before
        // it is stored.
        return new Result<Object, Exception>(Checks.requireNonNull(value), null);
    }

    public static <T, E extends Exception> Result<T, E> of(T value) {
        Object[] args = {value};
        int seedC = Seeds.next();
        int seedD = Seeds.next();
        // This uses the same fixed key and salt as map, with four fresh Seeds values as the seed
        // arguments, and casts the dispatch result back to Result.
        return (Result) dispatch(-574036241, Seeds.next(), Seeds.next(), args, seedC, 574036242, seedD);
    }

    public static <T, E extends Exception> Result<T, E> ofError(E error) {
        // Value stays null here, which is what makes hasValue false for this result.
        return new Result<>(null, Checks.requireNonNull(error));
    }

    private boolean hasValue() {
        return value != null;
    }

    public final boolean hasError() {
        return error != null;
    }

    public final <U> Result<U, E> map(Mapper<? super T, U> mapper) {
        // With no value, the stored error is carried over unchanged; the cast only changes the
        // value type, and the value is null anyway.
        if (!hasValue()) return (Result<U, E>) this;
        // The mapper runs first, and its output takes the same construction path as of, including
        // that path's Checks.requireNonNull.
        Object[] args = { mapper.apply(value) };
        int seedC = Seeds.next();
        int seedD = Seeds.next();
        return (Result<U, E>) dispatch(-574036241, Seeds.next(), Seeds.next(), args, seedC, 574036242, seedD);
    }

    public final <U> Result<U, E> flatMap(Mapper<? super T, Result<U, E>> mapper) {
        // The mapper's Result is returned as it is, so its own value or error replaces this one.
        return hasValue() ? mapper.apply(value) : (Result<U, E>) this;
    }

    public final T orElse(T other) {
        return hasValue() ? value : other;
    }

    public final T orElseGet(Mapper<? super E, ? extends T> other) {
        // The fallback receives the stored error, so it can derive a replacement value from it.
        return hasValue() ? value : other.apply(error);
    }

    public final Result<T, E> ifPresent(ValueConsumer<? super T> consumer) {
        if (hasValue()) consumer.accept(value);
        // Returns this in both cases so calls can be chained.
        return this;
    }

    @Override
    public final Iterator<T> iterator() {
        // One element for a value result and none otherwise, so a for-each loop runs its body at
        // most once.
        return hasValue() ? Collections.singletonList(value).iterator() : Collections.emptyIterator();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        //noinspection SimplifiableIfStatement
        if (other == null || Result.class != other.getClass()) return false;
        final Result<?, ?> that = (Result<?, ?>) other;
        if (!Objects.equals(value, that.value)) return false;
        return Objects.equals(error, that.error);
    }

    @Override
    public final int hashCode() {
        // For example, a value hashing to 2 with no error gives 31*2+0 = 62, and an error result
        // yields just the error's hash.
        return 31 * (value != null ? value.hashCode() : 0) + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        if (hasValue()) {
            Object[] prefix = new Object[1];
            // The third argument keeps the first 3 of the 4 chars that one two-int block decrypts
            // to.
            decryptString(new int[]{219386479, -1687528340}, 3, prefix);
            StringBuilder builder = new StringBuilder().append(((String) prefix[0]).intern()).append(value);
            Object[] suffix = new Object[1];
            // Both branches use this same closing text.
            decryptString(new int[]{-321066531, -1822711886}, 1, suffix);
            return builder.append(((String) suffix[0]).intern()).toString();
        }
        Object[] prefix = new Object[1];
        // The error case uses its own prefix and keeps all 4 chars.
        decryptString(new int[]{914318214, 472872725}, 4, prefix);
        StringBuilder builder = new StringBuilder().append(((String) prefix[0]).intern()).append(error);
        Object[] suffix = new Object[1];
        decryptString(new int[]{-321066531, -1822711886}, 1, suffix);
        return builder.append(((String) suffix[0]).intern()).toString();
    }

    private static Object wrapValue(Object[] args) {
        Result result = (Result) args[0];
        Object value = result.value;
        // This is dispatch's selector-2 branch: the OptionalValue is present for a value result
        // and empty otherwise.
        return value != null ? OptionalValue.of(value) : OptionalValue.empty();
    }

    private static Object throwError(Object[] args) {
        try {
            Result result = (Result) args[0];
            Object value = result.value;
            if (value == null) {
                // The catch below passes this checked error out through rethrow, so the method
                // needs no throws clause.
                throw result.error;
            } else {
                return value;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static {
        // Runs before any method, setting decodeTable and decodeOffset and then giving encodedKeys
        // an empty array.
        initDecodeTables();
        encodedKeys = new int[]{};
    }

    /**
     * These declarations have no initializers, so the values assigned in the static block above
     * are kept.
     */
    private static byte[] decodeTable;
    private static int decodeOffset;
    private static int[] encodedKeys;

    static void initDecodeTables() {
        decodeTable = new byte[]{};
        decodeOffset = 46;
    }

    /**
     * Builds count*4+1 bytes as a running sum: the first comes from base (or from last plus
     * position when there is no table), and each later byte adds the next table entry, starting at
     * start*4+4.
     */
    private static String decodeBytes(byte base, int start, int count) {
        byte[] table = decodeTable;
        int last = count * 4;
        int current = 111 - base * 2;
        int position = start * 4 + 4;
        byte[] bytes = new byte[last + 1];
        int index;
        if (table == null) {
            current = last + position;
            position++;
            index = 0;
        } else {
            index = 0;
        }

        while (true) {
            bytes[index] = (byte) current;
            if (index == last) {
                // The two-argument String constructor uses each byte as the low half of a char
                // whose high byte is 0.
                return new String(bytes, 0);
            }

            index++;
            current += table[position];
            position++;
        }
    }

    // Decrypts two chars per input int, four chars per block, with a 16-round cipher resolved by reflection.
    private static void decryptString(final int[] input, final int length, final Object[] result) {
        CipherState state = new CipherState();
        char[] block = new char[4];
        char[] output = new char[input.length * 2];
        // Each key goes through a one-int reflective method taken from MethodCache by id and
        // resolved only on a cache miss.
        int[] keys = encodedKeys;
        if (keys != null) {
            int count = keys.length;
            int[] decoded = new int[count];
            for (int index = 0; index < count; index++) {
                try {
                    Object method = MethodCache.get(218485680);
                    if (method == null) {
                        method = MethodCache.resolve(62, 27, (char) 0, -353649976, false, "", new Class[]{int.class});
                    }
                    decoded[index] = (Integer) ((Method) method).invoke(null, keys[index]);
                } catch (Throwable thrown) {
                    throw unwrap(thrown);
                }
            }
            keys = decoded;
        }
        // This first decoded copy only supplies the schedule length; the schedule's contents come
        // from the second pass copied below.
        int keyCount = keys.length;
        int[] schedule = new int[keyCount];
        int[] sourceKeys = encodedKeys;
        if (sourceKeys != null) {
            int count = sourceKeys.length;
            int[] decoded = new int[count];
            for (int index = 0; index < count; index++) {
                try {
                    Object method = MethodCache.get(218485680);
                    if (method == null) {
                        method = MethodCache.resolve(62, 27, (char) 0, -353649976, false, "", new Class[]{int.class});
                    }
                    decoded[index] = (Integer) ((Method) method).invoke(null, sourceKeys[index]);
                } catch (Throwable thrown) {
                    throw unwrap(thrown);
                }
            }
            sourceKeys = decoded;
        }
        System.arraycopy(sourceKeys, 0, schedule, 0, keyCount);
        state.index = 0;
        // This loop never advances state.index itself, so progress depends on the reflective call
        // at the end of each block, which receives state.
        while (state.index < input.length) {
            int index = state.index;
            int first = input[index];
            // Each block reads two ints, whose high and low halves give four chars packed into
            // left and right.
            char c1 = block[0] = (char) (first >> 16);
            char c2 = block[1] = (char) first;
            char c3 = block[2] = (char) (input[index + 1] >> 16);
            index++;
            char c4 = block[3] = (char) input[index];
            state.left = (c1 << 16) + c2;
            state.right = (c3 << 16) + c4;
            CipherState.toggleKeys(schedule);
            // Each of the sixteen rounds XORs left with schedule[round], runs the result through
            // roundInput and a reflectively resolved mixing function, and then swaps the halves.
            for (int round = 0; round < 16; round++) {
                int roundValue = CipherState.roundInput(state.left ^= schedule[round]);
                int mixed;
                try {
                    Object method = MethodCache.get(-1141893763);
                    if (method == null) {
                        method = MethodCache.resolve(329, 33, (char) 0, 1545501701, false,
                                decodeBytes((byte) 0, 0, 0),
                                new Class[]{Object.class, int.class, Object.class, Object.class});
                    }
                    mixed = (Integer) ((Method) method).invoke(null, state, roundValue, state, state);
                } catch (Throwable thrown) {
                    throw unwrap(thrown);
                }
                state.left = state.right;
                state.right = mixed;
            }
            // Undoes the last swap and then XORs in schedule[16] and schedule[17], so the schedule
            // needs at least 18 entries.
            int left = state.left;
            int right = state.left = state.right;
            state.right = left;
            int low = left ^ schedule[16];
            state.right = low;
            int high = right ^ schedule[17];
            state.left = high;
            block[0] = (char) (high >>> 16);
            block[1] = (char) high;
            block[2] = (char) (low >>> 16);
            block[3] = (char) low;
            // toggleKeys is called once before the rounds and once after, bracketing each block.
            CipherState.toggleKeys(schedule);
            int position = state.index;
            // The output slot is twice the int index, so a block starting at input[k] writes chars
            // 2k to 2k+3.
            output[position * 2] = block[0];
            output[position * 2 + 1] = block[1];
            output[position * 2 + 2] = block[2];
            output[position * 2 + 3] = block[3];
            try {
                Object method = MethodCache.get(-161353668);
                if (method == null) {
                    method = MethodCache.resolve(62, 27, (char) 0, 294623556, false, "",
                            new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, state, state);
            } catch (Throwable thrown) {
                throw unwrap(thrown);
            }
        }
        // Only the first length chars are kept, which drops the unused tail of the last block.
        result[0] = new String(output, 0, length);
    }

    // Throws the cause of a reflective failure if there is one, else the failure itself.
    private static RuntimeException unwrap(Throwable thrown) {
        Throwable cause = thrown.getCause();
        return rethrow(cause != null ? cause : thrown);
    }

    /**
     * The unchecked cast to a type variable lets a checked exception escape without being
     * declared; the method never returns normally, and its return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw ((T) thrown);
    }

}
