/*
 * Loads the full detail of a favorite property for a paged detail screen. The list interactor
 * supplies the favorite at the current, previous or next position, along with the total count and
 * the current index. getFavorite turns that favorite's id, offer type, periodicity and coordinates
 * into a detail request on the repository. It then maps the response to a Property that carries
 * the counters. The favorite is chosen when a get method is called, but parsing and the request
 * wait until the returned Observable is subscribed.
 */
package com.pelvoria.lantevex.v5.favorites.detail.interactor;

import com.pelvoria.lantevex.v5.favorites.list.interactor.ListFavoritesInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoriteWS;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;

import rx.Observable;

public class DetailFavoriteInteractorImp {

    private static final String RECOMMENDER_ID = "";
    private ListFavoritesInteractorImp listFavoritesInteractor;
    private DetailRepository detailRepository;
    private MapperToProperty mapperToProperty;

    public DetailFavoriteInteractorImp(DetailRepository nearbyDetailRepository, ListFavoritesInteractorImp listFavoritesInteractor, MapperToProperty mapperToProperty) {
        this.detailRepository = nearbyDetailRepository;
        this.listFavoritesInteractor = listFavoritesInteractor;
        this.mapperToProperty = mapperToProperty;
    }

    public Observable<Property> getPreviousDetail() {

        // The list interactor is asked here, at call time, even if the returned Observable is
        // never subscribed.
        FavoriteWS propertyItemList = listFavoritesInteractor.getFavoriteByPreviousIndex();
        return getFavorite(propertyItemList);
    }

    public Observable<Property> getNextDetail() {

        FavoriteWS propertyItemList = listFavoritesInteractor.getFavoriteByNextIndex();
        return getFavorite(propertyItemList);
    }

    public Observable<Property> getDetail() {

        FavoriteWS propertyItemList = listFavoritesInteractor.getFavoriteByIndex();
        return getFavorite(propertyItemList);
    }

    /**
     * The total is read first and the index second, matching the Counters constructor order.
     */
    public Counters getCounters() {

        int totalProperties = listFavoritesInteractor.getTotalFavorites();
        int currentIndex = listFavoritesInteractor.getCurrentIndex();

        return new Counters(totalProperties, currentIndex);
    }

    /**
     * The id, type and coordinate strings must be numeric. A bad or null value makes the
     * returned Observable fail on subscription, so the error goes through onError.
     */
    private Observable<Property> getFavorite(PropertyItemListWS propertyList) {
        return Observable.defer(() -> {
            long propertyId = Long.parseLong(propertyList.getId());
            int offerTypeId = Integer.parseInt(propertyList.getOfferTypeId());
            int periodicityId = Integer.parseInt(propertyList.getPeriodicityId());
            double x = Double.parseDouble(propertyList.getX());
            double y = Double.parseDouble(propertyList.getY());
            // getCounters runs again when each response arrives, so the counters reflect the list
            // interactor's state at that moment rather than when the request was made. flatMap is
            // used because the mapper itself returns an Observable.
            return detailRepository.getDetail(propertyId,offerTypeId,periodicityId,x,y, RECOMMENDER_ID).flatMap((PropertyWS property) -> mapperToProperty.mapPropertyWsToProperty(property, getCounters()));
        });
    }
}
