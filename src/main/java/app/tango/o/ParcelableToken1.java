/*
 * Encodes a request and its payload into bytes for a protection connection, sending every step
 * through one switch-based dispatcher. apply packs the instance and its two arguments into an
 * array and passes it to dispatch. dispatch computes a selector from six integers and runs one
 * static handler on that array. The handlers turn strings and numbers into bytes in
 * TextCharset.CHARSET and turn collections, groups, records and optional payload fields into lists
 * of byte arrays, which ByteCodec then merges. One handler folds per-byte scores with a row of
 * sign values into an integer, and another mixes a byte array in place with a key. Most handlers
 * rewrite the two static counters passCounter and stepCounter, so that state carries over from one
 * call to the next.
 */
package app.tango.o;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Has no instance fields and holds its shared state only in static fields. apply is the only
 * instance method, and every handler is static and works only on the Object[] it receives.
 */
public final class ParcelableToken1 implements ProtectionConnection {
    // Flow counters rewritten on every call
    private static int stepCounter;
    /**
     * Each update reduces passCounter % 128, so in Java it stays between -127 and 127. Handlers
     * branch on its parity, and case 16 also uses its parity to choose some of the sign values it
     * writes.
     */
    private static int passCounter;
    /**
     * Only the static initializer reads this field and nothing here assigns it, so it keeps Java's
     * default int value at that point.
     */
    private static int seedCounter;
    /**
     * Created once during class initialization and returned by the instance handler, so every
     * caller of that handler receives this same object.
     */
    private static final ParcelableToken1 INSTANCE;
    /**
     * Zero-length array used as the fallback for each absent optional field in case 10. All absent
     * fields refer to this one object, which has no elements that could be changed.
     */
    private static final byte[] EMPTY;
    /**
     * Written only in the static block. After the block runs it holds (seedCounter + 0x79) % 128.
     */
    private static int initCounter;

    static {
        // passCounter starts at 1 before any handler runs. initCounter is given 1 here, but the
        // last line of the block overwrites it.
        initCounter = 1;
        passCounter = 1;
        INSTANCE = new ParcelableToken1();
        EMPTY = new byte[0];
        int seed = ParcelableToken1.seedCounter;
        // i equals 2·(seed | 0x79) and i1 equals -(seed ^ 0x79). Since 2·(a|b) − (a^b) = a + b,
        // the final line stores (seed + 0x79) % 128.
        int i = (seed ^ 0x79 | seed & 0x79) << 1;
        int i1 = -(~seed & 0x79 | seed & ~0x79);
        initCounter = (((i | i1) << 1) - (i1 ^ i)) % 128;
    }

    // Selects the handler from the mixed integer arguments and runs it on args
    public static Object dispatch(int i, int i1, int i2, int i3, int i4, int i5, Object[] args) {
        // The switch selector below is a fixed polynomial in all six integers, using wrapping int
        // multiplication. Every call in this class passes seed() values for i, i1, i3 and i4 and a
        // pair of constants for i2 and i5. The case a call reaches therefore depends on all of
        // these together, and editing any constant or operand in the selector changes which
        // handler runs.
        int i6 = ~i5;
        int i7 = ~i3 | i6;
        int i8 = ~i7;
        int i9 = ~(i6 | i2) | i8;
        int i10 = ~(i6 | ~i2 | i3) | ~(i7 | i2) | ~(i5 | i2 | i3);
        int i11 = ~(i3 | i5) | (i2 | i8);
        int i12 = i5 + i2 + i + 5090439 * i4 + -1076018391 * i1;
        int i13 = i12 * i12;
        int i14 = i5 * -1092730454 + 799718796 + i2 * -1092731068 + i9 * -307 + i10 * -307 + i11 * 307 + -1092730761 * i
                + 1582232257 * i4 + 741505039 * i1 + i13 * -1125187584;
        // Only case 16 reads these three locals. zero feeds its thirdSign computation, and
        // lastSign and missing supply -1 defaults for the value row built there.
        int zero = 0;
        int lastSign = -1;
        Integer missing = -1;
        switch (1425068070 * i5 - 1475346432 + 1088368604 * i2 + i9 * -168349733 + -168349733 * i10 + 168349733 * i11
                + 1256718336 * i + 1616379904 * i4 + -1222115328 * i1 + 1028194304 * i13 + i14 * i14 * -410583040) {
            // Cases 1, 3, 7, 8, 9, 12, 13 and 23 each convert the String in args[0] to bytes in
            // TextCharset.CHARSET. The other cases work on numbers, collections, pairs or payload
            // fields.
            case 1:
                return encodeString(args);
            case 2:
                return encodeLong(args);
            case 3:
                return encodeText(args);
            case 4:
                return encodeCollection(args);
            case 5:
                return encodeItemName(args);
            case 6:
                return encodeLongValue(args);
            case 7:
                return encodeLabel(args);
            case 8:
                return encodeName(args);
            case 9:
                {
                    String s = (String) args[0];
                    int pass = ParcelableToken1.passCounter;
                    int i17 = pass & 0x35;
                    stepCounter = (i17 - ~(pass ^ 0x35 | i17) - 1) % 128;
                    byte[] bytes = s.getBytes(TextCharset.CHARSET);
                    int pass1 = ParcelableToken1.passCounter;
                    int i18 = pass1 & 0xb;
                    stepCounter = (i18 + (pass1 ^ 0xb | i18)) % 128;
                    return bytes;
                }
            case 10:
                {
                    // Case 10 fills sixteen byte-array slots in a fixed order from args[0], a
                    // RequestEntry, and args[1], a Payload, then merges them in one ByteCodec
                    // call. The slot order sets the layout of the result, so reordering, dropping
                    // or adding a slot changes every encoded array.
                    Object[] result = new Object[1];
                    byte[][] parts = new byte[16][];
                    Object[] nameArgs = new Object[2];
                    Object[] codeArgs = new Object[3];
                    // The assignment compiles only because RequestEntry is assignable to
                    // NamedEntry. The request contributes nothing beyond its name.
                    NamedEntry request = (RequestEntry) args[0];
                    Payload payload = (Payload) args[1];
                    int pass = ParcelableToken1.passCounter;
                    // The bit form equals passCounter + 0x4a − 1, because (a ^ b) + 2·(a & b) = a
                    // + b.
                    stepCounter = ((pass ^ 0x4a) + ((pass & 0x4a) << 1) - 1) % 128;
                    PayloadSettings settings = payload.settings;
                    PayloadState state = payload.state;
                    String name = request.name;
                    Charset charset = TextCharset.CHARSET;
                    // The name bytes are used twice: as codeArgs[0] for the first nested call and
                    // as nameArgs[0] for the second.
                    byte[] nameBytes = (byte[]) (codeArgs[0] = name.getBytes(charset));
                    codeArgs[1] = payload.settings;
                    codeArgs[2] = payload.state;
                    nameArgs[0] = nameBytes;
                    int i17 = ProtectionParams.seed();
                    int i18 = ProtectionParams.seed();
                    int i19 = ProtectionParams.seed();
                    // parts[0] comes from two nested dispatch calls. The first turns the name
                    // bytes, settings and state into an Integer, and the second combines the name
                    // bytes with that Integer into a byte array. The first call must therefore
                    // finish before nameArgs is complete.
                    nameArgs[1] = ((Integer) dispatch(i18, ProtectionParams.seed(), 1385379379, i17, i19,
                            -1385379363, codeArgs)).intValue();
                    int i20 = ProtectionParams.seed();
                    int i21 = ProtectionParams.seed();
                    int i22 = ProtectionParams.seed();
                    parts[0] = (byte[]) dispatch(i21, ProtectionParams.seed(), 1118063005, i20, i22,
                            -1118062985, nameArgs);
                    parts[1] = settings.label.getBytes(charset);
                    // alias is mapped through dispatch, and the mapped value itself goes to
                    // ByteCodec for merging. Unlike the optional fields below, it has no orElse
                    // fallback.
                    Object[] aliasArgs = {settings.alias.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), 732274644, i33, i35,
                                -732274631, lambdaArgs);
                    })};
                    int i23 = ItemEntry.seed();
                    byte[] aliasBytes = (byte[]) ByteCodec.dispatch(ItemEntry.seed(),
                            1651078755, ItemEntry.seed(), ItemEntry.seed(),
                            aliasArgs, -1651078751, i23);
                    // Each optional field from here on follows the same rule. A present value is
                    // converted by its own dispatch call, and an absent one falls back to EMPTY
                    // through orElse, so a missing field still fills its slot as a zero-length
                    // array.
                    Maybe primary = state.primaryText.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), -1593232568, i33, i35,
                                1593232569, lambdaArgs);
                    });
                    byte[] empty = ParcelableToken1.EMPTY;
                    byte[] primaryBytes = (byte[]) primary.orElse(empty);
                    byte[] secondaryBytes = (byte[]) state.secondaryText.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), 623337542, i33, i35,
                                -623337533, lambdaArgs);
                    }).orElse(empty);
                    byte[] versionBytes = settings.version.getBytes(charset);
                    byte[] groupBytes = (byte[]) state.groups.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), -847542024, i33, i35,
                                847542043, lambdaArgs);
                    }).orElse(empty);
                    byte[] itemBytes = (byte[]) settings.items.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), 1626731283, i33, i35,
                                -1626731279, lambdaArgs);
                    }).orElse(empty);
                    // Only the values() of entries are encoded, not the keys. Each value becomes
                    // bytes through dispatch, and ByteCodec merges the mapped results into
                    // parts[8].
                    Object[] entryArgs = {Mappers.mapAll(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), -752083149, i33, i35,
                                752083161, lambdaArgs);
                    }, settings.entries.values())};
                    int i24 = ItemEntry.seed();
                    byte[] entryBytes = (byte[]) ByteCodec.dispatch(ItemEntry.seed(),
                            1651078755, ItemEntry.seed(), ItemEntry.seed(),
                            entryArgs, -1651078751, i24);
                    // records passes through mapArray, and ListOps turns the mapped result into an
                    // ArrayList before ByteCodec merges it. encodeCollection uses the same
                    // three-stage path.
                    Object[] recordArgs = {Mappers.mapArray(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), -1662602452, i33, i35,
                                1662602473, lambdaArgs);
                    }, state.records)};
                    Object[] recordListArgs = {(ArrayList) ListOps.dispatch(ListSeed.seed(), 1945961565,
                            recordArgs, ListSeed.seed(), -1945961564, ListSeed.seed(), ListSeed.seed())};
                    int i25 = ItemEntry.seed();
                    byte[] recordBytes = (byte[]) ByteCodec.dispatch(ItemEntry.seed(),
                            1651078755, ItemEntry.seed(), ItemEntry.seed(),
                            recordListArgs, -1651078751, i25);
                    byte[] countBytes = (byte[]) state.count.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), 926080436, i33, i35,
                                -926080414, lambdaArgs);
                    }).orElse(empty);
                    byte[] extraBytes = (byte[]) state.extraText.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), -549855122, i33, i35,
                                549855130, lambdaArgs);
                    }).orElse(empty);
                    byte[] firstNumberBytes = (byte[]) state.firstNumber.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), -1579935617, i33, i35,
                                1579935619, lambdaArgs);
                    }).orElse(empty);
                    byte[] secondNumberBytes = (byte[]) state.secondNumber.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), 1137345115, i33, i35,
                                -1137345109, lambdaArgs);
                    }).orElse(empty);
                    byte[] suffixBytes = (byte[]) state.suffixText.map(value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (byte[]) dispatch(i34, ProtectionParams.seed(), 1195414373, i33, i35,
                                -1195414350, lambdaArgs);
                    }).orElse(empty);
                    // remaining is stored as the bytes of its toString() text, so the bytes follow
                    // whatever that type's toString produces.
                    byte[] remainingBytes = state.remaining.toString().getBytes(charset);
                    parts[2] = aliasBytes;
                    parts[3] = primaryBytes;
                    parts[4] = secondaryBytes;
                    parts[5] = versionBytes;
                    parts[6] = groupBytes;
                    parts[7] = itemBytes;
                    parts[8] = entryBytes;
                    parts[9] = recordBytes;
                    parts[10] = countBytes;
                    parts[11] = extraBytes;
                    parts[12] = firstNumberBytes;
                    parts[13] = secondNumberBytes;
                    parts[14] = suffixBytes;
                    parts[15] = remainingBytes;
                    // The whole sixteen-slot array becomes the single argument of a ByteCodec call
                    // whose constants differ from the per-field merges above. That call yields the
                    // returned bytes.
                    result[0] = parts;
                    int i26 = ItemEntry.seed();
                    byte[] encoded = (byte[]) ByteCodec.dispatch(ItemEntry.seed(),
                            -926946642, ItemEntry.seed(), ItemEntry.seed(),
                            result, 926946647, i26);
                    int i27 = stepCounter;
                    // Equals stepCounter + 0x22 − 1 before the reduction. The counter changes
                    // happen after encoding, so they do not alter the returned bytes.
                    ParcelableToken1.passCounter = ((i27 & 0x22) + (i27 | 0x22) - 1) % 128;
                    return encoded;
                }
            case 11:
                return signedChoice(args);
            case 12:
                {
                    // Performs the same conversion as case 9. The two seed() results below are not
                    // used.
                    String s = (String) args[0];
                    int pass = ParcelableToken1.passCounter;
                    stepCounter = (((pass ^ 0x51 | pass & 0x51) << 1) - (0x51 & ~pass | pass & ~0x51))
                            % 128;
                    byte[] bytes = s.getBytes(TextCharset.CHARSET);
                    ProtectionParams.seed();
                    ProtectionParams.seed();
                    return bytes;
                }
            case 13:
                return encodeKey(args);
            case 14:
                return instance(args);
            case 15:
                return byteIterator(args);
            case 16:
                {
                    // Case 16 turns a byte array plus settings and state into one Integer. The
                    // first byte supplies two parameters, the remaining bytes become pairs that
                    // are scored, and the scores are folded together with a fourteen-value row
                    // built from the flags.
                    Object[] pairArgs = new Object[2];
                    Object[] chunkArgs = new Object[1];
                    Object[] nibbleArgs = new Object[2];
                    Object[] iterArgs = new Object[1];
                    Object[] bytesArgs = new Object[1];
                    byte[] data = (byte[]) args[0];
                    PayloadSettings settings = (PayloadSettings) args[1];
                    PayloadState state = (PayloadState) args[2];
                    int i17 = stepCounter;
                    int i18 = i17 | 0x63;
                    int i19 = i18 << 1;
                    int i20 = -(~(i17 & 0x63) & i18);
                    ParcelableToken1.passCounter = ((i19 ^ i20) + ((i20 & i19) << 1)) % 128;
                    // data must contain at least one byte; an empty array fails here with
                    // ArrayIndexOutOfBoundsException.
                    byte head = data[0];
                    bytesArgs[0] = data;
                    // head is sign-extended to int before the unsigned shift, so high falls in
                    // 0..7 only for heads 0..127. For example, head 0x5A gives high 5 and low 10,
                    // and low always lies in 0..15.
                    int high = head >>> 4;
                    int low = head & 0xf;
                    int i23 = ItemEntry.seed();
                    iterArgs[0] = (Iterable) ByteCodec.dispatch(ItemEntry.seed(),
                            1996137624, ItemEntry.seed(), ItemEntry.seed(),
                            bytesArgs, -1996137618, i23);
                    int seed = MapSeed.seed();
                    int seed1 = MapSeed.seed();
                    int seed2 = MapSeed.seed();
                    Iterator byteIter = (Iterator) IterOps.dispatch(seed, iterArgs, MapSeed.seed(), seed2,
                            seed1, -1649342965, 1649342967);
                    nibbleArgs[0] = byteIter;
                    // Consumes and discards the first element of the byte iterator, so only the
                    // elements after it reach the mapping below.
                    byteIter.next();
                    // Each remaining byte becomes an iterator through dispatch, and
                    // Iterators.flatten joins those iterators into one sequence. ChunkOps then
                    // groups that sequence into the ValuePair items the scoring lambda expects.
                    nibbleArgs[1] = (Mapper<Byte, Iterator>) value -> {
                        Object[] lambdaArgs = {value};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (Iterator) dispatch(i34, ProtectionParams.seed(), 1648173833, i33,
                                i35, -1648173818, lambdaArgs);
                    };
                    int seed4 = MapSeed.seed();
                    int seed5 = MapSeed.seed();
                    int seed6 = MapSeed.seed();
                    chunkArgs[0] = Iterators.flatten((Iterator) MapOps.dispatch(-1425215292, seed5,
                            seed4, 1425215295, MapSeed.seed(), nibbleArgs, seed6));
                    int seed7 = IterOps.seed();
                    int seed8 = IterOps.seed();
                    int seed9 = IterOps.seed();
                    pairArgs[0] = (Iterator) ChunkOps.dispatch(IterOps.seed(), seed7, -2103813404,
                            2103813408, chunkArgs, seed9, seed8);
                    // The lambda captures high and low and passes them along with every pair, so
                    // each score depends on the head byte as well as on the pair.
                    pairArgs[1] = (Mapper<ValuePair, Integer>) value -> {
                        Object[] lambdaArgs = {high, low, value};
                        int i35 = ProtectionParams.seed();
                        int i36 = ProtectionParams.seed();
                        int i37 = ProtectionParams.seed();
                        return (Integer) dispatch(i36, ProtectionParams.seed(), -760426440, i35, i37,
                                760426451, lambdaArgs);
                    };
                    int seed10 = MapSeed.seed();
                    int seed11 = MapSeed.seed();
                    int seed12 = MapSeed.seed();
                    Iterator scores = (Iterator) MapOps.dispatch(-1425215292, seed11, seed10,
                            1425215295, MapSeed.seed(), pairArgs, seed12);
                    // For each sign below, a set flag gives 1 and a clear flag gives -1. The
                    // exceptions are firstSign and thirdSign, whose set case yields 0 or 1 from
                    // counter parity instead.
                    Integer firstValue = settings.firstValue;
                    Integer secondValue = settings.secondValue;
                    int i24;
                    if (!settings.firstFlag) {
                        ProtectionParams.seed();
                        ProtectionParams.seed();
                        i24 = -1;
                    } else {
                        int i25 = stepCounter;
                        int i26 = (i25 | 0x51) << 1;
                        int i27 = -(0x51 & ~i25 | i25 & ~0x51);
                        int i28 = ((i26 | i27) << 1) - (i27 ^ i26);
                        ParcelableToken1.passCounter = i28 % 128;
                        // i28 equals stepCounter + 0x51. An even sum gives 0 and any other sum
                        // gives 1, so a negative odd remainder of -1 also gives 1. Example:
                        // stepCounter 3 gives 84, so firstSign is 0.
                        i24 = i28 % 2 == 0 ? 0 : 1;
                    }
                    Integer firstSign = i24;
                    int i25;
                    if (state.firstFlag) {
                        int i26 = (ParcelableToken1.passCounter + 87) % 128;
                        stepCounter = i26;
                        int i27 = i26 | 0x7b;
                        int i28 = i27 << 1;
                        int i29 = -(~(i26 & 0x7b) & i27);
                        ParcelableToken1.passCounter = (((i28 | i29) << 1) - (i29 ^ i28)) % 128;
                        i25 = 1;
                    } else {
                        int i26 = stepCounter;
                        int i27 = i26 & 9;
                        ParcelableToken1.passCounter = (i27 + (i26 ^ 9 | i27)) % 128;
                        i25 = -1;
                    }
                    Integer secondSign = i25;
                    int i26;
                    if (!state.secondFlag) {
                        stepCounter = (ParcelableToken1.passCounter + 125) % 128;
                        i26 = -1;
                    } else {
                        int pass = ParcelableToken1.passCounter;
                        int i27 = pass ^ 0x5b;
                        int i28 = ((pass & 0x5b | i27) << 1) - ~-i27 - 1;
                        int i29 = i28 % 128;
                        stepCounter = i29;
                        // i28 equals passCounter + 0x5b. An odd sum gives 1 ^ 1 = 0 and an even
                        // sum gives 0 ^ 1 = 1. Example: passCounter 5 gives 96, so thirdSign is 1.
                        i26 = (i28 % 2 != 0 ? 1 : zero) ^ 1;
                        int i30 = i29 & 0x5f;
                        ParcelableToken1.passCounter = (i30 + (i29 ^ 0x5f | i30)) % 128;
                    }
                    Integer thirdSign = i26;
                    int i27;
                    if (settings.secondFlag) {
                        int i28 = stepCounter;
                        ParcelableToken1.passCounter = (-2 - ~(((i28 | 0x28) << 1) - (i28 ^ 0x28))) % 128;
                        i27 = 1;
                    } else {
                        int pass = ParcelableToken1.passCounter;
                        stepCounter = ((pass ^ 0x4c) + ((pass & 0x4c) << 1) - 1) % 128;
                        i27 = -1;
                    }
                    Integer fourthSign = i27;
                    int i28;
                    if (settings.thirdFlag) {
                        int i29 = stepCounter;
                        int i30 = i29 & 0x3b;
                        int i31 = (i30 + (i29 ^ 0x3b | i30)) % 128;
                        ParcelableToken1.passCounter = i31;
                        int i32 = ((i31 | 0x10) << 1) - (i31 ^ 0x10);
                        stepCounter = (~i32 + (i32 << 1)) % 128;
                        i28 = 1;
                    } else {
                        int pass = ParcelableToken1.passCounter;
                        int i29 = pass ^ 0x5b;
                        stepCounter = (((pass & 0x5b | i29) << 1) - ~-i29 - 1) % 128;
                        i28 = -1;
                    }
                    Integer fifthSign = i28;
                    int i29;
                    if (!state.thirdFlag) {
                        ParcelableToken1.passCounter = (-2 - ~(stepCounter + 108)) % 128;
                        i29 = -1;
                    } else {
                        ParcelableToken1.passCounter = (stepCounter + 53) % 128;
                        i29 = 1;
                    }
                    Integer sixthSign = i29;
                    // lastSign keeps its initial -1 unless state.fourthFlag is set. This branch
                    // only moves the counters and leaves the sign alone.
                    if (!state.fourthFlag) {
                        int i30 = stepCounter;
                        ParcelableToken1.passCounter = ((i30 ^ 0x44) + ((i30 & 0x44) << 1) - 1) % 128;
                    } else {
                        int pass = ParcelableToken1.passCounter;
                        int i30 = pass & 0x15;
                        stepCounter = (((pass ^ 0x15 | i30) << 1) - ~-((pass | 0x15) & ~i30) - 1) % 128;
                        lastSign = 1;
                    }
                    Object[] foldArgs = new Object[2];
                    foldArgs[0] = scores;
                    // The row always has fourteen slots. Positions 4, 8, 9 and 11 always hold -1
                    // through missing, and level is last. The row iterator and the score iterator
                    // go to ProtectionParams.dispatch together, so the slot order is part of the
                    // result.
                    Integer[] values = new Integer[14];
                    Integer seventhSign = lastSign;
                    Integer level = state.level;
                    values[0] = firstValue;
                    values[1] = secondValue;
                    values[2] = firstSign;
                    values[3] = secondSign;
                    values[4] = missing;
                    values[5] = thirdSign;
                    values[6] = fourthSign;
                    values[7] = fifthSign;
                    values[8] = missing;
                    values[9] = missing;
                    values[10] = sixthSign;
                    values[11] = missing;
                    values[12] = seventhSign;
                    values[13] = level;
                    foldArgs[1] = Arrays.asList(values).iterator();
                    int seed13 = Payload.seed();
                    int seed14 = Payload.seed();
                    int seed15 = Payload.seed();
                    // The fold starts from a fixed integer. Each step combines the running total
                    // with one element of the iterator that ProtectionParams.dispatch built from
                    // the scores and the row, and each combination runs through dispatch.
                    int intValue = ((Integer) Folds.fold((Iterator) ProtectionParams.dispatch(Payload.seed(),
                            seed15, -1340967869, foldArgs, seed13, seed14,
                            1340967873), 2015653483, (total, pair) -> {
                        Object[] lambdaArgs = {total, pair};
                        int i33 = ProtectionParams.seed();
                        int i34 = ProtectionParams.seed();
                        int i35 = ProtectionParams.seed();
                        return (Integer) dispatch(i34, ProtectionParams.seed(), 1392856611, i33, i35,
                                -1392856593, lambdaArgs);
                    })).intValue();
                    int i30 = stepCounter;
                    ParcelableToken1.passCounter = ((i30 & ~0x3f | ~i30 & 0x3f) + ((i30 & 0x3f) << 1)) % 128;
                    return intValue;
                }
            case 17:
                return encodeGroups(args);
            case 18:
                {
                    // pair.first and pair.second must both hold Integers for these casts to
                    // succeed.
                    Number number = (Integer) args[0];
                    ValuePair pair = (ValuePair) args[1];
                    int i17 = stepCounter;
                    ParcelableToken1.passCounter = (((i17 | 0x63) << 1) - (i17 ^ 0x63)) % 128;
                    // The chain − ~-~-(−p) − 2 reduces to + p, so the result is number + first ×
                    // second, wrapping on int overflow. Example: number 10 with the pair (3, 4)
                    // returns 22.
                    Integer sum = number.intValue() - ~-~-(-(((Integer) pair.first).intValue()
                            * ((Integer) pair.second).intValue())) - 2;
                    stepCounter = (ParcelableToken1.passCounter + 21) % 128;
                    return sum;
                }
            case 19:
                return encodeItems(args);
            case 20:
                return scramble(args);
            case 21:
                return encodeRecord(args);
            case 22:
                return encodeInt(args);
            case 23:
                return encodeValue(args);
            default:
                return applyImpl(args);
        }
    }

    /**
     * Expects the three-element layout that apply builds: the instance, then the request, then the
     * payload. self is read from that array but not used afterwards.
     */
    private static Object applyImpl(Object[] args) {
        ParcelableToken1 self = (ParcelableToken1) args[0];
        Object[] encodeArgs = new Object[2];
        Object request = args[1];
        Object payload = args[2];
        int pass = ParcelableToken1.passCounter;
        int i = pass | 0x43;
        int i1 = i << 1;
        int i2 = -(~(pass & 0x43) & i);
        stepCounter = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        // request must be a RequestEntry and payload a Payload. Otherwise a ClassCastException is
        // raised here, before any bytes are built.
        encodeArgs[0] = (RequestEntry) request;
        encodeArgs[1] = (Payload) payload;
        int i3 = ProtectionParams.seed();
        int i4 = ProtectionParams.seed();
        int i5 = ProtectionParams.seed();
        // Encoding finishes before the seed arithmetic below, and that arithmetic never reads or
        // writes encoded.
        byte[] encoded = (byte[]) dispatch(i4, ProtectionParams.seed(), -617605946, i3,
                i5, 617605956, encodeArgs);
        int i6 = ProtectionParams.seed();
        int i7 = ~i6;
        int i8 = ~i7 & 0xdffd75ef | 0x20028a10 & i7;
        int i9 = 0xdffd75ef & i7;
        int i10 = -(-((i8 & i9 | i8 ^ i9) * -369));
        int i11 = 0xa586f994 | i10;
        int i12 = i11 << 1;
        int i13 = -(~(i10 & 0xa586f994) & i11);
        int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
        int i15 = i7 | i6;
        int i16 = ~i6 & i15;
        int i17 = ~(i16 & 0xa0428ad4 | 0xa0428ad4 ^ i16);
        int i18 = (i17 & 0xd3e844ef | 0xd3e844ef ^ i17) * -369;
        int i19 = (i14 ^ i18) + ((i18 & i14) << 1);
        int i20 = 0x5fbd752b ^ i6;
        int i21 = 0x5fbd752b & i6;
        int i22 = ~(i20 & i21 | i20 ^ i21);
        int i23 = 0x804000c4 ^ i22;
        int i24 = i22 & 0x804000c4;
        int i25 = i24 & i23 | i23 ^ i24;
        int i26 = ~i6 & i15;
        int i27 = ~i26 & 0xa0428ad4 | 0x5fbd752b & i26;
        int i28 = i26 & 0xa0428ad4;
        int i29 = i28 & i27 | i27 ^ i28;
        int i30 = i29 & 0xd3e844ef;
        int i31 = (i29 | 0xd3e844ef) & ~i30;
        int i32 = ~(i31 & i30 | i31 ^ i30);
        int i33 = i25 ^ i32;
        int i34 = i32 & i25;
        int i35 = -~((i34 & i33 | i33 ^ i34) * 369);
        int i36 = (i19 ^ i35) + ((i35 & i19) << 1) - 1;
        int i37 = ProtectionParams.seed();
        int i38 = 0xb292cbd & i37;
        int i39 = ~i38 & (0xb292cbd | i37);
        int i40 = ~i37;
        int i41 = ~(i38 & i39 | i39 ^ i38);
        int i42 = i40 & 0x9bc9cada;
        int i43 = ~i42 & (i40 | 0x9bc9cada);
        int i44 = ~(i42 & i43 | i43 ^ i42);
        int i45 = i41 & i44;
        int i46 = (i41 | i44) & ~i45;
        int i47 = -~-(-((i46 & i45 | i46 ^ i45) * -1808));
        int i48 = (0x6a64d5c & i47) + (i47 | 0x6a64d5c) - 1;
        int i49 = 0x6f3f3dbd & i37;
        int i50 = ~((0x6f3f3dbd | i37) & ~i49 | i49);
        int i51 = ~i37;
        int i52 = ~(0x9bc9cada | (i51 & 0xf4d6d342 | i51 ^ 0xf4d6d342));
        int i53 = i50 & i52;
        int i54 = ((i50 | i52) & ~i53 | i53) * 904;
        int i55 = i48 ^ i54;
        int i56 = ((i54 & i48 | i55) << 1) - i55;
        int i57 = 0x64363525 ^ i37;
        int i58 = i37 & 0x64363525;
        int i59 = ~(i58 & i57 | i57 ^ i58);
        int i60 = i59 & 0x64161100 | 0x64161100 ^ i59;
        int i61 = 0xb292cbd & i40 | ~i40 & 0xf4d6d342;
        int i62 = i40 & 0xf4d6d342;
        int i63 = ~(i61 & i62 | i61 ^ i62);
        int i64 = i60 & i63;
        int i65 = (i60 | i63) & ~i64;
        int i66 = -(-((i65 & i64 | i65 ^ i64) * 904));
        int i67 = i56 ^ i66;
        int i68 = (i66 & i56 | i67) << 1;
        int i69 = -i67;
        if (i36 <= (i68 & i69) + (i68 | i69)) {
            int i70 = 18 / 0;
        }
        return encoded;
    }

    /**
     * Returns the shared INSTANCE without reading the argument array.
     */
    private static Object instance(Object[] args) {
        int pass = ParcelableToken1.passCounter;
        // stepCounter becomes passCounter + 0xa − 1 by the identity (a ^ b) + 2·(a & b) = a + b.
        int i = stepCounter = ((pass ^ 0xa) + ((pass & 0xa) << 1) - 1) % 128;
        ParcelableToken1 token = INSTANCE;
        int i1 = -2 - ~(i + 90);
        ParcelableToken1.passCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 1 / 0;
        }
        return token;
    }

    /**
     * Converts the String in args[0] to bytes in TextCharset.CHARSET. The counter updates before
     * and after the conversion do not touch the bytes.
     */
    private static Object encodeKey(Object[] args) {
        String s = (String) args[0];
        int i = stepCounter;
        // i1 equals stepCounter + 0x7c, and ~i1 + 2·i1 equals i1 − 1, so passCounter becomes
        // stepCounter + 0x7b before the reduction.
        int i1 = ((i | 0x7c) << 1) - (i ^ 0x7c);
        passCounter = (~i1 + (i1 << 1)) % 128;
        byte[] bytes = s.getBytes(TextCharset.CHARSET);
        int i2 = stepCounter;
        int i3 = (i2 ^ 0x53) + ((i2 & 0x53) << 1);
        passCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 42 / 0;
        }
        return bytes;
    }

    /**
     * Converts the String in args[0] to bytes in TextCharset.CHARSET. A null string fails at
     * getBytes.
     */
    private static Object encodeString(Object[] args) {
        String s = (String) args[0];
        int pass = ParcelableToken1.passCounter;
        int i = pass & 0x4d;
        int i1 = (pass | 0x4d) & ~i;
        int i2 = i << 1;
        // i1 holds pass ^ 0x4d and i2 holds 2·(pass & 0x4d), so their sum, written here as 2·(x|y)
        // − (x^y), equals pass + 0x4d.
        stepCounter = (((i1 | i2) << 1) - (i1 ^ i2)) % 128;
        byte[] bytes = s.getBytes(TextCharset.CHARSET);
        int i3 = stepCounter;
        int i4 = (i3 & 0x60) + (i3 | 0x60) - 1;
        ParcelableToken1.passCounter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 78 / 0;
        }
        return bytes;
    }

    /**
     * Encodes an Iterable of ItemEntry values. encodeItem converts each element, and ByteCodec
     * merges the converted arrays into one.
     */
    private static Object encodeItems(Object[] args) {
        Iterable items = (Iterable) args[0];
        int i = stepCounter;
        int i1 = (i & 0x7b) + (i | 0x7b);
        passCounter = i1 % 128;
        if (i1 % 2 == 0) {
            Object[] itemArgs = {Mappers.mapAll(item -> encodeItem((ItemEntry) item), items)};
            int i2 = ItemEntry.seed();
            byte[] bs = (byte[]) ByteCodec.dispatch(ItemEntry.seed(), 1651078755,
                    ItemEntry.seed(), ItemEntry.seed(), itemArgs, -1651078751,
                    i2);
            throw null;
        }
        // Every element must be an ItemEntry, because the cast inside the lambda fails for any
        // other type.
        Object[] itemArgs = {Mappers.mapAll(item -> encodeItem((ItemEntry) item), items)};
        int i2 = ItemEntry.seed();
        byte[] bs = (byte[]) ByteCodec.dispatch(ItemEntry.seed(), 1651078755,
                ItemEntry.seed(), ItemEntry.seed(), itemArgs, -1651078751, i2);
        int i3 = stepCounter;
        // Equals stepCounter + 0xb before the reduction, because (a ^ b) + 2·(a & b) = a + b.
        passCounter = ((i3 & ~0xb | ~i3 & 0xb) + ((i3 & 0xb) << 1)) % 128;
        return bs;
    }

    /**
     * Uses only the name of the entry. The assignment shows that ItemEntry is assignable to
     * NamedEntry.
     */
    private static Object encodeItemName(Object[] args) {
        NamedEntry entry = (ItemEntry) args[0];
        int i = stepCounter;
        int i1 = i & 0x4d;
        int i2 = ((i ^ 0x4d | i1) << 1) - ((i | 0x4d) & ~i1);
        passCounter = i2 % 128;
        int i3 = i2 % 2;
        String name = entry.name;
        Charset charset = TextCharset.CHARSET;
        if (i3 == 0) {
            name.getBytes(charset);
            throw null;
        }
        return name.getBytes(charset);
    }

    /**
     * Runs three stages. Each element becomes bytes through dispatch, ListOps turns the mapped
     * result into an ArrayList, and ByteCodec merges that list into one array. An empty collection
     * still goes through all three stages.
     */
    private static Object encodeCollection(Object[] args) {
        Object[] listArgs = new Object[1];
        Object[] mappedArgs = new Object[1];
        Collection collection = (Collection) args[0];
        int pass = ParcelableToken1.passCounter;
        int i = pass & 0x47;
        int i1 = -(-(pass | 0x47));
        // i is a subset of i1, so (i & i1) + (i1 | i) equals (pass & 0x47) + (pass | 0x47), which
        // is pass + 0x47.
        stepCounter = ((i & i1) + (i1 | i)) % 128;
        mappedArgs[0] = Mappers.mapAll(value -> {
            Object[] lambdaArgs = {value};
            int i5 = ProtectionParams.seed();
            int i6 = ProtectionParams.seed();
            int i7 = ProtectionParams.seed();
            return (byte[]) dispatch(i6, ProtectionParams.seed(), 98960038, i5, i7, -98960021, lambdaArgs);
        }, collection);
        listArgs[0] = (ArrayList) ListOps.dispatch(ListSeed.seed(), 1945961565, mappedArgs,
                ListSeed.seed(), -1945961564, ListSeed.seed(), ListSeed.seed());
        int i2 = ItemEntry.seed();
        byte[] bs = (byte[]) ByteCodec.dispatch(ItemEntry.seed(), 1651078755,
                ItemEntry.seed(), ItemEntry.seed(), listArgs, -1651078751, i2);
        // −2 − ~x equals x − 1, so this is passCounter + 33 before the reduction.
        int i3 = -2 - ~(ParcelableToken1.passCounter + 34);
        stepCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 35 / 0;
        }
        return bs;
    }

    /**
     * Concatenates firstGroup and then secondGroup through ConcatOps, converts each String to
     * bytes through dispatch, and merges the results. Swapping the two groups changes the order of
     * the output.
     */
    private static Object encodeGroups(Object[] args) {
        GroupPair groups = (GroupPair) args[0];
        int i = stepCounter;
        passCounter = ((i & 0x74) + (i | 0x74) - 1) % 128;
        Object[] mappedArgs = new Object[1];
        Mapper mapper = (Mapper<String, byte[]>) value -> {
            Object[] lambdaArgs = {value};
            int i7 = ProtectionParams.seed();
            int i8 = ProtectionParams.seed();
            int i9 = ProtectionParams.seed();
            return (byte[]) dispatch(i8, ProtectionParams.seed(), 976847031, i7, i9, -976847028, lambdaArgs);
        };
        // Both groups must be Iterables of String, because the mapper is typed for String
        // elements.
        Object[] concatArgs = {new Iterable[]{groups.firstGroup, groups.secondGroup}};
        int seed = IterOps.seed();
        int seed1 = IterOps.seed();
        int seed2 = IterOps.seed();
        mappedArgs[0] = Mappers.mapAll(mapper,
                (Iterable) ConcatOps.dispatch(1277362795, seed, IterOps.seed(), seed2,
                -1277362793, concatArgs, seed1));
        int i1 = ItemEntry.seed();
        byte[] bs = (byte[]) ByteCodec.dispatch(ItemEntry.seed(), 1651078755,
                ItemEntry.seed(), ItemEntry.seed(), mappedArgs, -1651078751, i1);
        int i2 = stepCounter;
        int i3 = i2 & 0x23;
        int i4 = (i2 | 0x23) & ~i3;
        int i5 = i3 << 1;
        int i6 = (i4 & i5) + (i5 | i4);
        passCounter = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return bs;
    }

    /**
     * Converts the String in args[0] to bytes in TextCharset.CHARSET. The surrounding counter
     * arithmetic decides nothing about the bytes themselves.
     */
    private static Object encodeText(Object[] args) {
        String s = (String) args[0];
        int pass = ParcelableToken1.passCounter;
        int i = pass & 0x71;
        int i1 = -(-(pass ^ 0x71 | i));
        stepCounter = (((i | i1) << 1) - (i1 ^ i)) % 128;
        byte[] bytes = s.getBytes(TextCharset.CHARSET);
        int i2 = stepCounter;
        int i3 = i2 & 0x71;
        int i4 = ((i2 | 0x71) & ~i3) - ~(i3 << 1) - 1;
        ParcelableToken1.passCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * Encodes a TextRecord as four text slots in a fixed order: firstText, secondText, thirdText,
     * then number as decimal text. For example, number 42 fills the last slot with the bytes of
     * "42".
     */
    private static Object encodeRecord(Object[] args) {
        Object[] listArgs = new Object[1];
        Object[] mappedArgs = new Object[1];
        String[] fields = new String[4];
        TextRecord record = (TextRecord) args[0];
        int pass = ParcelableToken1.passCounter;
        int i = pass & 0x63;
        stepCounter = (((pass | 0x63) & ~i) + (i << 1)) % 128;
        Mapper mapper = (Mapper<String, byte[]>) value -> {
            Object[] lambdaArgs = {value};
            int i3 = ProtectionParams.seed();
            int i4 = ProtectionParams.seed();
            int i5 = ProtectionParams.seed();
            return (byte[]) dispatch(i4, ProtectionParams.seed(), 1322399810, i3, i5, -1322399803,
                    lambdaArgs);
        };
        fields[0] = record.firstText;
        fields[1] = record.secondText;
        fields[2] = record.thirdText;
        // Integer.toString gives plain decimal with a leading minus sign for negatives and no
        // padding, so -5 becomes "-5".
        fields[3] = Integer.toString(record.number);
        mappedArgs[0] = Mappers.mapArray(mapper, fields);
        // Like encodeCollection, the mapped array goes through ListOps to become an ArrayList, and
        // ByteCodec then merges that list.
        listArgs[0] = (ArrayList) ListOps.dispatch(ListSeed.seed(), 1945961565, mappedArgs,
                ListSeed.seed(), -1945961564, ListSeed.seed(), ListSeed.seed());
        int i1 = ItemEntry.seed();
        byte[] bs = (byte[]) ByteCodec.dispatch(ItemEntry.seed(), 1651078755,
                ItemEntry.seed(), ItemEntry.seed(), listArgs, -1651078751, i1);
        int i2 = stepCounter + 51;
        ParcelableToken1.passCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return bs;
    }

    /**
     * Converts the String in args[0] to bytes in TextCharset.CHARSET. The counter arithmetic
     * before the conversion only sets stepCounter.
     */
    private static Object encodeLabel(Object[] args) {
        String s = (String) args[0];
        int pass = ParcelableToken1.passCounter;
        int i = pass ^ 0x33;
        int i1 = -(-((pass & 0x33) << 1));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        Charset charset = TextCharset.CHARSET;
        if (i3 != 0) {
            s.getBytes(charset);
            throw null;
        }
        return s.getBytes(charset);
    }

    /**
     * Encodes an Integer as decimal text bytes. For example, -7 gives the bytes of "-7", and
     * leading zeros never appear.
     */
    private static Object encodeInt(Object[] args) {
        Number number = (Integer) args[0];
        int i = stepCounter;
        int i1 = i & 0x6d;
        int i2 = ((i | 0x6d) & ~i1) + (i1 << 1);
        passCounter = i2 % 128;
        int i3 = i2 % 2;
        String s = Integer.toString(number.intValue());
        if (i3 == 0) {
            s.getBytes(TextCharset.CHARSET);
            throw null;
        }
        byte[] bytes = s.getBytes(TextCharset.CHARSET);
        int i4 = stepCounter;
        int i5 = i4 & 5;
        int i6 = -(-(i4 | 5));
        passCounter = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
        return bytes;
    }

    /**
     * Converts the String in args[0] to bytes in TextCharset.CHARSET. stepCounter is then set from
     * passCounter + 0xe − 1.
     */
    private static Object encodeName(Object[] args) {
        String s = (String) args[0];
        int i = stepCounter;
        int i1 = i & 0x55;
        int i2 = -(-(i | 0x55));
        ParcelableToken1.passCounter = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        byte[] bytes = s.getBytes(TextCharset.CHARSET);
        int pass = ParcelableToken1.passCounter;
        int i3 = (pass & 0xe) + (pass | 0xe) - 1;
        stepCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 5 / 0;
        }
        return bytes;
    }

    /**
     * Encodes a Long as decimal text, keeping its sign. For example, 1234567890123 gives thirteen
     * digit bytes. args[0] must be a Long, because an Integer fails this cast.
     */
    private static Object encodeLong(Object[] args) {
        Number number = (Long) args[0];
        int i = stepCounter;
        int i1 = i & ~0x39 | ~i & 0x39;
        int i2 = (i & 0x39) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        ParcelableToken1.passCounter = i3 % 128;
        byte[] bytes;
        if (i3 % 2 == 0) {
            bytes = Long.toString(number.longValue()).getBytes(TextCharset.CHARSET);
            int i4 = 98 / 0;
        } else {
            bytes = Long.toString(number.longValue()).getBytes(TextCharset.CHARSET);
        }
        int pass = ParcelableToken1.passCounter;
        int i4 = pass & 0x4d;
        int i5 = (pass | 0x4d) & ~i4;
        int i6 = i4 << 1;
        stepCounter = ((i5 ^ i6) + ((i5 & i6) << 1)) % 128;
        return bytes;
    }

    /**
     * Uses the same decimal Long encoding as encodeLong, with a different counter update
     * beforehand.
     */
    private static Object encodeLongValue(Object[] args) {
        Number number = (Long) args[0];
        int pass = ParcelableToken1.passCounter;
        int i = (pass & 0x36) + (pass | 0x36) - 1;
        stepCounter = i % 128;
        if (i % 2 != 0) {
            byte[] bytes = Long.toString(number.longValue()).getBytes(TextCharset.CHARSET);
            int i1 = 31 / 0;
            return bytes;
        }
        return Long.toString(number.longValue()).getBytes(TextCharset.CHARSET);
    }

    /**
     * Converts the String in args[0] to bytes in TextCharset.CHARSET. passCounter is first set
     * from stepCounter + 113.
     */
    private static Object encodeValue(Object[] args) {
        String s = (String) args[0];
        int i = stepCounter + 113;
        ParcelableToken1.passCounter = i % 128;
        if (i % 2 == 0) {
            s.getBytes(TextCharset.CHARSET);
            throw null;
        }
        byte[] bytes = s.getBytes(TextCharset.CHARSET);
        int pass = ParcelableToken1.passCounter;
        int i1 = (pass ^ 0x55) + ((pass & 0x55) << 1);
        stepCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return bytes;
    }

    // Mixes each byte with the key into other positions of the array, in place
    private static Object scramble(Object[] args) {
        // i is the position whose byte is being spread. The array is changed in place and also
        // returned.
        int i = 0;
        byte[] data = (byte[]) args[0];
        // key may be any Number, and intValue() truncates it to an int.
        int key = ((Number) args[1]).intValue();
        int i1 = stepCounter;
        stepCounter = ((ParcelableToken1.passCounter = ((i1 & 0x31) + (i1 | 0x31)) % 128) + 35) % 128;
        // Visits each position once, starting at 0. The bit expressions at the end of the loop
        // body reduce to i + 1. Because the mixing happens in place, data[i] may already have been
        // changed by earlier steps when it is read. An empty array skips the loop, so the %
        // data.length below is never evaluated on a zero length.
        while (i < data.length) {
            int pass = ParcelableToken1.passCounter;
            int i2 = stepCounter = ((pass & 0x29) + (pass | 0x29)) % 128;
            // data[i] & 0xff reads the byte as a value in 0..255. i5 + i6 works out to i3 + key,
            // so i7 is the byte plus the key, wrapping in int arithmetic.
            int i3 = data[i] & 0xff;
            int i4 = i3 & key;
            int i5 = (i3 ^ key | i4) << 1;
            int i6 = -((i3 | key) & ~i4);
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            ParcelableToken1.passCounter = (i2 + 125) % 128;
            // i8 counts the steps for the current byte, starting at 1. The bit chain at the end of
            // the inner loop adds exactly 1 on each pass, because (i8 − 27) + 0x1c = i8 + 1.
            int i8 = 1;
            // Each step adds the low eight bits of i7 to one target byte and then divides i7 by 4,
            // truncating toward zero, so the loop ends after a few steps. Example: byte 16 with
            // key 4 gives i7 = 20, and the steps add 20, 5 and 1 before i7 reaches 0. A zero sum
            // changes nothing.
            while (i7 != 0) {
                stepCounter = (-2 - ~(ParcelableToken1.passCounter + 2)) % 128;
                int i9 = ProtectionParams.seed();
                int i10 = ~i;
                int i11 = ~i8;
                int i12 = i10 & i11 | ~i10 & i8;
                int i13 = i10 & i8;
                int i14 = ~(i12 & i13 | i12 ^ i13);
                int i15 = ~i9;
                int i16 = ~(i15 & i11 | ~i15 & i8 | i15 & i8);
                int i17 = ~i16 & i14 | ~i14 & i16;
                int i18 = i14 & i16;
                int i19 = i8 * -711 - ~(i * 713) - 1 - ~-(-((i18 & i17 | i17 ^ i18) * -712)) - 1;
                int i20 = ~i;
                int i21 = (i10 | i) & i20;
                int i22 = ~i9;
                int i23 = i21 ^ i22;
                int i24 = i21 & i22;
                int i25 = ~(i24 & i23 | i23 ^ i24 | i8);
                int i26 = i10 & i8 | i11 & i;
                int i27 = i8 & i;
                int i28 = i26 & i27 | i26 ^ i27;
                int i29 = i28 & i9 | (i28 & i22 | ~i28 & i9);
                int i30 = (i29 | ~i29) & ~i29;
                int i31 = i25 & i30;
                int i32 = (i30 | i25) & ~i31;
                int i33 = -(-((i32 & i31 | i32 ^ i31) * -712));
                int i34 = ~i33 & i19 | ~i19 & i33;
                int i35 = -(-((i19 & i33) << 1));
                int i36 = ((i34 | i35) << 1) - (i35 ^ i34);
                int i37 = (i9 | i22) & i15;
                int i38 = i37 & i8;
                int i39 = (i37 | i8) & ~i38;
                int i40 = ~(i39 & i38 | i39 ^ i38);
                int i41 = (i40 & i20 | (~i40 & i20 | ~i20 & i40)) * 712;
                // The target index mixes i, the step count i8 and a fresh seed() value, then
                // reduces the result % data.length.
                int i42 = (((i36 ^ i41 | i36 & i41) << 1) - ~-(i41 & ~i36 | ~i41 & i36) - 1) % data.length;
                byte b = data[i42];
                int i43 = -~-(-(byte) i7);
                // i43 equals (byte) i7 + 1, so this stores data[i42] + (byte) i7, narrowed back to
                // a byte.
                data[i42] = (byte) (((b | i43) << 1) - (b ^ i43) - 1);
                i7 /= 4;
                int i44 = (i8 ^ 0xffffffe6) + ((i8 & ~0x19) << 1) - 1;
                int i45 = i44 & 0x1c;
                int i46 = -(-(i44 ^ 0x1c | i45));
                i8 = (i45 | i46) + (i45 & i46);
                int i47 = stepCounter;
                int i48 = i47 & 1;
                ParcelableToken1.passCounter = (((i47 ^ 1 | i48) << 1) - ~-((i47 | 1) & ~i48) - 1) % 128;
            }
            int i9 = (i & ~0x65 | ~i & 0x65) - ~-(-((i & 0x65) << 1)) - 1;
            int i10 = i9 & ~0x63;
            int i11 = (i9 | 0xffffff9c) & ~i10;
            int i12 = i10 << 1;
            // i9 is i + 0x65, and these steps subtract 0x64, so i advances by exactly one.
            i = ((i12 & i11) << 1) + (i11 ^ i12);
            ParcelableToken1.passCounter = (stepCounter + 107) % 128;
        }
        int i2 = stepCounter;
        int i3 = (i2 & ~0x3b | ~i2 & 0x3b) - ~((i2 & 0x3b) << 1) - 1;
        ParcelableToken1.passCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return data;
    }

    /**
     * Passes a Byte to ByteCodec, which returns a List here, and returns that list's iterator.
     * args[0] must be a Byte.
     */
    private static Object byteIterator(Object[] args) {
        Number number = (Byte) args[0];
        int pass = ParcelableToken1.passCounter;
        int i = ((pass | 8) << 1) - (pass ^ 8) - 1;
        stepCounter = i % 128;
        int i1 = i % 2;
        Byte b = number.byteValue();
        Iterator iterator;
        if (i1 != 0) {
            Object[] byteArgs = {b};
            int i2 = ItemEntry.seed();
            iterator = ((List) ByteCodec.dispatch(ItemEntry.seed(), -789712368,
                    ItemEntry.seed(), ItemEntry.seed(), byteArgs, 789712371, i2))
                    .iterator();
            int i3 = 43 / 0;
        } else {
            Object[] byteArgs = {b};
            int i2 = ItemEntry.seed();
            iterator = ((List) ByteCodec.dispatch(ItemEntry.seed(), -789712368,
                    ItemEntry.seed(), ItemEntry.seed(), byteArgs, 789712371, i2))
                    .iterator();
        }
        int i2 = stepCounter;
        int i3 = i2 & 0x73;
        int i4 = (i2 ^ 0x73 | i3) << 1;
        int i5 = -((i2 | 0x73) & ~i3);
        ParcelableToken1.passCounter = ((i4 & i5) + (i5 | i4)) % 128;
        return iterator;
    }

    // Picks one of two values by the pair's second flag and signs it by the first flag
    private static Object signedChoice(Object[] args) {
        // intValue is used when pair.second is true, and intValue1 replaces it otherwise.
        int intValue = ((Number) args[0]).intValue();
        int intValue1 = ((Number) args[1]).intValue();
        ValuePair pair = (ValuePair) args[2];
        int i = ParcelableToken1.passCounter + 105;
        stepCounter = i % 128;
        if (i % 2 != 0) {
            ((Boolean) pair.first).booleanValue();
            throw null;
        }
        int i1;
        // pair.first and pair.second must be non-null Booleans, since unboxing null throws
        // NullPointerException.
        if ((Boolean) pair.first) {
            int i2 = stepCounter;
            int i3 = i2 & 0x67;
            ParcelableToken1.passCounter = (((i2 | 0x67) & ~i3) - ~-(-(i3 << 1)) - 1) % 128;
            i1 = 1;
        } else {
            int pass = ParcelableToken1.passCounter;
            stepCounter = ((pass & 0x55) + (pass | 0x55)) % 128;
            i1 = -1;
        }
        if ((Boolean) pair.second) {
            int pass = ParcelableToken1.passCounter;
            stepCounter = ((pass ^ 5) + ((pass & 5) << 1)) % 128;
        } else {
            int pass = ParcelableToken1.passCounter;
            stepCounter = ((pass & 0x5f) + (pass | 0x5f)) % 128;
            intValue = intValue1;
        }
        // Examples: with 5, 7 and the pair (false, true) the result is -5, and with (true, false)
        // it is 7.
        Integer integer = i1 * intValue;
        int i2 = stepCounter;
        int i3 = i2 & 3;
        int i4 = i3 - ~-(-(i2 ^ 3 | i3)) - 1;
        ParcelableToken1.passCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return integer;
    }

    /**
     * Sends a single ItemEntry through dispatch and casts the result to byte[]. encodeItems calls
     * this once for each element.
     */
    private static byte[] encodeItem(ItemEntry item) {
        Object[] args = {item};
        int i = ProtectionParams.seed();
        int i1 = ProtectionParams.seed();
        int i2 = ProtectionParams.seed();
        return (byte[]) dispatch(i1, ProtectionParams.seed(), -1607180773, i, i2, 1607180778, args);
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Lays the array out as this, first, second, which is the layout applyImpl reads. Neither
        // argument is checked or cast here.
        Object[] args = {this, first, second};
        int i = ProtectionParams.seed();
        int i1 = ProtectionParams.seed();
        int i2 = ProtectionParams.seed();
        return dispatch(i1, ProtectionParams.seed(), -738092045, i, i2, 738092045, args);
    }
}
