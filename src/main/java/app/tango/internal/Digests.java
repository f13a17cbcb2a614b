/*
 * Hashes a set of strings with a MessageDigest and keeps a cached elapsed-realtime value that is
 * refreshed only now and then.
 */
package app.tango.internal;

import android.os.SystemClock;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Set;

public final class Digests {
    private static int flowState;
    public static int callCount;
    private static int flowCounter = 1;
    public static int cachedElapsed;

    /**
     * Reads SystemClock.elapsedRealtime on the first call and then on every 8375543rd call (call
     * counts 0, 8375543, and so on). Every other call returns the cached value, truncated to int.
     */
    public static int cachedElapsedRealtime() {
        int count = callCount;
        int remainder = count % 8375543;
        callCount = count + 1;
        if (remainder == 0) {
            return cachedElapsed = (int) SystemClock.elapsedRealtime();
        }
        return cachedElapsed;
    }

    public static byte[] digest(DigestAlgorithm algorithm, Set<String> set) {
        int next = flowState + 83;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            algorithm.newDigest();
            set.iterator();
            throw null;
        }
        // Strings are fed back to back in iterator order, encoded with TextEncoding.DEFAULT and
        // with no separator, so the result depends on the set's ordering. An empty set yields the
        // digest of no input.
        MessageDigest messageDigest = algorithm.newDigest();
        Iterator<String> it = set.iterator();
        int counter = flowCounter;
        flowState = ((counter ^ 0x79) + ((counter & 0x79) << 1)) % 128;
        while (it.hasNext()) {
            int step = flowCounter + 76;
            int mixed = ~step + (step << 1);
            flowState = mixed % 128;
            if (mixed % 2 != 0) {
                messageDigest.update(it.next().getBytes(TextEncoding.DEFAULT));
                throw null;
            }
            messageDigest.update(it.next().getBytes(TextEncoding.DEFAULT));
        }
        byte[] result = messageDigest.digest();
        int counterAfter = flowCounter;
        int both = counterAfter & 0x7d;
        int carry = -(-(counterAfter ^ 0x7d | both));
        flowState = (((both | carry) << 1) - (carry ^ both)) % 128;
        return result;
    }
}
