/*
 * Domain use case that asks whether an app version is current and converts the web-service
 * response into the domain result. checkVersion passes the app name and version unchanged to
 * CheckVersionRepository. It then maps each CheckVersionWS the repository emits into a
 * ResultOfCheckVersion for the subscriber.
 */
package com.zalsafen.lantevex.core.checkVersion.domain.interactor;

import com.zalsafen.lantevex.core.checkVersion.domain.model.ResultOfCheckVersion;
import com.zalsafen.lantevex.core.checkVersion.repository.CheckVersionRepository;
import com.zalsafen.lantevex.core.checkVersion.repository.datasource.api.model.CheckVersionWS;

import rx.Observable;

public class CheckVersion {

    private final CheckVersionRepository checkVersionRepository;

    public CheckVersion(CheckVersionRepository checkVersionRepository) {
        this.checkVersionRepository = checkVersionRepository;
    }

    /**
     * Errors from the repository's Observable skip the map step and reach the subscriber as they
     * are.
     */
    public Observable<ResultOfCheckVersion> checkVersion(String appName, String currentVersion) {
        return checkVersionRepository.checkVersion(appName, currentVersion)
                .map(checkVersionWS -> mapperToResultOfCheckVersion(checkVersionWS));
    }

    /**
     * The copy goes field by field. The wire flag VersionValid lands in versionIsValid, and the
     * other four fields keep matching names.
     */
    private ResultOfCheckVersion mapperToResultOfCheckVersion(CheckVersionWS checkVersionWS) {
        ResultOfCheckVersion resultOfCheckVersion = new ResultOfCheckVersion();

        resultOfCheckVersion.setIsLastVersion(checkVersionWS.isIsLastVersion());
        resultOfCheckVersion.setMessage(checkVersionWS.getMessage());
        resultOfCheckVersion.setSettings(checkVersionWS.getSettings());
        resultOfCheckVersion.setUrlAppStore(checkVersionWS.getUrlAppStore());
        resultOfCheckVersion.setVersionIsValid(checkVersionWS.isVersionValid());

        return resultOfCheckVersion;
    }
}
