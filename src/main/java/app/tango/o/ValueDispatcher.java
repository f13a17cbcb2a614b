/*
 * Implements ObjectBiFunction by turning a PayloadParts and a byte array into a JsonPayload that
 * holds a serialized JSON array. apply packs itself and both arguments and calls the static
 * dispatch. One selector outcome re-enters dispatch with fresh DispatchKeys values; the other
 * builds the JSON. Building goes through JsonArrayBuilder.invoke, ByteEncoder.encode and the three
 * converters, each given an argument array plus integers from its matching key source. Each
 * JsonArrayBuilder.invoke takes its result from the previous step, so the steps must run in the
 * order shown.
 */
package app.tango.o;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ValueDispatcher implements ObjectBiFunction {
    private static int counterA = 1;
    private static int counterB;
    /**
     * Set once by the constructor; it is converted by ObjectConverter into a JSONObject and
     * supplied at the last append before serialization.
     */
    private final PermissionGuard permission;

    /**
     * Selects the operation from the key arguments: either forwards the call with fixed keys,
     * or builds the JSON payload from the dispatcher, the payload parts and the raw bytes.
     */
    public static Object dispatch(int i, int i1, int i2, Object[] args, int i3, int i4, int i5) {
        // The arguments are mixed into a wrapping polynomial whose value is compared with 1; equal
        // means forward, anything else means build the payload.
        int i6 = ~i4;
        int i7 = ~(i6 | i);
        int i8 = ~i2;
        int i9 = ~i;
        int i10 = i9 | i4;
        int i11 = ~(i8 | i4) | i7 | ~i10;
        int i12 = i6 | i2;
        int i13 = i7 | ~i12;
        int i14 = ~(i12 | i) | ~(i6 | i8 | i9) | ~(i10 | i2);
        int i15 = i4 + i2 + i3 + -1254723898 * i1 + -1667789834 * i5;
        int i16 = i15 * i15;
        int i17 = i4 * -402395399 - 1316031342 + i2 * -402392591 + i11 * -936 + i13 * 1872 + i14 * 936 + -402393527 * i3
                + -1219896714 * i1 + -610841306 * i5 + i16 * -825819136;
        if (-534547663 * i4 + 1379663872 + -481802647 * i2 + -17581672 * i11 + 35163344 * i13 + 17581672 * i14
                + -499384320 * i3 + -1033371648 * i1 + -106430464 * i5 + 1552875520 * i16 + i17 * i17 * -1063190528 != 1) {
            // args must be this class, PayloadParts and byte[], or the casts throw
            // ClassCastException.
            ValueDispatcher dispatcher = (ValueDispatcher) args[0];
            PayloadParts parts = (PayloadParts) args[1];
            byte[] bytes = (byte[]) args[2];
            // Each invoke reads its inputs from one of these arrays, which are filled just before
            // the call that uses them.
            Object[] resultArgs = new Object[1];
            Object[] objectAppendArgs = new Object[2];
            Object[] objectArgs = new Object[1];
            Object[] listAppendArgs = new Object[2];
            Object[] listResultArgs = new Object[1];
            Object[] secondAppendArgs = new Object[2];
            Object[] secondArgs = new Object[1];
            Object[] firstAppendArgs = new Object[2];
            Object[] firstArgs = new Object[1];
            Object[] textAppendArgs = new Object[2];
            Object[] bytesArgs = {bytes};
            Object[] emptyArgs = new Object[0];
            int n0 = ArrayCallKeys.next();
            int n1 = ArrayCallKeys.next();
            textAppendArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.invoke(emptyArgs, -873688545, 873688549, n0,
                    ArrayCallKeys.next(), n1, ArrayCallKeys.next());
            int n2 = EncodeCallKeys.next();
            // The raw bytes become a String through ByteEncoder and are paired with the fresh
            // builder from the previous call.
            textAppendArgs[1] = (String) ByteEncoder.encode(-2010531426, 2010531427, bytesArgs,
                    EncodeCallKeys.next(), EncodeCallKeys.next(),
                    n2, EncodeCallKeys.next());
            int n3 = ArrayCallKeys.next();
            int n4 = ArrayCallKeys.next();
            JsonArrayBuilder textBuilder = (JsonArrayBuilder) JsonArrayBuilder.invoke(textAppendArgs, 1896927483, -1896927481, n3,
                    ArrayCallKeys.next(), n4, ArrayCallKeys.next());
            Object[] innerEmptyArgs = new Object[0];
            int n5 = ArrayCallKeys.next();
            int n6 = ArrayCallKeys.next();
            JsonArrayBuilder innerBuilder = (JsonArrayBuilder) JsonArrayBuilder.invoke(innerEmptyArgs, -873688545, 873688549, n5,
                    ArrayCallKeys.next(), n6, ArrayCallKeys.next());
            // The primary part is converted to a JSONArray by ArrayConverter and supplied with a
            // second, separate fresh builder.
            firstArgs[0] = parts.primary;
            firstAppendArgs[0] = innerBuilder;
            int i18 = ConvertCallKeys.next();
            firstAppendArgs[1] = (JSONArray) ArrayConverter.convert(ConvertCallKeys.next(), i18,
                    2074228051, firstArgs, ConvertCallKeys.next(), ConvertCallKeys.next(), -2074228050);
            int n7 = ArrayCallKeys.next();
            int n8 = ArrayCallKeys.next();
            JsonArrayBuilder firstBuilder = (JsonArrayBuilder) JsonArrayBuilder.invoke(firstAppendArgs, -1622344772, 1622344775, n7,
                    ArrayCallKeys.next(), n8, ArrayCallKeys.next());
            // The secondary part goes through ListConverter and is supplied with firstBuilder, so
            // this nested chain holds the primary result before the secondary result.
            secondArgs[0] = parts.secondary;
            secondAppendArgs[0] = firstBuilder;
            int n9 = ListCallKeys.next();
            int n10 = ListCallKeys.next();
            secondAppendArgs[1] = (JSONArray) ListConverter.convert(n9,
                    ListCallKeys.next(), secondArgs, -305610082, ListCallKeys.next(),
                    305610083, n10);
            int n11 = ArrayCallKeys.next();
            int n12 = ArrayCallKeys.next();
            listResultArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.invoke(secondAppendArgs, -1622344772, 1622344775, n11,
                    ArrayCallKeys.next(), n12, ArrayCallKeys.next());
            // The builder holding the encoded text is combined with a JSONArray produced from the
            // nested builder. This places the text ahead of the primary and secondary data.
            listAppendArgs[0] = textBuilder;
            int n13 = ArrayCallKeys.next();
            int n14 = ArrayCallKeys.next();
            listAppendArgs[1] = (JSONArray) JsonArrayBuilder.invoke(listResultArgs, 902074790, -902074789, n13,
                    ArrayCallKeys.next(), n14, ArrayCallKeys.next());
            int n15 = ArrayCallKeys.next();
            int n16 = ArrayCallKeys.next();
            JsonArrayBuilder outerBuilder = (JsonArrayBuilder) JsonArrayBuilder.invoke(listAppendArgs, -1622344772, 1622344775, n15,
                    ArrayCallKeys.next(), n16, ArrayCallKeys.next());
            // The permission object comes last: it becomes a JSONObject that is supplied with the
            // outer builder.
            objectArgs[0] = dispatcher.permission;
            objectAppendArgs[0] = outerBuilder;
            int i19 = ObjectCallKeys.next();
            int i20 = ObjectCallKeys.next();
            int i21 = ObjectCallKeys.next();
            objectAppendArgs[1] = (JSONObject) ObjectConverter.convert(ObjectCallKeys.next(), i21, i19, i20,
                    1512947746, -1512947746, objectArgs);
            int n17 = ArrayCallKeys.next();
            int n18 = ArrayCallKeys.next();
            resultArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.invoke(objectAppendArgs, 193150323, -193150315, n17,
                    ArrayCallKeys.next(), n18, ArrayCallKeys.next());
            int n19 = ArrayCallKeys.next();
            int n20 = ArrayCallKeys.next();
            // The final builder yields a JSONArray, and its toString output is the payload string.
            String json = ((JSONArray) JsonArrayBuilder.invoke(resultArgs, 902074790, -902074789, n19,
                    ArrayCallKeys.next(), n20, ArrayCallKeys.next()))
                    .toString();
            JsonPayload payload = new JsonPayload(json);
            int counter = counterB;
            counterA = ((counter ^ 9) + ((counter & 9) << 1)) % 128;
            return payload;
        }
        // Forwarding branch: it repacks the three arguments with the same casts and calls dispatch
        // again with new DispatchKeys values and fixed constants.
        Object[] forwardArgs = new Object[3];
        forwardArgs[0] = (ValueDispatcher) args[0];
        Object parts = args[1];
        Object bytes = args[2];
        int i18 = counterA;
        counterB = (((i18 | 0x78) << 1) - (i18 ^ 0x78) - 1) % 128;
        forwardArgs[1] = (PayloadParts) parts;
        forwardArgs[2] = (byte[]) bytes;
        int i19 = DispatchKeys.next();
        int i20 = DispatchKeys.next();
        JsonPayload payload = (JsonPayload) dispatch(i19, DispatchKeys.next(),
                -58837370, forwardArgs, i20, 58837370, DispatchKeys.next());
        int counter = counterB;
        counterA = ((counter & 0xf) + (counter | 0xf)) % 128;
        return payload;
    }

    public ValueDispatcher(PermissionGuard permissionGuard) {
        this.permission = permissionGuard;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Object[] args = {this, obj, obj2};
        int i = DispatchKeys.next();
        int i1 = DispatchKeys.next();
        return dispatch(i, DispatchKeys.next(), -987287230, args, i1, 987287231,
                DispatchKeys.next());
    }
}
