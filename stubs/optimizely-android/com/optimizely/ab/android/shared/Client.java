// Stand-in for the Optimizely Android SDK module android-shared, which no registry serves (android-sdk and core-api are served): what the datafile worker calls.
package com.optimizely.ab.android.shared;

import org.slf4j.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Plain HTTP GET; the time of the last good download is kept in storage. */
public class Client {
    private final OptlyStorage storage;
    private final Logger logger;

    public Client(OptlyStorage storage, Logger logger) {
        this.storage = storage;
        this.logger = logger;
    }

    public String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(60_000);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                logger.warn("Unexpected response {} from {}", status, url);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                storage.saveLong(url, System.currentTimeMillis());
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            logger.error("Error fetching {}", url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
