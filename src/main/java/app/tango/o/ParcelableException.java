/*
 * Holds an immutable int and boolean and exposes them through static accessors that take the
 * instance as params[0], with check choosing which accessor runs from an arithmetic test on its
 * six ints. Each accessor also advances the shared static counters protectionConfig and
 * buildConfig. currentThreadId separately caches the calling thread id from Process.myTid().
 */
package app.tango.o;

import android.os.Process;

public final class ParcelableException {

    private final int value;
    private final boolean enabled;

    /**
     * Static, so shared by every instance; the accessors overwrite it and buildConfig on each
     * call.
     */
    private static int protectionConfig = 1;
    private static int buildConfig;

    public static int threadId;
    public static int callCount;

    public ParcelableException(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    private static Object getValue(Object[] params){
        ParcelableException instance = (ParcelableException)params[0];
        int state = buildConfig;
        // Xor plus the shifted carry equals state + 33, then kept below 128; from buildConfig 0
        // this gives 33.
        int next = ((state ^ 33) + ((state & 33) << 1)) % 128;
        protectionConfig = next;
        int value = instance.value;
        int a = next & 125;
        int b = next ^ 125 | a;
        // a plus b works out to next + 125, so from next 33 mixed is 158 and buildConfig becomes
        // 30.
        int mixed = (a ^ b) + ((a & b) << 1);
        buildConfig = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 21 / 0;
            return Integer.valueOf(value);
        }
        return Integer.valueOf(value);
    }

    private static Object getEnabled(Object[] params){
        ParcelableException instance = (ParcelableException)params[0];
        int state = buildConfig;
        // (state & 13) + (state | 13) equals state + 13.
        int next = (state & 13) + (state | 13);
        protectionConfig = next % 128;
        int parity = next % 2;
        boolean enabled = instance.enabled;
        if (parity == 0) {
           throw null;
        }
        int a = state & 125;
        int b = state ^ 125 | a;
        // Twice the or minus the xor is again a + b, which equals state + 125.
        int mixed = ((a | b) << 1) - (b ^ a);
        protectionConfig = mixed % 128;
        if (mixed % 2 == 0) {
            int trap = 89 / 0;
            return Boolean.valueOf(enabled);
        }
        return Boolean.valueOf(enabled);
    }

    // Opaque predicate: the arithmetic selects which field accessor runs.
    public static Object check(Object[] params, int first, int second, int third, int fourth, int fifth, int sixth){
        int notFifth = ~fifth;
        int andTerm = ~(~third | notFifth);
        int orTerm = ~fourth | ~(notFifth | third);
        int allTerm = third | fourth | notFifth;
        int sum = fourth + fifth + first + 1635157569 * second + -1141649966 * sixth;
        int square = sum * sum;
        int mixed = fourth * 1521345644 + 2088555610 + fifth * 1521346098 + andTerm * -227 + orTerm * -227 + allTerm * 227 + first * 1521345871
                + second * -1382509809 + sixth * 37969358 + square * -671350784;
        // The value accessor runs only when the whole wrapping int expression equals exactly 1;
        // any other result routes to getEnabled.
        if (-1186836012 * fourth - 711983104 + 488484398 * fifth + andTerm * 1309823443 + 1309823443 * orTerm + -1309823443 * allTerm
                + 1798307840 * first + 1462763520 * second + 1566572544 * sixth + 1631846400 * square + mixed * mixed * -1069809664 != 1) {
            return ParcelableException.getEnabled(params);
        }
        return ParcelableException.getValue(params);
    }

    public static int currentThreadId(){
        int startCount = callCount;
        int iterations = 7990824;
        callCount = startCount + 1;
        // The first call (count 0) and every 7990824th call after it refresh the cached id; all
        // others return the stored threadId.
        if(startCount % iterations != 0) return threadId;
        return (threadId = Process.myTid());
    }

}
