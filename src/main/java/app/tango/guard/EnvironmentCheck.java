package app.tango.guard;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Random;

public final class EnvironmentCheck {
    private static short[] shortTable;
    private static int rotatingIndexA;
    private static int rotatingIndexB;
    private static int counterA;
    private static int counterB;
    private static int keyA;
    private static int keyB;
    private static int keyC;
    private static byte[] dataBytes;
    private static byte[] decodeTableA = null;
    private static int decodeSeedA;
    private static byte[] decodeTableB = null;
    private static int decodeSeedB;
    public final CheckKey first;
    public final CheckValue second;

    static {
        initDecodeB();
        counterA = 0;
        counterB = 1;
        initDecodeA();
        rotatingIndexA = 0;
        rotatingIndexB = 1;
        keyA = -1577740366;
        keyB = -447970110;
        keyC = 2066629277;
        dataBytes = new byte[] {};
    }

    public EnvironmentCheck(final CheckKey first, final CheckValue second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            int step = rotatingIndexB + 91;
            rotatingIndexA = step % 128;
            if (step % 2 != 0) {
                other.getClass();
                throw null;
            }
            final Class<?> otherClass = other.getClass();
            if (EnvironmentCheck.class == otherClass) {
                final EnvironmentCheck check = (EnvironmentCheck) other;
                if (!this.first.equals(check.first)) {
                    int nextStep = (rotatingIndexB = (rotatingIndexA + 97) % 128) + 39;
                    rotatingIndexA = nextStep % 128;
                    if (nextStep % 2 != 0) {
                        throw null;
                    }
                    return false;
                }
                return this.second.equals(check.second);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        rotatingIndexB = (rotatingIndexA + 41) % 128;
        final int n = this.first.hashCode() * 31 + this.second.hashCode();
        rotatingIndexB = (rotatingIndexA + 21) % 128;
        return n;
    }

    /**
     * Runs the environment checks. Returns {int[] status, String detail, int[] code, int[] check value};
     * the status differs from the given code when a check trips.
     */
    public static Object[] fetchValues(final int code, final int seed) {
        try {
            Object[] result;
            resolved: {
                lookupFailed: {
                    byte mask;
                    int start;
                    short shift;
                    int salt;
                    int encodedLength;
                    String[] methodNames;
                    try {
                        byte firstMask = (byte) (ExpandableListView.getPackedPositionChild(0L) + 1);
                        int firstStart = -1152979752 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        short firstShift = (short) TextUtils.getOffsetBefore("", 0);
                        int firstSalt = 1637694050 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int firstLength = (ViewConfiguration.getEdgeSlop() >> 16) - 69;
                        methodNames = new String[2];
                        Object[] decoded = new Object[1];
                        buildDecodedString(firstMask, firstStart, firstShift, firstSalt, firstLength, decoded);
                        methodNames[0] = ((String) decoded[0]).intern();
                        mask = (byte) Color.alpha(0);
                        start = -1152979734 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        shift = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        salt = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1637694064;
                        encodedLength = -70 - View.MeasureSpec.getSize(0);
                    } catch (Exception e) {
                        break lookupFailed;
                    }
                    checkFailed: {
                        try {
                            Object[] decoded = new Object[1];
                            buildDecodedString(mask, start, shift, salt, encodedLength, decoded);
                            methodNames[1] = ((String) decoded[0]).intern();
                        } catch (Exception e) {
                            break checkFailed;
                        }
                        rotatingIndexA = (rotatingIndexB + 47) % 128;
                        int index = 0;
                        while (true) {
                            if (index >= 2) {
                                try {
                                    result = new Object[4];
                                    int[] status = (int[]) (result[0] = new int[1]);
                                    int[] original = (int[]) (result[2] = new int[1]);
                                    result[3] = new int[1];
                                    original[0] = code;
                                    status[0] = code;
                                    result[1] = null;
                                    int myUid = android.os.Process.myUid();
                                    int mixed = seed + (-797498415 + (~(0xbcba06f1 | myUid) | 0x41780a) * 336
                                            + (~(myUid | 0x1463782b) | 0xa89806d0) * -168
                                            + (~(~myUid | 0x1463782b) | 0xbcba06f1) * 168);
                                    int shifted = mixed << 13 ^ mixed;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) result[3])[0] = folded ^ folded << 5;
                                } catch (Exception e) {
                                    break;
                                }
                                rotatingIndexA = (rotatingIndexB + 85) % 128;
                                break resolved;
                            }
                            rotatingIndexB = (rotatingIndexA + 83) % 128;
                            String methodName;
                            byte classMask;
                            int classStart;
                            short classShift;
                            int classSalt;
                            int classLength;
                            try {
                                methodName = methodNames[index];
                                classMask = (byte) (-1 - android.os.Process.getGidForName(""));
                                classStart = (byte) KeyEvent.getModifierMetaStateMask() - 1152979716;
                                classShift = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
                                classSalt = View.MeasureSpec.getMode(0) + 1637694042;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                classLength = -71 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            } catch (Exception e) {
                                break;
                            }
                            try {
                                Object[] decoded = new Object[1];
                                buildDecodedString(classMask, classStart, classShift, classSalt, classLength, decoded);
                                Class<?> checkClass = Class.forName(((String) decoded[0]).intern());
                                if (!(Boolean) checkClass.getMethod(methodName, null).invoke(checkClass, null)) {
                                    index++;
                                    continue;
                                }
                            } catch (Exception e) {
                                break;
                            }
                            rotatingIndexA = (rotatingIndexB + 99) % 128;
                            int flagged = code ^ 1;
                            try {
                                result = new Object[4];
                                int[] status = (int[]) (result[0] = new int[1]);
                                int[] original = (int[]) (result[2] = new int[1]);
                                int[] checkValue = (int[]) (result[3] = new int[1]);
                                original[0] = code;
                                status[0] = flagged;
                                result[1] = null;
                                int mixed = seed + (-1118984427 + (~(0xe51cc948 | code) | 0x3cc63a82) * -366
                                        + (~(0xfddefbca | code) | 0x24040800) * 366 + 16);
                                int shifted = mixed << 13 ^ mixed;
                                int folded = shifted ^ shifted >>> 17;
                                checkValue[0] = folded ^ folded << 5;
                                break resolved;
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                }
                int flagged = code ^ 2;
                result = new Object[4];
                int[] status = (int[]) (result[0] = new int[1]);
                int[] original = (int[]) (result[2] = new int[1]);
                result[3] = new int[1];
                original[0] = code;
                status[0] = flagged;
                result[1] = null;
                int totalMemory = (int) Runtime.getRuntime().totalMemory();
                int invertedTotal = ~totalMemory;
                int mixed = seed + (-1830666266 + ~(0xab03b122 | invertedTotal) * 979 + (totalMemory | 0x2ad225c) * -979
                        + (~(totalMemory | 0xab03b122) | ~(invertedTotal | 0x2ad225c)) * 979 + 16);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) result[3])[0] = folded ^ folded << 5;
            }
            if (code != ((int[]) result[0])[0]) {
                return result;
            }
            long timeValue;
            try {
                Object timeMethod = MethodCache.getCached(1098333566);
                if (timeMethod == null) {
                    int lookupIndex = (byte) KeyEvent.getModifierMetaStateMask() + 2309;
                    int lookupSize = 36 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char lookupKey = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    byte low = (byte) 0;
                    byte high = (byte) low;
                    Object[] decoded = new Object[1];
                    decodeSecondary(low, high, (byte) high, decoded);
                    timeMethod = MethodCache.findMethod(lookupIndex, lookupSize, lookupKey, -1499900922, false,
                            (String) decoded[0], new Class[0]);
                }
                timeValue = (Long) ((Method) timeMethod).invoke(null, null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            long constant = -654117131;
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            long factorA = -575;
            long factorB = 576;
            long allBits = -1;
            long invertedConstant = constant ^ allBits;
            long invertedValue = timeValue ^ allBits;
            long common = (invertedConstant | invertedValue) ^ allBits;
            long cpuTimeLong = cpuTime;
            long mixedTime = factorA * constant + factorA * timeValue + (common | (invertedValue | cpuTimeLong) ^ allBits) * factorB
                    + ((invertedConstant | timeValue) ^ allBits | (invertedValue | cpuTimeLong ^ allBits | constant) ^ allBits) * factorB
                    + factorB * common + -1192485053;
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int invertedFree = ~freeMemory;
            int freeMask = ~(0xe232f24a | invertedFree);
            int totalMemory = (int) Runtime.getRuntime().totalMemory();
            Object[] timeResult;
            if (((int) (mixedTime >> 32) & -2018089646 + (~(0x1dcd0db5 | freeMemory) | ~(0x73776360 | invertedFree) | freeMask) * -516
                    + (~(freeMemory | 0x9dcd9dbf) | ~(0xeebafedf | invertedFree)) * 516 + (0x11450120 | freeMask) * 516 | (int) mixedTime & -411133083
                    + (~(0xd379fb55 | ~totalMemory) | ~(0x7dcfa5ab | totalMemory)) * -272 + (~(0x9330db54 | totalMemory) | 0x40492001) * -272
                    + (~(totalMemory | 0x6ccf24ab) | 0x3d8685aa) * 272) == 1) {
                timeResult = new Object[4];
                int[] status = (int[]) (timeResult[0] = new int[1]);
                int[] original = (int[]) (timeResult[2] = new int[1]);
                int[] checkValue = (int[]) (timeResult[3] = new int[1]);
                original[0] = code;
                status[0] = code ^ 0xa;
                timeResult[1] = null;
                int mixed = seed
                        + (-705898039 + (~(0xf9f111aa | code) | 0xa8244) * 1504 + ~(0xf9fb93ee | code) * -1504 + 1140803584);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                checkValue[0] = folded ^ folded << 5;
            } else {
                timeResult = new Object[4];
                int[] status = (int[]) (timeResult[0] = new int[1]);
                int[] original = (int[]) (timeResult[2] = new int[1]);
                int[] checkValue = (int[]) (timeResult[3] = new int[1]);
                original[0] = code;
                status[0] = code;
                timeResult[1] = null;
                int mixed = seed + (-1484871725 + (~code | 0x1809b140) * 1324 + (~(0x389bbdf1 | code) | ~(0x1f0db348 | code)) * -1324
                        + 1577718374);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                checkValue[0] = folded ^ folded << 5;
            }
            if (code != ((int[]) timeResult[0])[0]) {
                int step = rotatingIndexA + 89;
                rotatingIndexB = step % 128;
                if (step % 2 == 0) {
                    int trap = 41 / 0;
                }
                return timeResult;
            }
            String line;
            lineKept: {
                lineDropped: {
                    unreadable: {
                        Reader reader;
                        BufferedReader bufferedReader;
                        try {
                            byte pathMask = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
                            int pathStart = -1152979702 - Color.argb(0, 0, 0, 0);
                            short pathShift = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            int pathSalt = Color.alpha(0) + 1637693992;
                            int pathLength = TextUtils.getOffsetAfter("", 0) - 48;
                            Object[] decodedPath = new Object[1];
                            buildDecodedString(pathMask, pathStart, pathShift, pathSalt, pathLength, decodedPath);
                            File file = new File(((String) decodedPath[0]).intern());
                            if (!file.canRead()) {
                                break unreadable;
                            }
                            reader = new FileReader(file);
                            bufferedReader = new BufferedReader(reader);
                            boolean matches;
                            try {
                                line = bufferedReader.readLine();
                                byte valueMask = (byte) (AndroidCharacter.getMirror('0') - 48);
                                int valueStart = (ViewConfiguration.getTouchSlop() >> 8) - 1152979663;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                short valueShift = (short) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                        - 1);
                                int valueSalt = KeyEvent.getDeadChar(0, 0) + 1637694055;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int valueLength = -85 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                Object[] decodedValue = new Object[1];
                                buildDecodedString(valueMask, valueStart, valueShift, valueSalt, valueLength, decodedValue);
                                matches = line.equals(((String) decodedValue[0]).intern());
                            } catch (Throwable t) {
                                reader.close();
                                bufferedReader.close();
                                throw t;
                            }
                            if (matches) {
                                reader.close();
                                bufferedReader.close();
                                break lineDropped;
                            }
                        } catch (Exception e) {
                            break lineDropped;
                        }
                        int step = rotatingIndexB + 53;
                        rotatingIndexA = step % 128;
                        int parity = step % 2;
                        try {
                            if (parity == 0) {
                                reader.close();
                                bufferedReader.close();
                                break lineKept;
                            }
                            reader.close();
                            bufferedReader.close();
                        } catch (Exception e) {
                            break lineDropped;
                        }
                        throw null;
                    }
                    rotatingIndexB = (rotatingIndexA + 113) % 128;
                }
                line = null;
            }
            boolean secondMatches;
            secondDone: {
                secondFailed: {
                    try {
                        byte pathMask = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int pathStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1152979661;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        short pathShift = (short) (-1
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        int pathSalt = Drawable.resolveOpacity(0, 0) + 1637693992;
                        int pathLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 57;
                        Object[] decodedPath = new Object[1];
                        buildDecodedString(pathMask, pathStart, pathShift, pathSalt, pathLength, decodedPath);
                        File file = new File(((String) decodedPath[0]).intern());
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String content = bufferedReader.readLine();
                                byte valueMask = (byte) (android.os.Process.myPid() >> 22);
                                int valueStart = -1152979631 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                short valueShift = (short) TextUtils.getTrimmedLength("");
                                int valueSalt = 1637693994 - KeyEvent.normalizeMetaState(0);
                                int valueLength = -87 - (ViewConfiguration.getScrollBarSize() >> 8);
                                Object[] decodedValue = new Object[1];
                                buildDecodedString(valueMask, valueStart, valueShift, valueSalt, valueLength, decodedValue);
                                secondMatches = content.equals(((String) decodedValue[0]).intern());
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                            break secondDone;
                        }
                    } catch (Exception e) {
                        break secondFailed;
                    }
                    int step = rotatingIndexB + 53;
                    rotatingIndexA = step % 128;
                    if (step % 2 != 0) {
                        secondMatches = true;
                        break secondDone;
                    }
                }
                secondMatches = false;
            }
            if (secondMatches) {
                boolean thirdMatches;
                try {
                    byte pathMask = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int pathStart = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                            - 1152979631;
                    short pathShift = (short) TextUtils.indexOf("", "", 0, 0);
                    int pathSalt = TextUtils.getTrimmedLength("") + 1637693992;
                    int pathLength = -53 - TextUtils.indexOf("", '0', 0);
                    Object[] decodedPath = new Object[1];
                    buildDecodedString(pathMask, pathStart, pathShift, pathSalt, pathLength, decodedPath);
                    File file = new File(((String) decodedPath[0]).intern());
                    if ((!file.canRead() ? 89 : 94) == 94) {
                        Reader reader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        try {
                            String content = bufferedReader.readLine();
                            byte valueMask = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
                            int valueStart = -1152979632 - TextUtils.lastIndexOf("", '0', 0, 0);
                            short valueShift = (short) (-1 - TextUtils.indexOf("", '0'));
                            int valueSalt = 1637693994 - KeyEvent.normalizeMetaState(0);
                            int valueLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 87;
                            Object[] decodedValue = new Object[1];
                            buildDecodedString(valueMask, valueStart, valueShift, valueSalt, valueLength, decodedValue);
                            thirdMatches = content.equals(((String) decodedValue[0]).intern());
                        } finally {
                            reader.close();
                            bufferedReader.close();
                        }
                    } else {
                        thirdMatches = false;
                    }
                } catch (Exception e) {
                    thirdMatches = false;
                }
                if (thirdMatches && line != null) {
                    rotatingIndexB = (rotatingIndexA + 85) % 128;
                    Object[] lineResult = new Object[4];
                    int[] status = (int[]) (lineResult[0] = new int[1]);
                    int[] original = (int[]) (lineResult[2] = new int[1]);
                    lineResult[3] = new int[1];
                    original[0] = code;
                    status[0] = code ^ 0x14;
                    lineResult[1] = line;
                    int nextInt = new Random().nextInt();
                    int invertedRandom = ~nextInt;
                    int randomMask = ~(0xdd3fa85d | invertedRandom) | 0x2004620 | ~(0x34e91997 | invertedRandom);
                    int mixed = seed + (2109370003 + (~(nextInt | 0xebd6f7ea) | randomMask) * 590 + randomMask * -1180
                            + (~(0xcb16e668 | invertedRandom) | ~(invertedRandom | 0x22c057a2)) * 590 + 16);
                    int shifted = mixed ^ mixed << 13;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) lineResult[3])[0] = folded ^ folded << 5;
                    return lineResult;
                }
            }
            Object[] defaultResult = new Object[4];
            int[] status = (int[]) (defaultResult[0] = new int[1]);
            int[] original = (int[]) (defaultResult[2] = new int[1]);
            int[] checkValue = (int[]) (defaultResult[3] = new int[1]);
            original[0] = code;
            status[0] = code;
            defaultResult[1] = null;
            int mixed = seed + (415457129 + (~(code | 0x4070ef84) | 0x173881b5) * 191 + (~(~code | 0x4070ef84) | 0x17080031) * 191);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            checkValue[0] = folded ^ folded << 5;
            return defaultResult;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Decodes an obfuscated string and stores it in result[0]. */
    private static void buildDecodedString(final byte mask, final int start, final short shift, final int salt,
            final int encodedLength, final Object[] result) {
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthKey = keyB;
            Throwable failure;
            decode: {
                Object[] lengthArgs;
                Object lengthMethod;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = lengthKey;
                    lengthArgs[0] = encodedLength;
                    lengthMethod = MethodCache.getCached(-1115048149);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                Class<Integer> intType = int.class;
                int length;
                try {
                    if (lengthMethod == null) {
                        int lookupIndex = View.getDefaultSize(0, 0) + 599;
                        int lookupSize = TextUtils.getCapsMode("", 0, 0) + 28;
                        char lookupKey = (char) (Color.green(0) + 16773);
                        byte low = (byte) -1;
                        byte high = (byte) (low + 4);
                        lengthMethod = MethodCache.findMethod(lookupIndex, lookupSize, lookupKey, 1516756563, false,
                                decodeConstant(low, high, (byte) (high - 3)), new Class[]{intType, intType});
                    }
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                int fromTable;
                if (length == -1) {
                    int step = counterA + 45;
                    counterB = step % 128;
                    if (step % 2 != 0) {
                        fromTable = 1;
                    } else {
                        fromTable = 0;
                    }
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] table = dataBytes;
                    if (table != null) {
                        int step = counterB + 37;
                        counterA = step % 128;
                        int tableLength;
                        byte[] copy;
                        int pos;
                        if (step % 2 != 0) {
                            tableLength = table.length;
                            copy = new byte[tableLength];
                            pos = 1;
                        } else {
                            tableLength = table.length;
                            copy = new byte[tableLength];
                            pos = 0;
                        }
                        while (pos < tableLength) {
                            int loopStep = counterA + 39;
                            counterB = loopStep % 128;
                            if (loopStep % 2 == 0) {
                                byte value = table[pos];
                                byte converted;
                                try {
                                    Object[] convertArgs = {(int) value};
                                    Object convertMethod = MethodCache.getCached(-1001342270);
                                    if (convertMethod == null) {
                                        int lookupIndex = 2152 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                        int lookupSize = 44 - TextUtils.indexOf("", '0');
                                        char lookupKey = (char) (54613 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                        byte low = (byte) -1;
                                        byte high = (byte) (low + 3);
                                        convertMethod = MethodCache.findMethod(lookupIndex, lookupSize, lookupKey, 599708602, false,
                                                decodeConstant(low, high, (byte) (high - 2)), new Class[]{intType});
                                    }
                                    converted = (Byte) ((Method) convertMethod).invoke(null, convertArgs);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                copy[pos] = converted;
                                continue;
                            }
                            byte value = table[pos];
                            byte converted;
                            try {
                                Object[] convertArgs = {(int) value};
                                Object convertMethod = MethodCache.getCached(-1001342270);
                                if (convertMethod == null) {
                                    int lookupIndex = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 2152;
                                    int lookupSize = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 45;
                                    char lookupKey = (char) (54612 - (byte) KeyEvent.getModifierMetaStateMask());
                                    byte low = (byte) -1;
                                    byte high = (byte) (low + 3);
                                    convertMethod = MethodCache.findMethod(lookupIndex, lookupSize, lookupKey, 599708602, false,
                                            decodeConstant(low, high, (byte) (high - 2)), new Class[]{intType});
                                }
                                converted = (Byte) ((Method) convertMethod).invoke(null, convertArgs);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            copy[pos] = converted;
                            pos++;
                        }
                        table = copy;
                    }
                    if (table != null) {
                        byte[] rawTable = dataBytes;
                        int tableKey = keyA;
                        int tableIndex;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = tableKey;
                            indexArgs[0] = start;
                            Object indexMethod = MethodCache.getCached(-1115048149);
                            if (indexMethod == null) {
                                int lookupIndex = Gravity.getAbsoluteGravity(0, 0) + 599;
                                int lookupSize = 28 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                char lookupKey = (char) (16821 - AndroidCharacter.getMirror('0'));
                                byte low = (byte) -1;
                                byte high = (byte) (low + 4);
                                indexMethod = MethodCache.findMethod(lookupIndex, lookupSize, lookupKey, 1516756563, false,
                                        decodeConstant(low, high, (byte) (high - 3)), new Class[]{intType, intType});
                            }
                            tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (rawTable[tableIndex] ^ 0x2544dc63e54c849aL)
                                + (int) (keyB ^ 0x2544dc63e54c849aL));
                    } else {
                        length = (short) ((short) (int) (shortTable[start
                                + (int) (keyA ^ 0x2544dc63e54c849aL)] ^ 0x2544dc63e54c849aL)
                                + (int) (keyB ^ 0x2544dc63e54c849aL));
                    }
                }
                if (length > 0) {
                    int base = start + length - 2 + (int) (keyA ^ 0x2544dc63e54c849aL);
                    int extra;
                    if (fromTable != 0) {
                        counterB = (counterA + 21) % 128;
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    state.index = base + extra;
                    int appendKey = keyC;
                    Object appended;
                    try {
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = appendKey;
                        appendArgs[1] = salt;
                        appendArgs[0] = state;
                        Object appendMethod = MethodCache.getCached(1303014930);
                        if (appendMethod == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int lookupIndex = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 389;
                            int lookupSize = ExpandableListView.getPackedPositionType(0L) + 34;
                            char lookupKey = (char) Drawable.resolveOpacity(0, 0);
                            byte low = (byte) -1;
                            byte high = (byte) (low + 1);
                            appendMethod = MethodCache.findMethod(lookupIndex, lookupSize, lookupKey, -1438382230, false,
                                    decodeConstant(low, high, (byte) high),
                                    new Class[]{Object.class, intType, intType, Object.class});
                        }
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] table = dataBytes;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] copy = new byte[tableLength];
                        int pos = 0;
                        while (pos < tableLength) {
                            int step = counterB + 123;
                            counterA = step % 128;
                            if (step % 2 != 0) {
                                copy[pos] = (byte) (int) (table[pos] | 0x2544dc63e54c849aL);
                                pos <<= 1;
                                continue;
                            }
                            copy[pos] = (byte) (int) (table[pos] ^ 0x2544dc63e54c849aL);
                            pos++;
                        }
                        counterA = (counterB + 51) % 128;
                        table = copy;
                    }
                    int count;
                    int byteMode;
                    if (table != null) {
                        int step = counterA + 49;
                        counterB = step % 128;
                        if (step % 2 != 0) {
                            byteMode = 1;
                            count = 1;
                        } else {
                            count = 1;
                            byteMode = 0;
                        }
                    } else {
                        count = 1;
                        byteMode = 0;
                    }
                    while (true) {
                        state.count = count;
                        if (state.count >= length) {
                            break;
                        }
                        int step = counterB + 95;
                        counterA = step % 128;
                        byte byteValue;
                        short shortValue;
                        if (step % 2 != 0) {
                            int trap = 58 / 0;
                            if (byteMode == 0) {
                                shortValue = (short) (int) (shortTable[state.index--] ^ 0x2544dc63e54c849aL);
                                state.current = (char) (state.previous + ((short) (shortValue + shift) ^ mask));
                            } else {
                                byteValue = (byte) (int) (dataBytes[state.index--] ^ 0x2544dc63e54c849aL);
                                state.current = (char) (state.previous + ((byte) (byteValue + shift) ^ mask));
                            }
                        } else if (byteMode == 0) {
                            shortValue = (short) (int) (shortTable[state.index--] ^ 0x2544dc63e54c849aL);
                            state.current = (char) (state.previous + ((short) (shortValue + shift) ^ mask));
                        } else {
                            byteValue = (byte) (int) (dataBytes[state.index--] ^ 0x2544dc63e54c849aL);
                            state.current = (char) (state.previous + ((byte) (byteValue + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        count = state.count + 1;
                    }
                }
                result[0] = builder.toString();
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Decodes a method name from decodeTableA into result[0]. */
    private static void decodeSecondary(final short lengthFactor, final int tableOffset, final short initialValue,
            final Object[] result) {
        int value = initialValue * 4 + 110;
        final byte[] table = decodeTableA;
        final int length = lengthFactor * 2 + 4;
        int tableIndex = 3 - tableOffset * 4;
        final byte[] output = new byte[length];
        int position;
        if (table == null) {
            value = length + value + 5;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            tableIndex++;
            int next = position + 1;
            output[position] = (byte) value;
            if (next == length) {
                result[0] = new String(output, 0);
                return;
            }
            value = value + table[tableIndex] + 5;
            position = next;
        }
    }

    private static void initDecodeB() {
        decodeTableB = new byte[] {};
        decodeSeedB = 149;
    }

    private static void initDecodeA() {
        decodeTableA = new byte[] {};
        decodeSeedA = 15;
    }

    /** Decodes a method name from decodeTableB. */
    private static String decodeConstant(final int tableOffset, final int initialValue, final short lengthFactor) {
        final int scaled = lengthFactor * 4;
        int tableIndex = tableOffset + 4;
        int value = initialValue + 98;
        final byte[] table = decodeTableB;
        final byte[] output = new byte[1 - scaled];
        final int last = 0 - scaled;
        int position;
        if (table == null) {
            position = 0;
            value = tableIndex + last;
        } else {
            position = 0;
        }
        while (true) {
            output[position] = (byte) value;
            tableIndex++;
            if (position == last) {
                return new String(output, 0);
            }
            position++;
            value += table[tableIndex];
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
