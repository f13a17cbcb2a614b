/*
 * Declares removal of one account property by its id, with the outcome reported as an ObjBoolWS
 * stream.
 */
package com.zalsafen.lantevex.core.property.domain.interactor;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;

import rx.Observable;

public interface RemoveAccountPropertyInteractor {

  Observable<ObjBoolWS> removeAccountProperty(String propertyId);

}
