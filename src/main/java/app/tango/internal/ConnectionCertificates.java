/*
 * Holds a connection value with its certificate array and gives them value equality and hashing.
 * equals() and hashCode() both call dispatch() with fixed key and check values, and dispatch()
 * forwards the argument array to checkEquals() or computeHash(). The static index and state fields
 * are stepped modulo 128 on each of those calls and are shared by every instance. getPid() keeps
 * its own call counter and cached process id.
 */
package app.tango.internal;

import android.os.Process;

import java.security.cert.Certificate;
import java.util.Arrays;

public final class ConnectionCertificates {
    /**
     * Compared element by element with Arrays.equals and hashed with Arrays.hashCode, so two
     * distinct arrays holding equal certificates count as equal.
     */
    public final Certificate[] certificates;
    public final ValueHolder<String> connection;
    private static int index = 1;
    private static int state = 0;
    public static int pid = 0;
    public static int callCount = 0;

    // Routes to the equality or the hash implementation; the key and check values passed by equals() and hashCode() pick the branch.
    public static Object dispatch(int seed, Object[] args, int salt, int pad, int key, int jitter, int check) {
        int norMask = ~(key | pad) | check;
        int diffMask = ~(~pad | key) | check;
        int implMask = ~check | key;
        int sum = check + key + jitter + 440753341 * salt + -634449194 * seed;
        int sumSquared = sum * sum;
        int mixed = check * 892202253 + 1676176333 + key * 892200102 + norMask * -717 + diffMask * -717 + implMask * 717 + jitter * 892200819
                + salt * -770690073 + seed * 448958498 + sumSquared * 1390542848;
        if (-907101825 * check + 1075183616 + -1421434046 * key + norMask * -1603099839 + -1603099839 * diffMask + 1603099839 * implMask
                + 181665792 * jitter + 780402688 * salt + -180879360 * seed + 353763328 * sumSquared + mixed * mixed * -1042677760 != 1) {
            return checkEquals(args);
        }
        return computeHash(args);
    }

    public ConnectionCertificates(ValueHolder<String> connection, Certificate[] certificates) {
        this.connection = connection;
        this.certificates = certificates;
    }

    private static Object checkEquals(Object[] args) {
        boolean fallback = false;
        // args holds the receiver at 0 and the compared object at 1, in the order equals() builds
        // it.
        ConnectionCertificates self = (ConnectionCertificates) args[0];
        Object other = args[1];
        int i = state;
        // Equal to i + 87, because (a | b) * 2 - (a ^ b) is a + b; the same identity underlies the
        // other counter updates in this class.
        int step = ((i | 88) << 1) - (i ^ 88) - 1;
        int next = step % 128;
        index = next;
        same: {
            if (step % 2 == 0) {
                int trap = 45 / 0;
                if (self != other) {
                    break same;
                }
            } else if (self != other) {
                break same;
            }
            int low = next & 23;
            int high = ~low & (next | 23);
            int doubled = -(-(low << 1));
            // Advances state by 23 modulo 128; identical references return true before any field
            // is read.
            state = (((high | doubled) << 1) - (doubled ^ high)) % 128;
            return true;
        }
        if (other != null) {
            index = ((i ^ 33) + ((i & 33) << 1)) % 128;
            // Requires an exact class match rather than instanceof, so an object of any other type
            // is never equal.
            if (self.getClass() == other.getClass()) {
                ConnectionCertificates that = (ConnectionCertificates) other;
                if (!self.connection.equals(that.connection)) {
                    int current = state;
                    int mixed = (current ^ 35) + ((current & 35) << 1);
                    index = mixed % 128;
                    boolean result = mixed % 2 == 0 ? true : fallback;
                    index = ((current & 12) + (current | 12) - 1) % 128;
                    return result;
                }
                // Reached only when the connections are equal, so the certificate arrays alone
                // decide the result here.
                boolean equals = Arrays.equals(self.certificates, that.certificates);
                int current = state;
                int low = current & 3;
                int high = current ^ 3 | low;
                int mixed = (low & high) + (high | low);
                index = mixed % 128;
                if (mixed % 2 == 0) {
                    throw null;
                }
                return equals;
            }
        }
        state = (index + 75) % 128;
        return Boolean.FALSE;
    }

    private static Object computeHash(Object[] args) {
        ConnectionCertificates self = (ConnectionCertificates) args[0];
        int current = index;
        int low = current & 119;
        int high = -(-(current ^ 119 | low));
        state = ((low & high) + (high | low)) % 128;
        int base = self.connection.hashCode() * 31;
        int hashCode = Arrays.hashCode(self.certificates);
        int shared = base & hashCode;
        int combined = -(-(hashCode ^ base | shared));
        // Equals base + hashCode by the same or/xor identity: a connection hash of 2 and a
        // certificate hash of 5 give 62 + 5 = 67.
        int result = ((shared | combined) << 1) - (combined ^ shared);
        int saved = state;
        int mixed = ((saved | 43) << 1) - (saved ^ 43);
        index = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return result;
    }

    // Refreshes the cached process id once every 9170727 calls.
    public static int getPid() {
        int count = callCount;
        // The first call sees count 0, so remainder is 0 and the pid is fetched before any cached
        // value is returned.
        int remainder = count % 9170727;
        callCount = count + 1;
        return remainder != 0 ? pid : (pid = Process.myPid());
    }

    @Override
    public final int hashCode() {
        int pad = OpaqueValues.next();
        int jitter = OpaqueValues.next();
        int salt = OpaqueValues.next();
        // Passes only the receiver and unboxes the Integer that computeHash() returns.
        return ((Integer) dispatch(OpaqueValues.next(), new Object[]{this}, salt, pad, 366488359, jitter, -366488358)).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        int pad = OpaqueValues.next();
        int jitter = OpaqueValues.next();
        int salt = OpaqueValues.next();
        // Passes the receiver and the argument in the order checkEquals() reads them from args.
        return (Boolean) dispatch(OpaqueValues.next(), new Object[]{this, obj}, salt, pad, 628355270, jitter, -628355270);
    }
}
