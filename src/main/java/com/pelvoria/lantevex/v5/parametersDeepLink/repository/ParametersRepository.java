/*
 * Defines the two deep-link lookups: one turns a search URL into listing filters, the other turns
 * a detail URL into property identifiers, each delivered as an RxJava Observable.
 */
package com.pelvoria.lantevex.v5.parametersDeepLink.repository;

import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.DetailUrlParametersWebServer;
import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.ListingUrlParametersWebServer;

import rx.Observable;

public interface ParametersRepository {
    Observable<ListingUrlParametersWebServer> getParameteresFromUrl(String urlData);
    Observable<DetailUrlParametersWebServer> getDetailParameters(String urlData);
}
