/*
 * Represents a request identity made of a URL, a header map, a request method and an optional
 * body, and hashes and compares such keys by all four values. Every operation goes through the
 * public static dispatch, which computes a selector from its integer arguments. That selector
 * routes to the hash computation, to equalsImpl, to building a POST key with a body, or to
 * building a GET key without one through the private overload. hashCode and equals pack their
 * operands into an Object array and pass JsonArrayBuilder.callKey values plus fixed constants. The
 * static counters are rewritten on most paths.
 */
package app.tango.o;

import java.net.URL;
import java.util.Map;

public final class RequestKey {
    /**
     * Static state shared by every call and every instance; each path rewrites one counter from
     * the other and reduces the result modulo 128, so values may be negative.
     */
    private static int counterA;
    private static int counterB = 1;
    final URL url;
    final Map<String, String> headers;
    /**
     * Request method, set to POST for keys built with a body and to GET for keys built without
     * one.
     */
    public final RequestMethod message;
    /**
     * Optional body: Maybe.of(body) for POST keys and Maybe.empty() for GET keys, so it takes part
     * in both hashing and equality.
     */
    final Maybe<String> key;

    /**
     * Selects the operation from the key arguments: hash code, equality,
     * or creation of a key with or without a body.
     */
    public static Object dispatch(int i, int i1, Object[] args, int i2, int i3, int i4, int i5) {
        // The integer arguments are folded into the selector i13 through bitwise mixes and
        // wrapping int products; only whether i13 equals 1, 2, 3 or something else affects which
        // branch runs.
        int i6 = ~i4 | ~i2;
        int i7 = ~(~i3 | i4) | ~(i4 | i2) | ~(i6 | i3);
        int i8 = ~i6 | i3;
        int i9 = ~(i2 | i3);
        int i10 = i3 + i4 + i1 + -417414852 * i + 1247522396 * i5;
        int i11 = i10 * i10;
        int i12 = i3 * 184508743 - 476012450 + i4 * 184508743 + i7 * -996 + i8 * 1992 + i9 * 996 + i1 * 184509739
                + i * -953474796 + i5 * -288057996 + i11 * -839712768;
        int i13 = i3 * -1219797419 + 1526988800 + -1219797419 * i4 + 825712212 * i7 + -1651424424 * i8 + -825712212 * i9
                + -2045509632 * i1 + -2135949312 * i + -953155584 * i5 + -430374912 * i11 + i12 * i12 * 1709113344;
        // Selector 1 builds a GET key, 2 builds a POST key, 3 runs equality, and any other value
        // computes the hash of args[0].
        if (i13 != 1) {
            if (i13 != 2) {
                if (i13 != 3) {
                    RequestKey requestKey = (RequestKey) args[0];
                    int counter = counterB;
                    int i14 = (counter & 0x60) + (counter | 0x60);
                    counterA = (~i14 + (i14 << 1)) % 128;
                    // The bitwise steps below reduce to plain additions: i16 + i17 equals
                    // urlHash*31 + headersHash, and i21 equals i18 + methodHash, giving the usual
                    // 31-multiplier chain.
                    int i15 = requestKey.url.hashCode() * 31;
                    int headersHash = requestKey.headers.hashCode();
                    int i16 = (i15 ^ headersHash | i15 & headersHash) << 1;
                    int i17 = -(~i15 & headersHash | ~headersHash & i15);
                    int i18 = ((i16 ^ i17) + ((i17 & i16) << 1)) * 31;
                    int methodHash = requestKey.message.hashCode();
                    int i19 = i18 ^ methodHash;
                    int i20 = (methodHash & i18) << 1;
                    int i21 = (i19 & i20) + (i20 | i19);
                    int i22 = i21 * 31;
                    int keyHash = requestKey.key.hashCode();
                    // The key part expands to 495(a+b) - 494(a+b) with a = keyHash and b = i22, so
                    // the result is i22 + keyHash. The seed terms cancel, for example a=1, b=0,
                    // seed=0 gives -494 + 990 - 495 = 1.
                    int seed = JsonArrayBuilder.callKey();
                    int i23 = keyHash * -494;
                    int i24 = -(-(i21 * -15314));
                    int i25 = i23 ^ i24;
                    int i26 = (i24 & i23 | i25) << 1;
                    int i27 = -i25;
                    int i28 = (i26 ^ i27) + ((i26 & i27) << 1);
                    int i29 = keyHash | i22;
                    int i30 = ((i29 | ~i29) & ~i29) * -495;
                    int i31 = i28 & i30;
                    int i32 = i30 | i28;
                    int i33 = ((i31 | i32) << 1) - (i32 ^ i31);
                    int i34 = ~seed;
                    int i35 = seed | ~seed;
                    int i36 = i34 & i35;
                    int i37 = -(-((i36 & keyHash | keyHash ^ i36) * 495));
                    int i38 = i33 & i37;
                    int i39 = (i33 ^ i37 | i38) << 1;
                    int i40 = -((i37 | i33) & ~i38);
                    int i41 = (i39 & i40) + (i40 | i39);
                    int i42 = ~keyHash & (~keyHash | keyHash);
                    int i43 = ~i22;
                    int i44 = i42 & i43;
                    int i45 = (i43 | i42) & ~i44;
                    int i46 = ~(i45 & i44 | i45 ^ i44);
                    int i47 = i34 & i35;
                    int i48 = i47 & keyHash;
                    int i49 = ~((keyHash | i47) & ~i48 | i48);
                    int i50 = i46 ^ i49;
                    int i51 = i49 & i46;
                    int i52 = -(-((i51 & i50 | i50 ^ i51) * 495));
                    int i53 = (i41 | i52) << 1;
                    int i54 = -(i52 & ~i41 | ~i52 & i41);
                    // These results are discarded; the returned hash is 31*(31*(31*url + headers)
                    // + method) + key whatever callKey returns.
                    JsonArrayBuilder.callKey();
                    JsonArrayBuilder.callKey();
                    return (i53 & i54) + (i53 | i54);
                }
                return equalsImpl(args);
            }
            // POST branch: args must be URL, Map and String in that order, or the casts throw
            // ClassCastException.
            URL url = (URL) args[0];
            Map map = (Map) args[1];
            String body = (String) args[2];
            RequestKey requestKey = new RequestKey(url, map, RequestMethod.POST,
                    Maybe.of(body));
            int i14 = counterA;
            int i15 = (i14 & 0x72) + (i14 | 0x72);
            counterB = (~i15 + (i15 << 1)) % 128;
            return requestKey;
        }
        return dispatch(args);
    }

    /**
     * Stores the references as given, with no copy and no null check, so later changes to the
     * caller's map change this key's hash and equality.
     */
    private RequestKey(URL url, Map<String, String> map, RequestMethod requestMethod, Maybe<String> maybe) {
        this.url = url;
        this.headers = map;
        this.message = requestMethod;
        this.key = maybe;
    }

    private static Object dispatch(Object[] args) {
        URL url = (URL) args[0];
        Map map = (Map) args[1];
        RequestKey requestKey = new RequestKey(url, map, RequestMethod.GET,
                Maybe.empty());
        int counter = counterB;
        int i = ((counter | 0xf) << 1) - (counter ^ 0xf);
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return requestKey;
    }

    /**
     * args[0] is the receiver and args[1] is the object to compare. The result is boxed whether it
     * is returned as a Boolean constant or as a primitive.
     */
    private static Object equalsImpl(Object[] args) {
        boolean result = false;
        RequestKey requestKey = (RequestKey) args[0];
        Object other = args[1];
        int counter = counterB;
        int i = (counter | 0x2b) << 1;
        int i1 = -(counter & ~0x2b | ~counter & 0x2b);
        int i2 = (((i | i1) << 1) - (i ^ i1)) % 128;
        counterA = i2;
        // The identity test returns true before any field is read.
        if (requestKey == other) {
            counter += 33;
            counterA = counter % 128;
            return Boolean.TRUE;
        }
        if (other != null) {
            counterB = ((i2 ^ 0x14) + ((i2 & 0x14) << 1) - 1) % 128;
            // Requires exactly the same runtime class, so null or any other type falls through to
            // the false result at the end.
            if (requestKey.getClass() == other.getClass()) {
                RequestKey otherKey = (RequestKey) other;
                // java.net.URL.equals and hashCode may resolve host names, so comparing keys can
                // block on network lookups.
                if (requestKey.url.equals(otherKey.url)) {
                    if (!requestKey.headers.equals(otherKey.headers)) {
                        counterB = (counterA + 53) % 128;
                        return false;
                    }
                    // Methods are compared by reference rather than with equals.
                    if (requestKey.message != otherKey.message) {
                        int counter1 = counterB;
                        int i3 = (counter1 & 0x53) + (counter1 | 0x53);
                        counterA = i3 % 128;
                        return i3 % 2 != 0 ? true : result;
                    }
                    // Body equality is delegated to Maybe.equals, so whether two empty bodies
                    // match depends on that class.
                    boolean same = requestKey.key.equals(otherKey.key);
                    int i3 = counterA;
                    int i4 = i3 ^ 0x35;
                    int i5 = (i3 & 0x35 | i4) << 1;
                    int i6 = -i4;
                    counterB = ((i5 ^ i6) + ((i5 & i6) << 1)) % 128;
                    return same;
                }
                int i3 = counterA + 9;
                counterB = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = 43 / 0;
                    return Boolean.FALSE;
                }
                return Boolean.FALSE;
            }
        }
        counterB = (counterA + 99) % 128;
        return Boolean.FALSE;
    }

    @Override
    public final int hashCode() {
        // Java evaluates arguments left to right: the first callKey result goes to i2, the second
        // to i1, the third to i, and the fourth to i5. The cast to Integer expects the hash
        // branch's result.
        Object[] args = {this};
        int key1 = JsonArrayBuilder.callKey();
        int key2 = JsonArrayBuilder.callKey();
        return ((Integer) dispatch(JsonArrayBuilder.callKey(), key2, args,
                key1, -1731924395, 1731924395, JsonArrayBuilder.callKey())).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        // Packs the receiver and the other object in the order equalsImpl reads them; the Boolean
        // result is unboxed on return.
        Object[] args = {this, obj};
        int key1 = JsonArrayBuilder.callKey();
        int key2 = JsonArrayBuilder.callKey();
        return (Boolean) dispatch(JsonArrayBuilder.callKey(), key2, args,
                key1, 1780919613, -1780919610, JsonArrayBuilder.callKey());
    }
}
