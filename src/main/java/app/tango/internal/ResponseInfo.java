/*
 * Holds five final values: an int code, a boolean flag, a header map, a ValueHolder called
 * connection and a name. Construction, equals and hashCode all run through the static create
 * method. create derives a selector from its seven integers and then builds an instance, compares
 * two, or hashes one, taking operands from the Object[] args. The static state and nextState are
 * shared across instances and advanced on every path, and some paths test their parity. nextRandom
 * keeps a cached random number that is refreshed on a call-count schedule.
 */
package app.tango.internal;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ResponseInfo {
    public final int code;
    public final boolean flag;
    public final Map<String, List<String>> headers;
    public final ValueHolder<HeldValue> connection;
    public final String name;
    /**
     * Last value drawn by nextRandom, reused until callCount next reaches a multiple of 7999336.
     */
    public static int randomValue;
    public static int callCount;

    /**
     * Advanced with nextState by each create branch. Each update is the other counter plus a
     * constant, modulo 128.
     */
    private static int state = 1;
    private static int nextState;

    /**
     * Private, so instances come only from the construct branch of create. References are stored
     * as given, without copying.
     */
    private ResponseInfo(
        int code,
        boolean flag,
        Map<String, List<String>> headers,
        ValueHolder<HeldValue> connection,
        String name
    ) {
        this.code = code;
        this.flag = flag;
        this.headers = headers;
        this.connection = connection;
        this.name = name;
    }

    /* 按参数算出的分支号：1 计算哈希，2 比较相等，其他创建实例。 */
    public static Object create(
        Object[] args,
        int v1,
        int v2,
        int v3,
        int v4,
        int v5,
        int listenerId
    ) {
        // a through e, n and seed fold the arguments into selector. Only selector values 1 and 2
        // reach hashCodeImpl and unregisterEquals; every other result constructs an object.
        int a = ~v2;
        int b = ~v3;
        int c = v1 | a | b;
        int d = ~(v3 | a);
        int e = ~(a | b) | ~v1;
        int n = v1 + v2 + v4 + -1537480081 * listenerId + -1176924877 * v5;
        int sq = n * n;
        int seed = v1 * 1018573086 + 1206756779 + v2 * 1018572224 + c * -431 + d * 431 + e * 431
            + v4 * 1018572655 + listenerId * -758184159 + v5 * -595421667 + sq * -1647378432;
        int selector = -324914750 * v1 - 1179058176 + -1443770816 * v2 + 1588055615 * c + d * -1588055615
            + -1588055615 * e + 1263140864 * v4 + 1226178560 * listenerId + -1044512768 * v5 + 1201733632 * sq
            + seed * seed * 1518272512;
        if (selector != 1) {
            if (selector != 2) {
                // The construct branch expects args = {Number code, Boolean flag, Map headers,
                // ValueHolder connection, String name}. A null Number or Boolean throws on
                // unboxing.
                int e1 = ((Number) args[0]).intValue();
                boolean flagFinal = (Boolean) args[1];
                Map mapFinal = (Map) args[2];
                ValueHolder conn = (ValueHolder) args[3];
                String nameFinal = (String) args[4];
                ResponseInfo obj = new ResponseInfo(e1, flagFinal, mapFinal, conn, nameFinal);
                int c3 = nextState;
                // x and y split nextState + 45 into sum-without-carry and carry, and the final
                // expression adds them back; for example, nextState 10 gives state 55.
                int x = c3 & ~45 | ~c3 & 45;
                int y = (c3 & 45) << 1;
                state = (((x | y) << 1) - (y ^ x)) % 128;
                return obj;
            }
            return unregisterEquals(args);
        }
        return hashCodeImpl(args);
    }

    /**
     * Compares args[0] with args[1]. Fields are checked in the order code, flag, headers,
     * connection, name, and the first mismatch returns false. headers, connection and name use
     * their own equals, so a null one in args[0] throws.
     */
    private static Object unregisterEquals(Object[] args) {
        boolean z = false;
        ResponseInfo obj = (ResponseInfo) args[0];
        Object other = args[1];
        int a = state;
        // nextState becomes state + 125 modulo 128.
        int x = a & ~125 | ~a & 125;
        int y = -(-((a & 125) << 1));
        nextState = (((x | y) << 1) - (x ^ y)) % 128;
        // For the same reference, the result follows the parity of state + 91: true when even,
        // false when odd.
        if (obj == other) {
            int r = (a ^ 91) + ((a & 91) << 1);
            nextState = r % 128;
            return r % 2 == 0 ? true : z;
        }
        if (other != null) {
            // An odd state + 103 throws here, before any field is compared.
            a += 103;
            nextState = a % 128;
            if (a % 2 != 0) {
                obj.getClass();
                other.getClass();
                throw null;
            }
            // An exact class match is required; because the class is final, only unrelated types
            // fail it.
            if (obj.getClass() == other.getClass()) {
                ResponseInfo other2 = (ResponseInfo) other;
                if (obj.code != other2.code) {
                    int e = nextState;
                    state = ((e & 108) + (e | 108) - 1) % 128;
                    return Boolean.FALSE;
                }
                if (obj.flag != other2.flag) {
                    int f = nextState;
                    int r = ((f | 51) << 1) - (f ^ 51);
                    state = r % 128;
                    if (r % 2 == 0) {
                        throw null;
                    }
                    return Boolean.FALSE;
                }
                if (!obj.headers.equals(other2.headers)) {
                    int g = nextState;
                    state = (((g | 97) << 1) - (g ^ 97)) % 128;
                    return false;
                }
                if (!obj.connection.equals(other2.connection)) {
                    int h = (state + 67) % 128;
                    nextState = h;
                    state = ((h ^ 123) + ((h & 123) << 1)) % 128;
                    return Boolean.FALSE;
                }
                boolean nameEqual = obj.name.equals(other2.name);
                int j = nextState;
                int k = j & 9;
                state = (k + (j ^ 9 | k)) % 128;
                return nameEqual;
            }
        }
        // A null other or one of another class lands here. An odd state + 25 throws; an even one
        // returns false.
        int r = state + 25;
        nextState = r % 128;
        if (r % 2 != 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    /**
     * Takes args = {instance}. Starts from code * 31 and flag as 0 or 1, then mixes them with a
     * ResponseNoise value, the header map's hash and System.identityHashCode of the instance. The
     * outcome t79 is added to the connection's hash, multiplied by 31 and added to the name's
     * hash.
     */
    private static Object hashCodeImpl(Object[] args) {
        ResponseInfo obj = (ResponseInfo) args[0];
        int s = state;
        int t1 = s & ~109 | ~s & 109;
        int t2 = -(-((s & 109) << 1));
        // t1 + t2 is state + 109, stored in nextState.
        int t3 = ((t1 & t2) + (t1 | t2)) % 128;
        nextState = t3;
        int code = obj.code;
        int hash = code * 31;
        int flagBit;
        // The flag picks flagBit 1 or 0 and the counter update. True sets state to nextState + 49,
        // then nextState to that + 79; false sets nextState to state + 95.
        if (obj.flag) {
            int t5 = (((t3 | 49) << 1) - (t3 ^ 49)) % 128;
            state = t5;
            nextState = (((t5 | 80) << 1) - (t5 ^ 80) - 1) % 128;
            flagBit = 1;
        } else {
            nextState = ((s & 95) + (s | 95)) % 128;
            flagBit = 0;
        }
        int noise = ResponseNoise.next();
        int t6 = flagBit * -563;
        int t7 = code * 17515;
        int t8 = t6 & t7;
        int t9 = t8 + (t7 ^ t6 | t8);
        int t10 = ~flagBit;
        int t11 = ~flagBit | flagBit;
        int t12 = t10 & t11;
        int t13 = ~hash;
        int t14 = ~noise;
        int t15 = t13 & t14 | t13 ^ t14;
        int t16 = (t15 | ~t15) & ~t15;
        int t17 = t12 & t16 | t12 ^ t16;
        int t18 = hash & t14 | ~hash & noise;
        int t19 = hash & noise;
        int t20 = t18 & t19 | t18 ^ t19;
        int t21 = (t20 | ~t20) & ~t20;
        int t22 = t17 & t21;
        int t23 = (t17 | t21) & ~t22;
        int t24 = (t23 & t22 | t23 ^ t22) * -564;
        int t25 = t9 & t24;
        int t26 = t25 - ~-(-(t9 ^ t24 | t25)) - 1;
        int t27 = t10 & t11;
        int t28 = t27 ^ hash;
        int t29 = t27 & hash;
        int t30 = t29 & t28 | t28 ^ t29;
        int t31 = -~-(-(~(t30 & noise | t30 ^ noise) * 1128));
        int t32 = (t26 ^ t31) + ((t31 & t26) << 1) - 1;
        int t33 = ~flagBit & t11;
        int t34 = ~noise;
        int t35 = t33 & t34;
        int t36 = (t33 | t34) & ~t35;
        int t37 = ~(t36 & t35 | t36 ^ t35);
        int t38 = flagBit & hash | flagBit ^ hash;
        int t39 = (t38 | ~t38) & ~t38;
        int t40 = (t39 & t37 | (~t39 & t37 | ~t37 & t39)) * 564;
        int t41 = ((t32 | t40) << 1) - (t40 ^ t32);
        int t42 = t41 * 31;
        // Second stage: the first mix t41 is combined with the headers' hash and the identity
        // hash.
        int headersHash = obj.headers.hashCode();
        int identityHash = System.identityHashCode(obj);
        int t43 = headersHash * -445;
        int t44 = t41 * -13795;
        int t45 = (t43 ^ t44 | t43 & t44) << 1;
        int t46 = -(t44 & ~t43 | ~t44 & t43);
        int t47 = (t45 & t46) + (t46 | t45);
        int t48 = ~(~headersHash | ~t42);
        int t49 = ~t42;
        int t50 = ~t49;
        int t51 = ~identityHash;
        int t52 = t49 & t51;
        int t53 = (t51 | t49) & ~t52;
        int t54 = ~(t53 & t52 | t53 ^ t52);
        int t55 = t48 & t54;
        int t56 = (t48 | t54) & ~t55;
        int t57 = -(-((t56 & t55 | t56 ^ t55) * 446));
        int t58 = ~t57 & t47 | ~t47 & t57;
        int t59 = (t57 & t47) << 1;
        int t60 = (t58 ^ t59) + ((t59 & t58) << 1);
        int t61 = ~headersHash;
        int t62 = ~(t42 & t61 | t61 ^ t42);
        int t63 = headersHash & t49 | t49 ^ headersHash;
        int t64 = t63 & identityHash;
        int t65 = ~((t63 | identityHash) & ~t64 | t64);
        int t66 = t62 ^ t65;
        int t67 = t62 & t65;
        int t68 = (t67 & t66 | t66 ^ t67) * 446;
        int t69 = ~t68 & t60 | ~t60 & t68;
        int t70 = -(-((t68 & t60) << 1));
        int t71 = ((t69 | t70) << 1) - (t70 ^ t69);
        int t72 = t61 & t50 | t49 & ~t61;
        int t73 = t61 & t49;
        int t74 = t72 & t73 | t72 ^ t73;
        int t75 = -(-(((t74 | ~t74) & ~t74) * 446));
        int t76 = t71 ^ t75;
        int t77 = (t75 & t71 | t76) << 1;
        int t78 = -t76;
        int t79 = (((t77 | t78) << 1) - (t77 ^ t78)) * 31;
        int t80 = -(-obj.connection.hashCode());
        // (t79 + connection hash) * 31 + name hash; int overflow wraps silently.
        int result = ((t79 & t80) + (t80 | t79)) * 31 + obj.name.hashCode();
        int s1 = state;
        int t82 = s1 ^ 43;
        int t83 = (s1 & 43) << 1;
        // nextState becomes state + 43 modulo 128.
        int t84 = (t82 ^ t83) + ((t83 & t82) << 1);
        nextState = t84 % 128;
        if (t84 % 2 != 0) {
            int t85 = 66 / 0;
            return result;
        }
        return result;
    }

    /**
     * Counts every call. The first call (count 0) and every 7999336th call after it draw a new
     * value from a fresh Random in 0..1829820536; all other calls return the cached one.
     */
    public static int nextRandom() {
        int count = callCount;
        int remainder = count % 7999336;
        callCount = count + 1;
        if (remainder != 0) {
            return randomValue;
        }
        Random random = new Random();
        randomValue = random.nextInt(1829820537);
        return randomValue;
    }

    @Override
    public final int hashCode() {
        // Routes through create with {this}; the constant pair and the ResponseNoise values set
        // the selector, and the Integer result is unboxed.
        Object[] objArr = new Object[]{this};
        int b = ResponseNoise.next();
        int b2 = ResponseNoise.next();
        int b3 = ResponseNoise.next();
        Object result = ResponseInfo.create(objArr, 1694599464, -1694599463, b, b2, ResponseNoise.next(), b3);
        Integer iResult = (Integer) result;
        return iResult;
    }

    @Override
    public final boolean equals(Object other) {
        // Routes through create with {this, other}; the Boolean result is unboxed.
        Object[] objArr = new Object[]{this, other};
        int b = ResponseNoise.next();
        int b2 = ResponseNoise.next();
        int b3 = ResponseNoise.next();
        Object result = ResponseInfo.create(objArr, -1468756389, 1468756391, b, b2, ResponseNoise.next(), b3);
        boolean bResult = ((Boolean) result);
        return bResult;
    }
}
