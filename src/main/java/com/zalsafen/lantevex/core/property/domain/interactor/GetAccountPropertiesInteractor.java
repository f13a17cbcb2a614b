package com.zalsafen.lantevex.core.property.domain.interactor;

import com.zalsafen.lantevex.core.base.domain.model.PropertiesList;

import rx.Observable;

/**
 * Declares a paged fetch returning a domain PropertiesList stream; the implementation treats the
 * two ints as page and take.
 */
public interface GetAccountPropertiesInteractor {

  Observable<PropertiesList> getAccountProperties(int items, int offset);
}
