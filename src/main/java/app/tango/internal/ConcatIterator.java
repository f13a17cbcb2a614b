/*
 * Chains a sequence of iterators into a single iterator that yields every element of the first
 * source, then of the next, and so on, skipping sources that turn out to be empty. Two static
 * factories accept either an Iterable or an Iterator of source iterators and wrap it without
 * reading from it; sources are then pulled one at a time only when hasNext or next needs more
 * elements. The field current holds the source being drained, and remove is passed on to it. Every
 * public method also updates static counters that all instances share. A private static routine
 * builds a string from the static char table, one char at a time, through methods looked up and
 * cached by MethodCache, and hands the result back through the first slot of an array.
 */
package app.tango.internal;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lazy and single-pass: a source is taken from sources only once the one before it reports no more
 * elements, and a source is never revisited after it has been replaced.
 */
public final class ConcatIterator<E> implements Iterator<E> {
    // Opaque control-flow counters of the decoder.
    private static int decodePing;
    private static int decodePong;
    // Opaque control-flow counters of the iterator.
    private static int flowPing;
    private static int flowPong;
    /**
     * Char table read by decode, where the char for position index is taken from offset + index in
     * the even branch.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged to the per-char mixing call in decode as its third argument, so every
     * decoded char depends on it.
     */
    private static long decodeKey;
    /**
     * Null until the first source is pulled. Once sources is exhausted it keeps the last source
     * taken, so remove still has a target.
     */
    private Iterator<E> current;
    private final Iterator<Iterator<E>> sources;

    /**
     * Calls iterator() on obj exactly once, so a null obj fails here with a NullPointerException
     * before any wrapper is built.
     */
    public static <E> Iterator<E> of(Iterable<Iterator<E>> obj) {
        flowPong = (flowPing + 37) % 128;
        Iterator<E> iterator = of(obj.iterator());
        int flow = flowPong + 35;
        flowPing = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return iterator;
    }

    /**
     * Wraps obj without advancing it, so a source iterator that is never reached is never touched.
     */
    public static <E> Iterator<E> of(Iterator<Iterator<E>> obj) {
        ConcatIterator<E> concat = new ConcatIterator<>(obj);
        int flow = flowPing + 21;
        flowPong = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return concat;
    }

    /**
     * Private so that instances come only from the of factories.
     */
    private ConcatIterator(Iterator<Iterator<E>> it) {
        this.sources = it;
    }

    @Override
    public final boolean hasNext() {
        flowPong = (flowPing + 89) % 128;
        Iterator<E> it = this.current;
        if (it != null && it.hasNext()) {
            return true;
        }
        // Each source taken here replaces current even when it proves empty, so a run of empty
        // sources costs one pass with no elements returned.
        while (this.sources.hasNext()) {
            flowPong = (flowPing + 101) % 128;
            this.current = sources.next();
            if (this.current.hasNext()) {
                flowPing = (flowPong + 29) % 128;
                return true;
            }
        }
        return false;
    }

    @Override
    public final E next() {
        Iterator<E> it = this.current;
        if (it != null) {
            int flow = flowPong + 117;
            flowPing = flow % 128;
            if (flow % 2 != 0) {
                it.hasNext();
                throw null;
            }
            if (it.hasNext()) {
                E next = this.current.next();
                int nextFlow = flowPing + 75;
                flowPong = nextFlow % 128;
                if (nextFlow % 2 == 0) {
                    throw null;
                }
                return next;
            }
        }
        // Moves past empty sources in the same way hasNext does; each source that is taken stays
        // in current for later calls.
        while (sources.hasNext()) {
            int flow = flowPing + 99;
            flowPong = flow % 128;
            if (flow % 2 == 0) {
                current = sources.next();
                current.hasNext();
                throw null;
            }
            current = sources.next();
            if (current.hasNext()) {
                return current.next();
            }
        }
        // Reached only when current is null or drained and no source is left, which is the case in
        // which hasNext returns false.
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        flowPong = (flowPing + 119) % 128;
        Iterator<E> it = this.current;
        if (it == null) {
            // No source has been taken yet, so there is nothing to remove from.
            throw new IllegalStateException();
        }
        it.remove();
        flowPing = (flowPong + 71) % 128;
    }

    // Decodes count chars of the encoded table starting at offset into out[0].
    private static void decode(char key, int count, int offset, Object[] out) {
        try {
            DecoderState state = new DecoderState();
            // One slot per output char. When count is zero, the first loop check fails at once and
            // out[0] receives an empty string.
            long[] values = new long[count];
            state.index = 0;
            decodePong = (decodePing + 71) % 128;
            Throwable error;
            while (true) {
                int index = state.index;
                // All positions are filled, so the loop switches to building the output chars,
                // with state.index reset to start from the first position again.
                if (index >= count) {
                    char[] chars = new char[count];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= count) {
                            String result = new String(chars);
                            int flow = decodePong + 63;
                            decodePing = flow % 128;
                            if (flow % 2 != 0) {
                                int trap = 62 / 0;
                                out[0] = result;
                                return;
                            }
                            out[0] = result;
                            return;
                        }
                        // Narrowing to char keeps only the low 16 bits of each computed long.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Looks up the cached Method by its int id. On a miss, it is resolved
                            // from a constant combined with platform calls, together with a name
                            // from decodeText and the parameter types, and then invoked
                            // statically.
                            Object method = MethodCache.getCached(-656021957);
                            if (method == null) {
                                int base = 2627 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int span = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 33;
                                char tag = (char) (42263 - MotionEvent.axisFromString(""));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = MethodCache.resolve(base, span, tag, 1057722179, false,
                                        decodeText(first, second, (byte) (second + 3)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // A failure of any reflective call leaves both loops with error set,
                            // so out[0] is not written.
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                // Odd and even values of the updated counter select between two branches that
                // differ mainly in how they index encodedChars.
                int flow = decodePong + 63;
                decodePing = flow % 128;
                int parity = flow % 2;
                Class<Integer> intType = int.class;
                if (parity != 0) {
                    char encoded = encodedChars[offset % index];
                    Long seed;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.getCached(-140788788);
                        if (method == null) {
                            int base = (ViewConfiguration.getEdgeSlop() >> 16) + 1743;
                            int span = 39 - TextUtils.lastIndexOf("", '0', 0);
                            char tag = (char) (275 - KeyEvent.keyCodeFromString(""));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = MethodCache.resolve(base, span, tag, 276157108, false, decodeText(first, second, (byte) second),
                                    new Class[]{intType});
                        }
                        // Converts the encoded char, passed as an int, into the Long seed that the
                        // mixing call needs.
                        seed = (Long) ((Method) method).invoke(null, args);
                        seed.longValue();
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    long position = index;
                    long keyValue = decodeKey;
                    long longValue;
                    try {
                        // Argument order is seed, position, decodeKey, then the caller's key
                        // widened to int. This order matches the parameter types long, long, long,
                        // int used when resolving the method.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = position;
                        args[0] = seed;
                        Object method = MethodCache.getCached(-1778257383);
                        if (method == null) {
                            int base = ExpandableListView.getPackedPositionGroup(0L) + 1815;
                            int span = 37 - (KeyEvent.getMaxKeyCode() >> 16);
                            char tag = (char) (12178 - View.resolveSizeAndState(0, 0, 0));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            String name = decodeText(first, second, (byte) (second + 2));
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = intType;
                            method = MethodCache.resolve(base, span, tag, 1911528289, false, name, types);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // Holds the mixed value for this position until the second pass narrows it.
                    values[index] = longValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.getCached(-656021957);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int base = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 2627;
                            int span = View.getDefaultSize(0, 0) + 33;
                            char tag = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 42264);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = MethodCache.resolve(base, span, tag, 1057722179, false, decodeText(first, second, (byte) (second + 3)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // Goes back to the top of the loop to handle the next position, relying on
                        // the call above having advanced state.index.
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                } else {
                    // offset + count must stay within encodedChars. An out-of-range read here is
                    // not caught by the inner handlers and reaches the outer catch.
                    char encoded = encodedChars[offset + index];
                    Long seed;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.getCached(-140788788);
                        if (method == null) {
                            int base = TextUtils.getOffsetAfter("", 0) + 1743;
                            int span = 40 - Drawable.resolveOpacity(0, 0);
                            char tag = (char) (TextUtils.indexOf("", '0', 0, 0) + 276);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = MethodCache.resolve(base, span, tag, 276157108, false, decodeText(first, second, (byte) second),
                                    new Class[]{intType});
                        }
                        seed = (Long) ((Method) method).invoke(null, args);
                        seed.longValue();
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // Widened to long to match the second long parameter of the mixing method.
                    long position = index;
                    long keyValue = decodeKey;
                    long longValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = position;
                        args[0] = seed;
                        Object method = MethodCache.getCached(-1778257383);
                        if (method == null) {
                            int base = 1815 - Color.green(0);
                            int span = 37 - View.MeasureSpec.getMode(0);
                            char tag = (char) (12178 - (ViewConfiguration.getTouchSlop() >> 8));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            String name = decodeText(first, second, (byte) (second + 2));
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = intType;
                            method = MethodCache.resolve(base, span, tag, 1911528289, false, name, types);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    values[index] = longValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.getCached(-656021957);
                        if (method == null) {
                            int base = (ViewConfiguration.getPressedStateDuration() >> 16) + 2627;
                            int span = 32 - TextUtils.lastIndexOf("", '0');
                            char tag = (char) (42263 - TextUtils.indexOf("", '0'));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = MethodCache.resolve(base, span, tag, 1057722179, false, decodeText(first, second, (byte) (second + 3)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the target in an
            // InvocationTargetException, so the cause, when present, is the exception the target
            // actually threw. Otherwise the error itself is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
