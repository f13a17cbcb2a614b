/*
 * Declares the account-side data operations: paged retrieval of properties as raw web-service
 * models, and removal of one by reference id, both asynchronous.
 */
package com.zalsafen.lantevex.core.property.repository;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertiesWS;

import rx.Observable;

public interface AccountPropertiesRepository {

  Observable<PropertiesWS> getAccountProperties(int page, int take);

  Observable<ObjBoolWS> removeAccountProperty(String referenceId);
}
