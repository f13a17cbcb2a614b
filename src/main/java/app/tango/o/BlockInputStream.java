/*
 * Decrypts a stream in blocks of 4 to 8 bytes by XORing each block with bytes of a rotating subkey
 * from KeySchedule. fillBuffer reads one whole block plus one lookahead byte. That byte starts the
 * next block and also shows whether the current block is the last one, whose final byte gives the
 * number of trailing padding bytes to drop. Every read method pulls bytes through fillBuffer, so a
 * block is decrypted only when its first byte is needed. The chain counters let only some blocks
 * in each cycle be decrypted while the rest pass through unchanged.
 */
package app.tango.o;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BlockInputStream
extends FilterInputStream {
    private final int blockSize;
    private int blockLength;
    private int blockPos;
    private byte[] block;
    private final int chainLength;
    private final int chainLimit;
    /**
     * Position of the next block in the 1..chainLimit cycle; a block is decrypted only if its step
     * is at most chainLength.
     */
    private int chainStep = 1;
    private short round;
    private long[] subkeysA;
    private long[] subkeysB;
    /**
     * Integer.MAX_VALUE means no lookahead byte has been read yet; otherwise this holds the next
     * block's first byte, or -1 at end of input.
     */
    private int currentByte = Integer.MAX_VALUE;

    public BlockInputStream(InputStream in, int subkeysA, int subkeysB, short blockSize, int baseKey, int xor, int index, int chainPos) throws IOException {
        super(new BufferedInputStream(in, 4096));
        this.blockSize = Math.min(Math.max(blockSize, 4), 8);
        this.block = new byte[this.blockSize];
        this.subkeysA = new long[4];
        this.subkeysB = new long[4];
        // Starting at blockSize makes the first read trigger a block fill.
        this.blockPos = this.blockSize;
        this.blockLength = this.blockSize;
        this.subkeysA = KeySchedule.derive(subkeysA ^ xor, this.blockSize ^ xor);
        this.subkeysB = KeySchedule.derive(subkeysB ^ xor, baseKey ^ xor);
        this.chainLength = index;
        this.chainLimit = chainPos;
    }

    public BlockInputStream(InputStream in, int subkeysA, int subkeysB, short blockSize, int baseKey, int xor) throws IOException {
        // With both chain values at 100, the equal-values branch in fillBuffer decrypts every
        // block.
        this(in, subkeysA, subkeysB, blockSize, baseKey, xor, 100, 100);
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
                // far, i - off.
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

    private void decryptRound() {
        KeySchedule.advance(this.subkeysA, this.subkeysB, this.round);
        for (int i = 0; i < this.blockSize; ++i) {
            byte[] data = this.block;
            // Byte i is XORed with byte i of the subkey, counted from the low end; for example,
            // byte 1 uses bits 8 to 15.
            data[i] = (byte)(data[i] ^ this.subkeysA[this.round] >> i * 8 & 0xFFL);
        }
        this.round = (short)((this.round + 1) % 4);
    }

    private int fillBuffer() throws IOException {
        if (this.currentByte == Integer.MAX_VALUE) {
            this.currentByte = this.in.read();
        }
        if (this.blockPos == this.blockSize) {
            this.block[0] = (byte)this.currentByte;
            // An empty input throws here instead of returning -1.
            if (this.currentByte < 0) throw new IllegalStateException("unexpected block size");
            int limit = 1;
            do {
                int cnt = this.in.read(this.block, limit, this.blockSize - limit);
                if (cnt <= 0) break;
                limit += cnt;
            } while (limit < this.blockSize);
            // A short final block means the input length is not a multiple of blockSize.
            if (limit < this.blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            if (this.chainLength == this.chainLimit) {
                this.decryptRound();
            } else {
                // Example: chainLength 2 and chainLimit 4 decrypt blocks 1 and 2, pass blocks 3
                // and 4 through, then repeat from block 5.
                if (this.chainStep <= this.chainLength) {
                    this.decryptRound();
                }
                this.advanceChain();
            }
            this.currentByte = this.in.read();
            this.blockPos = 0;
            // On the last block the final byte counts padding: with blockSize 8 and a last byte of
            // 3, only 5 bytes are returned.
            this.blockLength = this.currentByte < 0 ? this.blockSize - (this.block[this.blockSize - 1] & 0xFF) : this.blockSize;
        }
        return this.blockLength;
    }

    private void advanceChain() {
        if (this.chainStep < this.chainLimit) {
            ++this.chainStep;
        } else {
            this.chainStep = 1;
        }
    }
}
