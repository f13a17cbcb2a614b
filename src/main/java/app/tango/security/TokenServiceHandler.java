/*
 * Serves client processes that ask for tokens over Android messaging. A registration message
 * carries parameters in its Bundle; the handler builds a ProtectionConfig and stores a Session
 * under the client's URL. Each Session fetches tokens on its own single-thread executor and
 * replies through the client's Messenger, with what 2 for a token and what 3 for an error. It then
 * queues a delayed what-4 message that runs the fetch again on this handler's looper. A broadcast
 * receiver built in the constructor reruns every live session when one of two actions arrives.
 * shutdown cancels all sessions, unregisters the receiver and empties the map. Action names,
 * Bundle keys, the digest algorithm and error text are all produced at runtime by decodeString.
 */
package app.tango.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrorel.protection.android.ipc.ParcelableException;
import com.welrorel.protection.android.ipc.ParcelableToken;
import com.welrorel.protection.android.ipc.ProtectionParams;
import com.welrorel.protection.exceptions.InternalFailureException;
import com.welrorel.protection.exceptions.NetworkFailureException;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extends Handler, so client messages and its own delayed refresh messages are handled on the
 * looper given to the constructor.
 */
public class TokenServiceHandler extends Handler {
    /**
     * Byte table read by buildString; it is assigned in initStatics, which the static block calls
     * first.
     */
    private static byte[] cipherTable = null;
    private static int cipherSeed = 0;
    /**
     * Counters advanced inside decodeString; each update takes the result modulo 128, so they stay
     * within 0 to 127.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    /**
     * Shared counters updated in almost every method with % 128 on small non-negative sums, which
     * keeps them within 0 to 127.
     */
    private static int indexA;
    private static int indexB;
    /**
     * Round keys for decodeString. Before use, each is XORed with the same long constant and
     * narrowed to char.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    /**
     * Sessions keyed by the URL the client registered. The broadcast receiver iterates this map
     * from the thread the platform delivers broadcasts on. The concurrent map lets that iteration
     * run while the looper thread adds, replaces or clears entries, without
     * ConcurrentModificationException.
     */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final BroadcastReceiver receiver;
    /**
     * Holds the application context, assigned in the constructor. registerReceiver and
     * unregisterReceiver both go through this one context, which the platform requires for
     * unregistering to work.
     */
    private final Context context;

    static {
        // Runs before the counters and keys below are set, so cipherTable is in place before any
        // decode can call buildString.
        initStatics();
        decodeCounterA = 0;
        decodeCounterB = 1;
        indexA = 0;
        indexB = 1;
        keyA = '\uf780';
        keyB = '\u4185';
        keyC = '\u73d3';
        keyD = '\u7b71';
    }

    // Picks the routine from a mix of the arguments: 1 registers the receiver, 2 returns the sessions,
    // anything else schedules a refresh message
    public static Object dispatch(int noise1, int noise2, int noise3, int noise4, int selectorA, int selectorB,
            Object[] args) {
        // All of this arithmetic is 32-bit int and wraps on overflow. termA, termB and termC are
        // bitwise mixes of selectorA, selectorB and noise4, and base also folds in noise1 to
        // noise3.
        int notB = ~selectorB;
        int notA = ~selectorA;
        int termA = ~(~noise4 | notA) | notB;
        int termB = selectorB | notA;
        int termC = ~(noise4 | (notB | notA)) | ~(selectorA | selectorB);
        int base = selectorA + selectorB + noise1 + 2049387148 * noise2 + -609071723 * noise3;
        int baseSquared = base * base;
        int mix = selectorA * 335895516 - 1139737737 + selectorB * 335898315 + termA * 933 + termB * -1866
                + termC * 933 + noise1 * 335896449 + noise2 * -616405876 + noise3 * 126640917
                + baseSquared * 2020605952;
        // selector is a wrapped polynomial in the selectors, the three terms, the noise values,
        // baseSquared and mix. Only its final value picks the branch below.
        int selector = 1483459036 * selectorA - 1284505600 + 2005429323 * selectorB + termA * 1605645861
                + 1083675574 * termB + 1605645861 * termC + -1205862400 * noise1 + -243269632 * noise2
                + -895483904 * noise3 + -1334837248 * baseSquared + mix * mix * -544210944;
        // In every call shown, args[0] is a TokenServiceHandler. The refresh path also reads
        // args[1] as the URL and args[2] as the delay.
        if (selector != 1) {
            if (selector != 2) {
                return scheduleMessage(args);
            }
            return getSessions(args);
        }
        // Builds an IntentFilter for the two actions that the receiver checks in onReceive.
        TokenServiceHandler handler = (TokenServiceHandler) args[0];
        IntentFilter filter = new IntentFilter();
        // Drawable.resolveOpacity returns its first argument when both are equal, so the decoded
        // action here is 31 chars long.
        int firstLength = Drawable.resolveOpacity(0, 0) + 31;
        Object[] firstAction = new Object[1];
        decodeString("",
                firstLength, firstAction);
        filter.addAction(((String) firstAction[0]).intern());
        // TextUtils.indexOf of an empty string in an empty string is 0, so the second action is 34
        // chars long.
        int secondLength = TextUtils.indexOf("", "") + 34;
        Object[] secondAction = new Object[1];
        decodeString("",
                secondLength, secondAction);
        filter.addAction(((String) secondAction[0]).intern());
        // No Handler is passed, so the platform calls onReceive on the main thread. This reads
        // handler.context and handler.receiver, both of which must already be assigned.
        handler.context.registerReceiver(handler.receiver, filter);
        indexA = (indexB + 93) % 128;
        return null;
    }

    /**
     * Returns the live map itself, not a copy. Changes made while the receiver iterates are
     * therefore visible to it.
     */
    private static Object getSessions(Object[] args) {
        TokenServiceHandler handler = (TokenServiceHandler) args[0];
        int next = indexB + 83;
        int current = next % 128;
        indexA = current;
        int parity = next % 2;
        Map<String, Session> map = handler.sessions;
        if (parity != 0) {
            throw null;
        }
        current += 37;
        indexB = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
        return map;
    }

    /**
     * Forwards to the instance method cleanupSession. This lets the anonymous receiver trigger a
     * session restart given only the handler and the session.
     */
    static void cleanupSessionFor(TokenServiceHandler handler, Session session) {
        int next = indexB + 29;
        indexA = next % 128;
        int parity = next % 2;
        handler.cleanupSession(session);
        if (parity != 0) {
            throw null;
        }
        indexB = (indexA + 47) % 128;
    }

    /**
     * Order matters here. The receiver and context must be assigned before dispatch reads them
     * through args[0].
     */
    public TokenServiceHandler(Context context, Looper looper) {
        super(looper);
        Object[] args = new Object[1];
        TokenServiceHandler handler = this;
        this.receiver = new BroadcastReceiver() {
            private static byte[] receiverTable = null;
            private static int receiverSeed = 0;
            private static int receiverCounterA;
            private static int receiverCounterB;
            private static int receiverIndexA;
            private static int receiverIndexB;
            private static char receiverKeyA;
            private static char receiverKeyB;
            private static char receiverKeyC;
            private static char receiverKeyD;

            static {
                // Sets the receiver's byte table before its keys, matching the outer class's
                // static block.
                initReceiverStatics();
                receiverCounterA = 0;
                receiverCounterB = 1;
                receiverIndexA = 0;
                receiverIndexB = 1;
                // This decoder has its own four round keys, separate from keyA to keyD.
                receiverKeyA = '\uf57b';
                receiverKeyB = '\u4ca3';
                receiverKeyC = '\ube41';
                receiverKeyD = '\u73a9';
            }

            @Override // android.content.BroadcastReceiver
            public final void onReceive(Context context, Intent intent) {
                // ExpandableListView.getPackedPositionChild returns -1 for packed position 0,
                // which is a group position, so this length is 31, the same as the filter's first
                // action.
                int firstLength = 30 - ExpandableListView.getPackedPositionChild(0L);
                Object[] firstAction = new Object[1];
                decodeReceiverString("",
                        firstLength, firstAction);
                // A null action from the intent never equals a decoded string, so such a broadcast
                // falls through to the second check and is ignored.
                if (!((String) firstAction[0]).intern().equals(intent.getAction())) {
                    // Gravity.getAbsoluteGravity(0, 0) is 0, giving a length of 34, as in the
                    // filter's second action.
                    int secondLength = Gravity.getAbsoluteGravity(0, 0) + 34;
                    Object[] secondAction = new Object[1];
                    decodeReceiverString("",
                            secondLength, secondAction);
                    if (!((String) secondAction[0]).intern().equals(intent.getAction())) {
                        return;
                    }
                }
                Object[] handlerArgs = {handler};
                int seed = Messages.next();
                // The result is cast to Map and only its values are walked. Sessions added after
                // the iterator is created may or may not be seen, because ConcurrentHashMap
                // iterators are weakly consistent.
                Iterator iterator = ((Map) TokenServiceHandler.dispatch(Messages.next(),
                        Messages.next(), Messages.next(), seed, 856009067, -856009065, handlerArgs)).values()
                        .iterator();
                receiverIndexA = (receiverIndexB + 71) % 128;
                while (iterator.hasNext()) {
                    Session session = (Session) iterator.next();
                    // Cancelled sessions are skipped, so a replaced or closed client gets no new
                    // fetch.
                    if (!session.cancelled) {
                        receiverIndexA = (receiverIndexB + 63) % 128;
                        // Drops any pending refresh for the session's URL and starts a fetch at
                        // once. The fetch then queues its own next refresh.
                        TokenServiceHandler.cleanupSessionFor(handler, session);
                    }
                }
            }

            // Decrypts the encoded text two chars at a time and stores the first length chars in out[0]
            private static void decodeReceiverString(String encoded, int length, Object[] out) {
                try {
                    // A null input leaves chars null, so the length check throws
                    // NullPointerException, which the outer catch rethrows as is.
                    char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                    CharCursor cursor = new CharCursor();
                    // Output is written two chars at a time at cursor.position and the slot after
                    // it. The input length must therefore be even, or the read of the second char
                    // goes past the end.
                    char[] result = new char[chars.length];
                    cursor.position = 0;
                    char[] pair = new char[2];
                    outer: while (true) {
                        int position = cursor.position;
                        if (position >= chars.length) {
                            break;
                        }
                        int counter = receiverCounterB = (receiverCounterA + 99) % 128;
                        pair[0] = chars[position];
                        position++;
                        pair[1] = chars[position];
                        receiverCounterA = (counter + 21) % 128;
                        // sum starts at 58224 and drops by 40503 after each of the 16 rounds.
                        // After the first round it is 17721, and later values wrap as int.
                        int sum = 58224;
                        int round = 0;
                        Throwable error;
                        while (true) {
                            if (round < 16) {
                                char second = pair[1];
                                char first = pair[0];
                                // Java binds + tighter than ^, so this is (first + sum) XOR
                                // ((first << 4) + key), with the key narrowed to char.
                                int mixed = first + sum ^ (first << 4)
                                        + (char) (int) (receiverKeyC ^ 0x22d19faa7a3027e8L);
                                int shifted = first >>> 5;
                                char key = receiverKeyD;
                                Object[] roundArgs;
                                Object method;
                                try {
                                    roundArgs = new Object[4];
                                    roundArgs[3] = (int) key;
                                    roundArgs[2] = shifted;
                                    roundArgs[1] = mixed;
                                    roundArgs[0] = (int) second;
                                    // The four-int method is looked up by id first.
                                    // ReflectionCache.resolve is called only when the lookup gives
                                    // null.
                                    method = ReflectionCache.get(590686741);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break;
                                }
                                Class<Integer> intType = int.class;
                                char value;
                                try {
                                    if (method == null) {
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int nameOffset = (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1) + 825;
                                        int nameLength = 29 - MotionEvent.axisFromString("");
                                        char nameKey = (char) TextUtils.indexOf("", "");
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        method = ReflectionCache.resolve(nameOffset, nameLength, nameKey, -992263315,
                                                false, buildReceiverString(zero, zeroCopy, (byte) zeroCopy),
                                                new Class[]{intType, intType, intType, intType});
                                    }
                                    // Invoked with a null receiver, so the method must be static.
                                    // Its result is unboxed from Character. An exception it throws
                                    // arrives wrapped and is unwrapped after the loop.
                                    value = (Character) ((Method) method).invoke(null, roundArgs);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break;
                                }
                                // Each round replaces the second half using the first, then
                                // replaces the first half using the new second half. Both halves
                                // change once per round.
                                pair[1] = value;
                                char firstAgain = pair[0];
                                int mixedNext = value + sum ^ (value << 4)
                                        + (char) (int) (receiverKeyA ^ 0x22d19faa7a3027e8L);
                                int shiftedNext = value >>> 5;
                                char keyNext = receiverKeyB;
                                char valueNext;
                                try {
                                    Object[] nextArgs = new Object[4];
                                    nextArgs[3] = (int) keyNext;
                                    nextArgs[2] = shiftedNext;
                                    nextArgs[1] = mixedNext;
                                    nextArgs[0] = (int) firstAgain;
                                    Object nextMethod = ReflectionCache.get(590686741);
                                    if (nextMethod == null) {
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        int nameOffset = (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) + 825;
                                        int nameLength = 30 - (KeyEvent.getMaxKeyCode() >> 16);
                                        char nameKey = (char) Color.red(0);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        nextMethod = ReflectionCache.resolve(nameOffset, nameLength, nameKey,
                                                -992263315, false, buildReceiverString(zero, zeroCopy, (byte) zeroCopy),
                                                new Class[]{intType, intType, intType, intType});
                                    }
                                    valueNext = (Character) ((Method) nextMethod).invoke(null, nextArgs);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break;
                                }
                                pair[0] = valueNext;
                                sum -= 40503;
                                round++;
                                receiverCounterA = (receiverCounterB + 89) % 128;
                                continue;
                            }
                            // After the 16 rounds, the pair is stored at the cursor's current
                            // position.
                            int index = cursor.position;
                            result[index] = pair[0];
                            result[index + 1] = pair[1];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = cursor;
                                advanceArgs[0] = cursor;
                                // The advance method gets the cursor in both slots. It is the only
                                // code in this loop that changes cursor.position, so the outer
                                // loop ends only if it moves the position forward.
                                Object advance = ReflectionCache.get(-677795682);
                                if (advance == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int nameOffset = 2523 - (zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1);
                                    int nameLength = 37 - (ViewConfiguration.getTouchSlop() >> 8);
                                    char nameKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 14610);
                                    byte one = (byte) 1;
                                    byte zero = (byte) (one - 1);
                                    advance = ReflectionCache.resolve(nameOffset, nameLength, nameKey, 813154790,
                                            false, buildReceiverString(one, zero, (byte) zero),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                                continue outer;
                            } catch (Throwable thrown) {
                                error = thrown;
                            }
                            break;
                        }
                        // A reflected call wraps its exception, so the cause is thrown when
                        // present. Otherwise the lookup error itself is thrown.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // length may be less than the decoded char count, and only that prefix is
                    // kept. A larger length throws StringIndexOutOfBoundsException.
                    String decoded = new String(result, 0, length);
                    receiverCounterA = (receiverCounterB + 25) % 128;
                    out[0] = decoded;
                } catch (Throwable thrown) {
                    // Rethrows the same object, checked or not, without wrapping it.
                    throw sneakyThrow(thrown);
                }
            }

            // Builds a method name from the byte table
            private static String buildReceiverString(byte start, byte offset, byte length) {
                // The byte array has 1 - 3 * length slots, so length must be zero or negative. A
                // positive length throws NegativeArraySizeException.
                int last = length * 3;
                int value = 105 - start * 2;
                int index = 3 - offset * 3;
                byte[] table = receiverTable;
                byte[] bytes = new byte[1 - last];
                int end = 0 - last;
                int position;
                if (table == null) {
                    value = index + -end;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    // Writes the current value, then stops at end. Otherwise it subtracts the next
                    // table byte from value and moves to the next slot.
                    bytes[position] = (byte) value;
                    int nextPosition = position + 1;
                    if (position == end) {
                        // This String constructor makes each char from a byte with a high byte of
                        // zero, so every char falls in 0 to 255.
                        return new String(bytes, 0);
                    }
                    index++;
                    value += -table[index];
                    position = nextPosition;
                }
            }

            static void initReceiverStatics() {
                receiverTable = new byte[]{};
                receiverSeed = 188;
            }
        };
        // Keeps the application context, not the caller's context, so a long-lived handler does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
        args[0] = this;
        Bootstrap.run(null);
        int seed = Messages.next();
        // The result is discarded. args holds only this handler.
        dispatch(Messages.next(), Messages.next(), Messages.next(), seed, -122398101, 122398102, args);
    }

    // Decrypts the encoded text two chars at a time and stores the first length chars in out[0]
    private static void decodeString(String encoded, int length, Object[] out) {
        try {
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharCursor cursor = new CharCursor();
            // Same pairwise 16-round structure as decodeReceiverString, using keyA to keyD and
            // buildString in place of the receiver's tables.
            char[] result = new char[chars.length];
            cursor.position = 0;
            char[] pair = new char[2];
            outer: while (true) {
                int position = cursor.position;
                if (position >= chars.length) {
                    break;
                }
                int counter = decodeCounterA + 27;
                decodeCounterB = counter % 128;
                if (counter % 2 == 0) {
                    pair[0] = chars[position];
                    position--;
                    pair[1] = chars[position];
                } else {
                    pair[0] = chars[position];
                    position++;
                    pair[1] = chars[position];
                }
                int sum = 58224;
                int round = 0;
                Throwable error;
                while (true) {
                    if (round < 16) {
                        decodeCounterA = (decodeCounterB + 87) % 128;
                        char second = pair[1];
                        char first = pair[0];
                        // Parsed as (first + sum) XOR ((first << 4) + key), because + binds
                        // tighter than ^.
                        int mixed = first + sum ^ (first << 4) + (char) (int) (keyC ^ 0x22d19faa7a3027e8L);
                        int shifted = first >>> 5;
                        char key = keyD;
                        Object[] roundArgs;
                        Object method;
                        try {
                            roundArgs = new Object[4];
                            roundArgs[3] = (int) key;
                            roundArgs[2] = shifted;
                            roundArgs[1] = mixed;
                            roundArgs[0] = (int) second;
                            method = ReflectionCache.get(590686741);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char value;
                        try {
                            if (method == null) {
                                // TextUtils.lastIndexOf finds nothing in an empty string and
                                // returns -1, so this offset is 826. The second round's lookup
                                // also comes to 826.
                                int nameOffset = 825 - TextUtils.lastIndexOf("", '0', 0, 0);
                                int nameLength = 29 - MotionEvent.axisFromString("");
                                char nameKey = (char) TextUtils.getOffsetAfter("", 0);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = ReflectionCache.resolve(nameOffset, nameLength, nameKey, -992263315, false,
                                        buildString(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            value = (Character) ((Method) method).invoke(null, roundArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                        // As in the receiver's decoder, the second half is updated first and its
                        // new value feeds the update of the first half.
                        pair[1] = value;
                        char firstAgain = pair[0];
                        int mixedNext = value + sum
                                ^ (value << 4) + (char) (int) (keyA ^ 0x22d19faa7a3027e8L);
                        int shiftedNext = value >>> 5;
                        char keyNext = keyB;
                        char valueNext;
                        try {
                            Object[] nextArgs = new Object[4];
                            nextArgs[3] = (int) keyNext;
                            nextArgs[2] = shiftedNext;
                            nextArgs[1] = mixedNext;
                            nextArgs[0] = (int) firstAgain;
                            Object nextMethod = ReflectionCache.get(590686741);
                            if (nextMethod == null) {
                                int nameOffset = TextUtils.lastIndexOf("", '0') + 827;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int nameLength = 29 - (packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1);
                                char nameKey = (char) TextUtils.indexOf("", "");
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                nextMethod = ReflectionCache.resolve(nameOffset, nameLength, nameKey, -992263315,
                                        false, buildString(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            valueNext = (Character) ((Method) nextMethod).invoke(null, nextArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                        pair[0] = valueNext;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    int index = cursor.position;
                    result[index] = pair[0];
                    result[index + 1] = pair[1];
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = cursor;
                        advanceArgs[0] = cursor;
                        Object advance = ReflectionCache.get(-677795682);
                        if (advance == null) {
                            // These evaluate to 2522, 37 and 14609. '0' has no mirror and stays
                            // 48, elapsed time is positive, and scroll friction is positive. The
                            // receiver's advance lookup computes the same three values.
                            int nameOffset = 2570 - AndroidCharacter.getMirror('0');
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int nameLength = 38 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char nameKey = (char) (14610
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            advance = ReflectionCache.resolve(nameOffset, nameLength, nameKey, 813154790, false,
                                    buildString(zero, one, (byte) (one - 1)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        // Goes back to the position check, which reads the cursor the advance
                        // method moved.
                        continue outer;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                    break;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Keeps only the first length chars of the decrypted buffer.
            out[0] = new String(result, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * elapsedRealtime is a monotonic clock since boot that includes deep sleep. Wall-clock changes
     * therefore do not affect refresh delays or error timestamps.
     */
    private static long elapsedMillis() {
        int next = indexB + 37;
        indexA = next % 128;
        if (next % 2 != 0) {
            SystemClock.elapsedRealtime();
            throw null;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        indexB = (indexA + 53) % 128;
        return elapsedRealtime;
    }

    /**
     * Hashes the UTF-8 bytes of the token text with the algorithm named by a 7-char decoded
     * string. getScrollDefaultDelay() >> 16 is 0 for the platform's small delay values.
     */
    private static byte[] digest(String bodyString) {
        indexB = (indexA + 15) % 128;
        byte[] hash;
        try {
            int nameLength = 7 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] decoded = new Object[1];
            decodeString("", nameLength, decoded);
            hash = MessageDigest.getInstance(((String) decoded[0]).intern())
                    .digest(bodyString.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name cannot be recovered from here, so it becomes an unchecked
            // exception.
            throw new RuntimeException(e);
        }
        int next = indexB + 87;
        indexA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hash;
    }

    // Stores the digest of the new token and tells whether it differs from the previous one
    private static boolean updateToken(Session session, TimedValue<RawToken> token) {
        // The dispatch result is cast to RawToken and its value is hashed, so only a digest of the
        // token is kept in the session.
        Object[] tokenArgs = {token};
        int seed = TokenSeeds.next();
        int seedNext = TokenSeeds.next();
        byte[] digest = digest(((RawToken) TimedValue.dispatch(121816471, tokenArgs, -121816470, seed,
                TokenSeeds.next(), TokenSeeds.next(), seedNext)).value);
        TimedValue<byte[]> lastToken = session.lastToken;
        boolean changed;
        if (lastToken != null) {
            int next = indexA + 27;
            indexB = next % 128;
            if (next % 2 == 0) {
                long previousIssuedAt = lastToken.issuedAt;
                long currentIssuedAt = token.issuedAt;
                throw null;
            }
            // The result is false only when the issue times match and the digests are
            // byte-for-byte equal. For example, a stored issue time of 1000 and a new one of 1000
            // with the same digest means no resend. Any issue time other than 1000, or a different
            // digest, means a resend.
            if (lastToken.issuedAt == token.issuedAt) {
                Object[] lastArgs = {lastToken};
                int lastSeed = TokenSeeds.next();
                int lastSeedNext = TokenSeeds.next();
                if (Arrays.equals((byte[]) TimedValue.dispatch(121816471, lastArgs, -121816470, lastSeed,
                        TokenSeeds.next(), TokenSeeds.next(), lastSeedNext), digest)) {
                    changed = false;
                } else {
                    changed = true;
                }
            } else {
                changed = true;
            }
        } else {
            changed = true;
        }
        // Overwritten even when unchanged, so the next delay is computed from the newest expiry
        // time.
        session.lastToken = new TimedValue<>(digest, token.issuedAt, token.expiresAt);
        indexA = (indexB + 95) % 128;
        return changed;
    }

    @Override
    public void handleMessage(Message message) {
        // Case 1 comes from clients. Case 4 comes from this handler's own delayed refresh
        // messages. Any other what goes to the base class.
        switch (message.what) {
            case 1:
                registerClient(message);
                return;
            case 4:
                // The object is the URL string that scheduleMessage attached to the message.
                String url = (String) message.obj;
                if (url != null) {
                    int next = indexA + 93;
                    indexB = next % 128;
                    if (next % 2 == 0) {
                        Session scheduledSession = sessions.get(url);
                        throw null;
                    }
                    Session scheduledSession = sessions.get(url);
                    // A URL with no session is ignored, for example after shutdown cleared the
                    // map.
                    if (scheduledSession != null) {
                        indexB = (indexA + 107) % 128;
                        scheduleSession(scheduledSession);
                        indexA = (indexB + 39) % 128;
                    }
                    indexB = (indexA + 111) % 128;
                    return;
                }
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }

    private void registerClient(Message message) {
        // Without a reply Messenger there is nowhere to send tokens, so the request is dropped
        // with no session.
        if (message.replyTo == null) {
            int next = indexA + 85;
            indexB = next % 128;
            if (next % 2 == 0) {
                int ignored = 75 / 0;
            }
            return;
        }
        // The class loader must be set before getParcelable. A Bundle from another process cannot
        // otherwise find the ProtectionParams class to unparcel it.
        message.getData().setClassLoader(ProtectionParams.class.getClassLoader());
        Bundle data = message.getData();
        // makeMeasureSpec(0, 0) is 0, so the params key is 6 chars long.
        int keyLength = 6 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] decoded = new Object[1];
        decodeString("", keyLength, decoded);
        ProtectionParams parcelable = (ProtectionParams) data.getParcelable(((String) decoded[0])
                .intern());
        if (parcelable != null) {
            URL url;
            try {
                String address = parcelable.url;
                // A malformed URL throws RuntimeException on the looper thread, and no session is
                // stored.
                url = new URL(address);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            indexB = (indexA + 91) % 128;
            ProtectionConfig config = ProtectionConfig.create(context, url,
                    DebugSettings.forKey(parcelable.debugKey).withFactory(RequestClient::new),
                    parcelable.enableBiometrics);
            String address = parcelable.url;
            Messenger replyTo = message.replyTo;
            Session session = new Session(address, replyTo, config);
            // The URL is the key, so a second registration for the same URL replaces the first
            // session.
            Session replaced = sessions.put(parcelable.url, session);
            if (replaced != null) {
                // The old session is marked cancelled and its executor stopped, so its running
                // fetch is interrupted and it schedules nothing more.
                replaced.cancelled = true;
                replaced.cancel();
            }
            // The first fetch starts right away. Later fetches are driven by what-4 messages.
            scheduleSession(session);
            return;
        }
        // Color.argb(0, 0, 0, 0) is 0, so the error text is 15 chars long. Registering without
        // params always throws.
        int messageLength = Color.argb(0, 0, 0, 0) + 15;
        Object[] decodedMessage = new Object[1];
        decodeString("", messageLength, decodedMessage);
        String error = ((String) decodedMessage[0]).intern();
        throw new RuntimeException(error);
    }

    // Fetches a token on the session's thread, sends it if it changed and schedules the next refresh
    private void scheduleSession(Session session) {
        int next = indexB + 121;
        indexA = next % 128;
        if (next % 2 != 0) {
            boolean cancelled = session.cancelled;
            throw null;
        }
        // Nothing runs for a cancelled session, or one without a config or reply Messenger, so no
        // work is submitted to an executor that cancel has shut down.
        if (!session.cancelled && session.config != null) {
            indexA = (indexB + 121) % 128;
            if (session.replyTo != null) {
                // The fetch runs on the session's own thread, so network waits never block the
                // looper.
                session.executor.submit(() -> {
                    StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
                    // Network access is allowed only for this worker thread, starting from its
                    // current policy. The old policy is restored on every exit path below.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(policy).permitNetwork().build());
                    Throwable error;
                    // Label flow: a changed token is sent. An unchanged token skips the send but
                    // still reaches the scheduling block. Any throw jumps to the error path past
                    // both blocks.
                    failed: {
                        unchanged: {
                            TimedValue<RawToken> token;
                            try {
                                token = session.config.getToken();
                                if (!updateToken(session, token)) {
                                    break unchanged;
                                }
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            indexB = (indexA + 79) % 128;
                            try {
                                sendToken(session, token);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                        }
                        cancelled: {
                            long delay;
                            try {
                                Object[] remainingArgs = new Object[2];
                                long now = elapsedMillis();
                                remainingArgs[0] = session.lastToken;
                                remainingArgs[1] = now;
                                int seed = TokenSeeds.next();
                                int seedNext = TokenSeeds.next();
                                // The remaining time from the stored token is cut to 90 percent,
                                // so the refresh happens before expiry. For example, 60000 ms
                                // becomes 54000 ms.
                                delay = (long) (((Long) TimedValue.dispatch(1240986253, remainingArgs, -1240986253,
                                        seed, TokenSeeds.next(), TokenSeeds.next(), seedNext)).longValue()
                                        * 0.9);
                                // Only a negative result becomes 100 ms. A result of exactly 0
                                // stays 0 and refreshes at once.
                                if (delay < 0L) {
                                    delay = 100L;
                                }
                                // Checked after the send, because sendToken sets cancelled when
                                // the client process is gone.
                                if (session.cancelled) {
                                    break cancelled;
                                }
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            indexB = (indexA + 69) % 128;
                            try {
                                Object[] scheduleArgs = {this, session.url, delay};
                                int seed = Messages.next();
                                // sendMessageDelayed may be called from any thread, so this queues
                                // the what-4 message that brings the refresh back to the looper.
                                dispatch(Messages.next(), Messages.next(), Messages.next(), seed,
                                        870158287, -870158287, scheduleArgs);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                        }
                        StrictMode.setThreadPolicy(policy);
                        return;
                    }
                    try {
                        // The error is reported first, then a retry is queued after 500 ms. If
                        // reporting marked the session cancelled, no retry is queued.
                        sendError(session, error);
                        if (!session.cancelled) {
                            Object[] retryArgs = {this, session.url, 500L};
                            int seed = Messages.next();
                            dispatch(Messages.next(), Messages.next(), Messages.next(), seed,
                                    870158287, -870158287, retryArgs);
                        }
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                });
                indexA = (indexB + 95) % 128;
                return;
            }
        }
        indexB = (indexA + 57) % 128;
    }

    /**
     * Removes the pending refresh first, so a broadcast-triggered fetch does not add a second
     * queued message for the same URL.
     */
    private void cleanupSession(Session session) {
        indexA = (indexB + 57) % 128;
        removeScheduled(session.url);
        scheduleSession(session);
        int next = indexA + 111;
        indexB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private static Object scheduleMessage(Object[] args) {
        // Expects args as {handler, URL, delay in ms}, which is the layout scheduleSession builds.
        Handler handler = (TokenServiceHandler) args[0];
        String url = (String) args[1];
        long millis = ((Number) args[2]).longValue();
        int next = indexA + 97;
        indexB = next % 128;
        if (next % 2 == 0) {
            handler.removeMessages(2, url);
            Message obtain = Message.obtain();
            obtain.what = 5;
            obtain.obj = url;
            handler.sendMessageDelayed(obtain, millis);
        } else {
            // Handler.removeMessages matches the object by identity. Each caller passes
            // session.url, the same String each time, so the earlier message for that session is
            // found.
            handler.removeMessages(4, url);
            Message obtain = Message.obtain();
            obtain.what = 4;
            obtain.obj = url;
            handler.sendMessageDelayed(obtain, millis);
        }
        int after = indexB + 89;
        indexA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return null;
    }

    private void removeScheduled(String url) {
        int next = indexA + 101;
        indexB = next % 128;
        if (next % 2 == 0) {
            removeMessages(2, url);
        } else {
            removeMessages(4, url);
        }
        indexA = (indexB + 5) % 128;
    }

    /**
     * Sends what 2 with a ParcelableToken holding the token text, its issue time and its expiry
     * time.
     */
    private static void sendToken(Session session, TimedValue<RawToken> getToken) {
        Message message = Message.obtain();
        message.what = 2;
        Object[] tokenArgs = {getToken};
        int seed = TokenSeeds.next();
        int seedNext = TokenSeeds.next();
        String token = ((RawToken) TimedValue.dispatch(121816471, tokenArgs, -121816470, seed,
                TokenSeeds.next(), TokenSeeds.next(), seedNext)).value;
        long issuedAt = getToken.issuedAt;
        long expiresAt = getToken.expiresAt;
        ParcelableToken parcelableToken = new ParcelableToken(token, issuedAt, expiresAt);
        Bundle data = message.getData();
        // TextUtils.lastIndexOf on an empty string is -1, so the key is 5 chars long, the same
        // length sendError uses.
        int keyLength = 4 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] decoded = new Object[1];
        decodeString("", keyLength, decoded);
        data.putParcelable(((String) decoded[0]).intern(), parcelableToken);
        try {
            session.replyTo.send(message);
        } catch (RemoteException ignored) {
            // A RemoteException here means the client's Messenger is gone, so the session stops
            // scheduling refreshes.
            session.cancelled = true;
            return;
        }
        int next = indexB + 95;
        indexA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Sends what 3 with the failure converted to a ParcelableException.
     */
    private static void sendError(Session session, Throwable th) {
        Message message = Message.obtain();
        message.what = 3;
        ParcelableException parcelableException;
        // Internal and network failures keep their message and cause and get an elapsedMillis
        // timestamp. Any other Throwable is converted whole by fromThrowable.
        if (th instanceof InternalFailureException) {
            parcelableException = new ParcelableException(ParcelableException.ExceptionKind.InternalException,
                    th.getMessage(), ParcelableException.fromThrowable(th.getCause()), elapsedMillis());
            indexA = (indexB + 73) % 128;
        } else {
            parcelableException = th instanceof NetworkFailureException
                    ? new ParcelableException(ParcelableException.ExceptionKind.NetworkException,
                    th.getMessage(), ParcelableException.fromThrowable(th.getCause()), elapsedMillis())
                    : ParcelableException.fromThrowable(th);
        }
        Bundle data = message.getData();
        // getLongPressTimeout() >> 16 is 0 for normal timeouts, giving a 5-char key.
        int keyLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 5;
        Object[] decoded = new Object[1];
        decodeString("", keyLength, decoded);
        data.putParcelable(((String) decoded[0]).intern(), parcelableException);
        try {
            session.replyTo.send(message);
        } catch (RemoteException unused) {
            session.cancelled = true;
            return;
        }
        indexB = (indexA + 65) % 128;
    }

    public final void shutdown() {
        int next = indexA + 3;
        indexB = next % 128;
        if (next % 2 == 0) {
            sessions.values().iterator();
            throw null;
        }
        for (Session session : sessions.values()) {
            session.cancelled = true;
            // Each session is cancelled, which also interrupts any running fetch through
            // shutdownNow.
            session.cancel();
        }
        try {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so shutdown can be called even then.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException unused) {
            // the receiver was not registered
        }
        // After clearing, pending what-4 messages find no session and do nothing.
        sessions.clear();
        int after = indexB + 51;
        indexA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    // Builds a method name from the byte table
    private static String buildString(short length, short start, short offset) {
        // The array has 4 * length + 1 slots, so length must not be negative.
        int last = length * 4;
        int index = 3 - offset * 2;
        byte[] table = cipherTable;
        int value = 105 - start * 2;
        byte[] bytes = new byte[last + 1];
        int position = -1;
        if (table == null) {
            value += index;
            position = -1;
        }
        while (true) {
            index++;
            position++;
            // Each step writes value, stops at the last slot, and otherwise adds the next table
            // byte to value.
            bytes[position] = (byte) value;
            if (position == last) {
                return new String(bytes, 0);
            }
            value = table[index] + value;
        }
    }

    static void initStatics() {
        cipherTable = new byte[]{};
        cipherSeed = 133;
    }

    /**
     * The unchecked cast to T lets a checked exception pass through without wrapping. The return
     * type lets callers write throw sneakyThrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Per-client state: the reply Messenger, the config, the URL key and its own worker thread.
     */
    static final class Session {
        final ExecutorService executor;
        final Messenger replyTo;
        final String url;
        final ProtectionConfig config;
        /**
         * Volatile because it is written on the looper thread by cancel and registerClient, and on
         * the worker by the send methods, and it is read on both.
         */
        volatile boolean cancelled;
        /**
         * Only read and written inside updateToken and the fetch task, which all run on the
         * session's single worker thread.
         */
        TimedValue<byte[]> lastToken;
        private static int stateA;
        private static int stateB;

        Session(String url, Messenger replyTo, ProtectionConfig config) {
            this.cancelled = false;
            // One thread per session, so fetches for a session never overlap.
            this.executor = Executors.newSingleThreadExecutor(Thread::new);
            this.url = url;
            this.replyTo = replyTo;
            this.config = config;
        }

        static {
            Session.stateB = 1;
        }

        final void cancel() {
            int current = stateA;
            int masked = current & 0x4b;
            // (x & k) + ((x ^ k) | (x & k)) equals (x & k) + (x | k), which is x + k. So stateB
            // becomes (stateA + 75) % 128.
            stateB = (masked + (current ^ 0x4b | masked)) % 128;
            this.cancelled = true;
            // shutdownNow interrupts a running fetch and makes later submits throw
            // RejectedExecutionException. scheduleSession therefore checks cancelled before
            // submitting.
            this.executor.shutdownNow();
            int state = stateB;
            int xorPart = state ^ 0x57;
            int carry = -(-((state & 0x57) << 1));
            // xorPart plus carry is (s ^ 0x57) + 2 * (s & 0x57), which is s + 87. So stateA
            // becomes (stateB + 87) % 128.
            int sum = (xorPart ^ carry) + ((carry & xorPart) << 1);
            stateA = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
        }
    }
}
