/*
 * Loads full property details for the microsite browser. Each public method first asks the list
 * interactor for the previous, current or next list item, then fetches that item's detail from the
 * repository and maps it to a domain Property. The position counters come from the list
 * interactor's total and current index, and they are read each time a detail response is mapped.
 */
package com.pelvoria.lantevex.v5.microsite.detail.interactor;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.microsite.list.interactor.ListMicrositeInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;

import rx.Observable;

public class DetailMicrositeInteractorImp {

    private static final String RECOMMENDER_ID = "";
    private DetailRepository detailRepository;
    private ListMicrositeInteractorImp listMicrositeInteractor;
    private MapperToProperty mapperToProperty;

    public DetailMicrositeInteractorImp(DetailRepository detailRepository, ListMicrositeInteractorImp listMicrositeInteractor, MapperToProperty mapperToProperty) {
        this.detailRepository = detailRepository;
        this.listMicrositeInteractor = listMicrositeInteractor;
        this.mapperToProperty = mapperToProperty;
    }

    public Observable<Property> getPreviousDetail(long clientId) {
        return listMicrositeInteractor.getPropertyByPreviousIndex(clientId)
            .flatMap(currentProperty -> getProperty(currentProperty));
    }

    public Observable<Property> getNextDetail(long clientId) {
        return listMicrositeInteractor.getPropertyByNextIndex(clientId)
            .flatMap(currentProperty -> getProperty(currentProperty));
    }

    public Observable<Property> getDetail(long clientId) {
        return listMicrositeInteractor.getPropertyByIndex(clientId)
            .flatMap(currentProperty -> getProperty(currentProperty));
    }

    /**
     * Reads the list interactor's state on every call; for example, 20 properties with current
     * index 3 give Counters(20, 3).
     */
    public Counters getCounters() {
        int totalProperties = listMicrositeInteractor.getTotalProperties();
        int currentIndex = listMicrositeInteractor.getCurrentIndex();
        return new Counters(totalProperties, currentIndex);
    }

    /**
     * Parses the list item's string fields before any request. A non-numeric id, offer type or
     * periodicity throws NumberFormatException, and a null coordinate throws NullPointerException.
     * Inside flatMap, that error reaches the subscriber through onError.
     */
    @NonNull
    final Observable<Property> getProperty(PropertyItemListWS currentProperty) {
        long propertyId = Long.parseLong(currentProperty.getId());
        int offerTypeId = Integer.parseInt(currentProperty.getOfferTypeId());
        int periodicityId = Integer.parseInt(currentProperty.getPeriodicityId());
        double x = Double.parseDouble(currentProperty.getX());
        double y = Double.parseDouble(currentProperty.getY());
        // getCounters runs inside the mapping lambda, so the counters reflect the index at the
        // time the response arrives, not when the request is built.
        return detailRepository.getDetail(propertyId, offerTypeId, periodicityId, x, y, RECOMMENDER_ID)
            .flatMap((PropertyWS property) -> mapperToProperty.mapPropertyWsToProperty(property, getCounters()));
    }
}
