/*
 * Wraps a source Iterator and yields one PairResult for each two consecutive source elements: the
 * first element is wrapped through Elements.wrap and the second is passed raw. The public hasNext,
 * next and remove each box this instance in a one-element array, draw four tokens from
 * IteratorTokens and call dispatch with a fixed key pair. dispatch folds the keys and tokens into
 * a selector and branches to checkHasNext, fetchNext, createIterator or callNext. The pending
 * first element lives in current between calls, so hasNext may consume a source element before
 * next runs. The static counters are shared by every instance and updated without locking.
 */
package app.tango.o;

import java.util.Iterator;

/**
 * Implements the raw Iterator type, so next is declared to return Object rather than E.
 */
public final class PairIterator<E> implements Iterator {
    /**
     * Call count and cached value used by nextFreeMemory.
     */
    public static int callCounter;
    private static int stateFlag = 1;
    public static int freeMemoryCache;
    /**
     * Every assignment reduces stateIndex and stateFlag modulo 128, and both are shared by all
     * instances.
     */
    private static int stateIndex;
    /**
     * Wrapped first element of the pair being assembled; null means no element is pending.
     */
    private E current;
    private final Iterator<E> iterator;

    // Derives the operation selector from the call keys and runs it on args[0].
    public static Object dispatch(int token0, int token1, int key, int keyComplement, Object[] args, int token2, int token3) {
        int notKey = ~key;
        int mixA = ~(notKey | token1) | keyComplement;
        int notComplement = ~keyComplement;
        int notToken = ~token1;
        int mixB = ~(notKey | notComplement) | ~(notComplement | notToken);
        int mixC = ~(token1 | notComplement) | ~(notKey | notToken);
        int sum = key + keyComplement + token3 + 417615942 * token2 + 566850886 * token0;
        int sumSquared = sum * sum;
        int hash = key * -1357469509 + 140661806 + keyComplement * -1357469617 + mixA * 108 + mixB * 108 + mixC * 108
                + token3 * -1357469401 + token2 * 1137340586 + token0 * 304092074 + sumSquared * 1282146304;
        int selector = -370608051 * key + 147849216 + -2147356519 * keyComplement + mixA * 1776748468
                + mixB * 1776748468 + 1776748468 * mixC + 1406140416 * token3 + -354418688 * token2
                + -85983232 * token0 + -608960512 * sumSquared + hash * hash * 1158414336;
        // Selector 1 throws IllegalStateException, 2 tests for a full pair, 3 re-dispatches
        // through callNext, and 4 builds a new wrapper from the Iterator in args[0]; any other
        // value fetches the next pair.
        switch (selector) {
            case 1:
                PairIterator pairs = (PairIterator) args[0];
                throw new IllegalStateException();
            case 2:
                return checkHasNext(args);
            case 3:
                return callNext(args);
            case 4:
                return createIterator(args);
            default:
                return fetchNext(args);
        }
    }

    /**
     * Repackages args[0] and dispatches again with the key pair -343209172/343209172, casting the
     * outcome to PairResult.
     */
    private static Object callNext(Object[] args) {
        PairIterator pairs = (PairIterator) args[0];
        int state = stateIndex;
        int turn = ((state | 57) << 1) - (state ^ 57);
        stateFlag = turn % 128;

        if (turn % 2 == 0) {
            Object[] nextArgs = new Object[1];
            nextArgs[0] = pairs;
            int token = IteratorTokens.next();
            int token1 = IteratorTokens.next();
            int token2 = IteratorTokens.next();
            PairResult result = (PairResult) dispatch(IteratorTokens.next(), token, -343209172, 343209172, nextArgs, token2, token1);
            int trap = 40 / 0;
            return result;
        }
        Object[] nextArgs = new Object[1];
        nextArgs[0] = pairs;
        int token = IteratorTokens.next();
        int token1 = IteratorTokens.next();
        int token2 = IteratorTokens.next();
        return (PairResult) dispatch(IteratorTokens.next(), token, -343209172, 343209172, nextArgs, token2, token1);
    }

    /**
     * Builds a wrapper around the Iterator in args[0]; this is the only shown path to the private
     * constructor.
     */
    private static Object createIterator(Object[] args) {
        Object obj = new PairIterator((Iterator) args[0]);
        int state = stateIndex;
        int shared = state & 5;
        int merged = -(-(state ^ 5 | shared));
        int turn = (shared ^ merged) + ((merged & shared) << 1);
        stateFlag = turn % 128;

        if (turn % 2 == 0) {
            throw null;
        }
        return obj;
    }

    private PairIterator(Iterator<E> it) {
        this.iterator = it;
    }

    /**
     * Answers whether a whole pair is available. When nothing is pending, it pulls one source
     * element, wraps it into current and reports whether another follows. When an element is
     * already pending, it returns TRUE without touching the source. Example with source [a, b, c]:
     * the first call stores a and returns true. After next consumes a and b, the call stores c and
     * returns false, so a trailing odd element never forms a pair.
     */
    private static Object checkHasNext(Object[] args) {
        PairIterator pairs = (PairIterator) args[0];
        int flag = stateFlag;
        int shared = flag & 105;
        int merged = -(-(flag | 105));
        stateIndex = ((shared & merged) + (merged | shared)) % 128;
        if (!pairs.iterator.hasNext()) {
            int turn = stateFlag + 113;
            stateIndex = turn % 128;
            if (turn % 2 != 0) {
                int trap = 71 / 0;
                return Boolean.FALSE;
            }
            return Boolean.FALSE;
        }
        int nextFlag = stateFlag;
        int turn = ((nextFlag ^ 97) + ((nextFlag & 97) << 1)) % 128;
        stateIndex = turn;
        if (pairs.current == null) {
            turn += 31;
            stateFlag = turn % 128;
            if (turn % 2 == 0) {
                pairs.current = Elements.wrap(pairs.iterator.next());
                pairs.iterator.hasNext();
                throw null;
            }
            pairs.current = Elements.wrap(pairs.iterator.next());
            return pairs.iterator.hasNext();
        }
        int both = nextFlag & 53;
        int either = (nextFlag | 53) & ~both;
        int carry = -(-(both << 1));
        int result = (either & carry) + (carry | either);
        stateIndex = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
        return Boolean.TRUE;
    }

    /**
     * Completes a pair. If nothing is pending, it first pulls the head element, then takes the
     * next raw element as the second half and builds the PairResult through PairResult.dispatch
     * from [wrapped first, raw second]. When only one source element remains, the second source
     * next call runs past the end.
     */
    private static Object fetchNext(Object[] args) {
        PairIterator pairs = (PairIterator) args[0];
        int flag = stateFlag;
        int shared = flag & 63;
        int turn = shared + (flag ^ 63 | shared);
        stateIndex = turn % 128;
        if (turn % 2 != 0) {
            Object pending = pairs.current;
            throw null;
        }
        if (pairs.current == null) {
            int both = flag & 17;
            stateIndex = (both + (flag ^ 17 | both)) % 128;
            pairs.current = Elements.wrap(pairs.iterator.next());
            int nextFlag = stateFlag;
            int nextBoth = nextFlag & 49;
            int merged = -(-(nextFlag ^ 49 | nextBoth));
            stateIndex = ((nextBoth ^ merged) + ((merged & nextBoth) << 1)) % 128;
        }
        Object[] pairArgs = new Object[2];
        pairArgs[0] = pairs.current;
        pairArgs[1] = pairs.iterator.next();
        int token = Elements.token();
        int token1 = Elements.token();
        int token2 = Elements.token();
        PairResult result = (PairResult) PairResult.dispatch(Elements.token(), pairArgs, token, token2, token1, -148684418, 148684420);
        // Clearing current makes the following hasNext or next start a fresh pair instead of
        // reusing this first element.
        pairs.current = null;
        int lastFlag = stateFlag;
        stateIndex = (((lastFlag | 33) << 1) - (lastFlag ^ 33)) % 128;
        return result;
    }

    /**
     * Reads Runtime.freeMemory on calls 0, 5351413, 10702826 and so on, and returns the cached int
     * otherwise; the long is narrowed to int.
     */
    public static int nextFreeMemory() {
        int count = callCounter;
        callCounter++;
        if (count % 5351413 != 0) {
            return freeMemoryCache;
        }
        return freeMemoryCache = (int) Runtime.getRuntime().freeMemory();
    }

    @Override
    public final Object next() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        int token = IteratorTokens.next();
        int token1 = IteratorTokens.next();
        int token2 = IteratorTokens.next();
        return dispatch(IteratorTokens.next(), token, 1991174344, -1991174341, objArr, token2, token1);
    }

    @Override
    public final void remove() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        int token = IteratorTokens.next();
        int token1 = IteratorTokens.next();
        int token2 = IteratorTokens.next();
        dispatch(IteratorTokens.next(), token, 45902142, -45902141, objArr, token2, token1);
    }

    @Override
    public final boolean hasNext() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        int token = IteratorTokens.next();
        int token1 = IteratorTokens.next();
        int token2 = IteratorTokens.next();
        return (Boolean) dispatch(IteratorTokens.next(), token, -1268329268, 1268329270, objArr, token2, token1);
    }
}
