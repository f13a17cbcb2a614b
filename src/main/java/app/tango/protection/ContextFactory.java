/*
 * Wraps a protection context built from an exception in an expiring value, and serves a process id
 * that is read from the platform only now and then and otherwise taken from a static field. All
 * state sits in unsynchronized static fields.
 */
package app.tango.protection;

import android.os.Process;

import com.welrorel.protection.exceptions.ProtectionException;

public final class ContextFactory {
    private static int flowStep = 1;

    public static int callCount;

    private static int flowCounter;

    public static <T, E extends ProtectionException> ExpiringValue<ProtectionContext<T, E>> createContext(E
                                                                                                                 protectionException) {
        // The exception's creation time and lifetime become the expiry window of the wrapped
        // context.
        ExpiringValue protectionContextStopSelf =
                new ExpiringValue<>(ProtectionContext
                        .create(protectionException), protectionException.createdMillis, protectionException
                        .lifetimeInMillis);
        int step = flowStep;
        flowCounter = (-2 - ~((step ^ 2) + ((step & 2) << 1))) % 128;
        return protectionContextStopSelf;
    }

    /**
     * Returns the cached process id, refreshing it every 7610508 calls.
     */
    public static int getProcessId() {
        int count = callCount;
        // Call 0 fetches the pid, calls 1 to 7610507 reuse it, and call 7610508 fetches it again.
        int remainder = count % 7610508;
        callCount = count + 1;
        if (remainder != 0) {
            return processId;
        }
        return processId = Process.myPid();
    }

    public static int processId;
}
