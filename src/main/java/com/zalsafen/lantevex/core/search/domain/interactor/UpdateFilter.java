/*
 * Combines updating and saving the filter into one Observable that emits the Boolean results of
 * saveFilters.
 */
package com.zalsafen.lantevex.core.search.domain.interactor;

import com.zalsafen.lantevex.core.search.domain.model.Filter;
import com.zalsafen.lantevex.core.search.repository.FilterStorage;

import rx.Observable;

public class UpdateFilter {
    private final FilterStorage filterStorage;

    public UpdateFilter(FilterStorage filterStorage) {
        this.filterStorage = filterStorage;
    }

    public Observable<Boolean> updateFilter(Filter useCaseFilter) {
        Observable<Filter> observableUpdateFilter = filterStorage.updateFilter(useCaseFilter);
        // flatMap subscribes to saveFilters once for each filter the update emits. The save
        // therefore happens only after the update emits, and never if the update emits nothing or
        // fails.
        return observableUpdateFilter.flatMap(updatedFilter -> filterStorage.saveFilters());
    }
}
