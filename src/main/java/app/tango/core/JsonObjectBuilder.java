/*
 * Keeps an ordered list of name/value entries and turns it into an org.json JSONObject. Callers
 * reach every operation through dispatch, which hashes its integer arguments into a case number
 * and passes an Object[] whose first slot is the builder; the default case makes a new builder.
 * The put operations wrap a name and value through EntryFactory and append the result to the list,
 * and build copies the entries into a fresh JSONObject in list order. The static fields branchSeed
 * and branchCounter are shared by all instances, are rewritten by the operations, and their parity
 * picks the branch each operation takes, so results depend on the order of earlier calls.
 */
package app.tango.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Collects key/value entries and turns them into a JSONObject; every operation is reached through dispatch.
public final class JsonObjectBuilder {
    /**
     * Last value of Process.getStartElapsedRealtime narrowed to int, which keeps only the low 32
     * bits; startTimeKey returns it between refreshes.
     */
    public static int cachedStartTime;
    /**
     * Each write takes a sum % 128, so the value stays between -127 and 127, because Java's %
     * keeps the sign of the sum.
     */
    private static int branchCounter;
    /**
     * Counts startTimeKey calls; it wraps to negative values on int overflow.
     */
    public static int callCount;
    private static int branchSeed = 1;
    /**
     * Holds entries in insertion order and keeps duplicate names; only build reads it.
     */
    private final List<Map.Entry<String, Object>> entries;

    /**
     * Private, so only the default case of dispatch creates builders.
     */
    private JsonObjectBuilder() {
        this.entries = new ArrayList();
    }

    // Refreshes the cached process start time once every 5578744 calls.
    public static int startTimeKey() {
        int count = callCount;
        // Example: the first call sees count 0, so the remainder is 0 and the start time is read;
        // calls 1 through 5578743 return the cached value, and the call with count 5578744 reads
        // it again.
        int remainder = count % 5578744;
        callCount = count + 1;
        return remainder != 0 ? cachedStartTime : (cachedStartTime = (int) android.os.Process.getStartElapsedRealtime());
    }

    // Routes a call to one of the builder operations; the operation is chosen by mixing the key arguments.
    public static Object dispatch(int key, int salt, int mask, int selector, int offset, int selectorComplement, Object[] args) {
        int notSelector = ~selector;
        int nor = ~(notSelector | selectorComplement);
        int orTerm = ~(notSelector | mask) | nor | ~(selectorComplement | mask);
        int andTerm = ~(~selectorComplement | selector) | ~(selector | mask);
        int xorTerm = ~(~mask | notSelector) | nor;
        // Arithmetic wraps silently on int overflow; the square of this sum feeds both the hash
        // and the switch value.
        int sum = selector + selectorComplement + offset + 1821889583 * salt + -349070011 * key;
        int sumSquared = sum * sum;
        int hash = selector * 921699331 + 387174459 + selectorComplement * 921699517 + orTerm * 62 + andTerm * -62 + xorTerm * 62 + offset * 921699455
                + salt * 347275089 + key * 1925323067 + sumSquared * 94371840;
        // Any value outside 1 to 9 falls to the default case and yields a new empty builder.
        switch (575745661 * selector + 325058560 + 1920428227 * selectorComplement + orTerm * 448227522 + -448227522 * andTerm + 448227522 * xorTerm
                + 1472200704 * offset + 473956352 * salt + 1723858944 * key + -1436549120 * sumSquared + hash * hash * -174063616) {
            case 1:
                return putArray(args);
            case 2:
                return putString(args);
            case 3: {
                // Expects args as builder, String name, Long value; the cast fails with
                // ClassCastException on other types.
                JsonObjectBuilder builder = (JsonObjectBuilder) args[0];
                Object[] pair = {(String) args[1], (Long) args[2]};
                // Since -2 - ~x equals x - 1, this is (branchSeed + 107) % 128; with branchSeed 1
                // it gives 108.
                branchCounter = (-2 - ~(branchSeed + 108)) % 128;
                List<Map.Entry<String, Object>> list = builder.entries;
                int token = KeyProvider.key();
                list.add((Map.Entry) EntryFactory.create(KeyProvider.key(), pair, token, KeyProvider.key(), -321502356, KeyProvider.key(), 321502358));
                // With branchCounter 108 this gives 183 % 128 = 55.
                branchSeed = (branchCounter + 75) % 128;
                return builder;
            }
            case 4:
                return putBoolean(args);
            case 5:
                return build(args);
            case 6: {
                // Same as case 3, but the value is an Integer.
                JsonObjectBuilder builder = (JsonObjectBuilder) args[0];
                Object[] pair = {(String) args[1], (Integer) args[2]};
                branchSeed = (branchCounter + 115) % 128;
                List<Map.Entry<String, Object>> list = builder.entries;
                int token = KeyProvider.key();
                list.add((Map.Entry) EntryFactory.create(KeyProvider.key(), pair, token, KeyProvider.key(), -321502356, KeyProvider.key(), 321502358));
                int seed = branchSeed;
                int common = seed & 9;
                // The carry arithmetic reduces to seed + 9, so branchCounter becomes (branchSeed +
                // 9) % 128.
                branchCounter = (((seed | 9) & ~common) + (common << 1)) % 128;
                return builder;
            }
            case 7:
                return putAllLongs(args);
            case 8:
                return putFloat(args);
            case 9:
                return putAllStrings(args);
            default: {
                JsonObjectBuilder builder = new JsonObjectBuilder();
                int counter = branchCounter;
                int common = counter & 0x19;
                // The bit mixing reduces to counter + 25, so branchSeed becomes (branchCounter +
                // 25) % 128.
                branchSeed = (common - ~-(-(counter ^ 0x19 | common)) - 1) % 128;
                return builder;
            }
        }
    }

    private static Object putString(Object[] args) {
        JsonObjectBuilder builder = (JsonObjectBuilder) args[0];
        String name = (String) args[1];
        String value = (String) args[2];
        int seed = branchSeed;
        int common = seed & 0x55;
        int doubled = (seed ^ 0x55 | common) << 1;
        int negated = -((seed | 0x55) & ~common);
        // The doubled OR and the negated XOR add up to seed + 85. Example: branchSeed 1 gives 86,
        // which is even, so the entry is appended and the builder returned.
        int step = (doubled & negated) + (doubled | negated);
        branchCounter = step % 128;
        if (step % 2 == 0) {
            // EntryFactory gets the name/value pair plus fresh KeyProvider keys and the same two
            // constants every put operation uses.
            List<Map.Entry<String, Object>> list = builder.entries;
            Object[] pair = {name, value};
            int token = KeyProvider.key();
            list.add((Map.Entry) EntryFactory.create(KeyProvider.key(), pair, token, KeyProvider.key(), -321502356, KeyProvider.key(), 321502358));
            return builder;
        }
        List<Map.Entry<String, Object>> list2 = builder.entries;
        Object[] pair2 = {name, value};
        int token2 = KeyProvider.key();
        list2.add((Map.Entry) EntryFactory.create(KeyProvider.key(), pair2, token2, KeyProvider.key(), -321502356, KeyProvider.key(), 321502358));
        throw null;
    }

    private static Object build(Object[] args) {
        JsonObjectBuilder builder = (JsonObjectBuilder) args[0];
        JSONObject object = new JSONObject();
        try {
            Iterator<Map.Entry<String, Object>> iterator = builder.entries.iterator();
            int counter = branchCounter;
            // Reduces to branchCounter + 35, kept mod 128.
            branchSeed = ((counter ^ 0x23) + ((counter & 0x23) << 1)) % 128;
            while (iterator.hasNext()) {
                int seed = branchSeed;
                int common = seed & 0x69;
                // Equals seed + 105; an odd seed makes it even and selects the second branch.
                int step = common + (seed ^ 0x69 | common);
                branchCounter = step % 128;
                if (step % 2 != 0) {
                    Map.Entry<String, Object> entry = iterator.next();
                    object.put(entry.getKey(), entry.getValue());
                    int trap = 52 / 0;
                } else {
                    // Each entry is put under its own name; with org.json a later entry with a
                    // repeated name replaces the earlier value.
                    Map.Entry<String, Object> entry = iterator.next();
                    object.put(entry.getKey(), entry.getValue());
                }
            }
            int seed = branchSeed;
            int doubled = (seed ^ 0x65 | seed & 0x65) << 1;
            int negated = -(~seed & 0x65 | seed & ~0x65);
            // Reduces to branchCounter = (branchSeed + 101) % 128; the JSONObject is returned only
            // when that plus 49 is odd.
            int step = (branchCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128) + 49;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return object;
        } catch (JSONException e) {
            // Wraps the checked JSONException from put in an unchecked exception, so callers of
            // dispatch need not declare it.
            throw new RuntimeException(e);
        }
    }

    private static Object putAllLongs(Object[] args) {
        JsonObjectBuilder builder = (JsonObjectBuilder) args[0];
        // Expects an Iterable of Map.Entry, such as a map's entrySet, with String keys and Long
        // values; a null iterable throws NullPointerException on the next call.
        Iterable iterable = (Iterable) args[1];
        int counter = branchCounter;
        branchSeed = ((counter ^ 0xf) + ((counter & 0xf) << 1)) % 128;
        Iterator iterator = iterable.iterator();
        int counterAfter = branchCounter;
        // The XOR and carry terms add up to branchCounter + 17, and this value replaces the one
        // written two lines above.
        branchSeed = ((counterAfter & ~0x11 | ~counterAfter & 0x11) + ((counterAfter & 0x11) << 1)) % 128;
        while (iterator.hasNext()) {
            int seed = branchSeed;
            int common = seed & 0x21;
            int union = -(-(seed ^ 0x21 | common));
            // Equals seed + 33, kept mod 128 in branchCounter.
            int step = (common ^ union) + ((union & common) << 1);
            branchCounter = step % 128;
            if (step % 2 == 0) {
                Object[] entryArgs = new Object[3];
                entryArgs[0] = builder;
                Map.Entry entry = (Map.Entry) iterator.next();
                entryArgs[1] = (String) entry.getKey();
                entryArgs[2] = (Long) entry.getValue();
                int firstKey = KeyRegistry.Keys.key();
                int secondKey = KeyRegistry.Keys.key();
                int thirdKey = KeyRegistry.Keys.key();
                // entryArgs has the builder, String, Long layout that case 3 of dispatch reads;
                // the selector pair is fixed and the other four arguments come from
                // KeyRegistry.Keys.
                JsonObjectBuilder added = (JsonObjectBuilder) dispatch(KeyRegistry.Keys.key(), thirdKey, firstKey, -1894227821, secondKey, 1894227824, entryArgs);
                int loopCounter = branchCounter;
                int low = loopCounter & 3;
                int high = -(-(loopCounter ^ 3 | low));
                // Reduces to (branchCounter + 3) % 128.
                branchSeed = ((low ^ high) + ((high & low) << 1)) % 128;
                continue;
            }
            Object[] entryArgs = new Object[3];
            entryArgs[0] = builder;
            Map.Entry entry = (Map.Entry) iterator.next();
            entryArgs[1] = (String) entry.getKey();
            entryArgs[2] = (Long) entry.getValue();
            int firstKey = KeyRegistry.Keys.key();
            int secondKey = KeyRegistry.Keys.key();
            int thirdKey = KeyRegistry.Keys.key();
            JsonObjectBuilder added = (JsonObjectBuilder) dispatch(KeyRegistry.Keys.key(), thirdKey, firstKey, -1894227821, secondKey, 1894227824, entryArgs);
            throw null;
        }
        int counterEnd = branchCounter;
        int common = counterEnd & 0x67;
        // Equals branchCounter + 103; the builder is returned when it is odd.
        int step = common + (counterEnd ^ 0x67 | common);
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 67 / 0;
        }
        return builder;
    }

    private static Object putArray(Object[] args) {
        JsonObjectBuilder builder = (JsonObjectBuilder) args[0];
        String name = (String) args[1];
        // Expects a JSONArray as the value, stored as is under the name.
        JSONArray array = (JSONArray) args[2];
        int seed = branchSeed;
        // Reduces to seed + 17, because -2 - ~x is x - 1 and the AND plus OR of seed and 18 is
        // seed + 18. Example: branchSeed 1 gives 18, which is even, so the array entry is
        // appended.
        int step = -2 - ~((seed & 0x12) + (seed | 0x12));
        branchCounter = step % 128;
        if (step % 2 == 0) {
            List<Map.Entry<String, Object>> list = builder.entries;
            Object[] pair = {name, array};
            int token = KeyProvider.key();
            list.add((Map.Entry) EntryFactory.create(KeyProvider.key(), pair, token, KeyProvider.key(), -321502356, KeyProvider.key(), 321502358));
            return builder;
        }
        List<Map.Entry<String, Object>> list2 = builder.entries;
        Object[] pair2 = {name, array};
        int token2 = KeyProvider.key();
        list2.add((Map.Entry) EntryFactory.create(KeyProvider.key(), pair2, token2, KeyProvider.key(), -321502356, KeyProvider.key(), 321502358));
        throw null;
    }

    private static Object putBoolean(Object[] args) {
        JsonObjectBuilder builder = (JsonObjectBuilder) args[0];
        String name = (String) args[1];
        Boolean value = (Boolean) args[2];
        int seed = branchSeed;
        int diff = seed ^ 0x1b;
        int carry = -(-((seed & 0x1b) << 1));
        // Equals seed + 27, so this branch runs only for an odd branchSeed.
        int step = (diff ^ carry) + ((carry & diff) << 1);
        branchCounter = step % 128;
        if (step % 2 == 0) {
            List<Map.Entry<String, Object>> list = builder.entries;
            Object[] pair = {name, value};
            int token = KeyProvider.key();
            list.add((Map.Entry) EntryFactory.create(KeyProvider.key(), pair, token, KeyProvider.key(), -321502356, KeyProvider.key(), 321502358));
            int seedAfter = branchSeed;
            int common = seedAfter & 0x31;
            int union = -(-(seedAfter ^ 0x31 | common));
            // Equals seedAfter + 49; branchSeed has not changed since the first test, so it is
            // still odd here, the sum is even, and the builder is returned.
            int next = (common ^ union) + ((union & common) << 1);
            branchCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return builder;
        }
        List<Map.Entry<String, Object>> list2 = builder.entries;
        Object[] pair2 = {name, value};
        int token2 = KeyProvider.key();
        list2.add((Map.Entry) EntryFactory.create(KeyProvider.key(), pair2, token2, KeyProvider.key(), -321502356, KeyProvider.key(), 321502358));
        throw null;
    }

    // NaN and infinite values are rejected.
    private static Object putFloat(Object[] args) {
        try {
            JsonObjectBuilder builder = (JsonObjectBuilder) args[0];
            String name = (String) args[1];
            Float value = (Float) args[2];
            int counter = branchCounter;
            // Reduces to branchCounter + 87, kept mod 128 in branchSeed.
            int step = (counter ^ 0x57) + ((counter & 0x57) << 1);
            branchSeed = step % 128;
            if (step % 2 == 0) {
                value.isNaN();
                throw null;
            }
            // Past this test, an odd value of branchSeed lets a finite value reach the list.
            if (!value.isNaN()) {
                int counterAfter = branchCounter;
                // Reduces to branchCounter + 51; the infinity check below runs only when this is
                // odd.
                int next = -2 - ~(((counterAfter | 0x34) << 1) - (counterAfter ^ 0x34));
                branchSeed = next % 128;
                if (next % 2 == 0) {
                    value.isInfinite();
                    throw null;
                }
                if (!value.isInfinite()) {
                    List<Map.Entry<String, Object>> list = builder.entries;
                    Object[] pair = {name, value};
                    int token = KeyProvider.key();
                    list.add((Map.Entry) EntryFactory.create(KeyProvider.key(), pair, token, KeyProvider.key(), -321502356, KeyProvider.key(), 321502358));
                    // Example: branchSeed 10 gives 57.
                    branchCounter = (branchSeed + 47) % 128;
                    return builder;
                }
            }
            // Reached for NaN and for positive or negative infinity.
            throw NumberErrors.notFinite();
        } catch (Throwable thrown) {
            // Catches everything, including the exception thrown above, and rethrows it unchanged
            // and unwrapped.
            throw rethrow(thrown);
        }
    }

    private static Object putAllStrings(Object[] args) {
        JsonObjectBuilder builder = (JsonObjectBuilder) args[0];
        Iterable iterable = (Iterable) args[1];
        int seed = branchSeed;
        // Reduces to (branchSeed + 51) % 128.
        branchCounter = ((seed ^ 0x33) + ((seed & 0x33) << 1)) % 128;
        Iterator iterator = iterable.iterator();
        int counter = branchCounter;
        // The doubled OR minus the XOR equals branchCounter + 21.
        branchSeed = (((counter | 0x15) << 1) - (counter ^ 0x15)) % 128;
        while (iterator.hasNext()) {
            int loopCounter = branchCounter;
            int common = loopCounter & 0x3b;
            int union = loopCounter ^ 0x3b | common;
            // Equals branchCounter + 59, because the AND bits are a subset of the OR bits; an odd
            // result runs the second branch.
            int step = ((common | union) << 1) - (union ^ common);
            branchSeed = step % 128;
            if (step % 2 == 0) {
                Object[] entryArgs = new Object[3];
                entryArgs[0] = builder;
                Map.Entry entry = (Map.Entry) iterator.next();
                entryArgs[1] = (String) entry.getKey();
                entryArgs[2] = (String) entry.getValue();
                int firstKey = KeyRegistry.Keys.key();
                int secondKey = KeyRegistry.Keys.key();
                int thirdKey = KeyRegistry.Keys.key();
                JsonObjectBuilder added = (JsonObjectBuilder) dispatch(KeyRegistry.Keys.key(), thirdKey, firstKey, 96300753, secondKey, -96300751, entryArgs);
                int trap = 97 / 0;
            } else {
                Object[] entryArgs = new Object[3];
                entryArgs[0] = builder;
                Map.Entry entry = (Map.Entry) iterator.next();
                entryArgs[1] = (String) entry.getKey();
                entryArgs[2] = (String) entry.getValue();
                int firstKey = KeyRegistry.Keys.key();
                int secondKey = KeyRegistry.Keys.key();
                int thirdKey = KeyRegistry.Keys.key();
                // Passes builder, String, String, the layout putString reads, through dispatch
                // with a fixed selector pair and four KeyRegistry.Keys values.
                JsonObjectBuilder added = (JsonObjectBuilder) dispatch(KeyRegistry.Keys.key(), thirdKey, firstKey, 96300753, secondKey, -96300751, entryArgs);
            }
            int loopSeed = branchSeed;
            int low = loopSeed & 9;
            // Reduces to (branchSeed + 9) % 128 and runs after each entry.
            branchCounter = (low - ~(loopSeed ^ 9 | low) - 1) % 128;
        }
        int counterEnd = branchCounter;
        int common = counterEnd & 0x4b;
        // Reduces to branchCounter + 75, kept mod 128.
        branchSeed = (((counterEnd ^ 0x4b | common) << 1) - ~-((counterEnd | 0x4b) & ~common) - 1) % 128;
        return builder;
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked ones included, leaves the
     * method as it came in.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // rethrow(...), which ends the method for the compiler.
        throw (T) thrown;
    }
}
