/*
 * Presents a lazily transformed view of another Iterable. wrap and wrapArray store a source and a
 * Transform, and iterator() asks MappedIterator.dispatch to build a new MappedIterator over a
 * fresh source iterator each time, so elements are transformed only as they are read. Private
 * static helpers rebuild strings from a key table and from methods fetched through MethodCache.
 * loadHook uses one rebuilt name to call a Boolean method, passes the result to
 * Wrapper.isInProtectionProcess, and stores what that returns in Holder's Protection field. All
 * static counters are kept modulo 128.
 */
package app.tango.util;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;

public final class MappedIterable<F, T> implements Iterable<T> {
  /**
   * Set by initKeys from the static initializer; decodeText reads its bytes.
   */
  private static byte[] decodeKeys = null;
  private static int decodeOffset = 0;
  private static int stringCounter;
  private static int stringSequence;
  private static int protectionMod;
  private static int protectionValue;
  /**
   * Combined with a second fixed constant in decodeString to mask each value before it is narrowed
   * to a char.
   */
  private static long xorKey;
  /**
   * The source and the function are stored as given, not copied, and every iterator() call reads
   * them again.
   */
  private final Iterable<F> items;
  private final Transform<F, T> transform;

  static {
    // initKeys runs first, so the key table exists before any string is rebuilt.
    initKeys();
    stringCounter = 0;
    stringSequence = 1;
    protectionMod = 0;
    protectionValue = 1;
    xorKey = -511066366729272440L;
  }

  private MappedIterable(Iterable<F> items, Transform<F, T> function) {
    this.items = items;
    this.transform = function;
  }

  /**
   * Returns a wrapped version of {@code fromIterable} that applies the given transformation while
   * iterating.
   */
  public static <F, T> Iterable<T> wrap(Transform<F, T> function, Iterable<F> fromIterable) {
    // Neither argument is checked for null; a null source fails only when iterator() is called.
    MappedIterable mapped = new MappedIterable<>(fromIterable, function);
    int next = protectionMod + 121;
    protectionValue = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return mapped;
  }

  @SafeVarargs
  public static <F, T> Iterable<T> wrapArray(Transform<F, T> function, F... array) {
    protectionValue = (protectionMod + 101) % 128;
    // Arrays.asList returns a fixed-size view backed by the array, so later writes to the array
    // appear in later iterations.
    Iterable<T> result = wrap(function, Arrays.asList(array));
    protectionMod = (protectionValue + 15) % 128;
    return result;
  }

  @Override
  public final Iterator<T> iterator() {
    protectionMod = (protectionValue + 21) % 128;
    // Each call takes a new iterator from the source, so separate loops never share a position.
    Object[] args = new Object[] { this.items.iterator(), this.transform };
    int first = OpaqueToken.next();
    int second = OpaqueToken.next();
    int third = OpaqueToken.next();
    // The key constants in the first and fourth positions sum to 3, the selector value that makes
    // dispatch construct an iterator from args[0] and args[1].
    Iterator res = (Iterator) MappedIterator
      .dispatch(-1425215292, second, first,
        1425215295, OpaqueToken.next(), args, third);
    int next = protectionMod + 83;
    protectionValue = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return res;
  }

  // Decodes the given characters through the cached cipher methods and stores the text in result[0].
  private static void decodeString(String token, int n, Object[] result) {
    try {
      stringSequence = (stringCounter + 115) % 128;
      // A null token becomes a null array, and the read of str.length then throws
      // NullPointerException, which rethrow passes on.
      char[] str = (char[]) (token != null ? token.toCharArray() : token);
      CipherState main = new CipherState();
      // n seeds the shared CipherState, which each cached method reads and advances.
      main.key = n;
      int length = str.length;
      // The first pass fills buf with one long per input character. The second pass narrows each
      // value to a char.
      long[] buf = new long[length];
      main.index = 0;
      stringSequence = (stringCounter + 75) % 128;
      Throwable failure;
      while (true) {
        int index = main.index;
        if (index >= str.length) {
          char[] c = new char[length];
          main.index = 0;
          while (true) {
            int pos = main.index;
            if (pos >= str.length) {
              result[0] = new String(c);
              return;
            }
            // The narrowing keeps only the low 16 bits of each masked value.
            c[pos] = (char) (int) buf[pos];
            try {
              Object[] stepArgs = new Object[2];
              stepArgs[1] = main;
              stepArgs[0] = main;
              // When the cache has no entry, the method is loaded with the computed arguments and
              // a two-Object signature.
              Object m = MethodCache.get(-1985462199);
              if (m == null) {
                int start = 2626 - TextUtils.indexOf("", '0', 0);
                int count = 33 - ExpandableListView.getPackedPositionGroup(0L);
                char seed = (char) (42264 - ExpandableListView.getPackedPositionGroup(0L));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                m = MethodCache.load(start, count, seed, 1850091825, false, decodeText(zero, zeroCopy, (byte) zeroCopy),
                        new Class[]{Object.class, Object.class});
              }
              ((Method) m).invoke(null, stepArgs);
            } catch (Throwable t) {
              failure = t;
              break;
            }
            stringSequence = (stringCounter + 49) % 128;
          }
          break;
        }
        char ch = str[index];
        long value;
        try {
          Object[] mixArgs = new Object[3];
          mixArgs[2] = main;
          mixArgs[1] = main;
          mixArgs[0] = (int) ch;
          Object m = MethodCache.get(725656139);
          if (m == null) {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            m = MethodCache.load((fraction > 0.0F ? 1
                    : fraction == 0.0F ? 0 : -1) + 89, 32 - TextUtils.lastIndexOf("", '0', 0),
                    (char) ((KeyEvent.getMaxKeyCode() >> 16) + 55822), -860959949, false, "",
                    new Class[]{int.class, Object.class, Object.class});
          }
          // The loaded method takes the character code and the state twice and returns a Long,
          // which must be non-null to unbox.
          value = (Long) ((Method) m).invoke(null, mixArgs);
        } catch (Throwable t) {
          failure = t;
          break;
        }
        buf[index] = value ^ (xorKey ^ 0xe77f8fd77255af05L);
        try {
          Object[] stepArgs = new Object[2];
          stepArgs[1] = main;
          stepArgs[0] = main;
          Object m = MethodCache.get(-1985462199);
          if (m == null) {
            int start = (ViewConfiguration.getJumpTapTimeout() >> 16) + 2627;
            int count = 33 - TextUtils.indexOf("", "", 0);
            char seed = (char) (42264 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
            byte zero = (byte) 0;
            byte zeroCopy = (byte) zero;
            m = MethodCache.load(start, count, seed, 1850091825, false, decodeText(zero, zeroCopy, (byte) zeroCopy),
                    new Class[]{Object.class, Object.class});
          }
          ((Method) m).invoke(null, stepArgs);
          // continue moves to the next character. A failure instead falls through to the break
          // below, which leads to the rethrow.
          continue;
        } catch (Throwable t) {
          failure = t;
        }
        break;
      }
      // Reflection wraps failures in InvocationTargetException, so the underlying cause is thrown
      // when there is one.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      // rethrow lets a checked exception leave a method that declares none.
      throw rethrow(undeclared);
    }
  }

  /**
   * Calls a static Boolean method, found by the name decodeString rebuilds, with true. It hands
   * that result to Wrapper.isInProtectionProcess and stores the return value in Holder's static
   * Protection field. Any failure is rethrown unchecked.
   */
  private static void loadHook() {
    try {
      protectionValue = (protectionMod + 93) % 128;
      Object hook;
      try {
        Object[] wrapArgs = new Object[1];
        Object[] boolArgs = {true};
        long packed = ExpandableListView.getPackedPositionForGroup(0);
        int key = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 1777;
        Object[] decoded = new Object[1];
        decodeString("", key, decoded);
        String name = ((String) decoded[0]).intern();
        Class[] boolTypes = {boolean.class};
        Method boolMethod = Boolean.class.getMethod(name, boolTypes);
        boolMethod.setAccessible(true);
        wrapArgs[0] = boolMethod.invoke(null, boolArgs);
        Class[] wrapTypes = {Object.class};
        Method m = Wrapper.class.getMethod("isInProtectionProcess", wrapTypes);
        m.setAccessible(true);
        hook = m.invoke(null, wrapArgs);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      // Field.set with a null target only works when the field is static.
      Holder.class.getDeclaredField("Protection").set(null, hook);
      protectionValue = (protectionMod + 73) % 128;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  // Builds a string from the key table, one byte per step.
  private static String decodeText(short sh, short sh2, int b) {
    // Both call sites pass all zeros, so last is 0. The loop stores value once and returns a
    // one-character string without reading keys.
    int pos = sh2 * 2 + 4;
    int last = sh * 4;
    int value = b * 2 + 121;
    byte[] keys = decodeKeys;
    byte[] out = new byte[last + 1];
    int written;
    if (keys == null) {
      written = 0;
      value = pos + -value;
      pos++;
    } else {
      written = 0;
    }
    while (true) {
      out[written] = (byte) value;
      if (written == last) {
        // String(byte[], int) uses the int as the high byte of every char, so 0 maps each byte to
        // a char in the range 0..255.
        return new String(out, 0);
      }
      byte delta = keys[pos];
      written++;
      // Each later value is the previous one minus the next key entry, truncated to a byte when
      // stored.
      value += -delta;
      pos++;
    }
  }

  /**
   * Runs from the static initializer and is also callable within the package to reset the table.
   */
  static void initKeys() {
    decodeKeys = new byte[]{};
    decodeOffset = 162;
  }

  /**
   * The unchecked cast to the inferred type parameter lets any Throwable be thrown, checked or
   * not. The declared RuntimeException is never returned; callers write throw rethrow(...) only to
   * end the path.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
