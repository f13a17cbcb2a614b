/*
 * Loads full property details for a screen that steps through a filtered property list. The three
 * index-based methods read the current filter, get the item at the previous, next or current index
 * from the properties use case, and fetch that item's detail from the repository. The overload
 * that takes ids skips the list. Every path maps the web-service result to a Property together
 * with Counters built from the list's total and current index.
 */
package com.pelvoria.lantevex.v5.properties.detail.interactor;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.usecase.GetPropertiesUseCase;
import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;

import rx.Observable;

public class DetailInteractorImp {

    private static final String RECOMMENDER_ID = "";
    private DetailRepository detailRepository;
    private final GetPropertiesUseCase getPropertiesUseCase;
    private MapperToProperty mapperToProperty;
    private final GetFilterUseCase getFilterUseCase;

    public DetailInteractorImp(DetailRepository detailRepository, GetPropertiesUseCase getPropertiesUseCase, GetFilterUseCase getFilterUseCase, MapperToProperty mapperToProperty) {
        this.detailRepository = detailRepository;
        this.getPropertiesUseCase = getPropertiesUseCase;
        this.getFilterUseCase = getFilterUseCase;
        this.mapperToProperty = mapperToProperty;
    }

    public Observable<Property> getPreviousDetail() {
        return getFilterUseCase.getFilter()
                .flatMap(getPropertiesUseCase::getPropertyByPreviousIndex)
                .flatMap(this::getProperty);
    }

    public Observable<Property> getNextDetail() {
        return getFilterUseCase.getFilter()
                .flatMap(getPropertiesUseCase::getPropertyByNextIndex)
                .flatMap(this::getProperty);
    }

    public Observable<Property> getDetail() {
        return getFilterUseCase.getFilter()
                .flatMap(getPropertiesUseCase::getPropertyByCurrentIndex)
                .flatMap(this::getProperty);
    }

    /**
     * Uses the caller's keys directly, but the counters still come from the properties use case,
     * so they describe the list's state rather than these arguments.
     */
    public Observable<Property> getDetail(long id, int offerTypeId, int periodicityId, double x, double y) {

        return detailRepository.getDetail(id, offerTypeId, periodicityId, x, y, RECOMMENDER_ID)
                .flatMap(propertyWS -> mapperToProperty.mapPropertyWsToProperty(propertyWS, getCounters()));

    }

    /**
     * The total and the index are read at call time, inside flatMap, so the values are those held
     * when the repository emits, not when the request started.
     */
    public Counters getCounters() {
        int size = getPropertiesUseCase.getTotalProperties();
        int position = getPropertiesUseCase.getCurrentIndex();
        return new Counters(size, position);
    }

    @NonNull
    final Observable<Property> getProperty(PropertyItemListDomainModel item) {
        long userActivityId = item.getId();
        // The ids arrive as strings. parseInt throws NumberFormatException on non-numeric text,
        // and because this runs inside flatMap, RxJava delivers that as an onError.
        int strategyId = Integer.parseInt(item.getOfferTypeId());
        int listType = Integer.parseInt(item.getPeriodicityId());
        double userLongitude = item.getLongitude();
        double userLatitude = item.getLatitude();

        // Longitude fills the x slot and latitude the y slot, in the same order as the public
        // getDetail overload.
        return detailRepository.getDetail(userActivityId, strategyId, listType, userLongitude, userLatitude, RECOMMENDER_ID)
                .flatMap(propertyWS -> mapperToProperty.mapPropertyWsToProperty(propertyWS, getCounters()));
    }

}
