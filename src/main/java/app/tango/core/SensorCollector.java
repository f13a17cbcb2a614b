/*
 * Collects readings from two sensor registrations for about one second on a dedicated handler
 * thread, then bundles them with state and context data into a single Snapshot. create builds the
 * one allowed instance, and its constructor adds registrations of type 4 and 11. start registers
 * every entry on a new HandlerThread and schedules a task on a one-thread executor. After 1000 ms
 * that task unregisters the entries, collects one Reading per registration and caches the
 * Snapshot. getResult hands out either the pending scheduled future or a completed future wrapping
 * the cached Snapshot. Service and thread names come from decodeString, which resolves its helpers
 * by reflection through MethodCache.
 */
package app.tango.core;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SensorCollector implements TaskProvider {
    private static byte[] keyBytes;
    private static int seedValue;
    private static boolean useBytes;
    private static char[] decodeTable;
    private static int decodeSeedX;
    private static boolean useChars;
    private static int opCounter;
    private static int guardStep;
    private static int guardCounter;
    private static int initCounter;
    private static int guardIndex;
    private static int guardState;
    /**
     * Guards against a second collector: create fails while this is present, and the shown code
     * only ever sets it to a value after the static initializer empties it.
     */
    private static Holder<SensorCollector> instance;
    /**
     * A single worker thread, so the one collection task scheduled by start runs off both the
     * caller's thread and the sensor handler thread.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    /**
     * Filled by the constructor in a fixed order (type 4, then 11). start, unregisterAll and
     * collectReadings all walk it in that order, so the Reading list comes out in the same order.
     */
    private final List<Registration> registrations = new ArrayList<>();
    /**
     * Empty until start schedules the collection task. getResult returns this holder as long as no
     * Snapshot has been cached.
     */
    private Holder<Future<Snapshot>> future = Holder.empty();
    /**
     * Set only by the scheduled task once a Snapshot is built. From then on getResult wraps it in
     * an already completed future.
     */
    private Holder<Snapshot> snapshotHolder = Holder.empty();
    private final SensorManager sensorManager;
    /**
     * Built into StateData at collection time rather than at construction, so its data reflects
     * the moment the readings are gathered.
     */
    private StateCollector attemptTimer;
    private ContextCollector exceptionSource;

    static {
        // initKeys runs first so keyBytes is set before initStatics or any later decryptName call
        // reads it.
        initKeys();
        opCounter = 0;
        guardStep = 1;
        guardCounter = 0;
        initCounter = 1;
        guardIndex = 0;
        guardState = 1;
        initStatics();
        // The singleton holder starts empty, so the first create call always succeeds in
        // constructing a collector.
        instance = Holder.empty();
        int check = initCounter + 111;
        guardCounter = check % 128;
        if (check % 2 != 0) {
            int unused = 3 / 0;
        }
    }

    private SensorCollector(Context context) {
        // The shift is 126 plus the sign of the boot clock: a positive clock gives 127 and a zero
        // clock gives 126.
        long clock = SystemClock.elapsedRealtime();
        int shift = (clock < 0L ? -1 : clock == 0L ? 0 : 1) + 126;
        Object[] decoded = new Object[1];
        decodeString(shift, null, null, "", decoded);
        // The decoded service name is interned and the returned service is cast to SensorManager.
        // The cast fails with ClassCastException if the service is of another type.
        sensorManager = (SensorManager) context.getSystemService(((String) decoded[0]).intern());

        // Registration order here fixes the order of readings in every Snapshot.
        addRegistration(4);
        addRegistration(11);

        // Both helpers are created once per collector and queried only inside the scheduled task.
        attemptTimer = new StateCollector();
        exceptionSource = new ContextCollector(context);
    }

    /**
     * Returns a failure carrying an IllegalStateException if a collector already exists. Otherwise
     * it constructs one, records it as the singleton and returns whatever Result the dispatch call
     * produces for that instance.
     */
    public static Result<SensorCollector, IllegalStateException> create(Context context) {
        guardState = (guardIndex + 17) % 128;

        if (instance.isPresent()) {
            // For any pid below 2^22 the shifted value is 0, giving a shift of 127.
            int shift = (android.os.Process.myPid() >> 22) + 127;
            Object[] decoded = new Object[1];
            decodeString(shift, null, null, "", decoded);
            String illMsg = ((String) decoded[0]).intern();
            return Result.failure(new IllegalStateException(illMsg));
        }

        SensorCollector value = new SensorCollector(context);
        Object[] args = new Object[]{value};
        // The singleton is recorded before dispatch runs, so a later create fails even if this
        // dispatch returns a failure.
        instance = Holder.of(value);

        int token = Snapshot.value();
        int token2 = Snapshot.value();
        Result result = (Result) Result.dispatch(
                -574036241, Snapshot.value(), Snapshot.value(), args, token, 574036242, token2
        );
        int check = guardState + 29;
        guardIndex = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return result;
    }

    private void addRegistration(int type) {
        Registration registration = new Registration(type);
        registrations.add(registration);
        int check = guardState + 119;
        guardIndex = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void start() {
        // getDeadChar(0, 0) yields 0 when there is no combining result, so the shift is normally
        // 127.
        int shift = 127 - KeyEvent.getDeadChar(0, 0);
        Object[] decoded = new Object[1];
        decodeString(shift, null, null, "", decoded);
        String th = ((String) decoded[0]).intern();
        HandlerThread sensorThread = new HandlerThread(th);
        // The thread must be started before getLooper, which waits until the looper exists. The
        // Handler built on it is then passed with each registration, so callbacks arrive on this
        // thread rather than the caller's.
        sensorThread.start();
        Looper looper = sensorThread.getLooper();
        Handler handler = new Handler(looper);
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            guardIndex = (guardState + 59) % 128;
            // Each registration is dispatched together with the SensorManager and the handler.
            // unregisterAll later dispatches each again with only the manager.
            Object[] args = new Object[]{(Registration) it.next(), sensorManager, handler};
            int token = Args.value();
            Registration.dispatch(
                    Args.value(), 40377093, token, Args.value(), args, Args.value(), -40377089
            );
            guardIndex = (guardState + 77) % 128;
        }

        // Gathers the readings one second after the listeners were registered
        Callable<Snapshot> task = () -> {
            // Unregistering comes first, before readings are collected. This runs on the executor
            // thread, not the handler thread.
            unregisterAll(sensorThread);
            List<Reading> readingList = collectReadings();
            StateData attemptSnapshot = attemptTimer.build();
            ContextData contextData = exceptionSource.fetch();
            Snapshot snapshot = new Snapshot(readingList, attemptSnapshot, contextData);
            // Caching the Snapshot lets getResult return a completed future afterwards without
            // going back to the scheduled future.
            snapshotHolder = Holder.of(snapshot);
            int count = guardIndex + 81;
            guardState = count % 128;
            if (count % 2 == 0) {
                throw null;
            }
            return snapshot;
        };
        // The task fires 1000 ms after scheduling. Calling start again would register every entry
        // again and replace the stored future.
        future = Holder.of(executor.schedule(task, 1000L, TimeUnit.MILLISECONDS));
    }

    private void unregisterAll(HandlerThread thread) {
        int check = guardState + 87;
        guardIndex = check % 128;
        if (check % 2 != 0) {
            registrations.iterator();
            throw null;
        }
        // Each registration is dispatched with the SensorManager in list order, mirroring the
        // registration done in start.
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            int loopCheck = guardIndex + 57;
            guardState = loopCheck % 128;
            if (loopCheck % 2 == 0) {
                Object[] args = new Object[]{(Registration) it.next(), sensorManager};
                int token = Args.value();
                Registration.dispatch(
                        Args.value(), 712215862, token, Args.value(), args, Args.value(), -712215862
                );
                throw null;
            }
            Object[] args = new Object[]{(Registration) it.next(), sensorManager};
            int token = Args.value();
            Registration.dispatch(
                    Args.value(), 712215862, token, Args.value(), args, Args.value(), -712215862
            );
        }
        // Interrupts the handler thread once all entries have been dispatched for removal.
        thread.interrupt();
        int endCheck = guardState + 15;
        guardIndex = endCheck % 128;
        if (endCheck % 2 != 0) {
            int unused = 51 / 0;
        }
    }

    private List<Reading> collectReadings() {
        // Capacity equals the registration count because exactly one Reading is added per
        // registration. With the two constructor entries the list holds two Readings.
        ArrayList<Reading> readings = new ArrayList<>(registrations.size());
        Iterator<Registration> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            int check = guardIndex + 71;
            guardState = check % 128;
            if (check % 2 == 0) {
                Object[] args = new Object[]{(Registration) iterator.next()};
                int token = Args.value();
                readings.add((Reading) Registration.dispatch(Args.value(), 1950354785, token, Args.value(), args,
                        Args.value(), -1950354782));
                throw null;
            }
            Object[] args = new Object[]{(Registration) iterator.next()};
            int token = Args.value();
            // The dispatch result for each registration is cast to Reading and appended in
            // registration order.
            readings.add((Reading) Registration.dispatch(Args.value(), 1950354785, token, Args.value(), args,
                    Args.value(), -1950354782));
        }
        guardIndex = (guardState + 5) % 128;
        return readings;
    }

    @Override
    public final Holder<Future<Snapshot>> getResult() {
        int check = guardState + 25;
        guardIndex = check % 128;
        if (check % 2 != 0) {
            snapshotHolder.isPresent();
            throw null;
        }
        // Before start this returns an empty holder. After start but before the task finishes it
        // returns the scheduled future, which callers can block on.
        if (!snapshotHolder.isPresent()) {
            return future;
        }
        // Once a Snapshot is cached, map wraps it with CompletableFuture.completedFuture, so get()
        // returns immediately.
        Holder futureHolder = snapshotHolder.map(
                (Mapper<Snapshot, CompletableFuture>) CompletableFuture::completedFuture);
        guardState = (guardIndex + 115) % 128;
        return futureHolder;
    }

    // Decodes an obfuscated string and stores it in result[0]
    private static void decodeString(int shift, String encStr, int[] idxArr, String keyStr, Object[] result) {
        try {
            Object keySource = keyStr;
            if (keyStr != null) {
                guardStep = (opCounter + 21) % 128;
                keySource = keyStr.getBytes("");
            }
            byte[] srcBytes = (byte[]) keySource;
            char[] srcChars = encStr != null ? encStr.toCharArray() : null;
            DecodeState state = new DecodeState();
            // If a table is set, each entry is passed through a reflected int-to-char method and
            // the results form a fresh table, leaving decodeTable itself unchanged.
            char[] table = decodeTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] tmp = new char[length];
                    opCounter = (guardStep + 47) % 128;
                    for (int i = 0; i < length; i++) {
                        char entry = table[i];
                        char charValue;
                        try {
                            Object[] callArgs = {(int) entry};
                            // A method is looked up by its cache key first and resolved through
                            // MethodCache.resolve only when the lookup returns null.
                            Object method = MethodCache.lookup(884291216);
                            if (method == null) {
                                int offset = 562 - KeyEvent.getDeadChar(0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int size = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 37;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char keyChar = (char) (1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.resolve(offset, size, keyChar, -748986392, false,
                                        decryptName(zero, zeroCopy, (byte) (zeroCopy + 1)), new Class[]{intType});
                            }
                            charValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        tmp[i] = charValue;
                    }
                    table = tmp;
                }
                // The mask subtracted from every output character comes from a reflected
                // int-to-int call on decodeSeedX.
                int seed = decodeSeedX;
                int mask;
                try {
                    Object[] callArgs = {seed};
                    Object method = MethodCache.lookup(-1835558908);
                    if (method == null) {
                        int offset = 2308 - ExpandableListView.getPackedPositionGroup(0L);
                        int size = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 36;
                        char keyChar = (char) Color.argb(0, 0, 0, 0);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = MethodCache.resolve(offset, size, keyChar, 1970925948, false,
                                decryptName(zero, zeroCopy, (byte) zeroCopy), new Class[]{intType});
                    }
                    mask = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                if (useBytes) {
                    opCounter = (guardStep + 13) % 128;
                    // Output length equals the source length, and characters are read from the
                    // end. For a length of 3, index 0 reads srcBytes[2], index 1 reads srcBytes[1]
                    // and index 2 reads srcBytes[0].
                    char[] out = new char[state.length = srcBytes.length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        int last = state.length;
                        if (index >= last) {
                            result[0] = new String(out);
                            return;
                        }
                        last--;
                        // The byte path adds the shift to the source value before indexing the
                        // table, whereas the char and index paths subtract it.
                        out[index] = (char) (table[srcBytes[last - index] + shift] - mask);
                        // The reflected step advances state.index
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = state;
                            callArgs[0] = state;
                            // This loop never increments index itself, so it ends only when the
                            // reflected call moves state.index up to state.length.
                            Object method = MethodCache.lookup(-561149252);
                            if (method == null) {
                                int offset = Color.rgb(0, 0, 0) + 16778042;
                                int size = TextUtils.indexOf("", "", 0, 0) + 30;
                                char keyChar = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                byte zero = (byte) 0;
                                method = MethodCache.resolve(offset, size, keyChar, 962847684, false,
                                        decryptName(zero, (byte) zero, (byte) -keyBytes[2]),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                if (useChars) {
                    guardStep = (opCounter + 121) % 128;
                    char[] out = new char[state.length = srcChars.length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        int last = state.length;
                        if (index >= last) {
                            result[0] = new String(out);
                            return;
                        }
                        last--;
                        out[index] = (char) (table[srcChars[last - index] - shift] - mask);
                        // The reflected step advances state.index
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = state;
                            callArgs[0] = state;
                            Object method = MethodCache.lookup(-561149252);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int offset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                        + 826;
                                int size = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 30;
                                char keyChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                byte zero = (byte) 0;
                                method = MethodCache.resolve(offset, size, keyChar, 962847684, false,
                                        decryptName(zero, (byte) zero, (byte) -keyBytes[2]),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                // Here the index advances locally instead of through a reflected call, using the
                // same reversed read order as the other paths.
                char[] out = new char[state.length = idxArr.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int last = state.length;
                    if (index >= last) {
                        break;
                    }
                    last--;
                    out[index] = (char) (table[idxArr[last - index] - shift] - mask);
                    index++;
                    state.index = index;
                }
                String decoded = new String(out);
                opCounter = (guardStep + 33) % 128;
                result[0] = decoded;
                return;
            }
            // Reflective invoke wraps a thrown exception in InvocationTargetException, so the
            // cause is rethrown when present to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through sneakyThrow without being declared.
            throw sneakyThrow(thrown);
        }
    }

    static void initStatics() {
        // Both flags are set to true, so the byte path is checked first on every decodeString
        // call.
        decodeTable = new char[]{};
        decodeSeedX = -560187935;
        useChars = true;
        useBytes = true;
    }

    /**
     * Builds length lengthSeed*3+1 bytes. The first is 116 minus twice valueSeed, and each later
     * byte adds key[keyIndex] to the previous value, with keyIndex starting at 3 - 4*keyOffset and
     * moving up by one each step.
     */
    private static String decryptName(short keyOffset, int lengthSeed, short valueSeed) {
        int value = 116 - valueSeed * 2;
        byte[] key = keyBytes;
        int length = lengthSeed * 3 + 1;
        int keyIndex = 3 - keyOffset * 4;
        byte[] out = new byte[length];
        int pos;
        // With no key array, the start value becomes keyIndex plus length. The loop still indexes
        // the key, so only a length of 1 finishes without a NullPointerException.
        if (key == null) {
            value = keyIndex + length;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            keyIndex++;
            int nextPos = pos + 1;
            out[pos] = (byte) value;
            if (nextPos == length) {
                // The String(byte[], int) constructor with hibyte 0 turns each byte into a char
                // with a zero high byte.
                return new String(out, 0);
            }
            value += key[keyIndex];
            pos = nextPos;
        }
    }

    static void initKeys() {
        // Must run before any decryptName call, since decryptName reads key[2] through its callers
        // and indexes the array in its loop.
        keyBytes = new byte[]{};
        seedValue = 247;
    }

    /**
     * The cast to T is erased, so any Throwable is rethrown without a checked-exception
     * declaration. The RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
