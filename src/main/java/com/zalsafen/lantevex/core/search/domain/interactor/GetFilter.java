/*
 * Wraps the filter currently held by FilterStorage in an Observable.
 */
package com.zalsafen.lantevex.core.search.domain.interactor;

import com.zalsafen.lantevex.core.search.domain.model.Filter;
import com.zalsafen.lantevex.core.search.repository.FilterStorage;

import rx.Observable;

public class GetFilter {
    private final FilterStorage filterStorage;

    public GetFilter(FilterStorage filterStorage) {
        this.filterStorage = filterStorage;
    }

    public Observable<Filter> getCurrentFilter() {
        // Observable.just reads the filter when getCurrentFilter is called, not at subscription,
        // so a later subscriber gets that snapshot.
        return Observable.just(filterStorage.getCurrentFilter());
    }
}
