/*
 * Implements the repository by forwarding each request to the injected ParametersApi after a guard
 * that rejects a missing API.
 */
package com.pelvoria.lantevex.v5.parametersDeepLink.repository;

import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.DetailUrlParametersWebServer;
import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.ListingUrlParametersWebServer;
import com.pelvoria.lantevex.v5.parametersDeepLink.repository.api.ParametersApi;

import rx.Observable;

public class ParametersRepositoryImp implements ParametersRepository {
    private final ParametersApi parametersApi;

    public ParametersRepositoryImp(ParametersApi parametersApi) {
        this.parametersApi = parametersApi;
    }

    @Override
    public Observable<DetailUrlParametersWebServer> getDetailParameters(String urlData) {
        checkParameteresApi();
        return parametersApi.getDetailParametersFromUrl(urlData);
    }

    @Override
    public Observable<ListingUrlParametersWebServer> getParameteresFromUrl(String urlData) {
        checkParameteresApi();
        // Listing lookups always pass an empty cache key to the API.
        return parametersApi.getParametersFromUrl(urlData, "");
    }

    /**
     * Throws IllegalStateException directly on the caller's thread, before any Observable exists,
     * so a null API is not reported through onError.
     */
    private void checkParameteresApi() {
        if(parametersApi == null ){
            throw new IllegalStateException("Api is null");
        }
    }
}
