/*
 * Wraps a JSONArray and exposes its operations through one static entry point, dispatch, which
 * folds six int keys into a selector. The selector routes to returning the backing array, creating
 * a builder, or appending a String, JSONArray, Long, Float, Integer, JSONObject, or an Iterable of
 * strings or arrays. Every append returns the same builder, so calls can chain. Each operation
 * also rewrites the static counters shadowCounter and branchCounter from each other, and several
 * then test the parity of the new value to choose between returning and throwing. Both counters
 * are shared by all instances.
 */
package app.tango.o;

import android.os.Process;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayBuilder {

    /**
     * Starts at 0 and is written alongside branchCounter; each write to either counter is reduced
     * with % 128.
     */
    private static int shadowCounter = 0;
    private static int branchCounter = 1;
    /**
     * Backing array that every append writes into; case 1 of dispatch hands out this same
     * reference.
     */
    private final JSONArray values;

    public static int cachedPid;

    /**
     * Counts getCachedPid calls; the remainder modulo 8648818 decides when cachedPid is refreshed.
     */
    public static int callsCnt = 0;

    /**
     * Since callsCnt starts at 0, the first call queries Process.myUid(), the next 8648817 calls
     * return the cached value, and then the cycle repeats.
     */
    public static int getCachedPid() {
        int remainder = callsCnt % 8648818;
        callsCnt++;
        if (remainder != 0){
            return cachedPid;
        } else {
            cachedPid = Process.myUid();
            return cachedPid;
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without being declared, and the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          throw (T) thrown;
    }

    // Routes an encoded call to the matching operation.
    public static Object dispatch(Object[] args, int key0, int key1, int key2, int key3, int key4, int key5) {
        int notKey0 = ~key0;
        int mask0 = ~(key2 | notKey0);
        int mask1 = key1 | mask0;
        int notKey1 = ~key1;
        int mask2 = mask0 | ~(notKey0 | notKey1);
        int mask3 = ~(notKey0 | key1) | ~(notKey1 | key0);
        int sum = key0 + key1 + key4 + 513088896 * key3 + -1342203445 * key5;
        int sumSquared = sum * sum;
        int mixed = key0 * -363642324 - 614971735 + key1 * -363641282 + mask1 * -1042 + mask2 * 1042 + mask3 * 521
                + key4 * -363641803 + key3 * -2127225984 + key5 * -1080704249 + sumSquared * -1523187712;
        // The selector is computed with int wraparound, and the keys must make it come out as 1 to
        // 9 to reach a specific case; any other result falls through to putArrays. Every case
        // except 4 expects args[0] to be the builder.
        switch (665020156 * key0 + 661520384 + 1303681286 * key1 + -638661130 * mask1 + 638661130 * mask2
                + 319330565 * mask3 + 984350720 * key4 + -771751936 * key3 + 1382285312 * key5
                + -350355456 * sumSquared + mixed * mixed * -227409920) {
            case 1:
                {
                    // Returns the live backing array, so changes made through it are seen by later
                    // appends; the counter writes around it don't affect the result.
                    JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
                    int counter = branchCounter;
                    int low = counter & 0x1b;
                    shadowCounter = (low - ~(counter ^ 0x1b | low) - 1) % 128;
                    JSONArray values = builder.values;
                    int mid = counter & 0x37;
                    // Overwrites the value stored two lines up; (counter | 0x37) & ~mid equals
                    // counter ^ 0x37, so this sums to counter + 0x37 modulo 128.
                    shadowCounter = (((counter | 0x37) & ~mid) + (mid << 1)) % 128;
                    return values;
                }
            case 2:
                return putString(args);
            case 3:
                {
                    JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
                    JSONArray array = (JSONArray) args[1];
                    int shadow = shadowCounter;
                    branchCounter = (-2 - ~((shadow ^ 0x3c) + ((shadow & 0x3c) << 1))) % 128;
                    // Adds the given array as one nested element rather than merging its items.
                    builder.values.put(array);
                    int counter = branchCounter;
                    shadowCounter = (((counter | 0x5e) << 1) - (counter ^ 0x5e) - 1) % 128;
                    return builder;
                }
            case 4:
                return create(args);
            case 5:
                {
                    JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
                    // A non-Long args[1] fails this cast with ClassCastException before anything
                    // is appended.
                    Long value = (Long) args[1];
                    int shadow = shadowCounter;
                    int low = shadow & 0x4d;
                    int high = -(-(shadow ^ 0x4d | low));
                    branchCounter = (((low | high) << 1) - (high ^ low)) % 128;
                    builder.values.put(value);
                    int latest = shadowCounter;
                    branchCounter = (((latest | 0x66) << 1) - (latest ^ 0x66) - 1) % 128;
                    return builder;
                }
            case 6:
                return putFloat(args);
            case 7:
                return putInteger(args);
            case 8:
                return putObject(args);
            case 9:
                return putStrings(args);
            default:
                return putArrays(args);
        }
    }

    /**
     * With shadowCounter at its initial 0, next is 3, so branchCounter becomes 3 and, being odd,
     * the new builder is returned; an even next throws instead.
     */
    private static Object create(Object[] args) {
        JsonArrayBuilder builder = new JsonArrayBuilder();
        int next = shadowCounter + 3;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return builder;
    }

    private static Object putObject(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        JSONObject object = (JSONObject) args[1];
        int counter = branchCounter;
        int low = counter & 0x71;
        int high = -(-(counter | 0x71));
        shadowCounter = (((low | high) << 1) - (high ^ low)) % 128;
        builder.values.put(object);
        // Everything from here down only decides whether to return; the object is already
        // appended, so a throw below leaves it in the array.
        int firstValue = RuntimeState.currentValue();
        int t3 = ~firstValue;
        int t4 = ~t3 & 0xf9aa6b2e | 0x65594d1 & t3;
        int t5 = t3 & 0xf9aa6b2e;
        int t6 = (t5 & t4 | t4 ^ t5) * -490;
        int t7 = (0x5942e536 ^ t6) + ((t6 & 0x5942e536) << 1);
        int t8 = firstValue & 0xd108210a
                | (~firstValue & 0xd108210a | 0x2ef7def5 & firstValue);
        int t9 = (t8 | ~t8) & ~t8;
        int t10 = ~t9 & 0x28a24a24 | 0xd75db5db & t9;
        int t11 = t9 & 0x28a24a24;
        int t12 = -(-((t11 & t10 | t10 ^ t11) * 490));
        int t13 = t7 & t12;
        int t14 = t12 ^ t7 | t13;
        int t15 = (t13 ^ t14) + ((t14 & t13) << 1);
        int t16 = (0x395e1343 & t15 | ~t15 & 0xc6a1ecbc) + ((t15 & 0xc6a1ecbc) << 1);
        int secondValue = RuntimeState.currentValue();
        int t17 = ~secondValue;
        int t18 = ~t17 & 0x62abebf1 | t17 & 0x9d54140e;
        int t19 = t17 & 0x62abebf1;
        int t20 = t19 & t18 | t18 ^ t19;
        int t21 = (t20 | ~t20) & ~t20;
        int t22 = t21 & 0x422b21e0;
        int t23 = (t21 | 0x422b21e0) & ~t22;
        int t24 = t23 & t22 | t23 ^ t22;
        int t25 = 0x9d54140e ^ secondValue;
        int t26 = ~secondValue;
        int t27 = 0x9d54140e & secondValue;
        int t28 = ~(t25 & t27 | t25 ^ t27);
        int t29 = t24 & t28;
        int t30 = (t24 | t28) & ~t29;
        int t31 = -~-(-((t30 & t29 | t30 ^ t29) * -338));
        int t32 = (0x607b8516 & t31) + (t31 | 0x607b8516) - 1;
        int t33 = t32 ^ 0xed3a6aa4;
        int t34 = (0xed3a6aa4 & t32 | t33) << 1;
        int t35 = -t33;
        int t36 = (t34 & t35) + (t34 | t35);
        int t37 = ~(0x62abebf1 ^ t26 | 0x62abebf1 & t26);
        int t38 = 0xdf7f35ee & secondValue;
        int t39 = (secondValue | 0xdf7f35ee) & ~t38;
        int t40 = ~(t39 & t38 | t39 ^ t38);
        int t41 = t37 & t40;
        int t42 = (t40 | t37) & ~t41;
        int t43 = (t42 & t41 | t42 ^ t41) * 338;
        int t44 = t36 & t43;
        int t45 = -(-(t43 | t36));
        // The builder is returned only when t16 is greater than the value computed on the right.
        if (t16 <= ((t44 | t45) << 1) - (t45 ^ t44)) {
            throw null;
        }
        return builder;
    }

    private static Object putString(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        String value = (String) args[1];
        // Traced with branchCounter at its initial 1: shadowCounter becomes 56 here, then combined
        // is 49, next is 98 - 47 - 1 = 50, which is even, so the builder is returned.
        shadowCounter = (branchCounter + 55) % 128;
        builder.values.put(value);
        int counter = branchCounter;
        int combined = counter | 0x31;
        int next = (combined << 1) - ~-(~(counter & 0x31) & combined) - 1;
        shadowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return builder;
    }

    private static Object putInteger(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        Integer value = (Integer) args[1];
        int shadow = shadowCounter;
        branchCounter = ((shadow ^ 0xf) - ~-(-((shadow & 0xf) << 1)) - 1) % 128;
        builder.values.put(value);
        int counter = branchCounter;
        int low = counter & 0x7d;
        int high = counter ^ 0x7d | low;
        // This is an addition in disguise: with shadowCounter at 0, branchCounter is 15, low is 13
        // and high is 127, so next is 140 = 15 + 0x7d and shadowCounter becomes 12.
        int next = (low ^ high) + ((high & low) << 1);
        shadowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 25 / 0;
        }

        return builder;
    }

    /**
     * A null Float skips both finiteness checks and goes straight to the put; NaN and infinite
     * values are rejected with JsonErrors.nonFiniteNumber before anything is appended.
     */
    private static Object putFloat(Object[] args) {
        try {
            JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
            Float value = (Float) args[1];
            int counter = branchCounter;
            int next = (counter & ~0x35 | ~counter & 0x35) - ~((counter & 0x35) << 1) - 1;
            shadowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            if (value != null) {
                if (value.isNaN()) {
                    throw JsonErrors.nonFiniteNumber();
                }
                int shadow = shadowCounter;
                int parity = (shadow & 0x20) + (shadow | 0x20) - 1;
                // The parity of the new branchCounter picks which of the two infinity checks below
                // runs.
                branchCounter = parity % 128;
                if (parity % 2 == 0) {
                    boolean infinite = value.isInfinite();
                    int trap = 26 / 0;
                    if (infinite) {
                        throw JsonErrors.nonFiniteNumber();
                    }
                } else if (value.isInfinite()) {
                    throw JsonErrors.nonFiniteNumber();
                }
            }
            builder.values.put(value);
            int latest = branchCounter;
            shadowCounter = (((latest | 0x5a) << 1) - (latest ^ 0x5a) - 1) % 128;
            return builder;
        } catch (Throwable thrown) {
            // Rethrows whatever was raised, checked or not, with its original type instead of
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Appends elements in iteration order, casting each to String. A non-String element stops the
     * loop with ClassCastException after the earlier ones are already in the array, and an empty
     * Iterable appends nothing.
     */
    private static Object putStrings(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        Iterable iterable = (Iterable) args[1];
        int shadow = shadowCounter;
        branchCounter = ((shadow ^ 0x31) + ((shadow & 0x31) << 1)) % 128;
        Iterator iterator = iterable.iterator();
        shadowCounter = (branchCounter + 67) % 128;

        while(iterator.hasNext()) {
            int current = shadowCounter;
            // Per element, branchCounter becomes shadowCounter + 0x35 and then shadowCounter
            // becomes branchCounter + 0x41, both modulo 128.
            branchCounter = ((current ^ 0x36) + ((current & 0x36) << 1) - 1) % 128;
            String value = (String)iterator.next();
            builder.values.put(value);
            int counter = branchCounter;
            int low = counter & 0x41;
            int high = counter ^ 0x41 | low;
            shadowCounter = ((low ^ high) + ((high & low) << 1)) % 128;
        }

        int counter = branchCounter;
        int low = counter & 0xb;
        int high = (counter | 0xb) & ~low;
        int doubled = -(-(low << 1));
        int next = (high ^ doubled) + ((high & doubled) << 1);
        // The parity of counter + 0xb, computed with the low bits doubled, is tested next.
        shadowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 59 / 0;
        }

        return builder;
    }

    /**
     * Same loop as putStrings, but each element must be a JSONArray and is appended whole as one
     * nested element.
     */
    private static Object putArrays(Object[] args) {
        JsonArrayBuilder builder = (JsonArrayBuilder) args[0];
        Iterable iterable = (Iterable) args[1];
        // With branchCounter at its initial 1, next is 48, which is even, so the else branch
        // obtains the iterator.
        int next = branchCounter + 47;
        shadowCounter = next % 128;
        Iterator iterator;
        if (next % 2 != 0) {
            iterator = iterable.iterator();
            int trap = 24 / 0;
        } else {
            iterator = iterable.iterator();
        }

        while(iterator.hasNext()) {
            int shadow = shadowCounter;
            int sum = (shadow ^ 0x66) + ((shadow & 0x66) << 1);
            branchCounter = (~sum + (sum << 1)) % 128;
            JSONArray array = (JSONArray)iterator.next();
            builder.values.put(array);
            int latest = shadowCounter;
            int low = latest & 1;
            int high = -(-(latest ^ 1 | low));
            branchCounter = (((low | high) << 1) - (high ^ low)) % 128;
        }

        int shadow = shadowCounter;
        int low = shadow & 0x73;
        int high = shadow ^ 0x73 | low;
        // low + high here equals shadow + 0x73, and its parity is tested next.
        int result = ((low | high) << 1) - (high ^ low);
        branchCounter = result % 128;
        if (result % 2 == 0) {
            int trap = 70 / 0;
        }

        return builder;
    }

    /**
     * Private, so builders come only from create (dispatch case 4), each starting with an empty
     * array.
     */
    private JsonArrayBuilder() {
        this.values = new JSONArray();
    }
}
