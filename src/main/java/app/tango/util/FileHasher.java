/*
 * Computes a message digest over a file's entire contents, using a MessageDigest obtained from the
 * given DigestProvider. digest streams the file through a DigestInputStream in 4096-byte reads,
 * closes it, and only then finalizes the digest, updating the static counter and state values
 * along the way. nextId separately returns a cached thread id that is refreshed on a tick count.
 */
package app.tango.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public final class FileHasher {
    private static int counter = 1;
    private static int state;
    public static int id;
    public static int tick;

    /**
     * Reading until read returns -1 is what fills the digest, and the finally block closes the
     * stream even when a read throws; in that case the IOException propagates and no digest is
     * returned.
     */
    public static byte[] digest(DigestProvider provider, File file) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(file);
        MessageDigest messageDigest = provider.newDigest();
        DigestInputStream digestInputStream = new DigestInputStream(fileInputStream, messageDigest);
        byte[] buf = new byte[4096];
        int current = counter;
        state = ((current & ~0x65 | ~current & 0x65) - ~((current & 0x65) << 1) - 1) % 128;
        // Reading the whole stream feeds every byte into the digest.
        try {
            while (digestInputStream.read(buf) != -1) {}
            counter = (state + 11) % 128;
        } finally {
            digestInputStream.close();
        }
        byte[] digest = messageDigest.digest();
        int current1 = counter;
        int low = current1 & 0x6f;
        int high = current1 ^ 0x6f | low;
        state = ((low & high) + (high | low)) % 128;
        return digest;
    }

    /**
     * tick is read before it is incremented, so the cached id is replaced by the calling thread's
     * id only when that old value is a multiple of 5668170; starting from zero, the first call
     * refreshes it.
     */
    public static int nextId() {
        if (tick++ % 5668170 != 0) {
            return id;
        }
        return id = android.os.Process.myTid();
    }
}
