/*
 * Builds a token provider and hands out its tokens. create wires a transport, an endpoint URL, a
 * token store backed by shared preferences, an optional lookup provider, a device probe and a JSON
 * encoder into a request pipeline. build wraps that pipeline in an exponential backoff that saves
 * each successful token and, when debug settings are present, logs its lifetime. getToken runs the
 * backoff, unwraps its result and returns a fallback token when fetching fails internally. Every
 * literal string is produced at runtime by decode from charTable and seedValue, so the static
 * initializer must fill those fields before anything else runs. The step counters are static and
 * shared by all instances and threads without synchronization.
 */
package app.tango.o;

import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.SecureRandom;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProtectionConfig {
    /**
     * Source of the byte deltas that decodeBytes adds up; initKeys sets it before any decodeBytes
     * call.
     */
    private static byte[] keyBytes = null;
    private static int keyLength = 0;
    /**
     * decode reads this at offset + index for each output character, so offset + length must stay
     * within its bounds.
     */
    private static char[] charTable;
    /**
     * Passed unchanged as the seed argument of the mixing method for every character that decode
     * produces.
     */
    private static long seedValue;
    // Step counters advanced along the call paths; pairs feed each other.
    private static int lastSlot;
    private static int slotBase;
    private static int initCounter;
    private static int initStep;
    /**
     * Every update to these counters is reduced modulo 128, and they start at 0 or 1 with only
     * positive additions, so each one stays within 0..127.
     */
    private static int flowCounter;
    private static int flowStep;
    /**
     * Built once by the static initializer from a decoded string and shared by every encoder
     * lambda that create makes.
     */
    private static final PayloadSpec payloadSpec;
    /**
     * The retrying fetcher that getToken runs through ExponentialBackoff.dispatch on each call.
     */
    private final ExponentialBackoff<ProtectionContext<ProtectionToken, com.welrorel.protection.exceptions.ProtectionException>> tokenBackoff;
    private final Sink<TimedValue<ProtectionToken>> expiryLogger;
    /**
     * Created per instance from a SecureRandom-backed int supplier.
     */
    private final Mapper<ProtectionToken, String> tokenIdMapper;

    static {
        // Order matters: initKeys fills keyBytes for decodeBytes, and initTables fills charTable
        // and seedValue, both before the decode call below reads them.
        initKeys();
        lastSlot = 0;
        slotBase = 1;
        initCounter = 0;
        initStep = 1;
        flowCounter = 0;
        flowStep = 1;
        initTables();
        View.getDefaultSize(0, 0);
        SystemClock.uptimeMillis();
        ViewConfiguration.getEdgeSlop();
        KeyEvent.normalizeMetaState(0);
        Color.argb(0, 0, 0, 0);
        TextUtils.indexOf("", "");
        // Color.green(0) is 0, so the key is 0; TextUtils.indexOf of an empty string within an
        // empty string is 0, so the length is 178. The offset is 156 plus the fading-edge length
        // shifted right 16 bits.
        char specKey = (char) Color.green(0);
        int specLength = 178 - TextUtils.indexOf("", "");
        int specOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 156;
        Object[] specResult = new Object[1];
        decode(specKey, specLength, specOffset, specResult);
        // The decoded text is interned and parsed once into the spec that the request encoders
        // share.
        String spec = ((String) specResult[0]).intern();
        payloadSpec = new PayloadSpec(spec);
        initCounter = (initStep + 37) % 128;
    }

    // Decodes length characters of charTable starting at offset into out[0].
    private static void decode(char key, int length, int offset, Object[] out) {
        // Runs in two passes. The first turns each table character into a long through two
        // reflectively loaded methods. The second narrows each long to a char and builds the
        // string. Any failure leaves the loop with error set and is rethrown below.
        try {
            LoopState state = new LoopState();
            // Holds the mixed value for each position until the second pass narrows it.
            long[] values = new long[length];
            state.index = 0;
            Throwable error;
            // This method never increments state.index. Each pass relies on the invoked method,
            // which receives the same LoopState as both arguments, to advance it. Without that
            // advance the loop would not end.
            while (true) {
                int index = state.index;
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        int step = slotBase + 11;
                        lastSlot = step % 128;
                        if (step % 2 != 0) {
                            // The cast to char keeps only the low 16 bits of the mixed value; for
                            // example, 0x10041 becomes 0x0041.
                            chars[charIndex] = (char) (int) values[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The Method is fetched from MethodCache by a fixed id. It is
                                // loaded only on a miss, so the runtime-derived load arguments are
                                // computed at most until the cache is filled.
                                Object method = MethodCache.get(-656021957);
                                if (method == null) {
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    // The sign of the elapsed CPU time shifts the class index by
                                    // -1, 0 or +1 around 2626.
                                    int classIndex = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 2626;
                                    int nameLength = 32 - (byte) KeyEvent.getModifierMetaStateMask();
                                    char nameKey = (char) (View.MeasureSpec.getSize(0) + 42264);
                                    byte selector = (byte) 3;
                                    byte selectorOffset = (byte) (selector - 3);
                                    method = MethodCache.load(classIndex, nameLength, nameKey, 1057722179, false,
                                            decodeBytes(selector, selectorOffset, (byte) selectorOffset),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            throw null;
                        }
                        // Same copy-and-advance step as the odd branch above, with the lookup
                        // arguments built from other platform calls.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.get(-656021957);
                            if (method == null) {
                                int classIndex = 2626 - (byte) KeyEvent.getModifierMetaStateMask();
                                int nameLength = 33 - (ViewConfiguration.getScrollBarSize() >> 8);
                                char nameKey = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 42264);
                                byte selector = (byte) 3;
                                byte selectorOffset = (byte) (selector - 3);
                                method = MethodCache.load(classIndex, nameLength, nameKey, 1057722179, false,
                                        decodeBytes(selector, selectorOffset, (byte) selectorOffset),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                lastSlot = (slotBase + 75) % 128;
                // Reads the encoded character for this position. The index is relative to offset,
                // so each call works on its own slice of the shared table.
                char encoded = charTable[offset + index];
                Object[] charArgs;
                Object charMethod;
                try {
                    charArgs = new Object[]{(int) encoded};
                    // This cached method converts the character, passed as an int, into the Long
                    // that feeds the mixing step.
                    charMethod = MethodCache.get(-140788788);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                Class<Integer> intType = int.class;
                Long charValue;
                try {
                    if (charMethod == null) {
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and the
                        // class index is 1743; Color.red(0) is 0, so the name length below is 40.
                        int classIndex = 1743
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        int nameLength = 40 - Color.red(0);
                        long realtime = SystemClock.elapsedRealtimeNanos();
                        char nameKey = (char) (276 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1));
                        // A selector of 0 with offset 0 calls decodeBytes(0, 0, 0), which returns
                        // a single character built from the value 110.
                        byte selector = (byte) 0;
                        byte selectorOffset = (byte) selector;
                        charMethod = MethodCache.load(classIndex, nameLength, nameKey, 276157108, false,
                                decodeBytes(selector, selectorOffset, (byte) selectorOffset),
                                new Class[]{intType});
                    }
                    charValue = (Long) ((Method) charMethod).invoke(null, charArgs);
                    charValue.longValue();
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                long position = index;
                long seed = seedValue;
                long decoded;
                try {
                    // The mixing method takes four arguments: the converted character, its
                    // position, the shared seed and the per-call key, in that order. The parameter
                    // types below must match that order: three longs and an int.
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = seed;
                    mixArgs[1] = position;
                    mixArgs[0] = charValue;
                    Object mixMethod = MethodCache.get(-1778257383);
                    if (mixMethod == null) {
                        int classIndex = KeyEvent.getDeadChar(0, 0) + 1815;
                        int nameLength = AndroidCharacter.getMirror('0') - 11;
                        char nameKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12178);
                        byte selector = (byte) 2;
                        byte selectorOffset = (byte) (selector - 2);
                        String name = decodeBytes(selector, selectorOffset, (byte) selectorOffset);
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = intType;
                        mixMethod = MethodCache.load(classIndex, nameLength, nameKey, 1911528289, false, name, parameterTypes);
                    }
                    decoded = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // The decoded long is stored here and narrowed to a char only in the second pass.
                values[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.get(-656021957);
                    if (method == null) {
                        // MeasureSpec.getSize(0) is 0 and the packed position for group 0 is 0, so
                        // the class index is 2627. The name length is 33 plus that position's
                        // sign, and the key is 42264 plus the sign of PointF.length(0, 0), which
                        // is 0.
                        int classIndex = View.MeasureSpec.getSize(0) + 2627;
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int nameLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 33;
                        float distance = PointF.length(0.0F, 0.0F);
                        char nameKey = (char) ((distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 42264);
                        byte selector = (byte) 3;
                        byte selectorOffset = (byte) (selector - 3);
                        method = MethodCache.load(classIndex, nameLength, nameKey, 1057722179, false,
                                decodeBytes(selector, selectorOffset, (byte) selectorOffset),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Failures from Method.invoke arrive wrapped, so the underlying cause is preferred
            // when one exists. Either one is caught just below and rethrown unchecked.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private ProtectionConfig(ExponentialBackoff<ProtectionContext<ProtectionToken, com.welrorel.protection.exceptions.ProtectionException>> tokenBackoff,
            Sink<TimedValue<ProtectionToken>> expiryLogger) {
        // tokenBackoff and expiryLogger are the values that build prepares.
        this.tokenBackoff = tokenBackoff;
        this.expiryLogger = expiryLogger;
        // The SecureRandom is created once per instance and used only through its nextInt method
        // reference.
        this.tokenIdMapper = RandomKeys.create((new SecureRandom())::nextInt);
    }

    public static ProtectionConfig create(Context context, URL url, Maybe<DebugSettings> debugSettings,
            boolean enableLookup) {
        // Builds every dependency in a fixed order and passes them positionally to reflective
        // dispatchers, so the argument array indices below must not change.
        flowCounter = (flowStep + 35) % 128;
        Transport<TokenRequest, InternalFailureException, IOException> transport = TokenTimeoutException.protection();
        Sink debugLog = (Sink<String>) DebugLog::write;
        Provider clock = SystemClock::elapsedRealtime;
        // Color.red(0) is 0 and TextUtils.getOffsetAfter on an empty string at offset 0 returns 0.
        // That makes a 29-character slice from the start of the table, which is combined with the
        // caller's base url into the endpoint.
        char pathKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2145);
        int pathLength = 29 - TextUtils.getOffsetAfter("", 0);
        int pathOffset = Color.red(0);
        Object[] pathResult = new Object[1];
        decode(pathKey, pathLength, pathOffset, pathResult);
        URL endpoint = NetworkFailureException.getToken(url, ((String) pathResult[0]).intern());
        Object[] storeArgs = new Object[4];
        // Shared preferences, the device probe and its resolvers all come from this application
        // context, not from the caller's context.
        Context applicationContext = context.getApplicationContext();
        Object[] environmentArgs = new Object[0];
        // Java evaluates the dispatch arguments left to right, so the inline next() calls run
        // after these two stored ones. Reordering these lines changes which seed reaches which
        // parameter.
        int firstEnvironmentSeed = EnvironmentSeed.next();
        int secondEnvironmentSeed = EnvironmentSeed.next();
        Environment environment = (Environment) Environment.dispatch(environmentArgs,
                -694239218, 694239218, EnvironmentSeed.next(), secondEnvironmentSeed, EnvironmentSeed.next(),
                firstEnvironmentSeed);
        float maxVolume = AudioTrack.getMaxVolume();
        char prefsKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 59716);
        // Gravity.getAbsoluteGravity(0, 0) is 0, so the preferences file name is an 11-character
        // decoded string; mode 0 opens it as private.
        int prefsLength = Gravity.getAbsoluteGravity(0, 0) + 11;
        int prefsOffset = (ViewConfiguration.getTapTimeout() >> 16) + 29;
        Object[] prefsResult = new Object[1];
        decode(prefsKey, prefsLength, prefsOffset, prefsResult);
        storeArgs[0] = applicationContext.getSharedPreferences(((String) prefsResult[0]).intern(), 0);
        // Serializer that the store uses to turn a token into JSON text.
        storeArgs[1] = (Mapper<ProtectionToken, String>) token -> {
            flowStep = (flowCounter + 59) % 128;
            String serialized = TokenSerializer.toJson(token).toString();
            int step = flowStep + 31;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                int trap = 3 / 0;
            }
            return serialized;
        };
        // Parser that the store uses to read saved text back. Malformed JSON yields an empty Maybe
        // instead of an exception, so a damaged saved entry reads as no cached token.
        storeArgs[2] = (Mapper<String, Maybe>) json -> {
            Maybe parsed;
            try {
                parsed = Maybe.of(TokenParser.fromJson(new JSONObject(json)));
            } catch (JSONException e) {
                return Maybe.empty();
            }
            int step = flowStep + 5;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return parsed;
        };
        char storeKey = (char) (30964 - Color.blue(0));
        // TextUtils.indexOf of '0' in an empty string is -1, so the key name is 11 characters
        // long, starting at table offset 40 minus the shifted pressed-state duration.
        int storeKeyLength = 10 - TextUtils.indexOf("", '0', 0);
        int storeKeyOffset = 40 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] storeKeyResult = new Object[1];
        decode(storeKey, storeKeyLength, storeKeyOffset, storeKeyResult);
        storeArgs[3] = ((String) storeKeyResult[0]).intern();
        // The store is built from the four storeArgs in their fixed order. The same instance later
        // serves as both the sink for new tokens and the provider of the cached token.
        TokenStore tokenStore = (TokenStore) Messages.dispatch(InternalFailureException.isInProtectionProcess(),
                storeArgs, -893077274, InternalFailureException.isInProtectionProcess(),
                InternalFailureException.isInProtectionProcess(), 893077274,
                InternalFailureException.isInProtectionProcess());
        // Stays empty unless lookup is enabled and the context lookup yields a present result;
        // only then is it wrapped in a LookupProvider.
        Maybe lookupProvider = Maybe.empty();
        if (enableLookup) {
            Object[] lookupArgs = {ContextLookup.find(context)};
            int firstLookupSeed = LookupSeed.next();
            int secondLookupSeed = LookupSeed.next();
            Maybe lookup = (Maybe) ProtectionContext.dispatch(-846533822,
                    LookupSeed.next(), LookupSeed.next(), lookupArgs, firstLookupSeed, 846533824, secondLookupSeed);
            if (lookup.isPresent()) {
                Object[] resultArgs = {lookup};
                int resultSeed = LookupResultSeed.next();
                LookupResult lookupResult = (LookupResult) Maybe.dispatch(-101318812,
                        LookupResultSeed.next(), 101318814,
                        LookupResultSeed.next(),
                        LookupResultSeed.next(), resultArgs, resultSeed);
                lookupProvider = Maybe.of(new LookupProvider(lookupResult));
            }
        }
        // Single worker thread on which the backoff runs its fetch attempts.
        ExecutorService tokenExecutor = Executors.newSingleThreadExecutor();
        Object[] pipelineArgs = new Object[12];
        Object sharedRunner = AsyncRunner.shared;
        // Three-thread pool owned by the AsyncRunner, which is the first pipeline argument.
        ExecutorService workerPool = Executors.newFixedThreadPool(3);
        pipelineArgs[0] = new AsyncRunner(workerPool, environment);
        pipelineArgs[1] = transport;
        Object[] connectionArgs = new Object[0];
        int firstConnectionSeed = ProtectionParams.seed();
        int secondConnectionSeed = ProtectionParams.seed();
        int thirdConnectionSeed = ProtectionParams.seed();
        ProtectionConnection connection = (ProtectionConnection) ConnectionFactory.dispatch(secondConnectionSeed,
                ProtectionParams.seed(), -154401895, firstConnectionSeed, thirdConnectionSeed, 154401909, connectionArgs);
        // Encodes each request's data as JSON according to the shared payloadSpec.
        Mapper encoder = (Mapper<RequestData, JSONObject>) data -> {
            flowCounter = (flowStep + 43) % 128;
            JSONObject encoded = JsonEncoder.encode(payloadSpec, data);
            int step = flowStep + 101;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return encoded;
        };
        // Collects device data through the application's resolver, resources, package manager and
        // account manager, plus the shared environment.
        Mapper<ProbeInput, ProbeOutput> deviceProbe = DeviceProbe.collector(applicationContext,
                applicationContext.getContentResolver(), applicationContext.getResources(),
                applicationContext.getPackageManager(), AccountManager.get(applicationContext), environment);
        EnvironmentValues environmentValues = new EnvironmentValues(environment);
        // pipelineArgs is read positionally by the dispatcher: 0 runner, 1 transport, 2 endpoint,
        // 3 connection, 4 encoder, 5 clock, 6 log sink, 7 debug settings, 8 probe, 9 environment
        // values, 10 environment, 11 lookup.
        pipelineArgs[2] = endpoint;
        pipelineArgs[3] = connection;
        pipelineArgs[4] = encoder;
        pipelineArgs[5] = clock;
        pipelineArgs[6] = debugLog;
        pipelineArgs[7] = debugSettings;
        pipelineArgs[8] = deviceProbe;
        pipelineArgs[9] = environmentValues;
        pipelineArgs[10] = environment;
        pipelineArgs[11] = lookupProvider;
        int firstPipelineSeed = PipelineSeed.next();
        int secondPipelineSeed = PipelineSeed.next();
        int thirdPipelineSeed = PipelineSeed.next();
        // The dispatched pipeline is the fetcher that maps an optional cached token to a timed
        // result. The token store is passed twice, once as the sink and once as the cached-token
        // provider.
        ProtectionConfig config = build(tokenExecutor,
                (Mapper) RequestPipeline.dispatch(secondPipelineSeed, firstPipelineSeed, 126387632, PipelineSeed.next(),
                        -126387632, pipelineArgs, thirdPipelineSeed),
                tokenStore, tokenStore, clock, debugLog, debugSettings);
        int exitStep = flowStep + 91;
        flowCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return config;
    }

    private static ProtectionConfig build(Executor executor,
            Mapper<Maybe<ProtectionToken>, TimedValue<ProtectionContext<ProtectionToken, com.welrorel.protection.exceptions.ProtectionException>>> fetcher,
            Sink<ProtectionToken> tokenStoreSink,
            Provider<Maybe<ProtectionToken>> cachedToken, Provider<Long> clock,
            Sink<String> debugLog, Maybe<DebugSettings> debugSettings) {
        Object[] backoffArgs = new Object[1];
        // Logging is on whenever debug settings are present; both lambdas below capture this flag.
        boolean logging = debugSettings.isPresent();
        // Each backoff attempt fetches with the currently cached token, takes the
        // ProtectionContext out of the timed result and saves the token only on success.
        backoffArgs[0] = new ExponentialBackoff<>(() -> {
            int step = flowCounter + 113;
            flowStep = step % 128;
            int branch = step % 2;
            TimedValue result;
            done: {
                Exception error;
                failed: {
                    try {
                        if (branch != 0) {
                            Object[] resultArgs = new Object[1];
                            result = fetcher.apply(cachedToken.get());
                            resultArgs[0] = result;
                            int firstSeed = TimedValueSeed.next();
                            int secondSeed = TimedValueSeed.next();
                            ((ProtectionContext) TimedValue.dispatch(121816471, resultArgs, -121816470, firstSeed,
                                    TimedValueSeed.next(), TimedValueSeed.next(), secondSeed))
                                    .ifSuccess(tokenStoreSink);
                            // Logs the decoded prefix, the result's TTL in whole seconds and a
                            // decoded suffix; for example, a ttlMillis of 90500 logs 90.
                            if (logging) {
                                StringBuilder builder = new StringBuilder();
                                char prefixKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 8749);
                                int prefixLength = ExpandableListView.getPackedPositionChild(0L) + 61;
                                int prefixOffset = 96 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                Object[] prefixResult = new Object[1];
                                decode(prefixKey, prefixLength, prefixOffset, prefixResult);
                                StringBuilder message = builder.append(((String) prefixResult[0]).intern())
                                        .append(result.ttlMillis / 1000L);
                                char suffixKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int suffixLength = 3 - (ViewConfiguration.getScrollBarSize() >> 8);
                                int suffixOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 93;
                                Object[] suffixResult = new Object[1];
                                decode(suffixKey, suffixLength, suffixOffset, suffixResult);
                                debugLog.accept(message.append(((String) suffixResult[0]).intern()).toString());
                            }
                            break done;
                        }
                        Object[] resultArgs = {(TimedValue<ProtectionContext<ProtectionToken, com.welrorel.protection.exceptions.ProtectionException>>) fetcher.apply(cachedToken.get())};
                        int firstSeed = TimedValueSeed.next();
                        int secondSeed = TimedValueSeed.next();
                        ((ProtectionContext) TimedValue.dispatch(121816471, resultArgs, -121816470, firstSeed,
                                TimedValueSeed.next(), TimedValueSeed.next(), secondSeed))
                                .ifSuccess(tokenStoreSink);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    try {
                        try {
                            throw null;
                        } catch (Exception e) {
                            error = e;
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // A failed attempt does not throw. It becomes a failure context wrapping the
                // error, stamped with the injected clock, with a TTL of 0 so it counts as expired
                // immediately.
                com.welrorel.protection.exceptions.InternalFailureException wrapped = new com.welrorel.protection.exceptions.InternalFailureException(new Exception(error),
                        clock.get().longValue());
                return new TimedValue<>(ProtectionContext.failure(wrapped), clock.get().longValue(), 0L);
            }
            flowCounter = (flowStep + 39) % 128;
            return result;
        }, executor, clock);
        int firstBackoffSeed = BackoffSeed.next();
        int secondBackoffSeed = BackoffSeed.next();
        // The ExponentialBackoff built above is passed through dispatch, and the returned object
        // is what the instance keeps.
        ExponentialBackoff backoff = (ExponentialBackoff) ExponentialBackoff.dispatch(firstBackoffSeed,
                -287170921, backoffArgs, BackoffSeed.next(), 287170924, BackoffSeed.next(), secondBackoffSeed);
        // When logging is on, reports the time left on a value: TimedValue.dispatch receives the
        // value and the current clock reading, and the result is shown in whole seconds.
        Sink expiryLogger = (Sink<TimedValue>) value -> {
            int entryStep = flowCounter + 73;
            flowStep = entryStep % 128;
            if (entryStep % 2 == 0) {
                throw null;
            }
            if (logging) {
                StringBuilder builder = new StringBuilder();
                char prefixKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                int prefixLength = TextUtils.lastIndexOf("", '0', 0) + 37;
                int prefixOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 57;
                Object[] prefixResult = new Object[1];
                decode(prefixKey, prefixLength, prefixOffset, prefixResult);
                StringBuilder message = builder.append(((String) prefixResult[0]).intern());
                Object[] remainingArgs = {value, clock.get().longValue()};
                int firstSeed = TimedValueSeed.next();
                int secondSeed = TimedValueSeed.next();
                StringBuilder withSeconds = message.append(((Long) TimedValue.dispatch(1240986253, remainingArgs, -1240986253, firstSeed,
                        TimedValueSeed.next(), TimedValueSeed.next(), secondSeed)).longValue() / 1000L);
                char suffixKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int suffixLength = 3 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                float maxVolume = AudioTrack.getMaxVolume();
                int suffixOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 92;
                Object[] suffixResult = new Object[1];
                decode(suffixKey, suffixLength, suffixOffset, suffixResult);
                debugLog.accept(withSeconds.append(((String) suffixResult[0]).intern()).toString());
                flowCounter = (flowStep + 113) % 128;
            }
            int exitStep = flowCounter + 119;
            flowStep = exitStep % 128;
            if (exitStep % 2 == 0) {
                int trap = 52 / 0;
            }
        };
        // The constructor also creates the per-instance tokenIdMapper.
        ProtectionConfig config = new ProtectionConfig(backoff, expiryLogger);
        flowCounter = (flowStep + 125) % 128;
        return config;
    }

    private static String describeFailure(com.welrorel.protection.exceptions.InternalFailureException e) {
        // Renders the full stack trace of e, encodes it with Encodings.CHARSET and passes the
        // bytes through TextCodec. The result is appended after a short decoded prefix;
        // Gravity.getAbsoluteGravity(0, 0) is 0, so the prefix key is 0.
        Object[] codecArgs = new Object[1];
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        StringBuilder builder = new StringBuilder();
        char prefixKey = (char) Gravity.getAbsoluteGravity(0, 0);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int prefixLength = 5 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        int prefixOffset = 51 - Color.red(0);
        Object[] prefixResult = new Object[1];
        decode(prefixKey, prefixLength, prefixOffset, prefixResult);
        StringBuilder message = builder.append(((String) prefixResult[0]).intern());
        codecArgs[0] = writer.toString().getBytes(Encodings.CHARSET);
        int storeSeed = TokenStore.seed();
        String description = message.append((String) TextCodec.dispatch(-2010531426, 2010531427, codecArgs,
                TokenStore.seed(), TokenStore.seed(),
                storeSeed, TokenStore.seed())).toString();
        int exitStep = flowCounter + 85;
        flowStep = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return description;
    }

    public final TimedValue<ProtectionToken> getToken()
            throws com.welrorel.protection.exceptions.NetworkFailureException,
            com.welrorel.protection.exceptions.TokenTimeoutException {
        TimedValue token;
        try {
            // Runs the backoff through dispatch and gets back the timed attempt, then takes its
            // ProtectionContext. Results.unwrap turns that context into the token value.
            Object[] backoffArgs = {this.tokenBackoff};
            int firstSeed = BackoffSeed.next();
            int secondSeed = BackoffSeed.next();
            TimedValue attempt = (TimedValue) ExponentialBackoff.dispatch(firstSeed, -1074027854, backoffArgs,
                    BackoffSeed.next(), 1074027860, BackoffSeed.next(), secondSeed);
            Object[] resultArgs = {attempt};
            int firstResultSeed = TimedValueSeed.next();
            int secondResultSeed = TimedValueSeed.next();
            Object value = Results.unwrap((ProtectionContext) TimedValue.dispatch(121816471, resultArgs, -121816470, firstResultSeed,
                    TimedValueSeed.next(), TimedValueSeed.next(), secondResultSeed));
            long createdAt = attempt.createdAt;
            long ttlMillis = attempt.ttlMillis;
            // The returned value keeps the attempt's createdAt and ttlMillis, so callers see the
            // same lifetime the backoff recorded.
            token = new TimedValue<>(value, createdAt, ttlMillis);
        } catch (com.welrorel.protection.exceptions.InternalFailureException e) {
            // On an internal failure the caller still gets a token: its text is the failure
            // description, and its lifetime is 300000 ms (five minutes), stamped with
            // WallClock.now instead of the injected clock.
            String description = describeFailure(e);
            Maybe<TokenExtra> extra = Maybe.empty();
            ProtectionToken fallback = new ProtectionToken(description, 300000, extra);
            long now = WallClock.now();
            return new TimedValue<>(fallback, now, 300000L);
        }
        int exitStep = flowCounter + 107;
        flowStep = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return token;
    }

    // Loads the encoded character table and its seed.
    static void initTables() {
        charTable = new char[]{};
        seedValue = 5585617297967516370L;
    }

    // Builds a short string from the deltas stored in keyBytes.
    private static String decodeBytes(short base, byte count, int start) {
        int value = 110 - base;
        // With start 0, reading begins at index 3. Each later byte adds the delta at
        // source[position] to the running value.
        int position = 3 - start * 2;
        byte[] source = keyBytes;
        // Every call in this class passes a count of 0, so last is 0. The loop writes one byte,
        // 110 minus base, and returns before reading keyBytes; a base of 3, for example, gives
        // 107.
        int last = count * 4;
        byte[] bytes = new byte[last + 1];
        int index;
        if (source == null) {
            value += position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            position++;
            if (index == last) {
                // The two-argument String constructor sets each char's high byte to 0, so every
                // byte becomes a char in 0..255.
                return new String(bytes, 0);
            }
            byte delta = source[position];
            index++;
            value += delta;
        }
    }

    /**
     * Called first in the static initializer so that keyBytes is non-null before any decodeBytes
     * call; it also sets keyLength to 101.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        keyLength = 101;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this unchecked cast throws the original throwable unchanged. Callers
        // write throw sneakyThrow(...) so the compiler treats the path as ended.
        throw (T) thrown;
    }
}
