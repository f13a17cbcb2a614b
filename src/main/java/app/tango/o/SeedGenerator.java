/*
 * Builds and steps a four-entry long state: createState chains scrambled seeds from one packed
 * value, and advance rewrites one state entry and one carry entry per step.
 */
package app.tango.o;

public class SeedGenerator {
	static long[] createState(int high, int low) {
		long[] state = new long[4];
		state[0] = (long)low & 4294967295L | ((long)high & 4294967295L) << 32;

		for(int i = 1; i < 4; ++i) {
			state[i] = nextSeed(state[i - 1], i);
		}

		return state;
	}

	private static long nextSeed(long previous, int index) {
		return scramble(previous, 1812433253L, 30, index);
	}

	static void advance(long[] state, long[] carry, int step) {
		long product = state[step % 4] * 2147483085L;
		long sum = carry[(step + 2) % 4] + product;
		// Reads entries step and step + 2 and writes entry step + 3, all mod 4, so both arrays
		// need at least four entries.
		long remainder = sum % 2147483647L;
		// The carry comes from the same sum as the new state entry stored
		// below.
		carry[(step + 3) % 4] = sum / 2147483647L;
		state[(step + 3) % 4] = remainder;
	}

	private static long scramble(long value, long multiplier, int shift, int index) {
		return multiplier * (value ^ value >> shift) + index;
	}
}
