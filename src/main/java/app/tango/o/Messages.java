/*
 * Messages binds one SharedPreferences file and one key into an object that both writes a string
 * (accept) and reads it back as a Maybe (get). Every operation, including construction of a
 * MappedValue around a new instance, is routed through the static dispatch method. dispatch
 * derives a selector from its key arguments and picks among load, store, readPreference, a direct
 * write, and a factory branch. Along the way, the static counters branchCounter and shadowCounter
 * are reassigned, with results reduced modulo 128.
 */
package app.tango.o;

import android.content.SharedPreferences;

public final class Messages implements ValueConsumer, ValueSupplier {
    /**
     * Preference key used by every read and write on this instance; it is fixed once the
     * constructor runs.
     */
    private final String key;
    /**
     * Backing store for the key; writes use apply(), so they are committed to disk asynchronously.
     */
    private final SharedPreferences prefs;
    /**
     * Total number of nextId calls, which decides when lastId is refreshed.
     */
    public static int callCount;
    public static int lastId;
    // Bookkeeping counters updated on every branch check below.
    private static int branchCounter;
    private static int shadowCounter = 1;

    // Routes to the operation chosen by the key arguments.
    public static Object dispatch(int mask, Object[] args, int keyFirst, int noise, int factor, int keySecond, int weight) {
        // The selector comes from keyFirst and keySecond, mixed with the noise, factor and weight
        // arguments; callers in this class always pass keyFirst and keySecond as fixed pairs of
        // constants.
        int notKeySecond = ~keySecond;
        int notMask = ~mask;
        int termOr = ~(notKeySecond | notMask) | keyFirst;
        int termMask = mask | notKeySecond;
        int termMixed = ~(mask | keyFirst) | (~(notKeySecond | ~keyFirst | notMask) | ~(keyFirst | keySecond));
        int sum = keyFirst + keySecond + noise + 764943627 * factor + 189947931 * weight;
        int sumSquared = sum * sum;
        int partial = keyFirst * 1860537600 + 224780607 + keySecond * 1860537600 + termOr * 1034 + termMask * -517
                + termMixed * 517 + noise * 1860538117 + factor * -1861700041 + weight * -831392377
                + sumSquared * 995229696;
        int selector = keyFirst * -973936384 - 801505280 + -973936384 * keySecond + 1838296578 * termOr
                + 1228335359 * termMask + -1228335359 * termMixed + 2092695552 * noise + -1475084288 * factor
                + -1479278592 * weight + -626393088 * sumSquared + partial * partial * 1053163520;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        // Fallback branch: args must hold the preferences, two mappers and the
                        // key, in that order, or a ClassCastException is thrown.
                        SharedPreferences preferences = (SharedPreferences) args[0];
                        Mapper firstMapper = (Mapper) args[1];
                        Mapper secondMapper = (Mapper) args[2];
                        String key = (String) args[3];
                        Messages messages = new Messages(preferences, key);
                        // The same instance is passed as both supplier and consumer, so the
                        // MappedValue reads and writes one key.
                        MappedValue value = new MappedValue<>(messages, messages, firstMapper, secondMapper);
                        int counter = Messages.branchCounter;
                        int low = counter & 0x35;
                        int high = -(-(counter ^ 0x35 | low));
                        Messages.shadowCounter = (((low | high) << 1) - (high ^ low)) % 128;
                        return value;
                    }
                    return readPreference(args);
                }
                // This branch stores args[1] under the instance key; a null string is handed to
                // putString unchanged.
                Messages messages = (Messages) args[0];
                String value = (String) args[1];
                Messages.branchCounter = (Messages.shadowCounter + 115) % 128;
                messages.prefs.edit().putString(messages.key, value).apply();
                int counter = Messages.shadowCounter;
                int low = counter & 0x17;
                int doubled = (counter ^ 0x17 | low) << 1;
                int negated = -((counter | 0x17) & ~low);
                Messages.branchCounter = ((doubled & negated) + (doubled | negated)) % 128;
                return null;
            }
            return store(args);
        }
        return load(args);
    }

    /**
     * load re-enters dispatch with the key pair -2101480086/2101480090 and returns its result as a
     * Maybe.
     */
    private static Object load(Object[] args) {
        Messages messages = (Messages) args[0];
        int counter = Messages.branchCounter;
        int doubled = (counter ^ 0xd | counter & 0xd) << 1;
        int negated = -(~counter & 0xd | counter & ~0xd);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        shadowCounter = next % 128;
        if (next % 2 == 0) {
            Object[] callArgs = {messages};
            Maybe value = (Maybe) dispatch(InternalFailureException.nextId(),
                    callArgs, -2101480086, InternalFailureException.nextId(),
                    InternalFailureException.nextId(), 2101480090,
                    InternalFailureException.nextId());
            throw null;
        }
        Object[] callArgs = {messages};
        return (Maybe) dispatch(InternalFailureException.nextId(), callArgs,
                -2101480086, InternalFailureException.nextId(),
                InternalFailureException.nextId(), 2101480090,
                InternalFailureException.nextId());
    }

    /**
     * store copies the receiver and the value into a fresh argument array, then re-enters dispatch
     * with the key pair 1987612669/-1987612666.
     */
    private static Object store(Object[] args) {
        Object[] callArgs = new Object[2];
        callArgs[0] = (Messages) args[0];
        Object value = args[1];
        int counter = Messages.branchCounter;
        int next = (counter & 0x29) + (counter | 0x29);
        shadowCounter = next % 128;
        int parity = next % 2;
        callArgs[1] = (String) value;
        if (parity == 0) {
            dispatch(InternalFailureException.nextId(), callArgs, 1987612669,
                    InternalFailureException.nextId(), InternalFailureException.nextId(),
                    -1987612666, InternalFailureException.nextId());
            throw null;
        }
        dispatch(InternalFailureException.nextId(), callArgs, 1987612669,
                InternalFailureException.nextId(), InternalFailureException.nextId(),
                -1987612666, InternalFailureException.nextId());
        return null;
    }

    /**
     * Private, so instances come only from the factory branch of dispatch.
     */
    private Messages(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    /**
     * The read asks getString for the value with a null default, so a missing key becomes an empty
     * Maybe through ofNullable.
     */
    private static Object readPreference(Object[] args) {
        Messages messages = (Messages) args[0];
        int counter = Messages.branchCounter;
        int next = ((counter | 0x77) << 1) - ~-(~counter & 0x77 | counter & ~0x77) - 1;
        shadowCounter = next % 128;
        if (next % 2 == 0) {
            Maybe value = Maybe.ofNullable(messages.prefs.getString(messages.key,
                    null));
            int unused = 49 / 0;
            return value;
        }
        return Maybe.ofNullable(messages.prefs.getString(messages.key, null));
    }

    // Refreshes the cached process start time once every 6455005 calls.
    public static int nextId() {
        // For example, call 0 has remainder 0 and reads the process start time. Calls 1 to 6455004
        // return the cached lastId, and call 6455005 reads it again.
        int count = callCount;
        int remainder = count % 6455005;
        callCount = count + 1;
        if (remainder != 0) {
            return lastId;
        }
        return lastId = (int) android.os.Process.getStartElapsedRealtime();
    }

    @Override
    public final void accept(Object o) {
        // The receiver and the new value travel together so that the chosen branch can reach both
        // prefs and key.
        Object[] args = {this, o};
        dispatch(InternalFailureException.nextId(), args, 1456087754,
                InternalFailureException.nextId(), InternalFailureException.nextId(),
                -1456087752, InternalFailureException.nextId());
    }

    @Override
    public final Object get() {
        // Only the receiver is needed, since the key and preferences are read from it.
        Object[] args = {this};
        return dispatch(InternalFailureException.nextId(), args, -1921411366,
                InternalFailureException.nextId(), InternalFailureException.nextId(),
                1921411367, InternalFailureException.nextId());
    }
}
