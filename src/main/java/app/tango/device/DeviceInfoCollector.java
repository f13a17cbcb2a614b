/*
 * Collects display, build, package, network and environment details and packs them into a
 * DeviceReport. A static initializer builds a shared map of Build properties once, keyed by names
 * that decodeConfig and decodeString produce. The factory create wires a set of lazy Source
 * suppliers (integrity checks, secure setting, accounts, external value, serial, loaded class
 * count, data items), and each one wraps its work in a tracer span. apply hands the request to
 * dispatch, which routes it to collect. collect calls the sources, queries PackageManager and
 * merges everything with the request's own check results. Several static counters kept modulo 128
 * are shared by nearly every method, and their parity picks between branches.
 */
package app.tango.device;

import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/**
 * Collects display, build, package and environment details into a {@link DeviceReport}.
 */
public final class DeviceInfoCollector implements Mapper {
    /**
     * Delta table read by decodeKeyName; it is assigned in initKeyBytes, and runPrimaryCheck and
     * runSecondaryCheck also read single entries at fixed indexes as decoder arguments.
     */
    private static byte[] keyBytes;
    private static int keyOffset;
    /**
     * Delta table read by decodeLiteral; decodeConfig also uses its length as the width argument
     * it passes to decodeLiteral.
     */
    private static byte[] decodeTable;
    /**
     * Delta table read by decodeClass; the check routines also read entries at fixed indexes (for
     * example 53, 115 and 5) to build decodeClass arguments.
     */
    private static byte[] dataBytes;
    /**
     * The static initializer sets this to 0 and initDataBytes then sets it to 151, so later
     * readers see 151: 151 & 0x3eb gives 131 in runPrimaryCheck, and 151 >>> 2 gives 37 in
     * runSecondaryCheck.
     */
    private static int decodeFlag;
    private static int keyLength;
    private static int tableOffset;
    private static int appendSeed;
    /**
     * Entry source for decodeConfig when byteTable is null; each read is XORed with a long
     * constant and narrowed to short before use.
     */
    private static short[] shortTable;
    /**
     * Selects decodeConfig's path: while non-null, characters are built from byte entries, and
     * otherwise from shortTable. initKeys assigns it.
     */
    private static byte[] byteTable;
    /**
     * This field, maskLong and maskChar are XORed with the same long constant and folded into
     * every character decodeString produces; they stay fixed after initKeys, so the combined term
     * is the same for every position.
     */
    private static int maskInt;
    private static long maskLong;
    /**
     * Passed with the count argument to the reflected length method at the start of decodeConfig,
     * and added back when the length is read from a table.
     */
    private static int lengthSeed;
    private static char maskChar;
    /**
     * stateA and stateB are counters kept modulo 128 that decodeString and decodeConfig step
     * through; their parity chooses between branches in those methods.
     */
    private static int stateA;
    private static int stateB;
    /**
     * initCounter and initSeed are used only by the static initializer's final step.
     */
    private static int initCounter;
    private static int initSeed;
    /**
     * flowCounter and flowSeed are updated by dispatch, the lambdas in create and collect, and the
     * check routines. They are plain static fields with no synchronization, so concurrent callers
     * share them.
     */
    private static int flowCounter;
    private static int flowSeed;
    /**
     * Filled once in the static initializer; collect copies it into a new HashMap before adding
     * the serial, so the shared map is never changed per call.
     */
    private static final Map<String, String> buildProperties;
    /**
     * Both results start empty. A check lambda in create resets its own result to Maybe.of(FALSE)
     * before running the check and reads the value back afterwards. markPrimaryCheckResult and
     * markSecondaryCheckResult replace it with a Maybe that holds true.
     */
    public static Maybe<Boolean> secondaryCheckResult;
    public static Maybe<Boolean> primaryCheckResult;
    /**
     * Platform handles captured at construction; collect reads display metrics from resources and
     * looks up package data through packageManager.
     */
    private final Context context;
    private final Resources resources;
    private final PackageManager packageManager;
    /**
     * These suppliers are not called at construction. collect calls each one, so every report
     * repeats the work and opens the related tracer spans again.
     */
    private final Source<Result<Boolean, Exception>> primaryCheckSource;
    private final Source<Result<Boolean, Exception>> secondaryCheckSource;
    private final Source<String> secureSettingSource;
    private final Source<String> accountsSource;
    private final Source<String> externalValueSource;
    private final Source<String> serialSource;
    private final Source<Integer> loadedClassCountSource;
    private final Source<DataItem[]> dataItemsSource;
    /**
     * Opens and closes a span around each traced step in collect and in the suppliers built by
     * create.
     */
    private final Tracer tracer;

    static {
        // decodeFlag is cleared first, and initDataBytes below overwrites it with 151; swapping
        // the two lines would leave it at 0.
        decodeFlag = 0;
        // decodeTable must exist before any decoder call, because decodeLiteral reads it while
        // resolving reflected methods.
        initDecodeTable();
        stateA = 0;
        stateB = 1;
        // dataBytes and keyBytes are set before initKeys and before any decode call, because the
        // decoders index into them directly.
        initDataBytes();
        initKeyBytes();
        initCounter = 0;
        initSeed = 1;
        flowCounter = 0;
        flowSeed = 1;
        // initKeys sets the masks, offsets and byteTable that decodeString and decodeConfig read,
        // so it has to run before the first decode call below.
        initKeys();
        // The five decodeConfig arguments are computed from platform calls that give fixed
        // results. For example, TypedValue.complexToFloat(0) is 0, so its sign term is 0 and
        // bootloaderStart is 107239279. TextUtils.indexOf("", '0') is -1, so bootloaderShift is
        // -107.
        byte bootloaderMask = (byte) Drawable.resolveOpacity(0, 0);
        int bootloaderSeed = -90952879 + (byte) KeyEvent.getModifierMetaStateMask();
        float complexToFloat = TypedValue.complexToFloat(0);
        int bootloaderStart = 107239279 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        short bootloaderShift = (short) (TextUtils.indexOf("", '0') - 106);
        // Any key repeat timeout below 65536 ms shifts to 0 here, which gives a count of -56.
        int bootloaderCount = -56 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] bootloaderPair = new Object[2];
        Object[] bootloaderKey = new Object[1];
        // decodeConfig writes the key into bootloaderKey[0]. The key is interned so that equal
        // keys from later lookups share one instance.
        decodeConfig(bootloaderMask, bootloaderSeed, bootloaderStart, bootloaderShift, bootloaderCount, bootloaderKey);
        bootloaderPair[0] = ((String) bootloaderKey[0]).intern();
        // Each pair holds the decoded key in slot 0 and the raw Build value in slot 1, and
        // Dispatcher turns it into a Map.Entry.
        bootloaderPair[1] = Build.BOOTLOADER;
        // Java evaluates arguments left to right, so this token is drawn before the three inline
        // nextKey calls. If nextKey returns a different value per call, reordering these lines
        // changes what reaches Dispatcher.dispatch.
        int bootloaderToken = EntryKeys.nextKey();
        Map.Entry bootloaderEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), bootloaderPair,
                bootloaderToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // TextUtils.lastIndexOf("", '0', 0, 0) is -1, so the mask is 0. elapsedRealtime is
        // positive after boot, so the start becomes 107239288.
        byte boardMask = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
        int boardSeed = KeyEvent.keyCodeFromString("") - 90952880;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int boardStart = 107239289 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        short boardShift = (short) (-72 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        int boardCount = -61 - TextUtils.indexOf("", "", 0, 0);
        Object[] boardPair = new Object[2];
        Object[] boardKey = new Object[1];
        decodeConfig(boardMask, boardSeed, boardStart, boardShift, boardCount, boardKey);
        boardPair[0] = ((String) boardKey[0]).intern();
        boardPair[1] = Build.BOARD;
        int boardToken = EntryKeys.nextKey();
        Map.Entry boardEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), boardPair,
                boardToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // The brand key comes from decodeString, which uses an increment and an XOR character
        // instead of decodeConfig's five table arguments. Color.rgb(0, 0, 0) is 0xff000000, which
        // is negative as an int.
        int brandIncrement = Color.rgb(0, 0, 0) + 1993718219;
        char brandXor = (char) (TextUtils.indexOf("", '0', 0) + 48672);
        Object[] brandPair = new Object[2];
        Object[] brandKey = new Object[1];
        decodeString(brandIncrement, "", brandXor, "\0\0\0\0", "", brandKey);
        brandPair[0] = ((String) brandKey[0]).intern();
        brandPair[1] = Build.BRAND;
        int brandToken = EntryKeys.nextKey();
        Map.Entry brandEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), brandPair,
                brandToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        int deviceIncrement = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
        // The sign of AudioTrack.getMaxVolume() (1 for a positive volume) shifts the XOR character
        // by one.
        float maxVolume = AudioTrack.getMaxVolume();
        char deviceXor = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 38083);
        Object[] devicePair = new Object[2];
        Object[] deviceKey = new Object[1];
        decodeString(deviceIncrement, "", deviceXor, "\0\0\0\0", "", deviceKey);
        devicePair[0] = ((String) deviceKey[0]).intern();
        devicePair[1] = Build.DEVICE;
        int deviceToken = EntryKeys.nextKey();
        Map.Entry deviceEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), devicePair,
                deviceToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // The minimum fling velocity is far below 65536, so the shift contributes 0 and the
        // increment is 987664112.
        int displayIncrement = 987664112 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        char displayXor = (char) TextUtils.indexOf("", "", 0);
        Object[] displayPair = new Object[2];
        Object[] displayKey = new Object[1];
        decodeString(displayIncrement, "", displayXor, "\0\0\0\0", "", displayKey);
        displayPair[0] = ((String) displayKey[0]).intern();
        displayPair[1] = Build.DISPLAY;
        int displayToken = EntryKeys.nextKey();
        Map.Entry displayEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), displayPair,
                displayToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // TextUtils.getCapsMode("", 0, 0) returns 0 for an empty string with no requested modes.
        int fingerprintIncrement = 1942560038 - TextUtils.getCapsMode("", 0, 0);
        char fingerprintXor = (char) (-1 - TextUtils.indexOf("", '0'));
        Object[] fingerprintPair = new Object[2];
        Object[] fingerprintKey = new Object[1];
        decodeString(fingerprintIncrement, "", fingerprintXor, "\0\0\0\0",
                "", fingerprintKey);
        fingerprintPair[0] = ((String) fingerprintKey[0]).intern();
        fingerprintPair[1] = Build.FINGERPRINT;
        int fingerprintToken = EntryKeys.nextKey();
        Map.Entry fingerprintEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), fingerprintPair,
                fingerprintToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // Thread priorities run from -20 to 19, so priority + 20 lies in 0..39 and shifting by 6
        // always gives 0.
        int hardwareIncrement = android.os.Process.getThreadPriority(0) + 20 >> 6;
        char hardwareXor = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] hardwarePair = new Object[2];
        Object[] hardwareKey = new Object[1];
        decodeString(hardwareIncrement, "", hardwareXor, "\0\0\0\0", "", hardwareKey);
        hardwarePair[0] = ((String) hardwareKey[0]).intern();
        hardwarePair[1] = Build.HARDWARE;
        int hardwareToken = EntryKeys.nextKey();
        Map.Entry hardwareEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), hardwarePair,
                hardwareToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        int hostIncrement = ViewConfiguration.getKeyRepeatDelay() >> 16;
        char hostXor = (char) (26499 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] hostPair = new Object[2];
        Object[] hostKey = new Object[1];
        decodeString(hostIncrement, "", hostXor, "\0\0\0\0", "", hostKey);
        hostPair[0] = ((String) hostKey[0]).intern();
        hostPair[1] = Build.HOST;
        int hostToken = EntryKeys.nextKey();
        Map.Entry hostEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), hostPair,
                hostToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // elapsedRealtime is positive once the device is running, so idIncrement becomes 0.
        long idRealtime = SystemClock.elapsedRealtime();
        int idIncrement = (idRealtime < 0L ? -1 : idRealtime == 0L ? 0 : 1) - 1;
        char idXor = (char) (28261 - AndroidCharacter.getMirror('0'));
        Object[] idPair = new Object[2];
        Object[] idKey = new Object[1];
        decodeString(idIncrement, "", idXor, "\0\0\0\0", "", idKey);
        idPair[0] = ((String) idKey[0]).intern();
        idPair[1] = Build.ID;
        int idToken = EntryKeys.nextKey();
        Map.Entry idEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), idPair,
                idToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // MeasureSpec.getMode(0) is 0 (UNSPECIFIED), so the manufacturer increment is 0.
        int manufacturerIncrement = View.MeasureSpec.getMode(0);
        char manufacturerXor = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] manufacturerPair = new Object[2];
        Object[] manufacturerKey = new Object[1];
        decodeString(manufacturerIncrement, "", manufacturerXor, "\0\0\0\0",
                "", manufacturerKey);
        manufacturerPair[0] = ((String) manufacturerKey[0]).intern();
        manufacturerPair[1] = Build.MANUFACTURER;
        int manufacturerToken = EntryKeys.nextKey();
        Map.Entry manufacturerEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), manufacturerPair,
                manufacturerToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        byte modelMask = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
        int modelSeed = (ViewConfiguration.getLongPressTimeout() >> 16) - 90952869;
        int modelStart = (ViewConfiguration.getTapTimeout() >> 16) + 107239292;
        // Process IDs stay below 2^22 on typical kernels, so the shift gives 0 and the shift
        // argument is -86.
        short modelShift = (short) ((android.os.Process.myPid() >> 22) - 86);
        long uptimeMillis = SystemClock.uptimeMillis();
        int modelCount = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 62;
        Object[] modelPair = new Object[2];
        Object[] modelKey = new Object[1];
        decodeConfig(modelMask, modelSeed, modelStart, modelShift, modelCount, modelKey);
        modelPair[0] = ((String) modelKey[0]).intern();
        modelPair[1] = Build.MODEL;
        int modelToken = EntryKeys.nextKey();
        Map.Entry modelEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), modelPair,
                modelToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        int productIncrement = (android.os.Process.myPid() >> 22) - 2131561095;
        char productXor = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] productPair = new Object[2];
        Object[] productKey = new Object[1];
        decodeString(productIncrement, "", productXor, "\0\0\0\0", "", productKey);
        productPair[0] = ((String) productKey[0]).intern();
        productPair[1] = Build.PRODUCT;
        int productToken = EntryKeys.nextKey();
        Map.Entry productEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), productPair,
                productToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // PointF.length(0, 0) is 0, so tagsIncrement is 0.
        float pointLength = PointF.length(0.0F, 0.0F);
        int tagsIncrement = pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1;
        char tagsXor = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 60292);
        Object[] tagsPair = new Object[2];
        Object[] tagsKey = new Object[1];
        decodeString(tagsIncrement, "", tagsXor, "\0\0\0\0", "", tagsKey);
        tagsPair[0] = ((String) tagsKey[0]).intern();
        tagsPair[1] = Build.TAGS;
        int tagsToken = EntryKeys.nextKey();
        Map.Entry tagsEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), tagsPair,
                tagsToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        int timeIncrement = Color.red(0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char timeXor = (char) (55497 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        Object[] timePair = new Object[2];
        Object[] timeKey = new Object[1];
        decodeString(timeIncrement, "", timeXor, "\0\0\0\0", "", timeKey);
        timePair[0] = ((String) timeKey[0]).intern();
        // Build.TIME is a long, and the map holds strings, so it is converted with Long.toString.
        timePair[1] = Long.toString(Build.TIME);
        int timeToken = EntryKeys.nextKey();
        Map.Entry timeEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), timePair,
                timeToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // The type key is the fourth one taken from decodeConfig. Its start 107239296 sits near
        // the other decodeConfig starts, which differ from it by small offsets.
        byte typeMask = (byte) View.MeasureSpec.getMode(0);
        int typeSeed = Color.green(0) - 90952862;
        int typeStart = 107239296 - TextUtils.indexOf("", "", 0);
        float minVolume = AudioTrack.getMinVolume();
        short typeShift = (short) (24 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
        float typeComplex = TypedValue.complexToFloat(0);
        int typeCount = (typeComplex > 0.0F ? 1 : typeComplex == 0.0F ? 0 : -1) - 62;
        Object[] typePair = new Object[2];
        Object[] typeKey = new Object[1];
        decodeConfig(typeMask, typeSeed, typeStart, typeShift, typeCount, typeKey);
        typePair[0] = ((String) typeKey[0]).intern();
        typePair[1] = Build.TYPE;
        int typeToken = EntryKeys.nextKey();
        Map.Entry typeEntry = (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), typePair,
                typeToken, EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358);
        // Thread IDs below 2^22 shift to 0, which leaves userIncrement at 0.
        int userIncrement = android.os.Process.myTid() >> 22;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char userXor = (char) (62934 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
        Object[] userPair = new Object[2];
        Object[] userKey = new Object[1];
        decodeString(userIncrement, "", userXor, "\0\0\0\0", "", userKey);
        userPair[0] = ((String) userKey[0]).intern();
        userPair[1] = Build.USER;
        int userToken = EntryKeys.nextKey();
        // The sixteen entries are wrapped in a one-element Object[] so that the whole Map.Entry[]
        // reaches Dispatcher.dispatch as a single argument instead of being spread.
        Object[] entries = {new Map.Entry[]{bootloaderEntry, boardEntry, brandEntry, deviceEntry, displayEntry,
                fingerprintEntry, hardwareEntry, hostEntry, idEntry, manufacturerEntry,
                modelEntry, productEntry, tagsEntry, timeEntry, typeEntry,
                (Map.Entry) Dispatcher.dispatch(EntryKeys.nextKey(), userPair, userToken,
                EntryKeys.nextKey(), -321502356,
                EntryKeys.nextKey(), 321502358)}};
        int propertiesToken = EntryKeys.nextKey();
        // Dispatcher builds the property map from the entry array; the different constant pair
        // (-963351627 and 963351627) selects map building rather than entry building.
        buildProperties = (Map) Dispatcher.dispatch(EntryKeys.nextKey(), entries, propertiesToken,
                EntryKeys.nextKey(), -963351627,
                EntryKeys.nextKey(), 963351627);
        // Both check results are reset to empty here, so nothing is reported as present before a
        // check supplier runs.
        secondaryCheckResult = Maybe.empty();
        primaryCheckResult = Maybe.empty();
        int initStep = initSeed + 83;
        initCounter = initStep % 128;
        if (initStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * Routes a call to one of the private handlers, chosen by a hash of the integer arguments.
     */
    public static Object dispatch(int salt, int first, int second, int third, int fourth, int fifth, Object[] args) {
        // route is a polynomial over all six integer arguments, with int overflow wrapping modulo
        // 2^32. Only exact combinations of caller constants and key values land on 1 to 4. Any
        // other value falls through to collectDispatched.
        try {
            int notFirst = ~first;
            int notThird = ~third;
            int notFifth = ~fifth;
            // orTerm, norTerm and mixedTerm are bitwise combinations of first, third and fifth;
            // they are weighted by ±261 in hashStage and by ±1194288187 in route.
            int orTerm = ~(notThird | notFifth) | notFirst;
            int norTerm = ~(notThird | first | fifth);
            int mixedTerm = ~(fifth | first) | (~(notFirst | notFifth) | notThird);
            // linear is squared, and hashStage is squared again inside route, so any change to one
            // caller constant moves route far away instead of by a small step.
            int linear = first + third + salt + -1422066268 * second + -2108786386 * fourth;
            int squared = linear * linear;
            int hashStage = first * 793895740 + 1353643607 + third * 793896262 + orTerm * -261 + norTerm * -261
                    + mixedTerm * 261 + salt * 793896001
                    + second * 692483748 + fourth * -1016611666 + squared * 166461440;
            int route = -1583913924 * first + 967573504 + 322476998 * third + orTerm * 1194288187
                    + 1194288187 * norTerm
                    + -1194288187 * mixedTerm + 1516765184 * salt + -1298137088 * second + 1722810368 * fourth
                    + 518782976 * squared
                    + hashStage * hashStage * 1997799424;
            // Routes: 1 reads firstInstallTime, 2 runs readDataItems, 3 runs
            // markSecondaryCheckResult, 4 looks up PackageInfo, and anything else goes to
            // collectDispatched.
            if (route != 1) {
                if (route != 2) {
                    if (route != 3) {
                        if (route != 4) {
                            return collectDispatched(args);
                        }
                        // Route 4 expects args laid out as [collector, packageName]; this is the
                        // layout the package lookup lambda in collect builds.
                        DeviceInfoCollector collector = (DeviceInfoCollector) args[0];
                        String packageName = (String) args[1];
                        int step = flowCounter + 3;
                        flowSeed = step % 128;
                        int parity = step % 2;
                        // The flags decide which PackageInfo fields the platform fills in. collect
                        // later reads signatures and requestedPermissions, and those stay null
                        // unless the matching flags were requested.
                        PackageInfo packageInfo = collector.packageManager.getPackageInfo(packageName,
                                parity == 0 ? 16609 : 4160);
                        flowSeed = (flowCounter + 113) % 128;
                        return packageInfo;
                    }
                    return markSecondaryCheckResult(args);
                }
                return readDataItems(args);
            }
            // Route 1 expects args[0] to be a PackageInfo; the long install time is boxed into a
            // Long for the Object return.
            PackageInfo info = (PackageInfo) args[0];
            flowCounter = (flowSeed + 39) % 128;
            Long firstInstallTime = info.firstInstallTime;
            flowCounter = (flowSeed + 27) % 128;
            return firstInstallTime;
        } catch (Throwable thrown) {
            // rethrow passes the original Throwable on unchecked, so checked exceptions escape
            // dispatch without being wrapped. The throw keyword is there only for the compiler,
            // because rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    /**
     * Default dispatch target. It expects args laid out as [collector, request], the shape that
     * apply builds, and returns the DeviceReport from collect.
     */
    private static Object collectDispatched(Object[] args) {
        DeviceInfoCollector collector = (DeviceInfoCollector) args[0];
        Object argument = args[1];
        int step = flowSeed + 29;
        flowCounter = step % 128;
        int parity = step % 2;
        CollectRequest request = (CollectRequest) argument;
        if (parity != 0) {
            collector.collect(request);
            throw null;
        }
        return collector.collect(request);
    }

    /**
     * Decodes an obfuscated string into {@code out[0]}.
     */
    private static void decodeString(int increment, String data, char xorChar, String keyChars, String initChars,
            Object[] out) {
        try {
            // Each string argument is turned into a new char array, and a null argument stays
            // null.
            char[] initArray = (char[]) (initChars != null ? initChars.toCharArray() : initChars);
            char[] keyArray = (char[]) (keyChars != null ? keyChars.toCharArray() : keyChars);
            char[] dataArray = (char[]) (data != null ? data.toCharArray() : data);
            CipherState state = new CipherState();
            int initLength = initArray.length;
            // The working copies are changed as decoding goes on, so the arrays from the arguments
            // are left as they were.
            char[] working = new char[initLength];
            int keySize = keyArray.length;
            char[] workingKey = new char[keySize];
            System.arraycopy(initArray, 0, working, 0, initLength);
            System.arraycopy(keyArray, 0, workingKey, 0, keySize);
            // Only working[0] and workingKey[2] take the caller's xorChar and increment, so two
            // calls with the same data but different xorChar or increment give different output.
            working[0] ^= xorChar;
            workingKey[2] += (char) increment;
            int dataLength = dataArray.length;
            char[] result = new char[dataLength];
            // state.index is both the loop counter and the output position; the reflected index
            // and slot methods read state to pick positions in workingKey and working.
            state.index = 0;
            stateB = (stateA + 15) % 128;
            while (state.index < dataLength) {
                stateB = (stateA + 51) % 128;
                Throwable e;
                round: {
                    int keyIndex;
                    int slotIndex;
                    try {
                        Object[] indexArgs = {state};
                        // MemberCache.find returns a cached Method for this id. On a miss,
                        // MemberCache.load resolves it from the computed offset, size and key plus
                        // a name from decodeLiteral, and later calls then skip that work.
                        Object indexMethod = MemberCache.find(-1055340773);
                        if (indexMethod == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int offset = 1682 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int size = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 29;
                            char key = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                            byte zero = (byte) 0;
                            byte width = (byte) (zero + 2);
                            indexMethod = MemberCache.load(offset, size, key, 653700707, false,
                                    decodeLiteral(zero, width, (byte) (width - 2)),
                                    new Class[]{Object.class});
                        }
                        // The reflected result is unboxed from Integer; a null would throw
                        // NullPointerException here, which is caught and rethrown below.
                        keyIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        Object[] slotArgs = {state};
                        Object slotMethod = MemberCache.find(-1350053073);
                        if (slotMethod == null) {
                            int offset = 2739 - TextUtils.lastIndexOf("", '0', 0);
                            int size = 35 - ExpandableListView.getPackedPositionGroup(0L);
                            char key = (char) (52281 - android.os.Process.getGidForName(""));
                            byte zero = (byte) 0;
                            byte width = (byte) zero;
                            slotMethod = MemberCache.load(offset, size, key, 1214888535, false,
                                    decodeLiteral(zero, width, (byte) width),
                                    new Class[]{Object.class});
                        }
                        slotIndex = (Integer) ((Method) slotMethod).invoke(null, slotArgs);
                    } catch (Throwable caught) {
                        e = caught;
                        break round;
                    }
                    // index % 4 cycles over positions 0 to 3 of working; for example, index 5
                    // reads working[1]. The product with 32718 is passed to the mix method as its
                    // second argument.
                    int scaled = working[state.index % 4] * 32718;
                    char keyChar = workingKey[keyIndex];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        // The argument order [state, scaled, keyChar] must match the parameter
                        // types (Object, int, int) passed to MemberCache.load.
                        mixArgs[2] = (int) keyChar;
                        mixArgs[1] = scaled;
                        mixArgs[0] = state;
                        mixMethod = MemberCache.find(-1245940162);
                    } catch (Throwable caught) {
                        e = caught;
                        break round;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2089;
                            int size = Gravity.getAbsoluteGravity(0, 0) + 63;
                            char key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            byte zero = (byte) 0;
                            mixMethod = MemberCache.load(offset, size, key, 1381113670, false,
                                    decodeLiteral(zero, (byte) (zero | 9), zero),
                                    new Class[]{Object.class, intType, intType});
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable caught) {
                        e = caught;
                        break round;
                    }
                    int slotScaled = working[slotIndex] * 32718;
                    char slotKey = workingKey[keyIndex];
                    char charValue;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) slotKey;
                        charArgs[0] = slotScaled;
                        Object charMethod = MemberCache.find(1547462894);
                        if (charMethod == null) {
                            int offset = TextUtils.lastIndexOf("", '0', 0) + 600;
                            int size = TextUtils.getCapsMode("", 0, 0) + 28;
                            char key = (char) (TextUtils.getCapsMode("", 0, 0) + 16773);
                            byte zero = (byte) 0;
                            charMethod = MemberCache.load(offset, size, key, -1143864938, false,
                                    decodeLiteral(zero, (byte) (zero | 7), zero),
                                    new Class[]{intType, intType});
                        }
                        charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable caught) {
                        e = caught;
                        break round;
                    }
                    // The character from the reflected method replaces workingKey[slotIndex], so
                    // later positions decode with a changed key.
                    workingKey[slotIndex] = charValue;
                    // working[slotIndex] takes state.value as left after the reflected calls, and
                    // the same value is the first XOR operand for the output character.
                    char mixed = working[slotIndex] = state.value;
                    int position = state.index;
                    // The output character is the working value XOR the data character XOR the
                    // three mask terms; the mask terms are constant, so only the first two vary
                    // from one position to the next.
                    result[position] = (char) (int) (mixed ^ dataArray[position] ^ (maskLong ^ 0x388c030998dd593dL)
                            ^ (int) (maskInt ^ 0x388c030998dd593dL)
                            ^ (char) (int) (maskChar ^ 0x388c030998dd593dL));
                    // The index moves forward only after a character is written, so an exception
                    // in a reflected call leaves the earlier characters in result and abandons the
                    // rest.
                    state.index = position + 1;
                    continue;
                }
                // Method.invoke wraps failures in InvocationTargetException, so the cause is
                // thrown in its place and callers see the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The decoded string holds exactly dataLength characters; an empty data string gives
            // an empty result.
            String decoded = new String(result);
            int step = stateA + 23;
            stateB = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Private, so instances come only from create, which builds each Source before passing it in.
     */
    private DeviceInfoCollector(Context context, Resources resources, PackageManager packageManager,
            Source<Result<Boolean, Exception>> primaryCheckSource,
            Source<Result<Boolean, Exception>> secondaryCheckSource,
            Source<String> secureSettingSource, Source<String> accountsSource,
            Source<String> externalValueSource, Source<String> serialSource,
            Source<Integer> loadedClassCountSource, Source<DataItem[]> dataItemsSource,
            Tracer tracer) {
        // All fields are final and set once; collect only reads them.
        this.context = context;
        this.resources = resources;
        this.packageManager = packageManager;
        this.primaryCheckSource = primaryCheckSource;
        this.secondaryCheckSource = secondaryCheckSource;
        this.secureSettingSource = secureSettingSource;
        this.accountsSource = accountsSource;
        this.externalValueSource = externalValueSource;
        this.serialSource = serialSource;
        this.loadedClassCountSource = loadedClassCountSource;
        this.dataItemsSource = dataItemsSource;
        this.tracer = tracer;
    }

    static Mapper<CollectRequest, DeviceReport> create(Context context, ContentResolver resolver, Resources resources,
            PackageManager packageManager, AccountManager accountManager, Tracer tracer) {
        // The supplier opens a PRIMARY_CHECK span, resets primaryCheckResult to FALSE, runs
        // runPrimaryCheck and reads the value back from primaryCheckResult. The result is
        // therefore FALSE unless something replaced the shared field while the check ran.
        Object[] primaryArgs = {(ThrowingSupplier<Boolean, Exception>) () -> {
            flowSeed = (flowCounter + 33) % 128;
            Object[] spanArgs = {tracer, TraceStep.PRIMARY_CHECK};
            int firstKey = TraceKeys.nextKey();
            int secondKey = TraceKeys.nextKey();
            // Tracer.dispatch with [tracer, step] opens a span for that step; the matching
            // Tracer.Span.dispatch calls close it.
            Tracer.Span span = (Tracer.Span) Tracer.dispatch(spanArgs,
                    158604446, -158604441, TraceKeys.nextKey(), secondKey, TraceKeys.nextKey(), firstKey);
            Boolean checkValue;
            try {
                primaryCheckResult = Maybe.of(Boolean.FALSE);
                runPrimaryCheck();
                Object[] valueArgs = {primaryCheckResult};
                int valueKey = MaybeKeys.nextKey();
                checkValue = (Boolean) Maybe.dispatch(-101318812, MaybeKeys.nextKey(),
                        101318814, MaybeKeys.nextKey(),
                        MaybeKeys.nextKey(), valueArgs, valueKey);
            } catch (Throwable e) {
                // The failure path closes the span and attaches any close failure to the original
                // exception as suppressed, the way try-with-resources does, then rethrows the
                // original.
                try {
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                } catch (Throwable caught) {
                    e.addSuppressed(caught);
                }
                throw e;
            }
            // On success the span is closed before the value is returned, so the span covers only
            // the check itself.
            Object[] closeArgs = {span};
            int closeKey = SpanSupport.nextKey();
            int closeKeyNext = SpanSupport.nextKey();
            Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                    SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            flowCounter = (flowSeed + 115) % 128;
            return checkValue;
        }, Exception.class};
        int primaryFirstKey = AdapterKeys.nextKey();
        int primarySecondKey = AdapterKeys.nextKey();
        int primaryThirdKey = AdapterKeys.nextKey();
        // The supplier and Exception.class go to Adapters, which returns a Source. The field
        // receiving it is typed Source<Result<Boolean, Exception>>, so a thrown Exception is
        // expected to come back as a failed Result rather than propagate.
        Source primaryCheck = (Source) Adapters.dispatch(AdapterKeys.nextKey(),
                primaryFirstKey, -1570612911, primaryThirdKey, primarySecondKey, 1570612914, primaryArgs);
        // Same structure as the primary supplier, but with the SECONDARY_CHECK span,
        // secondaryCheckResult and runSecondaryCheck.
        Object[] secondaryArgs = {(ThrowingSupplier<Boolean, Exception>) () -> {
            flowSeed = (flowCounter + 13) % 128;
            Object[] spanArgs = {tracer, TraceStep.SECONDARY_CHECK};
            int firstKey = TraceKeys.nextKey();
            int secondKey = TraceKeys.nextKey();
            Tracer.Span span = (Tracer.Span) Tracer.dispatch(spanArgs,
                    158604446, -158604441, TraceKeys.nextKey(), secondKey, TraceKeys.nextKey(), firstKey);
            Boolean checkValue;
            try {
                secondaryCheckResult = Maybe.of(Boolean.FALSE);
                runSecondaryCheck();
                Object[] valueArgs = {secondaryCheckResult};
                int valueKey = MaybeKeys.nextKey();
                checkValue = (Boolean) Maybe.dispatch(-101318812, MaybeKeys.nextKey(),
                        101318814, MaybeKeys.nextKey(),
                        MaybeKeys.nextKey(), valueArgs, valueKey);
            } catch (Throwable e) {
                try {
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                } catch (Throwable caught) {
                    e.addSuppressed(caught);
                }
                throw e;
            }
            Object[] closeArgs = {span};
            int closeKey = SpanSupport.nextKey();
            int closeKeyNext = SpanSupport.nextKey();
            Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                    SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            flowCounter = (flowSeed + 71) % 128;
            return checkValue;
        }, Exception.class};
        int secondaryFirstKey = AdapterKeys.nextKey();
        int secondarySecondKey = AdapterKeys.nextKey();
        int secondaryThirdKey = AdapterKeys.nextKey();
        Source secondaryCheck = (Source) Adapters.dispatch(AdapterKeys.nextKey(),
                secondaryFirstKey, -1570612911, secondaryThirdKey, secondarySecondKey, 1570612914, secondaryArgs);
        // The accounts Source is built from the AccountManager by AccountSources. collect calls it
        // only when a permission check passes.
        Object[] accountArgs = {accountManager};
        int accountFirstKey = AccountKeys.nextKey();
        int accountSecondKey = AccountKeys.nextKey();
        int accountThirdKey = AccountKeys.nextKey();
        Source accounts = (Source) AccountSources.dispatch(-2046191588, accountSecondKey,
                AccountKeys.nextKey(), accountThirdKey, 2046191588, accountFirstKey, accountArgs);
        // The data item Source takes no arguments; readDataItems later wraps its get call in a
        // DATA_ITEMS span.
        Object[] dataItemArgs = new Object[0];
        int dataItemKey = DataItemKeys.nextKey();
        int dataItemKeyNext = DataItemKeys.nextKey();
        Source dataItems = (DataItemSource) DataItemSource.dispatch(DataItemKeys.nextKey(),
                842708264, dataItemKey, DataItemKeys.nextKey(), dataItemArgs, -842708264, dataItemKeyNext);
        Source externalValues = ValueSources.source();
        DeviceInfoCollector collector;
        // Secure setting supplier: it decodes a setting name, reads Settings.Secure.getString
        // through the resolver, and maps a null value to an empty string.
        collector = new DeviceInfoCollector(context, resources, packageManager, primaryCheck, secondaryCheck, () -> {
            flowSeed = (flowCounter + 59) % 128;
            Object[] spanArgs = {tracer, TraceStep.SECURE_SETTING};
            int firstKey = TraceKeys.nextKey();
            int secondKey = TraceKeys.nextKey();
            Tracer.Span span = (Tracer.Span) Tracer.dispatch(spanArgs,
                    158604446, -158604441, TraceKeys.nextKey(), secondKey, TraceKeys.nextKey(), firstKey);
            String setting;
            try {
                byte settingMask = (byte) (android.os.Process.myPid() >> 22);
                int settingSeed = ExpandableListView.getPackedPositionType(0L) - 90952849;
                int settingStart = Color.green(0) + 107239270;
                long uptimeMillis = SystemClock.uptimeMillis();
                short settingShift = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 3);
                int settingCount = -57 - TextUtils.lastIndexOf("", '0', 0);
                Object[] settingOut = new Object[1];
                decodeConfig(settingMask, settingSeed, settingStart, settingShift, settingCount, settingOut);
                // Settings.Secure.getString returns null for an unset key, and Defaults.orDefault
                // turns that into "", so the report never holds null here.
                setting = Defaults.orDefault(Settings.Secure.getString(resolver, ((String) settingOut[0]).intern()),
                        "");
            } catch (Throwable e) {
                try {
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                } catch (Throwable caught) {
                    e.addSuppressed(caught);
                }
                throw e;
            }
            Object[] closeArgs = {span};
            int closeKey = SpanSupport.nextKey();
            int closeKeyNext = SpanSupport.nextKey();
            Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                    SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            int step = flowSeed + 103;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                int trap = 66 / 0;
            }
            return setting;
        }, () -> {
            try {
                int step = flowSeed + 87;
                flowCounter = step % 128;
                Tracer.Span span;
                Throwable e;
                traced: {
                    if (step % 2 == 0) {
                        Object[] spanArgs = {tracer, TraceStep.ACCOUNTS};
                        int firstKey = TraceKeys.nextKey();
                        int secondKey = TraceKeys.nextKey();
                        span = (Tracer.Span) Tracer.dispatch(spanArgs,
                                158604446, -158604441, TraceKeys.nextKey(), secondKey,
                                TraceKeys.nextKey(), firstKey);
                        String value;
                        try {
                            value = (String) accounts.get();
                        } catch (Throwable caught) {
                            e = caught;
                            break traced;
                        }
                        Object[] closeArgs = {span};
                        int closeKey = SpanSupport.nextKey();
                        int closeKeyNext = SpanSupport.nextKey();
                        Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                                SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                        return value;
                    }
                    Object[] spanArgs = {tracer, TraceStep.ACCOUNTS};
                    int firstKey = TraceKeys.nextKey();
                    int secondKey = TraceKeys.nextKey();
                    span = (Tracer.Span) Tracer.dispatch(spanArgs, 158604446,
                            -158604441, TraceKeys.nextKey(), secondKey, TraceKeys.nextKey(), firstKey);
                    try {
                        String value = (String) accounts.get();
                    } catch (Throwable caught) {
                        e = caught;
                        break traced;
                    }
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                    throw null;
                }
                // Reached only after accounts.get() failed. The span is closed, a close failure is
                // added as suppressed, and the original is thrown again.
                try {
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                } catch (Throwable caught) {
                    e.addSuppressed(caught);
                }
                throw e;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }, () -> {
            try {
                int step = flowSeed + 67;
                flowCounter = step % 128;
                Tracer.Span span;
                Throwable e;
                traced: {
                    if (step % 2 == 0) {
                        Object[] spanArgs = {tracer, TraceStep.EXTERNAL_VALUE};
                        int firstKey = TraceKeys.nextKey();
                        int secondKey = TraceKeys.nextKey();
                        span = (Tracer.Span) Tracer.dispatch(spanArgs,
                                158604446, -158604441, TraceKeys.nextKey(), secondKey,
                                TraceKeys.nextKey(), firstKey);
                        String value;
                        try {
                            value = (String) externalValues.get();
                        } catch (Throwable caught) {
                            e = caught;
                            break traced;
                        }
                        Object[] closeArgs = {span};
                        int closeKey = SpanSupport.nextKey();
                        int closeKeyNext = SpanSupport.nextKey();
                        Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                                SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                        return value;
                    }
                    Object[] spanArgs = {tracer, TraceStep.EXTERNAL_VALUE};
                    int firstKey = TraceKeys.nextKey();
                    int secondKey = TraceKeys.nextKey();
                    span = (Tracer.Span) Tracer.dispatch(spanArgs, 158604446,
                            -158604441, TraceKeys.nextKey(), secondKey, TraceKeys.nextKey(), firstKey);
                    try {
                        String value = (String) externalValues.get();
                    } catch (Throwable caught) {
                        e = caught;
                        break traced;
                    }
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                    throw null;
                }
                try {
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                } catch (Throwable caught) {
                    e.addSuppressed(caught);
                }
                throw e;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }, () -> {
            // Serial supplier: it returns "" when a permission is denied, when Build.getSerial
            // throws SecurityException, or when the serial is null, and otherwise returns the
            // serial.
            try {
                flowCounter = (flowSeed + 27) % 128;
                Object[] spanArgs = {tracer, TraceStep.SERIAL};
                int firstKey = TraceKeys.nextKey();
                int secondKey = TraceKeys.nextKey();
                Tracer.Span span = (Tracer.Span) Tracer.dispatch(spanArgs,
                        158604446, -158604441, TraceKeys.nextKey(), secondKey, TraceKeys.nextKey(),
                        firstKey);
                Throwable e;
                traced: {
                    int permissionState;
                    try {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int increment = -739143937 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                        char xorChar = (char) View.resolveSizeAndState(0, 0, 0);
                        Object[] nameOut = new Object[1];
                        decodeString(increment, "",
                                xorChar, "\0\0\0\0", "", nameOut);
                        // The permission name is decoded and interned first;
                        // checkCallingOrSelfPermission also covers the case where this process
                        // calls itself.
                        permissionState = context.checkCallingOrSelfPermission(((String) nameOut[0]).intern());
                    } catch (Throwable caught) {
                        e = caught;
                        break traced;
                    }
                    // -1 is PackageManager.PERMISSION_DENIED, so a denied permission returns ""
                    // without calling Build.getSerial.
                    if (permissionState == -1) {
                        Object[] closeArgs = {span};
                        int closeKey = SpanSupport.nextKey();
                        int closeKeyNext = SpanSupport.nextKey();
                        Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                                SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                        return "";
                    }
                    String serial;
                    serialRead: {
                        try {
                            try {
                                // Build.getSerial can still throw SecurityException at runtime;
                                // that case breaks past serialRead to the "" return below instead
                                // of failing.
                                serial = Defaults.orDefault(Build.getSerial(), "");
                                break serialRead;
                            } catch (SecurityException ignored) {}
                        } catch (Throwable caught) {
                            e = caught;
                            break traced;
                        }
                        // Reached only when the SecurityException was swallowed; the span is
                        // closed and an empty serial is returned.
                        Object[] closeArgs = {span};
                        int closeKey = SpanSupport.nextKey();
                        int closeKeyNext = SpanSupport.nextKey();
                        Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                                SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                        return "";
                    }
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                    int step = flowSeed + 17;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return serial;
                }
                try {
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                } catch (Throwable caught) {
                    e.addSuppressed(caught);
                }
                throw e;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }, () -> {
            // Loaded class supplier: it wraps Debug.getLoadedClassCount in a LOADED_CLASSES span.
            flowCounter = (flowSeed + 41) % 128;
            Object[] spanArgs = {tracer, TraceStep.LOADED_CLASSES};
            int firstKey = TraceKeys.nextKey();
            int secondKey = TraceKeys.nextKey();
            Tracer.Span span = (Tracer.Span) Tracer.dispatch(spanArgs,
                    158604446, -158604441, TraceKeys.nextKey(), secondKey, TraceKeys.nextKey(), firstKey);
            Integer count;
            counted: {
                Integer loaded;
                try {
                    try {
                        loaded = Debug.getLoadedClassCount();
                    } catch (RuntimeException e) {
                        // A RuntimeException from Debug.getLoadedClassCount gives a count of -1,
                        // so callers can tell an unreadable count from a real one, which is never
                        // negative.
                        count = -1;
                        break counted;
                    }
                } catch (Throwable e) {
                    try {
                        Object[] closeArgs = {span};
                        int closeKey = SpanSupport.nextKey();
                        int closeKeyNext = SpanSupport.nextKey();
                        Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                                SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                    } catch (Throwable caught) {
                        e.addSuppressed(caught);
                    }
                    throw e;
                }
                Object[] closeArgs = {span};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                int step = flowSeed + 3;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    int trap = 58 / 0;
                }
                return loaded;
            }
            Object[] closeArgs = {span};
            int closeKey = SpanSupport.nextKey();
            int closeKeyNext = SpanSupport.nextKey();
            Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                    SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            return count;
        }, () -> {
            // The data item supplier calls dispatch with [tracer, dataItems], the layout
            // readDataItems reads for route 2.
            Object[] readArgs = {tracer, dataItems};
            int readKey = Dispatcher.nextKey();
            return (DataItem[]) dispatch(Dispatcher.nextKey(), -565376028,
                    Dispatcher.nextKey(), 565376030, Dispatcher.nextKey(),
                    readKey, readArgs);
        }, tracer);
        int step = flowSeed + 125;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 78 / 0;
        }
        return collector;
    }

    /**
     * Decodes an obfuscated configuration string from the byte or short table into {@code out[0]}.
     */
    private static void decodeConfig(byte xorKey, int seed, int start, short shift, int count, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            // lengthSeed is read once, so every reflected call in this decode uses the same value.
            int lengthSeedValue = lengthSeed;
            Throwable e;
            decoding: {
                Object[] countArgs;
                Object countMethod;
                try {
                    countArgs = new Object[2];
                    countArgs[1] = lengthSeedValue;
                    countArgs[0] = count;
                    // The reflected length method takes (count, lengthSeed) as two ints and
                    // returns the number of characters to decode.
                    countMethod = MemberCache.find(-1115048149);
                } catch (Throwable caught) {
                    e = caught;
                    break decoding;
                }
                Class<Integer> intType = int.class;
                int decodedLength;
                try {
                    if (countMethod == null) {
                        int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 599;
                        int size = 28 - View.resolveSizeAndState(0, 0, 0);
                        char key = (char) (TextUtils.indexOf("", "") + 16773);
                        byte width = (byte) decodeTable.length;
                        countMethod = MemberCache.load(offset, size, key, 1516756563, false,
                                decodeLiteral((byte) 0, width, (byte) (width - 4)), new Class[]{intType, intType});
                    }
                    decodedLength = (Integer) ((Method) countMethod).invoke(null, countArgs);
                } catch (Throwable caught) {
                    e = caught;
                    break decoding;
                }
                int adjust;
                // A length of -1 is the only value that can set adjust, and then only for odd
                // parity, which sends the decode through the table-length path below.
                if (decodedLength == -1) {
                    int step = stateA + 61;
                    stateB = step % 128;
                    if (step % 2 != 0) {
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                } else {
                    adjust = 0;
                }
                // With adjust set, the real length comes from a table: from byteTable through a
                // per-byte transform when byteTable is present, and from shortTable otherwise.
                if (adjust != 0) {
                    int step = stateA + 81;
                    int counter = step % 128;
                    stateB = counter;
                    byte[] table;
                    tableReady: {
                        if (step % 2 == 0) {
                            table = byteTable;
                            int trap = 77 / 0;
                            if (table == null) {
                                break tableReady;
                            }
                        } else {
                            table = byteTable;
                            if (table == null) {
                                break tableReady;
                            }
                        }
                        // Each byte of byteTable is passed through a reflected int-to-Byte method
                        // into a new array, so the shared table is not changed.
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        counter += 45;
                        stateA = counter % 128;
                        int index = 0;
                        while (index < tableLength) {
                            int loopStep = stateA + 45;
                            stateB = loopStep % 128;
                            if (loopStep % 2 == 0) {
                                byte raw = table[index];
                                byte byteValue;
                                try {
                                    Object[] byteArgs = {(int) raw};
                                    Object byteMethod = MemberCache.find(-1001342270);
                                    if (byteMethod == null) {
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                                + 2151;
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        int size = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 45;
                                        char key = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 54613);
                                        byte zero = (byte) 0;
                                        byte width = (byte) (zero + 3);
                                        byteMethod = MemberCache.load(offset, size, key, 599708602, false,
                                                decodeLiteral(zero, width, (byte) (width - 3)), new Class[]{intType});
                                    }
                                    byteValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                                } catch (Throwable caught) {
                                    e = caught;
                                    break decoding;
                                }
                                decoded[index] = byteValue;
                                index--;
                                continue;
                            }
                            byte raw = table[index];
                            byte byteValue;
                            try {
                                Object[] byteArgs = {(int) raw};
                                Object byteMethod = MemberCache.find(-1001342270);
                                if (byteMethod == null) {
                                    int offset = TextUtils.indexOf("", "") + 2152;
                                    int size = (ViewConfiguration.getWindowTouchSlop() >> 8) + 45;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    char key = (char) (54614 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                    byte zero = (byte) 0;
                                    byte width = (byte) (zero + 3);
                                    byteMethod = MemberCache.load(offset, size, key, 599708602, false,
                                            decodeLiteral(zero, width, (byte) (width - 3)), new Class[]{intType});
                                }
                                byteValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable caught) {
                                e = caught;
                                break decoding;
                            }
                            decoded[index] = byteValue;
                            index++;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        byte[] source = byteTable;
                        int offsetValue = tableOffset;
                        int tableIndex;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = offsetValue;
                            indexArgs[0] = start;
                            Object indexMethod = MemberCache.find(-1115048149);
                            if (indexMethod == null) {
                                int offset = 599 - View.MeasureSpec.getMode(0);
                                int size = 28 - (ViewConfiguration.getEdgeSlop() >> 16);
                                char key = (char) (16773 - View.combineMeasuredStates(0, 0));
                                byte width = (byte) decodeTable.length;
                                indexMethod = MemberCache.load(offset, size, key, 1516756563, false,
                                        decodeLiteral((byte) 0, width, (byte) (width - 4)), new Class[]{intType, intType});
                            }
                            // The table index is resolved through the same reflected method as the
                            // length, fed with (start, tableOffset) instead of (count,
                            // lengthSeed).
                            tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable caught) {
                            e = caught;
                            break decoding;
                        }
                        // The length is the table entry XORed with a long constant and narrowed to
                        // byte, plus lengthSeed XORed the same way. Narrowing to byte limits this
                        // path to lengths from -128 to 127.
                        decodedLength = (byte) ((byte) (int) (source[tableIndex] ^ 0x2544dc63e54c849aL)
                                + (int) (lengthSeed ^ 0x2544dc63e54c849aL));
                    } else {
                        decodedLength = (short) ((short) (int) (shortTable[start
                                + (int) (tableOffset ^ 0x2544dc63e54c849aL)] ^ 0x2544dc63e54c849aL)
                                + (int) (lengthSeed ^ 0x2544dc63e54c849aL));
                    }
                }
                // Only a positive length produces characters; zero or a negative length leaves the
                // builder empty, so out[0] becomes "".
                if (decodedLength > 0) {
                    int step = stateB + 49;
                    stateA = step % 128;
                    int position;
                    int adjustValue;
                    if (step % 2 != 0) {
                        // The start position depends on parity: one branch divides start + length
                        // by 3 and the other subtracts 2 and adds the XORed tableOffset. adjust
                        // adds 1 to either result.
                        position = (start + decodedLength) / 3 - (int) (tableOffset - 2685513599426528410L);
                        if (adjust == 0) {
                            adjustValue = 0;
                        } else {
                            adjustValue = 1;
                        }
                    } else {
                        position = start + decodedLength - 2 + (int) (tableOffset ^ 0x2544dc63e54c849aL);
                        if (adjust == 0) {
                            adjustValue = 0;
                        } else {
                            adjustValue = 1;
                        }
                    }
                    state.position = position + adjustValue;
                    int appendSeedValue = appendSeed;
                    Object appended;
                    try {
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = appendSeedValue;
                        appendArgs[1] = seed;
                        appendArgs[0] = state;
                        Object appendMethod = MemberCache.find(1303014930);
                        if (appendMethod == null) {
                            int offset = 389 - (byte) KeyEvent.getModifierMetaStateMask();
                            int size = 34 - (ViewConfiguration.getTouchSlop() >> 8);
                            float maxVolume = AudioTrack.getMaxVolume();
                            char key = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                            byte zero = (byte) 0;
                            byte width = (byte) (zero + 1);
                            appendMethod = MemberCache.load(offset, size, key, -1438382230, false,
                                    decodeLiteral(zero, width, (byte) (width - 1)),
                                    new Class[]{Object.class, intType, intType, Object.class});
                        }
                        // The reflected append method receives (state, seed, appendSeed, builder)
                        // and returns the builder; state.current is appended to it as the first
                        // character.
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable caught) {
                        e = caught;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is built as an offset from the one before it, so
                    // previous has to be seeded with the first character before the loop.
                    state.previous = state.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        int index = 0;
                        while (index < tableLength) {
                            int loopStep = stateA + 5;
                            stateB = loopStep % 128;
                            if (loopStep % 2 == 0) {
                                decoded[index] = (byte) (int) (table[index] / 2685513599426528410L);
                                continue;
                            }
                            decoded[index] = (byte) (int) (table[index] ^ 0x2544dc63e54c849aL);
                            index++;
                        }
                        table = decoded;
                    }
                    int counter;
                    int useBytes;
                    // useBytes records which table the loop reads: byteTable when present,
                    // otherwise shortTable.
                    if (table != null) {
                        counter = 1;
                        useBytes = 1;
                    } else {
                        counter = 1;
                        useBytes = 0;
                    }
                    // The loop runs from index 1 to length - 1, so with the first character the
                    // string has exactly decodedLength characters.
                    while (true) {
                        state.index = counter;
                        if (state.index >= decodedLength) {
                            break;
                        }
                        if (useBytes != 0) {
                            // Entries are read backwards, since position is post-decremented. A
                            // character is the previous one plus ((entry + shift) ^ xorKey): with
                            // previous 'a' (97), entry 3, shift -1 and xorKey 0 the delta is 2,
                            // which gives 'c'.
                            byte tableByte = (byte) (int) (byteTable[state.position--] ^ 0x2544dc63e54c849aL);
                            state.current = (char) (state.previous + ((byte) (tableByte + shift) ^ xorKey));
                        } else {
                            // The short path uses the same formula with short arithmetic, so
                            // larger deltas between neighbouring characters fit.
                            short tableShort = (short) (int) (shortTable[state.position--] ^ 0x2544dc63e54c849aL);
                            state.current = (char) (state.previous + ((short) (tableShort + shift) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        counter = state.index + 1;
                    }
                }
                // out[0] always receives a string when decoding finishes, even an empty one;
                // failures skip this and go through the unwrap below.
                out[0] = builder.toString();
                return;
            }
            // A reflected failure is unwrapped to its cause, so InvocationTargetException never
            // reaches callers.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Route 2 handler. It expects args laid out as [tracer, source], wraps source.get() in a
     * DATA_ITEMS span and returns the DataItem array.
     */
    private static Object readDataItems(Object[] args) {
        try {
            Tracer tracer = (Tracer) args[0];
            Source source = (Source) args[1];
            int step = flowSeed + 117;
            flowCounter = step % 128;
            Tracer.Span span;
            Throwable e;
            traced: {
                if (step % 2 == 0) {
                    Object[] spanArgs = {tracer, TraceStep.DATA_ITEMS};
                    int firstKey = TraceKeys.nextKey();
                    int secondKey = TraceKeys.nextKey();
                    span = (Tracer.Span) Tracer.dispatch(spanArgs, 158604446,
                            -158604441, TraceKeys.nextKey(), secondKey, TraceKeys.nextKey(), firstKey);
                    DataItem[] items;
                    try {
                        // The span is closed only after get returns, so its length covers the
                        // whole fetch.
                        items = (DataItem[]) source.get();
                    } catch (Throwable caught) {
                        e = caught;
                        break traced;
                    }
                    Object[] closeArgs = {span};
                    int closeKey = SpanSupport.nextKey();
                    int closeKeyNext = SpanSupport.nextKey();
                    Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                            SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                    return items;
                }
                Object[] spanArgs = {tracer, TraceStep.DATA_ITEMS};
                int firstKey = TraceKeys.nextKey();
                int secondKey = TraceKeys.nextKey();
                span = (Tracer.Span) Tracer.dispatch(spanArgs, 158604446,
                        -158604441, TraceKeys.nextKey(), secondKey, TraceKeys.nextKey(), firstKey);
                try {
                    DataItem[] items = (DataItem[]) source.get();
                } catch (Throwable caught) {
                    e = caught;
                    break traced;
                }
                Object[] closeArgs = {span};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
                throw null;
            }
            // Failure path: the span is closed, a close failure is attached as suppressed, and the
            // original exception is thrown again.
            try {
                Object[] closeArgs = {span};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Refreshes the cached primary check records, reusing them while they are still recent.
     */
    private static void runPrimaryCheck() {
        // The check runs three stages in order, and each has its own cached record and timestamp
        // field in MemberCache. A stage reuses its record while still inside its window and
        // otherwise builds a new one through a reflected factory.
        try {
            int classIncrement = View.resolveSize(0, 0);
            char classXor = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
            Object[] classOut = new Object[1];
            // The clock class and method names are decoded once and reused for every timestamp
            // read in this method.
            decodeString(classIncrement,
                    "",
                    classXor, "\0\0\0\0", "", classOut);
            String clockClass = ((String) classOut[0]).intern();
            int methodIncrement = -1977310349 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            char methodXor = (char) (ImageFormat.getBitsPerPixel(0) + 22924);
            Object[] methodOut = new Object[1];
            decodeString(methodIncrement, "", methodXor,
                    "\0\0\0\0", "", methodOut);
            String clockMethod = ((String) methodOut[0]).intern();
            Object timestampField = MemberCache.find(-273909861);
            if (timestampField == null) {
                int offset = 562 - (ViewConfiguration.getTouchSlop() >> 8);
                float maxVolume = AudioTrack.getMaxVolume();
                int size = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 36;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                char key = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                byte[] keys = keyBytes;
                byte charBase = (byte) -keys[57];
                byte indexBase = (byte) -keys[12];
                byte sizeBase = (byte) keys[15];
                Object[] nameOut = new Object[1];
                decodeKeyName(charBase, indexBase, sizeBase, nameOut);
                timestampField = MemberCache.load(offset, size, key, 138551011, false, (String) nameOut[0], null);
            }
            // The timestamp is a static long field, read with getLong(null); -1 marks a stage that
            // has never stored a record.
            long lastRun = ((Field) timestampField).getLong(null);
            Throwable e;
            checked: {
                Object[] record;
                // The cached record is reused while lastRun + 1957 is at least the clock's current
                // value. For example, with lastRun 10000 a reading of 11500 reuses the record,
                // while 12000 rebuilds it.
                if (lastRun != -1L && lastRun + 1957L
                        >= ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null).invoke(null, null)).longValue()) {
                    Object cacheField = MemberCache.find(55958931);
                    if (cacheField == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int offset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 562;
                        int size = (ViewConfiguration.getJumpTapTimeout() >> 16) + 37;
                        char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        byte[] keys = keyBytes;
                        byte charBase = (byte) keys[23];
                        byte indexBase = (byte) keys[44];
                        byte sizeBase = (byte) keys[13];
                        Object[] nameOut = new Object[1];
                        decodeKeyName(charBase, indexBase, sizeBase, nameOut);
                        cacheField = MemberCache.load(offset, size, key, -457460501, false, (String) nameOut[0], null);
                    }
                    // Slots 0 and 2 are copied into fresh int[1] holders and slot 1 is copied by
                    // reference, so changes to this record's int slots do not reach the cached
                    // arrays.
                    Object[] cached = (Object[]) ((Field) cacheField).get(null);
                    record = new Object[4];
                    int[] firstSlot = (int[]) (record[0] = new int[1]);
                    int[] thirdSlot = (int[]) (record[2] = new int[1]);
                    record[3] = new int[1];
                    int thirdValue = ((int[]) cached[2])[0];
                    int firstValue = ((int[]) cached[0])[0];
                    String label = (String) cached[1];
                    ((int[]) thirdSlot)[0] = thirdValue;
                    ((int[]) firstSlot)[0] = firstValue;
                    record[1] = label;
                    // Slot 3 gets a value mixed from a random number and then passed through one
                    // xorshift32 step (x ^= x << 13, x ^= x >>> 17, x ^= x << 5).
                    int random = new Random().nextInt(290794356);
                    int mask = ~(0x3bc82748 | random);
                    int mixed = -1805051792 + (0x2148b1 | mask) * -814 + (mask | (~(~random | 0xe41eb60e) | 0x20082608)) * 407
                            + (~(random | 0x1be149f1) | (~(0xc437d8b7 | random) | 0x20082608)) * 407 + 186948357;
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) record[3])[0] = folded ^ folded << 5;
                } else {
                    // Rebuild path: a class name and static getter name are decoded, and the
                    // getter is called with no arguments to obtain a Context.
                    float minVolume = AudioTrack.getMinVolume();
                    byte holderMask = (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int holderSeed = -90952849 - (android.os.Process.myPid() >> 22);
                    int holderStart = 107239198 - TextUtils.indexOf("", "");
                    short holderShift = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 121);
                    int holderCount = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 40;
                    Object[] holderOut = new Object[1];
                    decodeConfig(holderMask, holderSeed, holderStart, holderShift, holderCount, holderOut);
                    Class<?> holderClass = Class.forName(((String) holderOut[0]).intern());
                    byte getterMask = (byte) (android.os.Process.getGidForName("") + 1);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int getterSeed = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 90952848;
                    int getterStart = 107239223 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    short getterShift = (short) ((ViewConfiguration.getScrollBarSize() >> 8) - 30);
                    int getterCount = -48 - TextUtils.indexOf("", "");
                    Object[] getterOut = new Object[1];
                    decodeConfig(getterMask, getterSeed, getterStart, getterShift, getterCount, getterOut);
                    Context context = (Context) holderClass.getMethod(((String) getterOut[0]).intern(), null).invoke(null, null);
                    if (context != null) {
                        // A ContextWrapper with no base context is treated as missing; otherwise
                        // the application context is used, so the factory never receives a
                        // short-lived wrapper.
                        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    }
                    try {
                        // The factory is called with (context, 0, 0, 186948357), matching the
                        // parameter types (Context, int, int, int) built below, and returns the
                        // record array.
                        Object[] createArgs = new Object[4];
                        createArgs[3] = 186948357;
                        createArgs[2] = 0;
                        createArgs[1] = 0;
                        createArgs[0] = context;
                        byte[] data = dataBytes;
                        byte classBase = (byte) data[53];
                        byte classSize = (byte) data[229];
                        Object[] factoryClassOut = new Object[1];
                        decodeClass(classBase, (short) (classBase | 0xe0), classSize, factoryClassOut);
                        Class<?> factoryClass = Class.forName((String) factoryClassOut[0]);
                        byte methodBase = (byte) data[115];
                        byte methodSize = (byte) data[5];
                        Object[] factoryMethodOut = new Object[1];
                        decodeClass(methodBase, (short) 212, methodSize, factoryMethodOut);
                        String factoryMethod = (String) factoryMethodOut[0];
                        Class[] parameterTypes = new Class[4];
                        parameterTypes[0] = Context.class;
                        Class<Integer> intType = int.class;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        parameterTypes[3] = intType;
                        record = (Object[]) factoryClass.getMethod(factoryMethod, parameterTypes).invoke(null, createArgs);
                    } catch (Throwable caught) {
                        e = caught;
                        break checked;
                    }
                    // The record and the timestamp are stored only when a Context was found, so a
                    // run without a Context rebuilds again on the next call.
                    if (context != null) {
                        Object cacheField = MemberCache.find(55958931);
                        if (cacheField == null) {
                            int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 562;
                            int size = 37 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            char key = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                            byte[] keys = keyBytes;
                            byte charBase = (byte) keys[23];
                            byte indexBase = (byte) keys[44];
                            byte sizeBase = (byte) keys[13];
                            Object[] nameOut = new Object[1];
                            decodeKeyName(charBase, indexBase, sizeBase, nameOut);
                            cacheField = MemberCache.load(offset, size, key, -457460501, false, (String) nameOut[0], null);
                        }
                        ((Field) cacheField).set(null, record);
                        long longValue;
                        try {
                            longValue = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null).invoke(null, null))
                                    .longValue();
                        } catch (Exception caught) {
                            // A clock failure is replaced by a RuntimeException with no cause, so
                            // the original reason is dropped at this point.
                            throw new RuntimeException();
                        }
                        Long now = longValue;
                        Object timestampCache = MemberCache.find(-273909861);
                        if (timestampCache == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int offset = 563 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            int size = TextUtils.getOffsetAfter("", 0) + 37;
                            float cacheMinVolume = AudioTrack.getMinVolume();
                            char key = (char) (cacheMinVolume > 0.0F ? 1 : cacheMinVolume == 0.0F ? 0 : -1);
                            byte[] keys = keyBytes;
                            byte charBase = (byte) -keys[57];
                            byte indexBase = (byte) -keys[12];
                            byte sizeBase = (byte) keys[15];
                            Object[] nameOut = new Object[1];
                            decodeKeyName(charBase, indexBase, sizeBase, nameOut);
                            timestampCache = MemberCache.load(offset, size, key, 138551011, false, (String) nameOut[0], null);
                        }
                        ((Field) timestampCache).set(null, now);
                    }
                }
                // Slots 0 and 2 are compared. When they are equal, only slot 3 of a copy is
                // reseeded. When they differ, a reflected reporting method receives both values
                // before the reseed.
                int first = ((int[]) record[0])[0];
                int third = ((int[]) record[2])[0];
                Throwable inner;
                verified: {
                    if (third == first) {
                        Object[] updated = new Object[4];
                        int[] firstSlot = (int[]) (updated[0] = new int[1]);
                        int[] thirdSlot = (int[]) (updated[2] = new int[1]);
                        updated[3] = new int[1];
                        int seedValue = ((int[]) record[3])[0];
                        int thirdValue = ((int[]) record[2])[0];
                        int firstValue = ((int[]) record[0])[0];
                        String label = (String) record[1];
                        ((int[]) thirdSlot)[0] = thirdValue;
                        ((int[]) firstSlot)[0] = firstValue;
                        updated[1] = label;
                        int mask = ~(new Random().nextInt(1169311170) | 0x192a6dd);
                        int mixed = seedValue + ((0x57846c81 | mask) * -658 + 856114379 + (mask | 0x56044800) * 658);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) updated[3])[0] = folded ^ folded << 5;
                    } else {
                        // first ^ third is widened to long and XORed with a constant whose low 32
                        // bits are zero. For first 5 and third 3 the low half is 6 and the high
                        // half is 0x42f3e5e4; a negative XOR result would sign-extend and flip
                        // those high bits.
                        long combined = first ^ third ^ 0x42f3e5e400000000L;
                        try {
                            Object[] reportArgs = new Object[2];
                            reportArgs[1] = 1123280352L;
                            reportArgs[0] = combined;
                            byte[] data = dataBytes;
                            byte classBase = (byte) data[53];
                            byte classSize = (byte) data[0];
                            Object[] reportClassOut = new Object[1];
                            decodeClass(classBase, (short) 203, classSize, reportClassOut);
                            Class<?> reportClass = Class.forName((String) reportClassOut[0]);
                            byte methodBase = (byte) data[10];
                            byte methodSize = (byte) data[129];
                            Object[] reportMethodOut = new Object[1];
                            decodeClass(methodBase, (short) (methodBase | 0xa2), methodSize, reportMethodOut);
                            String reportMethod = (String) reportMethodOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = long.class;
                            // The reporting method takes two longs: the combined value and a fixed
                            // long constant.
                            reportClass.getMethod(reportMethod, parameterTypes).invoke(null, reportArgs);
                        } catch (Throwable caught) {
                            inner = caught;
                            break verified;
                        }
                        Object[] updated = new Object[4];
                        int[] firstSlot = (int[]) (updated[0] = new int[1]);
                        int[] thirdSlot = (int[]) (updated[2] = new int[1]);
                        updated[3] = new int[1];
                        int seedValue = ((int[]) record[3])[0];
                        int thirdValue = ((int[]) record[2])[0];
                        int firstValue = ((int[]) record[0])[0];
                        String label = (String) record[1];
                        ((int[]) thirdSlot)[0] = thirdValue;
                        ((int[]) firstSlot)[0] = firstValue;
                        updated[1] = label;
                        // On this path the reseed mixes the process start time
                        // (Process.getStartElapsedRealtime) into slot 3 instead of a random
                        // number.
                        int startTime = (int) android.os.Process.getStartElapsedRealtime();
                        int inverted = ~startTime;
                        int mixed = seedValue + (-628885457 + (~(0xfd1c3b49 | inverted) | ~(startTime | 0x54c5ac83)) * 333
                                + (~(startTime | 0xfd1c3b49) | ~(inverted | 0x54c5ac83)) * 333);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) updated[3])[0] = folded ^ folded << 5;
                    }
                    // Second stage: it uses its own timestamp field and a 2034-unit reuse window.
                    Object secondTimestampField = MemberCache.find(-1053941044);
                    if (secondTimestampField == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int offset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 561;
                        int size = ExpandableListView.getPackedPositionType(0L) + 37;
                        char key = (char) View.resolveSize(0, 0);
                        byte[] keys = keyBytes;
                        byte charBase = (byte) -keys[11];
                        byte sizeBase = (byte) keys[9];
                        Object[] nameOut = new Object[1];
                        decodeKeyName(charBase, (byte) (charBase | 0x10), sizeBase, nameOut);
                        secondTimestampField = MemberCache.load(offset, size, key, 650136500, false, (String) nameOut[0], null);
                    }
                    long secondLastRun = ((Field) secondTimestampField).getLong(null);
                    Object[] secondRecord;
                    refreshed: {
                        if (secondLastRun != -1L) {
                            flowSeed = (flowCounter + 79) % 128;
                            if (secondLastRun + 2034L >= ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null).invoke(null, null))
                                    .longValue()) {
                                Object secondCacheField = MemberCache.find(-1632938944);
                                if (secondCacheField == null) {
                                    int offset = 561 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int size = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                            + 38;
                                    char key = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                    byte base = keyBytes[9];
                                    byte baseByte = (byte) base;
                                    Object[] nameOut = new Object[1];
                                    decodeKeyName(baseByte, (byte) (baseByte | 0x39), (byte) base, nameOut);
                                    secondCacheField = MemberCache.load(offset, size, key, 2034580792, false, (String) nameOut[0],
                                            null);
                                }
                                Object[] cached = (Object[]) ((Field) secondCacheField).get(null);
                                secondRecord = new Object[4];
                                int[] firstSlot = (int[]) (secondRecord[0] = new int[1]);
                                int[] thirdSlot = (int[]) (secondRecord[2] = new int[1]);
                                secondRecord[3] = new int[1];
                                int thirdValue = ((int[]) cached[2])[0];
                                int firstValue = ((int[]) cached[0])[0];
                                String label = (String) cached[1];
                                ((int[]) thirdSlot)[0] = thirdValue;
                                ((int[]) firstSlot)[0] = firstValue;
                                secondRecord[1] = label;
                                int processId = android.os.Process.myPid();
                                // A reused second-stage record reseeds slot 3 from the process ID
                                // instead of a random number.
                                int mixed = 128501402 + (~(0xfc4deebb | ~processId) | 0xac08a00a) * -591
                                        + (processId | 0xfc4deebb) * 591 - 1683315472;
                                int shifted = mixed << 13 ^ mixed;
                                int folded = shifted ^ shifted >>> 17;
                                ((int[]) secondRecord[3])[0] = folded ^ folded << 5;
                                break refreshed;
                            }
                        }
                        try {
                            // The second factory takes two ints, (0, -1683315472), and no Context,
                            // so this stage never skips caching.
                            Object[] createArgs = new Object[2];
                            createArgs[1] = -1683315472;
                            createArgs[0] = 0;
                            byte[] data = dataBytes;
                            byte classBase = (byte) data[53];
                            byte classSize = (byte) (data[232] - 1);
                            Object[] factoryClassOut = new Object[1];
                            decodeClass(classBase, (short) 164, classSize, factoryClassOut);
                            Class<?> factoryClass = Class.forName((String) factoryClassOut[0]);
                            byte methodBase = (byte) data[235];
                            // decodeFlag is 151 at this point, so the index is 151 & 0x3eb = 131.
                            short methodIndex = (short) (decodeFlag & 0x3eb);
                            byte methodSize = (byte) data[37];
                            Object[] factoryMethodOut = new Object[1];
                            decodeClass(methodBase, methodIndex, methodSize, factoryMethodOut);
                            String factoryMethod = (String) factoryMethodOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            secondRecord = (Object[]) factoryClass.getMethod(factoryMethod, parameterTypes).invoke(null, createArgs);
                        } catch (Throwable caught) {
                            e = caught;
                            break checked;
                        }
                        Object secondCacheField = MemberCache.find(-1632938944);
                        if (secondCacheField == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int offset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 561;
                            int size = 37 - View.getDefaultSize(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            char key = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                            byte base = keyBytes[9];
                            byte baseByte = (byte) base;
                            Object[] nameOut = new Object[1];
                            decodeKeyName(baseByte, (byte) (baseByte | 0x39), (byte) base, nameOut);
                            secondCacheField = MemberCache.load(offset, size, key, 2034580792, false, (String) nameOut[0], null);
                        }
                        ((Field) secondCacheField).set(null, secondRecord);
                        long longValue;
                        try {
                            longValue = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null).invoke(null, null))
                                    .longValue();
                        } catch (Exception caught) {
                            throw new RuntimeException();
                        }
                        Long now = longValue;
                        Object secondTimestampCache = MemberCache.find(-1053941044);
                        if (secondTimestampCache == null) {
                            int offset = 562 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int size = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 38;
                            char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            byte[] keys = keyBytes;
                            byte charBase = (byte) -keys[11];
                            byte sizeBase = (byte) keys[9];
                            Object[] nameOut = new Object[1];
                            decodeKeyName(charBase, (byte) (charBase | 0x10), sizeBase, nameOut);
                            secondTimestampCache = MemberCache.load(offset, size, key, 650136500, false, (String) nameOut[0], null);
                        }
                        ((Field) secondTimestampCache).set(null, now);
                    }
                    // Same comparison as the first stage, applied to the second record's slots 0
                    // and 2.
                    int secondFirst = ((int[]) secondRecord[0])[0];
                    int secondThird = ((int[]) secondRecord[2])[0];
                    if (secondThird == secondFirst) {
                        Object[] updated = new Object[4];
                        int[] firstSlot = (int[]) (updated[0] = new int[1]);
                        int[] thirdSlot = (int[]) (updated[2] = new int[1]);
                        updated[3] = new int[1];
                        int seedValue = ((int[]) secondRecord[3])[0];
                        int thirdValue = ((int[]) secondRecord[2])[0];
                        int firstValue = ((int[]) secondRecord[0])[0];
                        String label = (String) secondRecord[1];
                        ((int[]) thirdSlot)[0] = thirdValue;
                        ((int[]) firstSlot)[0] = firstValue;
                        updated[1] = label;
                        int processId = android.os.Process.myPid();
                        int mixed = seedValue + (-797498415 + (~(0xbd13ff1a | processId) | 0xac0044) * 336
                                + (~(processId | 0x14bd7054) | 0xa9028f0a) * -168
                                + (~(~processId | 0x14bd7054) | 0xbd13ff1a) * 168);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) updated[3])[0] = folded ^ folded << 5;
                    } else {
                        new ArrayList<>().add((String) secondRecord[1]);
                        // The constant's high half differs from the first stage's, so reports from
                        // different stages carry different high bits.
                        long combined = secondFirst ^ secondThird ^ 0x8bf0de1200000000L;
                        try {
                            Object[] reportArgs = new Object[2];
                            reportArgs[1] = -1947148798L;
                            reportArgs[0] = combined;
                            byte[] data = dataBytes;
                            byte classBase = (byte) data[53];
                            byte classSize = (byte) data[0];
                            Object[] reportClassOut = new Object[1];
                            decodeClass(classBase, (short) 203, classSize, reportClassOut);
                            Class<?> reportClass = Class.forName((String) reportClassOut[0]);
                            byte methodBase = (byte) data[10];
                            byte methodSize = (byte) data[129];
                            Object[] reportMethodOut = new Object[1];
                            decodeClass(methodBase, (short) (methodBase | 0xa2), methodSize, reportMethodOut);
                            String reportMethod = (String) reportMethodOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = long.class;
                            reportClass.getMethod(reportMethod, parameterTypes).invoke(null, reportArgs);
                        } catch (Throwable caught) {
                            inner = caught;
                            break verified;
                        }
                        Object[] updated = new Object[4];
                        int[] firstSlot = (int[]) (updated[0] = new int[1]);
                        int[] thirdSlot = (int[]) (updated[2] = new int[1]);
                        updated[3] = new int[1];
                        int seedValue = ((int[]) secondRecord[3])[0];
                        int thirdValue = ((int[]) secondRecord[2])[0];
                        int firstValue = ((int[]) secondRecord[0])[0];
                        String label = (String) secondRecord[1];
                        ((int[]) thirdSlot)[0] = thirdValue;
                        ((int[]) firstSlot)[0] = firstValue;
                        updated[1] = label;
                        // On this path the reseed mixes in the runtime's free memory, narrowed to
                        // int.
                        int freeMemory = (int) Runtime.getRuntime().freeMemory();
                        int mixed = seedValue + (-705898039 + (~(0xd954e12f | freeMemory) | 0x20aa1240) * 1504
                                + ~(freeMemory | 0xf9fef36f) * -1504 - 1701748880);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) updated[3])[0] = folded ^ folded << 5;
                    }
                    // Third stage: it uses its own timestamp field and a 2006-unit reuse window.
                    Object thirdTimestampField = MemberCache.find(-946034253);
                    if (thirdTimestampField == null) {
                        int offset = 561 - ExpandableListView.getPackedPositionChild(0L);
                        int size = TextUtils.indexOf("", '0', 0, 0) + 38;
                        char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                        byte sizeBase = (byte) keyBytes[13];
                        Object[] nameOut = new Object[1];
                        decodeKeyName((byte) 35, (byte) 86, sizeBase, nameOut);
                        thirdTimestampField = MemberCache.load(offset, size, key, 544391371, false, (String) nameOut[0], null);
                    }
                    long thirdLastRun = ((Field) thirdTimestampField).getLong(null);
                    Object[] thirdRecord;
                    if (thirdLastRun != -1L && thirdLastRun + 2006L
                            >= ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null).invoke(null, null)).longValue()) {
                        flowSeed = (flowCounter + 79) % 128;
                        Object thirdCacheField = MemberCache.find(1714276117);
                        if (thirdCacheField == null) {
                            int offset = (android.os.Process.myTid() >> 22) + 562;
                            int size = (ViewConfiguration.getJumpTapTimeout() >> 16) + 37;
                            char key = (char) TextUtils.getOffsetAfter("", 0);
                            byte base = (byte) 95;
                            Object[] nameOut = new Object[1];
                            decodeKeyName((byte) 35, base, (byte) (base & 0x2e), nameOut);
                            thirdCacheField = MemberCache.load(offset, size, key, -2117882259, false, (String) nameOut[0], null);
                        }
                        Object[] cached = (Object[]) ((Field) thirdCacheField).get(null);
                        thirdRecord = new Object[4];
                        int[] firstSlot = (int[]) (thirdRecord[0] = new int[1]);
                        int[] thirdSlot = (int[]) (thirdRecord[2] = new int[1]);
                        thirdRecord[3] = new int[1];
                        int thirdValue = ((int[]) cached[2])[0];
                        int firstValue = ((int[]) cached[0])[0];
                        String label = (String) cached[1];
                        ((int[]) thirdSlot)[0] = thirdValue;
                        ((int[]) firstSlot)[0] = firstValue;
                        thirdRecord[1] = label;
                        int processId = android.os.Process.myPid();
                        int inverted = ~processId;
                        int mixed = 664057369 + (~(0x2edca23f | processId) | 0x28cccefa) * 672
                                + (~(processId | 0x28cccefa) | ~(0xd1235dc0 | inverted)) * -672
                                + (~(0xd7333105 | inverted) | 0x4cc0) * 672 - 338809452;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) thirdRecord[3])[0] = folded ^ folded << 5;
                    } else {
                        byte holderMask = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int holderSeed = android.os.Process.getGidForName("") - 90952848;
                        int holderStart = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 107239198;
                        short holderShift = (short) (TextUtils.indexOf("", '0', 0, 0) - 120);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int holderCount = -40 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        Object[] holderOut = new Object[1];
                        decodeConfig(holderMask, holderSeed, holderStart, holderShift, holderCount, holderOut);
                        Class<?> holderClass = Class.forName(((String) holderOut[0]).intern());
                        byte getterMask = (byte) (-1 - ImageFormat.getBitsPerPixel(0));
                        int getterSeed = Gravity.getAbsoluteGravity(0, 0) - 90952847;
                        int getterStart = 107239223 - (ViewConfiguration.getTouchSlop() >> 8);
                        short getterShift = (short) (-30 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        int getterCount = (ViewConfiguration.getFadingEdgeLength() >> 16) - 48;
                        Object[] getterOut = new Object[1];
                        decodeConfig(getterMask, getterSeed, getterStart, getterShift, getterCount, getterOut);
                        Context context = (Context) holderClass.getMethod(((String) getterOut[0]).intern(), null).invoke(null, null);
                        if (context != null) {
                            int counter = (flowSeed + 125) % 128;
                            flowCounter = counter;
                            if (context instanceof ContextWrapper) {
                                counter += 39;
                                flowSeed = counter % 128;
                                if (((ContextWrapper) context).getBaseContext() == null) {
                                    context = null;
                                } else {
                                    context = context.getApplicationContext();
                                }
                            } else {
                                context = context.getApplicationContext();
                            }
                        }
                        try {
                            // The third factory takes (context, 0, -338809452) with parameter
                            // types (Context, int, int).
                            Object[] createArgs = new Object[3];
                            createArgs[2] = -338809452;
                            createArgs[1] = 0;
                            createArgs[0] = context;
                            byte[] data = dataBytes;
                            byte rawBase = data[53];
                            byte classBase = (byte) rawBase;
                            Object[] factoryClassOut = new Object[1];
                            decodeClass(classBase, (short) (classBase | 0x60), (byte) rawBase, factoryClassOut);
                            Class<?> factoryClass = Class.forName((String) factoryClassOut[0]);
                            byte methodBase = (byte) data[115];
                            byte methodSize = (byte) data[5];
                            Object[] factoryMethodOut = new Object[1];
                            decodeClass(methodBase, (short) 212, methodSize, factoryMethodOut);
                            String factoryMethod = (String) factoryMethodOut[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Context.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            thirdRecord = (Object[]) factoryClass.getMethod(factoryMethod, parameterTypes).invoke(null, createArgs);
                        } catch (Throwable caught) {
                            e = caught;
                            break checked;
                        }
                        // As in the first stage, the third record and its timestamp are stored
                        // only when a Context was found.
                        if (context != null) {
                            Object thirdCacheField = MemberCache.find(1714276117);
                            if (thirdCacheField == null) {
                                int offset = Color.argb(0, 0, 0, 0) + 562;
                                int size = (ViewConfiguration.getScrollBarSize() >> 8) + 37;
                                char key = (char) View.resolveSize(0, 0);
                                byte base = (byte) 95;
                                Object[] nameOut = new Object[1];
                                decodeKeyName((byte) 35, base, (byte) (base & 0x2e), nameOut);
                                thirdCacheField = MemberCache.load(offset, size, key, -2117882259, false, (String) nameOut[0], null);
                            }
                            ((Field) thirdCacheField).set(null, thirdRecord);
                            long longValue;
                            try {
                                longValue = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null).invoke(null, null))
                                        .longValue();
                            } catch (Exception caught) {
                                throw new RuntimeException();
                            }
                            Long now = longValue;
                            Object thirdTimestampCache = MemberCache.find(-946034253);
                            if (thirdTimestampCache == null) {
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int offset = 562 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                int size = 37 - Color.red(0);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                char key = (char) (1
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                byte sizeBase = (byte) keyBytes[13];
                                Object[] nameOut = new Object[1];
                                decodeKeyName((byte) 35, (byte) 86, sizeBase, nameOut);
                                thirdTimestampCache = MemberCache.load(offset, size, key, 544391371, false, (String) nameOut[0], null);
                            }
                            ((Field) thirdTimestampCache).set(null, now);
                        }
                    }
                    // Equal slots end the method right after the reseed; only a mismatch reaches
                    // the reporting call below.
                    int thirdFirst = ((int[]) thirdRecord[0])[0];
                    int thirdThird = ((int[]) thirdRecord[2])[0];
                    if (thirdThird == thirdFirst) {
                        Object[] updated = new Object[4];
                        int[] firstSlot = (int[]) (updated[0] = new int[1]);
                        int[] thirdSlot = (int[]) (updated[2] = new int[1]);
                        updated[3] = new int[1];
                        int seedValue = ((int[]) thirdRecord[3])[0];
                        int thirdValue = ((int[]) thirdRecord[2])[0];
                        int firstValue = ((int[]) thirdRecord[0])[0];
                        String label = (String) thirdRecord[1];
                        ((int[]) thirdSlot)[0] = thirdValue;
                        ((int[]) firstSlot)[0] = firstValue;
                        updated[1] = label;
                        int threadId = android.os.Process.myTid();
                        int inverted = ~threadId;
                        int mixed = seedValue + (-1790874961 + (~(0xbe06347a | threadId) | ~(0x55ffefb5 | inverted)) * -406
                                + ~(0xbfafb5fe | inverted) * -406 + (~(threadId | 0xea505a4b) | ~(0x41f9cb85 | inverted)) * 406);
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) updated[3])[0] = folded ^ folded << 5;
                        flowCounter = (flowSeed + 61) % 128;
                        return;
                    }
                    long combined = thirdFirst ^ thirdThird ^ 0x20d4900000000L;
                    try {
                        Object[] reportArgs = new Object[2];
                        reportArgs[1] = 134985L;
                        reportArgs[0] = combined;
                        byte[] data = dataBytes;
                        byte classBase = (byte) data[53];
                        short classIndex = (short) 89;
                        Object[] reportClassOut = new Object[1];
                        // classIndex is 89, and 89 & 0x3e gives 24 as the length argument.
                        decodeClass(classBase, classIndex, (byte) (classIndex & 0x3e), reportClassOut);
                        Class<?> reportClass = Class.forName((String) reportClassOut[0]);
                        byte methodBase = (byte) data[10];
                        byte methodSize = (byte) data[129];
                        Object[] reportMethodOut = new Object[1];
                        decodeClass(methodBase, (short) (methodBase | 0xa2), methodSize, reportMethodOut);
                        String reportMethod = (String) reportMethodOut[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = long.class;
                        reportClass.getMethod(reportMethod, parameterTypes).invoke(null, reportArgs);
                    } catch (Throwable caught) {
                        inner = caught;
                        break verified;
                    }
                    Object[] updated = new Object[4];
                    int[] firstSlot = (int[]) (updated[0] = new int[1]);
                    int[] thirdSlot = (int[]) (updated[2] = new int[1]);
                    updated[3] = new int[1];
                    int seedValue = ((int[]) thirdRecord[3])[0];
                    int thirdValue = ((int[]) thirdRecord[2])[0];
                    int firstValue = ((int[]) thirdRecord[0])[0];
                    String label = (String) thirdRecord[1];
                    ((int[]) thirdSlot)[0] = thirdValue;
                    ((int[]) firstSlot)[0] = firstValue;
                    updated[1] = label;
                    int pidMask = ~android.os.Process.myPid() | 0x260d7efe;
                    int mixed = seedValue + (1701156098 + pidMask * 495 + (~pidMask | 0x2009723a) * 495);
                    int shifted = mixed << 13 ^ mixed;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) updated[3])[0] = folded ^ folded << 5;
                    return;
                }
                // inner holds a reporting failure, and e holds a factory failure; each is
                // unwrapped to its cause before it is thrown.
                Throwable cause = inner.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw inner;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets primaryCheckResult to a Maybe that holds true. The Boolean is obtained through a
     * reflected static Boolean method taking a boolean, and it is wrapped by a reflected static
     * Maybe method taking an Object.
     */
    private static void markPrimaryCheckResult() {
        try {
            flowSeed = (flowCounter + 87) % 128;
            Maybe result;
            try {
                Object[] resultArgs = new Object[1];
                Object[] valueArgs = {true};
                int increment = Color.blue(0) + 118635187;
                char xorChar = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                Object[] nameOut = new Object[1];
                decodeString(increment, "", xorChar, "\0\0\0\0", "", nameOut);
                String methodName = ((String) nameOut[0]).intern();
                Class[] parameterTypes = {boolean.class};
                // setAccessible(true) is called before invoke so that access checks do not block
                // the calls.
                Method factory = Boolean.class.getMethod(methodName, parameterTypes);
                factory.setAccessible(true);
                resultArgs[0] = factory.invoke(null, valueArgs);
                Class[] wrapperTypes = {Object.class};
                Method wrapper = Maybe.class.getMethod("", wrapperTypes);
                wrapper.setAccessible(true);
                result = (Maybe) wrapper.invoke(null, resultArgs);
            } catch (Throwable e) {
                // Reflection failures are unwrapped to their cause before being thrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Assigned only after both reflected calls succeed, so a failure leaves the earlier
            // value in place.
            primaryCheckResult = result;
            int step = flowSeed + 53;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Refreshes the cached secondary check record, reusing it while it is still recent.
     */
    private static void runSecondaryCheck() {
        try {
            // Single stage with one cached five-slot record, a timestamp field and a 1999-unit
            // reuse window.
            Object timestampField = MemberCache.find(649363053);
            if (timestampField == null) {
                int offset = KeyEvent.getDeadChar(0, 0) + 1577;
                int size = AndroidCharacter.getMirror('0') - 5;
                char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                byte[] keys = keyBytes;
                byte charBase = (byte) -keys[57];
                byte indexBase = (byte) -keys[12];
                byte sizeBase = (byte) keys[15];
                Object[] nameOut = new Object[1];
                decodeKeyName(charBase, indexBase, sizeBase, nameOut);
                timestampField = MemberCache.load(offset, size, key, -1051060459, false, (String) nameOut[0], null);
            }
            long lastRun = ((Field) timestampField).getLong(null);
            Object[] record;
            checked: {
                if (lastRun != -1L) {
                    int classIncrement = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                    char classXor = (char) KeyEvent.getDeadChar(0, 0);
                    Object[] classOut = new Object[1];
                    decodeString(classIncrement, "",
                            classXor, "\0\0\0\0", "", classOut);
                    Class<?> clockClass = Class.forName(((String) classOut[0]).intern());
                    int methodIncrement = ImageFormat.getBitsPerPixel(0) - 1977310348;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char methodXor = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22923);
                    Object[] methodOut = new Object[1];
                    decodeString(methodIncrement, "",
                            methodXor, "\0\0\0\0", "", methodOut);
                    // The record is reused while lastRun + 1999 is at least now. For example,
                    // lastRun 5000 reuses up to a reading of 6999 and rebuilds at 7000.
                    if (lastRun + 1999L >= ((Long) clockClass.getDeclaredMethod(((String) methodOut[0]).intern(), null).invoke(null, null))
                            .longValue()) {
                        Object cacheField = MemberCache.find(-1932663295);
                        if (cacheField == null) {
                            int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1577;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int size = 42 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                            char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            byte[] keys = keyBytes;
                            byte charBase = (byte) keys[23];
                            byte indexBase = (byte) keys[44];
                            byte sizeBase = (byte) keys[13];
                            Object[] nameOut = new Object[1];
                            decodeKeyName(charBase, indexBase, sizeBase, nameOut);
                            cacheField = MemberCache.load(offset, size, key, 1797492601, false, (String) nameOut[0], null);
                        }
                        Object[] cached = (Object[]) ((Field) cacheField).get(null);
                        // Five slots: 0 and 3 are the compared ints, 2 is reseeded, and 1 and 4
                        // hold strings copied by reference.
                        record = new Object[5];
                        int[] firstSlot = (int[]) (record[0] = new int[1]);
                        record[2] = new int[1];
                        int[] fourthSlot = (int[]) (record[3] = new int[1]);
                        int firstValue = ((int[]) cached[0])[0];
                        int fourthValue = ((int[]) cached[3])[0];
                        String label = (String) cached[1];
                        String note = (String) cached[4];
                        ((int[]) firstSlot)[0] = firstValue;
                        ((int[]) fourthSlot)[0] = fourthValue;
                        record[1] = label;
                        record[4] = note;
                        // Slot 2 is reseeded from an unbounded Random.nextInt() through the same
                        // xorshift32 step used elsewhere.
                        int random = new Random().nextInt();
                        int mixed = 919821612 + (~(0xf7bf70f9 | random) | ~(0x1ff9fff6 | random)) * 69
                                + (~(random | 0x8e0cf46) | (~(0xe0a64049 | random) | 0x171930b0)) * -69 - 1758976767;
                        int shifted = mixed << 13 ^ mixed;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) record[2])[0] = folded ^ folded << 5;
                        break checked;
                    }
                }
                // Rebuild path: it looks up a Context through a decoded holder class and getter,
                // as the primary check does.
                float pointLength = PointF.length(0.0F, 0.0F);
                byte holderMask = (byte) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                int holderSeed = -90952850 - TextUtils.lastIndexOf("", '0', 0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int holderStart = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 107239197;
                short holderShift = (short) (-121 - View.getDefaultSize(0, 0));
                int holderCount = -41 - TextUtils.indexOf("", '0', 0, 0);
                Object[] holderOut = new Object[1];
                decodeConfig(holderMask, holderSeed, holderStart, holderShift, holderCount, holderOut);
                Class<?> holderClass = Class.forName(((String) holderOut[0]).intern());
                byte getterMask = (byte) (-1 - android.os.Process.getGidForName(""));
                int getterSeed = View.MeasureSpec.makeMeasureSpec(0, 0) - 90952847;
                int getterStart = (ViewConfiguration.getEdgeSlop() >> 16) + 107239223;
                short getterShift = (short) (-30 - View.MeasureSpec.makeMeasureSpec(0, 0));
                int getterCount = ExpandableListView.getPackedPositionGroup(0L) - 48;
                Object[] getterOut = new Object[1];
                decodeConfig(getterMask, getterSeed, getterStart, getterShift, getterCount, getterOut);
                Context context = (Context) holderClass.getMethod(((String) getterOut[0]).intern(), null).invoke(null, null);
                if (context != null) {
                    if (context instanceof ContextWrapper) {
                        flowSeed = (flowCounter + 21) % 128;
                        if (((ContextWrapper) context).getBaseContext() == null) {
                            context = null;
                        } else {
                            context = context.getApplicationContext();
                        }
                    } else {
                        context = context.getApplicationContext();
                    }
                }
                try {
                    Object[] createArgs = new Object[4];
                    // The factory receives (context, 0, 0, 1811338177) and returns the five-slot
                    // record.
                    createArgs[3] = 1811338177;
                    createArgs[2] = 0;
                    createArgs[1] = 0;
                    createArgs[0] = context;
                    byte[] data = dataBytes;
                    byte classBase = (byte) data[53];
                    byte classSize = (byte) data[18];
                    Object[] factoryClassOut = new Object[1];
                    decodeClass(classBase, (short) 58, classSize, factoryClassOut);
                    Class<?> factoryClass = Class.forName((String) factoryClassOut[0]);
                    byte methodBase = (byte) data[115];
                    byte methodSize = (byte) data[5];
                    Object[] factoryMethodOut = new Object[1];
                    decodeClass(methodBase, (short) 212, methodSize, factoryMethodOut);
                    String factoryMethod = (String) factoryMethodOut[0];
                    Class[] parameterTypes = new Class[4];
                    parameterTypes[0] = Context.class;
                    Class<Integer> intType = int.class;
                    parameterTypes[1] = intType;
                    parameterTypes[2] = intType;
                    parameterTypes[3] = intType;
                    record = (Object[]) factoryClass.getMethod(factoryMethod, parameterTypes).invoke(null, createArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Caching happens only with a non-null Context; without one, each call rebuilds
                // the record.
                if (context != null) {
                    flowSeed = (flowCounter + 37) % 128;
                    Object cacheField = MemberCache.find(-1932663295);
                    if (cacheField == null) {
                        int offset = ExpandableListView.getPackedPositionType(0L) + 1577;
                        int size = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 43;
                        char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        byte[] keys = keyBytes;
                        byte charBase = (byte) keys[23];
                        byte indexBase = (byte) keys[44];
                        byte sizeBase = (byte) keys[13];
                        Object[] nameOut = new Object[1];
                        decodeKeyName(charBase, indexBase, sizeBase, nameOut);
                        cacheField = MemberCache.load(offset, size, key, 1797492601, false, (String) nameOut[0], null);
                    }
                    ((Field) cacheField).set(null, record);
                    long longValue;
                    try {
                        // The clock class and method are decoded again here, because this method
                        // does not keep them in locals the way runPrimaryCheck does.
                        int classIncrement = ImageFormat.getBitsPerPixel(0) + 1;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        char classXor = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                        Object[] classOut = new Object[1];
                        decodeString(classIncrement, "",
                                classXor, "\0\0\0\0", "", classOut);
                        Class<?> clockClass = Class.forName(((String) classOut[0]).intern());
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int methodIncrement = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1977310350;
                        float minVolume = AudioTrack.getMinVolume();
                        char methodXor = (char) (22923 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        Object[] methodOut = new Object[1];
                        decodeString(methodIncrement, "",
                                methodXor, "\0\0\0\0", "", methodOut);
                        longValue = ((Long) clockClass.getDeclaredMethod(((String) methodOut[0]).intern(), null).invoke(null, null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = longValue;
                    Object timestampCache = MemberCache.find(649363053);
                    if (timestampCache == null) {
                        int offset = (ViewConfiguration.getTouchSlop() >> 8) + 1577;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int size = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 42;
                        char key = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        byte[] keys = keyBytes;
                        byte charBase = (byte) -keys[57];
                        byte indexBase = (byte) -keys[12];
                        byte sizeBase = (byte) keys[15];
                        Object[] nameOut = new Object[1];
                        decodeKeyName(charBase, indexBase, sizeBase, nameOut);
                        timestampCache = MemberCache.load(offset, size, key, -1051060459, false, (String) nameOut[0], null);
                    }
                    ((Field) timestampCache).set(null, now);
                }
            }
            int fourth = ((int[]) record[3])[0];
            int first = ((int[]) record[0])[0];
            // Equal slots 0 and 3 lead only to a reseed of slot 2 in a copy, using the uid.
            if (first == fourth) {
                Object[] updated = new Object[5];
                int[] firstSlot = (int[]) (updated[0] = new int[1]);
                updated[2] = new int[1];
                int[] fourthSlot = (int[]) (updated[3] = new int[1]);
                int thirdValue = ((int[]) record[2])[0];
                int firstValue = ((int[]) record[0])[0];
                int fourthValue = ((int[]) record[3])[0];
                String label = (String) record[1];
                String note = (String) record[4];
                ((int[]) firstSlot)[0] = firstValue;
                ((int[]) fourthSlot)[0] = fourthValue;
                updated[1] = label;
                updated[4] = note;
                int userId = android.os.Process.myUid();
                int mixed = thirdValue + (1228671450 + (~(~userId | 0x1a9f49c7) | 0xe060b208) * 529
                        + (~(userId | 0x1a9f49c7) | 0xf264baca) * 529);
                int shifted = mixed << 13 ^ mixed;
                int folded = shifted ^ shifted >>> 17;
                ((int[]) updated[2])[0] = folded ^ folded << 5;
                return;
            }
            List labels = new ArrayList<>();
            labels.add((String) record[1]);
            labels.add((String) record[4]);
            // fourth ^ first is widened to long and XORed with a constant whose low 32 bits are
            // zero, as in the primary check.
            long combined = fourth ^ first ^ 0x3d5c7d7900000000L;
            try {
                Object[] reportArgs = new Object[2];
                reportArgs[1] = 1029471577L;
                reportArgs[0] = combined;
                byte[] data = dataBytes;
                byte classBase = (byte) data[53];
                // decodeFlag is 151, so the class index is 151 >>> 2 = 37.
                short classIndex = (short) (decodeFlag >>> 2);
                Object[] reportClassOut = new Object[1];
                decodeClass(classBase, classIndex, (byte) 30, reportClassOut);
                Class<?> reportClass = Class.forName((String) reportClassOut[0]);
                byte methodBase = (byte) data[129];
                byte methodSize = (byte) data[5];
                Object[] reportMethodOut = new Object[1];
                decodeClass(methodBase, (short) methodBase, methodSize, reportMethodOut);
                String reportMethod = (String) reportMethodOut[0];
                Class[] parameterTypes = new Class[2];
                parameterTypes[1] = parameterTypes[0] = long.class;
                reportClass.getMethod(reportMethod, parameterTypes).invoke(null, reportArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object[] updated = new Object[5];
            int[] firstSlot = (int[]) (updated[0] = new int[1]);
            updated[2] = new int[1];
            int[] fourthSlot = (int[]) (updated[3] = new int[1]);
            int thirdValue = ((int[]) record[2])[0];
            int firstValue = ((int[]) record[0])[0];
            int fourthValue = ((int[]) record[3])[0];
            String label = (String) record[1];
            String note = (String) record[4];
            ((int[]) firstSlot)[0] = firstValue;
            ((int[]) fourthSlot)[0] = fourthValue;
            updated[1] = label;
            updated[4] = note;
            // After a report, the reseed of slot 2 uses a new random value instead of the uid.
            int random = new Random().nextInt();
            int inverted = ~random;
            int mixed = thirdValue + (1241223448 + (~(0xd4158968 | random) | 0x3afe79a) * -318
                    + (~(0x3afe79a | random) | ~(0xfffa7ef7 | inverted)) * 318
                    + (~(random | 0xfffa7ef7) | ~(0x2beff79f | inverted)) * 318);
            int shifted = mixed << 13 ^ mixed;
            int folded = shifted ^ shifted >>> 17;
            ((int[]) updated[2])[0] = folded ^ folded << 5;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Route 3 handler: it sets secondaryCheckResult to a Maybe holding true, in the same way as
     * markPrimaryCheckResult, and returns null because dispatch expects an Object.
     */
    private static Object markSecondaryCheckResult(Object[] args) {
        try {
            flowCounter = (flowSeed + 101) % 128;
            Maybe result;
            try {
                Object[] resultArgs = new Object[1];
                Object[] valueArgs = {Boolean.TRUE};
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int increment = 118635188 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                char xorChar = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] nameOut = new Object[1];
                decodeString(increment, "", xorChar, "\0\0\0\0", "", nameOut);
                String methodName = ((String) nameOut[0]).intern();
                Class[] parameterTypes = {boolean.class};
                Method factory = Boolean.class.getMethod(methodName, parameterTypes);
                factory.setAccessible(true);
                resultArgs[0] = factory.invoke(null, valueArgs);
                Class[] wrapperTypes = {Object.class};
                Method wrapper = Maybe.class.getMethod("", wrapperTypes);
                wrapper.setAccessible(true);
                result = (Maybe) wrapper.invoke(null, resultArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Assigned only after both reflected calls succeed; a failure leaves
            // secondaryCheckResult unchanged.
            secondaryCheckResult = result;
            int step = flowSeed + 25;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds one report. Traced steps run in a fixed order (display metrics, package name, package
     * info, signatures, permissions, application info, APK digest, installer, network), and the
     * injected sources are called between them.
     */
    private DeviceReport collect(CollectRequest request) {
        Object[] metricsArgs = {tracer, TraceStep.DISPLAY_METRICS};
        int metricsFirstKey = TraceKeys.nextKey();
        int metricsSecondKey = TraceKeys.nextKey();
        Tracer.Span metricsSpan = (Tracer.Span) Tracer.dispatch(metricsArgs,
                158604446, -158604441, TraceKeys.nextKey(), metricsSecondKey, TraceKeys.nextKey(), metricsFirstKey);
        DisplayMetrics displayMetrics;
        try {
            // Display metrics are read once; only widthPixels and heightPixels go into the report.
            displayMetrics = resources.getDisplayMetrics();
        } catch (Throwable e) {
            try {
                Object[] closeArgs = {metricsSpan};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        }
        Object[] metricsCloseArgs = {metricsSpan};
        int metricsCloseKey = SpanSupport.nextKey();
        int metricsCloseKeyNext = SpanSupport.nextKey();
        Tracer.Span.dispatch(SpanSupport.nextKey(), metricsCloseArgs, metricsCloseKey,
                SpanSupport.nextKey(), 1193942781, metricsCloseKeyNext, -1193942781);
        // The external value supplier opens its own EXTERNAL_VALUE span inside get.
        String externalValue = externalValueSource.get();
        Context context = this.context;
        byte permissionMask = (byte) KeyEvent.keyCodeFromString("");
        int permissionSeed = TextUtils.getOffsetAfter("", 0) - 90952849;
        int permissionStart = 107239240 - (ViewConfiguration.getLongPressTimeout() >> 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        short permissionShift = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 3);
        int permissionCount = -35 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] permissionOut = new Object[1];
        decodeConfig(permissionMask, permissionSeed, permissionStart, permissionShift, permissionCount, permissionOut);
        // Accounts are read only when the decoded permission is not PERMISSION_DENIED (-1);
        // otherwise the report gets Maybe.empty and accountsSource is not called.
        Maybe accountsValue = context.checkCallingOrSelfPermission(((String) permissionOut[0]).intern()) != -1
                ? Maybe.of((String) accountsSource.get()) : Maybe.empty();
        Object[] packageNameArgs = {tracer, TraceStep.PACKAGE_NAME};
        int packageNameFirstKey = TraceKeys.nextKey();
        int packageNameSecondKey = TraceKeys.nextKey();
        Tracer.Span packageNameSpan = (Tracer.Span) Tracer.dispatch(packageNameArgs,
                158604446, -158604441, TraceKeys.nextKey(), packageNameSecondKey, TraceKeys.nextKey(), packageNameFirstKey);
        String packageName;
        try {
            // The package name from getPackageName drives both package lookups below.
            packageName = this.context.getPackageName();
        } catch (Throwable e) {
            try {
                Object[] closeArgs = {packageNameSpan};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        }
        Object[] packageNameCloseArgs = {packageNameSpan};
        int packageNameCloseKey = SpanSupport.nextKey();
        int packageNameCloseKeyNext = SpanSupport.nextKey();
        Tracer.Span.dispatch(SpanSupport.nextKey(), packageNameCloseArgs, packageNameCloseKey,
                SpanSupport.nextKey(), 1193942781, packageNameCloseKeyNext, -1193942781);
        flowSeed = (flowCounter + 37) % 128;
        Object[] packageInfoArgs = {tracer, TraceStep.PACKAGE_INFO};
        int packageInfoFirstKey = TraceKeys.nextKey();
        int packageInfoSecondKey = TraceKeys.nextKey();
        Tracer.Span packageInfoSpan = (Tracer.Span) Tracer.dispatch(packageInfoArgs,
                158604446, -158604441, TraceKeys.nextKey(), packageInfoSecondKey, TraceKeys.nextKey(), packageInfoFirstKey);
        Maybe packageInfo;
        try {
            // Starting from a successful Result lets the lookup run as a map step. The adapter
            // takes NameNotFoundException, so an unknown package is expected to become a failed
            // Result rather than an exception.
            Result packageResult = Result.success(packageName);
            Object[] lookupArgs = {(ThrowingFunction<String, PackageInfo, Exception>) name -> {
                // The lookup goes through dispatch route 4 with [this, name], where the
                // PackageManager flags are chosen.
                Object[] lookupCall = {this, name};
                int lookupKey = Dispatcher.nextKey();
                return (PackageInfo) dispatch(Dispatcher.nextKey(), -512182760,
                        Dispatcher.nextKey(), 512182764, Dispatcher.nextKey(),
                        lookupKey, lookupCall);
            }, PackageManager.NameNotFoundException.class};
            int adapterFirstKey = AdapterKeys.nextKey();
            int adapterSecondKey = AdapterKeys.nextKey();
            int adapterThirdKey = AdapterKeys.nextKey();
            Object[] resultArgs = {packageResult.map((Mapper) Adapters.dispatch(AdapterKeys.nextKey(),
                    adapterFirstKey, -1919062576, adapterThirdKey, adapterSecondKey, 1919062578, lookupArgs))};
            int resultFirstKey = ResultKeys.nextKey();
            int resultSecondKey = ResultKeys.nextKey();
            // Result.dispatch turns the Result into a Maybe, and the later steps then treat a
            // failed lookup as an absent value.
            packageInfo = (Maybe) Result.dispatch(-846533822, ResultKeys.nextKey(),
                    ResultKeys.nextKey(), resultArgs, resultFirstKey, 846533824, resultSecondKey);
        } catch (Throwable e) {
            try {
                Object[] closeArgs = {packageInfoSpan};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        }
        Object[] packageInfoCloseArgs = {packageInfoSpan};
        int packageInfoCloseKey = SpanSupport.nextKey();
        int packageInfoCloseKeyNext = SpanSupport.nextKey();
        Tracer.Span.dispatch(SpanSupport.nextKey(), packageInfoCloseArgs, packageInfoCloseKey,
                SpanSupport.nextKey(), 1193942781, packageInfoCloseKeyNext, -1193942781);
        Object[] signaturesArgs = {tracer, TraceStep.SIGNATURES};
        int signaturesFirstKey = TraceKeys.nextKey();
        int signaturesSecondKey = TraceKeys.nextKey();
        Tracer.Span signaturesSpan = (Tracer.Span) Tracer.dispatch(signaturesArgs,
                158604446, -158604441, TraceKeys.nextKey(), signaturesSecondKey, TraceKeys.nextKey(), signaturesFirstKey);
        Maybe signatureFingerprints;
        try {
            // flatMap with Maybe.ofNullable makes a null signatures array an empty Maybe;
            // otherwise each Signature's bytes are hashed with Digest.SIGNATURE and encoded into a
            // Fingerprint.
            signatureFingerprints = packageInfo.flatMap((Mapper<PackageInfo, Maybe>) info -> {
                int step = flowSeed + 33;
                flowCounter = step % 128;
                int parity = step % 2;
                Signature[] signatures = info.signatures;
                if (parity != 0) {
                    Maybe.ofNullable(signatures);
                    throw null;
                }
                return Maybe.ofNullable(signatures);
            }).map(signatures -> {
                flowSeed = (flowCounter + 111) % 128;
                Iterable iterable = Sequences.map(signature -> {
                    Fingerprint fingerprint = new Fingerprint(ByteText.encode(Digest.SIGNATURE.hash(signature.toByteArray())));
                    int step = flowCounter + 35;
                    flowSeed = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return fingerprint;
                }, signatures);
                flowCounter = (flowSeed + 7) % 128;
                return iterable;
            });
        } catch (Throwable e) {
            try {
                Object[] closeArgs = {signaturesSpan};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        }
        Object[] signaturesCloseArgs = {signaturesSpan};
        int signaturesCloseKey = SpanSupport.nextKey();
        int signaturesCloseKeyNext = SpanSupport.nextKey();
        Tracer.Span.dispatch(SpanSupport.nextKey(), signaturesCloseArgs, signaturesCloseKey,
                SpanSupport.nextKey(), 1193942781, signaturesCloseKeyNext, -1193942781);
        Object[] permissionsArgs = {tracer, TraceStep.REQUESTED_PERMISSIONS};
        int permissionsFirstKey = TraceKeys.nextKey();
        int permissionsSecondKey = TraceKeys.nextKey();
        Tracer.Span permissionsSpan = (Tracer.Span) Tracer.dispatch(permissionsArgs,
                158604446, -158604441, TraceKeys.nextKey(), permissionsSecondKey, TraceKeys.nextKey(), permissionsFirstKey);
        Maybe permissionsDigest;
        try {
            // Permissions go into a TreeSet before digesting, so order and duplicates do not
            // change the result: [B, A, A] and [A, B] give the same digest. A null array maps to
            // "".
            permissionsDigest = packageInfo.map((Mapper<PackageInfo, String>) info -> {
                int step = flowCounter + 51;
                flowSeed = step % 128;
                if (step % 2 == 0) {
                    String[] requested = info.requestedPermissions;
                    throw null;
                }
                if (info.requestedPermissions != null) {
                    Object[] digestArgs = {SetDigests.digest(Digest.STANDARD,
                            new TreeSet<>(Arrays.asList(info.requestedPermissions)))};
                    int encodeKey = EncodeKeys.nextKey();
                    String encoded = (String) Encoding.dispatch(-2010531426, 2010531427, digestArgs,
                            EncodeKeys.nextKey(), EncodeKeys.nextKey(),
                            encodeKey, EncodeKeys.nextKey());
                    int nextStep = flowSeed + 107;
                    flowCounter = nextStep % 128;
                    if (nextStep % 2 != 0) {
                        int trap = 24 / 0;
                    }
                    return encoded;
                }
                return "";
            });
        } catch (Throwable e) {
            try {
                Object[] closeArgs = {permissionsSpan};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        }
        Object[] permissionsCloseArgs = {permissionsSpan};
        int permissionsCloseKey = SpanSupport.nextKey();
        int permissionsCloseKeyNext = SpanSupport.nextKey();
        Tracer.Span.dispatch(SpanSupport.nextKey(), permissionsCloseArgs, permissionsCloseKey,
                SpanSupport.nextKey(), 1193942781, permissionsCloseKeyNext, -1193942781);
        // The install time is read through dispatch route 1 with [info]; an empty packageInfo
        // skips the call.
        Maybe firstInstallTime = packageInfo.map((Mapper<PackageInfo, Long>) info -> {
            Object[] installArgs = {info};
            int installKey = Dispatcher.nextKey();
            return (Long) dispatch(Dispatcher.nextKey(), 1442663716,
                    Dispatcher.nextKey(), -1442663715, Dispatcher.nextKey(),
                    installKey, installArgs);
        });
        // lastUpdateTime is read straight from PackageInfo and boxed; an empty packageInfo gives
        // an empty Maybe.
        Maybe lastUpdateTime = packageInfo.map((Mapper<PackageInfo, Long>) info -> {
            flowCounter = (flowSeed + 93) % 128;
            Long updateTime = info.lastUpdateTime;
            int step = flowSeed + 15;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return updateTime;
        });
        Maybe versionCode = packageInfo.map((Mapper<PackageInfo, Integer>) info -> {
            flowCounter = (flowSeed + 101) % 128;
            Integer code = info.versionCode;
            flowSeed = (flowCounter + 41) % 128;
            return code;
        });
        // versionName may be null, so flatMap with ofNullable turns that into an empty Maybe
        // instead of a Maybe holding null.
        Maybe versionName = packageInfo.flatMap((Mapper<PackageInfo, Maybe>) info -> {
            flowSeed = (flowCounter + 21) % 128;
            Maybe name = Maybe.ofNullable(info.versionName);
            int step = flowSeed + 103;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return name;
        });
        Object[] applicationInfoArgs = {tracer, TraceStep.APPLICATION_INFO};
        int applicationInfoFirstKey = TraceKeys.nextKey();
        int applicationInfoSecondKey = TraceKeys.nextKey();
        Tracer.Span applicationInfoSpan = (Tracer.Span) Tracer.dispatch(applicationInfoArgs,
                158604446, -158604441, TraceKeys.nextKey(), applicationInfoSecondKey, TraceKeys.nextKey(), applicationInfoFirstKey);
        Result applicationInfo;
        try {
            Result applicationResult = Result.success(packageName);
            Object[] lookupArgs = {(ThrowingFunction<String, ApplicationInfo, Exception>) name -> {
                int step = flowSeed + 33;
                flowCounter = step % 128;
                int parity = step % 2;
                // Flag 0 requests the base ApplicationInfo, which carries sourceDir and
                // publicSourceDir for the APK digest step.
                return packageManager.getApplicationInfo(name, 0);
            }, PackageManager.NameNotFoundException.class};
            int adapterFirstKey = AdapterKeys.nextKey();
            int adapterSecondKey = AdapterKeys.nextKey();
            int adapterThirdKey = AdapterKeys.nextKey();
            applicationInfo = applicationResult.map((Mapper) Adapters.dispatch(AdapterKeys.nextKey(),
                    adapterFirstKey, -1919062576, adapterThirdKey, adapterSecondKey, 1919062578, lookupArgs));
        } catch (Throwable e) {
            try {
                Object[] closeArgs = {applicationInfoSpan};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        }
        Object[] applicationInfoCloseArgs = {applicationInfoSpan};
        int applicationInfoCloseKey = SpanSupport.nextKey();
        int applicationInfoCloseKeyNext = SpanSupport.nextKey();
        Tracer.Span.dispatch(SpanSupport.nextKey(), applicationInfoCloseArgs, applicationInfoCloseKey,
                SpanSupport.nextKey(), 1193942781, applicationInfoCloseKeyNext, -1193942781);
        Object[] apkDigestArgs = {tracer, TraceStep.APK_DIGEST};
        int apkDigestFirstKey = TraceKeys.nextKey();
        int apkDigestSecondKey = TraceKeys.nextKey();
        Tracer.Span apkDigestSpan = (Tracer.Span) Tracer.dispatch(apkDigestArgs,
                158604446, -158604441, TraceKeys.nextKey(), apkDigestSecondKey, TraceKeys.nextKey(), apkDigestFirstKey);
        Maybe apkDigest;
        try {
            Object[] resultArgs = {applicationInfo};
            int resultFirstKey = ResultKeys.nextKey();
            int resultSecondKey = ResultKeys.nextKey();
            // The APK is hashed from sourceDir; if that is null or the digest fails, the or branch
            // tries publicSourceDir. The first digest found is encoded.
            apkDigest = ((Maybe) Result.dispatch(-846533822, ResultKeys.nextKey(),
                    ResultKeys.nextKey(), resultArgs, resultFirstKey, 846533824, resultSecondKey))
                    .flatMap((Mapper<ApplicationInfo, Maybe>) info -> {
                flowSeed = (flowCounter + 109) % 128;
                // digestFile wraps SpanSupport.digestFile in an adapter for IOException, so an
                // unreadable file becomes an empty Maybe rather than an exception.
                Mapper digestFile = (Mapper<File, Maybe>) file -> {
                    int step = flowCounter + 57;
                    flowSeed = step % 128;
                    if (step % 2 != 0) {
                        Object[] digestArgs = new Object[1];
                        Object[] hashArgs = {(ThrowingBiFunction<Digest, File, byte[], ?>) SpanSupport::digestFile,
                                IOException.class};
                        int adapterFirstKey = AdapterKeys.nextKey();
                        int adapterSecondKey = AdapterKeys.nextKey();
                        int adapterThirdKey = AdapterKeys.nextKey();
                        digestArgs[0] = (Result) ((BiMapper) Adapters.dispatch(AdapterKeys.nextKey(),
                                adapterFirstKey, -1498230421, adapterThirdKey, adapterSecondKey,
                                1498230426, hashArgs)).apply(Digest.STANDARD, file);
                        int hashFirstKey = ResultKeys.nextKey();
                        int hashSecondKey = ResultKeys.nextKey();
                        return (Maybe) Result.dispatch(-846533822, ResultKeys.nextKey(),
                                ResultKeys.nextKey(), digestArgs, hashFirstKey, 846533824, hashSecondKey);
                    }
                    Object[] digestArgs = new Object[1];
                    Object[] hashArgs = {(ThrowingBiFunction<Digest, File, byte[], ?>) SpanSupport::digestFile,
                            IOException.class};
                    int adapterFirstKey = AdapterKeys.nextKey();
                    int adapterSecondKey = AdapterKeys.nextKey();
                    int adapterThirdKey = AdapterKeys.nextKey();
                    digestArgs[0] = (Result) ((BiMapper) Adapters.dispatch(AdapterKeys.nextKey(),
                            adapterFirstKey, -1498230421, adapterThirdKey, adapterSecondKey,
                            1498230426, hashArgs)).apply(Digest.STANDARD, file);
                    int hashFirstKey = ResultKeys.nextKey();
                    int hashSecondKey = ResultKeys.nextKey();
                    Maybe digest = (Maybe) Result.dispatch(-846533822,
                            ResultKeys.nextKey(), ResultKeys.nextKey(), digestArgs, hashFirstKey, 846533824,
                            hashSecondKey);
                    throw null;
                };
                // Maybe.or runs the fallback only when the sourceDir chain is empty.
                Maybe digestValue = Maybe.ofNullable(info.sourceDir)
                        .map((Mapper<String, File>) File::new).flatMap(digestFile).or(() -> {
                    int step = flowSeed + 47;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    Maybe publicDir = Maybe.ofNullable(info.publicSourceDir);
                    if (parity != 0) {
                        Maybe digest = publicDir.map((Mapper<String, File>) File::new)
                                .flatMap(digestFile);
                        int trap = 78 / 0;
                        return digest;
                    }
                    return publicDir.map((Mapper<String, File>) File::new).flatMap(digestFile);
                }).map(Encoding::encode);
                int step = flowCounter + 107;
                flowSeed = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return digestValue;
            });
        } catch (Throwable e) {
            try {
                Object[] closeArgs = {apkDigestSpan};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        }
        Object[] apkDigestCloseArgs = {apkDigestSpan};
        int apkDigestCloseKey = SpanSupport.nextKey();
        int apkDigestCloseKeyNext = SpanSupport.nextKey();
        Tracer.Span.dispatch(SpanSupport.nextKey(), apkDigestCloseArgs, apkDigestCloseKey,
                SpanSupport.nextKey(), 1193942781, apkDigestCloseKeyNext, -1193942781);
        Object[] installerArgs = {tracer, TraceStep.INSTALLER};
        int installerFirstKey = TraceKeys.nextKey();
        int installerSecondKey = TraceKeys.nextKey();
        Tracer.Span installerSpan = (Tracer.Span) Tracer.dispatch(installerArgs,
                158604446, -158604441, TraceKeys.nextKey(), installerSecondKey, TraceKeys.nextKey(), installerFirstKey);
        Maybe installer;
        try {
            // getInstallerPackageName may return null, for example when the installer is unknown,
            // and ofNullable then gives an empty Maybe. Otherwise the name's bytes in
            // TextEncoding.CHARSET are digested and encoded.
            installer = Maybe.ofNullable(packageManager.getInstallerPackageName(packageName))
                    .map(name -> {
                flowCounter = (flowSeed + 29) % 128;
                byte[] bytes = name.getBytes(TextEncoding.CHARSET);
                int step = flowCounter + 73;
                flowSeed = step % 128;
                if (step % 2 == 0) {
                    int trap = 60 / 0;
                }
                return bytes;
            }).map(Digest.STANDARD).map(Encoding::encode);
        } catch (Throwable e) {
            try {
                Object[] closeArgs = {installerSpan};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        }
        Object[] installerCloseArgs = {installerSpan};
        int installerCloseKey = SpanSupport.nextKey();
        int installerCloseKeyNext = SpanSupport.nextKey();
        Tracer.Span.dispatch(SpanSupport.nextKey(), installerCloseArgs, installerCloseKey,
                SpanSupport.nextKey(), 1193942781, installerCloseKeyNext, -1193942781);
        // A per-call copy, so adding the serial never changes the shared buildProperties.
        Map properties = new HashMap<>(buildProperties);
        int serialIncrement = TextUtils.indexOf("", "", 0, 0);
        char serialXor = (char) ((android.os.Process.myTid() >> 22) + 53845);
        Object[] serialOut = new Object[1];
        decodeString(serialIncrement, "", serialXor, "\0\0\0\0", "", serialOut);
        // The serial goes in under a decoded key; the serial supplier returns "" rather than null
        // when the serial cannot be read.
        properties.put(((String) serialOut[0]).intern(), (String) serialSource.get());
        // The four suppliers run here in this order, and each one that traces opens and closes its
        // own span.
        Result<Boolean, Exception> primaryCheck = primaryCheckSource.get();
        Result<Boolean, Exception> secondaryCheck = secondaryCheckSource.get();
        // intValue unboxes the count; a failed read arrives as -1 rather than null.
        int loadedClassCount = loadedClassCountSource.get().intValue();
        DataItem[] dataItems = dataItemsSource.get();
        Object[] networkArgs = {tracer, TraceStep.NETWORK};
        int networkFirstKey = TraceKeys.nextKey();
        int networkSecondKey = TraceKeys.nextKey();
        Tracer.Span networkSpan = (Tracer.Span) Tracer.dispatch(networkArgs,
                158604446, -158604441, TraceKeys.nextKey(), networkSecondKey, TraceKeys.nextKey(), networkFirstKey);
        Maybe network;
        try {
            Object[] resultArgs = new Object[1];
            // NetworkAddresses.collect may throw SocketException; the adapter captures it in a
            // Result, which is then turned into a Maybe, so network data is simply absent on
            // failure.
            Object[] collectArgs = {(ThrowingSupplier<Collection, ?>) app.tango.device.NetworkAddresses::collect, SocketException.class};
            int adapterFirstKey = AdapterKeys.nextKey();
            int adapterSecondKey = AdapterKeys.nextKey();
            int adapterThirdKey = AdapterKeys.nextKey();
            resultArgs[0] = (Result) ((Source) Adapters.dispatch(AdapterKeys.nextKey(),
                    adapterFirstKey, -350095453, adapterThirdKey, adapterSecondKey, 350095457, collectArgs))
                    .get();
            int resultFirstKey = ResultKeys.nextKey();
            int resultSecondKey = ResultKeys.nextKey();
            network = (Maybe) Result.dispatch(-846533822, ResultKeys.nextKey(),
                    ResultKeys.nextKey(), resultArgs, resultFirstKey, 846533824, resultSecondKey);
        } catch (Throwable e) {
            try {
                Object[] closeArgs = {networkSpan};
                int closeKey = SpanSupport.nextKey();
                int closeKeyNext = SpanSupport.nextKey();
                Tracer.Span.dispatch(SpanSupport.nextKey(), closeArgs, closeKey,
                        SpanSupport.nextKey(), 1193942781, closeKeyNext, -1193942781);
            } catch (Throwable caught) {
                e.addSuppressed(caught);
            }
            throw e;
        }
        Object[] networkCloseArgs = {networkSpan};
        int networkCloseKey = SpanSupport.nextKey();
        int networkCloseKeyNext = SpanSupport.nextKey();
        Tracer.Span.dispatch(SpanSupport.nextKey(), networkCloseArgs, networkCloseKey,
                SpanSupport.nextKey(), 1193942781, networkCloseKeyNext, -1193942781);
        String secureSetting = secureSettingSource.get();
        // The request carries its own three check suppliers; each is called once here.
        Result<Boolean, Exception> appCheck = request.checks.appCheck.get();
        Result<Boolean, Exception> deviceCheck = request.checks.deviceCheck.get();
        Result<Boolean, Exception> extraDeviceCheck = request.checks.extraDeviceCheck.get();
        boolean anyCheck;
        // anyCheck is true when the device check is true, or otherwise when any of the app,
        // primary or secondary checks is true. For example, device false, app false and primary
        // true gives true.
        if (!deviceCheck.getValue()) {
            flowSeed = (flowCounter + 73) % 128;
            if (!appCheck.getValue() && !primaryCheck.getValue() && !secondaryCheck.getValue()) {
                anyCheck = false;
            } else {
                anyCheck = true;
            }
        } else {
            anyCheck = true;
        }
        Boolean fallback;
        // Failed check Results fall back to FALSE through getOrDefault. fallback is assigned
        // inside the first argument, and the later arguments are evaluated after it, so they reuse
        // it.
        return new DeviceReport(new DeviceDetails(displayMetrics.widthPixels, displayMetrics.heightPixels,
                deviceCheck.getOrDefault(fallback = Boolean.FALSE).booleanValue(), extraDeviceCheck.getOrDefault(fallback).booleanValue(),
                secondaryCheck.getOrDefault(fallback).booleanValue(), network, secureSetting, properties, accountsValue, externalValue),
                new AppDetails(appCheck.getOrDefault(fallback).booleanValue(), primaryCheck.getOrDefault(fallback).booleanValue(), anyCheck,
                signatureFingerprints, installer, loadedClassCount, permissionsDigest, dataItems, versionCode,
                versionName, firstInstallTime, lastUpdateTime, apkDigest,
                Defaults.orDefault(Locale.getDefault(), Locale.ROOT), request.settings));
    }

    /**
     * Sets the constants that decodeString XORs into each character and the offsets decodeConfig
     * reads; byteTable becomes non-null, so decodeConfig takes its byte path.
     */
    static void initKeys() {
        maskLong = 4074635102617688381L;
        maskInt = -1730324163;
        maskChar = '\u38fd';
        tableOffset = 483863672;
        lengthSeed = -447970088;
        appendSeed = -534294424;
        byteTable = new byte[]{};
    }

    /**
     * Calls dispatch with an empty argument array; which handler runs depends only on the
     * constants and key values passed.
     */
    private static void dispatchWithoutArguments() {
        Object[] noArgs = new Object[0];
        int key = Dispatcher.nextKey();
        dispatch(Dispatcher.nextKey(), -637810873, Dispatcher.nextKey(),
                637810876, Dispatcher.nextKey(), key, noArgs);
    }

    /**
     * Mapper entry point: args are laid out as [collector, request], the shape collectDispatched
     * reads, and the DeviceReport comes back as an Object.
     */
    @Override
    public final Object apply(Object input) {
        Object[] applyArgs = {this, input};
        int key = Dispatcher.nextKey();
        return dispatch(Dispatcher.nextKey(), -1774533081, Dispatcher.nextKey(),
                1774533081, Dispatcher.nextKey(), key, applyArgs);
    }

    /**
     * The result has 1 - 2 * lengthBase bytes. The first byte is valueBase + 97, and each later
     * byte adds the next decodeTable entry, starting at 4 - 4 * positionBase. With lengthBase 0
     * and valueBase 1 the result is the single byte 98.
     */
    private static String decodeLiteral(short lengthBase, int valueBase, int positionBase) {
        int value = valueBase + 97;
        int doubled = lengthBase * 2;
        byte[] table = decodeTable;
        int position = 4 - positionBase * 4;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        if (table == null) {
            value += position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // The deprecated String(byte[], hibyte) constructor with 0 maps each byte b to the
                // character b & 0xff.
                return new String(result, 0);
            }
            index++;
            byte delta = table[position];
            position++;
            value = delta + value;
        }
    }

    /**
     * Writes 30 - sizeBase bytes. The first byte is 115 - charBase, and each next one adds
     * keyBytes[position] - 3, reading from indexBase + 5 upward. For example, sizeBase 27 gives a
     * three-character name.
     */
    private static void decodeKeyName(int charBase, int indexBase, short sizeBase, Object[] out) {
        int value = 115 - charBase;
        int position = indexBase + 4;
        byte[] table = keyBytes;
        byte[] result = new byte[30 - sizeBase];
        int last = 29 - sizeBase;
        int index;
        if (table == null) {
            value = last + position - 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // position is incremented before the check for the last index, so after n characters
            // it has moved n places past indexBase + 4.
            position++;
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value = value + table[position] - 3;
        }
    }

    /**
     * Writes sizeBase + 8 bytes. The first byte is 112 - charBase, and each next one subtracts
     * dataBytes[position] and adds 2, reading forward from 243 - indexBase.
     */
    private static void decodeClass(short charBase, int indexBase, byte sizeBase, Object[] out) {
        byte[] table = dataBytes;
        int value = 112 - charBase;
        int position = 243 - indexBase;
        byte[] result = new byte[sizeBase + 8];
        int last = sizeBase + 7;
        int index;
        if (table == null) {
            value = position + -value + 2;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            // With a table entry of 5, the next byte is the current one minus 3; an entry of 2
            // repeats the current byte.
            value = value + -table[position] + 2;
            position++;
            index = nextIndex;
        }
    }

    /**
     * Assigns the table decodeKeyName reads. The static initializer calls it before initKeys and
     * before any decode.
     */
    static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyOffset = 149;
    }

    /**
     * Sets dataBytes for decodeClass and overwrites decodeFlag with 151, which the check routines
     * read later.
     */
    static void initDataBytes() {
        dataBytes = new byte[]{};
        decodeFlag = 151;
    }

    /**
     * Sets decodeTable for decodeLiteral; its length is also read in decodeConfig.
     */
    static void initDecodeTable() {
        decodeTable = new byte[]{};
        keyLength = 69;
    }

    /**
     * T is inferred as RuntimeException at each call site, so the cast is unchecked and the
     * original Throwable, checked or not, is thrown unchanged without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
