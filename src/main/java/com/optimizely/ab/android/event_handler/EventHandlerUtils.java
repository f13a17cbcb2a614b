/*
 * Compresses an event request string with zlib deflate and wraps the bytes in Base64 text, and
 * decompress reverses both steps. compress hands the whole string to a Deflater, drains the output
 * in 32 KB chunks and Base64-encodes the result. decompress Base64-decodes, then inflates chunk by
 * chunk until the stream ends. Both directions use the platform default charset, so a round trip
 * relies on the same charset at both ends.
 */
package com.optimizely.ab.android.event_handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.commons.codec.binary.Base64;

/**
 * Utilities for compressing and decompressing event requests
 */
public class EventHandlerUtils {

    public static String compress(String requestString) throws IOException {

        byte[] input = requestString.getBytes();
        Deflater deflater = new Deflater();
        deflater.setInput(input);

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length)) {
            // finish() must come before the loop, because without it finished() never turns true,
            // deflate keeps returning 0 and the loop would not end.
            deflater.finish();
            byte[] buffer = new byte[1024 * 32];
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                outputStream.write(buffer, 0, count);
            }
            return encodeToBase64(outputStream.toByteArray());
        } finally {
            // end() frees the native zlib memory held by the Deflater, and the finally block makes
            // sure it runs even if encoding throws.
            deflater.end();
        }
    }

    public static String decompress(String requestString) throws Exception {
        byte[] input = decodeFromBase64(requestString);

        Inflater inflater = new Inflater();
        inflater.setInput(input);

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length)) {
            byte[] buffer = new byte[1024 * 32];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // A zero count while the inflater still wants input means the decoded bytes held a
                // truncated stream, and without this check the loop would spin forever. An empty
                // string decodes to zero bytes and ends up here.
                if (count == 0 && inflater.needsInput()) {
                    throw new IOException("Compressed data ended unexpectedly");
                }
                outputStream.write(buffer, 0, count);
            }
            // Decodes with the platform default charset, matching getBytes in compress.
            return outputStream.toString();
        } finally {
            inflater.end();
        }
    }

    static String encodeToBase64(byte[] bytes) {
        String encodedString = "";
        // A null array gives an empty string instead of failing.
        if (bytes != null) {
            byte[] encodedBytes = Base64.encodeBase64(bytes);
            encodedString = new String(encodedBytes);
        }
        return encodedString;
    }

    static byte[] decodeFromBase64(String base64String) {
        return Base64.decodeBase64(base64String.getBytes());
    }
}
