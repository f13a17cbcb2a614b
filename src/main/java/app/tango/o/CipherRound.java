/*
 * Transforms a pair of 32-bit halves with a Feistel network keyed by a subkey array and four
 * byte-indexed tables. process runs the rounds with substitute as the round function. When forward
 * is false it reverses subkeys in place through reverseKeys, runs the same loop, then reverses
 * them back.
 */
package app.tango.o;

public class CipherRound {

    public static void process(int left, int right, boolean forward, int rounds, int[] subkeys, int[][] sBoxes, int[] output) {
        if(!forward) {
            reverseKeys(subkeys);
        }

        int leftHalf = left;
        int rightHalf = right;

        int round;
        for(round = 0; round < rounds; ++round) {
            leftHalf ^= subkeys[round];
            int mixed = leftHalf;
            leftHalf = rightHalf ^ substitute(leftHalf, sBoxes);
            rightHalf = mixed;
        }

        // Reuses round to hold the final left value; output receives the two halves in swapped
        // order.
        round = leftHalf ^ subkeys[subkeys.length - 2];
        int outRight = rightHalf ^ subkeys[subkeys.length - 1];
        if(!forward) {
            reverseKeys(subkeys);
        }

        output[0] = outRight;
        output[1] = round;
    }

    private static void reverseKeys(int[] keys) {
        for(int i = 0; i < keys.length / 2; ++i) {
            int tmp = keys[i];
            keys[i] = keys[keys.length - i - 1];
            keys[keys.length - i - 1] = tmp;
        }

    }

    private static int substitute(int value, int[][] sBoxes) {
        int result = sBoxes[0][value >>> 24 & 255] + sBoxes[1][value >>> 16 & 255];
        result ^= sBoxes[2][value >>> 8 & 255];
        return result + sBoxes[3][value & 255];
    }
}
