/*
 * Holds the state for an iterator that walks a sequence of iterators, along with static tables,
 * counters and a char array set up once when the class loads.
 */
package app.tango.internal;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ConcatenatedIterator<E> implements Iterator<E> {
    private static final byte[] firstByteTable = null;
    private static final int firstTableOffset = 0;
    private static final byte[] secondByteTable = null;
    private static final int secondTableOffset = 0;
    private static int branchState;
    private static int branchStep;
    private static int flowState;
    private static int flowStep;
    private static char[] encodedChars;
    private static long charKey;
    private Iterator<E> currentIterator;
    /**
     * Final, so the source of inner iterators stays fixed for the object's life, while
     * currentIterator can change.
     */
    private final Iterator<Iterator<E>> iterators;

    static {
        try {
            initSecondaryTables();
            branchState = 0;
            branchStep = 1;
            initPrimaryTables();
            flowState = 0;
            flowStep = 1;
            // Reinterpret the ISO-8859-1 bytes as big-endian UTF-16 chars.
            char[] cs = new char[1959];
            // get asks for exactly 1959 chars, and throws BufferUnderflowException if fewer
            // remain.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1959);
            encodedChars = cs;
            charKey = 3660370702907332507L;
        } catch (Throwable thrown) {
            // Any failure during static setup, checked or not, goes through rethrow and surfaces
            // from class initialization.
            throw rethrow(thrown);
        }
    }
}
