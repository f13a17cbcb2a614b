/*
 * Repository step of the version check that forwards the app name and version unchanged to
 * CheckVersionApi and returns its Observable as is. It adds no mapping, caching or error handling
 * of its own.
 */
package com.zalsafen.lantevex.core.checkVersion.repository;

import com.zalsafen.lantevex.core.checkVersion.repository.datasource.CheckVersionApi;
import com.zalsafen.lantevex.core.checkVersion.repository.datasource.api.model.CheckVersionWS;

import rx.Observable;

public class CheckVersionRepository {

    private final CheckVersionApi checkVersionApi;

    public CheckVersionRepository(CheckVersionApi checkVersionApi) {
        this.checkVersionApi = checkVersionApi;
    }

    public Observable<CheckVersionWS> checkVersion(String appName, String currentVersion) {
        return checkVersionApi.checkVersion(appName, currentVersion);
    }
}
