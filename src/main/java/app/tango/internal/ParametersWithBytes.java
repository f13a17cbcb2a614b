/*
 * Holds a private copy of a byte array together with a Parameters value, and implements Parameters
 * itself. compute evaluates its mixed arguments and returns the stored bytes when the result is
 * exactly 1, otherwise the stored Parameters; callers pass the instance as os[0]. The two static
 * ints are rolling counters kept modulo 128 and updated by each accessor.
 */
package app.tango.internal;

public final class ParametersWithBytes implements Parameters {
    private static int tokenCounter = 1;
    private static int lastResult;
    private byte[] data;
    private Parameters callbacks;

    // Picks the accessor to run from the mixed opaque arguments.
    public static Object compute(Object[] os, int first, int second, int third, int fourth, int fifth, int sixth) {
        int notThird = ~third;
        int notSecond = ~second;
        int maskA = ~(notThird | notSecond);
        int notFourth = ~fourth;
        int maskB = ~(notSecond | notFourth | third) | ~(notThird | second);
        int maskC = ~(second | notFourth) | ~(notThird | notFourth);
        int sum = third + fourth + first + 1941422536 * sixth + -555707305 * fifth;
        int sumSq = sum * sum;
        int poly = third * 487360618 - 1291405921 + fourth * 487360618 + maskA * 543 + maskB * 543 + maskC * 543 + first * 487361161
                + sixth * -1188264952 + fifth * 624576655 + sumSq * -25952256;
        if (third * -2131549542 + 177471488 + -2131549542 * fourth + maskA * -207299225 + maskB * -207299225 + -207299225 * maskC
                + 1956118528 * first + -1363148800 * sixth + 2141716480 * fifth + -573308928 * sumSq + poly * poly * 74186752 != 1) {
            return getCallbacks(os);
        }
        return getData(os);
    }

    public ParametersWithBytes(Parameters callbacks, byte[] bs) {
        // Copies the whole array; a null array throws NullPointerException at bs.length.
        this(callbacks, bs, bs.length);
    }

    private ParametersWithBytes(Parameters callbacks, byte[] bs, int length) {
        data = new byte[length];
        this.callbacks = callbacks;
        // Because of the copy, later writes to the caller's array do not reach this object.
        System.arraycopy(bs, 0, data, 0, length);
    }

    private static Object getData(Object[] os) {
        ParametersWithBytes message = (ParametersWithBytes) os[0];
        int last = ParametersWithBytes.lastResult;
        int a = (last & ~0x3d | ~last & 0x3d) + ((last & 0x3d) << 1);
        tokenCounter = a % 128;
        int b = a % 2;
        // The internal array itself is returned, not a copy, so a caller that writes to it changes
        // this object's bytes.
        byte[] data = message.data;
        if (b == 0) {
            throw null;
        }
        int c = last ^ 0x5f;
        int d = (last & 0x5f | c) << 1;
        int e = -c;
        int f = (d & e) + (d | e);
        tokenCounter = f % 128;
        if (f % 2 == 0) {
            int g = 29 / 0;
        }
        return data;
    }

    private static Object getCallbacks(Object[] os) {
        ParametersWithBytes message = (ParametersWithBytes) os[0];
        int token = ParametersWithBytes.tokenCounter;
        int a = token ^ 0x2b;
        int b = (token & 0x2b | a) << 1;
        int c = -a;
        int d = (b ^ c) + ((b & c) << 1);
        lastResult = d % 128;
        int e = d % 2;
        Parameters callbacks = message.callbacks;
        if (e != 0) {
            throw null;
        }
        return callbacks;
    }
}
