/*
 * Fetches the first page of demand matches for a notification and turns each returned property
 * into a ListItemProperty carrying favorite and viewed flags, emitted together as one
 * PropertiesView. getDemandsMatches reads the language from the user interactor, requests page 1
 * from the repository and hands the response to setPropertiesView. There each item is copied, then
 * checked against the favorite interactor, then against the viewed-properties interactor, and all
 * items are collected into a list. The index methods only delegate to the repository, which keeps
 * the current-index state.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.interactor;

import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.ListDemandsMatchRepositoryImp;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.interactor.FavoriteInteractorImp;
import com.pelvoria.lantevex.v5.properties.list.model.PropertiesView;
import com.pelvoria.lantevex.v5.properties.list.model.ws.PropertiesWS;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.propertiesViewed.domain.interactor.PropertiesViewedInteractor;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.List;

import rx.Observable;

public class ListDemandsMatchInteractorImp {

    private ListDemandsMatchRepositoryImp listDemandResultRepository;
    private FavoriteInteractorImp favoriteInteractor;
    private UserInteractorImp userInteractor;
    private PropertiesViewedInteractor propertiesViewsInteractor;

    public ListDemandsMatchInteractorImp(ListDemandsMatchRepositoryImp listDemandResultRepository,
                                         FavoriteInteractorImp favoriteInteractor,
                                         UserInteractorImp userInteractor,
                                         PropertiesViewedInteractor propertiesViewsInteractor) {
        this.listDemandResultRepository = listDemandResultRepository;
        this.favoriteInteractor = favoriteInteractor;
        this.userInteractor = userInteractor;
        this.propertiesViewsInteractor = propertiesViewsInteractor;
    }

    /**
     * The page number is fixed at 1, and languageId is read once, before the request is built, so
     * the request uses the language set at call time.
     */
    public Observable<PropertiesView> getDemandsMatches(int pageSize, long notificationId, int offerTypeId) {
        int languageId = userInteractor.getLanguageId();

        return listDemandResultRepository.getDemandsMatches(1, pageSize, notificationId, offerTypeId, languageId)
                .flatMap(this::setPropertiesView);
    }

    /**
     * Delegates to the repository, which resolves the item from its own current-index state, as do
     * the previous and next variants below.
     */
    public PropertyItemListWS getPropertyByIndex() {
        return listDemandResultRepository.getPropertyByCurrentIndex();
    }

    public PropertyItemListWS getPropertyByPreviousIndex() {
        return listDemandResultRepository.getPropertyByPreviousIndex();
    }

    public PropertyItemListWS getPropertyByNextIndex() {
        return listDemandResultRepository.getPropertyByNextIndex();
    }

    public int getTotalProperties() {
        return listDemandResultRepository.getTotalProperties();
    }

    public int getCurrentIndex() {
        return listDemandResultRepository.getCurrentIndex();
    }

    /**
     * The index is stored only in the repository, so the getters above see the new value.
     */
    public void setCurrentIndex(int index) {
        listDemandResultRepository.setCurrentIndex(index);
    }

    /**
     * The count arrives as a string and is parsed here, so a non-numeric count throws
     * NumberFormatException inside flatMap and reaches subscribers as an error; indexSelected is
     * passed as -1.
     */
    Observable<PropertiesView> setPropertiesView(PropertiesWS properties) {
        return setPropertiesView(properties.getProperties(), Integer.parseInt(properties.getInfo().getCount()), -1,
                properties.getParametersRealMedia());
    }

    private Observable<PropertiesView> setPropertiesView(List<PropertyItemListWS> listProperty,
                                                         int totalProperties,
                                                         int indexSelected,
                                                         String realMedia) {
        // flatMap merges the inner Observables, so if the lookups are asynchronous the list order
        // follows their completion order rather than input order. toList emits only after all
        // items finish, so one failed lookup fails the whole page, and an empty input yields a
        // PropertiesView with an empty list.
        return Observable.from(listProperty)
                .flatMap(this::castToListItemProperty)
                .flatMap(this::checkIsFavorite)
                .flatMap(this::checkIsViewed)
                .toList()
                .flatMap(list -> Observable.just(new PropertiesView(list, totalProperties, indexSelected, realMedia)));
    }

    /**
     * Copies the fields one by one; isFavorite starts false and is overwritten by checkIsFavorite,
     * while isViewed is left unset here and filled in by checkIsViewed.
     */
    Observable<ListItemProperty> castToListItemProperty(PropertyItemListWS property) {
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
        propertyItem.setIsFavorite(false);
        propertyItem.setMediaList(property.getMediaList());
        return Observable.just(propertyItem);
    }

    /**
     * Id, offer type and periodicity are held as strings and parsed here; a null or non-numeric
     * value throws NumberFormatException before the favorite lookup is made.
     */
    Observable<ListItemProperty> checkIsFavorite(ListItemProperty listItemProperty) {
        return favoriteInteractor.isFavorite(Long.parseLong(listItemProperty.getId()),
                Integer.parseInt(listItemProperty.getOfferTypeId()),
                Integer.parseInt(listItemProperty.getPeriodicityId()))
                .flatMap(isFavorite -> {
                    // Mutates the same item and re-emits it, so later steps in the chain see the
                    // updated flag.
                    listItemProperty.setIsFavorite(isFavorite);
                    return Observable.just(listItemProperty);
                });

    }

    /**
     * Uses the same id, offer type and periodicity key as checkIsFavorite and runs after it in the
     * chain, so each item ends up with both flags.
     */
    Observable<ListItemProperty> checkIsViewed(ListItemProperty listItemProperty) {
        return propertiesViewsInteractor.isPropertyViewed(Long.parseLong(listItemProperty.getId()),
                Integer.parseInt(listItemProperty.getOfferTypeId()),
                Integer.parseInt(listItemProperty.getPeriodicityId()))
                .flatMap(isPropertyViewed -> {
                    listItemProperty.setIsViewed(isPropertyViewed);
                    return Observable.just(listItemProperty);
                });
    }
}
