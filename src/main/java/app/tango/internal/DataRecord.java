/*
 * Builds a value type over ten fields whose hashCode and equals both go through dispatch, which
 * either folds the fields into a hash or hands the array to compare for a field-by-field test. The
 * hash works out to
 * ((((((((firstNumber*31+secondNumber)*31+firstFlag)*31+secondFlag)*31+thirdFlag)*31+itemsHolder)*31+primaryText)*31+properties)*31+textHolder)*31+secondaryText,
 * with booleans counted as 1 or 0. Each step is written as and/or/xor arithmetic that reduces to
 * that sum. Both paths also rewrite the static primaryState and secondaryState, and several
 * compare exits branch on their parity, so earlier calls affect later ones. uid keeps its own
 * static cache.
 */
package app.tango.internal;

import java.util.Collection;
import java.util.Map;

/**
 * Instance fields are final and set once by the constructor; the static int fields are shared by
 * every instance and changed by each hashCode, equals and uid call.
 */
public final class DataRecord {
    /**
     * Starts at 0; the hash path first derives secondaryState from it as (primaryState + 17) %
     * 128, so the first hash stores 17.
     */
    private static int primaryState;
    /**
     * Last value read from android.os.Process.myUid(); 0 until uid has run once.
     */
    public static int cachedUid;
    /**
     * Starts at 1; compare begins by setting primaryState to (secondaryState + 31) % 128, which
     * for this initial 1 gives 32, an even value, so that first check does not throw.
     */
    private static int secondaryState = 1;
    /**
     * Never reset, so it keeps counting and wraps with ordinary int overflow.
     */
    public static int uidCalls;
    public final int firstNumber;
    public final int secondNumber;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    /**
     * hashCode and equals call hashCode or equals on each reference field without a null check, so
     * these fields must be non-null for those calls to finish.
     */
    public final ValueHolder<Collection<Item>> itemsHolder;
    public final String primaryText;
    public final Map<String, String> properties;
    public final ValueHolder<String> textHolder;
    public final String secondaryText;

    // Routes to the hash computation or to the equality check, depending on the mode arguments.
    public static Object dispatch(int seed, int mode, int salt, Object[] os, int pad, int jitter, int modeOffset) {
        // hashCode passes mode and modeOffset summing to 1 and equals passes a pair summing to 0;
        // the callers cast the result to Integer or Boolean, so the test below has to pick the
        // hash path for the first pair and compare for the second.
        int notModeOffset = ~modeOffset;
        int notPad = ~pad;
        int mixedMask = ~(~mode | notPad) | notModeOffset;
        int crossedMask = ~(pad | mode) | ~(notModeOffset | notPad);
        int clearedMask = ~(notPad | modeOffset | mode);
        int linear = modeOffset + mode + seed + -194346734 * jitter + 9035316 * salt;
        int square = linear * linear;
        int poly = modeOffset * 1174986172 + 1294669563 + mode * 1174986598 + mixedMask * -213 + crossedMask * 213
                + clearedMask * 213 + seed * 1174986385 + jitter * -1060063438 + salt * 107475828 + square * 168099840;
        // Any value other than 1 sends the array to compare, which also reads os[1]; only the hash
        // path below uses os[0] alone.
        if (-787818500 * modeOffset - 443744256 + -1492047866 * mode + 352114683 * mixedMask + crossedMask * -352114683
                + -352114683 * clearedMask + -1139933184 * seed + 1190920192 * jitter + 1456996352 * salt
                + -1774911488 * square + poly * poly * 40566784 != 1) {
            return compare(os);
        }
        int thirdFlagBit = 0;
        DataRecord record = (DataRecord) os[0];
        int state = DataRecord.primaryState;
        int low = state & 0x11;
        int rest = ~low & (state | 0x11);
        int carry = -(-(low << 1));
        // rest is state ^ 0x11 and carry is (state & 0x11) << 1, so this stores (primaryState +
        // 17) % 128; from 0 it stores 17.
        DataRecord.secondaryState = (((rest | carry) << 1) - (carry ^ rest)) % 128;
        int scaled = record.firstNumber * 31;
        int second = record.secondNumber;
        int both = scaled & second;
        int either = scaled | second;
        // (a & b) + (a | b) equals a + b, so afterSecond is firstNumber * 31 + secondNumber; for 2
        // and 5 it is 67.
        int afterSecond = (both & either) + (either | both);
        int scaledSecond = afterSecond * 31;
        int firstFlagBit;
        // The flag becomes 1 or 0 for the hash; the branch also leaves secondaryState at state +
        // 81 when set and state + 113 when clear, both taken % 128.
        if (record.firstFlag) {
            DataRecord.secondaryState = ((state ^ 0x10) + ((state & 0x10) << 1) - 1) % 128;
            DataRecord.secondaryState = ((state ^ 0x51) + ((state & 0x51) << 1)) % 128;
            firstFlagBit = 1;
        } else {
            DataRecord.secondaryState = (((state | 0x71) << 1) - (state ^ 0x71)) % 128;
            firstFlagBit = 0;
        }
        // The identity hash drops out: traced bit by bit, afterFirstFlag below equals scaledSecond
        // + firstFlagBit whatever identity holds.
        int identity = System.identityHashCode(record);
        int flagTerm = firstFlagBit * -1965;
        int hashTerm = -(-(afterSecond * 30504));
        int common = flagTerm & hashTerm;
        int union = hashTerm ^ flagTerm | common;
        int sum = (common & union) + (union | common);
        int notScaled = ~scaledSecond;
        int flagAndNot = firstFlagBit & notScaled;
        int flagXorNot = (notScaled | firstFlagBit) & ~flagAndNot;
        int orTerm = (flagXorNot & flagAndNot | flagXorNot ^ flagAndNot) * 983;
        int overlap = sum & orTerm;
        int total = overlap + (orTerm ^ sum | overlap);
        int notFlag = ~firstFlagBit;
        int notFlagCopy = ~firstFlagBit;
        int allOnes = firstFlagBit | notFlagCopy;
        int notFlagMasked = notFlag & allOnes;
        int notScaledCopy = ~scaledSecond;
        int notIdentity = ~identity;
        int notIdentityMasked = (identity | ~identity) & notIdentity;
        int notEither = notIdentityMasked & notScaledCopy | notScaledCopy ^ notIdentityMasked;
        int bothSet = (notEither | ~notEither) & ~notEither;
        int negTerm = -(-((bothSet & notFlagMasked | notFlagMasked ^ bothSet) * -983));
        int totalOverlap = total & negTerm;
        int neitherSet = notFlagCopy & notIdentity;
        int exactlyOne = (notFlagCopy | notIdentity) & ~neitherSet;
        int flagAndIdentity = ~(neitherSet & exactlyOne | exactlyOne ^ neitherSet);
        int notFlagAgain = allOnes & notFlag;
        int scaledWithoutFlag = notFlagAgain & scaledSecond;
        int scaledXorNotFlag = (notFlagAgain | scaledSecond) & ~scaledWithoutFlag;
        int flagWithoutScaled = ~(scaledXorNotFlag & scaledWithoutFlag | scaledXorNotFlag ^ scaledWithoutFlag);
        // Worked case with firstFlagBit 0 and s = scaledSecond: total is 984*s + 983*(~s) = s -
        // 983, negTerm is -983*(-1) = 983 and the last term is 0, giving s; with the flag set, the
        // same terms come to s + 1 for odd and even s alike.
        int afterFirstFlag = ((total ^ negTerm | totalOverlap) << 1) - ((negTerm | total) & ~totalOverlap)
                - ~-~((flagWithoutScaled & flagAndIdentity
                        | (~flagWithoutScaled & flagAndIdentity | ~flagAndIdentity & flagWithoutScaled)) * 983)
                - 2;
        int scaledFirst = afterFirstFlag * 31;
        int secondFlagBit;
        // Only secondFlagBit feeds the hash; when set, primaryState becomes secondaryState + 109,
        // otherwise secondaryState becomes primaryState + 63, each % 128.
        if (record.secondFlag) {
            int counter = DataRecord.secondaryState;
            int toggled = counter ^ 0x6d;
            DataRecord.primaryState = (((counter & 0x6d | toggled) << 1) - ~-toggled - 1) % 128;
            secondFlagBit = 1;
        } else {
            int current = DataRecord.primaryState;
            int masked = current & 0x3f;
            int remainder = (current | 0x3f) & ~masked;
            int shifted = -(-(masked << 1));
            DataRecord.secondaryState = ((remainder & shifted) + (remainder | shifted)) % 128;
            secondFlagBit = 0;
        }
        // As before, identityAgain cancels: checking all eight bit combinations of flag,
        // scaledFirst and identity, the terms through clearTerm sum to scaledFirst +
        // secondFlagBit.
        int identityAgain = System.identityHashCode(record);
        int flagPart = secondFlagBit * 755;
        int hashPart = -(-(afterFirstFlag * -23343));
        int partsShared = flagPart & hashPart;
        int partsSum = partsShared - ~-(-(flagPart ^ hashPart | partsShared)) - 1;
        int notSecondFlag = ~secondFlagBit;
        int flagNotScaled = ~(notSecondFlag | scaledFirst);
        int notSecondFlagCopy = ~secondFlagBit;
        int notIdentityAgain = ~identityAgain;
        int sameBits = notSecondFlagCopy & notIdentityAgain | ~notSecondFlagCopy & identityAgain;
        int identityNoFlag = notSecondFlagCopy & identityAgain;
        int invertedUnion = ~(sameBits & identityNoFlag | sameBits ^ identityNoFlag);
        int xorMix = ~invertedUnion & flagNotScaled | ~flagNotScaled & invertedUnion;
        int andMix = flagNotScaled & invertedUnion;
        int orMix = andMix & xorMix | xorMix ^ andMix;
        int neitherScaledNorIdentity = ~(scaledFirst ^ identityAgain | scaledFirst & identityAgain);
        int mixShared = orMix & neitherScaledNorIdentity;
        int mixDiffer = (orMix | neitherScaledNorIdentity) & ~mixShared;
        int mixTerm = -(-((mixDiffer & mixShared | mixDiffer ^ mixShared) * -754));
        int flagDiff = ~scaledFirst & notSecondFlag | ~notSecondFlag & scaledFirst;
        int flagShared = notSecondFlag & scaledFirst;
        int flagUnion = flagShared & flagDiff | flagDiff ^ flagShared;
        int unionNor = ~(flagUnion & identityAgain | (flagUnion & notIdentityAgain | ~flagUnion & identityAgain));
        int identityMask = ~identityAgain;
        int flagOrMask = secondFlagBit & identityMask | identityMask ^ secondFlagBit;
        int fullOr = scaledFirst & flagOrMask | flagOrMask ^ scaledFirst;
        int fullNor = (fullOr | ~fullOr) & ~fullOr;
        int norXor = ~fullNor & unionNor | ~unionNor & fullNor;
        int norAnd = fullNor & unionNor;
        int runningSum = ((partsSum | mixTerm) << 1) - (mixTerm ^ partsSum) + (norAnd & norXor | norXor ^ norAnd) * -754;
        int bothClear = notSecondFlagCopy & identityMask;
        int oneClear = ~bothClear & (identityMask | notSecondFlagCopy);
        int clearTerm = (bothClear & oneClear | oneClear ^ bothClear) * 754;
        // ((x ^ y | x & y) << 1) - ~-(x ^ y) - 1 is 2(x | y) - (x ^ y), which is x + y, so this is
        // (runningSum + clearTerm) * 31.
        int scaledAfterSecondFlag = (((runningSum ^ clearTerm | runningSum & clearTerm) << 1)
                - ~-(clearTerm & ~runningSum | ~clearTerm & runningSum) - 1) * 31;
        // When set, secondaryState becomes primaryState + 115 and primaryState that value plus 9;
        // when clear only secondaryState moves, to primaryState + 57, all % 128.
        if (record.thirdFlag) {
            int current = DataRecord.primaryState;
            int next = ((current & 0x73) + (current | 0x73)) % 128;
            DataRecord.secondaryState = next;
            int lowBit = next & 9;
            int combined = -(-(next ^ 9 | lowBit));
            DataRecord.primaryState = ((lowBit ^ combined) + ((lowBit & combined) << 1)) % 128;
            thirdFlagBit = 1;
        } else {
            int current = DataRecord.primaryState;
            int overlapBits = current & 0x39;
            int combinedBits = -(-(current ^ 0x39 | overlapBits));
            DataRecord.secondaryState = ((overlapBits ^ combinedBits) + ((combinedBits & overlapBits) << 1)) % 128;
        }
        // -~x is x + 1, so thirdTerm is thirdFlagBit + 1, and the next expression subtracts that
        // extra 1, leaving scaledAfterSecondFlag + thirdFlagBit.
        int thirdTerm = -~-(-thirdFlagBit);
        int afterThirdFlag = ((scaledAfterSecondFlag | thirdTerm) << 1) - (thirdTerm ^ scaledAfterSecondFlag) - 1;
        int scaledThird = afterThirdFlag * 31;
        int itemsHash = record.itemsHolder.hashCode();
        // noise enters only through masked terms that cancel; per bit the terms through
        // inverseTerm sum to itemsHash + scaledThird, e.g. itemsHash bit 1 and scaledThird bit 0
        // give 483 - 482 - 241*noise + 241*noise = 1.
        int noise = SystemValues.current();
        int itemsTerm = itemsHash * 483;
        int stageTerm = afterThirdFlag * 7502;
        int termsShared = itemsTerm & stageTerm;
        int termsEither = stageTerm | itemsTerm;
        int termsSum = (termsShared & termsEither) + (termsEither | termsShared);
        int notItems = ~itemsHash;
        int notScaledThird = ~scaledThird;
        int neitherBits = notItems & notScaledThird;
        int oneBits = (notScaledThird | notItems) & ~neitherBits;
        int bothBits = ~(oneBits & neitherBits | oneBits ^ neitherBits);
        int noiseAndItems = ~(~noise | notItems);
        int noiseXor = ~noiseAndItems & bothBits | ~bothBits & noiseAndItems;
        int noiseAnd = bothBits & noiseAndItems;
        int noiseTerm = -(-((noiseAnd & noiseXor | noiseXor ^ noiseAnd) * -241));
        int partialSum = (~noiseTerm & termsSum | ~termsSum & noiseTerm) + ((termsSum & noiseTerm) << 1)
                + (itemsHash ^ scaledThird | itemsHash & scaledThird) * -482;
        int notScaledThirdCopy = ~scaledThird;
        int sameThirdBits = notScaledThirdCopy & notItems | ~notScaledThirdCopy & itemsHash;
        int itemsOnly = itemsHash & notScaledThirdCopy;
        int itemsUnion = itemsOnly & sameThirdBits | sameThirdBits ^ itemsOnly;
        int itemsUnionInverse = (itemsUnion | ~itemsUnion) & ~itemsUnion;
        int notNoise = ~noise;
        int notBoth = notItems & notNoise | notItems ^ notNoise;
        int inverseMix = ~(scaledThird & notBoth | (notBoth & notScaledThirdCopy | ~notBoth & scaledThird));
        int inverseXor = ~inverseMix & itemsUnionInverse | ~itemsUnionInverse & inverseMix;
        int inverseAnd = inverseMix & itemsUnionInverse;
        int inverseTerm = (inverseAnd & inverseXor | inverseXor ^ inverseAnd) * 241;
        int sumShared = partialSum & inverseTerm;
        int sumEither = -(-(inverseTerm | partialSum));
        // Since -2 - ~y is y - 1 and ~-~h is -h - 2, this reduces to (itemsHash + scaledThird) *
        // 31 + primaryText.hashCode().
        int afterText = -2 - ~(((sumShared ^ sumEither) + ((sumEither & sumShared) << 1)) * 31
                - ~-~record.primaryText.hashCode() - 1);
        int scaledText = afterText * 31;
        int propertiesHash = record.properties.hashCode();
        // identityThird cancels as well; checked bit by bit over propertiesHash, scaledText and
        // identity, grandTotal + presentTerm equals propertiesHash + scaledText before the next
        // multiply by 31.
        int identityThird = System.identityHashCode(record);
        int propertiesTerm = propertiesHash * 375;
        int textTerm = afterText * -23157;
        int propShared = propertiesTerm & textTerm;
        int propEither = -(-(textTerm ^ propertiesTerm | propShared));
        int propSum = ((propShared | propEither) << 1) - (propEither ^ propShared);
        int notProperties = ~propertiesHash;
        int notScaledText = ~scaledText;
        int propNor = ~(notProperties & scaledText | (notProperties & notScaledText | ~notProperties & scaledText));
        int notIdentityThird = ~identityThird;
        int identityOnly = ~(notIdentityThird ^ propertiesHash | notIdentityThird & propertiesHash);
        int norXorIdentity = propNor ^ identityOnly;
        int norAndIdentity = propNor & identityOnly;
        int identityTerm = (norAndIdentity & norXorIdentity | norXorIdentity ^ norAndIdentity) * -374;
        int runningTotal = (propSum ^ identityTerm) + ((identityTerm & propSum) << 1);
        int textXorProps = notScaledText ^ propertiesHash;
        int textAndProps = notScaledText & propertiesHash;
        int norTerm = ~(textXorProps & textAndProps | textXorProps ^ textAndProps) * 748;
        int totalShared = runningTotal & norTerm;
        int totalEither = -(-(norTerm ^ runningTotal | totalShared));
        int grandTotal = (totalShared & totalEither) + (totalEither | totalShared);
        int notPropertiesCopy = ~propertiesHash;
        int notsXor = notPropertiesCopy ^ notScaledText;
        int notsAnd = notPropertiesCopy & notScaledText;
        int bothPresent = ~(notsAnd & notsXor | notsXor ^ notsAnd);
        int identityInverse = (notIdentityThird | identityThird) & ~identityThird;
        int inverseXorProps = identityInverse ^ propertiesHash;
        int inverseAndProps = identityInverse & propertiesHash;
        int inverseNor = ~(inverseAndProps & inverseXorProps | inverseXorProps ^ inverseAndProps);
        int presentXor = ~inverseNor & bothPresent | ~bothPresent & inverseNor;
        int presentAnd = bothPresent & inverseNor;
        int presentTerm = -(-((presentAnd & presentXor | presentXor ^ presentAnd) * 374));
        int scaledProperties = (((grandTotal | presentTerm) << 1) - ~-(presentTerm ^ grandTotal) - 1) * 31;
        int textHolderHash = record.textHolder.hashCode();
        // x ^ y minus ~((x & y) << 1) minus 1 is x + y, so result is (textHolderHash +
        // scaledProperties) * 31 + secondaryText.hashCode(), the last step of the hash.
        int result = ((~textHolderHash & scaledProperties | ~scaledProperties & textHolderHash)
                - ~((textHolderHash & scaledProperties) << 1) - 1) * 31
                + record.secondaryText.hashCode();
        // mixedCounter is secondaryState + 10 and ~m + 2m is m - 1, so primaryState ends at
        // (secondaryState + 9) % 128.
        int counter = DataRecord.secondaryState;
        int mixedCounter = (counter & 0xa) + (counter | 0xa);
        DataRecord.primaryState = (~mixedCounter + (mixedCounter << 1)) % 128;
        return result;
    }

    /**
     * Stores each argument as given; references are kept as passed, so later changes made through
     * a passed map or holder show up in hashCode and equals.
     */
    public DataRecord(int firstNumber, int secondNumber, boolean firstFlag, boolean secondFlag, boolean thirdFlag,
            ValueHolder<Collection<Item>> itemsHolder, String primaryText,
            Map<String, String> properties, ValueHolder<String> textHolder,
            String secondaryText) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.itemsHolder = itemsHolder;
        this.primaryText = primaryText;
        this.properties = properties;
        this.textHolder = textHolder;
        this.secondaryText = secondaryText;
    }

    // Field-by-field equality check, interleaved with state updates.
    private static Object compare(Object[] os) {
        // os[0] is this record and os[1] the argument. Before any field is compared, primaryState
        // becomes (secondaryState + 31) % 128, and throw null raises NullPointerException when
        // that sum is odd.
        boolean fallback = false;
        DataRecord record = (DataRecord) os[0];
        Object other = os[1];
        int counter = DataRecord.secondaryState;
        int flipped = counter & ~0x1f | ~counter & 0x1f;
        int carry = -(-((counter & 0x1f) << 1));
        int sum = (flipped & carry) + (carry | flipped);
        int state = sum % 128;
        DataRecord.primaryState = state;
        if (sum % 2 != 0) {
            throw null;
        }
        // For the same reference it returns TRUE after storing primaryState + 17 in
        // secondaryState, throwing instead when that sum is even.
        if (record == other) {
            int next = (state ^ 0x12) + ((state & 0x12) << 1) - 1;
            DataRecord.secondaryState = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return Boolean.TRUE;
        }
        // A null argument or a different runtime class skips to the final block; a non-null
        // argument first stores primaryState + 7 into secondaryState.
        if (other != null) {
            state += 7;
            DataRecord.secondaryState = state % 128;
            if (record.getClass() == other.getClass()) {
                DataRecord that = (DataRecord) other;
                // Fields are checked in declaration order and the first mismatch ends the call; a
                // firstNumber mismatch returns FALSE after secondaryState becomes primaryState +
                // 0x5d, throwing when that is even.
                if (record.firstNumber != that.firstNumber) {
                    int current = DataRecord.primaryState;
                    int next = (current & ~0x5d | ~current & 0x5d) + ((current & 0x5d) << 1);
                    DataRecord.secondaryState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return Boolean.FALSE;
                }
                // secondNumber mismatch moves state twice: secondaryState becomes primaryState +
                // 0x67, then primaryState that value plus 1 (step is next + 1 for odd and even
                // next alike), throwing when step is odd.
                if (record.secondNumber != that.secondNumber) {
                    int current = DataRecord.primaryState;
                    int next = (((current | 0x67) << 1) - (current ^ 0x67)) % 128;
                    DataRecord.secondaryState = next;
                    int withLow = next | 1;
                    int step = (withLow << 1) - (withLow & ~(next & 1));
                    DataRecord.primaryState = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return Boolean.FALSE;
                }
                if (record.firstFlag != that.firstFlag) {
                    int current = DataRecord.secondaryState;
                    int shared = current & 0x7d;
                    int combined = -(-(current ^ 0x7d | shared));
                    int step = ((shared | combined) << 1) - (combined ^ shared);
                    DataRecord.primaryState = step % 128;
                    return step % 2 != 0 ? true : fallback;
                }
                if (record.secondFlag != that.secondFlag) {
                    int current = DataRecord.secondaryState;
                    int toggled = current ^ 0x4b;
                    int doubled = (current & 0x4b | toggled) << 1;
                    int negated = -toggled;
                    int step = (doubled & negated) + (doubled | negated);
                    DataRecord.primaryState = step % 128;
                    return step % 2 != 0 ? true : fallback;
                }
                // thirdFlag mismatch returns FALSE with no throw path, after setting primaryState
                // to secondaryState + 0x49.
                if (record.thirdFlag != that.thirdFlag) {
                    int current = DataRecord.secondaryState;
                    int shared = current & 0x49;
                    int doubled = (current ^ 0x49 | shared) << 1;
                    int negated = -((current | 0x49) & ~shared);
                    DataRecord.primaryState = ((doubled & negated) + (negated | doubled)) % 128;
                    return Boolean.FALSE;
                }
                // On mismatch, secondaryState becomes primaryState + 0x63 and primaryState that
                // plus 0x29; an odd result reaches the division by zero, which throws
                // ArithmeticException before either return.
                if (!record.itemsHolder.equals(that.itemsHolder)) {
                    int current = DataRecord.primaryState;
                    int shared = current & 0x63;
                    int next = (((current | 0x63) & ~shared) - ~-(-(shared << 1)) - 1) % 128;
                    DataRecord.secondaryState = next;
                    int low = next & 0x29;
                    int high = next | 0x29;
                    int step = ((low | high) << 1) - (high ^ low);
                    DataRecord.primaryState = step % 128;
                    if (step % 2 != 0) {
                        int trap = 93 / 0;
                        return Boolean.FALSE;
                    }
                    return Boolean.FALSE;
                }
                // primaryText mismatch returns false after storing primaryState + 0x21 in
                // secondaryState; primaryText must be non-null for this equals call.
                if (!record.primaryText.equals(that.primaryText)) {
                    int current = DataRecord.primaryState;
                    int shared = current & 0x21;
                    int combined = -(-(current ^ 0x21 | shared));
                    DataRecord.secondaryState = (((shared | combined) << 1) - (combined ^ shared)) % 128;
                    return false;
                }
                if (!record.properties.equals(that.properties)) {
                    int current = DataRecord.primaryState;
                    int shared = current & 0x2f;
                    int step = ((current ^ 0x2f | shared) << 1) - ~-((current | 0x2f) & ~shared) - 1;
                    DataRecord.secondaryState = step % 128;
                    return step % 2 == 0 ? true : fallback;
                }
                // With textHolder matching, the answer is whether secondaryText matches, returned
                // after secondaryState becomes primaryState + 0x6f; an even sum throws instead.
                if (record.textHolder.equals(that.textHolder)) {
                    boolean equals = record.secondaryText.equals(that.secondaryText);
                    int current = DataRecord.primaryState;
                    int step = (current ^ 0x6f) + ((current & 0x6f) << 1);
                    DataRecord.secondaryState = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return equals;
                }
                int current = DataRecord.secondaryState;
                int shared = current & 0x45;
                int step = ((current ^ 0x45 | shared) << 1) - (~shared & (current | 0x45));
                DataRecord.primaryState = step % 128;
                boolean result = !(step % 2 == 0 ? true : fallback);
                int low = current & 0x2f;
                int next = ((current | 0x2f) & ~low) + (low << 1);
                DataRecord.primaryState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return result;
            }
        }
        // Reached for null or different-class arguments; returns FALSE once secondaryState is set
        // to primaryState + 0x57, throwing if that sum is even.
        int current = DataRecord.primaryState;
        int toggled = current & ~0x57 | ~current & 0x57;
        int carried = -(-((current & 0x57) << 1));
        int step = ((toggled | carried) << 1) - (carried ^ toggled);
        DataRecord.secondaryState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    // Returns the process uid, refreshed only once every 5289656 calls.
    public static int uid() {
        // The count is read and bumped before the test, so the first call (count 0) reads the uid
        // and the next 5289655 calls return the cached value; after the count wraps, a refresh
        // still happens whenever it is a multiple of 5289656.
        int calls = DataRecord.uidCalls;
        int remainder = calls % 5289656;
        DataRecord.uidCalls = calls + 1;
        if (remainder != 0) {
            return cachedUid;
        }
        return cachedUid = android.os.Process.myUid();
    }

    /**
     * Wraps this in a one-element array with a mode pair summing to 1; the four
     * SystemValues.current() results fill the other test inputs, and the Integer from dispatch is
     * unboxed.
     */
    @Override
    public final int hashCode() {
        Object[] os = {this};
        int pad = SystemValues.current();
        int seed = SystemValues.current();
        int jitter = SystemValues.current();
        return ((Integer) dispatch(seed, 1565165265, SystemValues.current(), os, pad, jitter, -1565165264))
                .intValue();
    }

    /**
     * Passes this and o as a two-element array with a mode pair summing to 0, and unboxes the
     * Boolean that compare returns.
     */
    @Override
    public final boolean equals(Object o) {
        Object[] os = {this, o};
        int pad = SystemValues.current();
        int seed = SystemValues.current();
        int jitter = SystemValues.current();
        return (Boolean) dispatch(seed, -1832408729, SystemValues.current(), os, pad, jitter, 1832408729);
    }
}
