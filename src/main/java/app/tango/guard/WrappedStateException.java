/*
 * An IllegalStateException that holds a separate Throwable and returns it from getCause, while the
 * message alone goes to the superclass.
 */
package app.tango.guard;

public final class WrappedStateException extends IllegalStateException {
    private static int indexState;
    private static int buildState;
    /**
     * Returned by getCause in place of the superclass cause, which the constructor never sets.
     */
    private Throwable wrappedCause;

    static {
        buildState = 1;
    }

    WrappedStateException(String str, Throwable th) {
        super(str);
        this.wrappedCause = th;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        int i = buildState;
        // (i & 55) + (i | 55) equals buildState + 55.
        int i2 = (i & 55) + (i | 55);
        indexState = i2 % 128;
        if (i2 % 2 != 0) {
            Throwable th = this.wrappedCause;
            int i3 = 35 / 0;
            return th;
        }
        Throwable th2 = this.wrappedCause;
        // i4 is buildState ^ 15, so the sum on the next line is buildState + 15.
        int i4 = (i & (-16)) | (~i & 15);
        int i5 = -(-((i & 15) << 1));
        int i6 = (i5 ^ i4) + ((i4 & i5) << 1);
        indexState = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return th2;
    }
}
