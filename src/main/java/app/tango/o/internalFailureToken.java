package app.tango.o;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class internalFailureToken implements onBind {
    private static byte[] encodedBytes;
    private static int decodeSeed;
    private static int decodeKey;
    private static long seedValue;
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int flagIndexA;
    private static int flagIndexB;
    private static int stateA;
    private static int stateB;
    private static final long BuildConfig;
    private static final Map<String, String> isInProtectionProcess;
    private static final Map<String, String> Protection;
    private static final IOException protection;
    private final ProtectionConnection<checkCallingOrSelfPermission, startForeground, byte[]> blockingGetToken;
    private final safeUnbindService<getForegroundServiceType> protectionConfig;
    private final onBind<checkCallingOrSelfUriPermission, onStartCommand<checkCallingOrSelfUriPermission>> getBiometricsCollectionEnabled;
    private final onCreate<waitForToken, InternalFailureException, IOException> getToken;
    private final onCreate<JSONObject, checkCallingUriPermissions, JSONException> ProtectionConfig;
    private final onCreate<JSONObject, onConfigurationChanged, JSONException> setBiometricsCollectionEnabled;
    private final safeUnbindService<Long> getTimeoutUnit;
    private final onBind<onStartCommand<checkCallingOrSelfUriPermission>, waitForToken> getTimeout;
    private final disconnected<String> setTimeout;
    private final onBind<URL, waitForToken> nextDelay;
    private final onBind<bindServiceAsUser, onStartCommand<bindServiceAsUser>> ExponentialBackoff;
    private final URI reset;
    private final checkConnection<onTimeout> timeUntilNextAttempt;
    private final onBind<onUnbind, startForeground> IPCProtection;
    private final ProtectionConnection<startForeground, byte[], onLowMemory> waitNext;
    private final enforceCallingPermission next;
    private final checkConnection<describeContents> internalFailureToken;

    static {
        decodeSeed = 0;
        initKeys();
        decodeCounterA = 0;
        decodeCounterB = 1;
        flagIndexA = 0;
        flagIndexB = 1;
        stateA = 0;
        stateB = 1;
        initStatics();
        BuildConfig = TimeUnit.SECONDS.toMillis(1L);
        int i = -ExpandableListView.getPackedPositionChild(0L);
        Object[] firstEntry = new Object[2];
        Object[] out = new Object[1];
        decodeChars("", i, out);
        firstEntry[0] = ((String) out[0]).intern();
        int i1 = -TextUtils.indexOf("", '0');
        Object[] out1 = new Object[1];
        decodeChars("", i1, out1);
        firstEntry[1] = ((String) out1[0]).intern();
        int token = ProtectionConnectionQueuedReceiver.getToken();
        Map.Entry entry = (Map.Entry) getApplication.BuildConfig(ProtectionConnectionQueuedReceiver.getToken(), firstEntry,
                token, ProtectionConnectionQueuedReceiver.getToken(), -321502356,
                ProtectionConnectionQueuedReceiver.getToken(), 321502358);
        int i2 = 6 - View.resolveSizeAndState(0, 0, 0);
        int i3 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18;
        int i4 = 173 - TextUtils.getCapsMode("", 0, 0);
        Object[] secondEntry = new Object[2];
        Object[] out2 = new Object[1];
        decodeString(i2, true, "", i3, i4, out2);
        secondEntry[0] = ((String) out2[0]).intern();
        secondEntry[1] = "";
        int token1 = ProtectionConnectionQueuedReceiver.getToken();
        Object[] mapArgs = {new Map.Entry[]{entry,
                (Map.Entry) getApplication.BuildConfig(ProtectionConnectionQueuedReceiver.getToken(), secondEntry, token1,
                ProtectionConnectionQueuedReceiver.getToken(), -321502356,
                ProtectionConnectionQueuedReceiver.getToken(), 321502358)}};
        int token2 = ProtectionConnectionQueuedReceiver.getToken();
        isInProtectionProcess = (Map) getApplication.BuildConfig(ProtectionConnectionQueuedReceiver.getToken(), mapArgs,
                token2, ProtectionConnectionQueuedReceiver.getToken(), -963351627,
                ProtectionConnectionQueuedReceiver.getToken(), 963351627);
        Set<Map.Entry<String, String>> set = isInProtectionProcess.entrySet();
        int i5 = View.resolveSizeAndState(0, 0, 0) + 8;
        int i6 = (android.os.Process.myTid() >> 22) + 12;
        int i7 = Color.green(0) + 176;
        Object[] thirdEntry = new Object[2];
        Object[] out3 = new Object[1];
        decodeString(i5, true, "", i6, i7, out3);
        thirdEntry[0] = ((String) out3[0]).intern();
        int i8 = 1 - TextUtils.getCapsMode("", 0, 0);
        Object[] out4 = new Object[1];
        decodeChars("", i8, out4);
        thirdEntry[1] = ((String) out4[0]).intern();
        int token3 = ProtectionConnectionQueuedReceiver.getToken();
        Set set1 = Collections.singleton((Map.Entry) getApplication.BuildConfig(ProtectionConnectionQueuedReceiver.getToken(),
                thirdEntry, token3, ProtectionConnectionQueuedReceiver.getToken(), -321502356,
                ProtectionConnectionQueuedReceiver.getToken(), 321502358));
        Object[] mergeArgs = new Object[1];
        Object[] concatArgs = {new Iterable[]{set, set1}};
        int token4 = bindToService.getToken();
        int token5 = bindToService.getToken();
        int token6 = bindToService.getToken();
        mergeArgs[0] = (Iterable) connectToService.isInProtectionProcess(1277362795, token4, bindToService.getToken(), token6,
                -1277362793, concatArgs, token5);
        int token7 = ProtectionConnectionQueuedReceiver.getToken();
        Protection = (Map) getApplication.BuildConfig(ProtectionConnectionQueuedReceiver.getToken(), mergeArgs, token7,
                ProtectionConnectionQueuedReceiver.getToken(), -863203315,
                ProtectionConnectionQueuedReceiver.getToken(), 863203316);
        int i9 = -(byte) KeyEvent.getModifierMetaStateMask();
        Object[] out5 = new Object[1];
        decodeChars("", i9, out5);
        String s = ((String) out5[0]).intern();
        protection = new IOException(s);
        int i10 = flagIndexB + 23;
        flagIndexA = i10 % 128;
        if (i10 % 2 != 0) {
            throw null;
        }
    }

    // Dispatches on a value derived from the integer arguments: 1 builds a header map, 2 resolves a token, anything else creates the factory.
    public static Object Protection(int i, int i1, int i2, int i3, int i4, Object[] args, int i5) {
        int i6 = ~i4;
        int i7 = ~i2;
        int i8 = ~(~i1 | i7);
        int i9 = i1 | i7;
        int i10 = i2 + i4 + i + -189913888 * i5 + -1809372279 * i3;
        int i11 = i10 * i10;
        int i12 = i2 * 986545540 + 223666697 + i4 * 986543778 + i6 * -881 + i8 * -881 + i9 * 881 + 986544659 * i
                + 1843362976 * i5 + -1872984789 * i3 + i11 * -2050686976;
        int i13 = -554582804 * i2 - 1671495680 + 10634006 * i4 + i6 * 282608405 + 282608405 * i8 + -282608405 * i9
                + -271974400 * i + 952107008 * i5 + 1092222976 * i3 + -70844416 * i11 + i12 * i12 * 1179713536;
        if (i13 != 1) {
            if (i13 != 2) {
                safeUnbindService service = (safeUnbindService) args[0];
                onCreate create = (onCreate) args[1];
                URL url = (URL) args[2];
                ProtectionConnection connection = (ProtectionConnection) args[3];
                onBind bind = (onBind) args[4];
                safeUnbindService service1 = (safeUnbindService) args[5];
                disconnected disconnected1 = (disconnected) args[6];
                checkConnection connection1 = (checkConnection) args[7];
                onBind bind1 = (onBind) args[8];
                ProtectionConnection connection2 = (ProtectionConnection) args[9];
                enforceCallingPermission permission = (enforceCallingPermission) args[10];
                checkConnection connection3 = (checkConnection) args[11];
                stateB = (stateA + 67) % 128;
                onBind<checkConnection<checkCallingUriPermissions>, stopSelf<ProtectionContext<checkCallingUriPermissions, com.welrorel.protection.exceptions.ProtectionException>>> factory = BuildConfig(service,
                        create, url, connection, url1 -> {
                    Object[] tokenArgs = {url1};
                    int i14 = newArray.ProtectionConfig();
                    int i15 = newArray.ProtectionConfig();
                    int i16 = newArray.ProtectionConfig();
                    return (waitForToken) Protection(i15, i14, -1870900667, newArray.ProtectionConfig(), 1870900669,
                            tokenArgs, i16);
                }, (url1, command) -> {
                    int i14 = stateA + 77;
                    stateB = i14 % 128;
                    if (i14 % 2 == 0) {
                        Object[] tokenArgs = new Object[3];
                        Object[] headerArgs = {Protection, url1};
                        tokenArgs[0] = url1;
                        int i15 = newArray.ProtectionConfig();
                        int i16 = newArray.ProtectionConfig();
                        int i17 = newArray.ProtectionConfig();
                        tokenArgs[1] = (Map) Protection(i16, i15, -1157919392, newArray.ProtectionConfig(), 1157919393,
                                headerArgs, i17);
                        tokenArgs[2] = command.isInProtectionProcess;
                        int key = DispatchKey.isInProtectionProcess();
                        int key1 = DispatchKey.isInProtectionProcess();
                        waitForToken request = (waitForToken) waitForToken.isInProtectionProcess(DispatchKey.isInProtectionProcess(),
                                key1, tokenArgs, key, 102469629, -102469627,
                                DispatchKey.isInProtectionProcess());
                        int i18 = 63 / 0;
                        return request;
                    }
                    Object[] tokenArgs = new Object[3];
                    Object[] headerArgs = {Protection, url1};
                    tokenArgs[0] = url1;
                    int i15 = newArray.ProtectionConfig();
                    int i16 = newArray.ProtectionConfig();
                    int i17 = newArray.ProtectionConfig();
                    tokenArgs[1] = (Map) Protection(i16, i15, -1157919392, newArray.ProtectionConfig(), 1157919393,
                            headerArgs, i17);
                    tokenArgs[2] = command.isInProtectionProcess;
                    int key = DispatchKey.isInProtectionProcess();
                    int key1 = DispatchKey.isInProtectionProcess();
                    return (waitForToken) waitForToken.isInProtectionProcess(DispatchKey.isInProtectionProcess(),
                            key1, tokenArgs, key, 102469629, -102469627,
                            DispatchKey.isInProtectionProcess());
                }, bind, service1, disconnected1, connection1, bind1, connection2, permission, connection3);
                stateA = (stateB + 101) % 128;
                return factory;
            }
            return resolveToken(args);
        }
        return buildMap(args);
    }

    private static void decodeChars(String str, int key, Object[] objs) {
        try {
            char[] array;
            if (str != null) {
                decodeCounterB = (decodeCounterA + 81) % 128;
                array = str.toCharArray();
            } else {
                array = null;
            }

            getAssets assets = new getAssets();
            char[] cArr = getAssets.protection(seedValue ^ 0x872863a82d648796L, array, key);

            assets.isInProtectionProcess = 4;
            while (assets.isInProtectionProcess < cArr.length) {
                decodeCounterB = (decodeCounterA + 51) % 128;
                int index = assets.isInProtectionProcess;
                int offset = assets.BuildConfig = index - 4;

                long xorChar = cArr[index] ^ cArr[index % 4];
                long xorIndex = offset;
                long seed = seedValue;

                try {
                    Object[] params = {xorChar, xorIndex, seed};
                    Object method = getCodeCacheDir.Protection(2094586532);
                    if (method == null) {
                        int i2 = 1620 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int i3 = KeyEvent.getDeadChar(0, 0) + 30;
                        char c = (char) (TextUtils.indexOf("", '0', 0) + 15739);
                        byte b = (byte) (decodeSeed & 7);
                        byte b1 = (byte) (b - 2);
                        String name = decodeName(b, b1, b1);
                        method = getCodeCacheDir.protection(i2, i3, c, -1690913828, false, name,
                                new Class[]{long.class, long.class, long.class});
                    }
                    cArr[index] = (Character) ((Method) method).invoke(null, params);

                    Object[] stepParams = {assets, assets};
                    Object step = getCodeCacheDir.Protection(1740321918);
                    if (step == null) {
                        int i2 = Drawable.resolveOpacity(0, 0) + 599;
                        int i3 = 28 - (ViewConfiguration.getScrollBarSize() >> 8);
                        float maxVolume = AudioTrack.getMaxVolume();
                        char c = (char) (16774 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        byte b = (byte) 0;
                        step = getCodeCacheDir.protection(i2, i3, c, -2141889274, false, decodeName(b, b, b),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) step).invoke(null, stepParams);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            objs[0] = new String(cArr, 4, cArr.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object apply(Object o) {
        int i = stateA + 83;
        stateB = i % 128;
        int i1 = i % 2;
        checkConnection connection = (checkConnection) o;
        if (i1 == 0) {
            fetchResult(connection);
            throw null;
        }
        stopSelf<ProtectionContext<checkCallingUriPermissions, com.welrorel.protection.exceptions.ProtectionException>> result = fetchResult(connection);
        stateB = (stateA + 121) % 128;
        return result;
    }

    private static void decodeString(int flag, boolean useFlag, String str, int key, int defValue, Object[] objs) {
        try {
            int i = decodeCounterA + 53;
            decodeCounterB = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            char[] array = str != null ? str.toCharArray() : null;

            getAttributionTag tag = new getAttributionTag();
            char[] result = new char[key];
            tag.protection = 0;

            try {
                while (tag.protection < key) {
                    int index = tag.protection;
                    char c = result[index] = (char) (defValue + (tag.Protection = array[index]));
                    Object[] params = {(int) c, decodeKey};
                    Object method = getCodeCacheDir.Protection(596392266);
                    if (method == null) {
                        int i4 = View.MeasureSpec.getSize(0) + 2344;
                        int i5 = Color.alpha(0) + 38;
                        char c1 = (char) (60769 - Gravity.getAbsoluteGravity(0, 0));
                        byte b = (byte) 5;
                        byte b1 = (byte) (b - 5);
                        String name = decodeName(b, b1, b1);
                        method = getCodeCacheDir.protection(i4, i5, c1, -1000189902, false, name,
                                new Class[]{int.class, int.class});
                    }
                    result[index] = (Character) ((Method) method).invoke(null, params);

                    Object[] params2 = {tag, tag};
                    Object step = getCodeCacheDir.Protection(-677802361);
                    if (step == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int i4 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2041;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int i5 = 47 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char c1 = (char) (14055
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        byte b = (byte) 0;
                        step = getCodeCacheDir.protection(i4, i5, c1, 813164543, false, decodeName((byte) 7, b, b),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) step).invoke(null, params2);
                }

                if (flag > 0) {
                    decodeCounterA = (decodeCounterB + 89) % 128;
                    tag.getToken = flag;
                    char[] cArr = new char[key];
                    System.arraycopy(result, 0, cArr, 0, key);
                    System.arraycopy(cArr, 0, result, key - tag.getToken, tag.getToken);
                    System.arraycopy(cArr, tag.getToken, result, 0, key - tag.getToken);
                }

                if (useFlag) {
                    decodeCounterA = (decodeCounterB + 11) % 128;

                    char[] cArr = new char[key];
                    tag.protection = 0;

                    while (tag.protection < key) {
                        int index = tag.protection;
                        cArr[index] = result[key - index - 1];
                        Object[] params3 = {tag, tag};
                        Object step = getCodeCacheDir.Protection(-677802361);
                        if (step == null) {
                            int i3 = 2042 - Color.red(0);
                            int i4 = 47 - KeyEvent.keyCodeFromString("");
                            char c = (char) (14056 - Color.green(0));
                            byte b = (byte) 0;
                            step = getCodeCacheDir.protection(i3, i4, c, 813164543, false, decodeName((byte) 7, b, b),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) step).invoke(null, params3);
                    }
                    result = cArr;
                }
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            objs[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private internalFailureToken(ProtectionConnection<checkCallingOrSelfPermission, startForeground, byte[]> blockingGetToken,
                                 safeUnbindService<getForegroundServiceType> protectionConfig,
                                 safeUnbindService<Long> getTimeoutUnit,
                                 onBind<checkCallingOrSelfUriPermission, onStartCommand<checkCallingOrSelfUriPermission>> getBiometricsCollectionEnabled,
                                 onCreate<waitForToken, InternalFailureException, IOException> getToken,
                                 onCreate<JSONObject, checkCallingUriPermissions, JSONException> ProtectionConfig,
                                 onCreate<JSONObject, onConfigurationChanged, JSONException> setBiometricsCollectionEnabled,
                                 onBind<onStartCommand<checkCallingOrSelfUriPermission>, waitForToken> getTimeout,
                                 disconnected<String> setTimeout,
                                 onBind<URL, waitForToken> nextDelay,
                                 onBind<bindServiceAsUser, JSONObject> ExponentialBackoff,
                                 URI reset,
                                 checkConnection<onTimeout> timeUntilNextAttempt,
                                 onBind<onUnbind, startForeground> IPCProtection,
                                 ProtectionConnection<startForeground, byte[], onLowMemory> waitNext,
                                 enforceCallingPermission next,
                                 checkConnection<describeContents> internalFailureToken) {
        this.blockingGetToken = blockingGetToken;
        this.protectionConfig = protectionConfig;
        this.getBiometricsCollectionEnabled = getBiometricsCollectionEnabled;
        this.getToken = getToken;
        this.ProtectionConfig = ProtectionConfig;
        this.setBiometricsCollectionEnabled = setBiometricsCollectionEnabled;
        this.getTimeoutUnit = getTimeoutUnit;
        this.getTimeout = getTimeout;
        this.setTimeout = setTimeout;
        this.nextDelay = nextDelay;
        this.ExponentialBackoff = createConfigurationContext.isInProtectionProcess(ExponentialBackoff);
        this.reset = reset;
        this.timeUntilNextAttempt = timeUntilNextAttempt;
        this.IPCProtection = IPCProtection;
        this.waitNext = waitNext;
        this.next = next;
        this.internalFailureToken = internalFailureToken;
    }

    private static Object resolveToken(Object[] args) {
        URL url = (URL) args[0];
        int i = stateB + 35;
        stateA = i % 128;
        if (i % 2 == 0) {
            Object[] tokenArgs = new Object[2];
            Object[] headerArgs = {isInProtectionProcess, url};
            tokenArgs[0] = url;
            int i1 = newArray.ProtectionConfig();
            int i2 = newArray.ProtectionConfig();
            int i3 = newArray.ProtectionConfig();
            tokenArgs[1] = (Map) Protection(i2, i1, -1157919392, newArray.ProtectionConfig(), 1157919393, headerArgs, i3);
            int key = DispatchKey.isInProtectionProcess();
            int key1 = DispatchKey.isInProtectionProcess();
            waitForToken request = (waitForToken) waitForToken.isInProtectionProcess(DispatchKey.isInProtectionProcess(),
                    key1, tokenArgs, key, -380364405, 380364406, DispatchKey.isInProtectionProcess());
            int i4 = stateB + 91;
            stateA = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return request;
        }
        Object[] tokenArgs = new Object[2];
        Object[] headerArgs = {isInProtectionProcess, url};
        tokenArgs[0] = url;
        int i1 = newArray.ProtectionConfig();
        int i2 = newArray.ProtectionConfig();
        int i3 = newArray.ProtectionConfig();
        tokenArgs[1] = (Map) Protection(i2, i1, -1157919392, newArray.ProtectionConfig(), 1157919393, headerArgs, i3);
        int key = DispatchKey.isInProtectionProcess();
        int key1 = DispatchKey.isInProtectionProcess();
        waitForToken request = (waitForToken) waitForToken.isInProtectionProcess(DispatchKey.isInProtectionProcess(),
                key1, tokenArgs, key, -380364405, 380364406, DispatchKey.isInProtectionProcess());
        throw null;
    }

    private static onBind<checkConnection<checkCallingUriPermissions>, stopSelf<ProtectionContext<checkCallingUriPermissions, com.welrorel.protection.exceptions.ProtectionException>>> BuildConfig(safeUnbindService<getForegroundServiceType> service,
            onCreate<waitForToken, InternalFailureException, IOException> create, URL url,
            ProtectionConnection<checkCallingOrSelfPermission, startForeground, byte[]> connection,
            onBind<URL, waitForToken> bind,
            ProtectionConnection<URL, onStartCommand<checkCallingOrSelfUriPermission>, waitForToken> connection1,
            onBind<bindServiceAsUser, JSONObject> bind1, safeUnbindService<Long> service1,
            disconnected<String> disconnected1, checkConnection<onTimeout> connection2,
            onBind<onUnbind, startForeground> bind2,
            ProtectionConnection<startForeground, byte[], onLowMemory> connection3, enforceCallingPermission permission,
            checkConnection<describeContents> connection4) {
        internalFailureToken token = new internalFailureToken(connection, service, service1,
                createConfigurationContext.isInProtectionProcess(deleteDatabase::isInProtectionProcess), create,
                databaseList::BuildConfig, checkUriPermission::protection, command -> {
            stateA = (stateB + 7) % 128;
            waitForToken request = connection1.apply(url, command);
            int i2 = stateA + 59;
            stateB = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 99 / 0;
            }
            return request;
        }, disconnected1, bind, bind1, ProtectionConnectionQueuedReceiver.protection(URL::toURI, url), connection2,
                bind2, connection3, permission, connection4);
        int i = stateB + 43;
        stateA = i % 128;
        if (i % 2 != 0) {
            int i1 = 83 / 0;
        }
        return token;
    }

    // Adds the host of the given URL to a copy of the given header map.
    private static Object buildMap(Object[] args) {
        Map map = (Map) args[0];
        Object[] hostEntry = new Object[2];
        URL url = (URL) args[1];
        stateA = (stateB + 33) % 128;
        Set set = map.entrySet();
        int i = View.MeasureSpec.getMode(0) + 1;
        Object[] out = new Object[1];
        decodeChars("", i, out);
        hostEntry[0] = ((String) out[0]).intern();
        hostEntry[1] = url.getHost();
        int token = ProtectionConnectionQueuedReceiver.getToken();
        Set set1 = Collections.singleton((Map.Entry) getApplication.BuildConfig(ProtectionConnectionQueuedReceiver.getToken(),
                hostEntry, token, ProtectionConnectionQueuedReceiver.getToken(), -321502356,
                ProtectionConnectionQueuedReceiver.getToken(), 321502358));
        Object[] mergeArgs = new Object[1];
        Object[] concatArgs = {new Iterable[]{set, set1}};
        int token1 = bindToService.getToken();
        int token2 = bindToService.getToken();
        int token3 = bindToService.getToken();
        mergeArgs[0] = (Iterable) connectToService.isInProtectionProcess(1277362795, token1, bindToService.getToken(), token3,
                -1277362793, concatArgs, token2);
        int token4 = ProtectionConnectionQueuedReceiver.getToken();
        Map merged = (Map) getApplication.BuildConfig(ProtectionConnectionQueuedReceiver.getToken(), mergeArgs, token4,
                ProtectionConnectionQueuedReceiver.getToken(), -863203315,
                ProtectionConnectionQueuedReceiver.getToken(), 863203316);
        int i1 = stateA + 37;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 69 / 0;
        }
        return merged;
    }

    private stopSelf<ProtectionContext<checkCallingUriPermissions, com.welrorel.protection.exceptions.ProtectionException>> fetchResult(checkConnection<checkCallingUriPermissions> connection) {
        int i = stateB + 43;
        stateA = i % 128;
        stopSelf self;
        if (i % 2 != 0) {
            Object[] args = {(onCreate<checkConnection, stopSelf, ?>) this::execute,
                    com.welrorel.protection.exceptions.ProtectionException.class};
            int key = DispatchKey.isInProtectionProcess();
            int key1 = DispatchKey.isInProtectionProcess();
            int key2 = DispatchKey.isInProtectionProcess();
            self = (stopSelf) ((ProtectionContext) ((onBind) ProtectionService.protection(DispatchKey.isInProtectionProcess(),
                    key, -1919062576, key2, key1, 1919062578, args))
                    .apply(connection)).isInProtectionProcess((onBind<stopSelf, stopSelf>) response -> {
                Object[] responseArgs = {response};
                int j2 = lambdagetToken0.Protection();
                int j3 = lambdagetToken0.Protection();
                ProtectionContext context = ProtectionContext.Protection(stopSelf.protection(121816471, responseArgs, -121816470,
                        j2, lambdagetToken0.Protection(), lambdagetToken0.Protection(), j3));
                long getToken1 = response.getToken;
                long protection1 = response.protection;
                stopSelf wrapped = new stopSelf<>(context, getToken1, protection1);
                int j4 = stateA + 97;
                stateB = j4 % 128;
                if (j4 % 2 == 0) {
                    throw null;
                }
                return wrapped;
            }).protection((onBind<com.welrorel.protection.exceptions.ProtectionException, stopSelf>) checkCallingOrSelfUriPermissions::protection);
            int i1 = 3 / 0;
        } else {
            Object[] args = {(onCreate<checkConnection, stopSelf, ?>) this::execute,
                    com.welrorel.protection.exceptions.ProtectionException.class};
            int key = DispatchKey.isInProtectionProcess();
            int key1 = DispatchKey.isInProtectionProcess();
            int key2 = DispatchKey.isInProtectionProcess();
            self = (stopSelf) ((ProtectionContext) ((onBind) ProtectionService.protection(DispatchKey.isInProtectionProcess(),
                    key, -1919062576, key2, key1, 1919062578, args))
                    .apply(connection)).isInProtectionProcess((onBind<stopSelf, stopSelf>) response -> {
                Object[] responseArgs = {response};
                int j2 = lambdagetToken0.Protection();
                int j3 = lambdagetToken0.Protection();
                ProtectionContext context = ProtectionContext.Protection(stopSelf.protection(121816471, responseArgs, -121816470,
                        j2, lambdagetToken0.Protection(), lambdagetToken0.Protection(), j3));
                long getToken1 = response.getToken;
                long protection1 = response.protection;
                stopSelf wrapped = new stopSelf<>(context, getToken1, protection1);
                int j4 = stateA + 97;
                stateB = j4 % 128;
                if (j4 % 2 == 0) {
                    throw null;
                }
                return wrapped;
            }).protection((onBind<com.welrorel.protection.exceptions.ProtectionException, stopSelf>) checkCallingOrSelfUriPermissions::protection);
        }
        stateA = (stateB + 69) % 128;
        return self;
    }

    private stopSelf<checkCallingUriPermissions> execute(checkConnection<checkCallingUriPermissions> connection)
            throws com.welrorel.protection.exceptions.ProtectionException {
        try {
            long longValue = getTimeoutUnit.get().longValue();
            try {
                Object[] scopeArgs = {next, checkCallingPermission.internalFailureToken};
                int scopeKey = onServiceConnected.BuildConfig();
                int scopeKey1 = onServiceConnected.BuildConfig();
                enforceCallingPermission.getToken scope = (enforceCallingPermission.getToken) enforceCallingPermission.BuildConfig(scopeArgs,
                        158604446, -158604441, onServiceConnected.BuildConfig(), scopeKey1,
                        onServiceConnected.BuildConfig(), scopeKey);
                onConfigurationChanged changed;
                startForeground foreground;
                byte[] bs;
                checkConnection tokenSource;
                checkConnection parcelSource;
                try {
                    getForegroundServiceType type = protectionConfig.get();
                    Object[] fetchArgs = {next, checkCallingPermission.fromThrowable};
                    int fetchKey = onServiceConnected.BuildConfig();
                    int fetchKey1 = onServiceConnected.BuildConfig();
                    enforceCallingPermission.getToken fetchScope = (enforceCallingPermission.getToken) enforceCallingPermission.BuildConfig(fetchArgs,
                            158604446, -158604441, onServiceConnected.BuildConfig(), fetchKey1,
                            onServiceConnected.BuildConfig(), fetchKey);
                    InternalFailureException failure;
                    try {
                        onStartCommand<bindServiceAsUser> request = ExponentialBackoff.apply(new bindServiceAsUser(connection));
                        onBind<URL, waitForToken> nextDelay = this.nextDelay;
                        URI reset = this.reset;
                        int i = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        int i1 = 1 - Color.alpha(0);
                        int i2 = 189 - View.getDefaultSize(0, 0);
                        Object[] out = new Object[1];
                        decodeString(i, false, "", i1, i2, out);
                        waitForToken response = nextDelay.apply(NetworkFailureException.BuildConfig(reset,
                                Collections.singletonMap(((String) out[0]).intern(),
                                request.isInProtectionProcess)));
                        failure = getToken.apply(response);
                    } catch (Throwable e) {
                        try {
                            Object[] closeArgs = {fetchScope};
                            int closeKey = ProtectionParams1.getToken();
                            int closeKey1 = ProtectionParams1.getToken();
                            enforceCallingPermission.getToken.BuildConfig(ProtectionParams1.getToken(), closeArgs, closeKey,
                                    ProtectionParams1.getToken(), 1193942781, closeKey1, -1193942781);
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    Object[] fetchCloseArgs = {fetchScope};
                    int fetchCloseKey = ProtectionParams1.getToken();
                    int fetchCloseKey1 = ProtectionParams1.getToken();
                    enforceCallingPermission.getToken.BuildConfig(ProtectionParams1.getToken(), fetchCloseArgs, fetchCloseKey,
                            ProtectionParams1.getToken(), 1193942781, fetchCloseKey1, -1193942781);
                    changed = setBiometricsCollectionEnabled.apply(new JSONObject(describeFailure(failure)));
                    onUnbind unbind = new onUnbind(type, failure.Protection, changed);
                    foreground = IPCProtection.apply(unbind);
                    Object[] storeArgs = {next, checkCallingPermission.ParcelableException};
                    int storeKey = onServiceConnected.BuildConfig();
                    int storeKey1 = onServiceConnected.BuildConfig();
                    enforceCallingPermission.getToken storeScope = (enforceCallingPermission.getToken) enforceCallingPermission.BuildConfig(storeArgs,
                            158604446, -158604441, onServiceConnected.BuildConfig(), storeKey1,
                            onServiceConnected.BuildConfig(), storeKey);
                    try {
                        bs = blockingGetToken.apply(changed.getToken, foreground);
                    } catch (Throwable e) {
                        try {
                            Object[] closeArgs = {storeScope};
                            int closeKey = ProtectionParams1.getToken();
                            int closeKey1 = ProtectionParams1.getToken();
                            enforceCallingPermission.getToken.BuildConfig(ProtectionParams1.getToken(), closeArgs,
                                    closeKey, ProtectionParams1.getToken(), 1193942781, closeKey1, -1193942781);
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    Object[] storeCloseArgs = {storeScope};
                    int storeCloseKey = ProtectionParams1.getToken();
                    int storeCloseKey1 = ProtectionParams1.getToken();
                    enforceCallingPermission.getToken.BuildConfig(ProtectionParams1.getToken(), storeCloseArgs, storeCloseKey,
                            ProtectionParams1.getToken(), 1193942781, storeCloseKey1, -1193942781);
                    Object[] sourceArgs = {next, checkCallingPermission.lambdagetToken0};
                    int sourceKey = onServiceConnected.BuildConfig();
                    int sourceKey1 = onServiceConnected.BuildConfig();
                    enforceCallingPermission.getToken sourceScope = (enforceCallingPermission.getToken) enforceCallingPermission.BuildConfig(sourceArgs,
                            158604446, -158604441, onServiceConnected.BuildConfig(), sourceKey1,
                            onServiceConnected.BuildConfig(), sourceKey);
                    try {
                        tokenSource = internalFailureToken.isInProtectionProcess(contents -> {
                            ParcelableException1 factory = new ParcelableException1();
                            Object[] emptyArgs = new Object[0];
                            int j4 = stopSelf.BuildConfig();
                            int j5 = stopSelf.BuildConfig();
                            int j6 = stopSelf.BuildConfig();
                            lambdagetToken0 created = factory.getToken((fromThrowable) describeContents.protection(-318138439,
                                    stopSelf.BuildConfig(), emptyArgs, 318138439, j4, j6, j5));
                            int j7 = stateB + 109;
                            stateA = j7 % 128;
                            if (j7 % 2 != 0) {
                                int j8 = 93 / 0;
                            }
                            return created;
                        });
                        parcelSource = internalFailureToken.isInProtectionProcess(contents -> {
                            new writeToParcel();
                            Object[] emptyArgs = new Object[0];
                            int j4 = stopSelf.BuildConfig();
                            int j5 = stopSelf.BuildConfig();
                            int j6 = stopSelf.BuildConfig();
                            throwException created = writeToParcel.getToken((fromThrowable) describeContents.protection(-318138439,
                                    stopSelf.BuildConfig(), emptyArgs, 318138439, j4, j6, j5));
                            int j7 = stateB + 41;
                            stateA = j7 % 128;
                            if (j7 % 2 != 0) {
                                throw null;
                            }
                            return created;
                        });
                    } catch (Throwable e) {
                        try {
                            Object[] closeArgs = {sourceScope};
                            int closeKey = ProtectionParams1.getToken();
                            int closeKey1 = ProtectionParams1.getToken();
                            enforceCallingPermission.getToken.BuildConfig(ProtectionParams1.getToken(), closeArgs,
                                    closeKey, ProtectionParams1.getToken(), 1193942781, closeKey1, -1193942781);
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    Object[] sourceCloseArgs = {sourceScope};
                    int sourceCloseKey = ProtectionParams1.getToken();
                    int sourceCloseKey1 = ProtectionParams1.getToken();
                    enforceCallingPermission.getToken.BuildConfig(ProtectionParams1.getToken(), sourceCloseArgs, sourceCloseKey,
                            ProtectionParams1.getToken(), 1193942781, sourceCloseKey1, -1193942781);
                } catch (Throwable e) {
                    try {
                        Object[] closeArgs = {scope};
                        int closeKey = ProtectionParams1.getToken();
                        int closeKey1 = ProtectionParams1.getToken();
                        enforceCallingPermission.getToken.BuildConfig(ProtectionParams1.getToken(), closeArgs, closeKey,
                                ProtectionParams1.getToken(), 1193942781, closeKey1, -1193942781);
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                int i3 = stateB + 65;
                stateA = i3 % 128;
                if (i3 % 2 == 0) {
                    Object[] closeArgs = {scope};
                    int closeKey = ProtectionParams1.getToken();
                    int closeKey1 = ProtectionParams1.getToken();
                    enforceCallingPermission.getToken.BuildConfig(ProtectionParams1.getToken(), closeArgs,
                            closeKey, ProtectionParams1.getToken(), 1193942781, closeKey1, -1193942781);
                } else {
                    Object[] closeArgs = {scope};
                    int closeKey = ProtectionParams1.getToken();
                    int closeKey1 = ProtectionParams1.getToken();
                    enforceCallingPermission.getToken.BuildConfig(ProtectionParams1.getToken(), closeArgs, closeKey,
                            ProtectionParams1.getToken(), 1193942781, closeKey1, -1193942781);
                    int i4 = 89 / 0;
                }
                Object[] checkArgs = new Object[2];
                onLowMemory memory = waitNext.apply(foreground, bs);
                onStartCommand<checkCallingOrSelfUriPermission> command = getBiometricsCollectionEnabled.apply(new checkCallingOrSelfUriPermission(changed.isInProtectionProcess,
                        memory, timeUntilNextAttempt, tokenSource, parcelSource));
                InternalFailureException result = getToken.apply(getTimeout.apply(command));
                checkCallingUriPermissions permissions = ProtectionConfig.apply(new JSONObject(describeFailure(result)));
                permissions.getToken.isInProtectionProcess(removed -> {
                    int j4 = stateB + 51;
                    int j5 = j4 % 128;
                    stateA = j5;
                    int j6 = j4 % 2;
                    String value = removed.isInProtectionProcess;
                    if (j6 != 0) {
                        int j7 = 28 / 0;
                    }
                    j5 += 117;
                    stateB = j5 % 128;
                    return value;
                }).isInProtectionProcess(setTimeout);
                stopSelf<checkCallingUriPermissions> self = new stopSelf<>(permissions, longValue,
                        TimeUnit.SECONDS.toMillis(permissions.Protection));
                checkArgs[0] = self;
                checkArgs[1] = getTimeoutUnit.get().longValue();
                int checkKey = lambdagetToken0.Protection();
                int checkKey1 = lambdagetToken0.Protection();
                if (!(Boolean) stopSelf.protection(-1077145945, checkArgs, 1077145948, checkKey,
                        lambdagetToken0.Protection(), lambdagetToken0.Protection(), checkKey1)) {
                    throw new com.welrorel.protection.exceptions.NetworkFailureException(protection,
                            getTimeoutUnit.get().longValue());
                }
                int i5 = stateA;
                int i6 = i5 + 65;
                stateB = i6 % 128;
                if (i6 % 2 == 0) {
                    throw null;
                }
                i5 += 27;
                stateB = i5 % 128;
                return self;
            } catch (IOException e) {
                throw new com.welrorel.protection.exceptions.NetworkFailureException(e, getTimeoutUnit.get().longValue());
            } catch (JSONException e) {
                throw new com.welrorel.protection.exceptions.InternalFailureException(e,
                        getTimeoutUnit.get().longValue(), BuildConfig);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Returns the body of a successful response; otherwise throws with the retry delay taken from the response headers.
    private String describeFailure(InternalFailureException failure)
            throws com.welrorel.protection.exceptions.InternalFailureException {
        int i = (stateB + 55) % 128;
        stateA = i;
        if (failure.getToken) {
            i += 65;
            stateB = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return failure.isInProtectionProcess;
        }
        Object[] filterArgs = new Object[2];
        Map<String, List<String>> headers = failure.BuildConfig;
        int i1 = android.os.Process.getGidForName("") + 7;
        int i2 = View.getDefaultSize(0, 0) + 13;
        int i3 = 172 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] out = new Object[1];
        decodeString(i1, false, "", i2, i3, out);
        filterArgs[0] = (Iterable) checkConnection.getToken(headers.get(((String) out[0]).intern()))
                .BuildConfig(Collections.EMPTY_LIST);
        filterArgs[1] = (onBind<String, Boolean>) header -> {
            int j7 = stateA + 31;
            stateB = j7 % 128;
            Object prefix;
            if (j7 % 2 == 0) {
                int j8 = 47 >> View.combineMeasuredStates(1, 0);
                float complexToFloat = TypedValue.complexToFloat(1);
                int j9 = 4 >> (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int j10 = TextUtils.indexOf("", '\u000e', 0, 1) + 3872;
                Object[] prefixOut = new Object[1];
                decodeString(j8, true, "", j9, j10, prefixOut);
                prefix = prefixOut[0];
            } else {
                int j8 = View.combineMeasuredStates(0, 0) + 7;
                float complexToFloat = TypedValue.complexToFloat(0);
                int j9 = 8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int j10 = 167 - TextUtils.indexOf("", '0', 0, 0);
                Object[] prefixOut = new Object[1];
                decodeString(j8, true, "", j9, j10, prefixOut);
                prefix = prefixOut[0];
            }
            Boolean matches = header.startsWith(((String) prefix).intern());
            int j11 = stateA + 121;
            stateB = j11 % 128;
            if (j11 % 2 == 0) {
                throw null;
            }
            return matches;
        };
        int i4 = stopForeground.BuildConfig();
        int i5 = stopForeground.BuildConfig();
        checkConnection retryDelay = ((checkConnection) systemTimeMillis.isInProtectionProcess(-1985185975,
                stopForeground.BuildConfig(), filterArgs, i4, i5, 1985185976, stopForeground.BuildConfig()))
                .isInProtectionProcess((onBind<String, String>) header -> {
            stateB = (stateA + 9) % 128;
            String value = header.substring(header.indexOf(61) + 1);
            stateA = (stateB + 1) % 128;
            return value;
        }).getToken((onBind<String, checkConnection>) value -> {
            stateA = (stateB + 11) % 128;
            checkConnection parsed;
            try {
                parsed = checkConnection.isInProtectionProcess(Long.valueOf(Long.parseLong(value)));
            } catch (NumberFormatException e3) {
                return checkConnection.protection();
            }
            stateA = (stateB + 35) % 128;
            return parsed;
        }).isInProtectionProcess((onBind<Long, Long>) TimeUnit.SECONDS::toMillis);
        StringBuilder builder = new StringBuilder();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int i6 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
        Object[] out1 = new Object[1];
        decodeChars("", i6, out1);
        String message = builder.append(((String) out1[0]).intern()).append(failure.protection).toString();
        IOException cause = new IOException(message);
        long longValue = getTimeoutUnit.get().longValue();
        long longValue1 = ((Long) retryDelay.BuildConfig(Long.valueOf(0L))).longValue();
        throw new com.welrorel.protection.exceptions.InternalFailureException(cause, longValue, longValue1);
    }

    static void initStatics() {
        seedValue = 5789661973699560457L;
        decodeKey = 507566749;
    }

    private static String decodeName(int len, short a, short b) {
        int j = 3 - a * 2;
        byte[] name = encodedBytes;
        int k = b * 2 + 1;
        int result = 120 - len;
        byte[] newName = new byte[k];
        int index;
        if (name == null) {
            result += j;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int l = index + 1;
            newName[index] = (byte) result;
            if (l == k) {
                return new String(newName, 0);
            }
            j++;
            result = name[j] + result;
            index = l;
        }
    }

    static void initKeys() {
        encodedBytes = new byte[]{};
        decodeSeed = 154;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable var0) throws T {
        throw (T) var0;
    }
}
