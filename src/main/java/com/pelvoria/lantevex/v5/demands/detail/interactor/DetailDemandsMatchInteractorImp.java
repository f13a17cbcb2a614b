/*
 * Loads the full detail of a property picked from the demand-match list that
 * ListDemandsMatchInteractorImp holds. Each public load asks that interactor for the list item at
 * the previous, current or next index. It then parses the item's string fields into request
 * parameters, fetches the detail from DetailRepository and maps it to a Property. Counters pair
 * the list interactor's total with its current index and are attached to every mapped Property.
 */
package com.pelvoria.lantevex.v5.demands.detail.interactor;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.demands.demandsMatch.interactor.ListDemandsMatchInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;

import rx.Observable;

public class DetailDemandsMatchInteractorImp {

    /**
     * Passed as the recommender id on every detail request this class makes.
     */
    private static final String RECOMMENDER_ID = "";

    private DetailRepository detailRepository;
    private ListDemandsMatchInteractorImp listDemandMantchInteractor;
    private MapperToProperty mapperToProperty;

    public DetailDemandsMatchInteractorImp(DetailRepository detailRepository, ListDemandsMatchInteractorImp listDemandMantchInteractor, MapperToProperty mapperToProperty) {
        this.detailRepository = detailRepository;
        this.listDemandMantchInteractor = listDemandMantchInteractor;
        this.mapperToProperty = mapperToProperty;
    }

    public Observable<Property> getPreviousDetail() {
        // The list item is taken as soon as this method runs, not when the Observable is
        // subscribed; only the parsing and the fetch are deferred.
        PropertyItemListWS propertyItemListWS = listDemandMantchInteractor.getPropertyByPreviousIndex();
        return getDemandMatch(propertyItemListWS);
    }

    public Observable<Property> getNextDetail() {
        PropertyItemListWS propertyItemListWS = listDemandMantchInteractor.getPropertyByNextIndex();
        return getDemandMatch(propertyItemListWS);
    }

    public Observable<Property> getDetail() {
        PropertyItemListWS propertyItemListWS = listDemandMantchInteractor.getPropertyByIndex();
        return getDemandMatch(propertyItemListWS);
    }

    /**
     * Read live from the list interactor each time, so the numbers follow its index as it is at
     * the moment of the call.
     */
    public Counters getCounters() {
        int totalProperties = listDemandMantchInteractor.getTotalProperties();
        int currentIndex = listDemandMantchInteractor.getCurrentIndex();
        return new Counters(totalProperties, currentIndex);
    }

    @NonNull
    private Observable<Property> getDemandMatch(PropertyItemListWS propertyItemListWS) {
        // All fields arrive as strings. A null or non-numeric value makes the returned Observable
        // fail on subscription, so the error goes through onError.
        return Observable.defer(() -> {
            long id = Long.parseLong(propertyItemListWS.getId());
            int offerType = Integer.parseInt(propertyItemListWS.getOfferTypeId());
            int periodicity = Integer.parseInt(propertyItemListWS.getPeriodicityId());
            // The item's X is sent as latitude and Y as longitude; swapping these would change the
            // repository's arguments.
            double latitude = Double.parseDouble(propertyItemListWS.getX());
            double longitude = Double.parseDouble(propertyItemListWS.getY());
            Observable<PropertyWS> propertyWSObservable = detailRepository.getDetail(id, offerType, periodicity, latitude, longitude, RECOMMENDER_ID);
            // getCounters runs when the response arrives, so the Property carries the index as it
            // stands then, not when the load started.
            return propertyWSObservable.flatMap(propertyWS -> mapperToProperty.mapPropertyWsToProperty(propertyWS, getCounters()));
        });
    }
}
