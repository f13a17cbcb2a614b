/*
 * Registers the sensor chosen by a SensorSampler with a SensorManager and passes each event's
 * timestamp and float values on to that sampler. Every callback and helper goes through the static
 * dispatch method, which folds its integer arguments into a tag and picks the action from it. The
 * Object[] args carry the real operands. The static guardState and stateIndex are shared by all
 * instances and rewritten on each step. Several steps test their parity and end in a
 * NullPointerException from throw null when that test lands on the throwing side.
 */
package app.tango.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/* 传感器监听器：注册 SensorSampler 指定的传感器，并把读数转发给 SensorSampler。 */
public final class MotionSensorListener implements SensorEventListener {
    /**
     * Created from the constructor key for each listener. The registration branch asks it for the
     * sensor type, and it receives every reading.
     */
    private final SensorSampler dispatcher;
    private final int guardFlag = 1;

    /**
     * Shared step counters. Each branch sets one from the other plus a small constant, modulo 128,
     * so they stay in 0..127 because they start non-negative. Their parity picks later paths.
     */
    private static int guardState = 1;
    private static int stateIndex;

    /**
     * The key goes unchanged to the new SensorSampler and is not kept here.
     */
    public MotionSensorListener(int fiatKey) {
        this.dispatcher = new SensorSampler(fiatKey);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // The listener travels as args[0] so the static handler can reach its dispatcher. The
        // ListenerNoise values only feed the tag computation.
        Object[] args = { this, event };
        int key = ListenerNoise.next();
        dispatch(
            ListenerNoise.next(),
            -1059923959,
            key,
            ListenerNoise.next(),
            args,
            ListenerNoise.next(),
            1059923960
        );
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // accuracy is boxed into args[2]. The tag-5 branch reads it back but only updates
        // guardState.
        Object[] args = { this, sensor, accuracy };
        int key = ListenerNoise.next();
        dispatch(
            ListenerNoise.next(),
            -2116043206,
            key,
            ListenerNoise.next(),
            args,
            ListenerNoise.next(),
            2116043211
        );
    }

    /**
     * 事件转发器，按参数算出的分支号执行：
     *   1. 处理传感器事件并转发读数
     *   2. 提取传感器读数（旋转向量转为方位角）
     *   3. 取 dispatcher
     *   4. 注册传感器
     *   5. 精度变化，忽略
     *   其他：注销传感器
     */
    public static Object dispatch(
        int selector,
        int p1,
        int p2,
        int p3,
        Object[] args,
        int p5,
        int listenerId
    ) {
        // a, b, c, n and m are bitwise mixes of p1, p2 and listenerId. Together with the squared
        // sum t and seed they produce tag, which alone decides the branch below.
        int a = ~p1;
        int b = ~p2;
        int c = ~(p2 | (listenerId | p1));
        int n = ~(~listenerId | a) | ~(a | b) | c;
        int m = b | listenerId;
        int branch = listenerId + p1 + selector + 112060874 * p3 + -1891258303 * p5;
        int t = branch * branch;
        int seed = listenerId * -1669307009 - 1771304782 + p1 * -1669307009 + n * 564 + c * -1128 + m * 564
            + selector * -1669306445 + p3 * -1582645698 + p5 * -198941581 + t * -203030528;
        int tag = listenerId * 1286644997 + 1783103488 + 1286644997 * p1 + n * -1821943044 + -651081208 * c
            + -1821943044 * m + -535298048 * selector + -1427111936 * p3 + 1712848896 * p5 + 159514624 * t
            + seed * seed * -2008154112;
        // tag 1 handles an event, 2 extracts values, 3 returns the dispatcher, 4 registers and 5
        // absorbs an accuracy change. Any other value unregisters, using args[0] as the listener
        // and args[1] as the SensorManager.
        if (tag != 1) {
            if (tag != 2) {
                if (tag != 3) {
                    if (tag != 4) {
                        if (tag != 5) {
                            return unregister(args);
                        }
                        MotionSensorListener self = (MotionSensorListener) args[0];
                        Sensor sensor = (Sensor) args[1];
                        int accuracy = ((Number) args[2]).intValue();
                        guardState = (stateIndex + 95) % 128;
                        return null;
                    }
                    // Registration expects args = {listener, SensorManager, Handler}. The sampler
                    // call through a2 yields the sensor type, getDefaultSensor resolves it, and
                    // the sensor is registered with rate value 1 and callbacks on the given
                    // Handler.
                    Object[] a1 = new Object[1];
                    Object[] a2 = new Object[1];
                    MotionSensorListener self = (MotionSensorListener) args[0];
                    SensorManager sm = (SensorManager) args[1];
                    Handler handler = (Handler) args[2];
                    int s2 = stateIndex;
                    // x + mod equals stateIndex + 111; for example, stateIndex 10 gives guardState
                    // 121.
                    int x = (s2 | 111) << 1;
                    int mod = -(~s2 & 111 | s2 & ~111);
                    guardState = ((x & mod) + (mod | x)) % 128;
                    a2[0] = self.dispatcher;
                    int k1 = SamplerNoise.next();
                    int k2 = SamplerNoise.next();
                    sm.registerListener(self, sm.getDefaultSensor(((Integer) SensorSampler.dispatch(a2, SamplerNoise.next(), 1326794896, -1326794893, k2, k1, SamplerNoise.next())).intValue()), 1, handler);
                    a1[0] = self.dispatcher;
                    int k3 = SamplerNoise.next();
                    int k4 = SamplerNoise.next();
                    // A second sampler call runs after registerListener returns, with its own
                    // constant pair; its result is ignored.
                    SensorSampler.dispatch(a1, SamplerNoise.next(), -723489754, 723489754, k4, k3, SamplerNoise.next());
                    int s3 = stateIndex;
                    int z = s3 ^ 2;
                    // Reduces to stateIndex + 1, since (s ^ 2) + 2*(s & 2) is s + 2.
                    guardState = (z + ((2 & s3) << 1) - 1) % 128;
                    return null;
                }
                return getDispatcher(args);
            }
            return extractValues(args);
        }
        return handleSensorEvent(args);
    }

    /**
     * Expects args = {listener, SensorEvent}. Reads the values through dispatch with a one-element
     * args holding the event, then hands {dispatcher, timestamp, values} to
     * SensorSampler.dispatch.
     */
    private static Object handleSensorEvent(Object[] args) {
        Object[] a = new Object[3];
        MotionSensorListener self = (MotionSensorListener) args[0];
        Object[] valueArgs = new Object[1];
        SensorEvent event = (SensorEvent) args[1];
        int s = stateIndex;
        // guardState becomes stateIndex + 37 modulo 128.
        int s4 = s ^ 37;
        int s5 = (s & 37 | s4) << 1;
        int s6 = -s4;
        guardState = ((s5 ^ s6) + ((s5 & s6) << 1)) % 128;
        SensorSampler dispatcherRef = self.dispatcher;
        // The long timestamp is boxed to a Long when placed in a[1].
        long timestamp = event.timestamp;
        valueArgs[0] = event;
        a[0] = dispatcherRef;
        int key = ListenerNoise.next();
        float[] values = (float[]) dispatch(ListenerNoise.next(), -1766669144, key, ListenerNoise.next(), valueArgs,
            ListenerNoise.next(), 1766669146);
        a[1] = timestamp;
        a[2] = values;
        int k1 = SamplerNoise.next();
        int k2 = SamplerNoise.next();
        SensorSampler.dispatch(a, SamplerNoise.next(), -794372565, 794372566, k2, k1, SamplerNoise.next());
        int s2 = stateIndex;
        // next reduces to stateIndex + 1. An odd stateIndex makes it even and throws; for example,
        // stateIndex 3 gives 4.
        int s3 = s2 | 1;
        int shifted = s3 << 1;
        int mod = -(~(s2 & 1) & s3);
        int next = (shifted & mod) + (mod | shifted);
        guardState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Expects args = {listener, SensorManager} and removes the listener from every sensor it is
     * registered for.
     */
    private static Object unregister(Object[] args) {
        MotionSensorListener self = (MotionSensorListener) args[0];
        SensorManager sm = (SensorManager) args[1];
        int s = stateIndex;
        // This sequence yields stateIndex + 21 modulo 128.
        int s2 = s & 21;
        int s3 = (s | 21) & ~s2;
        int s4 = -(-(s2 << 1));
        guardState = (((s3 | s4) << 1) - (s3 ^ s4)) % 128;
        sm.unregisterListener(self);
        // An odd stateIndex makes s5 even, so the call throws after unregistering.
        int s5 = stateIndex + 95;
        guardState = s5 % 128;
        if (s5 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * args holds only the SensorEvent. guardState + 73 becomes stateIndex, and its parity picks
     * which type counts as a rotation vector: odd tests 79, even tests 11.
     */
    private static Object extractValues(Object[] args) {
        SensorEvent event = (SensorEvent) args[0];
        int g = guardState;
        int g2 = ((g ^ 73 | g & 73) << 1) - (~g & 73 | g & ~73);
        stateIndex = g2 % 128;
        if (g2 % 2 != 0 ? event.sensor.getType() == 79 : event.sensor.getType() == 11) {
            // The rotation vector becomes a 3x3 rotation matrix. getOrientation then fills
            // azimuth, pitch and roll in radians, and these angles are returned instead of the raw
            // values.
            float[] R = new float[9];
            SensorManager.getRotationMatrixFromVector(R, event.values);
            float[] O = new float[3];
            SensorManager.getOrientation(R, O);
            int g4 = stateIndex;
            guardState = (((g4 | 40) << 1) - (g4 ^ 40) - 1) % 128;
            return O;
        }
        // Other sensors return a clone of event.values, detached from the event's own array.
        float[] values = (float[]) event.values.clone();
        int g5 = stateIndex;
        // g8 reduces to stateIndex + 79; an even result throws.
        int g6 = g5 & 79;
        int g7 = -(-(79 ^ g5 | g6));
        int g8 = ((g6 | g7) << 1) - (g7 ^ g6);
        guardState = g8 % 128;
        if (g8 % 2 == 0) {
            throw null;
        }
        return values;
    }

    /**
     * g3 is guardState + 83 and the later g is guardState + 13; both are even only for an odd
     * guardState, so an even one throws at the first check. For example, guardState 1 gives 84,
     * then 14, and the dispatcher is returned.
     */
    private static Object getDispatcher(Object[] args) {
        MotionSensorListener self = (MotionSensorListener) args[0];
        int g = guardState;
        int g2 = g ^ 83;
        int g3 = ((g & 83 | g2) << 1) - ~-g2 - 1;
        stateIndex = g3 % 128;
        int parity = g3 % 2;
        SensorSampler dispatcherRef = self.dispatcher;
        if (parity != 0) {
            throw null;
        }
        g += 13;
        stateIndex = g % 128;
        if (g % 2 != 0) {
            throw null;
        }
        return dispatcherRef;
    }
}
