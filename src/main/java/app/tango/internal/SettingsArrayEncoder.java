/*
 * Turns either a settings object or a collection into an org.json JSONArray, with dispatch picking
 * the encoder from the value of an integer expression over its arguments. The settings path grows
 * an array through a chain of builder calls, each taking the builder returned by the step before
 * plus one value, and ends with a call that yields the JSONArray. Flags and properties are
 * assembled by their own builders before being added. Group elements are sent back through
 * dispatch, so the two encoders can nest. Both encoders rewrite the static guard from guardSource
 * on entry and exit.
 */
package app.tango.internal;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SettingsArrayEncoder {
    /**
     * Written by both encoders and never read here; each value is derived from guardSource with
     * Java's %, which keeps the sign, so a negative guardSource gives a result as low as -127.
     */
    private static int guard = 1;
    /**
     * Read by both encoders but never assigned in this class, so it holds whatever other code
     * stores there.
     */
    private static int guardSource;

    // Opaque predicate that picks which encoder runs for the given keys.
    public static Object dispatch(int x, int y, Object[] args, int p, int q, int r, int s) {
        // By De Morgan, andTerm is p & ~r & ~x, xorTerm is ~p & (r | x), and norTerm is x & ~r.
        int andTerm = ~(~p | r | x);
        int notX = ~x;
        int xorTerm = ~(~r | p) | ~(notX | p);
        int norTerm = ~(notX | r);
        // int multiplication and addition wrap on overflow, so sum, sumSquared and the test below
        // are all computed modulo 2^32 and depend on that wrapping.
        int sum = p + r + s + -1568348280 * y + 1617068012 * q;
        int sumSquared = sum * sum;
        int inner = p * -973781596 + 539565670 + r * -973779706 + andTerm * 945 + xorTerm * -945 + norTerm * 945 + s * -973780651
                + y * 424585256 + q * 537576796 + sumSquared * 1078394880;
        // Only an exact result of 1 routes to buildToken; any other value goes to buildFallback.
        // args is passed on unchanged, so args[0] must already be the type the chosen encoder
        // casts to (EncoderSettings or Collection), or a ClassCastException follows.
        if (-430874860 * p - 739508224 + 1544986862 * r + andTerm * 987930861 + -987930861 * xorTerm + 987930861 * norTerm
                + 557056000 * s + -1885339648 * y + 1743781888 * q + 858456064 * sumSquared + inner * inner * 192741376 != 1) {
            return buildFallback(args);
        }
        return buildToken(args);
    }

    // Encodes the settings object into a JSON array.
    private static Object buildToken(Object[] args) {
        // Holder arrays are allocated up front and each is filled just before its dispatch call;
        // the two-slot ones carry a builder in slot 0 and the value to add in slot 1.
        Object[] finishArgs = new Object[1];
        Object[] configPutArgs = new Object[2];
        Object[] labelPutArgs = new Object[2];
        Object[] arrayPutArgs = new Object[2];
        Object[] mapArgs = new Object[2];
        Object[] objectPutArgs = new Object[2];
        Object[] objectBuildArgs = new Object[1];
        Object[] entriesArgs = new Object[2];
        Object[] extraPutArgs = new Object[2];
        Object[] flagsPutArgs = new Object[2];
        Object[] flagsBuildArgs = new Object[1];
        Object[] bit4Args = new Object[3];
        Object[] bit2Args = new Object[3];
        Object[] bit1Args = new Object[3];
        Object[] secondPutArgs = new Object[2];
        Object[] firstPutArgs = new Object[2];
        EncoderSettings settings = (EncoderSettings) args[0];
        int state = guardSource;
        // Since (a | b) * 2 - (a ^ b) equals a + b, this is guardSource + 0x66 - 1, that is
        // guardSource + 101, reduced mod 128; guardSource 0 gives 101.
        guard = (((state | 0x66) << 1) - (state ^ 0x66) - 1) % 128;
        Object[] emptyArgs = new Object[0];
        int createSeed = BuilderSeeds.seed();
        int createSalt = BuilderSeeds.seed();
        // A call with an empty argument array returns a fresh builder. Java evaluates the seed
        // calls left to right, so their count and order per call are fixed by this layout.
        firstPutArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(emptyArgs, -873688545, 873688549, createSeed,
                BuilderSeeds.seed(), createSalt, BuilderSeeds.seed());
        firstPutArgs[1] = settings.firstValue;
        int firstPutSeed = BuilderSeeds.seed();
        int firstPutSalt = BuilderSeeds.seed();
        // Each step passes the builder from the step before in slot 0, so these steps set the
        // element order: firstValue, secondValue, flag value, extraValue, properties object,
        // groups array, label, trailingValue.
        secondPutArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(firstPutArgs, 1703622605, -1703622598, firstPutSeed,
                BuilderSeeds.seed(), firstPutSalt, BuilderSeeds.seed());
        secondPutArgs[1] = settings.secondValue;
        int secondPutSeed = BuilderSeeds.seed();
        int secondPutSalt = BuilderSeeds.seed();
        JsonArrayBuilder withValues = (JsonArrayBuilder) JsonArrayBuilder.dispatch(secondPutArgs, 1703622605, -1703622598, secondPutSeed,
                BuilderSeeds.seed(), secondPutSalt, BuilderSeeds.seed());
        Object[] flagsArgs = new Object[0];
        int flagsSeed = JsonArrayBuilder.seed();
        int flagsSalt = JsonArrayBuilder.seed();
        int flagsKey = JsonArrayBuilder.seed();
        // With an empty argument array this returns a new BitFlags.Builder, which the next three
        // calls extend.
        bit1Args[0] = (BitFlags.Builder) BitFlags.dispatch(JsonArrayBuilder.seed(), flagsKey,
                flagsSeed, flagsSalt, 666244842, -666244841, flagsArgs);
        boolean primaryFlag = settings.primaryFlag;
        // Each flag call gets the previous builder, a distinct bit (1, 2, 4) and the matching
        // boolean from the settings.
        bit1Args[1] = 1;
        bit1Args[2] = primaryFlag;
        int bit1Seed = FlagSeeds.seed();
        int bit1Salt = FlagSeeds.seed();
        bit2Args[0] = (BitFlags.Builder) BitFlags.Builder.dispatch(FlagSeeds.seed(),
                FlagSeeds.seed(), bit1Salt, bit1Seed, bit1Args, 1251800887, -1251800887);
        boolean secondaryFlag = settings.secondaryFlag;
        bit2Args[1] = 2;
        bit2Args[2] = secondaryFlag;
        int bit2Seed = FlagSeeds.seed();
        int bit2Salt = FlagSeeds.seed();
        bit4Args[0] = (BitFlags.Builder) BitFlags.Builder.dispatch(FlagSeeds.seed(),
                FlagSeeds.seed(), bit2Salt, bit2Seed, bit2Args, 1251800887, -1251800887);
        boolean tertiaryFlag = settings.tertiaryFlag;
        bit4Args[1] = 4;
        bit4Args[2] = tertiaryFlag;
        int bit4Seed = FlagSeeds.seed();
        int bit4Salt = FlagSeeds.seed();
        flagsBuildArgs[0] = (BitFlags.Builder) BitFlags.Builder.dispatch(FlagSeeds.seed(),
                FlagSeeds.seed(), bit4Salt, bit4Seed, bit4Args, 1251800887, -1251800887);
        flagsPutArgs[0] = withValues;
        int buildSeed = FlagSeeds.seed();
        int buildSalt = FlagSeeds.seed();
        // The call with only the builder returns a BitFlags object; its value field, not the
        // object, goes into the array.
        flagsPutArgs[1] = ((BitFlags) BitFlags.Builder.dispatch(FlagSeeds.seed(),
                FlagSeeds.seed(), buildSalt, buildSeed, flagsBuildArgs, -1559363196, 1559363197)).value;
        int flagsPutSeed = BuilderSeeds.seed();
        int flagsPutSalt = BuilderSeeds.seed();
        extraPutArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(flagsPutArgs, 1703622605, -1703622598, flagsPutSeed,
                BuilderSeeds.seed(), flagsPutSalt, BuilderSeeds.seed());
        extraPutArgs[1] = settings.extraValue;
        int extraPutSeed = BuilderSeeds.seed();
        int extraPutSalt = BuilderSeeds.seed();
        // The add steps use several different constant pairs; keep each pair with the value it
        // accompanies when reordering.
        JsonArrayBuilder withExtra = (JsonArrayBuilder) JsonArrayBuilder.dispatch(extraPutArgs, 1896927483, -1896927481, extraPutSeed,
                BuilderSeeds.seed(), extraPutSalt, BuilderSeeds.seed());
        Object[] objectArgs = new Object[0];
        int objectSeed = ObjectSeeds.instance.seed();
        int objectSalt = ObjectSeeds.instance.seed();
        int objectKey = ObjectSeeds.instance.seed();
        // Properties go through their own chain: a new object builder, then the entry set of
        // settings.properties, then a call with the builder alone that returns a JSONObject.
        entriesArgs[0] = (JsonObjectBuilder) JsonObjectBuilder.dispatch(ObjectSeeds.instance.seed(),
                objectKey, objectSeed, 240665107, objectSalt, -240665107, objectArgs);
        entriesArgs[1] = settings.properties.entrySet();
        int entriesSeed = ObjectSeeds.instance.seed();
        int entriesSalt = ObjectSeeds.instance.seed();
        int entriesKey = ObjectSeeds.instance.seed();
        objectBuildArgs[0] = (JsonObjectBuilder) JsonObjectBuilder.dispatch(ObjectSeeds.instance.seed(),
                entriesKey, entriesSeed, 1222297308, entriesSalt, -1222297299, entriesArgs);
        objectPutArgs[0] = withExtra;
        int toObjectSeed = ObjectSeeds.instance.seed();
        int toObjectSalt = ObjectSeeds.instance.seed();
        int toObjectKey = ObjectSeeds.instance.seed();
        objectPutArgs[1] = (JSONObject) JsonObjectBuilder.dispatch(ObjectSeeds.instance.seed(),
                toObjectKey, toObjectSeed, 826208733, toObjectSalt, -826208728, objectBuildArgs);
        int objectPutSeed = BuilderSeeds.seed();
        int objectPutSalt = BuilderSeeds.seed();
        JsonArrayBuilder withObject = (JsonArrayBuilder) JsonArrayBuilder.dispatch(objectPutArgs, 193150323, -193150315, objectPutSeed,
                BuilderSeeds.seed(), objectPutSalt, BuilderSeeds.seed());
        // Each group element is wrapped in a one-element array and fed back to dispatch, so it
        // reaches whichever encoder the expression selects and must match that encoder's cast; the
        // result is cast to JSONArray.
        mapArgs[0] = settings.groups.map(collection -> {
            Object[] elementArgs = {collection};
            int elementSeed = ElementSeeds.seed();
            int elementSalt = ElementSeeds.seed();
            return (JSONArray) dispatch(elementSeed, ElementSeeds.seed(), elementArgs,
                    1751166281, ElementSeeds.seed(), -1751166281, elementSalt);
        });
        // JSONArray::new is handed to CollectionMapper as the factory next to the mapped groups,
        // and the mapper's result is cast to JSONArray before being added.
        mapArgs[1] = (CollectionFactory<JSONArray>) JSONArray::new;
        arrayPutArgs[0] = withObject;
        int mapSeed = MapperSeeds.seed();
        arrayPutArgs[1] = (JSONArray) CollectionMapper.dispatch(-196611704, MapperSeeds.seed(),
                196611705, MapperSeeds.seed(),
                MapperSeeds.seed(), mapArgs, mapSeed);
        int arrayPutSeed = BuilderSeeds.seed();
        int arrayPutSalt = BuilderSeeds.seed();
        labelPutArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(arrayPutArgs, -1622344772, 1622344775, arrayPutSeed,
                BuilderSeeds.seed(), arrayPutSalt, BuilderSeeds.seed());
        // A non-String from labelSource throws ClassCastException here; null passes the cast.
        labelPutArgs[1] = (String) settings.labelSource.get();
        int labelPutSeed = BuilderSeeds.seed();
        int labelPutSalt = BuilderSeeds.seed();
        configPutArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(labelPutArgs, 1896927483, -1896927481, labelPutSeed,
                BuilderSeeds.seed(), labelPutSalt, BuilderSeeds.seed());
        configPutArgs[1] = settings.trailingValue;
        int configPutSeed = BuilderSeeds.seed();
        int configPutSalt = BuilderSeeds.seed();
        finishArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(configPutArgs, 1896927483, -1896927481, configPutSeed,
                BuilderSeeds.seed(), configPutSalt, BuilderSeeds.seed());
        int finishSeed = BuilderSeeds.seed();
        int finishSalt = BuilderSeeds.seed();
        // The call with the builder alone returns the finished JSONArray.
        JSONArray array = (JSONArray) JsonArrayBuilder.dispatch(finishArgs, 902074790, -902074789, finishSeed,
                BuilderSeeds.seed(), finishSalt, BuilderSeeds.seed());
        // Recomputes guard as guardSource + 55, reduced mod 128.
        int next = guardSource + 55;
        guard = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return array;
    }

    // Encodes each element of the collection into a JSON array.
    private static Object buildFallback(Object[] args) {
        // The raw Collection cast throws ClassCastException if dispatch received anything else in
        // args[0].
        Collection collection = (Collection) args[0];
        int state = guardSource;
        // Since (a ^ b) + ((a & b) << 1) equals a + b, mixed is guardSource + 0x60 - 1, that is
        // guardSource + 95; guardSource 0 gives 95, which is odd and selects the else branch.
        int mixed = (state ^ 0x60) + ((state & 0x60) << 1) - 1;
        guard = mixed % 128;
        JSONArray array;
        if (mixed % 2 == 0) {
            Object[] finishArgs = new Object[1];
            Object[] putArgs = new Object[2];
            Object[] emptyArgs = new Object[0];
            int createSeed = BuilderSeeds.seed();
            int createSalt = BuilderSeeds.seed();
            putArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(emptyArgs, -873688545, 873688549, createSeed,
                    BuilderSeeds.seed(), createSalt, BuilderSeeds.seed());
            // ListMapper applies ElementEncoder::encode to the collection, and the mapped result
            // goes into slot 1 of a single add step on a fresh builder.
            putArgs[1] = ListMapper.map(ElementEncoder::encode, collection);
            int putSeed = BuilderSeeds.seed();
            int putSalt = BuilderSeeds.seed();
            finishArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(putArgs, -2050631270, 2050631270, putSeed,
                    BuilderSeeds.seed(), putSalt, BuilderSeeds.seed());
            int finishSeed = BuilderSeeds.seed();
            int finishSalt = BuilderSeeds.seed();
            array = (JSONArray) JsonArrayBuilder.dispatch(finishArgs, 902074790, -902074789, finishSeed,
                    BuilderSeeds.seed(), finishSalt, BuilderSeeds.seed());
            int trap = 62 / 0;
        } else {
            // Builds the array with the same create, add and finish calls as the branch above.
            Object[] finishArgs = new Object[1];
            Object[] putArgs = new Object[2];
            Object[] emptyArgs = new Object[0];
            int createSeed = BuilderSeeds.seed();
            int createSalt = BuilderSeeds.seed();
            putArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(emptyArgs, -873688545, 873688549, createSeed,
                    BuilderSeeds.seed(), createSalt, BuilderSeeds.seed());
            putArgs[1] = ListMapper.map(ElementEncoder::encode, collection);
            int putSeed = BuilderSeeds.seed();
            int putSalt = BuilderSeeds.seed();
            finishArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.dispatch(putArgs, -2050631270, 2050631270, putSeed,
                    BuilderSeeds.seed(), putSalt, BuilderSeeds.seed());
            int finishSeed = BuilderSeeds.seed();
            int finishSalt = BuilderSeeds.seed();
            array = (JSONArray) JsonArrayBuilder.dispatch(finishArgs, 902074790, -902074789, finishSeed,
                    BuilderSeeds.seed(), finishSalt, BuilderSeeds.seed());
        }
        int current = guardSource;
        int xorPart = current ^ 0x5d;
        int carryPart = (current & 0x5d) << 1;
        // Since (x & y) + (x | y) equals x + y, and xorPart + carryPart equals current + 0x5d,
        // next is guardSource + 93; guardSource 0 gives 93.
        int next = (xorPart & carryPart) + (carryPart | xorPart);
        guard = next % 128;
        if (next % 2 == 0) {
            int trap = 5 / 0;
        }
        return array;
    }
}
