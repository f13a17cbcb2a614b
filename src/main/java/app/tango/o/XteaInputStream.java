/*
 * Decrypts a stream in 8-byte blocks with a TEA-style Feistel round over two big-endian 32-bit
 * halves, using a 64-bit key split into four round words. Block framing matches BlockInputStream.
 * A lookahead byte detects the last block, whose final byte counts the padding to drop, and the
 * chain counters let only some blocks in each cycle be decrypted. In mode 3 each decrypted block
 * is also XORed with the ciphertext of the previously decrypted block, starting from the supplied
 * iv.
 */
package app.tango.o;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class XteaInputStream
extends FilterInputStream {
    /**
     * Computed as 2^15 times (sqrt 5 - 1), truncated to 40503 and then narrowed to short, which
     * wraps it to -25033.
     */
    private static final short DELTA = (short) (Math.pow(2.0, 15.0) * (Math.sqrt(5.0) - 1.0));
    private int blockLength = 8;
    private int blockPos = 8;
    private int rounds;
    private int keyHigh;
    private int keyLow;
    private int keyMul;
    private int keySum;
    private final int chainLength;
    private final int maxChain;
    private int chainStep = 1;
    private byte[] block = new byte[8];
    private byte[] iv = new byte[8];
    private byte[] savedIv = new byte[8];
    private int currentByte = Integer.MAX_VALUE;
    /**
     * Only mode 3 uses iv chaining; any other value decrypts each block on its own.
     */
    private int mode;

    public XteaInputStream(InputStream inputStream, int[] dwKey, int multiplier, byte[] iv, int rounds, int mode, int index, int chainPos) throws IOException {
        super(new BufferedInputStream(inputStream, 4096));
        // Round count is clamped to 5..16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;
        if (mode == 3) {
            // Only mode 3 reads iv, which must then hold at least 8 bytes.
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }
        // dwKey[0] becomes the high 32 bits of the key and dwKey[1] the low 32 bits.
        this.initKey(((long)dwKey[0] & 0xFFFFFFFFL) << 32 | (long)dwKey[1] & 0xFFFFFFFFL, multiplier);
        this.chainLength = index;
        this.maxChain = chainPos;
    }

    public XteaInputStream(InputStream inputStream, int[] dwKey, int multiplier, byte[] iv, int rounds, int mode) throws IOException {
        this(inputStream, dwKey, multiplier, iv, rounds, mode, 100, 100);
    }

    @Override
    public int read() throws IOException {
        this.fillBuffer();
        int pos = this.blockPos;
        if (pos >= this.blockLength) {
            return -1;
        }
        byte[] data = this.block;
        this.blockPos = pos + 1;
        return data[pos] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int iMax = off + len;
        for (int i = off; i < iMax; ++i) {
            this.fillBuffer();
            int pos = this.blockPos;
            if (pos >= this.blockLength) {
                if (i == off) {
                    return -1;
                }
                // Input ended partway through the request, so return the number of bytes copied so
                // far.
                return len - (iMax - i);
            }
            byte[] data = this.block;
            this.blockPos = pos + 1;
            b[i] = data[pos];
        }
        return len;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0L;
        while (skipped < n && this.read() != -1) {
            ++skipped;
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        this.fillBuffer();
        return this.blockLength - this.blockPos;
    }

    private void initKey(long key, int ivInt) {
        // A zero multiplier derives the round words from the key and DELTA. Otherwise they come
        // from the key's low half combined with the multiplier, and the high half becomes keySum.
        if (ivInt == 0) {
            this.setKey(key);
        } else {
            this.keyLow = (int)key;
            this.keyMul = this.keyLow * ivInt;
            this.keyHigh = this.keyLow ^ ivInt;
            this.keySum = (int)(key >> 32);
        }
    }

    private void setKey(long key) {
        this.keyLow = (int)key;
        // High 32 bits of the product of the key shifted right by 3 and the negative DELTA.
        this.keyMul = (int)((key >> 3) * (long)DELTA >> 32);
        this.keyHigh = (int)(key >> 32);
        this.keySum = (int)((key >> 3) + (long)DELTA);
    }

    private void decryptBlock() {
        int left = this.block[0] << 24 & 0xFF000000 | this.block[1] << 16 & 0xFF0000 | this.block[2] << 8 & 65280 | this.block[3] & 255;
        int right = this.block[4] << 24 & 0xFF000000 | this.block[5] << 16 & 0xFF0000 | this.block[6] << 8 & 65280 | this.block[7] & 255;
        if (this.mode == 3) {
            // Keeps this block's ciphertext so it can become the iv for the next decrypted block.
            System.arraycopy(this.block, 0, this.savedIv, 0, this.block.length);
        }
        // Round i uses the multiplier rounds - i, so with 5 rounds the multipliers run 5, 4, 3, 2,
        // 1. Each iteration subtracts a mix of the other half from right, then from left.
        for (int i = 0; i < this.rounds; ++i) {
            right -= (this.rounds - i) * DELTA + left ^ (left << 4) + this.keyHigh ^ (left >>> 5) + this.keySum;
            left -= (right << 4) + this.keyLow ^ DELTA * (this.rounds - i) + right ^ (right >>> 5) + this.keyMul;
        }
        this.block[0] = (byte)(left >> 24);
        this.block[1] = (byte)(left >> 16);
        this.block[2] = (byte)(left >> 8);
        this.block[3] = (byte)left;
        this.block[4] = (byte)(right >> 24);
        this.block[5] = (byte)(right >> 16);
        this.block[6] = (byte)(right >> 8);
        this.block[7] = (byte)right;
        if (this.mode == 3) {
            this.xorIv();
            // Blocks that pass through undecrypted do not update iv.
            System.arraycopy(this.savedIv, 0, this.iv, 0, this.savedIv.length);
        }
    }

    private void xorIv() {
        for (int i = 0; i < 8; ++i) {
            this.block[i] = (byte)(this.block[i] ^ this.iv[i]);
        }
    }

    private int fillBuffer() throws IOException {
        if (this.currentByte == Integer.MAX_VALUE) {
            this.currentByte = this.in.read();
        }
        if (this.blockPos == 8) {
            this.block[0] = (byte)this.currentByte;
            if (this.currentByte < 0) throw new IllegalStateException("unexpected block size");
            int limit = 1;
            do {
                int cnt = this.in.read(this.block, limit, 8 - limit);
                if (cnt <= 0) break;
                limit += cnt;
            } while (limit < 8);
            if (limit < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            if (this.chainLength == this.maxChain) {
                this.decryptBlock();
            } else {
                if (this.chainStep <= this.chainLength) {
                    this.decryptBlock();
                }
                this.advanceChain();
            }
            this.currentByte = this.in.read();
            this.blockPos = 0;
            // With a last byte of 3, only 5 bytes of the final block are returned.
            this.blockLength = this.currentByte < 0 ? 8 - (this.block[7] & 0xFF) : 8;
        }
        return this.blockLength;
    }

    private void advanceChain() {
        if (this.chainStep < this.maxChain) {
            ++this.chainStep;
        } else {
            this.chainStep = 1;
        }
    }
}
