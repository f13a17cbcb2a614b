/*
 * Exposes two separate FilterStorage steps: updateFilter hands over a changed filter, and
 * applyFilters calls saveFilters and returns its Boolean Observable. Unlike UpdateFilter, calling
 * updateFilter here does not trigger saveFilters, so the caller decides when to call applyFilters.
 */
package com.zalsafen.lantevex.core.search.domain.interactor;

import com.zalsafen.lantevex.core.search.domain.model.Filter;
import com.zalsafen.lantevex.core.search.repository.FilterStorage;

import rx.Observable;

public class SetFilter {
    private final FilterStorage filterStorage;

    public SetFilter(FilterStorage filterStorage) {
        this.filterStorage = filterStorage;
    }

    public Observable<Filter> updateFilter(Filter useCaseFilter) {
        return filterStorage.updateFilter(useCaseFilter);
    }

    public Observable<Boolean> applyFilters() {
        return filterStorage.saveFilters();
    }
}
