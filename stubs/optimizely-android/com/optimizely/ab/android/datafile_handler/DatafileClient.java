// Stand-in for the Optimizely Android SDK module android-datafile-handler, which no registry serves (android-sdk and core-api are served): what the datafile worker calls.
package com.optimizely.ab.android.datafile_handler;

import com.optimizely.ab.android.shared.Client;

import org.slf4j.Logger;

public class DatafileClient {
    private final Client client;
    private final Logger logger;

    public DatafileClient(Client client, Logger logger) {
        this.client = client;
        this.logger = logger;
    }

    /** The datafile's text, or null when it could not be fetched. */
    public String request(String url) {
        logger.info("Requesting datafile from {}", url);
        return client.get(url);
    }
}
