/*
 * Builds and sends the version-check request. checkVersion first assembles a signed
 * CheckVersionParams. It then asks RetrofitBase for a CheckVersionApiService adapter bound to the
 * context and the CheckVersionWS response type. Finally it passes the resulting service call
 * through RetrofitBase.callApi and returns that Observable to the repository.
 */
package com.zalsafen.lantevex.core.checkVersion.repository.datasource;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.checkVersion.repository.datasource.api.CheckVersionApiService;
import com.zalsafen.lantevex.core.checkVersion.repository.datasource.api.model.CheckVersionWS;
import com.zalsafen.lantevex.core.checkVersion.repository.datasource.api.model.request.CheckVersionParams;

import rx.Observable;

public class CheckVersionApi {

    private final Context context;
    private final RetrofitBase retrofitBase;

    public CheckVersionApi(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    public Observable<CheckVersionWS> checkVersion(String appName, String currentVersion) {
        
        CheckVersionParams checkVersionParams = createCheckVersionParams(appName, currentVersion);

        // A new adapter is created on every call rather than kept in a field.
        CheckVersionApiService checkVersionApiService = retrofitBase
                .createAdapter(CheckVersionApiService.class, CheckVersionWS.class, context);

        return retrofitBase.callApi(checkVersionApiService.checkVersion(checkVersionParams));
    }

    /**
     * The signature is computed by RetrofitBase.calculateSignature each time params are built, so
     * each request carries its own value alongside the app name and version.
     */
    private CheckVersionParams createCheckVersionParams(String appName, String currentVersion) {
        return new CheckVersionParams(
                RetrofitBase.calculateSignature(),
                appName,
                currentVersion);
    }
}
