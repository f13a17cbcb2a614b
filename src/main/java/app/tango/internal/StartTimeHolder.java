/*
 * Wraps a string through NamedBase and caches the process start uptime, fetching it again when the
 * call counter is a multiple of 8216992.
 */
package app.tango.internal;

import android.os.Process;

public final class StartTimeHolder extends NamedBase {
    public static int counter = 0;
    public static int state = 0;

    public StartTimeHolder(String value) {
        super(value);
    }

    // Refreshes the cached process start time once every 8216992 calls.
    public static int getStartTime() {
        int count = counter;
        int remainder = count % 8216992;
        counter = count + 1;
        // The long milliseconds value is truncated to int.
        return remainder != 0 ? state : (state = (int) Process.getStartUptimeMillis());
    }
}
