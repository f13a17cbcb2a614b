/*
 * Enumerates the device's network interfaces into stopForeground records and runs a chain of
 * runtime checks that returns state, expected and hash arrays. Class, method and field names for
 * these checks are produced at run time, either by decodeString, a 16-round Blowfish-style block
 * decipher over packed ints, or by unpackBytes and unpackString, which take running differences
 * over byte tables. Reflected members are first requested from getCodeCacheDir.Protection by
 * numeric id, and on null are built through getCodeCacheDir.protection. The static tables and
 * offsets set by the static initializer must be in place before the unpack helpers run. Reflection
 * failures are unwrapped to their cause and rethrown unchecked through rethrow.
 */
package app.tango.o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Random;
import java.util.Set;

public final class blockingGetToken {
  /**
   * Byte table read by unpackBytes and indexed directly in Protection. It stays null until
   * initDecodeTableA replaces it.
   */
  private static byte[] decodeTableA = null;
  /**
   * Masked with 0x3f or 0x1f in Protection to give the first value that unpackBytes receives.
   */
  private static int decodeOffset;
  /**
   * Byte table read by unpackString. It is set by initDecodeTableB.
   */
  private static byte[] decodeTableB;
  private static int decodeSeed = 0;
  /**
   * The parity of decodeRound plus a constant chooses between the two equivalent lookup paths in
   * decodeString's loops.
   */
  private static int decodeRound;
  private static int decodeRoundNext;
  /**
   * Counters that are stepped modulo 128 at various points. The values that the methods return do
   * not depend on them.
   */
  private static int Protection;
  private static int isInProtectionProcess;
  /**
   * Source keys for decodeString. Each entry passes through a reflected int-to-int method before
   * it is used as a round key.
   */
  private static int[] protection;

  static {
    // The field initializers for decodeTableA and decodeSeed run before this block, so the init
    // calls below overwrite them. decodeOffset ends at 238 because initDecodeTableA runs after
    // this assignment.
    decodeOffset = 0;
    decodeTableB = null;
    initDecodeTableB();
    decodeRound = 0;
    decodeRoundNext = 1;
    initDecodeTableA();
    Protection = 0;
    isInProtectionProcess = 1;
    protection = new int[]{};
  }

  /**
   * Returns one record per interface, in enumeration order. Each record holds a name object, the
   * interface's addresses as strings, and its MTU.
   */
  static Collection<stopForeground> getToken() throws SocketException {
    Collection<stopForeground> result = new ArrayList<>();
    Enumeration<NetworkInterface> networkInterfaces;
    try {
      networkInterfaces = NetworkInterface.getNetworkInterfaces();
    } catch (NullPointerException e) {
      return result;
    }
    Protection = (isInProtectionProcess + 79) % 128;
    while (networkInterfaces.hasMoreElements()) {
      NetworkInterface networkInterface = networkInterfaces.nextElement();
      // The display name goes through checkConnection.getToken. The record stores that object, not
      // the raw string.
      checkConnection interfaceName = checkConnection.getToken(networkInterface.getDisplayName());
      Collection<String> addresses = new ArrayList<>();
      Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
      while (inetAddresses.hasMoreElements()) {
        // String.valueOf uses InetAddress.toString, which gives "hostname/literal". The hostname
        // part is empty when it has not been resolved.
        addresses.add(String.valueOf(inetAddresses.nextElement()));
        Protection = (isInProtectionProcess + 113) % 128;
      }
      // getMTU can throw SocketException. That ends the whole call, and the records gathered so
      // far are discarded.
      int mtu = networkInterface.getMTU();
      result.add(new stopForeground(interfaceName, addresses, mtu));
    }
    // An interface with no addresses still yields a record, with an empty address list.
    return result;
  }

  // Deciphers the packed character data into t[0], cut to sizeTotal characters.
  private static void decodeString(int[] encryptedData, int sizeTotal, Object[] t) {
    try {
      // cipherState carries the left half in getToken, the right half in Protection and the
      // current block index in isInProtectionProcess.
      enforcePermission cipherState = new enforcePermission();
      char[] block = new char[4];
      // Each int packs two 16-bit chars, so 4 ints give room for 8 chars. sizeTotal must not
      // exceed this length, or the String constructor at the end throws.
      char[] decoded = new char[encryptedData.length * 2];
      int[] keys = protection;
      Class<Integer> intType = int.class;
      Throwable failure;
      decode: {
        // First pass: each key from protection is fed to a reflected static method that takes and
        // returns an int. Any failure jumps straight to the unwrapping code after the decode
        // block.
        if (keys != null) {
          int keyCount = keys.length;
          int[] transformedKeys = new int[keyCount];
          for (int index = 0; index < keyCount; index++) {
            int key = keys[index];
            int transformed;
            try {
              Object[] arguments = {key};
              // The cached member for id 218485680 is tried first. On null, it is built from
              // platform calls on fixed inputs. For example, lastIndexOf on an empty string finds
              // nothing and returns -1, so first is 61 - (-1) = 62.
              Object method = getCodeCacheDir.Protection(218485680);
              if (method == null) {
                int first = 61 - TextUtils.lastIndexOf("", '0', 0, 0);
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                method = getCodeCacheDir.protection(first,
                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 28,
                        (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), -353649976, false,
                        "", new Class[]{intType});
              }
              transformed = (Integer) ((Method) method).invoke(null, arguments);
            } catch (Throwable e) {
              failure = e;
              break decode;
            }
            transformedKeys[index] = transformed;
          }
          keys = transformedKeys;
        }
        // Only the length of the first pass's result is used. The round keys copied below come
        // from the second pass.
        int keyLength = keys.length;
        int[] roundKeys = new int[keyLength];
        int[] sourceKeys = protection;
        if (sourceKeys != null) {
          decodeRound = (decodeRoundNext + 101) % 128;
          int sourceCount = sourceKeys.length;
          int[] transformedKeys = new int[sourceCount];
          int index = 0;
          while (index < sourceCount) {
            int step = decodeRound + 107;
            decodeRoundNext = step % 128;
            // Both parity branches request member id -353649976 and store the transformed key at
            // the same index. Only the way the lookup arguments are built differs.
            if (step % 2 == 0) {
              int key = sourceKeys[index];
              int transformed;
              try {
                Object[] arguments = {key};
                Object method = getCodeCacheDir.Protection(218485680);
                if (method == null) {
                  method = getCodeCacheDir.protection(Color.argb(0, 0, 0, 0) + 62,
                          (ViewConfiguration.getScrollBarSize() >> 8) + 27,
                          (char) View.resolveSize(0, 0), -353649976, false, "", new Class[]{intType});
                }
                transformed = (Integer) ((Method) method).invoke(null, arguments);
              } catch (Throwable e) {
                failure = e;
                break decode;
              }
              transformedKeys[index] = transformed;
              continue;
            }
            int key = sourceKeys[index];
            int transformed;
            try {
              Object[] arguments = {key};
              Object method = getCodeCacheDir.Protection(218485680);
              if (method == null) {
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int first = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 61;
                int second = 27 - View.getDefaultSize(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                method = getCodeCacheDir.protection(first, second,
                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1), -353649976,
                        false, "", new Class[]{intType});
              }
              transformed = (Integer) ((Method) method).invoke(null, arguments);
            } catch (Throwable e) {
              failure = e;
              break decode;
            }
            transformedKeys[index] = transformed;
            index++;
          }
          sourceKeys = transformedKeys;
        }
        // The block rounds read roundKeys[0] to roundKeys[17], so at least 18 keys are needed.
        System.arraycopy(sourceKeys, 0, roundKeys, 0, keyLength);
        // Block processing starts at int index 0. Each block consumes two ints.
        cipherState.isInProtectionProcess = 0;
        decodeRoundNext = (decodeRound + 105) % 128;
        blocks: while (true) {
          int position = cipherState.isInProtectionProcess;
          if (position < encryptedData.length) {
            // Example: word 0x00410042 splits into high 0x0041 and low 0x0042. Because chars are
            // unsigned, (high << 16) + low rebuilds exactly 0x00410042 as the left half. The right
            // half comes from the next int, so an odd-length array fails on that read.
            int word = encryptedData[position];
            char high = block[0] = (char) (word >> 16);
            char low = block[1] = (char) word;
            char nextHigh = block[2] = (char) (encryptedData[position + 1] >> 16);
            position++;
            char nextLow = block[3] = (char) encryptedData[position];
            cipherState.getToken = (high << 16) + low;
            cipherState.Protection = (nextHigh << 16) + nextLow;
            // Called with the round keys before and after each block. The state it keeps is held
            // outside this method.
            enforcePermission.getToken(roundKeys);
            int round = 0;
            // Each round XORs the left half with roundKeys[round] and passes it through
            // enforcePermission.Protection. A reflected four-argument method (id -1141893763)
            // combines that result with cipherState. The halves then rotate: the old right half
            // becomes the left, and the combined value becomes the right.
            while (round < 16) {
              int step = decodeRound + 117;
              decodeRoundNext = step % 128;
              if (step % 2 == 0) {
                int mixed = enforcePermission.Protection(cipherState.getToken ^= roundKeys[round]);
                int swapped;
                try {
                  Object[] arguments = new Object[4];
                  arguments[3] = cipherState;
                  arguments[2] = cipherState;
                  arguments[1] = mixed;
                  arguments[0] = cipherState;
                  Object method = getCodeCacheDir.Protection(-1141893763);
                  if (method == null) {
                    int first = (android.os.Process.myTid() >> 22) + 329;
                    int second = (ViewConfiguration.getJumpTapTimeout() >> 16) + 33;
                    char third = (char) TextUtils.getOffsetAfter("", 0);
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    method = getCodeCacheDir.protection(first, second, third, 1545501701, false,
                            unpackString(zero, zeroCopy, zeroCopy),
                            new Class[]{Object.class, intType, Object.class, Object.class});
                  }
                  swapped = (Integer) ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                  failure = e;
                  break blocks;
                }
                cipherState.getToken = cipherState.Protection;
                cipherState.Protection = swapped;
                round += 66;
                continue;
              }
              // This is the same round as the branch above. It differs only in how the fallback
              // lookup arguments for member -1141893763 are computed.
              int mixed = enforcePermission.Protection(cipherState.getToken ^= roundKeys[round]);
              int swapped;
              try {
                Object[] arguments = new Object[4];
                arguments[3] = cipherState;
                arguments[2] = cipherState;
                arguments[1] = mixed;
                arguments[0] = cipherState;
                Object method = getCodeCacheDir.Protection(-1141893763);
                if (method == null) {
                  int first = 329 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                  long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                  int second = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 34;
                  char third = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                  byte zero = (byte) 0;
                  byte zeroCopy = zero;
                  method = getCodeCacheDir.protection(first, second, third, 1545501701, false,
                          unpackString(zero, zeroCopy, zeroCopy),
                          new Class[]{Object.class, intType, Object.class, Object.class});
                }
                swapped = (Integer) ((Method) method).invoke(null, arguments);
              } catch (Throwable e) {
                failure = e;
                break blocks;
              }
              cipherState.getToken = cipherState.Protection;
              cipherState.Protection = swapped;
              round++;
            }
            // The rotation from the sixteenth round is undone here. The new right half is the old
            // left XOR roundKeys[16], and the new left half is the old right XOR roundKeys[17].
            // This whitening with 18 subkeys follows the Blowfish layout.
            int left = cipherState.getToken;
            int right = cipherState.getToken = cipherState.Protection;
            cipherState.Protection = left;
            int finalRight = left ^ roundKeys[16];
            cipherState.Protection = finalRight;
            int finalLeft = right ^ roundKeys[17];
            cipherState.getToken = finalLeft;
            // Each half is split back into two chars, high half first. The four chars for block
            // index i land at decoded[2i] to decoded[2i + 3].
            block[0] = (char) (finalLeft >>> 16);
            block[1] = (char) finalLeft;
            block[2] = (char) (finalRight >>> 16);
            block[3] = (char) finalRight;
            enforcePermission.getToken(roundKeys);
            int outputIndex = cipherState.isInProtectionProcess;
            decoded[outputIndex * 2] = block[0];
            decoded[outputIndex * 2 + 1] = block[1];
            decoded[outputIndex * 2 + 2] = block[2];
            decoded[outputIndex * 2 + 3] = block[3];
            try {
              Object[] arguments = new Object[2];
              arguments[1] = cipherState;
              arguments[0] = cipherState;
              // Nothing else in this loop changes cipherState.isInProtectionProcess after it is
              // zeroed. Loop termination therefore depends on this reflected call (id -161353668)
              // moving the block index forward.
              Object method = getCodeCacheDir.Protection(-161353668);
              if (method == null) {
                method = getCodeCacheDir.protection(61 - ExpandableListView.getPackedPositionChild(0L),
                        TextUtils.indexOf("", '0', 0, 0) + 28,
                        (char) (ViewConfiguration.getTapTimeout() >> 16), 294623556, false, "",
                        new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, arguments);
              continue;
            } catch (Throwable e) {
              failure = e;
              break;
            }
          }
          // Reached once the block index reaches the array length. An empty array runs no blocks
          // and leaves decoded empty, so sizeTotal must then be 0.
          t[0] = new String(decoded, 0, sizeTotal);
          return;
        }
      }
      // Method.invoke wraps exceptions thrown by the target in InvocationTargetException. The
      // wrapped cause is thrown instead, so callers see the original error.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Result layout: {state, null, input, hash}.
  public static Object[] Protection(Context context, int encryptedData, int isEnabled, int defaultState) {
    // Every return path sets expected[0] to the input. state[0] stays equal to the input unless
    // the field bit check or the lookup comparison trips, in which case it is XORed with 1 or 0xa.
    // hash[0] is defaultState plus a mask-and-multiply term over a runtime value, followed by one
    // xorshift32 step. A caller can detect a trip by comparing state[0] with expected[0].
    try {
      // With no context, no reflective checks run. The hash is mixed from free memory, so it can
      // change from call to call.
      if (context == null) {
        int[] state = new int[1];
        int[] expected = new int[1];
        int[] hash = new int[1];
        expected[0] = encryptedData;
        state[0] = encryptedData;
        Object[] result = {state, null, expected, hash};
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int inverted = ~freeMemory;
        int mixed = defaultState + (-1512147184 + (~(0xc011219f | inverted) | 0x17ba92d9) * 226
                + (~(inverted | 0xd7bbb3df) | (~(0xe8456d26 | freeMemory) | 0x100099)) * -113
                + ~(freeMemory | 0xc011219f) * 113);
        // Shifts 13, 17 and 5 make one xorshift32 step. The same step ends every path, with a
        // different mixed input each time.
        int shifted = mixed ^ mixed << 13;
        int folded = shifted ^ shifted >>> 17;
        hash[0] = folded ^ folded << 5;
        return result;
      }
      Object targetObject;
      // Resolves a class and a no-argument method by decoded names and invokes that method on the
      // context. The returned object is read in the field check below.
      try {
        int[] classNameData = {};
        int classNameLength = Color.rgb(0, 0, 0) + 16777239;
        Object[] decodedClassName = new Object[1];
        decodeString(classNameData, classNameLength, decodedClassName);
        Class<?> targetClass = Class.forName(((String) decodedClassName[0]).intern());
        int[] methodNameData = {};
        int methodNameLength = (ViewConfiguration.getScrollBarSize() >> 8) + 18;
        Object[] decodedMethodName = new Object[1];
        decodeString(methodNameData, methodNameLength, decodedMethodName);
        // A null parameter-type array selects the no-argument overload. The null argument array
        // invokes it with no arguments.
        targetObject = targetClass.getMethod(((String) decodedMethodName[0]).intern(), (Class<?>[]) null)
                .invoke(context, (Object[]) null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      int[] fieldClassData = {};
      int fieldClassLength = 34 - (ViewConfiguration.getTouchSlop() >> 8);
      Object[] decodedFieldClass = new Object[1];
      decodeString(fieldClassData, fieldClassLength, decodedFieldClass);
      Class<?> fieldOwner = Class.forName(((String) decodedFieldClass[0]).intern());
      int[] fieldNameData = {};
      int fieldNameLength = 5 - (ViewConfiguration.getFadingEdgeLength() >> 16);
      Object[] decodedFieldName = new Object[1];
      decodeString(fieldNameData, fieldNameLength, decodedFieldName);
      Object[] result;
      // Reads a public int field of the object obtained above and tests bit 2. Example: with input
      // 6 and the bit set, state becomes 6 ^ 1 = 7.
      if ((fieldOwner.getField(((String) decodedFieldName[0]).intern()).getInt(targetObject) & 2) != 0) {
        isInProtectionProcess = (Protection + 31) % 128;
        int[] state = new int[1];
        int[] expected = new int[1];
        int[] hash = new int[1];
        expected[0] = encryptedData;
        state[0] = encryptedData ^ 1;
        result = new Object[]{state, null, expected, hash};
        // elapsedRealtime is cut to int before mixing. Large uptimes wrap, which only affects the
        // hash.
        int uptime = (int) SystemClock.elapsedRealtime();
        int invertedUptime = ~uptime;
        int mixed = defaultState + (981722436 + (~(0xd48d1978 | invertedUptime) | ~(0xd3c9754d | invertedUptime)) * -867
                + (~(0xd48d1978 | uptime) | 0x28328282 | ~(0xd3c9754d | uptime)) * -1734
                + (~(uptime | 0xfbfbf7cf) | (~(invertedUptime | 0xd7cd7d7d) | ~(0xfcbf9bfa | uptime))) * 867 + 16);
        int shifted = mixed << 13 ^ mixed;
        int folded = shifted ^ shifted >>> 17;
        hash[0] = folded ^ folded << 5;
      } else {
        isInProtectionProcess = (Protection + 21) % 128;
        int[] state = new int[1];
        int[] expected = new int[1];
        int[] hash = new int[1];
        expected[0] = encryptedData;
        state[0] = encryptedData;
        result = new Object[]{state, null, expected, hash};
        int mixed = defaultState + (-1141251265 + (~(~encryptedData | 0xebdbb36a) | ~(0x36e7eef7 | encryptedData)) * -302
                + ~(0xebdbb36a | encryptedData) * -604
                + (~(0x22c3a262 | encryptedData) | 0x2022020) * 302);
        int shifted = mixed << 13 ^ mixed;
        int folded = shifted ^ shifted >>> 17;
        hash[0] = folded ^ folded << 5;
      }
      // Only the bit-2 branch changes state here. In that case the method returns at once;
      // otherwise it continues to the set membership checks.
      if (((int[]) result[0])[0] != encryptedData) {
        return result;
      }
      Set<?> lookupSet;
      try {
        // Obtains a Set from a reflected static no-argument method. A non-Set result fails the
        // cast and is rethrown through rethrow.
        Object method = getCodeCacheDir.Protection(1068134405);
        if (method == null) {
          int first = View.MeasureSpec.getSize(0) + 1815;
          int second = 36 - TextUtils.lastIndexOf("", '0', 0, 0);
          char third = (char) (12177 - MotionEvent.axisFromString(""));
          // With decodeOffset at 238, the mask 0x3f gives 46 as the first value for unpackBytes.
          // The mask 0x1f below gives 14.
          byte start = (byte) (decodeOffset & 0x3f);
          byte length = decodeTableA[12];
          Object[] name = new Object[1];
          unpackBytes(start, length, (byte) (length - 1), name);
          method = getCodeCacheDir.protection(first, second, third, -666625667, false, (String) name[0], new Class[0]);
        }
        lookupSet = (Set<?>) ((Method) method).invoke(null, (Object[]) null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Read with get(null), so this is a static field. Its value is tested for membership in the
      // set obtained above.
      Object firstField = getCodeCacheDir.Protection(-1021421174);
      if (firstField == null) {
        int first = TextUtils.getOffsetAfter("", 0) + 1815;
        long nanos = SystemClock.elapsedRealtimeNanos();
        int second = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 36;
        char third = (char) (12178 - KeyEvent.keyCodeFromString(""));
        byte start = (byte) (decodeOffset & 0x1f);
        byte[] table = decodeTableA;
        byte length = table[12];
        byte offset = table[32];
        Object[] name = new Object[1];
        unpackBytes(start, length, offset, name);
        firstField = getCodeCacheDir.protection(first, second, third, 619720946, false, (String) name[0], null);
      }
      membership: {
        // The second field is consulted only when the first value is absent from the set. If
        // neither value is present, the code skips the API check and goes to the isEnabled test.
        if (!lookupSet.contains(((Field) firstField).get(null))) {
          Protection = (isInProtectionProcess + 81) % 128;
          Object secondField = getCodeCacheDir.Protection(-1499598739);
          if (secondField == null) {
            int first = 1815 - View.MeasureSpec.getSize(0);
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int second = 38 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
            char third = (char) (TextUtils.indexOf("", '0', 0, 0) + 12179);
            byte start = (byte) (decodeTableA[12] - 1);
            byte length = start;
            Object[] name = new Object[1];
            unpackBytes(start, length, (byte) (length | 0x12), name);
            secondField = getCodeCacheDir.protection(first, second, third, 1098094869, false, (String) name[0], null);
          }
          if (!lookupSet.contains(((Field) secondField).get(null))) {
            break membership;
          }
        }
        // A set hit changes the outcome only on API 30: the method returns with state unchanged
        // and a hash mixed from the input. Other levels fall through.
        if (Build.VERSION.SDK_INT == 30) {
          int[] state = new int[1];
          int[] expected = new int[1];
          int[] hash = new int[1];
          expected[0] = encryptedData;
          state[0] = encryptedData;
          Object[] sdkResult = {state, null, expected, hash};
          int inverted = ~encryptedData;
          int masked = ~(encryptedData | 0x3f96eeb5);
          int mixed = defaultState + (-1946853359 + (~(0xe7ed597a | inverted) | 0x18128284 | masked) * -502
                  + (masked | ~(inverted | 0xffffdbfe)) * 502);
          int shifted = mixed ^ mixed << 13;
          int folded = shifted ^ shifted >>> 17;
          hash[0] = folded ^ folded << 5;
          return sdkResult;
        }
      }
      // Bit 0x20 of isEnabled, when set, skips the lookup comparison entirely and goes to the
      // final result.
      if ((isEnabled & 0x20) == 0) {
        boolean equals;
        try {
          // On API 33 and below, a value is looked up by a decoded key through a reflected static
          // method taking a String. It is then compared with a decoded expected string.
          if (Build.VERSION.SDK_INT <= 33) {
            int[] keyData = {};
            int keyLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 13;
            Object[] decodedKey = new Object[1];
            decodeString(keyData, keyLength, decodedKey);
            String key = ((String) decodedKey[0]).intern();
            Object lookedUp;
            try {
              Object[] arguments = {key};
              Object method = getCodeCacheDir.Protection(-665070137);
              if (method == null) {
                int first = TextUtils.indexOf("", "", 0, 0) + 922;
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int second = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 37;
                char third = (char) (7353 - TextUtils.lastIndexOf("", '0', 0));
                byte offset = decodeTableA[32];
                Object[] name = new Object[1];
                unpackBytes((byte) 35, offset, (byte) (offset | 0x16), name);
                method = getCodeCacheDir.protection(first, second, third, 1068874943, false,
                        (String) name[0], new Class[]{String.class});
              }
              lookedUp = ((Method) method).invoke(null, arguments);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            int[] expectedData = {1009876544, 583568328};
            // View.getDefaultSize(0, 0) gives 0 for an unspecified spec, so the expected string is
            // 1 char long. It is cut from the 4 chars of the single block.
            int expectedLength = View.getDefaultSize(0, 0) + 1;
            Object[] decodedExpected = new Object[1];
            decodeString(expectedData, expectedLength, decodedExpected);
            // A null lookup result throws NullPointerException here. The surrounding catch turns
            // that into equals = false.
            equals = lookedUp.equals(((String) decodedExpected[0]).intern());
          } else {
            // Above API 33, a long is looked up by a decoded key instead. A null result fails the
            // unboxing and is likewise caught as no match.
            Protection = (isInProtectionProcess + 89) % 128;
            int[] keyData = {};
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int keyLength = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 28;
            Object[] decodedKey = new Object[1];
            decodeString(keyData, keyLength, decodedKey);
            String key = ((String) decodedKey[0]).intern();
            long longValue;
            try {
              Object[] arguments = {key};
              Object method = getCodeCacheDir.Protection(575755580);
              if (method == null) {
                int first = 1473 - TextUtils.lastIndexOf("", '0', 0, 0);
                int second = 41 - (android.os.Process.myTid() >> 22);
                char third = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                byte[] table = decodeTableA;
                byte start = (byte) -table[27];
                byte length = table[1];
                Object[] name = new Object[1];
                unpackBytes(start, length, (byte) (length << 2), name);
                method = getCodeCacheDir.protection(first, second, third, -977322940, false, (String) name[0],
                        new Class[]{String.class});
              }
              longValue = (Long) ((Method) method).invoke(null, arguments);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            long base = 602760505;
            // The looked-up long is mixed with a fixed base and the process start uptime. The
            // result is combined below with masks derived from the input.
            int startUptime = (int) android.os.Process.getStartUptimeMillis();
            long allOnes = -1;
            long notBase = base ^ allOnes;
            long notValue = longValue ^ allOnes;
            long combined = notBase | startUptime ^ allOnes;
            long mixedValue = 483 * base + 242 * longValue + -241 * ((notBase | notValue) ^ allOnes | combined ^ allOnes)
                    + -482 * (base | longValue) + 241 * ((longValue | combined) ^ allOnes | (notValue | base) ^ allOnes)
                    + -1083373152;
            // Random is unseeded, so this mask term differs on every call.
            int randomValue = new Random().nextInt(187577579);
            // Operator precedence makes this an OR of two AND terms: the high 32 bits with one
            // sum, and the low 32 bits with another. equals holds only when the combined int is
            // exactly 1.
            equals = ((int) (mixedValue >> 32) & 455315498
                    + (~(0xd9fb95be | ~randomValue) | ~(0x2fa5eb69 | randomValue)) * -272
                    + (~(0xd9fb1496 | randomValue) | 0x8128) * -272
                    + (~(randomValue | 0x2604eb69) | 0x2fa56a41) * 272 | (int) mixedValue & (~(0x3a153163 | encryptedData)
                    | 0x21801525) * 262 + 316607241 + (~(0x3a153163 | ~encryptedData) | 0x21801525) * 262) == 1;
          }
        } catch (Exception e) {
          // Any Exception from the lookup or comparison counts as no match. Errors rethrown as a
          // cause escape to the outer handler.
          equals = false;
        }
        if (equals) {
          Protection = (isInProtectionProcess + 85) % 128;
          int[] state = new int[1];
          int[] expected = new int[1];
          int[] hash = new int[1];
          expected[0] = encryptedData;
          // Example: input 5 becomes 5 ^ 0xa = 15, so state differs from expected and the caller
          // sees the trip.
          state[0] = encryptedData ^ 0xa;
          Object[] matchResult = {state, null, expected, hash};
          int mixed = defaultState + (-1509879865 + (0xd855ee7d | ~encryptedData) * -490
                  + (~(0xd054a448 | encryptedData) | 0x8014a35) * 490 + 1940575058);
          int shifted = mixed ^ mixed << 13;
          int folded = shifted ^ shifted >>> 17;
          hash[0] = folded ^ folded << 5;
          return matchResult;
        }
      }
      // Default outcome: state equals the input, and the hash is mixed from elapsedRealtime.
      int[] state = new int[1];
      int[] expected = new int[1];
      int[] hash = new int[1];
      expected[0] = encryptedData;
      state[0] = encryptedData;
      Object[] finalResult = {state, null, expected, hash};
      int uptime = (int) SystemClock.elapsedRealtime();
      int masked = ~(~uptime | 0x37656fb7);
      int mixed = defaultState
              + (-1803274779 + (~(0xcebbb66d | uptime) | 0x20440182 | masked) * -470 + (~(uptime | 0xeeffb7ef) | masked) * 470);
      int shifted = mixed ^ mixed << 13;
      int folded = shifted ^ shifted >>> 17;
      hash[0] = folded ^ folded << 5;
      return finalResult;
    } catch (Throwable undeclared) {
      // Converts any checked Throwable into an unchecked throw without declaring it.
      throw rethrow(undeclared);
    }
  }

  // Builds a string from decodeTableB by subtracting successive table bytes.
  private static String unpackString(int defaultType, int selSize, short selStart) {
    // The array length is 1 - 2 * selSize, so selSize must be 0 or negative. The loop stops once
    // position equals -2 * selSize. Because index is incremented before each read, the first table
    // entry read is table[4 - 4 * defaultType]. With the (0, 0, 0) arguments used above, there is
    // exactly one byte and the table is never read.
    int index = 3 - defaultType * 4;
    int count = selSize * 2;
    byte[] table = decodeTableB;
    int value = selStart * 3 + 111;
    byte[] bytes = new byte[1 - count];
    int last = 0 - count;
    int position;
    if (table == null) {
      value = index + -value;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      int next = position + 1;
      index++;
      if (position == last) {
        // This constructor takes a high byte of 0, so each byte becomes one char in the range 0 to
        // 255.
        return new String(bytes, 0);
      }
      value += -table[index];
      position = next;
    }
  }

  blockingGetToken() {}

  // Builds a string from decodeTableA by subtracting successive table bytes; result goes to typedCh[0].
  private static void unpackBytes(short defaultType, byte selStart, int constNum, Object[] typedCh) {
    // Produces 11 - selStart bytes. The first is defaultType + 66, truncated to a byte, and each
    // later byte subtracts the next table entry starting at table[constNum + 4]. Example: selStart
    // 8 gives 3 bytes and reads table[constNum + 4] and table[constNum + 5].
    byte[] table = decodeTableA;
    int index = constNum + 4;
    int value = defaultType + 66;
    byte[] bytes = new byte[11 - selStart];
    int last = 10 - selStart;
    int position;
    if (table == null) {
      position = 0;
      value += -last;
      index++;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      if (position == last) {
        // As in unpackString, each byte maps to a char with a zero high byte.
        typedCh[0] = new String(bytes, 0);
        return;
      }
      byte delta = table[index];
      position++;
      value += -delta;
      index++;
    }
  }

  /**
   * Sets the table and the offset together, since Protection masks decodeOffset to get starting
   * values for reads of this table.
   */
  static void initDecodeTableA() {
    decodeTableA = new byte[]{};
    decodeOffset = 238;
  }

  /**
   * Sets the table read by unpackString and the decodeSeed value.
   */
  static void initDecodeTableB() {
    decodeTableB = new byte[]{};
    decodeSeed = 39;
  }

  /**
   * T is inferred as RuntimeException at each call site, so checked Throwables pass without a
   * throws clause. The method never returns. Writing "throw rethrow(x)" at call sites tells Java
   * that the path ends there.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
