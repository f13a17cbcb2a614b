package app.tango.internal;

public class AuthenticationCallback {
    public int TOP_LEFT;
    public int TOP_RIGHT;

    // Chars whose bit in rawValue equals bit fill the first four slots; the others fill from index 4,
    // falling back to the front slots once the end is reached.
    public static char[] collect(long rawValue, char[] rawValue2, int bit) {
        int length = rawValue2.length;
        char[] shuffled = new char[length];
        int front = 0;
        int back = 4;
        for (int index = 0; index < rawValue2.length; index++) {
            // A bit value other than 0 or 1 never matches. A long shift uses only the low six bits
            // of index, so the bits of rawValue repeat from index 64.
            if ((rawValue >>> index & 1L) == bit && front < 4) {
                shuffled[front] = rawValue2[index];
            } else {
                if (back < length) {
                    shuffled[back] = rawValue2[index];
                    back++;
                    continue;
                }
                shuffled[front] = rawValue2[index];
            }
            front++;
        }
        return shuffled;
    }
}
