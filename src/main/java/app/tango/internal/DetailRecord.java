/*
 * Stores an item list, an owner and an entry, and hands one of them back through dispatch, which
 * turns its key arguments into a selector: 1 yields the entry, 2 the owner through readOwner, and
 * any other value the list through values. Each accessor expects args[0] to be the DetailRecord to
 * read, and any other object fails the cast with ClassCastException. currentUid keeps a cached
 * process uid that is refreshed on a fixed call count.
 */
package app.tango.internal;

import java.util.List;

public final class DetailRecord {
    private static int seedSecondary;
    public static int uidRequests;
    public static int uid;
    private static int seedPrimary = 1;
    private final DetailEntry entry;
    private final DetailOwner owner;
    private final List<DetailItem> items;

    /**
     * The list is kept as the same reference, so later changes by the caller show through values.
     */
    public DetailRecord(List<DetailItem> list, DetailOwner owner, DetailEntry entry) {
        this.items = list;
        this.owner = owner;
        this.entry = entry;
    }

    // The uid is only read again once every 6979619 calls.
    public static int currentUid() {
        int count = uidRequests;
        int remainder = count % 6979619;
        uidRequests = count + 1;
        // The first call sees count 0 and reads the uid; after that the next read is at count
        // 6979619.
        if (remainder == 0) {
            uid = android.os.Process.myUid();
        }
        return uid;
    }

    private static Object readOwner(Object[] args) {
        DetailRecord record = (DetailRecord) args[0];
        int seed = seedSecondary;
        int doubled = (seed ^ 0x35 | seed & 0x35) << 1;
        int negated = -(seed & ~0x35 | ~seed & 0x35);
        int next = (doubled & negated) + (doubled | negated);
        seedPrimary = next % 128;
        int parity = next % 2;
        DetailOwner owner = record.owner;
        if (parity == 0) {
            throw null;
        }
        int doubledAgain = (seed ^ 0x3f | seed & 0x3f) << 1;
        int negatedAgain = -(~seed & 0x3f | seed & ~0x3f);
        seedPrimary = ((doubledAgain & negatedAgain) + (negatedAgain | doubledAgain)) % 128;
        return owner;
    }

    // Picks the accessor from a selector computed out of the key arguments.
    public static Object dispatch(int k1, int k2, int k3, int k4, Object[] args, int k5, int k6) {
        int notK6 = ~k6;
        int notK5 = ~k5;
        int orMask = ~(notK6 | notK5) | k1;
        int midMask = notK5 | k1;
        int andMask = ~(~k1 | k6) | ~midMask;
        int norMask = ~(k5 | (notK6 | k1)) | ~(midMask | k6);
        // All terms use int arithmetic that wraps silently on overflow, so the selector depends on
        // the exact bit pattern of every key, not on their sizes.
        int linear = k1 + k6 + k4 + 528639218 * k3 + -532493036 * k2;
        int square = linear * linear;
        int hash = k1 * -1573143961 + 2078511484 + k6 * -1573143961 + orMask * 1872 + andMask * -936 + norMask * 936
                + k4 * -1573143025 + k3 * 123045422 + k2 * -1548035028 + square * 1845559296;
        int selector = k1 * 873666089 - 1460666368 + 873666089 * k6 + -875965520 * orMask + 437982760 * andMask
                + -437982760 * norMask + 435683328 * k4 + 1819279360 * k3 + -1621098496 * k2 + 586088448 * square
                + hash * hash * 1848705024;
        // Only exact matches on 1 and 2 choose the entry or the owner; every other selector falls
        // through to the list.
        if (selector != 1) {
            if (selector != 2) {
                return values(args);
            }
            return readOwner(args);
        }
        DetailRecord record = (DetailRecord) args[0];
        int seed = seedPrimary;
        int next = (((seed | 0x56) << 1) - (seed ^ 0x56) - 1) % 128;
        seedSecondary = next;
        DetailEntry entry = record.entry;
        seedPrimary = (((next | 0x4b) << 1) - (next ^ 0x4b)) % 128;
        return entry;
    }

    private static Object values(Object[] args) {
        DetailRecord record = (DetailRecord) args[0];
        int seed = seedPrimary;
        int next = ((seed | 0x7b) << 1) - ~-(~seed & 0x7b | seed & ~0x7b) - 1;
        seedSecondary = next % 128;
        int parity = next % 2;
        List<DetailItem> list = record.items;
        if (parity != 0) {
            throw null;
        }
        return list;
    }
}
