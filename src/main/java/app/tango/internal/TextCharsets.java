/*
 * Exposes the UTF-8 charset as a shared constant; class initialisation also derives the counter
 * stateB from stateA.
 */
package app.tango.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextCharsets {
    private static int stateA;
    public static final Charset utf8;
    private static int stateB;

    static {
        stateB = 1;
        utf8 = StandardCharsets.UTF_8;
        int i = stateA;
        stateB = ((i & ~0x71 | ~i & 0x71) + ((i & 0x71) << 1)) % 128;
    }
}
