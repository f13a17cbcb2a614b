// Stand-in for the Optimizely Android SDK module android-datafile-handler, which no registry serves (android-sdk and core-api are served): what the datafile worker calls.
package com.optimizely.ab.android.datafile_handler;

import android.content.Context;

import org.slf4j.Logger;

/** Fetches a datafile and caches it; without a fresh copy the cached one is handed on. Runs on the caller's thread. */
public class DatafileLoader {
    private final DatafileClient datafileClient;
    private final DatafileCache datafileCache;
    private final Logger logger;

    public DatafileLoader(Context context, DatafileClient datafileClient, DatafileCache datafileCache, Logger logger) {
        this.datafileClient = datafileClient;
        this.datafileCache = datafileCache;
        this.logger = logger;
    }

    public void getDatafile(String datafileUrl, DatafileLoadedListener listener) {
        String datafile = datafileClient.request(datafileUrl);
        if (datafile != null && !datafile.isEmpty()) {
            datafileCache.save(datafile);
        } else {
            logger.warn("No datafile fetched from {}; using the cached one", datafileUrl);
            datafile = datafileCache.load();
        }
        if (listener != null) {
            listener.onDatafileLoaded(datafile);
        }
    }
}
