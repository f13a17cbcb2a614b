/*
 * Builds a single detail Property from its web-service form and enriches it through two caches.
 * The payload is copied field by field, with the media list copied defensively and caller-supplied
 * counters attached. Next, the favorite cache decides the favorite flag, replacing the one from
 * the payload. Finally, the detail is recorded as viewed in the viewed cache as a side effect,
 * just before the Property reaches the subscriber. Both caches are injected once and reused for
 * every mapping.
 */
package com.zalsafen.lantevex.core.base.domain.property;

import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MapperToProperty {

    private FavoriteCache favoriteCache;
    private PropertiesViewedCache propertiesViewedCache;

    public MapperToProperty(FavoriteCache favoriteCache, PropertiesViewedCache propertiesViewedCache) {
        this.favoriteCache = favoriteCache;
        this.propertiesViewedCache = propertiesViewedCache;
    }

    /**
     * Convenience overload that attaches a freshly constructed Counters object when the caller has
     * none.
     */
    public Observable<Property> mapPropertyWsToProperty(PropertyWS propertyWs) {
        return mapPropertyWsToProperty(propertyWs, new Counters());
    }

    /**
     * The property is marked as viewed only when the favorite lookup emits a value. If the lookup
     * errors or completes empty, nothing is marked. Each subscription repeats the whole pipeline,
     * including the cache calls.
     */
    public Observable<Property> mapPropertyWsToProperty(PropertyWS propertyWs, Counters counters) {
        return Observable.just(propertyWs)
                .map((item -> mapToProperty(item, counters)))
                .flatMap(property -> isFavorite(property))
                .doOnNext(property -> checkDetailAsVisited(property));
    }

    /**
     * Plain field copy; counters is attached by reference, so later changes to that Counters
     * object are visible through the Property.
     */
    private Property mapToProperty(PropertyWS propertyWs, Counters counters) {
        Property property = new Property();
        property.setId(propertyWs.getId());
        property.setTitle(propertyWs.getTitle());
        property.setDescription(propertyWs.getDescription());
        property.setLocations(propertyWs.getLocations());
        property.setLocationLevel1(propertyWs.getLocationLevel1());
        property.setLocationLevel2(propertyWs.getLocationLevel2());
        property.setLocationLevel3(propertyWs.getLocationLevel3());
        property.setLocationLevel4(propertyWs.getLocationLevel4());
        property.setZipCode(propertyWs.getZipCode());
        property.setContact(propertyWs.getContact());
        property.setPrice(propertyWs.getPrice());
        property.setOriginalPrice(propertyWs.getOriginalPrice());
        property.setHidePrice(propertyWs.getHidePrice());
        property.setCategoryId(propertyWs.getCategoryId());
        property.setSubcategoryId(propertyWs.getSubcategoryId());
        property.setOfferTypeId(propertyWs.getOfferTypeId());
        property.setMainPhoto(propertyWs.getMainPhoto());
        property.setDistance(propertyWs.getDistance());
        property.setX(propertyWs.getX());
        property.setY(propertyWs.getY());
        property.setShowPoi(propertyWs.getShowPoi());
        property.setPortalId(propertyWs.getPortalId());
        property.setOriginId(propertyWs.getOriginId());
        property.setProductList(propertyWs.getProductList());
        property.setExternalUrl(propertyWs.getExternalUrl());
        property.setSurface(propertyWs.getSurface());
        property.setTerrain(propertyWs.getTerrain());
        property.setnRooms(propertyWs.getnRooms());
        property.setStreet(propertyWs.getStreet());
        property.setFloor(propertyWs.getFloor());
        property.setBuildingStatus(propertyWs.getBuildingStatus());
        property.setnBathrooms(propertyWs.getnBathrooms());
        property.setIsDevelopment(propertyWs.getIsDevelopment());
        property.setExtraList(propertyWs.getExtraList());
        property.setExtraListDescription(propertyWs.getExtraListDescription());
        property.setPromotionName(propertyWs.getPromotionName());
        property.setPromotionId(propertyWs.getPromotionId());
        property.setAgencyName(propertyWs.getAgencyName());
        property.setClientId(propertyWs.getClientId());
        property.setMarketerName(propertyWs.getMarketerName());
        property.setPromoterName(propertyWs.getPromoterName());
        property.setAgencyLogo(propertyWs.getAgencyLogo());
        property.setAgencyReference(propertyWs.getAgencyReference());
        property.setIsProfessional(propertyWs.getIsProfessional());
        property.setShowBankimia(propertyWs.getShowBankimia());
        // Uses a defensive copy, so the Property never holds the caller's list and never holds a
        // null media list.
        property.setMediaList(mapMediaList(propertyWs.getMediaList()));
        property.setVideoList(propertyWs.getVideoList());
        property.setPaymentPeriodicityId(propertyWs.getPaymentPeriodicityId());
        property.setTitleDescription(propertyWs.getTitleDescription());
        property.setSubTitleDescription(propertyWs.getSubTitleDescription());
        property.setPriceDescription(propertyWs.getPriceDescription());
        property.setCharacteristics(propertyWs.getCharacteristics());
        property.setAdvertiserData(propertyWs.getAdvertiserData());
        property.setDiffPrice(propertyWs.getDiffPrice());
        property.setShowCounterOffer(propertyWs.getShowCounterOffer());
        property.setParametersRealMedia(propertyWs.getParametersRealMedia());
        property.setEnergyCertificateId(propertyWs.getEnergyCertificateId());
        property.setRelOfferTypeId(propertyWs.getRelOfferTypeId());
        property.setRelOfferTypePrice(propertyWs.getRelOfferTypePrice());
        // This payload value is temporary, because isFavorite in the pipeline replaces it with the
        // cache's answer.
        property.setIsFavorite(propertyWs.getIsFavorite());
        property.setCounters(counters);

        property.setTouristOfficeCode(propertyWs.getTouristOfficeCode());

        property.setDataLayer(propertyWs.getDataLayer());

        return property;
    }

    /**
     * Always returns a new mutable list, which is empty when the input is null. Null elements
     * inside the list are copied as-is.
     */
    private List<String> mapMediaList(List<String> mediaList) {
        List<String> images;
        if (mediaList == null) {
            images = new ArrayList<>();
        } else {
            images = new ArrayList<>();
            for (String image : mediaList) {
                images.add(image);
            }
        }
        return images;
    }

    private Observable<Property> isFavorite(Property property) {
        // The id is parsed as a long here, while offer type and payment periodicity must fit an
        // int. A null or non-numeric value throws NumberFormatException, which surfaces as
        // onError.
        return favoriteCache.isFavorite(Long.parseLong(property.getId()),
                Integer.parseInt(property.getOfferTypeId()),
                Integer.parseInt(property.getPaymentPeriodicityId()))
                .flatMap(isFavorite -> {
                    property.setIsFavorite(isFavorite);
                    return Observable.just(property);
                });
    }

    /**
     * Called only from doOnNext for its side effect, with the same three keys used for the
     * favorite lookup; its return value is ignored.
     */
    private void checkDetailAsVisited(Property property) {
        propertiesViewedCache.checkPropertyAsViewed(Long.parseLong(property.getId()),
                Integer.parseInt(property.getOfferTypeId()),
                Integer.parseInt(property.getPaymentPeriodicityId()));
    }
}
