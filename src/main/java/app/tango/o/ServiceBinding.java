/*
 * Binds a service type, a connection and a listener, and routes equals and hashCode through the
 * static dispatch method. Each packs its receiver, and for equals the compared object, into an
 * Object array and passes it to dispatch with integer keys, and dispatch hands the array to
 * equalsImpl or hashImpl. Equality checks reference identity, then null and exact class, then
 * type, connection and listener in that order. The hash works out to 31 * (31 * type hash +
 * connection hash) + listener hash. Both implementations also rewrite the static counters
 * tokenState and lastIndex.
 */
package app.tango.o;

/**
 * 持有类型、连接与监听器三个字段。
 *
 * 相等性按三个字段依次比较。
 */
public final class ServiceBinding {
    public final ServiceType serviceType;
    public final Connection<ConnectionTarget> connection;
    /**
     * Private and not final, unlike the other two fields, but no shown code reassigns it after
     * construction.
     */
    private BindingListener listener;
    // 内部状态计数器
    private static int tokenState = 0;
    /**
     * Static like tokenState, so the counter updates made in equalsImpl and hashImpl are shared by
     * all instances.
     */
    private static int lastIndex = 1;

    /**
     * 构造函数。
     *
     * @param serviceType     类型。
     * @param connection      连接。
     * @param listener        监听器。
     */
    public ServiceBinding(ServiceType serviceType, Connection<ConnectionTarget> connection, BindingListener listener) {
        // Stores the arguments with no null checks; hashCode later calls a method on each field,
        // so a null argument makes it throw NullPointerException.
        this.serviceType = serviceType;
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object object) {
        // The three extra ints come from Messages.opaqueInt and enter dispatch only through its
        // selection arithmetic; the objects travel in the array as args[0] and args[1].
        int first = Messages.opaqueInt();
        int second = Messages.opaqueInt();
        return (Boolean) dispatch(-1015253145, Messages.opaqueInt(), first, Messages.opaqueInt(), new Object[]{this, object}, 1015253146, second);
    }

    /**
     * Reads the receiver from args[0] and the compared object from args[1], the layout equals
     * builds.
     */
    private static Object equalsImpl(Object[] args) {
        ServiceBinding self = (ServiceBinding) args[0];
        boolean result = true;
        Object other = args[1];
        int token = tokenState;
        int step = ((token | 103) << 1) - (token ^ 103);
        lastIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // Same reference, so no field is compared.
        if (self == other) {
            int next = ((token ^ 25 | token & 25) << 1) - ~-(token & ~25 | ~token & 25) - 1;
            lastIndex = next % 128;
            if (next % 2 == 0) {
                result = false;
            }
            int low = token & 7;
            int after = low + (token ^ 7 | low);
            lastIndex = after % 128;
            if (after % 2 == 0) {
                int unused = 75 / 0;
                return result;
            }
            return result;
        }
        // A null other skips this block and reaches the final return of false.
        if (other != null) {
            int xorPart = token ^ 49;
            int andPart = -(-((token & 49) << 1));
            lastIndex = (((xorPart | andPart) << 1) - (andPart ^ xorPart)) % 128;
            // Exact class comparison; since the class is final, this matches only another
            // ServiceBinding, which makes the cast below succeed.
            if (self.getClass() == other.getClass()) {
                ServiceBinding that = (ServiceBinding) other;
                // The first mismatch returns false, so later fields' equals methods are not
                // called; for example, differing types return before connections or listeners are
                // touched.
                if (self.serviceType.equals(that.serviceType)) {
                    if (!self.connection.equals(that.connection)) {
                        int shifted = (tokenState + 47) % 128;
                        lastIndex = shifted;
                        int sum = (shifted & 97) + (shifted | 97);
                        tokenState = sum % 128;
                        if (sum % 2 != 0) {
                            throw null;
                        }
                        return Boolean.FALSE;
                    }
                    // With type and connection equal, the listener comparison alone decides the
                    // result.
                    boolean equals = self.listener.equals(that.listener);
                    int current = tokenState;
                    int low = current & 9;
                    int sum = ((current | 9) & ~low) + (low << 1);
                    lastIndex = sum % 128;
                    if (sum % 2 == 0) {
                        int unused = 44 / 0;
                        return equals;
                    }
                    return equals;
                }
                // Reached when the service types differ.
                int current = lastIndex;
                int doubled = (current | 101) << 1;
                int negated = -(~current & 101 | current & ~101);
                tokenState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                return Boolean.FALSE;
            }
        }
        // Reached when other is null or of a different class.
        int current = lastIndex;
        int doubled = (current | 1) << 1;
        int negated = -(~current & 1 | current & ~1);
        tokenState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        return Boolean.FALSE;
    }

    @Override
    public final int hashCode() {
        // Only the receiver is packed, so hashImpl reads just args[0].
        int first = Messages.opaqueInt();
        int second = Messages.opaqueInt();
        return (Integer) dispatch(1082431004, Messages.opaqueInt(), first, Messages.opaqueInt(), new Object[]{this}, -1082431004, second);
    }

    /**
     * The expressions from connTerm through weightedPair sum to typePart + connHash for every bit
     * pattern of the inputs, and the identity hash cancels out of them, so the result depends only
     * on the three fields. Example: type hash 1, connection hash 2 and listener hash 3 give 31 *
     * (31 + 2) + 3 = 1026.
     */
    private static Object hashImpl(Object[] args) {
        ServiceBinding self = (ServiceBinding) args[0];
        int step = lastIndex + 44;
        tokenState = (~step + (step << 1)) % 128;
        int typeHash = self.serviceType.hashCode();
        int typePart = typeHash * 31;
        int connHash = self.connection.hashCode();
        int identity = System.identityHashCode(self);
        int connTerm = connHash * -563;
        int typeTerm = typeHash * 17515;
        // (a | b) << 1 minus a ^ b equals a + b, so this is 565 * typePart - 563 * connHash.
        int termSum = ((connTerm | typeTerm) << 1) - (typeTerm ^ connTerm);
        int notConn = ~connHash;
        int notTypePart = ~typePart;
        int typeMask = ~typePart & (notTypePart | typePart);
        int notIdentity = ~identity;
        int identityMask = ~(typeMask & notIdentity | typeMask ^ notIdentity);
        int connMask = identityMask & notConn | (~identityMask & notConn | ~notConn & identityMask);
        int typeIdentityXor = typePart & notIdentity | identity & notTypePart;
        int typeIdentityAnd = typePart & identity;
        int typeIdentityMask = ~(typeIdentityXor & typeIdentityAnd | typeIdentityXor ^ typeIdentityAnd);
        int maskXor = connMask ^ typeIdentityMask;
        int maskAnd = connMask & typeIdentityMask;
        int weightedMask = (maskAnd & maskXor | maskXor ^ maskAnd) * -564;
        int sumCarry = termSum & weightedMask;
        // Equals weightedMask + termSum, since the xor part plus twice the carry is a sum.
        int partialSum = ((weightedMask | termSum) & ~sumCarry) - ~-(-(sumCarry << 1)) - 1;
        int connTypeMix = notConn & notTypePart | ~notConn & typePart;
        int notConnAndType = notConn & typePart;
        int connTypeUnion = connTypeMix & notConnAndType | connTypeMix ^ notConnAndType;
        int unionIdentityXor = connTypeUnion & notIdentity | ~connTypeUnion & identity;
        int unionIdentityAnd = identity & connTypeUnion;
        int weightedUnion = ~(unionIdentityAnd & unionIdentityXor | unionIdentityXor ^ unionIdentityAnd) * 1128;
        int sumXor = ~weightedUnion & partialSum | ~partialSum & weightedUnion;
        int shiftedCarry = (weightedUnion & partialSum) << 1;
        int combined = (sumXor ^ shiftedCarry) + ((shiftedCarry & sumXor) << 1);
        int notConnIdentityAnd = notConn & notIdentity;
        int notConnIdentityXor = (notConn | notIdentity) & ~notConnIdentityAnd;
        int connIdentityMask = ~(notConnIdentityXor & notConnIdentityAnd | notConnIdentityXor ^ notConnIdentityAnd);
        int connTypeAnd = connHash & typePart;
        int connTypeXor = (typePart | connHash) & ~connTypeAnd;
        int connTypeMask = ~(connTypeXor & connTypeAnd | connTypeXor ^ connTypeAnd);
        int pairXor = connIdentityMask ^ connTypeMask;
        int pairAnd = connIdentityMask & connTypeMask;
        int weightedPair = -(-((pairAnd & pairXor | pairXor ^ pairAnd) * 564));
        int finalCarry = combined & weightedPair;
        int finalXor = (weightedPair | combined) & ~finalCarry;
        int finalShift = -(-(finalCarry << 1));
        // Adds combined and weightedPair, which together equal typePart + connHash, then
        // multiplies by 31.
        int mixed = (((finalXor | finalShift) << 1) - (finalXor ^ finalShift)) * 31;
        int listenerHash = -(-self.listener.hashCode());
        int listenerXor = ~listenerHash & mixed | ~mixed & listenerHash;
        int listenerCarry = -(-((listenerHash & mixed) << 1));
        // x & c plus x | c equals x + c, so hash = mixed + listenerHash, with ordinary int
        // wraparound.
        int hash = (listenerXor & listenerCarry) + (listenerCarry | listenerXor);
        int current = lastIndex;
        int next = (current & ~69 | ~current & 69) - ~-(-((current & 69) << 1)) - 1;
        tokenState = next % 128;
        if (next % 2 != 0) {
            int unused = 42 / 0;
            return hash;
        }
        return hash;
    }

    /**
     * 按键值选择相等比较或哈希计算的实现。
     */
    public static Object dispatch(int key, int mixA, int mixB, int mixC, Object[] args, int keyOffset, int mixD) {
        // The masks and polynomial use wrapping int arithmetic over the six int arguments; args is
        // never read here, only forwarded.
        int invOffset = ~keyOffset;
        int maskA = ~(mixB | invOffset);
        int maskB = key | maskA;
        int invKey = ~key;
        int maskC = maskA | ~(invOffset | invKey);
        int maskD = ~(invOffset | key) | ~(invKey | keyOffset);
        int sum = keyOffset + key + mixD + 513088896 * mixA + -1342203445 * mixC;
        int sumSquared = sum * sum;
        int poly = keyOffset * -363642324 - 614971735 + key * -363641282 + maskB * -1042 + maskC * 1042 + maskD * 521 + mixD * -363641803
                + mixA * -2127225984 + mixC * -1080704249 + sumSquared * -1523187712;
        // Any result other than 1 selects hashImpl; exactly 1 selects equalsImpl.
        if (665020156 * keyOffset + 661520384 + 1303681286 * key + -638661130 * maskB + 638661130 * maskC + 319330565 * maskD
                + 984350720 * mixD + -771751936 * mixA + 1382285312 * mixC + -350355456 * sumSquared + poly * poly * -227409920 != 1) {
            return hashImpl(args);
        }
        return equalsImpl(args);
    }
}
