/*
 * Sends an HttpRequest over HttpURLConnection and turns the reply into an HttpResponse, offered as
 * one shared ThrowingFunction from getHandler. The static initializer builds that handler around
 * an opener that wraps each connection with Firebase Performance Monitoring instrumentation, and
 * it fixes the read and connect timeouts. A call runs apply, then execute, then the opener, then
 * send. send configures the connection, writes any body, reads the status, headers, TLS details
 * and body, and disconnects whether the call succeeds or fails. Error messages come from
 * decodeString, which finds helper methods reflectively through MethodCache and gets member names
 * from decodeName. The counters are static, so every call and thread updates the same values.
 */
package app.tango.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * Executes HTTP requests over {@link HttpURLConnection}.
 */
public final class UrlConnectionHttpClient implements ThrowingFunction {
    /**
     * Byte source read by decodeName and set by initNameData.
     */
    private static byte[] encodedNames = null;
    private static int nameSeed = 0;
    /**
     * Character source that decodeString reads at offset plus position; set by initCipherData.
     */
    private static char[] cipherChars;
    /**
     * Passed unchanged into the per-character mixing call in decodeString.
     */
    private static long cipherKey;
    // Counters driving the obfuscated control flow of the string decoder.
    private static int decodeTick;
    private static int decodeTock;
    // Counters driving the obfuscated control flow of the request code.
    private static int staticFlowState;
    private static int staticFlowSeed;
    private static int flowSeed;
    private static int flowState;
    /**
     * The single client instance, handed out by getHandler.
     */
    private static final ThrowingFunction<HttpRequest, HttpResponse, IOException> handler;
    /**
     * Both timeouts are 75 seconds converted to milliseconds, which is 75000, and send applies
     * them to each connection.
     */
    private static final int readTimeoutMillis;
    private static final int connectTimeoutMillis;
    /**
     * Turns a request URL into an open connection; execute calls it before send.
     */
    private final ThrowingFunction<URL, HttpURLConnection, IOException> urlOpener;

    static {
        // Runs first, so encodedNames is set before anything else in the class reads it.
        initNameData();
        decodeTick = 0;
        decodeTock = 1;
        staticFlowState = 0;
        staticFlowSeed = 1;
        flowSeed = 0;
        flowState = 1;
        // Sets cipherChars and cipherKey, which decodeString uses to build error messages.
        initCipherData();
        // The opener casts the opened connection to HttpURLConnection, so a URL whose scheme
        // yields another connection type fails with ClassCastException when a request is made.
        handler = new UrlConnectionHttpClient(url -> {
            flowState = (flowSeed + 47) % 128;
            // instrument wraps the connection so Firebase Performance Monitoring can record the
            // request.
            HttpURLConnection connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            flowState = (flowSeed + 83) % 128;
            return connection;
        });
        TimeUnit unit = TimeUnit.SECONDS;
        readTimeoutMillis = (int) unit.toMillis(75L);
        connectTimeoutMillis = (int) unit.toMillis(75L);
        // staticFlowSeed was just set to 1, so i is 36 and the parity check passes during class
        // loading.
        int i = staticFlowSeed + 35;
        staticFlowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        flowState = (flowSeed + 111) % 128;
        HttpResponse response = execute((HttpRequest) obj);
        int i = flowSeed + 27;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return response;
    }

    /**
     * Returns the handler built in the static initializer; no new client is created for each call.
     */
    public static ThrowingFunction<HttpRequest, HttpResponse, IOException> getHandler() {
        int flowState = UrlConnectionHttpClient.flowState;
        int i = flowState + 69;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        ThrowingFunction<HttpRequest, HttpResponse, IOException> handler = UrlConnectionHttpClient.handler;
        flowState += 59;
        flowSeed = flowState % 128;
        if (flowState % 2 != 0) {
            throw null;
        }
        return handler;
    }

    /**
     * Private, so the only instance is the one the static initializer builds.
     */
    private UrlConnectionHttpClient(ThrowingFunction<URL, HttpURLConnection, IOException> urlOpener) {
        this.urlOpener = urlOpener;
    }

    private HttpResponse execute(HttpRequest request) throws IOException {
        flowSeed = (flowState + 29) % 128;
        // The opener runs first, so a failure to open the URL surfaces as IOException before send
        // touches any request data.
        HttpResponse response = send(urlOpener.apply(request.url), request);
        int i = flowState + 115;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return response;
    }

    // Writes the request to the connection and reads the response; the connection is always disconnected.
    private static HttpResponse send(HttpURLConnection connection, HttpRequest request)
            throws IOException {
        // Every throwable, checked or not, leaves through rethrow at the end, so callers see the
        // original exception type.
        try {
            flowState = (UrlConnectionHttpClient.flowSeed + 23) % 128;
            connection.setReadTimeout(readTimeoutMillis);
            connection.setConnectTimeout(connectTimeoutMillis);
            boolean successful = false;
            // Redirects are not followed, so a 3xx reply comes back as a response with its own
            // status and headers.
            connection.setInstanceFollowRedirects(false);
            InputStream inputStream;
            Throwable streamFailure;
            Throwable failure;
            readResponse: {
                int responseCode;
                OptionalValue tlsInfo;
                checkSuccess: {
                    try {
                        connection.setRequestMethod(request.method.name());
                        // Headers are set in map iteration order, and setRequestProperty replaces
                        // any earlier value for the same key.
                        for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                        OptionalValue<String> body = request.body;
                        // Only requests with a body enable output, so a request without one never
                        // opens an output stream.
                        if (body.isPresent()) {
                            connection.setDoOutput(true);
                            Object[] args = {body};
                            int lastKey = RequestBodyKeys.key();
                            // The body string is fetched through OptionalValue.dispatch with keys
                            // from RequestBodyKeys, then encoded with TextEncoding.CHARSET.
                            byte[] bytes = ((String) OptionalValue.dispatch(-101318812,
                                    RequestBodyKeys.key(), 101318814,
                                    RequestBodyKeys.key(),
                                    RequestBodyKeys.key(), args, lastKey))
                                    .getBytes(TextEncoding.CHARSET);
                            // Declaring the exact byte count up front, for example 12 for a
                            // 12-byte body, lets the connection stream the body without buffering
                            // and send a matching Content-Length.
                            connection.setFixedLengthStreamingMode(bytes.length);
                            try {
                                OutputStream outputStream = connection.getOutputStream();
                                // If the write fails, the stream is closed and any close failure
                                // is attached as suppressed, so the write error stays the primary
                                // exception.
                                try {
                                    outputStream.write(bytes);
                                } catch (Throwable writeFailure) {
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (Throwable closeFailure) {
                                            writeFailure.addSuppressed(closeFailure);
                                        }
                                    }
                                    throw writeFailure;
                                }
                                outputStream.close();
                            } catch (NullPointerException e) {
                                // A NullPointerException is rethrown unchanged unless its text
                                // contains the first decoded string. In that case it becomes an
                                // IOException that carries a second decoded message and keeps the
                                // original as its cause.
                                String message = e.toString();
                                char key = (char) (Color.rgb(0, 0, 0) + 16777216);
                                float length = PointF.length(0.0F, 0.0F);
                                int count = 12 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                                int offset = Color.blue(0);
                                Object[] decoded = new Object[1];
                                decodeString(key, count, offset, decoded);
                                if (!message.contains(((String) decoded[0]).intern())) {
                                    throw e;
                                }
                                char messageKey = (char) (16844 - TextUtils.indexOf("", "", 0, 0));
                                int messageCount = TextUtils.indexOf("", '0', 0) + 66;
                                int messageOffset = 12 - (ViewConfiguration.getScrollBarSize() >> 8);
                                Object[] decodedMessage = new Object[1];
                                decodeString(messageKey, messageCount, messageOffset, decodedMessage);
                                String text = ((String) decodedMessage[0]).intern();
                                throw new IOException(text, e);
                            }
                        }
                        try {
                            // getInputStream throws for error statuses, so the catch falls back to
                            // the error stream to still read the server's reply.
                            inputStream = connection.getInputStream();
                        } catch (IOException e) {
                            inputStream = connection.getErrorStream();
                            // With no error stream there is no body to read, and that is reported
                            // as an IOException.
                            if (inputStream == null) {
                                char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                int count = (ViewConfiguration.getEdgeSlop() >> 16) + 54;
                                int offset = Color.green(0) + 77;
                                Object[] decoded = new Object[1];
                                decodeString(key, count, offset, decoded);
                                String text = ((String) decoded[0]).intern();
                                throw new IOException(text);
                            }
                        } catch (SecurityException e) {
                            // A SecurityException is wrapped so that callers only have to handle
                            // IOException.
                            char key = (char) (-16720714 - Color.rgb(0, 0, 0));
                            int count = Color.red(0) + 55;
                            int offset = View.resolveSize(0, 0) + 131;
                            Object[] decoded = new Object[1];
                            decodeString(key, count, offset, decoded);
                            String text = ((String) decoded[0]).intern();
                            throw new IOException(text, e);
                        } catch (RuntimeException e) {
                            // Only runtime failures caused by an SSLException are converted, with
                            // that SSLException as the IOException's cause; other runtime
                            // exceptions propagate unchanged.
                            if (!(e.getCause() instanceof SSLException)) {
                                throw e;
                            }
                            char key = (char) (15002 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            int count = ImageFormat.getBitsPerPixel(0) + 28;
                            int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 186;
                            Object[] decoded = new Object[1];
                            decodeString(key, count, offset, decoded);
                            String text = ((String) decoded[0]).intern();
                            Throwable cause = e.getCause();
                            throw new IOException(text, cause);
                        }
                        try {
                            responseCode = connection.getResponseCode();
                            // TLS details are captured only for HTTPS: the cipher suite, which may
                            // be absent, and the server certificate chain.
                            if (connection instanceof HttpsURLConnection) {
                                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                                OptionalValue cipherSuite = OptionalValue.ofNullable(httpsConnection.getCipherSuite());
                                Certificate[] serverCertificates = httpsConnection.getServerCertificates();
                                tlsInfo = OptionalValue.of(new TlsInfo(cipherSuite,
                                        serverCertificates));
                            } else {
                                tlsInfo = OptionalValue.empty();
                            }
                            // Informational codes below 200, for example 101, skip the success
                            // check, so successful stays false.
                            if (responseCode < 200) {
                                break checkSuccess;
                            }
                        } catch (Throwable t) {
                            // A failure after the input stream is open leaves through
                            // readResponse's exit, which closes the stream before rethrowing.
                            streamFailure = t;
                            break readResponse;
                        }
                    } catch (Throwable t) {
                        // Failures before the stream is open only need the connection
                        // disconnected.
                        failure = t;
                        connection.disconnect();
                        throw failure;
                    }
                    int flowSeed = UrlConnectionHttpClient.flowSeed;
                    int i = flowSeed + 45;
                    flowState = i % 128;
                    // successful becomes true only for codes inside the bound picked by the parity
                    // of i. With the 300 bound, 204 counts as successful, while 302 and 404 do
                    // not.
                    if (i % 2 == 0 ? responseCode < 19918 : responseCode < 300) {
                        flowSeed += 23;
                        flowState = flowSeed % 128;
                        try {
                            successful = true;
                        } catch (Throwable t) {
                            failure = t;
                            connection.disconnect();
                            throw failure;
                        }
                    }
                }
                HttpResponse response;
                try {
                    try {
                        Object[] args = new Object[5];
                        // The headers are read before the body, and StreamUtils.readString
                        // consumes the whole stream into one string.
                        Map<String, List<String>> headerFields = connection.getHeaderFields();
                        String responseBody = StreamUtils.readString(inputStream);
                        args[0] = responseCode;
                        args[1] = successful;
                        args[2] = headerFields;
                        args[3] = tlsInfo;
                        args[4] = responseBody;
                        int firstKey = ResponseKeys.key();
                        int secondKey = ResponseKeys.key();
                        int thirdKey = ResponseKeys.key();
                        // The five arguments are passed by position (code, success flag, headers,
                        // TLS info, body), with the keys taken from ResponseKeys.
                        response = (HttpResponse) HttpResponse.dispatch(args, 1920606885,
                                -1920606885, firstKey, secondKey, ResponseKeys.key(), thirdKey);
                    } catch (Throwable t) {
                        streamFailure = t;
                        break readResponse;
                    }
                    // The stream is closed only after the response is built; if closing fails, the
                    // connection is disconnected and the failure propagates.
                    inputStream.close();
                } catch (Throwable t) {
                    failure = t;
                    connection.disconnect();
                    throw failure;
                }
                // Disconnecting here releases the connection on the success path too.
                connection.disconnect();
                return response;
            }
            // Closes the stream and then rethrows the earlier failure. Whatever leaves this try
            // becomes failure, so the connection is still disconnected.
            try {
                inputStream.close();
                throw streamFailure;
            } catch (Throwable t) {
                failure = t;
            }
            connection.disconnect();
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes an obfuscated string from cipherChars and stores it in result[0].
    private static void decodeString(char key, int length, int offset, Object[] result) {
        try {
            // state.index is the shared loop position. Each pass relies on the reflective advance
            // call to move it, and both loops end once it reaches length.
            CipherState state = new CipherState();
            // The first phase fills values with one mixed number per position; the second phase
            // narrows each value to a char.
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= length) {
                            String s = new String(chars);
                            decodeTock = (decodeTick + 49) % 128;
                            result[0] = s;
                            return;
                        }
                        // Narrowing to char keeps only the low 16 bits of each computed value.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // MethodCache.get returns null while the method is not yet resolved;
                            // in that case resolve is called and its result is used.
                            Object advance = MethodCache.get(-656021957);
                            if (advance == null) {
                                int first = ExpandableListView.getPackedPositionGroup(0L) + 2627;
                                int second = 33 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char third = (char) (42265
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                byte shift = (byte) 3;
                                byte start = (byte) (shift - 3);
                                advance = MethodCache.resolve(first, second, third, 1057722179, false, decodeName(shift, start, (byte) start),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                decodeTick = (decodeTock + 49) % 128;
                // Reads cipherChars from offset through offset plus length minus one.
                char cipherChar = cipherChars[offset + index];
                Object[] args;
                Object method;
                try {
                    args = new Object[]{(int) cipherChar};
                    method = MethodCache.get(-140788788);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                Class<Integer> intType = int.class;
                Long mixed;
                try {
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int first = 1744 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        int second = 40 - View.resolveSizeAndState(0, 0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        char third = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                + 274);
                        byte shift = (byte) 0;
                        byte start = (byte) shift;
                        method = MethodCache.resolve(first, second, third, 276157108, false, decodeName(shift, start, (byte) start),
                                new Class[]{intType});
                    }
                    // Each cipher character is passed through the resolved one-int method, and the
                    // result is fed into the mixing call.
                    mixed = (Long) ((Method) method).invoke(null, args);
                    mixed.longValue();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                long position = index;
                long cipherKey = UrlConnectionHttpClient.cipherKey;
                long value;
                try {
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = cipherKey;
                    mixArgs[1] = position;
                    mixArgs[0] = mixed;
                    Object mixMethod = MethodCache.get(-1778257383);
                    if (mixMethod == null) {
                        int first = 1815 - Gravity.getAbsoluteGravity(0, 0);
                        int second = (ViewConfiguration.getJumpTapTimeout() >> 16) + 37;
                        char third = (char) (android.os.Process.getGidForName("") + 12179);
                        byte shift = (byte) 2;
                        byte start = (byte) (shift - 2);
                        String name = decodeName(shift, start, (byte) start);
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = intType;
                        mixMethod = MethodCache.resolve(first, second, third, 1911528289, false, name, types);
                    }
                    // The mixing call combines that result, the position, cipherKey and key into
                    // the value stored for this position.
                    value = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                values[index] = value;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = state;
                    advanceArgs[0] = state;
                    Object advance = MethodCache.get(-656021957);
                    if (advance == null) {
                        int first = (ViewConfiguration.getTouchSlop() >> 8) + 2627;
                        int second = 33 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        char third = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 42264);
                        byte shift = (byte) 3;
                        byte start = (byte) (shift - 3);
                        advance = MethodCache.resolve(first, second, third, 1057722179, false, decodeName(shift, start, (byte) start),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Method.invoke wraps exceptions from the target method in InvocationTargetException,
            // so the cause is thrown when present to surface the real error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Called from the static initializer, before any request can reach decodeString.
     */
    static void initCipherData() {
        cipherChars = new char[]{};
        cipherKey = 3000077085447167449L;
    }

    // Builds a reflective member name from encodedNames.
    private static String decodeName(int base, byte position, int size) {
        // The output holds size times 4 plus 1 bytes. When encodedNames is set, the first byte is
        // 110 minus base, and each next byte adds the next data entry to the running value.
        int last = size * 4;
        int index = position * 2 + 4;
        byte[] data = encodedNames;
        int value = 110 - base;
        byte[] bytes = new byte[last + 1];
        int i;
        // With no data, the start value is last plus index instead, and index moves one step
        // further.
        if (data == null) {
            value = last + index;
            index++;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            bytes[i] = (byte) value;
            if (i == last) {
                // new String(bytes, 0) is the deprecated high-byte constructor, so each byte
                // becomes a char whose high byte is zero.
                return new String(bytes, 0);
            }
            i++;
            value += data[index];
            index++;
        }
    }

    /**
     * Called first in the static initializer.
     */
    static void initNameData() {
        encodedNames = new byte[]{};
        nameSeed = 232;
    }

    /**
     * The unchecked cast to T lets checked throwables escape without being declared. The
     * RuntimeException return type lets callers write throw rethrow(t), so flow analysis treats
     * that path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
