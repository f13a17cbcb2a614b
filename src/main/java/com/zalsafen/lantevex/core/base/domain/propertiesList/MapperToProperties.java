/*
 * Turns a page of property list items from the web-service model into a PropertiesList that the
 * app can display. Each item is copied into a ListItemProperty, and two flags are derived from its
 * space-separated product codes. Two asynchronous lookups then fill in whether the item is a
 * favorite and whether it has been viewed. The favorite and viewed repositories are supplied at
 * construction and are shared by every call.
 */
package com.zalsafen.lantevex.core.base.domain.propertiesList;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.PropertiesList;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.List;

import rx.Observable;

public class MapperToProperties {

    /**
     * Product codes are compared as whole space-separated tokens, never as substrings, so "1160"
     * does not count as "116".
     */
    public static final String PRODUCT_OPPORTUNITY = "116";
    public static final String PRODUCT_LOW_PRICE = "152";
    public static final String PRODUCTS_SEPARATOR = " ";

    FavoriteRepository favoriteRepository;
    PropertiesViewedRepository propertiesViewedRepository;

    public MapperToProperties(FavoriteRepository favoriteRepository, PropertiesViewedRepository propertiesViewedRepository){
        this.favoriteRepository = favoriteRepository;
        this.propertiesViewedRepository = propertiesViewedRepository;
    }

    /**
     * Emits exactly one PropertiesList, which wraps the enriched items together with the caller's
     * totalProperties, indexSelected and realMedia values unchanged. An empty listProperty still
     * emits a PropertiesList, with an empty item list.
     */
    public Observable<PropertiesList> setPropertiesList(List<PropertyItemListWS> listProperty,
                                                        int totalProperties,
                                                        int indexSelected,
                                                        String realMedia) {
        // toList emits only after every favorite and viewed lookup Observable has completed.
        // Because flatMap merges the inner Observables, the list keeps the input order only if
        // those lookups emit in that order. A NumberFormatException from an id parse ends the
        // stream with onError rather than skipping the item.
        return Observable.from(listProperty)
                .map(property -> castToListItemProperty(property))
                .flatMap(propertyItem -> checkIsFavorite(propertyItem))
                .flatMap(propertyItem -> checkIsViewed(propertyItem))
                .toList()
                .flatMap(list -> Observable.just(new PropertiesList(list, totalProperties, indexSelected, realMedia)));
    }

    /**
     * Copies the fields one by one. Any field added to ListItemProperty must also be added here,
     * or it will stay at its default value.
     */
    private ListItemProperty castToListItemProperty(PropertyItemListWS property) {
        ListItemProperty propertyItem = new ListItemProperty();
        propertyItem.setId(property.getId());
        propertyItem.setOfferTypeId(property.getOfferTypeId());
        propertyItem.setProductList(property.getProductList());
        propertyItem.setX(property.getX());
        propertyItem.setY(property.getY());
        propertyItem.setIsDevelopment(property.getIsDevelopment());
        propertyItem.setPhoto(property.getPhoto());
        propertyItem.setPhotoSmall(property.getPhotoSmall());
        propertyItem.setPhotoMedium(property.getPhotoMedium());
        propertyItem.setPhotoLarge(property.getPhotoLarge());
        propertyItem.setShowPoi(property.getShowPoi());
        propertyItem.setDistance(property.getDistance());
        propertyItem.setTitleDescription(property.getTitleDescription());
        propertyItem.setSubTitleDescription(property.getSubTitleDescription());
        propertyItem.setPriceDescription(property.getPriceDescription());
        propertyItem.setPromotionId(property.getPromotionId());
        propertyItem.setPeriodicityId(property.getPeriodicityId());
        propertyItem.setLocationDescription(property.getLocationDescription());
        propertyItem.setSurface(property.getSurface());
        propertyItem.setnRooms(property.getnRooms());
        propertyItem.setListDate(property.getListDate());
        propertyItem.setPhone(property.getPhone());
        propertyItem.setComments(property.getComments());
        // This is a placeholder; checkIsFavorite later overwrites it with the repository's answer.
        propertyItem.setIsFavorite(false);
        // Both flags are recomputed from the raw product string, so a null product list yields
        // false for each.
        propertyItem.setAnOpportunity(isPropertyAnOpportunity(property.getProductList()));
        propertyItem.setLowPrice(isPropertyLowPrice(property.getProductList()));
        propertyItem.setMediaList(property.getMediaList());
        return propertyItem;
    }

    private Observable<ListItemProperty> checkIsFavorite(ListItemProperty listItemProperty) {
        // The id, offer type and periodicity must be numeric strings; a null or non-numeric value
        // makes parseInt throw. The same item instance is mutated and re-emitted, not copied.
        return favoriteRepository.isFavorite(Integer.parseInt(listItemProperty.getId()),
                Integer.parseInt(listItemProperty.getOfferTypeId()),
                Integer.parseInt(listItemProperty.getPeriodicityId()))
                .map(isFavorite -> {
                    listItemProperty.setIsFavorite(isFavorite);
                    return listItemProperty;
                });

    }

    private Observable<ListItemProperty> checkIsViewed(ListItemProperty listItemProperty) {
        // Runs after the favorite check and sets the viewed flag on the same item, using the same
        // three parsed keys.
        return propertiesViewedRepository.isPropertyViewed(Integer.parseInt(listItemProperty.getId()),
                Integer.parseInt(listItemProperty.getOfferTypeId()),
                Integer.parseInt(listItemProperty.getPeriodicityId()))
                .map(isPropertyViewed -> {
                    listItemProperty.setIsViewed(isPropertyViewed);
                    return listItemProperty;
                });
    }

    public boolean isPropertyAnOpportunity(String propertyProducts) {
        return propertyHasProduct(propertyProducts, PRODUCT_OPPORTUNITY);
    }

    public boolean isPropertyLowPrice(String propertyProducts) {
        return propertyHasProduct(propertyProducts, PRODUCT_LOW_PRICE);
    }

    /**
     * Stops at the first match. For example, "116 152" checked for "152" splits into ["116",
     * "152"], and the match is found at i = 1. A null input returns false. Double spaces produce
     * empty tokens, which never match a non-empty code.
     */
    public boolean propertyHasProduct(String propertyProducts, String product) {
        boolean hasProduct = false;

        if (propertyProducts != null) {
            String[] productsAux = propertyProducts.split(PRODUCTS_SEPARATOR);
            int i = 0;
            while (i < productsAux.length && !hasProduct) {
                if (productsAux[i].equals(product)) {
                    hasProduct = true;
                }
                i++;
            }
        }
        return hasProduct;
    }

}
