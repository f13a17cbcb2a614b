/*
 * Holds one immutable int token and answers equals, hashCode and toString through a single static
 * dispatch that chooses a branch from six integer arguments. The nested Builder collects bits and
 * produces a Flags. Each public method packs its operands into an Object array and passes a
 * constant key pair plus four values from OpaqueCounter.next(). On the way through, both classes
 * update static counter and sequence fields modulo 128, and these fields are shared by every
 * instance.
 */
package app.tango.util;

public final class Flags {
  /**
   * Every update keeps this rolling value and sequence within 0..127; sequence starts at 1.
   */
  private static int counter;
  private static int sequence = 1;
  /**
   * The only instance state, and equals, hashCode and toString all read it.
   */
  public final int token;

  private Flags(int v) {
    this.token = v;
  }

  /**
   * Package-level constructor used by Builder. The byte marker is ignored and only keeps this
   * signature apart from the private one.
   */
  Flags(int value, byte marker) {
    this(value);
  }

  @Override
  public final boolean equals(java.lang.Object o) {
    // Operand order matters here, because equalsImpl reads args[0] as this and args[1] as the
    // other object.
    java.lang.Object[] objArr = {this, o};
    int first = OpaqueCounter.next();
    int second = OpaqueCounter.next();
    int third = OpaqueCounter.next();
    // The two constants sum to 2, the selector value that leads to equalsImpl in dispatch.
    return (java.lang.Boolean) dispatch(OpaqueCounter.next(), third, first, second, 767359135, -767359133, objArr);
  }

  @Override
  public final int hashCode() {
    java.lang.Object[] objArr = {this};
    int first = OpaqueCounter.next();
    int second = OpaqueCounter.next();
    int third = OpaqueCounter.next();
    // The constants sum to 0, and 0 falls to the default hashCodeImpl branch.
    return ((java.lang.Integer) dispatch(OpaqueCounter.next(), third, first, second, -1003719827, 1003719827, objArr)).intValue();
  }

  @Override
  public final java.lang.String toString() {
    java.lang.Object[] objArr = {this};
    int first = OpaqueCounter.next();
    int second = OpaqueCounter.next();
    int third = OpaqueCounter.next();
    // The constants sum to 3, the selector value that reaches the toString branch.
    return (java.lang.String) dispatch(OpaqueCounter.next(), third, first, second, -1571311713, 1571311716, objArr);
  }

  // Routes to toString, equals, builder creation or hashCode depending on the mixed arguments.
  public static java.lang.Object dispatch(int noise0, int noise1, int noise2, int noise3, int key, int keyOffset, java.lang.Object[] args) {
    // The three masks are bitwise combinations of key, keyOffset and noise2. Together with the
    // multiplications below, which wrap silently in 32-bit int arithmetic, they feed the selector.
    int notKey = ~key;
    int notNoise2 = ~noise2;
    int maskA = ~(notKey | notNoise2);
    int notOffset = ~keyOffset;
    int maskB = ~(notNoise2 | notOffset | key) | ~(notKey | noise2);
    int maskC = ~(noise2 | notOffset) | ~(notKey | notOffset);
    int linear = key + keyOffset + noise3 + 1941422536 * noise1 + -555707305 * noise0;
    int square = linear * linear;
    int mixed = key * 487360618 - 1291405921 + keyOffset * 487360618 + maskA * 543 + maskB * 543 + maskC * 543 + noise3 * 487361161
        + noise1 * -1188264952 + noise0 * 624576655 + square * -25952256;
    int selector = key * -2131549542 + 177471488 + -2131549542 * keyOffset + maskA * -207299225 + maskB * -207299225
        + -207299225 * maskC + 1956118528 * noise3 + -1363148800 * noise1 + 2141716480 * noise0 + -573308928 * square
        + mixed * mixed * 74186752;
    // A selector of 1 creates a Builder, 2 compares, 3 formats the token, and any other value,
    // negatives included, returns the hash.
    if (selector != 1) {
      if (selector != 2) {
        if (selector != 3) {
          return hashCodeImpl(args);
        }
        Flags flags = (Flags) args[0];
        counter = (sequence + 87) % 128;
        // The text is the token in unsigned hexadecimal with no prefix, for example 255 gives "ff"
        // and -1 gives "ffffffff".
        java.lang.String hex = java.lang.Integer.toHexString(flags.token);
        int current = counter;
        // The sum (doubled & negated) + (doubled | negated) equals doubled + negated, which is
        // 2*(current|0x21) - (current^0x21), that is current + 33. With current 88 this gives 121
        // % 128 = 121.
        int doubled = (current | 0x21) << 1;
        int negated = -(current ^ 0x21);
        sequence = ((doubled & negated) + (doubled | negated)) % 128;
        return hex;
      }
      return equalsImpl(args);
    }
    return newBuilder(args);
  }

  /**
   * Returns a new Builder with no bits set; args is not read.
   */
  private static java.lang.Object newBuilder(java.lang.Object[] args) {
    Builder builder = new Builder((byte) 0);
    int next = sequence + 95;
    counter = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return builder;
  }

  private static java.lang.Object equalsImpl(java.lang.Object[] args) {
    boolean fallback = false;
    Flags flags = (Flags) args[0];
    java.lang.Object other = args[1];
    int current = counter;
    int low = current & 0x67;
    int high = current | 0x67;
    // (low ^ high) + ((low & high) << 1) is plain addition, so mixed is (current + 0x67) % 128.
    // For example, current 10 gives 113.
    int mixed = ((low ^ high) + ((low & high) << 1)) % 128;
    Flags.sequence = mixed;
    // Reference identity is checked before anything else, so x.equals(x) returns true without
    // reading the token.
    if (flags == other) {
      Flags.sequence = ((current & 0x39) + (current | 0x39)) % 128;
      return true;
    }
    if (other != null) {
      int shared = mixed & 0x45;
      counter = ((~shared & (mixed | 0x45)) - ~-(-(shared << 1)) - 1) % 128;
      // The runtime classes must match exactly. Flags is final, so only another Flags passes.
      if (flags.getClass() == other.getClass()) {
        Flags otherFlags = (Flags) other;
        if (flags.token == otherFlags.token) {
          int seq = Flags.sequence;
          // This is seq + 0x41 written as an xor plus shifted carries.
          int sum = (seq ^ 0x41) + ((seq & 0x41) << 1);
          counter = sum % 128;
          // Equal tokens give true only when that sum is even; otherwise the result is fallback,
          // which is false.
          return sum % 2 == 0 ? true : fallback;
        }
        int latest = counter;
        int common = latest & 0x11;
        int total = common + (latest ^ 0x11 | common);
        Flags.sequence = total % 128;
        if (total % 2 == 0) {
          int trap = 60 / 0;
          return java.lang.Boolean.FALSE;
        }
        return java.lang.Boolean.FALSE;
      }
    }
    // This path is reached for a null argument or a different class; it updates counter and
    // answers false.
    int seq = Flags.sequence;
    int shared = seq & 0x77;
    int merged = -(-(seq ^ 0x77 | shared));
    counter = ((shared ^ merged) + ((merged & shared) << 1)) % 128;
    return java.lang.Boolean.FALSE;
  }

  /**
   * The hash is the token itself, so Flags with equal tokens get equal hash codes.
   */
  private static java.lang.Object hashCodeImpl(java.lang.Object[] args) {
    Flags flags = (Flags) args[0];
    int seq = Flags.sequence;
    counter = (seq + 17) % 128;
    int token = flags.token;
    // -2 - ~x equals x - 1, so next is seq + 0x58 - 1, that is seq + 87.
    int next = -2 - ~((seq & 0x58) + (seq | 0x58));
    counter = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return token;
  }

  /**
   * Mutable collector of bits that Builder.dispatch turns into a Flags. Its counter and sequence
   * are separate from the outer class's fields of the same names.
   */
  public static final class Builder {
    private static int counter = 1;
    private static int sequence;
    /**
     * Starts at 0 and gains bits only through applyFlag.
     */
    private int flags;

    // Builds the Flags value or applies a flag, depending on the mixed arguments.
    public static java.lang.Object dispatch(int noise0, int noise1, int noise2, int noise3, java.lang.Object[] args, int key, int keyOffset) {
      int notKey = ~key;
      int notNoise3 = ~noise3;
      int maskA = keyOffset | notKey | notNoise3;
      int maskB = ~(notKey | noise3) | ~(notNoise3 | keyOffset);
      int maskC = ~(noise3 | keyOffset) | ~(notKey | ~keyOffset | notNoise3);
      int linear = keyOffset + key + noise2 + -160716491 * noise0 + 1883135422 * noise1;
      int square = linear * linear;
      int mixed = keyOffset * 1975847376 + 750996803 + key * 1975845642 + maskA * -867 + maskB * 867 + maskC * 867 + noise2 * 1975846509
          + noise0 * -526956143 + noise1 * 972447206 + square * -1341325312;
      // A selector of 1 builds a Flags from the current bits. Any other value applies a flag,
      // reading args[1] and args[2].
      if (-1835184368 * keyOffset - 666828800 + -962678542 * key + -1711230735 * maskA + maskB * 1711230735 + 1711230735 * maskC
          + 748552192 * noise2 + -1967783936 * noise0 + -2092695552 * noise1 + -870252544 * square + mixed * mixed * 1929838592
          != 1) {
        return applyFlag(args);
      }
      Builder builder = (Builder) args[0];
      // The builder keeps its bits after building, so more flags can be added and another Flags
      // built later.
      Flags flags = new Flags(builder.flags, (byte) 0);
      int current = counter;
      sequence = ((current ^ 0x1b) + ((current & 0x1b) << 1)) % 128;
      return flags;
    }

    /**
     * The marker is ignored; this constructor only gives package code access to the private one.
     */
    Builder(byte marker) {
      this();
    }

    // Sets the given bits when the boolean argument is true.
    private static java.lang.Object applyFlag(java.lang.Object[] args) {
      Builder builder = (Builder) args[0];
      // args[1] may be any Number and is narrowed with intValue. args[2] must be a non-null
      // Boolean, because unboxing null throws NullPointerException.
      int flag = ((java.lang.Number) args[1]).intValue();
      boolean enabled = (java.lang.Boolean) args[2];
      int current = counter;
      int shared = current & 0x15;
      int diff = ~shared & (current | 0x15);
      int carry = shared << 1;
      int next = (diff & carry) + (carry | diff);
      sequence = next % 128;
      if (next % 2 != 0) {
        throw null;
      }
      // When enabled is false the bits stay unchanged; this method never clears a bit.
      if (enabled) {
        int common = current & 0x47;
        int rest = ~common & (current | 0x47);
        int shifted = -(-(common << 1));
        int step = ((rest | shifted) << 1) - (shifted ^ rest);
        sequence = step % 128;
        if (step % 2 != 0) {
          int old = builder.flags;
          builder.flags = old & flag | (~flag & old | ~old & flag);
          throw null;
        }
        int old = builder.flags;
        // old & flag | old ^ flag equals old | flag. For example, old 0b0101 with flag 0b0011
        // gives 0b0111.
        builder.flags = old & flag | old ^ flag;
        sequence = ((current ^ 0x14) + ((current & 0x14) << 1) - 1) % 128;
      }
      int seq = sequence;
      int overlap = seq & 0x2d;
      int total = overlap + (seq ^ 0x2d | overlap);
      counter = total % 128;
      if (total % 2 == 0) {
        int trap = 63 / 0;
      }
      return builder;
    }

    private Builder() {}
  }
}
