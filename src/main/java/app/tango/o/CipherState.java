/*
 * Holds three public int fields plus static helpers: an in-place array reversal and a mixing
 * function over the four CipherTables.defaults tables.
 */
package app.tango.o;

public class CipherState {
    public int first;
    public int second;
    public int third;

    public static void reverse(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int tmp = array[i];
            array[i] = array[(array.length - i) - 1];
            array[(array.length - i) - 1] = tmp;
        }
    }

    public static int f(int value) {
        int[][] sboxes = CipherTables.defaults.sboxes;
        // Bytes of value, from high to low, index tables 0 to 3 and combine as ((t0 + t1) ^ t2) +
        // t3, wrapping on overflow.
        return ((sboxes[0][(value >>> 24) & 255] + sboxes[1][(value >>> 16) & 255]) ^ sboxes[2][(value >>> 8) & 255]) + sboxes[3][value & 255];
    }
}
