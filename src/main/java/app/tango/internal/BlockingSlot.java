/*
 * A slot that hands one value to any number of waiting threads: accept stores the value and wakes
 * every waiter, and get blocks until a value is present, then reads it back through
 * PendingValue.dispatch. Both methods synchronize on the instance, which wait and notifyAll
 * require.
 */
package app.tango.internal;

public final class BlockingSlot<T> implements ValueConsumer<T>, ValueSupplier<T> {
    public static int tidCalls;
    public static int tid;
    private static int seedSecondary;
    private static int seedPrimary = 1;
    private PendingValue<T> state = PendingValue.empty();

    // Blocks until a value has been accepted.
    @Override
    public final synchronized T get() {
        // The state is re-checked after each wake because wait can return without a value; an
        // interrupt is swallowed and the thread simply waits again.
        while (this.state.isEmpty()) {
            int seed = seedPrimary;
            seedSecondary = ((seed ^ 0x4d) + ((seed & 0x4d) << 1)) % 128;
            try {
                wait();
            } catch (InterruptedException unused) {
                continue;
            }
            WakeTracker.current.onWake();
            WakeTracker.current.onWake();
        }
        Object[] args = {this.state};
        int key = StateKeySource.next();
        // The state is left in place, so every later get returns the same value without blocking.
        Object value = PendingValue.dispatch(-101318812, StateKeySource.next(), 101318814, StateKeySource.next(),
                StateKeySource.next(), args, key);
        int next = seedPrimary + 85;
        seedSecondary = next % 128;
        if (next % 2 == 0) {
            return (T) value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final synchronized void accept(T value) {
        seedSecondary = (seedPrimary + 1) % 128;
        this.state = PendingValue.of(value);
        // Every waiting thread wakes, as the value stays for all of them.
        notifyAll();
        int seed = seedSecondary;
        int doubled = (seed | 0x51) << 1;
        int negated = -(~seed & 0x51 | seed & ~0x51);
        seedPrimary = ((doubled & negated) + (negated | doubled)) % 128;
    }

    // The thread id is only read again once every 7530613 calls.
    public static int currentTid() {
        int count = tidCalls;
        int remainder = count % 7530613;
        tidCalls = count + 1;
        // On the first call the count is 0, so the tid is read; the next read happens when the
        // count reaches 7530613.
        if (remainder != 0) {
            return tid;
        }
        return tid = android.os.Process.myTid();
    }
}
