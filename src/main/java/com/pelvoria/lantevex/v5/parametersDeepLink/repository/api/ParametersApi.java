/*
 * Lower-level contract for the two deep-link lookups; the listing call also takes a cache key
 * alongside the URL.
 */
package com.pelvoria.lantevex.v5.parametersDeepLink.repository.api;

import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.DetailUrlParametersWebServer;
import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.ListingUrlParametersWebServer;

import rx.Observable;

public interface ParametersApi {
    Observable<ListingUrlParametersWebServer> getParametersFromUrl(String url, String keyCache);
    Observable<DetailUrlParametersWebServer> getDetailParametersFromUrl(String url);
}
