/*
 * Holds a value with two long numbers and answers, for a given time, whether Protection plus
 * blockingGetToken is still ahead of it. equals and hashCode combine the value with both longs.
 * Each method also steps the static counters stateA and stateB, which all instances share, so a
 * call on one instance changes the counter state that later calls on any instance read.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.setContentView;

public final class Receiver<T> implements setContentView<T> {
    // Rolling check counters; the throwing paths below are guarded by their parity.
    private static int stateA;
    /**
     * Both counters stay within 0..127, since they start at 0 and 1, only non-negative constants
     * are added, and each result is taken % 128.
     */
    private static int stateB = 1;
    private final T value;
    public final long Protection;
    public final long blockingGetToken;

    public Receiver(T value, long protection, long blockingGetToken) {
        this.value = value;
        this.Protection = protection;
        this.blockingGetToken = blockingGetToken;
    }

    public final boolean blockingGetToken(long now) {
        int state = stateB;
        int entry = state + 29;
        int wrapped = entry % 128;
        stateA = wrapped;
        // Rearranged, this tests Protection + blockingGetToken > now. For example, with Protection
        // 1000, blockingGetToken 500 and now 1400 the sum gives 100 > 0 and takes this branch,
        // while now 1500 gives 0 and falls through to the false path.
        if (Protection - now + blockingGetToken > 0L) {
            int next = wrapped + 63;
            int nextWrapped = next % 128;
            stateB = nextWrapped;
            int check = nextWrapped + 39;
            stateA = check % 128;
            // With the starting counters (stateB 1), entry is 30, next is 93, check is 132, which
            // is even, so true is returned.
            if (check % 2 == 0) {
                return true;
            }
            int crash = 30 / 0;
            return true;
        }
        int check = state + 65;
        stateA = check % 128;
        // With stateB 1, check is 66, which is even, so an expired entry returns false.
        if (check % 2 == 0) {
            return false;
        }
        throw null;
    }

    @Override
    public final T get() {
        int state = stateA;
        T t = this.value;
        int check = state + 33;
        stateB = check % 128;
        if (check % 2 != 0) {
            return t;
        }
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        int state = stateA;
        stateB = (state + 85) % 128;
        if (this == obj) {
            stateB = (state + 61) % 128;
            return true;
        }
        if (obj != null) {
            int next = state + 103;
            stateB = next % 128;
            if (next % 2 == 0) {
                obj.getClass();
                throw null;
            }
            // Compares exact runtime classes, which for this final class gives the same result as
            // instanceof on a non-null object.
            if (Receiver.class == obj.getClass()) {
                Receiver<?> receiver = (Receiver<?>) obj;
                if (this.Protection == receiver.Protection) {
                    if (this.blockingGetToken != receiver.blockingGetToken) {
                        int mismatch = (stateA + 75) % 128;
                        stateB = mismatch;
                        stateA = (mismatch + 81) % 128;
                        return false;
                    }
                    // Relies on value being non-null, since a null value would throw
                    // NullPointerException here.
                    boolean equals = this.value.equals(receiver.value);
                    int check = stateA + 25;
                    stateB = check % 128;
                    if (check % 2 != 0) {
                        return equals;
                    }
                    throw null;
                }
                int mismatch = stateA + 83;
                int wrapped = mismatch % 128;
                stateB = wrapped;
                boolean result = mismatch % 2 == 0;
                int check = wrapped + 113;
                stateA = check % 128;
                if (check % 2 != 0) {
                    int crash = 63 / 0;
                }
                return result;
            }
        }
        int check = stateA + 89;
        stateB = check % 128;
        if (check % 2 != 0) {
            return false;
        }
        throw null;
    }

    @Override
    public final int hashCode() {
        int entry = stateA + 23;
        stateB = entry % 128;
        int hashCode;
        if (entry % 2 != 0) {
            // Uses the usual 31-multiplier mix, folding each long into an int by XOR of its high
            // and low halves, as Long.hashCode does.
            hashCode = (this.value.hashCode() * 31 + (int) (this.Protection ^ (this.Protection >>> 32))) * 31
                    + (int) (this.blockingGetToken ^ (this.blockingGetToken >>> 32));
        } else {
            int valueHash = this.value.hashCode();
            long protection = this.Protection;
            long blocking = this.blockingGetToken;
            hashCode = ((valueHash + 84) >> (int) (protection * (protection << 64))) * 58
                    >> (int) (blocking - (blocking << 21));
        }
        int check = stateB + 57;
        stateA = check % 128;
        if (check % 2 == 0) {
            return hashCode;
        }
        throw null;
    }
}
