/*
 * Passes a detail message to NamedBase and caches the process id in static fields, reading it from
 * the platform on calls 0, 9709657, 19419314 and so on.
 */
package app.tango.protection;

import android.os.Process;

public final class ProcessIdCache extends NamedBase {
    public static int callCount;
    public static int processId;

    public ProcessIdCache(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Returns the cached process id, refreshing it every 9709657 calls.
     */
    public static int getProcessId() {
        int count = callCount;
        int remainder = count % 9709657;
        callCount = count + 1;
        if (remainder != 0) {
            return processId;
        }
        return processId = Process.myPid();
    }
}
