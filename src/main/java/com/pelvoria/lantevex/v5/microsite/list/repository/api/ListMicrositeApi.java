/*
 * Declares the two ways to request an agency's property listing as an Observable: a paged search
 * built from ParametersSearch with client and language ids, or a FilterRequestModel, each with a
 * cache key.
 */
package com.pelvoria.lantevex.v5.microsite.list.repository.api;

import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyPropertiesWS;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.FilterRequestModel;

import rx.Observable;

public interface ListMicrositeApi {

    Observable<AgencyPropertiesWS> getSearch(int page, ParametersSearch parametersSearch, long clientId, int languageId, String keyCache);

    Observable<AgencyPropertiesWS> getSearch(FilterRequestModel filter, String keyCache);
}
