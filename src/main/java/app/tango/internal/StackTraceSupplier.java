/*
 * Supplies the current call stack as StackFrame records. get passes itself to dispatch, which
 * derives a selector from its key arguments: 1 runs collectFrames, 2 captures a fresh stack trace
 * and converts it, and any other value returns a new StackTraceSupplier. collectFrames calls
 * dispatch again with no arguments and its own fixed constants, using keys drawn from
 * TraceKeySource. The constructor is private, so new instances come only from the default branch
 * of dispatch.
 */
package app.tango.internal;

import java.util.ArrayList;
import java.util.Collection;

public final class StackTraceSupplier implements ValueSupplier<StackFrame[]> {
    private static int seedPrimary = 1;
    private static int seedSecondary;

    // Picks the action from a selector computed out of the key arguments.
    public static Object dispatch(int k1, int k2, int k3, int k4, Object[] args, int k5, int k6) {
        int notK5 = ~k5;
        int notK3 = ~k3;
        int lowMask = ~(notK5 | k2);
        int orMask = ~(notK5 | notK3) | lowMask | ~(notK3 | k2);
        int midMask = lowMask | k3;
        int notK2 = ~k2;
        int norMask = ~(k3 | (notK2 | k5)) | ~(notK5 | notK2 | notK3) | ~(notK3 | k5 | k2);
        int linear = k5 + k2 + k6 + -1329026341 * k1 + -1277752516 * k4;
        int square = linear * linear;
        int hash = k5 * 595972471 + 129777640 + k2 * 595971967 + orMask * -504 + midMask * 252 + norMask * 252
                + k6 * 595972219 + k1 * -1341978823 + k4 * 731850196 + square * 1869086720;
        int selector = 1212708917 * k5 - 1912602624 + -659060787 * k2 + -1871769704 * orMask + midMask * 935884852
                + 935884852 * norMask + 276824064 * k6 + 494927872 * k1 + 1577058304 * k4 + -1783103488 * square
                + hash * hash * -846725120;
        // Only exact selector values 1 and 2 reach frame collection; every other value builds a
        // supplier instead.
        if (selector != 1) {
            if (selector != 2) {
                StackTraceSupplier supplier = new StackTraceSupplier();
                int seed = seedPrimary;
                int doubled = (seed ^ 0x59 | seed & 0x59) << 1;
                int negated = -(~seed & 0x59 | seed & ~0x59);
                seedSecondary = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                return supplier;
            }
            Collection<StackFrame> frames = new ArrayList<>();
            // The exception is created here, so its trace starts at dispatch itself, followed by
            // whichever methods called it, innermost first.
            StackTraceElement[] elements = Defaults.framesOr(new Exception().getStackTrace(),
                    new StackTraceElement[0]);
            int length = elements.length;
            int seed = seedPrimary;
            int flipped = seed ^ 0x45;
            int carry = -(-((seed & 0x45) << 1));
            seedSecondary = ((flipped ^ carry) + ((carry & flipped) << 1)) % 128;
            int index = 0;
            while (index < length) {
                StackTraceElement element = elements[index];
                // Missing class, file or method names go through Defaults.textOr with an
                // empty-string fallback; the line number is copied unchanged and is negative when
                // the trace has none.
                frames.add(new StackFrame(Defaults.textOr(element.getClassName(), ""),
                        Defaults.textOr(element.getFileName(), ""),
                        Defaults.textOr(element.getMethodName(), ""), element.getLineNumber()));
                // Advances index by one.
                int lowBit = index & 1;
                int doubled = (index ^ 1 | lowBit) << 1;
                int negated = -((index | 1) & ~lowBit);
                index = ((doubled | negated) << 1) - (negated ^ doubled);
                int current = seedPrimary;
                int common = current & 0x13;
                int either = current | 0x13;
                seedSecondary = (((common | either) << 1) - (either ^ common)) % 128;
            }
            // Frames keep the order of the trace, so index 0 is the innermost call.
            StackFrame[] result = frames.toArray(new StackFrame[0]);
            int state = seedSecondary;
            int shared = state & 0x69;
            int distinct = (state | 0x69) & ~shared;
            int carried = -(-(shared << 1));
            seedPrimary = ((distinct ^ carried) + ((distinct & carried) << 1)) % 128;
            return result;
        }
        return collectFrames(args);
    }

    private static Object collectFrames(Object[] args) {
        StackTraceSupplier supplier = (StackTraceSupplier) args[0];
        int seed = seedPrimary;
        int common = seed & 0x31;
        int distinct = (seed | 0x31) & ~common;
        int carry = -(-(common << 1));
        int next = ((distinct | carry) << 1) - (distinct ^ carry);
        seedSecondary = next % 128;
        if (next % 2 == 0) {
            Object[] noArgs = new Object[0];
            // TraceKeySource is drawn four times in a fixed order: the first value becomes k3, the
            // second k6, the third k1 and the fourth k4; the argument array is empty, so only a
            // branch that ignores args can run without failing.
            int key = TraceKeySource.next();
            int lastKey = TraceKeySource.next();
            StackFrame[] frames = (StackFrame[]) dispatch(TraceKeySource.next(), 2001039005, key,
                    TraceKeySource.next(), noArgs, -2001039003, lastKey);
            int following = seedPrimary + 51;
            seedSecondary = following % 128;
            if (following % 2 != 0) {
                throw null;
            }
            return frames;
        }
        Object[] noArgs = new Object[0];
        int key = TraceKeySource.next();
        int lastKey = TraceKeySource.next();
        StackFrame[] frames = (StackFrame[]) dispatch(TraceKeySource.next(), 2001039005, key,
                TraceKeySource.next(), noArgs, -2001039003, lastKey);
        throw null;
    }

    private StackTraceSupplier() {}

    @Override
    public final StackFrame[] get() {
        // args[0] is this supplier because collectFrames casts it to StackTraceSupplier; keys are
        // drawn in the same four-step order as in collectFrames, with different fixed constants.
        Object[] args = {this};
        int key = TraceKeySource.next();
        int lastKey = TraceKeySource.next();
        return (StackFrame[]) dispatch(TraceKeySource.next(), 311831191, key, TraceKeySource.next(), args,
                -311831190, lastKey);
    }
}
