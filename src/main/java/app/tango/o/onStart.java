/*
 * Holds an immutable bundle of flags, an int, a Locale, an array and several checkConnection
 * wrappers, and gives it value-based equals and hashCode through one static dispatcher. Both
 * overrides pack their operands into an Object array and call Protection with a fixed key pair.
 * Protection either computes the hash inline or hands the same array to isInProtectionProcess,
 * which compares fields one by one. Two static counters, Messages and next, are rewritten with
 * remainder-128 arithmetic on many branches of both paths and are shared by every instance. A
 * separate static helper, getToken, returns a cached random int that is renewed after a fixed
 * number of calls.
 */
package app.tango.o;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public final class onStart {
    /**
     * Counter shared by all instances and both paths; each write takes a remainder modulo 128, and
     * the static block seeds it to 1. In the hash path no value derived from it reaches the
     * returned hash.
     */
    private static int Messages;

    /**
     * Companion counter to Messages, seeded to 0 and written in turn with it, often from Messages
     * plus a small constant.
     */
    private static int next;
    /**
     * Last random value produced by getToken; between refreshes getToken returns it unchanged, and
     * because it is public and mutable, other code can overwrite what later calls return.
     */
    public static int reset;

    /**
     * Number of getToken calls so far, used to decide when reset is regenerated; being an int, it
     * wraps to negative after Integer.MAX_VALUE increments.
     */
    public static int waitNext;

    /**
     * First term of the hash polynomial (1 or 0, times 31) and the first field the equality path
     * compares.
     */
    public final boolean BuildConfig;
    public final boolean protection;
    /**
     * Never taken from a constructor argument and always set to true, so the equality path's
     * getToken comparison never finds a difference between two instances.
     */
    public final boolean getToken;
    /**
     * Always false and read by neither the hash nor the equality path, so it has no effect on
     * either result.
     */
    public final boolean Protection;
    public final checkConnection<Iterable<checkCallingUriPermission>> getBiometricsCollectionEnabled;
    public final checkConnection<String> protectionConfig;
    public final checkConnection<String> ProtectionConfig;
    public final Locale timeUntilNextAttempt;
    public final checkConnection<String> setTimeout;
    /**
     * Stored as passed, without a copy, so changing its elements later changes both equals and
     * hashCode results for the holding instance. It is the only field compared with Arrays.equals
     * and hashed with Arrays.hashCode, both of which accept a null array.
     */
    public final checkContentUriPermissionFull[] blockingGetToken;
    public final checkConnection<Integer> nextDelay;
    public final checkConnection<Long> ExponentialBackoff;
    public final checkConnection<Long> getTimeout;
    public final checkConnection<String> getTimeoutUnit;
    public final int setBiometricsCollectionEnabled;
    /**
     * Reaches the hash only through i16, where it combines with getToken, and in equals it is the
     * one mismatch that returns without touching either counter.
     */
    public final boolean isInProtectionProcess;

    public final checkConnection<onDestroy> IPCProtection;

    static {
        next = 0;
        Messages = 1;
        // Starting at zero makes the first getToken call see remainder 0 and draw a fresh random
        // value instead of returning reset's default of 0.
        waitNext = 0;
    }

    /**
     * Stores each of the fifteen arguments as given, with no null checks or copies, while the two
     * fields absent from the parameter list get fixed values. Parameter order differs from field
     * declaration order; for example isInProtectionProcess is the third argument, and the int
     * comes sixth.
     */
    public onStart(boolean BuildConfig, boolean protection, boolean isInProtectionProcess, checkConnection<Iterable<checkCallingUriPermission>> getBiometricsCollectionEnabled, checkConnection<String> protectionConfig, int setBiometricsCollectionEnabled, checkConnection<String> ProtectionConfig, checkContentUriPermissionFull[] blockingGetToken, checkConnection<Integer> nextDelay, checkConnection<String> setTimeout, checkConnection<Long> ExponentialBackoff, checkConnection<Long> getTimeout, checkConnection<String> getTimeoutUnit, Locale timeUntilNextAttempt, checkConnection<onDestroy> IPCProtection) {
        this.BuildConfig = BuildConfig;
        this.protection = protection;
        this.getToken = true;
        this.Protection = false;
        this.isInProtectionProcess = isInProtectionProcess;
        this.getBiometricsCollectionEnabled = getBiometricsCollectionEnabled;
        this.protectionConfig = protectionConfig;
        this.setBiometricsCollectionEnabled = setBiometricsCollectionEnabled;
        this.ProtectionConfig = ProtectionConfig;
        this.blockingGetToken = blockingGetToken;
        this.nextDelay = nextDelay;
        this.setTimeout = setTimeout;
        this.ExponentialBackoff = ExponentialBackoff;
        this.getTimeout = getTimeout;
        this.getTimeoutUnit = getTimeoutUnit;
        this.timeUntilNextAttempt = timeUntilNextAttempt;
        this.IPCProtection = IPCProtection;
    }

    /**
     * Wraps this in a one-element array and passes the key pair 1356275144 and -1356275143, which
     * sum to 1; the four remaining arguments come from separate lambdagetToken0.Protection()
     * calls. The Object result is unboxed as Integer, so it must be the int returned by the hash
     * path.
     */
    @Override
    public final int hashCode() {
        Object[] args = {this};
        int i = lambdagetToken0.Protection();
        int i1 = lambdagetToken0.Protection();
        int i2 = lambdagetToken0.Protection();
        return ((Integer) Protection(i, i1, 1356275144, lambdagetToken0.Protection(), args, -1356275143, i2)).intValue();
    }

    /**
     * Packs this and obj, which may be null, into a two-element array and passes the key pair
     * -1393046073 and 1393046073, which sum to 0. The result is unboxed as Boolean, so it must
     * come from isInProtectionProcess.
     */
    @Override
    public final boolean equals(Object obj) {
        Object[] args = {this, obj};
        int i = lambdagetToken0.Protection();
        int i1 = lambdagetToken0.Protection();
        int i2 = lambdagetToken0.Protection();
        return ((Boolean) Protection(i, i1, -1393046073, lambdagetToken0.Protection(), args, 1393046073, i2)).booleanValue();
    }

    // Shared dispatcher: the key arguments select the hash computation, otherwise the equality check runs.
    public static Object Protection(int i, int i1, int i2, int i3, Object[] args, int i4, int i5) {
        // i6 through i15 combine the key pair with the four call-site values only to feed the test
        // below; none of them reaches the hash or the equality answer.
        int i6 = ~i2;
        int i7 = ~i;
        int i8 = ~(i6 | i4);
        int i9 = ~(i6 | i7) | i8 | ~(i7 | i4);
        int i10 = i8 | i;
        int i11 = ~i4;
        int i12 = ~(i | (i11 | i2)) | ~(i6 | i11 | i7) | ~(i7 | i2 | i4);
        int i13 = i2 + i4 + i1 + -1329026341 * i5 + -1277752516 * i3;
        int i14 = i13 * i13;
        int i15 = i2 * 595972471 + 129777640 + i4 * 595971967 + i9 * -504 + i10 * 252 + i12 * 252 + i1 * 595972219
                + i5 * -1341978823 + i3 * 731850196 + i14 * 1869086720;
        if (1212708917 * i2 - 1912602624 + -659060787 * i4 + -1871769704 * i9 + i10 * 935884852 + 935884852 * i12
                + 276824064 * i1 + 494927872 * i5 + 1577058304 * i3 + -1783103488 * i14 + i15 * i15 * -846725120 != 1) {
            // On this branch args is passed unchanged, so it must hold the instance at index 0 and
            // the object to compare at index 1.
            return isInProtectionProcess(args);
        }
        int i16 = 0;
        // From here args[0] is the instance being hashed; a value of any other type makes the cast
        // throw ClassCastException.
        onStart start = (onStart) args[0];
        // The counter arithmetic from here to the BuildConfig test only updates next and Messages;
        // i20 is not used in any hash term.
        int i17 = Messages;
        int i18 = i17 & 7;
        int i19 = -(-(i17 | 7));
        int i20 = (((i18 | i19) << 1) - (i19 ^ i18)) % 128;
        onStart.next = i20;
        int i21;
        // BuildConfig contributes 1 or 0 through i21, and the multiplication by 31 that follows
        // starts a base-31 polynomial over the fields.
        if (start.BuildConfig) {
            System.identityHashCode(start);
            lambdagetToken0.Protection();
            Messages = (onStart.next + 55) % 128;
            i21 = 1;
        } else {
            i20 += 73;
            Messages = i20 % 128;
            i21 = 0;
        }
        int i22 = i21 * 31;
        int i23;
        // protection contributes 1 when set and 0 otherwise through i23; both branches also
        // advance the counters.
        if (!start.protection) {
            int next = onStart.next;
            Messages = ((next & 0x6c) + (next | 0x6c) - 1) % 128;
            i23 = 0;
        } else {
            int i24 = Messages;
            int i25 = i24 & 0x43;
            int i26 = (((i24 ^ 0x43 | i25) << 1) - ~-((i24 | 0x43) & ~i25) - 1) % 128;
            onStart.next = i26;
            int i27 = i26 ^ 0x49;
            int i28 = (i26 & 0x49 | i27) << 1;
            int i29 = -i27;
            Messages = ((i28 ^ i29) + ((i29 & i28) << 1)) % 128;
            i23 = 1;
        }
        // i24 equals i23, and the steps through i27 reduce to i22 + i24 by the identity a + b =
        // 2(a | b) − (a ^ b). For example, with both flags set, i22 = 31 and i24 = 1, so 2·31 − 30
        // gives i27 = 32.
        int i24 = -(-i23);
        int i25 = (i22 ^ i24 | i22 & i24) << 1;
        int i26 = -(~i22 & i24 | ~i24 & i22);
        int i27 = (i25 & i26) + (i26 | i25);
        // 29791 is 31 cubed, and the 961 applied at i65 is 31 squared; these powers keep the flag
        // terms in the base-31 polynomial before the first wrapper field is added.
        int i28 = i27 * 29791;
        // Because getToken is always true, i16 is 1 exactly when isInProtectionProcess is true.
        if (start.getToken && start.isInProtectionProcess) {
            int next = onStart.next;
            int i29 = next ^ 0x51;
            int i30 = (next & 0x51 | i29) << 1;
            int i31 = -i29;
            Messages = (((i30 | i31) << 1) - (i30 ^ i31)) % 128;
            i16 = 1;
        } else {
            int i29 = Messages;
            int i30 = (i29 ^ 0x35 | i29 & 0x35) << 1;
            int i31 = -(~i29 & 0x35 | i29 & ~0x35);
            onStart.next = ((i30 ^ i31) + ((i31 & i30) << 1)) % 128;
        }
        // From here to i65 the bitwise and multiply steps combine i16 and i27 with another
        // lambdagetToken0.Protection() value; the remaining fields are then added one at a time.
        int i29 = lambdagetToken0.Protection();
        int i30 = i16 * 165;
        int i31 = i27 * -4855933;
        int i32 = ~i31 & i30 | ~i30 & i31;
        int i33 = (i31 & i30) << 1;
        int i34 = (i32 & i33) + (i33 | i32);
        int i35 = ~i29;
        int i36 = i35 & i28;
        int i37 = ~i36 & (i35 | i28);
        int i38 = i36 & i37 | i37 ^ i36;
        int i39 = (i38 | ~i38) & ~i38;
        int i40 = (i39 & i16 | i16 ^ i39) * -328;
        int i41 = i34 & i40;
        int i42 = -(-(i34 ^ i40 | i41));
        int i43 = ((i41 | i42) << 1) - (i42 ^ i41);
        int i44 = -(-((i16 ^ i29 | i16 & i29) * 164));
        int i45 = ~i44 & i43 | ~i43 & i44;
        int i46 = -(-((i44 & i43) << 1));
        int i47 = ((i45 | i46) << 1) - (i46 ^ i45);
        int i48 = ~i16;
        int i49 = ~i28;
        int i50 = ~(i48 & i49 | (~i49 & i48 | ~i48 & i49));
        int i51 = ~i28;
        int i52 = i51 ^ i29;
        int i53 = i51 & i29;
        int i54 = i52 & i53 | i52 ^ i53;
        int i55 = (i54 | ~i54) & ~i54;
        int i56 = i50 & i55;
        int i57 = (i50 | i55) & ~i56;
        int i58 = i57 & i56 | i57 ^ i56;
        int i59 = (i35 | i29) & ~i29;
        int i60 = i59 & i16;
        int i61 = (i16 | i59) & ~i60 | i60;
        int i62 = ~(i61 & i28 | (i61 & i51 | ~i61 & i28));
        int i63 = ~i62 & i58 | ~i58 & i62;
        int i64 = i62 & i58;
        int i65 = (i47 + (i64 & i63 | i63 ^ i64) * 164) * 961;
        // Each field is dereferenced without a null check, so a null wrapper or Locale field makes
        // the hash throw NullPointerException. The i66/i67 step is plain addition, because (a&b |
        // a|b) is a|b and (a|b) ^ (a&b) is a^b, so i68 = (i65 + h) · 31 + protectionConfig's hash.
        int hashCode = start.getBiometricsCollectionEnabled.hashCode();
        int i66 = i65 & hashCode;
        int i67 = hashCode | i65;
        int i68 = (((i66 | i67) << 1) - (i67 ^ i66)) * 31 + start.protectionConfig.hashCode();
        int i69 = i68 * 31;
        // i70 through i91 fold the int field into i69 through masked sums and products; the
        // instance's identity hash also appears in these masks.
        int setBiometricsCollectionEnabled = start.setBiometricsCollectionEnabled;
        int identityHashCode = System.identityHashCode(start);
        int i70 = ~setBiometricsCollectionEnabled;
        int i71 = ~setBiometricsCollectionEnabled & (i70 | setBiometricsCollectionEnabled);
        int i72 = ~i69;
        int i73 = i71 & i72 | i71 ^ i72;
        int i74 = ~identityHashCode;
        int i75 = i73 & i74;
        int i76 = setBiometricsCollectionEnabled * 491 + i68 * -15159 - ~(((i73 | i74) & ~i75 | i75) * -490) - 1;
        int i77 = ~i69;
        int i78 = i77 & setBiometricsCollectionEnabled;
        int i79 = (i77 | setBiometricsCollectionEnabled) & ~i78;
        int i80 = ~(i79 & i78 | i79 ^ i78);
        int i81 = i72 & identityHashCode;
        int i82 = ~i81 & (identityHashCode | i72);
        int i83 = i81 & i82 | i82 ^ i81;
        int i84 = (i83 | ~i83) & ~i83;
        int i85 = ~i84 & i80 | ~i80 & i84;
        int i86 = i80 & i84;
        int i87 = -(-((i86 & i85 | i85 ^ i86) * 490));
        int i88 = i76 & i87;
        int i89 = i88 + (i87 ^ i76 | i88);
        int i90 = i70 * 490;
        int i91 = ((i89 | i90) << 1) - (i89 ^ i90);
        int i92 = i91 * 31;
        // ProtectionConfig's hash is combined with i92 and a further lambdagetToken0 value through
        // i110 and i116, and the sum is multiplied by 31 into i117.
        int hashCode1 = start.ProtectionConfig.hashCode();
        int i93 = lambdagetToken0.Protection();
        int i94 = hashCode1 * -432 - ~-(-(i91 * 13454)) - 1;
        int i95 = ~hashCode1;
        int i96 = ~i93;
        int i97 = i95 ^ i96;
        int i98 = i96 & i95;
        int i99 = i98 & i97 | i97 ^ i98;
        int i100 = ~(i99 & i92 | i99 ^ i92) * 433;
        int i101 = i94 & i100;
        int i102 = -(-(i94 ^ i100 | i101));
        int i103 = ((i101 | i102) << 1) - (i102 ^ i101);
        int i104 = ~hashCode1;
        int i105 = ~i92 & (~i92 | i92);
        int i106 = i105 & i93;
        int i107 = (i105 | i93) & ~i106;
        int i108 = ~(i107 & i106 | i107 ^ i106);
        int i109 = -(-((i104 & i108 | i104 ^ i108) * -433));
        int i110 = (i103 ^ i109) - ~-(-((i109 & i103) << 1)) - 1;
        int i111 = i95 & i93;
        int i112 = (i95 | i93) & ~i111;
        int i113 = i112 & i111 | i112 ^ i111;
        int i114 = hashCode1 ^ i92;
        int i115 = i92 & hashCode1;
        int i116 = ((i113 | ~i113) & ~i113 | ~(i115 & i114 | i114 ^ i115)) * 433;
        int i117 = ((i110 ^ i116) + ((i116 & i110) << 1)) * 31;
        // Arrays.hashCode returns 0 for a null array and otherwise combines each element's
        // hashCode in order, so reordering elements changes the result.
        int i118 = -(-Arrays.hashCode(start.blockingGetToken));
        // Same addition identity as before, so i119 = (i117 + i118) · 31.
        int i119 = (((i117 | i118) << 1) - (i118 ^ i117)) * 31;
        int hashCode2 = start.nextDelay.hashCode();
        // i120 through i123 reduce to i119 + hashCode2: i121 is (a|b) shifted left once and i122
        // is −(a^b), which sum to a + b.
        int i120 = i119 & hashCode2;
        int i121 = (i119 ^ hashCode2 | i120) << 1;
        int i122 = -((hashCode2 | i119) & ~i120);
        int i123 = (i121 & i122) + (i122 | i121);
        int i124 = i123 * 31;
        // setTimeout's hash is folded with i124 and another lambdagetToken0 value through i174,
        // which then feeds the ExponentialBackoff stage.
        int hashCode3 = start.setTimeout.hashCode();
        int i125 = lambdagetToken0.Protection();
        int i126 = hashCode3 * 868;
        int i127 = -~-(-(i123 * 26908));
        int i128 = (i126 & i127) + (i127 | i126) - 1;
        int i129 = ~hashCode3;
        int i130 = ~i129;
        int i131 = ~i125;
        int i132 = i129 ^ i131;
        int i133 = i129 & i131;
        int i134 = i132 & i133 | i132 ^ i133;
        int i135 = (i134 | ~i134) & ~i134;
        int i136 = ~i124;
        int i137 = ~i125 & (i131 | i125);
        int i138 = ~i137 & i136 | ~i136 & i137;
        int i139 = i136 & i137;
        int i140 = i138 & i139 | i138 ^ i139;
        int i141 = (i140 | ~i140) & ~i140;
        int i142 = i128 - ~((i135 & i141 | i135 ^ i141) * -867) - 1;
        int i143 = ~hashCode3;
        int i144 = (i129 | hashCode3) & i143;
        int i145 = ~(i144 & i136 | i144 ^ i136);
        int i146 = i143 & i125;
        int i147 = ~((i143 | i125) & ~i146 | i146);
        int i148 = ~i147 & i145 | ~i145 & i147;
        int i149 = i147 & i145;
        int i150 = i149 & i148 | i148 ^ i149;
        int i151 = ~i124;
        int i152 = i136 & (i151 | i124) | i125;
        int i153 = (i152 | ~i152) & ~i152;
        int i154 = i150 & i153;
        int i155 = (i150 | i153) & ~i154;
        int i156 = i142 + (i155 & i154 | i155 ^ i154) * -1734;
        int i157 = i129 & i151;
        int i158 = ~i157 & (i129 | i151);
        int i159 = i157 & i158 | i158 ^ i157 | i137;
        int i160 = (i159 | ~i159) & ~i159;
        int i161 = i130 & i124 | i129 & i151;
        int i162 = i129 & i124;
        int i163 = i162 & i161 | i161 ^ i162;
        int i164 = i163 & i131 | ~i163 & i125;
        int i165 = i163 & i125;
        int i166 = ~(i165 & i164 | i164 ^ i165);
        int i167 = i166 & i160 | (~i166 & i160 | ~i160 & i166);
        int i168 = ~i124;
        int i169 = i168 & hashCode3;
        int i170 = (i168 | hashCode3) & ~i169;
        int i171 = i170 & i169 | i170 ^ i169;
        int i172 = ~(i171 & i125 | i171 ^ i125);
        int i173 = -~((i172 & i167 | (~i172 & i167 | ~i167 & i172)) * 867);
        int i174 = (i156 ^ i173) + ((i173 & i156) << 1) - 1;
        // ExponentialBackoff's hash, together with the identity hash, is folded into i190 and
        // i191, and their sum times 31 becomes i192.
        int hashCode4 = start.ExponentialBackoff.hashCode();
        int identityHashCode1 = System.identityHashCode(start);
        int i175 = hashCode4 * -947 - ~-~-(-(i174 * 29419)) - 2;
        int i176 = ~hashCode4 | hashCode4;
        int i177 = ~hashCode4 & i176;
        int i178 = ~(i174 * 31);
        int i179 = ~identityHashCode1 & i178 | ~i178 & identityHashCode1;
        int i180 = i178 & identityHashCode1;
        int i181 = ~(i179 & i180 | i179 ^ i180);
        int i182 = i177 & i181;
        int i183 = -(-(((i177 | i181) & ~i182 | i182) * -948));
        int i184 = i175 & i183;
        int i185 = ((i175 ^ i183 | i184) << 1) - ~-((i183 | i175) & ~i184) - 1;
        int i186 = ~hashCode4 & i176;
        int i187 = i186 & i178 | i186 ^ i178;
        int i188 = ~identityHashCode1;
        int i189 = -(-(~(i187 & i188 | i187 ^ i188) * -948));
        int i190 = (i185 & i189) + (i189 | i185);
        int i191 = -(-((i178 & hashCode4 | hashCode4 ^ i178) * 948));
        int i192 = ((i190 ^ i191) + ((i191 & i190) << 1)) * 31;
        // getTimeout's hash is added directly: i194 = 2(a|b) − (a^b) = i192 + i193.
        int i193 = -(-start.getTimeout.hashCode());
        int i194 = ((i192 | i193) << 1) - (i193 ^ i192);
        int i195 = i194 * 31;
        // getTimeoutUnit's hash and the identity hash are folded through i238, and the result is
        // multiplied by 31 into i239.
        int hashCode5 = start.getTimeoutUnit.hashCode();
        int identityHashCode2 = System.identityHashCode(start);
        int i196 = hashCode5 * -813;
        int i197 = -(-(i194 * 12648));
        int i198 = (i196 & i197) + (i197 | i196);
        int i199 = ~i195;
        int i200 = i199 & hashCode5;
        int i201 = ~i200 & (i199 | hashCode5);
        int i202 = ~(i200 & i201 | i201 ^ i200);
        int i203 = ~identityHashCode2;
        int i204 = ~hashCode5;
        int i205 = hashCode5 & i203 | identityHashCode2 & i204;
        int i206 = hashCode5 & identityHashCode2;
        int i207 = i205 & i206 | i205 ^ i206;
        int i208 = (i207 | ~i207) & ~i207;
        int i209 = i202 & i208;
        int i210 = (i202 | i208) & ~i209;
        int i211 = -~-(-((i210 & i209 | i210 ^ i209) * -814));
        int i212 = -2 - ~((i198 ^ i211) + ((i211 & i198) << 1));
        int i213 = ~identityHashCode2 & (i203 | identityHashCode2);
        int i214 = ~(i199 & i213 | i199 ^ i213);
        int i215 = ~hashCode5 & (i204 | hashCode5);
        int i216 = i215 & i195;
        int i217 = (i215 | i195) & ~i216;
        int i218 = ~(i217 & i216 | i217 ^ i216);
        int i219 = i214 & i218 | (~i218 & i214 | ~i214 & i218);
        int i220 = ~(hashCode5 ^ identityHashCode2 | i206);
        int i221 = i219 & i220;
        int i222 = -~-(-(((i219 | i220) & ~i221 | i221) * 407));
        int i223 = -2 - ~(((i212 | i222) << 1) - (i222 ^ i212));
        int i224 = i204 & i195;
        int i225 = ~i224 & (i204 | i195);
        int i226 = ~(i224 & i225 | i225 ^ i224);
        int i227 = ~hashCode5;
        int i228 = i227 & i203 | ~i227 & identityHashCode2;
        int i229 = i227 & identityHashCode2;
        int i230 = ~(i229 & i228 | i228 ^ i229);
        int i231 = i226 & i230;
        int i232 = (i230 | i226) & ~i231;
        int i233 = i232 & i231 | i232 ^ i231;
        int i234 = i195 ^ identityHashCode2;
        int i235 = i195 & identityHashCode2;
        int i236 = ~(i235 & i234 | i234 ^ i235);
        int i237 = i233 & i236;
        int i238 = -~-(-(((i236 | i233) & ~i237 | i237) * 407));
        int i239 = (-2 - ~(((i223 | i238) << 1) - (i238 ^ i223))) * 31;
        // −~h equals h + 1, and the −1 on the next line cancels it, so i241 = i239 + the Locale's
        // hash. For example, i239 = 10 and h = 5 give i240 = 6 and i241 = 15.
        int i240 = -~start.timeUntilNextAttempt.hashCode();
        int i241 = ((i239 | i240) << 1) - (i239 ^ i240) - 1;
        int i242 = i241 * 31;
        // IPCProtection is the last field; its hash, i241 and one more lambdagetToken0 value are
        // folded into i275 and i291.
        int hashCode6 = start.IPCProtection.hashCode();
        int i243 = lambdagetToken0.Protection();
        int i244 = hashCode6 * 595 - ~-(-(i241 * -36797)) - 1;
        int i245 = ~hashCode6;
        int i246 = i245 ^ i242;
        int i247 = i245 & i242;
        int i248 = ~(i246 & i247 | i246 ^ i247);
        int i249 = ~i243;
        int i250 = i249 ^ i242 | i249 & i242;
        int i251 = (i250 | ~i250) & ~i250;
        int i252 = (i248 & i251 | i248 ^ i251) * -1188;
        int i253 = i244 & i252;
        int i254 = ((i244 | i252) & ~i253) + (i253 << 1);
        int i255 = ~i242;
        int i256 = ~i245 & i242 | i245 & i255;
        int i257 = i245 & i242;
        int i258 = ~(i257 & i256 | i256 ^ i257);
        int i259 = ~i242;
        int i260 = (i242 | i255) & i259;
        int i261 = i260 & i243;
        int i262 = ~i243;
        int i263 = i261 | ~i261 & (i260 | i243);
        int i264 = (i263 | ~i263) & ~i263;
        int i265 = ~i264 & i258 | ~i258 & i264;
        int i266 = i258 & i264;
        int i267 = i266 & i265 | i265 ^ i266;
        int i268 = ~hashCode6 & i262 | ~i262 & hashCode6;
        int i269 = i262 & hashCode6;
        int i270 = ~(i268 & i269 | i268 ^ i269);
        int i271 = ~i270 & i267 | ~i267 & i270;
        int i272 = i267 & i270;
        int i273 = (i272 & i271 | i271 ^ i272) * 594;
        int i274 = i254 & i273;
        int i275 = i274 + (i273 ^ i254 | i274);
        int i276 = (i243 | i262) & i249;
        int i277 = ~i276 & i259 | ~i259 & i276;
        int i278 = i259 & i276;
        int i279 = ~(i277 & i278 | i277 ^ i278);
        int i280 = i260 & hashCode6;
        int i281 = (i260 | hashCode6) & ~i280;
        int i282 = i281 & i280 | i281 ^ i280;
        int i283 = (i282 | ~i282) & ~i282;
        int i284 = i279 & i283;
        int i285 = (i283 | i279) & ~i284;
        int i286 = i285 & i284 | i285 ^ i284;
        int i287 = i276 & hashCode6;
        int i288 = ~((hashCode6 | i276) & ~i287 | i287);
        int i289 = ~i288 & i286 | ~i286 & i288;
        int i290 = i286 & i288;
        int i291 = (i290 & i289 | i289 ^ i290) * 594;
        int i292 = i275 & i291;
        // This last counter write runs only after every field's hashCode has returned, so an
        // exception there leaves it undone.
        Messages = (onStart.next + 97) % 128;
        // The expression reduces to i275 + i291: ~(−(a^b)) is (a^b) − 1, so 2(a|b) − (a^b) + 1 − 1
        // = a + b.
        return ((i275 ^ i291 | i292) << 1) - ~-((i291 | i275) & ~i292) - 1;
    }

    /**
     * Compares args[0] with args[1] in order: reference identity, then null and exact runtime
     * class, then the four booleans and the int, then the wrappers, the array, the Locale and
     * finally IPCProtection. It returns at the first mismatch, and many exits also rewrite next or
     * Messages.
     */
    private static Object isInProtectionProcess(Object[] args) {
        boolean z = false;
        onStart start = (onStart) args[0];
        Object other = args[1];
        // i1 + i2 equals (Messages & 0x3b) + (Messages | 0x3b), which is Messages + 59, so next
        // becomes (Messages + 59) % 128. For example, Messages = 1 gives next = 60.
        int i = Messages;
        int i1 = i & 0x3b;
        int i2 = i ^ 0x3b | i1;
        int i3 = ((i1 & i2) + (i1 | i2)) % 128;
        onStart.next = i3;
        // Reference identity is checked before any field is read.
        if (start == other) {
            i3 += 49;
            Messages = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return Boolean.TRUE;
        }
        // A null argument, or one whose runtime class is not exactly onStart, skips to the final
        // block, which returns FALSE. The test uses getClass equality, not instanceof.
        if (other != null) {
            i += 102;
            onStart.next = (-2 - ~i) % 128;
            if (start.getClass() == other.getClass()) {
                onStart otherStart = (onStart) other;
                if (start.BuildConfig != otherStart.BuildConfig) {
                    int i4 = Messages;
                    int i5 = i4 & 0x33;
                    int i6 = i5 + (i4 ^ 0x33 | i5);
                    onStart.next = i6 % 128;
                    if (i6 % 2 != 0) {
                        throw null;
                    }
                    return Boolean.FALSE;
                }
                if (start.protection != otherStart.protection) {
                    int i4 = Messages + 43;
                    int i5 = i4 % 128;
                    onStart.next = i5;
                    boolean z1 = !(i4 % 2 == 0 ? true : z);
                    i5 += 11;
                    Messages = i5 % 128;
                    if (i5 % 2 == 0) {
                        throw null;
                    }
                    return z1;
                }
                // Both sides always hold true here, because the constructor fixes getToken, so two
                // constructed instances never enter this branch.
                if (start.getToken != otherStart.getToken) {
                    int next = onStart.next;
                    int i4 = next & 0x2b;
                    int i5 = (next ^ 0x2b | i4) << 1;
                    int i6 = -((next | 0x2b) & ~i4);
                    int i7 = (i5 & i6) + (i6 | i5);
                    int i8 = i7 % 128;
                    Messages = i8;
                    boolean z1 = i7 % 2 == 0 ? true : z;
                    i8 += 64;
                    onStart.next = (-2 - ~i8) % 128;
                    return z1;
                }
                if (start.isInProtectionProcess != otherStart.isInProtectionProcess) {
                    return Boolean.FALSE;
                }
                if (start.setBiometricsCollectionEnabled != otherStart.setBiometricsCollectionEnabled) {
                    int next = onStart.next;
                    int i4 = next & 0x25;
                    int i5 = -(-(next ^ 0x25 | i4));
                    int i6 = (Messages = ((i4 & i5) + (i5 | i4)) % 128) + 103;
                    onStart.next = i6 % 128;
                    if (i6 % 2 != 0) {
                        int i7 = 82 / 0;
                        return Boolean.FALSE;
                    }
                    return Boolean.FALSE;
                }
                // Object fields are compared by calling equals on this instance's value. A null
                // field on this side throws NullPointerException, while a null on the other side
                // is passed as the equals argument.
                if (start.getBiometricsCollectionEnabled.equals(otherStart.getBiometricsCollectionEnabled)) {
                    if (!start.protectionConfig.equals(otherStart.protectionConfig)) {
                        int next = onStart.next;
                        int i4 = next & ~0x4d | ~next & 0x4d;
                        int i5 = -(-((next & 0x4d) << 1));
                        Messages = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
                        return Boolean.FALSE;
                    }
                    if (start.ProtectionConfig.equals(otherStart.ProtectionConfig)) {
                        // Arrays.equals checks length and then each pair of elements with equals;
                        // two null arrays count as equal, and a null array never equals a non-null
                        // one.
                        if (!Arrays.equals(start.blockingGetToken, otherStart.blockingGetToken)) {
                            int i4 = Messages;
                            int i5 = i4 & ~0x61 | ~i4 & 0x61;
                            int i6 = -(-((i4 & 0x61) << 1));
                            int i7 = (i5 & i6) + (i6 | i5);
                            onStart.next = i7 % 128;
                            return !(i7 % 2 == 0 ? true : z);
                        }
                        if (!start.nextDelay.equals(otherStart.nextDelay)) {
                            int i4 = Messages;
                            int i5 = (i4 ^ 0x4d | i4 & 0x4d) << 1;
                            int i6 = -(~i4 & 0x4d | i4 & ~0x4d);
                            int i7 = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
                            onStart.next = i7;
                            int i8 = (i7 | 0x6b) << 1;
                            int i9 = -(i7 & ~0x6b | ~i7 & 0x6b);
                            int i10 = (i8 & i9) + (i8 | i9);
                            Messages = i10 % 128;
                            if (i10 % 2 == 0) {
                                throw null;
                            }
                            return Boolean.FALSE;
                        }
                        if (start.setTimeout.equals(otherStart.setTimeout)) {
                            if (start.ExponentialBackoff.equals(otherStart.ExponentialBackoff)) {
                                if (!start.getTimeout.equals(otherStart.getTimeout)) {
                                    int next = onStart.next;
                                    int i4 = (next & 0x70) + (next | 0x70);
                                    int i5 = ~i4 + (i4 << 1);
                                    Messages = i5 % 128;
                                    if (i5 % 2 == 0) {
                                        throw null;
                                    }
                                    return Boolean.FALSE;
                                }
                                if (!start.getTimeoutUnit.equals(otherStart.getTimeoutUnit)) {
                                    int i4 = Messages + 57;
                                    onStart.next = i4 % 128;
                                    return i4 % 2 != 0 ? true : z;
                                }
                                if (!start.timeUntilNextAttempt.equals(otherStart.timeUntilNextAttempt)) {
                                    int next = onStart.next;
                                    int i4 = (next & 0x5d) + (next | 0x5d);
                                    Messages = i4 % 128;
                                    return i4 % 2 == 0 ? true : z;
                                }
                                // Every earlier field matched, so the answer is exactly what
                                // IPCProtection's equals reports.
                                boolean equals = start.IPCProtection.equals(otherStart.IPCProtection);
                                int i4 = Messages;
                                int i5 = i4 & 0x67;
                                int i6 = i4 ^ 0x67 | i5;
                                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                                onStart.next = i7 % 128;
                                if (i7 % 2 != 0) {
                                    int i8 = 17 / 0;
                                    return equals;
                                }
                                return equals;
                            }
                            // Reached when ExponentialBackoff differs; the result is FALSE after
                            // next is recomputed from Messages.
                            int i4 = Messages;
                            onStart.next = (((i4 ^ 0x6f | i4 & 0x6f) << 1) - ~-(~i4 & 0x6f | i4 & ~0x6f) - 1) % 128;
                            return Boolean.FALSE;
                        }
                        // Reached when setTimeout differs; next becomes (Messages + 109) % 128,
                        // and the result is FALSE.
                        onStart.next = (Messages + 109) % 128;
                        return Boolean.FALSE;
                    }
                    // Reached when ProtectionConfig differs.
                    int i4 = Messages;
                    int i5 = (i4 ^ 0x35 | i4 & 0x35) << 1;
                    int i6 = -(~i4 & 0x35 | i4 & ~0x35);
                    int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                    onStart.next = i7 % 128;
                    if (i7 % 2 != 0) {
                        int i8 = 43 / 0;
                        return Boolean.FALSE;
                    }
                    return Boolean.FALSE;
                }
                // Reached when getBiometricsCollectionEnabled differs; (i4 ^ 0x1b) plus twice (i4
                // & 0x1b) is i4 + 27, so next becomes (Messages + 27) % 128.
                int i4 = Messages;
                int i5 = (i4 ^ 0x1b) - ~((i4 & 0x1b) << 1) - 1;
                onStart.next = i5 % 128;
                return i5 % 2 != 0 ? true : z;
            }
        }
        // Reached when the argument is null or of a different class; Messages becomes (next + 41)
        // % 128.
        int next = onStart.next;
        int i4 = ((next | 0x29) << 1) - (next ^ 0x29);
        Messages = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 3 / 0;
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    // Returns a cached random value that is regenerated once every 6409221 calls.
    public static int getToken(){
        // With waitNext at 0 the remainder is 0, so a new Random().nextInt() is stored in reset
        // and returned. Calls made with counts 1 through 6409220 return that stored value, and
        // count 6409221 draws again. Each refresh builds a new Random. After waitNext wraps
        // negative, Java's % keeps the dividend's sign, so a refresh happens only when the count
        // is an exact multiple of 6409221.
        int count = waitNext;
        int remainder = count % 6409221;
        waitNext = count + 1;
        return remainder != 0 ? reset : (reset = new Random().nextInt());
    }
}
