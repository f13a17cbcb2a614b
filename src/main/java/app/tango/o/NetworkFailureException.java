package app.tango.o;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class NetworkFailureException {
    private static byte[] nameBytes;
    private static int nameSeed;
    private static int decodeCounter;
    private static int decodeShadow;
    private static int branchCounter;
    private static int shadowCounter;
    private static char[] table;
    private static int tableOffset;
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;

    static {
        initNameBytes();
        decodeCounter = 0;
        decodeShadow = 1;
        branchCounter = 0;
        shadowCounter = 1;
        table = new char[]{};
        tableOffset = -560187905;
        decodeFromChars = true;
        decodeFromBytes = true;
    }

    public static URL buildUrl(URI uri, Map<String, String> params) throws MalformedURLException {
        Maybe queryEntries = Maybe.ofNullable(uri.getRawQuery()).map(query -> {
            shadowCounter = (branchCounter + 103) % 128;
            Object[] mapArgs = new Object[1];
            Mapper parsePair = (Mapper<String, Iterable>) pair -> {
                int pairCounter = shadowCounter + 113;
                branchCounter = pairCounter % 128;
                String[] parts;
                if (pairCounter % 2 != 0) {
                    int offset = 4835 >>> TextUtils.lastIndexOf("", '\u000b');
                    Object[] decoded = new Object[1];
                    decode(offset, null, null, "", decoded);
                    parts = pair.split(((String) decoded[0]).intern());
                    if (parts.length != 4) {
                        return Maybe.empty();
                    }
                } else {
                    int offset = TextUtils.lastIndexOf("", '0') + 128;
                    Object[] decoded = new Object[1];
                    decode(offset, null, null, "", decoded);
                    parts = pair.split(((String) decoded[0]).intern());
                    if (parts.length != 2) {
                        return Maybe.empty();
                    }
                }
                Maybe entry;
                try {
                    Object[] entryArgs = new Object[2];
                    String name = parts[0];
                    Charset charset = Encodings.CHARSET;
                    entryArgs[0] = URLDecoder.decode(name, charset.name());
                    entryArgs[1] = URLDecoder.decode(parts[1], charset.name());
                    int entryNoise = ProtectionConnectionQueuedReceiver.nextId();
                    entry = Maybe.of((Map.Entry) MapOps.dispatch(ProtectionConnectionQueuedReceiver.nextId(),
                            entryArgs, entryNoise, ProtectionConnectionQueuedReceiver.nextId(), -321502356,
                            ProtectionConnectionQueuedReceiver.nextId(), 321502358));
                } catch (UnsupportedEncodingException ex) {
                    return Maybe.empty();
                }
                shadowCounter = (branchCounter + 113) % 128;
                return entry;
            };
            int splitOffset = 127 - View.MeasureSpec.getMode(0);
            Object[] splitText = new Object[1];
            decode(splitOffset, null, null, "", splitText);
            mapArgs[0] = ArrayOps.map(parsePair, query.split(((String) splitText[0]).intern()));
            int firstNoise = IterableArgs.nextId();
            int secondNoise = IterableArgs.nextId();
            int thirdNoise = IterableArgs.nextId();
            Iterable flattened = (Iterable) IterableOps.dispatch(-49496224, firstNoise,
                    IterableArgs.nextId(), thirdNoise, 49496225, mapArgs, secondNoise);
            int counter = branchCounter + 71;
            shadowCounter = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return flattened;
        });
        Set paramEntries = Collections.singleton(params.entrySet());
        Object[] joinArgs = new Object[3];
        Object[] flattenArgs = new Object[1];
        Object[] concatResult = new Object[1];
        Object[] concatArgs = {new Iterable[]{queryEntries, paramEntries}};
        int concatFirst = IterableArgs.nextId();
        int concatSecond = IterableArgs.nextId();
        int concatThird = IterableArgs.nextId();
        concatResult[0] = (Iterable) IterableOps.dispatch(1277362795, concatFirst, IterableArgs.nextId(), concatThird,
                -1277362793, concatArgs, concatSecond);
        int flattenFirst = IterableArgs.nextId();
        int flattenSecond = IterableArgs.nextId();
        int flattenThird = IterableArgs.nextId();
        flattenArgs[0] = (Iterable) IterableOps.dispatch(-49496224, flattenFirst, IterableArgs.nextId(), flattenThird,
                49496225, concatResult, flattenSecond);
        int mapNoise = ProtectionConnectionQueuedReceiver.nextId();
        Map merged = (Map) MapOps.dispatch(ProtectionConnectionQueuedReceiver.nextId(), flattenArgs, mapNoise,
                ProtectionConnectionQueuedReceiver.nextId(), -863203315,
                ProtectionConnectionQueuedReceiver.nextId(), 863203316);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int joinOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126;
        Object[] joinText = new Object[1];
        decode(joinOffset, null, null, "", joinText);
        joinArgs[0] = ((String) joinText[0]).intern();
        joinArgs[1] = (Mapper<Map.Entry, CharSequence>) NetworkFailureException::encodeEntry;
        joinArgs[2] = merged.entrySet();
        String joinedQuery = (String) JoinOps.dispatch(JoinArgs.nextId(), 393386501, joinArgs,
                JoinArgs.nextId(), -393386501, JoinArgs.nextId(), JoinArgs.nextId());
        StringBuilder builder = new StringBuilder().append(uri.getScheme());
        int schemeOffset = TextUtils.indexOf("", "", 0) + 127;
        Object[] schemeText = new Object[1];
        decode(schemeOffset, null, null, "", schemeText);
        String urlString = builder.append(((String) schemeText[0]).intern()).append(uri.getAuthority()).append(uri.getRawPath())
                .append(merged.isEmpty() ? "" : "?".concat(String.valueOf(joinedQuery)))
                .append(uri.getFragment() != null ? new StringBuilder("#").append(uri.getFragment()).toString() : "")
                .toString();
        return new URL(urlString);
    }

    private static CharSequence encodeEntry(Map.Entry<String, String> entry) {
        String encoded;
        try {
            StringBuilder builder = new StringBuilder();
            String key = entry.getKey();
            Charset charset = Encodings.CHARSET;
            encoded = builder.append(URLEncoder.encode(key, charset.name())).append('=')
                    .append(URLEncoder.encode(entry.getValue(), charset.name())).toString();
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
        int counter = branchCounter + 57;
        shadowCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return encoded;
    }

    public static URL withPath(URL current, String path) {
        int counter = shadowCounter + 71;
        branchCounter = counter % 128;
        if (counter % 2 != 0) {
            current.getQuery();
            current.getPath();
            throw null;
        }
        String query = current.getQuery();
        String currentPath = current.getPath();
        boolean hasQuery = false;
        boolean replacePath;
        if (currentPath != null && !currentPath.isEmpty()) {
            long uptimeMillis = SystemClock.uptimeMillis();
            int offset = 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            decode(offset, null, null, "", decoded);
            if (!currentPath.equals(((String) decoded[0]).intern())) {
                branchCounter = (shadowCounter + 95) % 128;
                replacePath = false;
            } else {
                replacePath = true;
            }
        } else {
            replacePath = true;
        }
        if (query != null && !query.isEmpty()) {
            hasQuery = true;
        }
        StringBuilder builder = new StringBuilder();
        if (replacePath) {
            branchCounter = (shadowCounter + 111) % 128;
            currentPath = "/".concat(String.valueOf(path));
        }
        StringBuilder pathBuilder = builder.append(currentPath);
        String querySuffix;
        if (hasQuery) {
            int queryCounter = shadowCounter + 107;
            branchCounter = queryCounter % 128;
            if (queryCounter % 2 != 0) {
                "?".concat(String.valueOf(query));
                throw null;
            }
            querySuffix = "?".concat(String.valueOf(query));
        } else {
            querySuffix = "";
        }
        String file = pathBuilder.append(querySuffix).toString();
        try {
            return new URL(current.getProtocol(), current.getHost(), current.getPort(), file);
        } catch (MalformedURLException ex) {
            throw new RuntimeException(ex);
        }
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(int offset, String chars, int[] codes, String bytes, Object[] out) {
        try {
            Object raw = bytes;
            int counter = decodeShadow;
            decodeCounter = (counter + 3) % 128;
            if (bytes != null) {
                counter += 37;
                decodeCounter = counter % 128;
                if (counter % 2 != 0) {
                    bytes.getBytes("ISO-8859-1");
                    throw null;
                }
                raw = bytes.getBytes("ISO-8859-1");
            }
            byte[] byteCodes = (byte[]) raw;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            CipherState state = new CipherState();
            char[] table = NetworkFailureException.table;
            Class<Integer> intType = int.class;
            Throwable failure;
            decoding: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        char entry = table[index];
                        char mappedValue;
                        try {
                            Object[] callArgs = {(int) entry};
                            Object method = ReflectionCache.get(884291216);
                            if (method == null) {
                                int nameStart = 562 - TextUtils.getOffsetBefore("", 0);
                                int nameLength = 37 - View.MeasureSpec.getSize(0);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                char seed = (char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                method = ReflectionCache.load(nameStart, nameLength, seed, -748986392, false,
                                        decodeName(zero, one, (byte) -one), new Class[]{intType});
                            }
                            mappedValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break decoding;
                        }
                        mapped[index] = mappedValue;
                    }
                    table = mapped;
                }
                int tableOffset = NetworkFailureException.tableOffset;
                int shift;
                try {
                    Object[] callArgs = {tableOffset};
                    Object method = ReflectionCache.get(-1835558908);
                    if (method == null) {
                        int nameStart = 2308 - View.MeasureSpec.getSize(0);
                        int nameLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 36;
                        char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        byte zero = (byte) 0;
                        byte two = (byte) (zero + 2);
                        method = ReflectionCache.load(nameStart, nameLength, seed, 1970925948, false,
                                decodeName(zero, two, (byte) (two - 3)), new Class[]{intType});
                    }
                    shift = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable ex) {
                    failure = ex;
                    break decoding;
                }
                if (NetworkFailureException.decodeFromBytes) {
                    char[] result = new char[state.length = byteCodes.length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        int length = state.length;
                        if (index >= length) {
                            out[0] = new String(result);
                            return;
                        }
                        decodeShadow = (decodeCounter + 41) % 128;
                        length--;
                        result[index] = (char) (table[byteCodes[length - index] + offset] - shift);
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = state;
                            callArgs[0] = state;
                            Object method = ReflectionCache.get(-561149252);
                            if (method == null) {
                                int nameStart = TextUtils.indexOf("", '0') + 827;
                                int nameLength = Color.blue(0) + 30;
                                char seed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                byte zero = (byte) 0;
                                byte copy = (byte) zero;
                                method = ReflectionCache.load(nameStart, nameLength, seed, 962847684, false,
                                        decodeName(zero, copy, (byte) (copy - 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break decoding;
                        }
                    }
                }
                if (decodeFromChars) {
                    int charsCounter = decodeShadow + 33;
                    decodeCounter = charsCounter % 128;
                    char[] result;
                    if (charsCounter % 2 != 0) {
                        result = new char[state.length = charCodes.length];
                    } else {
                        result = new char[state.length = charCodes.length];
                    }
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        int length = state.length;
                        if (index >= length) {
                            out[0] = new String(result);
                            return;
                        }
                        decodeCounter = (decodeShadow + 47) % 128;
                        length--;
                        result[index] = (char) (table[charCodes[length - index] - offset] - shift);
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = state;
                            callArgs[0] = state;
                            Object method = ReflectionCache.get(-561149252);
                            if (method == null) {
                                int nameStart = 826 - (ViewConfiguration.getTouchSlop() >> 8);
                                int nameLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 30;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                char seed = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                byte copy = (byte) zero;
                                method = ReflectionCache.load(nameStart, nameLength, seed, 962847684, false,
                                        decodeName(zero, copy, (byte) (copy - 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break decoding;
                        }
                    }
                }
                char[] result = new char[state.length = codes.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int length = state.length;
                    if (index >= length) {
                        break;
                    }
                    length--;
                    result[index] = (char) (table[codes[length - index] - offset] - shift);
                    index++;
                    state.index = index;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a reflective member name from nameBytes.
    private static String decodeName(int index, byte seed, int position) {
        byte[] source = nameBytes;
        int value = seed * 2 + 112;
        int cursor = position + 4;
        int scaled = index * 4;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int current;
        if (source == null) {
            value = -value + last;
            current = 0;
        } else {
            current = 0;
        }
        while (true) {
            result[current] = (byte) value;
            cursor++;
            int next = current + 1;
            if (current == last) {
                return new String(result, 0);
            }
            value = -source[cursor] + value;
            current = next;
        }
    }

    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 14;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
