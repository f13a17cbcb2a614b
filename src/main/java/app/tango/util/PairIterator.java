/*
 * Combines two iterators into one that advances both together, returning each step's two elements
 * as an ElementPair. Each public Iterator method wraps this in a one-element argument array and
 * routes the call through the static dispatch, passing four DispatchSalt values and a fixed key
 * pair. dispatch folds those arguments into an int selector and switches to one of the private
 * implementations. A pair is available only while both sources have elements, and next and remove
 * act on first and then second. The static phase and state fields are rewritten by every
 * implementation as running values reduced mod 128.
 */
package app.tango.util;

import java.util.Iterator;

/**
 * Walks two iterators in lockstep and yields their elements as pairs.
 */
public final class PairIterator<E1, E2> implements Iterator {
    private static int phase;
    public static int id;
    public static int counter;
    private static int state = 1;
    /**
     * The two source iterators are final and come only from the constructor, so one PairIterator
     * always walks the same pair of sources.
     */
    private final Iterator<E1> first;
    private final Iterator<E2> second;

    /**
     * Computes an implementation selector from the key and salt arguments and runs the selected implementation.
     */
    public static Object dispatch(int salt1, int salt2, int keyLow, Object[] args, int salt3, int salt4, int keyHigh) {
        int notLow = ~keyLow;
        int t7 = ~salt3 | notLow;
        int t8 = ~keyHigh | ~t7;
        int t9 = salt3 | notLow;
        int t10 = ~(t7 | keyHigh);
        int t11 = keyLow + keyHigh + salt4 + 1075552530 * salt2 + -1519595880 * salt1;
        int t12 = t11 * t11;
        int t13 = keyLow * 251836610 + 257048825 + keyHigh * 251838484 + t8 * 937 + t9 * -937 + t10 * 937
                + salt4 * 251837547 + salt2 * 1710852742 + salt1 * -1855850104 + t12 * -1244921856;
        // The selector is a polynomial in the key halves, the salts, the bitwise terms t8 to t10
        // and squares of t11 and t13, all in wrapping int arithmetic, so changing any salt draw or
        // constant changes which branch runs.
        int selector = -1050772794 * keyLow - 1639710720 + -2116975300 * keyHigh + t8 * -533101253 + 533101253 * t9
                + -533101253 * t10 + -1583874048 * salt4 + -189792256 * salt2 + 1111490560 * salt1 + 1415839744 * t12
                + t13 * t13 * -1300496384;
        // Selectors 1 to 4 select doNext, doRemove, doHasNext and create; every other value falls
        // through to doNextElement.
        switch (selector) {
            case 1:
                return doNext(args);
            case 2:
                return doRemove(args);
            case 3:
                return doHasNext(args);
            case 4:
                return create(args);
            default:
                return doNextElement(args);
        }
    }

    /**
     * Forwards the same PairIterator to dispatch again under another key pair and casts what comes
     * back to ElementPair.
     */
    private static Object doNext(Object[] args) {
        Object[] forwarded = {(PairIterator) args[0]};
        int current = state;
        phase = ((current & 9) + (current | 9)) % 128;
        // The salts are drawn in the order salt3, salt4, salt2 and then salt1, which is evaluated
        // as the first call argument; reordering these lines changes which value lands in which
        // parameter.
        int salt3 = DispatchSalt.next();
        int salt4 = DispatchSalt.next();
        int salt2 = DispatchSalt.next();
        ElementPair result = (ElementPair) dispatch(DispatchSalt.next(), salt2, 616493328, forwarded, salt3, salt4,
                -616493328);
        int current1 = state;
        int sum = (current1 & 0x27) + (current1 | 0x27);
        phase = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Builds a new PairIterator from args[0] and args[1]; in the shown code, this is the only
     * caller of the private constructor.
     */
    private static Object create(Object[] args) {
        Iterator it = (Iterator) args[0];
        Iterator it2 = (Iterator) args[1];
        PairIterator params = new PairIterator(it, it2);
        int current = state;
        int flipped = current & ~0x33 | ~current & 0x33;
        int carry = (current & 0x33) << 1;
        int sum = ((flipped | carry) << 1) - (carry ^ flipped);
        phase = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return params;
    }

    /**
     * Stores the iterators as given, with no null check, so a null source fails with a
     * NullPointerException the first time it is used.
     */
    private PairIterator(Iterator<E1> it, Iterator<E2> it2) {
        this.first = it;
        this.second = it2;
    }

    /**
     * first is queried before second, so second.hasNext is never called once first is exhausted;
     * TRUE is returned only when both report more elements.
     */
    private static Object doHasNext(Object[] args) {
        PairIterator cast = (PairIterator) args[0];
        int current = phase;
        int xored = current ^ 0x75;
        int carry = (current & 0x75) << 1;
        int sum = (xored ^ carry) + ((carry & xored) << 1);
        state = sum % 128;
        check: {
            if (sum % 2 == 0) {
                boolean hasNext = cast.first.hasNext();
                int fault = 70 / 0;
                if (!hasNext) {
                    break check;
                }
            } else if (!cast.first.hasNext()) {
                break check;
            }
            if (cast.second.hasNext()) {
                int bumped = state + 9;
                phase = bumped % 128;
                if (bumped % 2 != 0) {
                    throw null;
                }
                return Boolean.TRUE;
            }
        }
        // Obfuscated arithmetic guard before reporting exhaustion.
        int salt = DispatchSalt.next();
        int t4 = 0xe7b3ecd3 & salt;
        int t5 = ~t4 & (0xe7b3ecd3 | salt);
        int t6 = ~(t5 & t4 | t5 ^ t4);
        int t7 = 0x2fb7912a & t6;
        int t8 = (t6 | 0x2fb7912a) & ~t7;
        int t9 = -(-((t8 & t7 | t8 ^ t7) * -465));
        int t10 = (0xa8c8b43d ^ t9) + ((t9 & 0xa8c8b43d) << 1);
        int t11 = 0x2fb7912a & salt;
        int t12 = ~t11 & (0x2fb7912a | salt);
        int t13 = t11 & t12 | t12 ^ t11;
        int t14 = ((t13 | ~t13) & ~t13 | 0xe7b3ecd3) * 930;
        int t15 = (t10 & t14) + (t14 | t10);
        int t16 = salt ^ 0xe7b3ecd3 | t4;
        int t17 = -~-(-((t16 & 0x2fb7912a | t16 ^ 0x2fb7912a) * 465));
        int t18 = ((t15 | t17) << 1) - (t17 ^ t15) - 1;
        // A second DispatchSalt value is drawn here, so every call that reaches this point
        // consumes two more salts than the TRUE path does.
        int salt1 = DispatchSalt.next();
        int t19 = ~salt1;
        int t20 = ~t19 & 0xd773a2c2 | 0x288c5d3d & t19;
        int t21 = 0xd773a2c2 & t19;
        int t22 = ~(t20 & t21 | t20 ^ t21);
        int t23 = t22 & 0x28801d39;
        int t24 = ((t22 | 0x28801d39) & ~t23 | t23) * 98;
        int t25 = (0xedca6cab & t24) + (t24 | 0xedca6cab);
        int t26 = 0xfe801ffb & t19;
        int t27 = (t19 | 0xfe801ffb) & ~t26;
        int t28 = ~(t27 & t26 | t27 ^ t26);
        int t29 = 0xd773a2c2 & t28;
        int t30 = (t28 | 0xd773a2c2) & ~t29;
        int t31 = t30 & t29 | t30 ^ t29;
        int t32 = 0x17fe004 & salt1;
        int t33 = (0x17fe004 | salt1) & ~t32;
        int t34 = ~(t33 & t32 | t33 ^ t32);
        int t35 = t31 & t34;
        int t36 = (t31 | t34) & ~t35;
        int t37 = (t36 & t35 | t36 ^ t35) * -49;
        int t38 = (t25 & t37) + (t37 | t25);
        int t39 = 0xd773a2c2 ^ salt1;
        int t40 = salt1 & 0xd773a2c2;
        int t41 = ~(t40 & t39 | t39 ^ t40);
        int t42 = t41 & 0xd60002c2;
        int t43 = (t41 | 0xd60002c2) & ~t42;
        int t44 = (t43 & t42 | t43 ^ t42) * 49;
        int t45 = t38 & t44;
        // FALSE is reached only when t18, built from the first salt, does not exceed the value
        // combined from t38 and t44, built from the second.
        if (t18 > t45 - ~(t44 ^ t38 | t45) - 1) {
            throw null;
        }
        return Boolean.FALSE;
    }

    /**
     * Pulls the next element from first and then from second; if second is exhausted, first has
     * already advanced before second.next throws.
     */
    private static Object doNextElement(Object[] args) {
        PairIterator cast = (PairIterator) args[0];
        int current = phase;
        int sum = (current & 0x47) + (current | 0x47);
        state = sum % 128;
        if (sum % 2 != 0) {
            Object[] objArray = {cast.first.next(), cast.second.next()};
            int salt1 = ResultSalt.next();
            int salt2 = ResultSalt.next();
            int salt3 = ResultSalt.next();
            // The two elements go to ElementPair.dispatch as a two-element array along with four
            // ResultSalt values and a fixed key pair, and that call builds the returned pair.
            return (ElementPair) ElementPair.dispatch(ResultSalt.next(), objArray, salt1, salt3, salt2, -148684418,
                    148684420);
        }
        Object[] objArray = {cast.first.next(), cast.second.next()};
        int salt1 = ResultSalt.next();
        int salt2 = ResultSalt.next();
        int salt3 = ResultSalt.next();
        ElementPair result = (ElementPair) ElementPair.dispatch(ResultSalt.next(), objArray, salt1, salt3, salt2,
                -148684418, 148684420);
        throw null;
    }

    /**
     * Removes from first and then second; if first.remove throws, second is left unchanged.
     */
    private static Object doRemove(Object[] args) {
        PairIterator cast = (PairIterator) args[0];
        int current = phase;
        int sum = (current & 0x11) + (current | 0x11);
        state = sum % 128;
        if (sum % 2 == 0) {
            cast.first.remove();
            cast.second.remove();
            throw null;
        }
        cast.first.remove();
        cast.second.remove();
        return null;
    }

    /**
     * counter is read before it is incremented, so id is replaced by the process start elapsed
     * realtime, cast to int, only when that old value is a multiple of 5069510.
     */
    public static int nextId() {
        if (counter++ % 5069510 != 0) {
            return id;
        }
        return id = (int) android.os.Process.getStartElapsedRealtime();
    }

    @Override
    public final Object next() {
        // The salts are drawn in the same salt3, salt4, salt2, salt1 order as in doNext, and the
        // dispatch result is returned unchanged as a raw Object.
        Object[] args = {this};
        int salt3 = DispatchSalt.next();
        int salt4 = DispatchSalt.next();
        int salt2 = DispatchSalt.next();
        return dispatch(DispatchSalt.next(), salt2, -279242289, args, salt3, salt4, 279242290);
    }

    @Override
    public final void remove() {
        Object[] args = {this};
        int salt3 = DispatchSalt.next();
        int salt4 = DispatchSalt.next();
        int salt2 = DispatchSalt.next();
        // Any value returned by dispatch is discarded; remove relies only on the side effects of
        // the selected implementation.
        dispatch(DispatchSalt.next(), salt2, -1851962139, args, salt3, salt4, 1851962141);
    }

    @Override
    public final boolean hasNext() {
        Object[] args = {this};
        int salt3 = DispatchSalt.next();
        int salt4 = DispatchSalt.next();
        int salt2 = DispatchSalt.next();
        // dispatch returns an Object here, so it is cast to Boolean and unboxed to give the
        // primitive result.
        return ((Boolean) dispatch(DispatchSalt.next(), salt2, 30954819, args, salt3, salt4, -30954816)).booleanValue();
    }
}
