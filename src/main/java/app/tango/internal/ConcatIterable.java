/*
 * Concatenates an iterable of iterables into one iterable whose iterator walks each source in
 * turn. Every entry point goes through dispatch, which folds its integer arguments into a selector
 * that picks construction, wrapping of an array of sources, or iterator creation. iterator() and
 * wrapSources call dispatch with fixed codes plus tokens from Tokens.getToken(). The static
 * counters stateB and stateC are shared by all instances and updated on each path, and some paths
 * throw a NullPointerException when a parity check on those counters takes the other branch.
 */
package app.tango.internal;

import java.util.Arrays;
import java.util.Iterator;

public final class ConcatIterable<E> implements Iterable<E> {

    private static int stateA = 1;
    private static int stateB;
    private static int stateC = 1;
    private static final Mapper iteratorFunction = (Mapper<Iterable, Iterator>) Iterable::iterator;
    private static int stateD;
    /**
     * The outer iterable whose elements are visited in order; the reference is stored as passed
     * in.
     */
    private final Iterable<Iterable<E>> sources;

    static {
        // The bit steps add seed and 0x71: with seed 1, rest is 112 and carry is 2, so sum is 228
        // - 114 = 114, stateD becomes 114, and the even sum lets class initialization finish.
        int seed = stateA;
        int low = seed & 0x71;
        int rest = (seed | 0x71) & ~low;
        int carry = low << 1;
        int sum = ((rest | carry) << 1) - (rest ^ carry);
        stateD = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    // Mixes the arguments into a selector: 1 builds an instance from args[0], 2 wraps an array of
    // sources, anything else creates the iterator of the instance in args[0].
    public static Object dispatch(int code, int mask, int scale, int factor, int offset, Object[] args, int salt) {
        int mixed = ~(~offset | code) | ~(offset | mask);
        int inverted = ~code;
        int masked = ~(inverted | mask) | offset;
        int combined = ~(mask | code) | (~(inverted | ~mask) | offset);
        int linear = code + offset + salt + -737137436 * factor + -1840598144 * scale;
        int squared = linear * linear;
        int partial = code * 1252406331 + 1981669868 + offset * 1252405337 + mixed * -994 + masked * 1988
                + combined * 994 + salt * 1252407325 + factor * -1820396076 + scale * 1320834432
                + squared * -447283200;
        int selector = -699670985 * code - 818937856 + 24099949 * offset + 723770934 * mixed
                + -1447541868 * masked + -723770934 * combined + -1423441920 * salt + 1335885824 * factor
                + -1946157056 * scale + -1593638912 * squared + partial * partial * 1511325696;
        if (selector != 1) {
            if (selector != 2) {
                return resolveIterator(args);
            }
            return wrapSources(args);
        }
        // Selector 1 casts args[0] to the outer iterable, so a wrong element type surfaces as a
        // ClassCastException.
        Iterable iterable = (Iterable) args[0];
        ConcatIterable concat = new ConcatIterable<>(iterable);
        // When stateB is even, lowBit is 0 and the expression gives stateB + 1; when odd, lowBit
        // is 1 and (stateB - 1) | 1 gives stateB, so the sum is again stateB + 1. With stateB at
        // 0, stateC becomes 1.
        int current = stateB;
        int lowBit = current & 1;
        stateC = (lowBit + (1 ^ current | lowBit)) % 128;
        return concat;
    }

    /**
     * Instances are created only through dispatch selector 1.
     */
    private ConcatIterable(Iterable<Iterable<E>> sources) {
        this.sources = sources;
    }

    private static Object resolveIterator(Object[] args) {
        ConcatIterable concat = (ConcatIterable) args[0];
        int current = stateB;
        // Doubling the OR part and subtracting the XOR part is plain addition, so sum is stateB +
        // 115. With stateB at 0, stateC becomes 115 and the odd parity takes the returning branch.
        int sum = ((current ^ 0x73 | current & 0x73) << 1) - (~current & 0x73 | current & ~0x73);
        stateC = sum % 128;
        int parity = sum % 2;
        // Each source is mapped to its iterator through iteratorFunction, and IteratorUtil.concat
        // joins the resulting iterators.
        Iterable iterators = IterableUtil.transform(iteratorFunction, concat.sources);
        if (parity == 0) {
            IteratorUtil.concat(iterators);
            throw null;
        }
        return IteratorUtil.concat(iterators);
    }

    @Override
    public final Iterator<E> iterator() {
        // The instance travels in args[0], where resolveIterator expects it.
        Object[] args = {this};
        int firstToken = Tokens.getToken();
        int secondToken = Tokens.getToken();
        int thirdToken = Tokens.getToken();
        return (Iterator) dispatch(962469298, firstToken, Tokens.getToken(), thirdToken, -962469298, args,
                secondToken);
    }

    private static Object wrapSources(Object[] args) {
        Object[] wrapped = new Object[1];
        Iterable[] iterables = (Iterable[]) args[0];
        // With stateB at 0, pos is 53, which is odd, so the second dispatch call runs and its
        // result is returned after stateC is set to 79.
        int pos = stateB + 53;
        stateC = pos % 128;
        int parity = pos % 2;
        // Arrays.asList gives a fixed-size list backed by the array, so later writes to that array
        // show through the outer iterable.
        wrapped[0] = Arrays.asList(iterables);
        int firstToken = Tokens.getToken();
        int secondToken = Tokens.getToken();
        int thirdToken = Tokens.getToken();
        int fourthToken = Tokens.getToken();
        if (parity == 0) {
            Iterable ret = (Iterable) dispatch(-49496224, firstToken, fourthToken, thirdToken, 49496225, wrapped,
                    secondToken);
            throw null;
        }
        Iterable ret = (Iterable) dispatch(-49496224, firstToken, fourthToken, thirdToken, 49496225, wrapped,
                secondToken);
        stateC = (stateB + 79) % 128;
        return ret;
    }
}
