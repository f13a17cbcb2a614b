/*
 * Declares how a demand is submitted from a filter plus caller and device details, with the
 * outcome delivered asynchronously as an Observable of String.
 */
package com.zalsafen.lantevex.data.demands.agent;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;

import rx.Observable;

public interface AddDemandAgent {

    Observable<String> addDemand(FilterDto filter, String originOlapId, String platform, String encryptedUserId, String languageId, String deviceToken);

}
