package app.tango.o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public final class bindService extends checkPermission {

    private static char charKey = 0x593d;
    private static int intKey = -1730324163;
    private static long longKey = -3078501973834293247L;
    private static int seed = 507566796;
    private static byte[] dataTable;
    private static int tableOffset;

    private static final int NUM_APP_SOURCES = 2;

    private static int branchState = 0;
    private static int branchCounter = 1;

    static {
        initData();
    }

    static void initData() {
        dataTable = new byte[]{};
        tableOffset = 215;
    }

    public bindService(String filesDir) {
        super(filesDir);
    }

    /**
     * Reads values from the given context by reflection and compares them with two expected objects.
     * Returns four entries: Object[0], Object[2] and Object[3] are int[1] arrays, Object[1] is null.
     * Object[0] has its lowest bit flipped when a match was found.
     */
    public static Object[] createObjects(Context appContext, final int multiEditionCode, final int edition) {
        if (appContext == null) {
            Object[] keys = new Object[4];
            int[] first = (int[]) (keys[0] = new int[1]);
            int[] third = (int[]) (keys[2] = new int[1]);
            int[] fourth = (int[]) (keys[3] = new int[1]);
            third[0] = multiEditionCode;
            first[0] = multiEditionCode;
            keys[1] = null;
            int inverted = ~multiEditionCode;
            int mixed = edition + (351982466 + (multiEditionCode | 0x283743b2) * -859
                    + (~(multiEditionCode | 0xd7cdfe7d) | ~(0x283743b2 | inverted)) * 859
                    + (~(0xd08dd278 | inverted) | 0x7402c05) * 859);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            fourth[0] = folded ^ folded << 5;
            return keys;
        }
        lookup:
        {
            Object[] expected;
            String firstName;
            try {
                int arrayLength = (byte) KeyEvent.getModifierMetaStateMask() + 1;
                char arrayKey = (char) Drawable.resolveOpacity(0, 0);
                Object[] arrayType = new Object[1];
                decodeName(arrayLength, "",
                        arrayKey, "", "", arrayType);
                expected = (Object[]) Array.newInstance(Class.forName(((String) arrayType[0]).intern()), 2);
                int nameLength = -1553491755 - (KeyEvent.getMaxKeyCode() >> 16);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char nameKey = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4966);
                Object[] decodedName = new Object[1];
                decodeName(nameLength, "",
                        nameKey, "", "", decodedName);
                firstName = ((String) decodedName[0]).intern();
            } catch (Throwable t) {
                break lookup;
            }
            check:
            {
                Object firstExpected;
                Throwable failure;
                try {
                    Object[] constructorArgs = {firstName};
                    int classLength = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                    char classKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                    Object[] className = new Object[1];
                    decodeName(classLength, "",
                            classKey, "", "", className);
                    firstExpected = Class.forName(((String) className[0]).intern())
                            .getDeclaredConstructor(String.class).newInstance(constructorArgs);
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable inner) {
                        failure = inner;
                        break check;
                    }
                }
                try {
                    expected[0] = firstExpected;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int nameLength = -1406191858 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    char nameKey = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 56433);
                    Object[] decodedName = new Object[1];
                    decodeName(nameLength, "",
                            nameKey, "", "", decodedName);
                    String secondName = ((String) decodedName[0]).intern();
                    Object secondExpected;
                    try {
                        Object[] constructorArgs = {secondName};
                        int defaultSize = View.getDefaultSize(0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        char classKey = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        Object[] className = new Object[1];
                        decodeName(defaultSize,
                                "",
                                classKey, "", "", className);
                        secondExpected = Class.forName(((String) className[0]).intern())
                                .getDeclaredConstructor(String.class).newInstance(constructorArgs);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    expected[1] = secondExpected;
                    Object contextResult;
                    try {
                        int classRotation = 12 - TextUtils.getTrimmedLength("");
                        int classSize = 23 - (ViewConfiguration.getTapTimeout() >> 16);
                        int classOffset = 129 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        Object[] className = new Object[1];
                        decodeRotated(classRotation, false,
                                "",
                                classSize, classOffset, className);
                        Class<?> contextClass = Class.forName(((String) className[0]).intern());
                        int methodLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1273596019;
                        char methodKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 42498);
                        Object[] methodName = new Object[1];
                        decodeName(methodLength, "",
                                methodKey, "", "", methodName);
                        contextResult = contextClass.getMethod(((String) methodName[0]).intern(), null)
                                .invoke(appContext, null);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    Object contextValue;
                    try {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int classRotation = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 11;
                        int classSize = ExpandableListView.getPackedPositionChild(0L) + 24;
                        int classOffset = 129 - KeyEvent.keyCodeFromString("");
                        Object[] className = new Object[1];
                        decodeRotated(classRotation, false,
                                "",
                                classSize, classOffset, className);
                        Class<?> contextClass = Class.forName(((String) className[0]).intern());
                        float pointLengthAgain = PointF.length(0.0F, 0.0F);
                        int methodRotation = (pointLengthAgain > 0.0F ? 1 : pointLengthAgain == 0.0F ? 0 : -1) + 10;
                        int methodSize = (ViewConfiguration.getTapTimeout() >> 16) + 14;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int methodOffset = 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] methodName = new Object[1];
                        decodeRotated(methodRotation, false, "", methodSize, methodOffset,
                                methodName);
                        contextValue = contextClass.getMethod(((String) methodName[0]).intern(), null)
                                .invoke(appContext, null);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    Object lookupResult;
                    try {
                        Object[] lookupArgs = new Object[2];
                        lookupArgs[1] = 64;
                        lookupArgs[0] = contextValue;
                        int classLength = Color.blue(0) + 1651778437;
                        char classKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                        Object[] className = new Object[1];
                        decodeName(classLength, "",
                                classKey, "", "", className);
                        Class<?> resultClass = Class.forName(((String) className[0]).intern());
                        int methodLength = android.os.Process.getThreadPriority(0) + 20 >> 6;
                        char methodKey = (char) (28944 - TextUtils.indexOf("", "", 0));
                        Object[] methodName = new Object[1];
                        decodeName(methodLength, "",
                                methodKey, "", "", methodName);
                        lookupResult = resultClass.getMethod(((String) methodName[0]).intern(), String.class, int.class)
                                .invoke(contextResult, lookupArgs);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    int classRotation = Gravity.getAbsoluteGravity(0, 0) + 13;
                    int classSize = 30 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int classOffset = Drawable.resolveOpacity(0, 0) + 125;
                    Object[] className = new Object[1];
                    decodeRotated(classRotation, true,
                            "",
                            classSize, classOffset, className);
                    Class<?> holderClass = Class.forName(((String) className[0]).intern());
                    int fieldRotation = ExpandableListView.getPackedPositionChild(0L) + 9;
                    int fieldSize = 10 - KeyEvent.normalizeMetaState(0);
                    int fieldOffset = KeyEvent.getDeadChar(0, 0) + 137;
                    Object[] fieldName = new Object[1];
                    decodeRotated(fieldRotation, false, "", fieldSize, fieldOffset, fieldName);
                    for (Object entry : (Object[]) holderClass.getField(((String) fieldName[0]).intern()).get(lookupResult)) {
                        int argumentLength = 1889655424 - TextUtils.getTrimmedLength("");
                        char argumentKey = (char) (31529 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        Object[] decodedArgument = new Object[1];
                        decodeName(argumentLength, "", argumentKey, "",
                                "", decodedArgument);
                        String parserArgument = ((String) decodedArgument[0]).intern();
                        Object parser;
                        try {
                            Object[] parserArgs = {parserArgument};
                            int parserRotation = 13 - TextUtils.indexOf("", '0');
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int parserSize = 37 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int parserOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 128;
                            Object[] parserClassName = new Object[1];
                            decodeRotated(parserRotation, true,
                                    "",
                                    parserSize, parserOffset, parserClassName);
                            Class<?> parserClass = Class.forName(((String) parserClassName[0]).intern());
                            int methodRotation = 7 - Color.blue(0);
                            int methodSize = 11 - TextUtils.getTrimmedLength("");
                            int methodOffset = 130 - TextUtils.lastIndexOf("", '0', 0);
                            Object[] methodName = new Object[1];
                            decodeRotated(methodRotation, true, "", methodSize, methodOffset, methodName);
                            parser = parserClass.getMethod(((String) methodName[0]).intern(), String.class)
                                    .invoke(null, parserArgs);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        byte[] entryBytes;
                        try {
                            int entryLength = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                            char entryKey = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 36473);
                            Object[] entryClassName = new Object[1];
                            decodeName(entryLength, "",
                                    entryKey, "", "", entryClassName);
                            Class<?> entryClass = Class.forName(((String) entryClassName[0]).intern());
                            int methodRotation = 5 - Color.green(0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int methodSize = 10 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int methodOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 131;
                            Object[] methodName = new Object[1];
                            decodeRotated(methodRotation, true, "", methodSize, methodOffset, methodName);
                            entryBytes = (byte[]) entryClass.getMethod(((String) methodName[0]).intern(), null)
                                    .invoke(entry, null);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
                        Object parsed;
                        int i;
                        try {
                            Object[] parseArgs = {stream};
                            int parserRotation = 14 - Color.argb(0, 0, 0, 0);
                            int parserSize = Color.argb(0, 0, 0, 0) + 37;
                            int parserOffset = 127 - ImageFormat.getBitsPerPixel(0);
                            Object[] parserClassName = new Object[1];
                            decodeRotated(parserRotation, true,
                                    "",
                                    parserSize, parserOffset, parserClassName);
                            Class<?> parserClass = Class.forName(((String) parserClassName[0]).intern());
                            int methodRotation = TextUtils.getOffsetBefore("", 0) + 18;
                            int methodSize = 19 - TextUtils.indexOf("", "", 0, 0);
                            int methodOffset = 131 - ExpandableListView.getPackedPositionGroup(0L);
                            Object[] methodName = new Object[1];
                            decodeRotated(methodRotation, false,
                                    "",
                                    methodSize, methodOffset, methodName);
                            parsed = parserClass.getMethod(((String) methodName[0]).intern(), InputStream.class)
                                    .invoke(parser, parseArgs);
                            i = 0;
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        for (; i < NUM_APP_SOURCES; i++) {
                            Object ose = expected[i];
                            Object actual;
                            try {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                int valueRotation = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 29;
                                int valueSize = Color.red(0) + 34;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int valueOffset = 122
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                Object[] valueClassName = new Object[1];
                                decodeRotated(valueRotation, true,
                                        "",
                                        valueSize, valueOffset, valueClassName);
                                Class<?> valueClass = Class.forName(((String) valueClassName[0]).intern());
                                int methodLength = -579586825 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                char methodKey = (char) View.getDefaultSize(0, 0);
                                Object[] methodName = new Object[1];
                                decodeName(methodLength, "",
                                        methodKey, "", "", methodName);
                                actual = valueClass.getMethod(((String) methodName[0]).intern(), null)
                                        .invoke(parsed, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            if (ose.equals(actual)) {
                                Object[] keys = new Object[4];
                                int[] first = (int[]) (keys[0] = new int[1]);
                                int[] third = (int[]) (keys[2] = new int[1]);
                                int[] fourth = (int[]) (keys[3] = new int[1]);
                                third[0] = multiEditionCode;
                                first[0] = multiEditionCode ^ 1;
                                keys[1] = null;
                                int masked = ~(~multiEditionCode | 0x3b1e2726);
                                int mixed = edition + ((0x23142524 | masked) * -970 + 739414029
                                        + (masked | 0x180a0202) * 970 + 16);
                                int shifted = mixed << 13 ^ mixed;
                                int folded = shifted ^ shifted >>> 17;
                                fourth[0] = folded ^ folded << 5;
                                return keys;
                            }
                        }
                    }
                } catch (Throwable t) {
                    failure = t;
                }
            }
        }
        Object[] keys = new Object[4];
        int[] first = (int[]) (keys[0] = new int[1]);
        int[] third = (int[]) (keys[2] = new int[1]);
        keys[3] = new int[1];
        third[0] = multiEditionCode;
        first[0] = multiEditionCode;
        keys[1] = null;
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int mixed = edition + (-860766900 + (~(cpuTime | 0x423caa24) | 0xea9338ea) * -465
                + (0x423caa24 | ~(0xea9338ea | cpuTime)) * 930
                + (cpuTime | 0xeabfbaee) * 465);
        int shifted = mixed ^ mixed << 13;
        int folded = shifted ^ shifted >>> 17;
        ((int[]) keys[3])[0] = folded ^ folded << 5;
        return keys;
    }

    /**
     * Decodes {@code encoded} by adding {@code offset} to each char and passing it through a loaded
     * transform; the result is then rotated by {@code rotation} and reversed if requested.
     */
    private static void decodeRotated(int rotation, boolean reverse, String encoded, int length, int offset, Object[] result) {
        try {
            int next = branchCounter + 81;
            int state = next % 128;
            branchState = state;
            if (next % 2 != 0) {
                throw null;
            }
            Object source;
            if (encoded != null) {
                state += 7;
                branchCounter = state % 128;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            getAttributionTag tag = new getAttributionTag();
            char[] decoded = new char[length];
            tag.protection = 0;
            Throwable failure;
            decode:
            while (true) {
                int index = tag.protection;
                if (index >= length) {
                    if (rotation > 0) {
                        branchState = (branchCounter + 111) % 128;
                        tag.getToken = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int shift = tag.getToken;
                        System.arraycopy(copy, 0, decoded, length - shift, shift);
                        int shiftAgain = tag.getToken;
                        System.arraycopy(copy, shiftAgain, decoded, 0, length - shiftAgain);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        tag.protection = 0;
                        while (true) {
                            int position = tag.protection;
                            if (position >= length) {
                                decoded = reversed;
                                break;
                            }
                            int check = branchCounter + 29;
                            branchState = check % 128;
                            if (check % 2 != 0) {
                                reversed[position] = decoded[length * position];
                                try {
                                    Object[] advanceArgs = new Object[2];
                                    advanceArgs[1] = tag;
                                    advanceArgs[0] = tag;
                                    Object advance = getCodeCacheDir.Protection(-677802361);
                                    if (advance == null) {
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int startArg = 2043 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                        int sizeArg = 47 - Color.alpha(0);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        char keyArg = (char) (14057
                                                - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                        byte nameStart = (byte) (tableOffset & 0x38);
                                        byte nameIndex = (byte) 0;
                                        advance = getCodeCacheDir.protection(startArg, sizeArg, keyArg, 813164543, false,
                                                decodePass(nameStart, nameIndex, (byte) nameIndex),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) advance).invoke(null, advanceArgs);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                            } else {
                                reversed[position] = decoded[length - position - 1];
                                try {
                                    Object[] advanceArgs = new Object[2];
                                    advanceArgs[1] = tag;
                                    advanceArgs[0] = tag;
                                    Object advance = getCodeCacheDir.Protection(-677802361);
                                    if (advance == null) {
                                        int startArg = 2042 - Color.red(0);
                                        int sizeArg = Color.rgb(0, 0, 0) + 16777263;
                                        char keyArg = (char) (14056 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                        byte nameStart = (byte) (tableOffset & 0x38);
                                        byte nameIndex = (byte) 0;
                                        advance = getCodeCacheDir.protection(startArg, sizeArg, keyArg, 813164543, false,
                                                decodePass(nameStart, nameIndex, (byte) nameIndex),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) advance).invoke(null, advanceArgs);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                            }
                        }
                    }
                    String text = new String(decoded);
                    int check = branchCounter + 53;
                    branchState = check % 128;
                    if (check % 2 != 0) {
                        int unused = 64 / 0;
                        result[0] = text;
                        return;
                    }
                    result[0] = text;
                    return;
                }
                char shifted = decoded[index] = (char) (offset + (tag.Protection = chars[index]));
                int seedValue = seed;
                char charValue;
                try {
                    Object[] transformArgs = new Object[2];
                    transformArgs[1] = seedValue;
                    transformArgs[0] = (int) shifted;
                    Object transform = getCodeCacheDir.Protection(596392266);
                    if (transform == null) {
                        int startArg = 2344 - View.combineMeasuredStates(0, 0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int sizeArg = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 38;
                        char keyArg = (char) (ExpandableListView.getPackedPositionType(0L) + 60769);
                        byte nameStart = (byte) (tableOffset & 0x3a);
                        byte nameIndex = (byte) 0;
                        String methodName = decodePass(nameStart, nameIndex, (byte) nameIndex);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        transform = getCodeCacheDir.protection(startArg, sizeArg, keyArg, -1000189902, false, methodName,
                                parameterTypes);
                    }
                    charValue = (Character) ((Method) transform).invoke(null, transformArgs);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                decoded[index] = charValue;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = tag;
                    advanceArgs[0] = tag;
                    Object advance = getCodeCacheDir.Protection(-677802361);
                    if (advance == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int startArg = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 2041;
                        long threadTimeAgain = SystemClock.currentThreadTimeMillis();
                        int sizeArg = (threadTimeAgain < -1L ? -1 : threadTimeAgain == -1L ? 0 : 1) + 46;
                        char keyArg = (char) (14056 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        byte nameStart = (byte) (tableOffset & 0x38);
                        byte nameIndex = (byte) 0;
                        advance = getCodeCacheDir.protection(startArg, sizeArg, keyArg, 813164543, false,
                                decodePass(nameStart, nameIndex, (byte) nameIndex),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes {@code hardcode} with two key arrays that are mixed by loaded helper methods.
     */
    private static void decodeName(int length, String hardcode, char key1, String encoded, String key2, Object[] res) {
        try {
            char[] decK = (char[]) (key2 != null ? key2.toCharArray() : key2);
            char[] encodedKeysArr = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            Object source;
            if (hardcode != null) {
                branchCounter = (branchState + 51) % 128;
                source = hardcode.toCharArray();
            } else {
                source = hardcode;
            }
            char[] encryptedChars = (char[]) source;
            getClassLoader genCom = new getClassLoader();
            int keyLength = decK.length;
            char[] decKC = new char[keyLength];
            int encodedLength = encodedKeysArr.length;
            char[] encodedKeysArrCDuplicate = new char[encodedLength];
            System.arraycopy(decK, 0, decKC, 0, keyLength);
            System.arraycopy(encodedKeysArr, 0, encodedKeysArrCDuplicate, 0, encodedLength);
            decKC[0] ^= key1;
            encodedKeysArrCDuplicate[2] += (char) length;
            int outputLength = encryptedChars.length;
            char[] output = new char[outputLength];
            genCom.protection = 0;
            while (genCom.protection < outputLength) {
                branchCounter = (branchState + 43) % 128;
                Throwable failure;
                step:
                {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] firstArgs = {genCom};
                        Object firstMethod = getCodeCacheDir.Protection(-1055340773);
                        if (firstMethod == null) {
                            int startArg = (android.os.Process.myPid() >> 22) + 1681;
                            int sizeArg = (ViewConfiguration.getPressedStateDuration() >> 16) + 29;
                            char keyArg = (char) Color.alpha(0);
                            byte nameStart = (byte) (tableOffset & 0xa);
                            byte nameIndex = (byte) (nameStart - 2);
                            firstMethod = getCodeCacheDir.protection(startArg, sizeArg, keyArg, 653700707, false,
                                    decodePass(nameStart, nameIndex, (byte) nameIndex), new Class[]{Object.class});
                        }
                        firstIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {genCom};
                        Object secondMethod = getCodeCacheDir.Protection(-1350053073);
                        if (secondMethod == null) {
                            int startArg = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2740;
                            int sizeArg = 35 - KeyEvent.normalizeMetaState(0);
                            char keyArg = (char) (View.resolveSize(0, 0) + 52282);
                            byte nameStart = (byte) 0;
                            byte nameIndex = (byte) nameStart;
                            secondMethod = getCodeCacheDir.protection(startArg, sizeArg, keyArg, 1214888535, false,
                                    decodePass(nameStart, nameIndex, (byte) nameIndex), new Class[]{Object.class});
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    int mixedKey = decKC[genCom.protection % 4] * 32718;
                    char dec_char = encodedKeysArrCDuplicate[firstIndex];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) dec_char;
                        mixArgs[1] = mixedKey;
                        mixArgs[0] = genCom;
                        mixMethod = getCodeCacheDir.Protection(-1245940162);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            int startArg = TextUtils.indexOf("", '0', 0, 0) + 2090;
                            int sizeArg = AndroidCharacter.getMirror('0') + 15;
                            char keyArg = (char) KeyEvent.keyCodeFromString("");
                            byte nameIndex = (byte) 0;
                            mixMethod = getCodeCacheDir.protection(startArg, sizeArg, keyArg, 1381113670, false,
                                    decodePass((byte) 9, nameIndex, (byte) nameIndex),
                                    new Class[]{Object.class, intType, intType});
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    int mixedSecondKey = decKC[secondIndex] * 32718;
                    char secondChar = encodedKeysArrCDuplicate[firstIndex];
                    char exc;
                    try {
                        Object[] combineArgs = new Object[2];
                        combineArgs[1] = (int) secondChar;
                        combineArgs[0] = mixedSecondKey;
                        Object combineMethod = getCodeCacheDir.Protection(1547462894);
                        if (combineMethod == null) {
                            int startArg = 599 - (android.os.Process.myPid() >> 22);
                            int sizeArg = View.resolveSizeAndState(0, 0, 0) + 28;
                            char keyArg = (char) (TextUtils.indexOf("", '0') + 16774);
                            byte nameStart = (byte) (tableOffset & 0xf);
                            byte nameIndex = (byte) 0;
                            combineMethod = getCodeCacheDir.protection(startArg, sizeArg, keyArg, -1143864938, false,
                                    decodePass(nameStart, nameIndex, (byte) nameIndex), new Class[]{intType, intType});
                        }
                        exc = (Character) ((Method) combineMethod).invoke(null, combineArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    encodedKeysArrCDuplicate[secondIndex] = exc;
                    char current = decKC[secondIndex] = genCom.isInProtectionProcess;
                    int position = genCom.protection;
                    output[position] = (char) (int) (current ^ encryptedChars[position] ^ (longKey ^ 0x388c030998dd593dL)
                            ^ (int) (intKey ^ 0x388c030998dd593dL)
                            ^ (char) (int) (charKey ^ 0x388c030998dd593dL));
                    genCom.protection = position + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            res[0] = new String(output);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String decodePass(short length, short haS, byte index) {
        int nHash = index * 3;
        int sB = length + 97;
        byte[] encB = dataTable;
        int iv = 3 - haS * 3;
        byte[] dv = new byte[nHash + 1];
        int ecbB;
        if (encB == null) {
            sB = -sB + nHash;
            ecbB = 0;
        } else {
            ecbB = 0;
        }
        while (true) {
            iv++;
            dv[ecbB] = (byte) sB;
            if (ecbB == nHash) {
                return new String(dv, 0);
            }
            ecbB++;
            sB = -encB[iv] + sB;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
