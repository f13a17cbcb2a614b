/*
 * Holds a value with two long fields, base and delta, and exposes the value, value equality and a
 * hash. The public get, hashCode and equals methods each pack their operands into an Object array
 * and call dispatch with a constant pair and four NoiseSource draws; a five-way switch on a number
 * computed from those ints picks the implementation. The elapsed branch returns base - now + delta
 * for a long passed as the second array slot, and isAfter calls it through dispatch. All branches
 * update two static int fields shared by every instance, and a static counter caches the uptime
 * for getUptime.
 */
package app.tango.internal;

import android.os.SystemClock;

public final class TimedValue<T> implements ValueProvider<T> {
	public final long base;
	private final T value;
	public final long delta;
	public static int counter = 0;
	/**
	 * Holds SystemClock.uptimeMillis narrowed to int, so only the low 32 bits of the millisecond
	 * count are kept.
	 */
	public static int startTime;

	public TimedValue(T value, long base, long delta) {
		this.value = value;
		this.base = base;
		this.delta = delta;
	}

	// Refreshes the cached uptime only once every 7428538 calls.
	public static int getUptime() {
		// As with the other cached counters here, call 0 and every multiple of 7428538 re-read the
		// clock; other calls return the stored value.
		if (counter++ % 7428538 != 0) {
			return startTime;
		}

		startTime = (int) SystemClock.uptimeMillis();
		return startTime;
	}

	// Opaque-predicate state, only used to steer the obfuscated control flow.
	private static int guardState = 0;
	private static int guardCounter = 1;

	@Override
	public final T get() {
		Object[] args = new Object[1];
		Object thisArg = this;
		args[0] = thisArg;
		int first = NoiseSource.next();
		int second = NoiseSource.next();
		// Arguments evaluate left to right, so dispatch gets the first draw as seed1, the third as
		// seed2, the fourth as seed3 and the second as seed4; the unchecked cast to T expects the
		// getValue route.
		return (T) dispatch(121816471, args, -121816470, first, NoiseSource.next(), NoiseSource.next(), second);
	}

	@Override
	public final int hashCode() {
		Object[] args = new Object[1];
		Object thisArg = this;
		args[0] = thisArg;
		int first = NoiseSource.next();
		int second = NoiseSource.next();
		// The Integer cast expects the hashImpl route, the only one that returns an int.
		return ((Integer) dispatch(539002228, args, -539002224, first, NoiseSource.next(), NoiseSource.next(), second)).intValue();
	}

	@Override
	public final boolean equals(Object other) {
		Object[] args = new Object[2];
		Object otherArg = other;
		Object thisArg = this;
		args[0] = thisArg;
		args[1] = otherArg;
		int first = NoiseSource.next();
		int second = NoiseSource.next();
		// The Boolean cast expects the equalsImpl or isAfter route; only equalsImpl reads args[1]
		// as an arbitrary Object.
		return ((Boolean) dispatch(461656002, args, -461656000, first, NoiseSource.next(), NoiseSource.next(), second)).booleanValue();
	}

	// Routes to one of the implementations below depending on the constant arguments.
	public static Object dispatch(int selector, Object[] args, int complement, int seed1, int seed2, int seed3, int seed4) {
		int notComplement = ~complement;
		int notSelector = ~selector;
		int both = ~(notComplement | notSelector);
		int mask1 = ~(notComplement | seed1) | both | ~(notSelector | seed1);
		int notSeed1 = ~seed1;
		int mask2 = ~(notSelector | notSeed1) | both;
		int mask3 = ~(notSeed1 | notComplement) | selector;
		int sum = complement + selector + seed4 + -700610695 * seed2 + -1151578525 * seed3;
		int square = sum * sum;
		int poly = complement * 323709325 - 650539883 + selector * 323709049 + mask1 * 276 + mask2 * 276 + mask3 * 276
				+ seed4 * 323709601 + seed2 * -499299047 + seed3 * 1568885315 + square * -395509760;
		// route is built only from the seven ints; args is never read here, so each caller's
		// constants and draws alone decide which case handles it.
		int route = 1165304685 * complement + 1030029312 + -1366800679 * selector + mask1 * -1762861932
				+ mask2 * -1762861932 + -1762861932 * mask3 + -597557248 * seed4 + -665714688 * seed2
				+ 367394816 * seed3 + 374145024 * square + poly * poly * -772603904;
		switch (route) {
			case 1:
				return getValue(args);
			case 2:
				return equalsImpl(args);
			case 3:
				return isAfter(args);
			case 4:
				return hashImpl(args);
			default:
				// elapsed and isAfter read args[1] as a Number, so reaching them with the
				// one-element arrays from get or hashCode would index past the array end.
				return elapsed(args);
		}
	}

	private static Object isAfter(Object[] args) {
		boolean no = false;
		TimedValue that = (TimedValue) args[0];
		// The key is boxed to a Long in innerArgs below so that elapsed can read it back as a
		// Number.
		long key = ((Number) args[1]).longValue();
		int next = guardCounter + 17;
		guardState = next % 128;
		int updated;
		if (next % 2 != 0) {
			Object[] innerArgs = {that, key};
			int first = NoiseSource.next();
			int second = NoiseSource.next();
			// The Long cast expects elapsed; a positive result means the key is still before base
			// + delta, for example base 1000, delta 500, key 1200 gives 300.
			if (((Long) dispatch(1240986253, innerArgs, -1240986253, first, NoiseSource.next(),
					NoiseSource.next(), second)).longValue() > 0L) {
				updated = -2 - ~(guardState + 22);
				guardCounter = updated % 128;
				return updated % 2 != 0 ? true : no;
			}
		} else {
			Object[] innerArgs = {that, key};
			int first = NoiseSource.next();
			int second = NoiseSource.next();
			if (((Long) dispatch(1240986253, innerArgs, -1240986253, first, NoiseSource.next(),
					NoiseSource.next(), second)).longValue() > 0L) {
				updated = -2 - ~(guardState + 22);
				guardCounter = updated % 128;
				return updated % 2 != 0 ? true : no;
			}
		}
		// Reached when elapsed gave zero or less, that is when the key is at or past base + delta;
		// this path returns FALSE unless the guard parity check above it throws.
		int current = guardCounter;
		int common = current & 0x41;
		int mixed = ((current | 0x41) & ~common) - ~(common << 1) - 1;
		guardState = mixed % 128;
		if (mixed % 2 != 0) {
			throw null;
		}
		return Boolean.FALSE;
	}

	private static Object elapsed(Object[] args) {
		TimedValue that = (TimedValue) args[0];
		long now = ((Number) args[1]).longValue();
		int current = guardCounter;
		int common = current & 0x45;
		int either = -(-(current | 0x45));
		int state = (((common | either) << 1) - (either ^ common)) % 128;
		guardState = state;
		// Remaining time until base + delta as seen from now: base 1000, delta 500, now 1600 gives
		// -100, which isAfter treats as not positive.
		long result = that.base - now + that.delta;
		int low = state & 9;
		int next = low + (state ^ 9 | low);
		guardCounter = next % 128;
		if (next % 2 == 0) {
			// throws ArithmeticException on this path
			int trap = 9 / 0;
			return result;
		}
		return result;
	}

	private static Object getValue(Object[] args) {
		TimedValue that = (TimedValue) args[0];
		int state = guardState;
		int shifted = (state ^ 0x19 | state & 0x19) << 1;
		int rest = -(~state & 0x19 | state & ~0x19);
		int next = (shifted & rest) + (rest | shifted);
		guardCounter = next % 128;
		int parity = next % 2;
		// Returns the stored reference as it is; a null value passes straight through.
		Object result = that.value;
		if (parity == 0) {
			int trap = 31 / 0;
		}
		return result;
	}

	private static Object equalsImpl(Object[] args) {
		boolean no = false;
		TimedValue that = (TimedValue) args[0];
		Object other = args[1];
		int state = guardState;
		int xor = state & ~0x2f | ~state & 0x2f;
		int carry = (state & 0x2f) << 1;
		int next = ((xor | carry) << 1) - (xor ^ carry);
		int counterNow = next % 128;
		guardCounter = counterNow;
		if (next % 2 == 0) {
			int trap = 89 / 0;
			if (that == other) {
				guardCounter = (((state | 0x43) << 1) - (state ^ 0x43)) % 128;
				return Boolean.TRUE;
			}
		} else if (that == other) {
			guardCounter = (((state | 0x43) << 1) - (state ^ 0x43)) % 128;
			return Boolean.TRUE;
		}
		if (other != null) {
			int low = counterNow & 0x13;
			int high = counterNow ^ 0x13 | low;
			int sum = (low ^ high) + ((high & low) << 1);
			guardState = sum % 128;
			if (sum % 2 != 0) {
				throw null;
			}
			// Exact class match, so the following cast cannot fail; null or another class reaches
			// the final return of FALSE.
			if (that.getClass() == other.getClass()) {
				TimedValue otherValue = (TimedValue) other;
				// base is compared first, then delta, and value.equals runs only when both longs
				// match.
				if (that.base != otherValue.base) {
					// identity hash and noise are mixed in and cancel out
					int identityHashCode = System.identityHashCode(that);
					int m1 = ~identityHashCode;
					int m2 = ~m1 & 0xfbbf9fbf | 0x4406040 & m1;
					int m3 = m1 & 0xfbbf9fbf;
					int m4 = -(-((m3 & m2 | m2 ^ m3) * 184));
					int m5 = (0x529b2968 ^ m4) + ((m4 & 0x529b2968) << 1);
					int m6 = ~identityHashCode;
					int m7 = 0x5496849 & m6 | ~m6 & 0xfab697b6;
					int m8 = m6 & 0xfab697b6;
					int m9 = ~(m8 & m7 | m7 ^ m8);
					int m10 = 0x10b013a2 ^ m9;
					int m11 = m9 & 0x10b013a2;
					int m12 = m11 & m10 | m10 ^ m11;
					int m13 = 0xfef6f7f6 & m12 | ~m12 & 0x1090809;
					int m14 = m12 & 0x1090809;
					int m15 = -~((m14 & m13 | m13 ^ m14) * 184);
					int m16 = -2 - ~((m5 & m15) + (m15 | m5));
					int m17 = NoiseSource.next();
					int m18 = ~m17;
					int m19 = 0x2e3efaba & m18 | ~m18 & 0xd1c10545;
					int m20 = m18 & 0xd1c10545;
					int m21 = m19 & m20 | m19 ^ m20;
					int m22 = 0x3100cb49 & m21 | ~m21 & 0xceff34b6;
					int m23 = m21 & 0xceff34b6;
					int m24 = ~(m23 & m22 | m22 ^ m23);
					int m25 = ~m24 & 0xc0c10404 | 0x3f3efbfb & m24;
					int m26 = m24 & 0xc0c10404;
					int m27 = -(-((m26 & m25 | m25 ^ m26) * -828));
					int m28 = 0x8e7bc1cf & m27;
					int m29 = ((m27 | 0x8e7bc1cf) & ~m28) - ~-(-(m28 << 1)) - 1;
					int m30 = (m17 | m18) & ~m17;
					int m31 = ~m30 & 0xdfff35f7 | 0x2000ca08 & m30;
					int m32 = m30 & 0xdfff35f7;
					int m33 = (m32 & m31 | m31 ^ m32) * -828;
					int m34 = m29 & m33;
					int m35 = m33 ^ m29 | m34;
					int m36 = (m34 ^ m35) + ((m35 & m34) << 1);
					int m37 = m36 & 0x828d71e0;
					int m38 = -(-(0x828d71e0 ^ m36 | m37));
					boolean result = !(m16 > (m37 & m38) + (m38 | m37) ? true : no);
					guardState = (guardCounter + 95) % 128;
					return result;
				}
				if (that.delta != otherValue.delta) {
					int latestState = guardState;
					int first = (latestState & 0x2f) + (latestState | 0x2f);
					guardCounter = first % 128;
					boolean result = !(first % 2 != 0 ? true : no);
					int second = (latestState ^ 1) + ((latestState & 1) << 1);
					guardCounter = second % 128;
					if (second % 2 == 0) {
						throw null;
					}
					return result;
				}
				// Calls equals on this object's value, so a null value here raises
				// NullPointerException whatever the other value holds.
				boolean equals = that.value.equals(otherValue.value);
				int after = guardState + 85;
				guardCounter = after % 128;
				if (after % 2 == 0) {
					int trap = 11 / 0;
					return equals;
				}
				return equals;
			}
		}
		int finalState = guardState;
		int finalXor = finalState & ~0xb | ~finalState & 0xb;
		int finalCarry = (finalState & 0xb) << 1;
		guardCounter = (((finalXor | finalCarry) << 1) - (finalCarry ^ finalXor)) % 128;
		return Boolean.FALSE;
	}

	private static Object hashImpl(Object[] args) {
		TimedValue that = (TimedValue) args[0];
		int current = guardCounter;
		int common = current & 0x7d;
		guardState = (((current ^ 0x7d | common) << 1) - ~-((current | 0x7d) & ~common) - 1) % 128;
		// Calls hashCode on value, so value must be non-null for hashing.
		int h1 = that.value.hashCode() * 31;
		int baseHash = Long.hashCode(that.base);
		int h2 = h1 & baseHash;
		// ~X equals -X - 1, so h3 = (h1 & b) + (h1 ^ b | h1 & b), which is h1 + b: 31 times the
		// value's hash plus the hash of base.
		int h3 = h2 - ~-(-(h1 ^ baseHash | h2)) - 1;
		int h4 = h3 * 31;
		// Long.hashCode xors the high 32 bits into the low 32, so a delta of 5 hashes to 5 and -1L
		// hashes to 0.
		int deltaHash = Long.hashCode(that.delta);
		// A fresh NoiseSource draw is folded into the following steps together with h4, 31 times
		// h3, and deltaHash.
		int h5 = NoiseSource.next();
		int h6 = deltaHash * 624;
		int h7 = -~-(-(h3 * -19282));
		int h8 = -2 - ~((h6 ^ h7) + ((h7 & h6) << 1));
		int h9 = ~h4;
		int h10 = ~h4 & (h9 | h4);
		int h11 = h10 & deltaHash;
		int h12 = (h10 | deltaHash) & ~h11;
		int h13 = h12 & h11 | h12 ^ h11;
		int h14 = h13 ^ h5;
		int h15 = h13 & h5;
		int h16 = h15 & h14 | h14 ^ h15;
		int h17 = ((h16 | ~h16) & ~h16) * 623;
		int h18 = ((h8 ^ h17 | h8 & h17) << 1) - (~h8 & h17 | ~h17 & h8);
		int h19 = ~h5 & (~h5 | h5);
		int h20 = ~deltaHash & (~deltaHash | deltaHash);
		int h21 = ~(h20 & h4 | (h20 & h9 | ~h20 & h4));
		int h22 = h19 ^ h21;
		int h23 = h19 & h21;
		int h24 = -(-((h23 & h22 | h22 ^ h23) * -623));
		int h25 = (h18 & h24) + (h24 | h18);
		int h26 = ~h4;
		int h27 = ~(h26 & deltaHash | h26 ^ deltaHash);
		int h28 = h9 & h5;
		int h29 = (h9 | h5) & ~h28;
		int h30 = ~(h28 & h29 | h29 ^ h28);
		int h31 = h27 ^ h30;
		int h32 = h27 & h30;
		int h33 = (~(deltaHash & h5 | deltaHash ^ h5) | (h32 & h31 | h31 ^ h32)) * 623;
		int h34 = h25 & h33;
		int mixed = h34 - ~-(-(h33 ^ h25 | h34)) - 1;
		int state = guardState;
		int either = state | 0x15;
		int shifted = either << 1;
		int rest = -(~(state & 0x15) & either);
		int next = ((shifted | rest) << 1) - (rest ^ shifted);
		guardCounter = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return mixed;
	}
}
