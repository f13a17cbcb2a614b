/*
 * An Iterator over the bytes of one array, yielding each as a Byte in order from index 0. hasNext
 * and next do no work themselves: each packs this instance into an argument array and calls the
 * static dispatcher with a fixed key pair, which picks between a bounds check, a direct fetch, and
 * a fetch that forwards through a second dispatcher call. Position lives in idx, and only the
 * direct fetch advances it; INV_SEED and markFlag are static and shared by all instances. threadId
 * stands apart and caches android.os.Process.myTid() behind a call counter.
 */
package app.tango.o;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class TokenCounter
implements Iterator {
    private static int INV_SEED = 1;
    private static int markFlag;
    public static int callCount;
    public static int cachedTid;
    /**
     * The reference passed to the constructor, not a copy, so later writes to that array show
     * through the iterator.
     */
    private byte[] data;
    private int idx;

    // The key pair selects the operation; the other ints only feed the selector arithmetic.
    public static Object unmarkSignatureInvalid(int noise1, int noise2, int noise3, Object[] args, int noise4, int key1, int key2) {
        int notKey1 = ~key1;
        int notNoise3 = ~noise3;
        int termA = ~(notKey1 | notNoise3) | ~(notKey1 | key2) | ~(notNoise3 | key2);
        int termB = ~(noise3 | notKey1);
        int termC = key2 | termB | ~(notNoise3 | key1);
        int sum = key2 + key1 + noise4 + 1997535707 * noise1 + 1930545336 * noise2;
        int sumSquared = sum * sum;
        int mixed = key2 * -2054695253 + 138751921 + key1 * -2054693473 + termA * -890 + termB * -890 + termC * 890 + noise4 * -2054694363
                + noise1 * 1502648999 + noise2 * 931574424 + sumSquared * -2139684864;
        int selector = -1352905585 * key2 + 1468203008 + -417352845 * key1 + termA * 1679707278 + 1679707278 * termB
                + -1679707278 * termC + 1262354432 * noise4 + -1408630784 * noise1 + -2070937600 * noise2 + 392888320 * sumSquared
                + mixed * mixed * -174260224;
        // Selector 1 goes to the bounds check, 2 forwards to another fetch, and any other value
        // performs the fetch directly.
        if (selector != 1) {
            if (selector != 2) {
                TokenCounter counter = (TokenCounter) args[0];
                int seed = INV_SEED;
                int diff = seed ^ 3;
                int carry = -(-((seed & 3) << 1));
                markFlag = ((diff & carry) + (carry | diff)) % 128;
                int position = counter.idx;
                byte[] bytes = counter.data;
                // Past the last byte this throws NoSuchElementException instead of reading beyond
                // the array.
                if (position == bytes.length) {
                    throw new NoSuchElementException();
                }
                int low = position & 1;
                // This equals position + 1 for both parities: 4 (low 0) gives 4 | 1 = 5, and 5
                // (low 1) gives (~1 & 5) + 2 = 6.
                counter.idx = (~low & (position | 1)) + (low << 1);
                // Reads from the saved position, so advancing idx on the line above does not shift
                // the byte returned.
                Byte value = bytes[position];
                markFlag = (INV_SEED + 63) % 128;
                return value;
            }
            Object[] nextArgs = {(TokenCounter) args[0]};
            int flag = markFlag;
            int low = flag & 5;
            int high = -(-(flag | 5));
            INV_SEED = ((low ^ high) + ((high & low) << 1)) % 128;
            int noiseA = CursorNoise.value();
            int noiseB = CursorNoise.value();
            // The reply is cast to Byte and returned unchanged.
            Byte value = (Byte) TokenCounter.unmarkSignatureInvalid(CursorNoise.value(), CursorNoise.value(), noiseA, nextArgs, noiseB, 1249657314,
                    -1249657314);
            INV_SEED = (-2 - ~(markFlag + 52)) % 128;
            return value;
        }
        return hasRemaining(args);
    }

    TokenCounter(byte[] arrby) {
        this.data = arrby;
        this.idx = 0;
    }

    private static Object hasRemaining(Object[] args) {
        boolean fallback = false;
        TokenCounter counter = (TokenCounter) args[0];
        int flag = markFlag;
        int diff = flag & ~0x6f | ~flag & 0x6f;
        int carry = (flag & 0x6f) << 1;
        int seed = (((diff | carry) << 1) - (diff ^ carry)) % 128;
        INV_SEED = seed;
        // Compares idx with the array length, and once the end is reached returns Boolean.FALSE
        // below.
        if (counter.idx < counter.data.length) {
            int step = -2 - ~(seed + 94);
            markFlag = step % 128;
            boolean remaining = !(step % 2 != 0 ? true : fallback);
            int low = seed & 9;
            int check = low - ~(seed ^ 9 | low) - 1;
            markFlag = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            return remaining;
        }
        int step = ((flag | 0x54) << 1) - (flag ^ 0x54) - 1;
        INV_SEED = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    // Refreshes the cached thread id only once every 9964691 calls.
    public static int threadId() {
        // The first call sees count 0 and fetches the id; calls 1 through 9964690 return the
        // cached value, and count 9964691 fetches again.
        int count = TokenCounter.callCount;
        int remainder = count % 9964691;
        TokenCounter.callCount = count + 1;
        if (remainder != 0) {
            return cachedTid;
        }
        return cachedTid = android.os.Process.myTid();
    }

    @Override
    public final Object next() {
        Object[] arrobject = {this};
        int noiseA = CursorNoise.value();
        int noiseB = CursorNoise.value();
        // The fixed key pair picks the fetch path in the dispatcher; this instance travels as
        // args[0].
        return TokenCounter.unmarkSignatureInvalid(CursorNoise.value(), CursorNoise.value(), noiseA, arrobject, noiseB, 1287375854, -1287375852);
    }

    @Override
    public final boolean hasNext() {
        Object[] arrobject = {this};
        int noiseA = CursorNoise.value();
        int noiseB = CursorNoise.value();
        // The fixed key pair picks the bounds check, and its Boolean reply is unboxed here.
        return (Boolean) TokenCounter.unmarkSignatureInvalid(CursorNoise.value(), CursorNoise.value(), noiseA, arrobject, noiseB, -989004546, 989004547);
    }
}
