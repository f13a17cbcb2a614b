/*
 * Forwards each system value read, and the device token write, to the system cache under slightly
 * different method names, so callers above never touch the cache directly.
 */
package com.zalsafen.lantevex.core.system.repository;

import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;

public class SystemRepositoryImp {

    /**
     * Set once in the constructor.
     */
    private SystemCacheImp systemCache;

    public SystemRepositoryImp(SystemCacheImp systemCache) {
        this.systemCache = systemCache;
    }

    public String getDeviceToken() {
        return systemCache.getCurrentDeviceToken();
    }

    public String getDeviceId() {
        return systemCache.getCurrentDeviceId();
    }

    public String getSessionId() {
        return systemCache.getCurrentSessionId();
    }

    public void setDeviceToken(String deviceToken) {
        systemCache.setDeviceToken(deviceToken);
    }
}
