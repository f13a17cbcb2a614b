/*
 * Turns a RecordSource into an EncodedToken that wraps JSON array text, with one JSON object per
 * SampleRecord holding a type label, two float fields and a flattened array of sample values. Work
 * on records, builders and arrays goes through static dispatch methods on RecordSource,
 * SampleRecord, JsonArrayBuilder and JsonObjectBuilder, chosen by integer codes, with extra int
 * arguments drawn from argument sources. Field names and labels are built at run time by
 * decodeString, which reads static tables and key fields and looks up helper methods through
 * MethodCache. Several methods update the static flowCounter/flowSeed and decodeCounter/decodeSeed
 * values, with no synchronization.
 */
package app.tango.guard;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Usable as an ObjectFunction: apply expects a RecordSource and returns the token that getToken
 * builds.
 */
public final class RecordListTokenizer implements ObjectFunction {
    /**
     * Delta table read by decodeName; it must be set by initNameBytes before any name is built.
     */
    private static byte[] nameBytes;
    private static int nameKey;
    /**
     * Short table that decodeString reads when the byte table is null; it is never assigned here,
     * so it keeps its default.
     */
    private static short[] encodedShorts;
    /**
     * decodeCounter and decodeSeed only feed each other, each update taking % 128 of a
     * non-negative sum, so both stay in 0..127.
     */
    private static int decodeCounter;
    private static int decodeSeed;
    /**
     * flowCounter and flowSeed are updated the same way in apply, getToken, appendRecord and
     * typeLabel, so they also stay in 0..127.
     */
    private static int flowCounter;
    private static int flowSeed;
    /**
     * indexKey, lengthKey and charKey go to the reflective helpers in decodeString, and in places
     * are XORed with a long constant and narrowed to int.
     */
    private static int indexKey;
    private static int lengthKey;
    private static int charKey;
    /**
     * decodeString takes its byte-table path whenever this field is non-null, whatever its length.
     */
    private static byte[] encodedBytes;

    static {
        // Runs first in the static initializer, so the name table exists before any decodeString
        // call can reach decodeName.
        initNameBytes();
        decodeCounter = 0;
        decodeSeed = 1;
        flowCounter = 0;
        flowSeed = 1;
        indexKey = 526797907;
        lengthKey = -447970099;
        charKey = -786616408;
        encodedBytes = new byte[]{};
    }

    /**
     * A non-RecordSource input fails with ClassCastException at the cast below.
     */
    @Override
    public final Object apply(Object input) {
        flowCounter = (flowSeed + 71) % 128;
        EncodedToken token = getToken((RecordSource) input);
        int step = flowSeed + 105;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return token;
    }

    /**
     * Fetches the record list, creates an array builder, appends one object per record, builds the
     * JSONArray and wraps its text in a new EncodedToken.
     */
    public final EncodedToken getToken(RecordSource source) {
        Object[] sourceArgs = {source};
        // Each dispatch call uses four values from its argument source, three read beforehand and
        // one inline; Java evaluates arguments left to right, so reordering these reads changes
        // which value lands in which slot.
        int pad0 = RecordSourceArgs.next();
        int pad1 = RecordSourceArgs.next();
        int pad2 = RecordSourceArgs.next();
        // The dispatch result is cast to List, so any other return type fails here with
        // ClassCastException.
        Iterable records = (List) RecordSource.dispatch(870845934,
                RecordSourceArgs.next(), pad2, pad1, sourceArgs, pad0,
                -870845934);
        Object[] noArgs = new Object[0];
        int pad3 = JsonArrayArgs.next();
        int pad4 = JsonArrayArgs.next();
        // An empty builder; the JsonArrayBuilder create code -873688545/873688549 is reused in
        // appendRecord for the values array.
        JsonArrayBuilder builder = (JsonArrayBuilder) JsonArrayBuilder.dispatch(noArgs, -873688545, 873688549, pad3,
                JsonArrayArgs.next(), pad4, JsonArrayArgs.next());
        // Records are visited in list order, so the JSON array keeps that order; an empty list
        // appends nothing.
        records.forEach((Consumer<SampleRecord>) record -> appendRecord(builder, record));
        Object[] builderArgs = {builder};
        int pad5 = JsonArrayArgs.next();
        int pad6 = JsonArrayArgs.next();
        // Dispatch code 902074790 turns a builder into an org.json JSONArray, whose toString gives
        // compact JSON text.
        String json = ((JSONArray) JsonArrayBuilder.dispatch(builderArgs, 902074790, -902074789, pad5,
                JsonArrayArgs.next(), pad6, JsonArrayArgs.next()))
                .toString();
        EncodedToken token = new EncodedToken(json);
        // Updated after the token is built, so the shared counter moves once per completed call.
        flowCounter = (flowSeed + 71) % 128;
        return token;
    }

    // Appends the record as a JSON object (type, two floats and its sample arrays) to the builder.
    private void appendRecord(JsonArrayBuilder builder, SampleRecord record) {
        flowCounter = (flowSeed + 65) % 128;
        try {
            if (false) {
                throw (RecordEncodingException) null;
            }
            // Each put-argument array holds the object builder at index 0, the decoded key at 1
            // and the value at 2; addArgs holds the outer builder first and the finished object
            // second.
            Object[] addArgs = new Object[2];
            addArgs[0] = builder;
            Object[] buildArgs = new Object[1];
            Object[] valuesPutArgs = new Object[3];
            Object[] secondPutArgs = new Object[3];
            Object[] firstPutArgs = new Object[3];
            Object[] typePutArgs = new Object[3];
            Object[] createArgs = new Object[0];
            int pad0 = ArgSources.ForJsonObject.next();
            int pad1 = ArgSources.ForJsonObject.next();
            int pad2 = ArgSources.ForJsonObject.next();
            // All four puts and the final build go to this one objectBuilder instance, so the put
            // results are never needed afterwards.
            JsonObjectBuilder objectBuilder = (JsonObjectBuilder) JsonObjectBuilder.dispatch(ArgSources.ForJsonObject.next(),
                    pad2, pad0, 240665107, pad1, -240665107, createArgs);
            typePutArgs[0] = objectBuilder;
            Object[] newArrayArgs = new Object[0];
            int pad3 = JsonArrayArgs.next();
            int pad4 = JsonArrayArgs.next();
            // A separate array that gathers every sample value of this record before it becomes
            // one field.
            JsonArrayBuilder valuesArray = (JsonArrayBuilder) JsonArrayBuilder.dispatch(newArrayArgs, -873688545, 873688549, pad3,
                    JsonArrayArgs.next(), pad4, JsonArrayArgs.next());
            // These five values come from platform calls on zero or empty input plus constants;
            // decodeString uses them as table position, shift and keys, so each must keep its
            // exact value.
            byte typeXor = (byte) (2 - (ViewConfiguration.getScrollBarSize() >> 8));
            int typeIndex = 97859417 - TextUtils.lastIndexOf("", '0', 0);
            short typeShift = (short) Color.alpha(0);
            int typeChar = TextUtils.indexOf("", '0') - 877767372;
            int typeLength = -88 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] typeKey = new Object[1];
            decodeString(typeXor, typeIndex, typeShift, typeChar, typeLength, typeKey);
            // Interning makes repeated decodes of the same key share one String instance.
            typePutArgs[1] = ((String) typeKey[0]).intern();
            Object[] typeQuery = {record};
            int pad5 = SampleRecordArgs.next();
            int pad6 = SampleRecordArgs.next();
            // The record's integer type goes through typeLabel, so the JSON holds a label string
            // rather than the number.
            typePutArgs[2] = typeLabel(((Integer) SampleRecord.dispatch(typeQuery, SampleRecordArgs.next(), 1326794896,
                    -1326794893, pad6, pad5, SampleRecordArgs.next())).intValue());
            firstPutArgs[0] = objectBuilder;
            int pad7 = ArgSources.ForJsonObject.next();
            int pad8 = ArgSources.ForJsonObject.next();
            int pad9 = ArgSources.ForJsonObject.next();
            // Put code 96300753 is used only for the type label; both float fields use 937504734.
            JsonObjectBuilder withType = (JsonObjectBuilder) JsonObjectBuilder.dispatch(ArgSources.ForJsonObject.next(),
                    pad9, pad7, 96300753, pad8, -96300751, typePutArgs);
            byte firstXor = (byte) (android.os.Process.getGidForName("") - 11);
            int firstIndex = KeyEvent.normalizeMetaState(0) + 97859420;
            short firstShift = (short) Color.alpha(0);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int firstChar = -877767362 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            int firstLength = View.MeasureSpec.getSize(0) - 88;
            Object[] firstKey = new Object[1];
            decodeString(firstXor, firstIndex, firstShift, firstChar, firstLength, firstKey);
            firstPutArgs[1] = ((String) firstKey[0]).intern();
            Object[] firstQuery = {record};
            int pad10 = SampleRecordArgs.next();
            int pad11 = SampleRecordArgs.next();
            // The Float is unboxed and then boxed again when stored in the Object array.
            firstPutArgs[2] = ((Float) SampleRecord.dispatch(firstQuery, SampleRecordArgs.next(), 1108525267, -1108525262, pad11,
                    pad10, SampleRecordArgs.next())).floatValue();
            secondPutArgs[0] = objectBuilder;
            int pad12 = ArgSources.ForJsonObject.next();
            int pad13 = ArgSources.ForJsonObject.next();
            int pad14 = ArgSources.ForJsonObject.next();
            // Stores the first float; a RecordEncodingException from any put skips the rest and
            // drops the record.
            JsonObjectBuilder withFirst = (JsonObjectBuilder) JsonObjectBuilder.dispatch(ArgSources.ForJsonObject.next(),
                    pad14, pad12, 937504734, pad13, -937504726, firstPutArgs);
            byte secondXor = (byte) (80 - TextUtils.indexOf("", "", 0, 0));
            int secondIndex = 97859421 - (byte) KeyEvent.getModifierMetaStateMask();
            short secondShift = (short) TextUtils.getCapsMode("", 0, 0);
            int secondChar = TextUtils.indexOf("", "") - 877767372;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int secondLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 89;
            Object[] secondKey = new Object[1];
            decodeString(secondXor, secondIndex, secondShift, secondChar, secondLength, secondKey);
            secondPutArgs[1] = ((String) secondKey[0]).intern();
            Object[] secondQuery = {record};
            int pad15 = SampleRecordArgs.next();
            int pad16 = SampleRecordArgs.next();
            // Second float, read with a different SampleRecord dispatch code than the first.
            secondPutArgs[2] = ((Float) SampleRecord.dispatch(secondQuery, SampleRecordArgs.next(), -1720775150, 1720775152,
                    pad16, pad15, SampleRecordArgs.next())).floatValue();
            valuesPutArgs[0] = objectBuilder;
            int pad17 = ArgSources.ForJsonObject.next();
            int pad18 = ArgSources.ForJsonObject.next();
            int pad19 = ArgSources.ForJsonObject.next();
            // Same put codes as the first float, so both float fields use one operation.
            JsonObjectBuilder withSecond = (JsonObjectBuilder) JsonObjectBuilder.dispatch(ArgSources.ForJsonObject.next(),
                    pad19, pad17, 937504734, pad18, -937504726, secondPutArgs);
            // Every float[] in the record's list is appended element by element to valuesArray, so
            // arrays are flattened in list order and then index order; an empty list leaves the
            // array empty.
            Object[] valuesQuery = {record};
            int pad20 = SampleRecordArgs.next();
            int pad21 = SampleRecordArgs.next();
            ((List) SampleRecord.dispatch(valuesQuery, SampleRecordArgs.next(), -1650276712, 1650276716, pad21, pad20,
                    SampleRecordArgs.next())).forEach((Consumer<float[]>) samples -> {
                flowSeed = (flowCounter + 85) % 128;
                int length = samples.length;
                // Both branches below append samples[i] to valuesArray with append code 728031401.
                for (int i = 0; i < length; i++) {
                    int sampleStep = flowCounter + 81;
                    flowSeed = sampleStep % 128;
                    RecordEncodingException lastError;
                    if (sampleStep % 2 == 0) {
                        Object[] appendArgs = {valuesArray, samples[i]};
                        try {
                            if (false) {
                                throw (RecordEncodingException) null;
                            }
                            int innerPad0 = JsonArrayArgs.next();
                            int innerPad1 = JsonArrayArgs.next();
                            JsonArrayBuilder appended = (JsonArrayBuilder) JsonArrayBuilder.dispatch(appendArgs, 728031401, -728031395, innerPad0,
                                    JsonArrayArgs.next(), innerPad1,
                                    JsonArrayArgs.next());
                        } catch (RecordEncodingException error) {
                            lastError = error;
                            continue;
                        }
                        throw null;
                    }
                    // A RecordEncodingException here only skips this sample; the loop goes on with
                    // the next index.
                    Object[] appendArgs = {valuesArray, samples[i]};
                    try {
                        if (false) {
                            throw (RecordEncodingException) null;
                        }
                        int innerPad0 = JsonArrayArgs.next();
                        int innerPad1 = JsonArrayArgs.next();
                        JsonArrayBuilder appended = (JsonArrayBuilder) JsonArrayBuilder.dispatch(appendArgs, 728031401, -728031395, innerPad0,
                                JsonArrayArgs.next(), innerPad1,
                                JsonArrayArgs.next());
                    } catch (RecordEncodingException error) {
                        lastError = error;
                    }
                }
            });
            // The values key is decoded only after the array is filled; the order of these two
            // steps does not affect each other.
            byte valuesXor = (byte) (TextUtils.indexOf("", '0') - 21);
            int valuesIndex = 97859424 + (ViewConfiguration.getWindowTouchSlop() >> 8);
            short valuesShift = (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int valuesChar = -877767365 - Drawable.resolveOpacity(0, 0);
            int valuesLength = -88 - Color.argb(0, 0, 0, 0);
            Object[] valuesKey = new Object[1];
            decodeString(valuesXor, valuesIndex, valuesShift, valuesChar, valuesLength, valuesKey);
            valuesPutArgs[1] = ((String) valuesKey[0]).intern();
            Object[] valuesArrayArgs = {valuesArray};
            int pad22 = JsonArrayArgs.next();
            int pad23 = JsonArrayArgs.next();
            // The values array is built into a JSONArray and stored as the put value, so it is
            // nested inside the record's object.
            valuesPutArgs[2] = (JSONArray) JsonArrayBuilder.dispatch(valuesArrayArgs, 902074790, -902074789, pad22,
                    JsonArrayArgs.next(), pad23, JsonArrayArgs.next());
            buildArgs[0] = objectBuilder;
            int pad24 = ArgSources.ForJsonObject.next();
            int pad25 = ArgSources.ForJsonObject.next();
            int pad26 = ArgSources.ForJsonObject.next();
            // Put code -1343822285 is used only for this nested array value.
            JsonObjectBuilder withValues = (JsonObjectBuilder) JsonObjectBuilder.dispatch(ArgSources.ForJsonObject.next(),
                    pad26, pad24, -1343822285, pad25, 1343822286, valuesPutArgs);
            int pad27 = ArgSources.ForJsonObject.next();
            int pad28 = ArgSources.ForJsonObject.next();
            int pad29 = ArgSources.ForJsonObject.next();
            // Build code 826208733 turns objectBuilder into the finished JSONObject placed in
            // addArgs.
            addArgs[1] = (JSONObject) JsonObjectBuilder.dispatch(ArgSources.ForJsonObject.next(),
                    pad29, pad27, 826208733, pad28, -826208728, buildArgs);
            int pad30 = JsonArrayArgs.next();
            int pad31 = JsonArrayArgs.next();
            // Add code 193150323 appends the finished object to the outer builder passed in by
            // getToken.
            JsonArrayBuilder added = (JsonArrayBuilder) JsonArrayBuilder.dispatch(addArgs, 193150323, -193150315, pad30,
                    JsonArrayArgs.next(), pad31, JsonArrayArgs.next());
        } catch (RecordEncodingException error) {
            // On a RecordEncodingException the record adds nothing to the outer builder, even if
            // some puts on objectBuilder already ran.
            return;
        }
        int step = flowSeed + 119;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Returns the label stored for a record type.
    private static String typeLabel(int type) {
        // Three cases, 4, 11 and any other value, each decode a different label from their own
        // seeds; a negative or unknown type gets the default label.
        if (type != 4) {
            if (type != 11) {
                byte xorKey = (byte) (118 - Color.red(0));
                int indexSeed = TextUtils.indexOf("", '0') + 97859412;
                short shift = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
                int charSeed = TextUtils.getOffsetAfter("", 0) - 877767357;
                int lengthSeed = -89 - TextUtils.lastIndexOf("", '0', 0);
                Object[] out = new Object[1];
                decodeString(xorKey, indexSeed, shift, charSeed, lengthSeed, out);
                String label = ((String) out[0]).intern();
                // Updates the shared counter only on the default path before returning.
                flowSeed = (flowCounter + 101) % 128;
                return label;
            }
            // Label for type 11, built from its own five decodeString arguments.
            byte xorKey = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 65);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int indexSeed = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 97859396;
            short shift = (short) KeyEvent.keyCodeFromString("");
            int charSeed = -877767375 - TextUtils.indexOf("", '0');
            int lengthSeed = TextUtils.getOffsetAfter("", 0) - 88;
            Object[] out = new Object[1];
            decodeString(xorKey, indexSeed, shift, charSeed, lengthSeed, out);
            return ((String) out[0]).intern();
        }
        // Label for type 4; these values also come from platform calls on zero or empty input.
        byte xorKey = (byte) (Color.red(0) - 9);
        int indexSeed = TextUtils.indexOf("", "", 0, 0) + 97859383;
        short shift = (short) View.resolveSize(0, 0);
        int charSeed = -877767374 - Color.blue(0);
        int lengthSeed = Color.blue(0) - 88;
        Object[] out = new Object[1];
        decodeString(xorKey, indexSeed, shift, charSeed, lengthSeed, out);
        String label = ((String) out[0]).intern();
        int step = flowSeed + 25;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 95 / 0;
        }
        return label;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(byte xorKey, int indexSeed, short shift, int charSeed, int lengthSeed, Object[] result) {
        try {
            // The state carries the table read position, the loop position and the current and
            // previous characters across the helper call and the loop below.
            DecoderState state = new DecoderState();
            StringBuilder builder = new StringBuilder();
            int lengthKeyValue = RecordListTokenizer.lengthKey;
            Throwable failure;
            // Any failure breaks out of this block to the rethrow code below, so no partial string
            // is stored in result.
            decoding: {
                Object[] lengthArgs;
                Object lengthMethod;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = lengthKeyValue;
                    lengthArgs[0] = lengthSeed;
                    // Helper methods are looked up in MethodCache by key and resolved by name and
                    // parameter types on a miss; the length and index lookups share one key and
                    // one two-int signature.
                    lengthMethod = MethodCache.get(-1115048149);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                Class<Integer> intType = int.class;
                int length;
                try {
                    if (lengthMethod == null) {
                        int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 599;
                        int size = 28 - (KeyEvent.getMaxKeyCode() >> 16);
                        char seed = (char) (16773 - View.resolveSizeAndState(0, 0, 0));
                        byte nameStart = (byte) 0;
                        byte nameBase = (byte) (nameStart + 3);
                        lengthMethod = MethodCache.resolve(offset, size, seed, 1516756563, false, decodeName(nameStart, nameBase, (byte) (nameBase - 3)),
                                new Class[]{intType, intType});
                    }
                    // The length helper is a static method invoked with (lengthSeed, lengthKey);
                    // its int result is the string length unless it is -1.
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                int fromBytes;
                // A helper result of -1 selects the table paths below that read the length from a
                // table instead.
                if (length == -1) {
                    fromBytes = 1;
                } else {
                    fromBytes = 0;
                }
                if (fromBytes != 0) {
                    // Each table byte goes through a separate single-int helper; only the null
                    // check on the result matters afterwards.
                    byte[] table = encodedBytes;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            byte encoded = table[i];
                            byte plain;
                            try {
                                Object[] byteArgs = {(int) encoded};
                                Object byteMethod = MethodCache.get(-1001342270);
                                if (byteMethod == null) {
                                    int offset = 2152 - TextUtils.indexOf("", "", 0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int size = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 44;
                                    char seed = (char) (54613 - (KeyEvent.getMaxKeyCode() >> 16));
                                    byte nameStart = (byte) 0;
                                    byte nameBase = (byte) (nameStart + 2);
                                    byteMethod = MethodCache.resolve(offset, size, seed, 599708602, false,
                                            decodeName(nameStart, nameBase, (byte) (nameBase - 2)), new Class[]{intType});
                                }
                                plain = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            decoded[i] = plain;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        decodeCounter = (decodeSeed + 3) % 128;
                        byte[] rawTable = encodedBytes;
                        int indexKeyValue = indexKey;
                        int index;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = indexKeyValue;
                            indexArgs[0] = indexSeed;
                            Object indexMethod = MethodCache.get(-1115048149);
                            if (indexMethod == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int offset = 600 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                int size = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 28;
                                char seed = (char) (16772 - TextUtils.lastIndexOf("", '0', 0, 0));
                                byte nameStart = (byte) 0;
                                byte nameBase = (byte) (nameStart + 3);
                                indexMethod = MethodCache.resolve(offset, size, seed, 1516756563, false,
                                        decodeName(nameStart, nameBase, (byte) (nameBase - 3)), new Class[]{intType, intType});
                            }
                            // The index comes from the same helper as the length, called with
                            // (indexSeed, indexKey).
                            index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        // XOR with the long constant gives a long that is narrowed to int and then
                        // to byte, so only the low 8 bits of each term count and the sum wraps
                        // within a byte.
                        length = (byte) ((byte) (int) (rawTable[index] ^ 0x2544dc63e54c849aL)
                                + (int) (RecordListTokenizer.lengthKey ^ 0x2544dc63e54c849aL));
                        decodeSeed = (decodeCounter + 77) % 128;
                    } else {
                        // Without a byte table, the length is read from the short table at
                        // indexSeed plus the adjusted indexKey, narrowed to short.
                        length = (short) ((short) (int) (encodedShorts[indexSeed
                                + (int) (indexKey ^ 0x2544dc63e54c849aL)] ^ 0x2544dc63e54c849aL)
                                + (int) (RecordListTokenizer.lengthKey ^ 0x2544dc63e54c849aL));
                    }
                }
                // A length of zero or less leaves the builder empty, so result[0] becomes an empty
                // string.
                if (length > 0) {
                    // Characters are read backwards from this start, which is the last entry of
                    // the string's run; the byte path starts one entry further.
                    int start = indexSeed + length - 2 + (int) (indexKey ^ 0x2544dc63e54c849aL);
                    int extra;
                    if (fromBytes != 0) {
                        decodeCounter = (decodeSeed + 43) % 128;
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    state.index = start + extra;
                    int charKeyValue = RecordListTokenizer.charKey;
                    Object appended;
                    try {
                        // The first character comes from a helper that receives the state,
                        // charSeed, charKey and the builder; its return is cast to StringBuilder
                        // and state.current is appended to it.
                        Object[] charArgs = new Object[4];
                        charArgs[3] = builder;
                        charArgs[2] = charKeyValue;
                        charArgs[1] = charSeed;
                        charArgs[0] = state;
                        Object charMethod = MethodCache.get(1303014930);
                        if (charMethod == null) {
                            int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 390;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int size = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 35;
                            char seed = (char) TextUtils.indexOf("", "", 0);
                            byte nameStart = (byte) 0;
                            byte nameBase = (byte) nameStart;
                            charMethod = MethodCache.resolve(offset, size, seed, -1438382230, false, decodeName(nameStart, nameBase, (byte) nameBase),
                                    new Class[]{Object.class, intType, intType, Object.class});
                        }
                        appended = ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is coded as an offset from the one before, so previous
                    // must be set before the loop.
                    state.previous = state.current;
                    byte[] table = encodedBytes;
                    if (table != null) {
                        decodeCounter = (decodeSeed + 17) % 128;
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            decoded[i] = (byte) (int) (table[i] ^ 0x2544dc63e54c849aL);
                        }
                        table = decoded;
                    }
                    int position;
                    int fromTable;
                    if (table != null) {
                        decodeCounter = (decodeSeed + 39) % 128;
                        position = 1;
                        fromTable = 1;
                    } else {
                        position = 1;
                        fromTable = 0;
                    }
                    // Positions 1 to length-1 each add one character, so the string gets length
                    // characters in all, counting the first.
                    while (true) {
                        state.position = position;
                        if (state.position >= length) {
                            break;
                        }
                        if (fromTable != 0) {
                            decodeSeed = (decodeCounter + 51) % 128;
                            byte encoded = (byte) (int) (encodedBytes[state.index--] ^ 0x2544dc63e54c849aL);
                            // Each character is previous + ((entry + shift) ^ xorKey), narrowed to
                            // char: with previous 97, entry + shift 5 and xorKey 3, 5 ^ 3 = 6 and
                            // the next character is 103.
                            state.current = (char) (state.previous + ((byte) (encoded + shift) ^ xorKey));
                        } else {
                            // The index is decremented after each read, so the table is walked
                            // from high to low.
                            short encoded = (short) (int) (encodedShorts[state.index--] ^ 0x2544dc63e54c849aL);
                            state.current = (char) (state.previous + ((short) (encoded + shift) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        position = state.position + 1;
                    }
                }
                result[0] = builder.toString();
                return;
            }
            // Reflective invoke wraps thrown exceptions, so the cause is rethrown when present;
            // any other failure with a cause is unwrapped the same way.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            // Checked exceptions pass through without a throws clause on this method.
            throw sneakyThrow(error);
        }
    }

    // Decodes a reflective member name from the name table.
    private static String decodeName(int start, short base, byte count) {
        int value = base + 98;
        byte[] table = nameBytes;
        // At every call site in decodeString count is zero, so the loop stops after one byte and
        // reads no deltas; with count 1 it would read the table at offsets 4, 5 and 6 for start 0.
        int lastIndex = count * 3;
        int offset = start * 4 + 4;
        byte[] name = new byte[lastIndex + 1];
        int position = -1;
        // With a null table, the first byte becomes lastIndex plus the starting offset instead of
        // base + 98.
        if (table == null) {
            int previousOffset = offset;
            offset++;
            value = lastIndex + previousOffset;
        }
        while (true) {
            position++;
            name[position] = (byte) value;
            if (position == lastIndex) {
                return new String(name, 0);
            }
            byte delta = table[offset];
            offset++;
            value += delta;
        }
    }

    /**
     * Called from the static initializer; calling it again resets the table and the key.
     */
    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameKey = 18;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erasure turns this cast into a no-op at run time, so the original throwable
        // propagates unchanged, and the RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
