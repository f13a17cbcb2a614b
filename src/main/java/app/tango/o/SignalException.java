/*
 * Holds one exception object created when the class initializes and hands it out through
 * instance(), so callers get a shared object rather than a fresh one; the static counters are
 * rewritten along the way.
 */
package app.tango.o;

/**
 * 单例异常，通过 instance() 获取。
 */
public final class SignalException extends Exception {
    private static int seed;
    private static int state = 1;
    private static int index = 1;
    private static int counter;
    private static final SignalException INSTANCE = new SignalException();

    static {
        int s = seed;
        state = (((s | 81) << 1) - (~s & 81 | s & -82)) % 128;
    }

    /**
     * 返回异常单例。
     *
     * @return SignalException 单例。
     */
    static SignalException instance() {
        int c = counter;
        int next = (c ^ 97) - ~-(-((c & 97) << 1)) - 1;
        index = next % 128;
        if (next % 2 == 0) {
            SignalException out = INSTANCE;
            int unused = 37 / 0;
            counter = (index + 113) % 128;
            return out;
        }
        counter = (index + 113) % 128;
        return INSTANCE;
    }
}
