/*
 * Turns a byte array into a lowercase hexadecimal string, two characters per byte, while updating
 * the static flowState and flowCounter around the work.
 */
package app.tango.internal;

public final class HexEncoder {
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * Entry n is the digit for a nibble of value n.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static int spareState = 55 % 128;

    // Lowercase hex, high nibble first; the counter arithmetic around it only updates state.
    public static String encode(byte[] bytes) {
        int state = flowState;
        int both = state & 0x77;
        int either = (state | 0x77) & ~both;
        int carry = -(-(both << 1));
        int sum = (either ^ carry) + ((either & carry) << 1);
        int next = sum % 128;
        flowCounter = next;
        int parity = sum % 2;
        int index = 0;
        int length;
        char[] chars;
        int out;
        if (parity == 0) {
            length = bytes.length;
            // Each byte needs two chars, so an empty array gives an empty string.
            chars = new char[length << 1];
            out = 1;
        } else {
            length = bytes.length;
            chars = new char[length << 1];
            out = 0;
        }
        int shifted = (next ^ 0x3b | next & 0x3b) << 1;
        int negated = -(~next & 0x3b | next & ~0x3b);
        flowState = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
        // Each pass writes the high and low nibble of bytes[index] at out and out+1, then moves
        // out by two and index by one.
        while (index < length) {
            int current = flowState;
            flowCounter = (-2 - ~(((current | 0x60) << 1) - (current ^ 0x60))) % 128;
            int second = out + 1;
            char[] digits = HEX_DIGITS;
            byte b = bytes[index];
            // Masking with 0xf0 before the unsigned shift drops the byte's sign extension. For
            // example, (byte) 0xAB gives 0xA0 >>> 4 = 10, digit 'a', and b & 0xf gives 11, digit
            // 'b'.
            chars[out] = digits[(b & 0xf0) >>> 4];
            // (a & 1) + (a | 1) equals a + 1, so out becomes second + 1, two past its previous
            // value.
            out = (second & 1) + (second | 1);
            chars[second] = digits[b & 0xf];
            // ((i & 1) << 1) + (i ^ 1) equals i + 1, so index advances by one.
            index = ((index & 1) << 1) + (index & ~1 | ~index & 1);
            int bothBits = current & 0x25;
            int eitherBits = (current | 0x25) & ~bothBits;
            int carryBits = -(-(bothBits << 1));
            flowCounter = (((eitherBits | carryBits) << 1) - (eitherBits ^ carryBits)) % 128;
        }
        String result = new String(chars);
        int last = flowState;
        int lastBoth = last & 0x2f;
        int lastShifted = (last ^ 0x2f | lastBoth) << 1;
        int lastNegated = -((last | 0x2f) & ~lastBoth);
        int total = ((lastShifted | lastNegated) << 1) - (lastNegated ^ lastShifted);
        flowCounter = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
        return result;
    }
}
