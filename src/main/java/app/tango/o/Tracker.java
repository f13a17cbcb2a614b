/*
 * Accumulates, per Owner, the difference between two readings of a ValueSource<Long>. A Session
 * records a start reading when it is created; releasing it reads the source again and adds now
 * minus start to that owner's total. Releasing, reading the source and closing all go through
 * static dispatch methods. These compute a selector from fixed key constants and values drawn from
 * DispatchSeeds or DispatchTokens, then run the matching implementation with an Object[] of
 * arguments. The totals map is shared by all sessions of one tracker, and each access to it locks
 * on the map; snapshots hand out read-only copies.
 */
package app.tango.o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Tracker {
    // Counters that only steer the opaque branch checks below.
    private static int stepCounter;
    private static int branchCounter = 1;
    /**
     * Guarded by synchronizing on the map itself. addImpl, clearImpl and snapshotImpl take that
     * lock.
     */
    private final HashMap<Owner, Long> counts = new HashMap<>();
    /**
     * Set once at construction; start readings and release readings both come from it, so elapsed
     * amounts are in its units.
     */
    private final ValueSource<Long> source;

    // Picks the implementation to run from the key arguments; any other result creates a new tracker.
    public static Object dispatch(Object[] args, int keyA, int keyB, int noiseA, int noiseB, int noiseC, int noiseD) {
        // The selector below is plain int arithmetic on the six int arguments and wraps on
        // overflow; args is only passed on to the chosen implementation.
        int notKeyA = ~keyA;
        int notKeyB = ~keyB;
        int notNoiseD = ~noiseD;
        int mixA = ~(notKeyA | notNoiseD) | notKeyB;
        int mixB = ~(notNoiseD | (notKeyB | notKeyA));
        int sum = keyB + keyA + noiseB + -112346298 * noiseA + 505796074 * noiseC;
        int square = sum * sum;
        int hash = keyB * -1233303660 + 1670658458 + keyA * -1233302158 + notKeyA * 751 + mixA * -751 + mixB * 751
                + noiseB * -1233302909 + noiseA * 1075253458 + noiseC * 745806526 + square * 1512636416;
        switch (1543607772 * keyB - 1525940224 + 1734765094 * keyA + notKeyA * 95578661 + -95578661 * mixA
                + 95578661 * mixB + 1639186432 * noiseB + 859308032 * noiseA + 310902784 * noiseC
                + 417529856 * square + hash * hash * -1737162752) {
            case 1:
                return snapshotImpl(args);
            case 2:
                return sourceImpl(args);
            case 3:
                return addImpl(args);
            case 4:
                return releaseImpl(args);
            case 5:
                return newSessionImpl(args);
            case 6:
                return clearImpl(args);
            default:
                {
                    // TickSource::current becomes the value source; args is not read on this path.
                    Tracker tracker = new Tracker(TickSource::current);
                    branchCounter = (stepCounter + 31) % 128;
                    return tracker;
                }
        }
    }

    private static Object sourceImpl(Object[] args) {
        // Expects args[0] to be the Tracker whose source is returned.
        Tracker tracker = (Tracker) args[0];
        int branch = Tracker.branchCounter;
        stepCounter = ((branch & ~0x25 | ~branch & 0x25) + ((branch & 0x25) << 1)) % 128;
        ValueSource<Long> source = tracker.source;
        int masked = branch & 0x45;
        int mixed = ((branch | 0x45) & ~masked) + (masked << 1);
        stepCounter = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return source;
    }

    /**
     * Private, so a Tracker is only made on dispatch's default path.
     */
    private Tracker(ValueSource<Long> source) {
        this.source = source;
    }

    private static Object newSessionImpl(Object[] args) {
        // Expects args as {tracker, owner}; the session takes tracker as its enclosing instance
        // and reads its start value in its constructor.
        Tracker tracker = (Tracker) args[0];
        Owner owner = (Owner) args[1];
        Session session = tracker.new Session(owner, (byte) 0);
        int next = branchCounter + 27;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return session;
    }

    private static Object releaseImpl(Object[] args) {
        Object[] addArgs = new Object[3];
        Tracker tracker = (Tracker) args[0];
        Object[] ownerArgs = new Object[1];
        Object[] startArgs = new Object[1];
        Session session = (Session) (startArgs[0] = (Session) args[1]);
        int step = Tracker.stepCounter;
        int masked = step & 0x6b;
        Tracker.branchCounter = (masked - ~(step ^ 0x6b | masked) - 1) % 128;
        // The current reading is taken before the start value is fetched; with a start of 1000 and
        // a reading of 1250, 250 is added to the owner's total.
        long now = tracker.source.get().longValue();
        ownerArgs[0] = session;
        int token1 = DispatchTokens.next();
        int token2 = DispatchTokens.next();
        long elapsed = now - ((Long) Session.dispatch(DispatchTokens.next(), startArgs, token1,
                DispatchTokens.next(), 1953377057, token2, -1953377055)).longValue();
        // addArgs follows addImpl's layout: tracker, owner, elapsed amount.
        addArgs[0] = tracker;
        int token3 = DispatchTokens.next();
        int token4 = DispatchTokens.next();
        addArgs[1] = (Owner) Session.dispatch(DispatchTokens.next(), ownerArgs, token3,
                DispatchTokens.next(), 1312254445, token4, -1312254444);
        addArgs[2] = elapsed;
        int seed1 = DispatchSeeds.next();
        int seed2 = DispatchSeeds.next();
        dispatch(addArgs, -1249595413, 1249595416, DispatchSeeds.next(), seed2, DispatchSeeds.next(), seed1);
        int branch = Tracker.branchCounter;
        int mixed = ((branch | 0x23) << 1) - (branch ^ 0x23);
        Tracker.stepCounter = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object addImpl(Object[] args) {
        Tracker tracker = (Tracker) args[0];
        Owner owner = (Owner) args[1];
        // Reading through Number accepts any boxed numeric type in args[2].
        long amount = ((Number) args[2]).longValue();
        synchronized (tracker.counts) {
            // The first add for an owner starts from 0; later adds for an equal owner accumulate,
            // wrapping on long overflow.
            long current = tracker.counts.getOrDefault(owner, 0L).longValue();
            tracker.counts.put(owner, current + amount);
        }
        return null;
    }

    private static Object snapshotImpl(Object[] args) {
        Tracker tracker = (Tracker) args[0];
        int step = Tracker.stepCounter;
        int mixed = (step & 0x77) + (step | 0x77);
        branchCounter = mixed % 128;
        int parity = mixed % 2;
        // A read-only copy taken under the lock. It does not reflect later adds and clears.
        Map<Owner, Long> map;
        synchronized (tracker.counts) {
            map = Collections.unmodifiableMap(new HashMap<>(tracker.counts));
        }
        if (parity == 0) {
            int fault = 25 / 0;
        }
        return map;
    }

    private static Object clearImpl(Object[] args) {
        Tracker tracker = (Tracker) args[0];
        synchronized (tracker.counts) {
            // Removes every owner's total; sessions still open keep their start readings and add
            // again when released.
            tracker.counts.clear();
        }
        return null;
    }

    /**
     * Used by the Session constructor to reach the tracker's value source through dispatch.
     */
    static ValueSource sourceOf(Tracker tracker) {
        Object[] args = {tracker};
        int seed1 = DispatchSeeds.next();
        int seed2 = DispatchSeeds.next();
        return (ValueSource) dispatch(args, -1711862360, 1711862362, DispatchSeeds.next(), seed2,
                DispatchSeeds.next(), seed1);
    }

    /**
     * Packs this tracker and the session into args for dispatch.
     */
    public final void release(Session session) {
        Object[] args = {this, session};
        int seed1 = DispatchSeeds.next();
        int seed2 = DispatchSeeds.next();
        dispatch(args, -901338572, 901338576, DispatchSeeds.next(), seed2, DispatchSeeds.next(), seed1);
    }

    public final class Session implements AutoCloseable {
        public static int idCounter;
        private static int sessionBranchCounter = 1;
        public static int cachedId;
        private static int sessionStepCounter;
        /**
         * The Tracker that created this session; closeSession releases through it.
         */
        private Tracker tracker = Tracker.this;
        private final Owner owner;
        /**
         * Source reading taken at construction, later subtracted from the release reading.
         */
        private final long startValue;

        // Picks the implementation to run from the key arguments.
        public static Object dispatch(int noiseA, Object[] args, int noiseB, int noiseC, int keyA, int noiseD,
                int keyB) {
            // As in Tracker.dispatch, the selector is int arithmetic on the int arguments, and
            // args only reaches the chosen method.
            int notKeyB = ~keyB;
            int notNoiseB = ~noiseB;
            int mixA = ~(notKeyB | notNoiseB) | ~(notKeyB | keyA) | ~(notNoiseB | keyA);
            int notKeyA = ~keyA;
            int mixB = ~(notKeyA | keyB) | ~(notNoiseB | keyB);
            int mixC = ~(notNoiseB | (notKeyB | notKeyA));
            int sum = keyA + keyB + noiseD + -2109949842 * noiseA + 2078889904 * noiseC;
            int square = sum * sum;
            int hash = keyA * -573803825 + 196542130 + keyB * -573802789 + mixA * -518 + mixB * 518 + mixC * 518
                    + noiseD * -573803307 + noiseA * -843101306 + noiseC * -1524517520 + square * 458489856;
            int selector = -1963971821 * keyA + 932184064 + 61854959 * keyB + 1134570258 * mixA
                    + mixB * -1134570258 + -1134570258 * mixC + 1196425216 * noiseD + 610271232 * noiseA
                    + 922746880 * noiseC + 671350784 * square + hash * hash * 64749568;
            // Selector 1 returns the owner, 2 returns the start reading, and any other value
            // closes the session.
            if (selector != 1) {
                if (selector != 2) {
                    return closeSession(args);
                }
                return startValueOf(args);
            }
            return ownerOf(args);
        }

        Session(Owner owner, byte marker) {
            this(owner);
        }

        /**
         * Expects args[0] to be a Session and returns its start reading boxed as a Long.
         */
        private static Object startValueOf(Object[] args) {
            Session session = (Session) args[0];
            int step = sessionStepCounter;
            int flipped = step ^ 0x17;
            int mixed = ((step & 0x17 | flipped) << 1) - ~-flipped - 1;
            sessionBranchCounter = mixed % 128;
            long startValue;
            if (mixed % 2 == 0) {
                startValue = session.startValue;
                int fault = 3 / 0;
            } else {
                startValue = session.startValue;
            }
            step += 41;
            sessionBranchCounter = step % 128;
            return startValue;
        }

        private static Object ownerOf(Object[] args) {
            Session session = (Session) args[0];
            int branch = sessionBranchCounter = (sessionStepCounter + 93) % 128;
            Owner owner = session.owner;
            int mixed = -2 - ~(branch + 24);
            sessionStepCounter = mixed % 128;
            if (mixed % 2 != 0) {
                throw null;
            }
            return owner;
        }

        private Session(Owner owner) {
            this.owner = owner;
            // The reading comes from the enclosing tracker's source at construction time.
            this.startValue = ((Long) Tracker.sourceOf(Tracker.this).get()).longValue();
        }

        private static Object closeSession(Object[] args) {
            // Closing hands the session to its tracker's release, which computes and records the
            // elapsed amount.
            Session session = (Session) args[0];
            int step = sessionStepCounter;
            int masked = step & 0x15;
            int mixed = ((step | 0x15) & ~masked) - ~(masked << 1) - 1;
            sessionBranchCounter = mixed % 128;
            if (mixed % 2 == 0) {
                session.tracker.release(session);
                throw null;
            }
            session.tracker.release(session);
            return null;
        }

        /**
         * Returns a cached value that is refreshed from the process start uptime only when the
         * count before incrementing is a multiple of 8922635. The first call (count 0) refreshes,
         * the next 8922634 calls return the cached value, and count 8922635 refreshes again.
         */
        public static int nextId() {
            int current = idCounter;
            idCounter = current + 1;
            if (current % 8922635 != 0) {
                return cachedId;
            }
            // The long uptime is narrowed to int, keeping its low 32 bits.
            int cachedId2 = (int) android.os.Process.getStartUptimeMillis();
            cachedId = cachedId2;
            return cachedId2;
        }

        @Override
        public final void close() {
            // Because Session is AutoCloseable, a try-with-resources block runs this on exit;
            // fixed keys and drawn tokens go to Session.dispatch.
            Object[] args = {this};
            int token = DispatchTokens.next();
            int token1 = DispatchTokens.next();
            dispatch(DispatchTokens.next(), args, token, DispatchTokens.next(), 1193942781, token1, -1193942781);
        }
    }
}
