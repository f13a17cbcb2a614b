/*
 * Holds one final string reference and keeps a cached reading of the runtime's total memory.
 */
package app.tango.internal;

public final class StringHolder {
    public static int cachedMemory;
    public static int callCount;
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }

    /**
     * Refreshes from Runtime.totalMemory on the first call and on every 8716814th call after,
     * truncating to int; other calls return the cached value.
     */
    public static int cachedTotalMemory() {
        int count = callCount;
        int remainder = count % 8716814;
        callCount = count + 1;
        if (remainder == 0) {
            return cachedMemory = (int) Runtime.getRuntime().totalMemory();
        }
        return cachedMemory;
    }
}
