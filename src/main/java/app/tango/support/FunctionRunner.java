/*
 * Runs a throwing function so callers see only unchecked exceptions, and returns the JVM's maximum
 * heap size from a cache refreshed on a fixed call period.
 */
package app.tango.support;

public final class FunctionRunner {
    private static int flowStep = 1;
    private static int flowCounter;
    public static int cachedMemory;
    public static int callCount;

    public static <F, T, E extends Exception> T execute(ThrowingFunction<? super F, T, E> function, F withException) {
        T result;
        Guard.check();
        Guard.check();
        try {
            result = function.apply(withException);
        } catch (RuntimeException r) {
            throw r;
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
        int step = flowStep;
        int masked = step & 0x29;
        // This reduces to (step + 41) % 128, so with flowStep at 1 it stores 42.
        flowCounter = (masked - ~(step ^ 0x29 | masked) - 1) % 128;

        return result;
    }

    public static int getMaxMemory() {
        int count = callCount;
        int j = count % 5174216;
        callCount = count + 1;
        int i;
        // The runtime is read on the first call and every 5174216th call after it; all other calls
        // reuse cachedMemory.
        if (j != 0) {
            i = cachedMemory;
        } else {
            i = (int) Runtime.getRuntime().maxMemory();
            cachedMemory = i;
        }
        return i;
    }
}
