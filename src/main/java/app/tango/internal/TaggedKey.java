/*
 * Holds a key, a tag collection and an int token, and gives the class value equality and a hash
 * built from those three fields. The public equals and hashCode overrides pack their operands into
 * an Object array and pass it with four SeedSource draws and a constant pair to dispatch, which
 * computes its branch from those seven ints alone and runs equalsImpl or hashImpl. Both
 * implementations also read and write two static int fields shared across every instance. A
 * separate static counter caches the process uid for getUid.
 */
package app.tango.internal;

import android.os.Process;

import java.util.Collection;

public final class TaggedKey {
	public final Collection<String> tags;
	public final int token;

	public final Key<String> key;

	/**
	 * Stores the three references exactly as passed, so later changes a caller makes to the tag
	 * collection are seen by equals and hashCode.
	 */
	public TaggedKey(Key<String> callSite, Collection<String> tags, int id) {
		this.key = callSite;
		this.tags = tags;
		this.token = id;
	}

	/**
	 * Post-incremented by getUid; the first call sees 0 and so reads the uid from the platform
	 * before returning it.
	 */
	public static int counter = 0;

	public static int uid = 0;

	// Refreshes the cached uid only once every 6167494 calls.
	public static int getUid() {
		// Because counter is post-incremented, calls 0, 6167494, 12334988 and so on refresh the
		// cache; after the int wraps to negative values, the remainder can still reach 0 at
		// multiples of 6167494.
		if (counter++ % 6167494 != 0) {
			return uid;
		}

		uid = Process.myUid();
		return uid;
	}

	@Override
	public final int hashCode() {
		Object[] args = new Object[1];
		Object thisArg = this;
		args[0] = thisArg;
		// Java evaluates arguments left to right, so dispatch receives the first draw as seed1,
		// the third as seed2, the second as seed3 and the fourth as seed4.
		int first = SeedSource.next();
		int second = SeedSource.next();
		// The cast to Integer needs dispatch to reach hashImpl, the only branch that returns an
		// int.
		Integer result = (Integer) dispatch(first, SeedSource.next(), second, -368569434, args, SeedSource.next(), 368569435);
		return result.intValue();
	}

	@Override
	public final boolean equals(Object other) {
		Object[] args = new Object[2];
		Object otherArg = other;
		Object thisArg = this;
		args[0] = thisArg;
		args[1] = otherArg;
		int first = SeedSource.next();
		int second = SeedSource.next();
		// The cast to Boolean needs dispatch to reach equalsImpl; the draws reach the seed
		// parameters in the same order as in hashCode.
		return ((Boolean) dispatch(first, SeedSource.next(), second, -594718630, args, SeedSource.next(), 594718630)).booleanValue();
	}

	// Opaque-predicate state, only used to steer the obfuscated control flow.
	private static int guardState = 1;
	private static int guardCounter;

	// Routes to the equals or hashCode implementation depending on the constant arguments.
	public static Object dispatch(int seed1, int seed2, int seed3, int selector, Object[] args, int seed4, int complement) {
		// The branch depends only on these seven ints, never on args; all products and sums wrap
		// modulo 2 to the 32nd as Java int arithmetic does.
		int notSelector = ~selector;
		int notComplement = ~complement;
		int notSeed1 = ~seed1;
		int mask1 = ~(notSelector | notComplement | notSeed1) | ~(complement | seed1);
		int mask2 = ~(notSelector | notSeed1);
		int mask3 = complement | mask2;
		int mask4 = ~(seed1 | selector) | (mask2 | ~(notComplement | selector));
		int sum = selector + complement + seed3 + 296844165 * seed2 + 1729652556 * seed4;
		int square = sum * sum;
		int poly = selector * -1181628991 + 1322814002 + complement * -1181628991 + mask1 * -118 + mask3 * -236 + mask4 * 118
				+ seed3 * -1181629109 + seed2 * -698251017 + seed4 * 1773125444 + square * 938541056;
		if (selector * 599922083 - 580124672 + 599922083 * complement + 2088888926 * mask1 + -117189444 * mask3 + -2088888926 * mask4
				+ -1606156288 * seed3 + -279707648 * seed2 + -265289728 * seed4 + 2117271552 * square + poly * poly * -109772800 != 1) {
			// Any value other than 1 takes the equals route; only an exact 1 takes the hash route.
			return equalsImpl(args);
		}
		return hashImpl(args);
	}

	private static Object equalsImpl(Object[] args) {
		boolean no = false;
		TaggedKey that = (TaggedKey) args[0];
		Object other = args[1];
		int current = guardCounter;
		int common = current & 0x77;
		int doubled = (current ^ 0x77 | common) << 1;
		int diff = -(~common & (current | 0x77));
		int state = (((doubled | diff) << 1) - (doubled ^ diff)) % 128;
		guardState = state;
		// Same reference: the value returned here comes from the parity of guardCounter plus 55,
		// since -2 - ~x equals x - 1.
		if (that == other) {
			current += 56;
			int next = -2 - ~current;
			guardState = next % 128;
			return next % 2 != 0 ? true : no;
		}
		if (other != null) {
			int xor = state ^ 0x7b;
			int carry = -(-((state & 0x7b) << 1));
			guardCounter = ((xor & carry) + (xor | carry)) % 128;
			// Exact runtime class match, so the cast on the next line cannot fail; a null or a
			// different class falls through to the last return of FALSE.
			if (that.getClass() == other.getClass()) {
				TaggedKey that2 = (TaggedKey) other;
				// The int token is compared before key and tags, so differing tokens end the
				// comparison without calling either equals.
				if (that.token != that2.token) {
					int next = (guardState + 65) % 128;
					guardCounter = next;
					int mixed = ((next ^ 0x43 | next & 0x43) << 1) - (~next & 0x43 | next & ~0x43);
					guardState = mixed % 128;
					if (mixed % 2 == 0) {
						// throws ArithmeticException on this path
						int trap = 1 / 0;
						return Boolean.FALSE;
					}
					return Boolean.FALSE;
				}
				if (that.key.equals(that2.key)) {
					// Equal tokens and equal keys: the result rests on the tag collections' own
					// equals.
					boolean result = that.tags.equals(that2.tags);
					int latest = guardCounter;
					int either = latest | 0x6d;
					int shifted = either << 1;
					int rest = -(~(latest & 0x6d) & either);
					int next = (shifted & rest) + (rest | shifted);
					guardState = next % 128;
					if (next % 2 == 0) {
						throw null;
					}
					return result;
				}
				// Keys differ, so the objects are unequal whatever their tags hold.
				int latestState = guardState;
				guardCounter = ((latestState & 0x7e) + (latestState | 0x7e) - 1) % 128;
				return Boolean.FALSE;
			}
		}
		int next = guardCounter + 29;
		guardState = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return Boolean.FALSE;
	}

	private static Object hashImpl(Object[] args) {
		TaggedKey that = (TaggedKey) args[0];
		int state = guardState;
		int h1 = state ^ 0x79;
		int h2 = (state & 0x79 | h1) << 1;
		int h3 = -h1;
		guardCounter = ((h2 & h3) + (h2 | h3)) % 128;
		int result = that.key.hashCode() * 31;
		int hashCode = -(-that.tags.hashCode());
		int h6 = result ^ hashCode;
		// 2*(a|b) - (a^b) equals a + b, so h7 is 31 times the key's hash plus the tags' hash.
		int h7 = ((result & hashCode | h6) << 1) - h6;
		// h8 is 31 times that combined hash; the steps that follow fold it together with token and
		// the identity hash, and their result is what hashImpl returns.
		int h8 = h7 * 31;
		int token = that.token;
		// identity hash is mixed in as noise that cancels out
		int identityHashCode = System.identityHashCode(that);
		int h9 = token * 193;
		int h10 = h7 * 5983;
		// (a^b) + 2*(a&b) equals a + b, so h11 is 5983*h7 + 193*token.
		int h11 = (~h10 & h9 | ~h9 & h10) - ~((h10 & h9) << 1) - 1;
		int h12 = ~identityHashCode;
		int h13 = ~identityHashCode & (h12 | identityHashCode);
		int h14 = ~token;
		int h15 = h14 | token;
		int h16 = ~token & h15;
		int h17 = h16 & h8;
		int h18 = (h16 | h8) & ~h17;
		int h19 = ~(h18 & h17 | h18 ^ h17);
		int h20 = ~h19 & h13 | ~h13 & h19;
		int h21 = h13 & h19;
		int h22 = -(-((h21 & h20 | h20 ^ h21) * -192));
		int h23 = ((h11 ^ h22 | h11 & h22) << 1) - ~-(h22 & ~h11 | ~h22 & h11) - 1;
		int h24 = ~token & h15;
		int h25 = ~h8;
		int h26 = (~h8 | h8) & h25;
		int h27 = h24 ^ h26;
		int h28 = h24 & h26;
		int h29 = h25 & h12;
		int h30 = ~h29 & (h25 | h12);
		int h31 = -(-((~(h28 & h27 | h27 ^ h28) | ~(h29 & h30 | h30 ^ h29)) * -384));
		int h32 = h23 ^ h31;
		int h33 = -(-((h31 & h23) << 1));
		int h34 = ((h32 | h33) << 1) - (h33 ^ h32);
		int h35 = h14 & h25;
		int h36 = (h14 | h25) & ~h35;
		int h37 = h35 & h36 | h36 ^ h35;
		int h38 = h37 & h12 | ~h37 & identityHashCode;
		int h39 = h37 & identityHashCode;
		int h40 = ~(h39 & h38 | h38 ^ h39);
		int h41 = ~identityHashCode;
		int h42 = h25 & h41;
		int h43 = (h25 | h41) & ~h42;
		int h44 = h43 & h42 | h43 ^ h42;
		int h45 = h44 & token;
		int h46 = (h44 | token) & ~h45;
		int h47 = ~(h46 & h45 | h46 ^ h45);
		int h48 = h40 & h47 | h40 ^ h47;
		int h49 = h8 | token;
		int h50 = h49 & h12 | ~h49 & identityHashCode;
		int h51 = identityHashCode & h49;
		int h52 = ~(h51 & h50 | h50 ^ h51);
		int h53 = h48 ^ h52;
		int h54 = h52 & h48;
		int mixed = h34 - ~((h54 & h53 | h53 ^ h54) * 192) - 1;
		int next = guardState + 83;
		guardCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return mixed;
	}
}
