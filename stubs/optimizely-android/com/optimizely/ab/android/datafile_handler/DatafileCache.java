// Stand-in for the Optimizely Android SDK module android-datafile-handler, which no registry serves (android-sdk and core-api are served): what the datafile worker calls.
package com.optimizely.ab.android.datafile_handler;

import com.optimizely.ab.android.shared.Cache;

import org.slf4j.Logger;

public class DatafileCache {
    private final String fileName;
    private final Cache cache;
    private final Logger logger;

    public DatafileCache(String cacheKey, Cache cache, Logger logger) {
        this.fileName = "optly-data-file-" + cacheKey + ".json";
        this.cache = cache;
        this.logger = logger;
    }

    public boolean save(String datafile) {
        logger.debug("Saving datafile to {}", fileName);
        return cache.save(fileName, datafile);
    }

    public String load() {
        return cache.load(fileName);
    }
}
