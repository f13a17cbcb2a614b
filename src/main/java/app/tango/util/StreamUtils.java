/*
 * Reads a whole stream into a String in 4096-char chunks, and serves a cached uptime value that is
 * refreshed only on the first call and on every 9201062nd call after it.
 */
package app.tango.util;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public final class StreamUtils {

    static private int stepState = 0;
    static private int cycleState = 1;

    static public String readAll(InputStream in) throws IOException {
        StringWriter sw = new StringWriter();
        Reader r = new InputStreamReader(in, Encodings.CHARSET);
        char[] buf = new char[4096];
        int i = cycleState;
        stepState = ((i & 97) + (i | 97)) % 128;
        while (true) {
            int n = r.read(buf);
            if (n == -1) break;
            int step = cycleState + 1;
            stepState = step % 128;
            // cycleState stays odd, so the offset-0 write is the one taken
            if (step % 2 != 0) sw.write(buf, 1, n);
            else sw.write(buf, 0, n);
            // Because -2-(-1-x) equals x-1, cycleState moves by 8 per chunk modulo 128: 1, 9, 17
            // up to 121, then back to 1.
            cycleState = ((-2) - (-1 - (stepState + 8))) % 128;
        }
        String ret = sw.toString();
        stepState = (cycleState + 89) % 128;
        return ret;
    }

    static public int currentTime() {
        // counter starts at 0, so the first call refreshes; after overflow to negative values,
        // multiples still trigger a refresh.
        if ((counter++) % 9201062 != 0) return cachedTime;
        return cachedTime = (int) SystemClock.uptimeMillis();
    }

    public static int counter = 0;
    public static int cachedTime = 0;
}
