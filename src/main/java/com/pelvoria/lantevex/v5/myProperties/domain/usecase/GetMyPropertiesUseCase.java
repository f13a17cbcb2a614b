/*
 * Loads one page of the current user's own property listings and annotates each item with favorite
 * and viewed flags. getMyProperties reads the language and user id from the user cache and calls
 * the agent. The result is then mapped to a domain list, and checkIsFavorite and checkIsViewed run
 * in that order, each mutating items in place and returning the same list.
 */
package com.pelvoria.lantevex.v5.myProperties.domain.usecase;

import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertiesListDomainModelMapper;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.data.myProperties.agent.GetMyPropertiesAgent;

import rx.Observable;

public class GetMyPropertiesUseCase {

    private final GetMyPropertiesAgent getMyPropertiesAgent;
    private final UserCacheImp userCacheImp;
    private final PropertiesListDomainModelMapper propertiesListDomainModelMapper;
    private final FavoriteRepository favoriteRepository;
    private final PropertiesViewedRepository propertiesViewedRepository;

    public GetMyPropertiesUseCase(GetMyPropertiesAgent getMyPropertiesAgent, UserCacheImp userCacheImp, PropertiesListDomainModelMapper propertiesListDomainModelMapper, FavoriteRepository favoriteRepository, PropertiesViewedRepository propertiesViewedRepository) {
        this.getMyPropertiesAgent = getMyPropertiesAgent;
        this.userCacheImp = userCacheImp;
        this.propertiesListDomainModelMapper = propertiesListDomainModelMapper;
        this.favoriteRepository = favoriteRepository;
        this.propertiesViewedRepository = propertiesViewedRepository;
    }

    public Observable<PropertiesListDomainModel> getMyProperties(int page, int sort) {
        Integer languageId = userCacheImp.getCurrentLanguageId();
        long userId = userCacheImp.getCurrentUserData().getUserId();

        // Both flag checks run inside map, so they execute on the emitting thread of this chain,
        // and any exception they throw becomes an error of the returned Observable.
        return getMyPropertiesAgent.getMyProperties(userId, languageId, page, sort, "109", "4").map(propertiesListDomainModelMapper).map(this::checkIsFavorite).map(this::checkIsViewed);
    }

    /**
     * Item ids are parsed with Integer.parseInt, so a non-numeric offer type or periodicity fails
     * with NumberFormatException. For example, "1" and "3" are passed as 1 and 3.
     */
    public PropertiesListDomainModel checkIsFavorite(PropertiesListDomainModel propertiesList) {
        for (PropertyItemListDomainModel propertyItemList : propertiesList.getProperties()) {
            // toBlocking waits for the repository's first value. If it emits nothing,
            // firstOrDefault returns the item unchanged, so its favorite flag keeps its previous
            // value.
            favoriteRepository.isFavorite(propertyItemList.getId(), Integer.parseInt(propertyItemList.getOfferTypeId()), Integer.parseInt(propertyItemList.getPeriodicityId())).map(isFavorite -> {
                propertyItemList.setIsFavorite(isFavorite);
                return propertyItemList;
            }).toBlocking().firstOrDefault(propertyItemList);
        }
        return propertiesList;
    }

    /**
     * Works the same way as checkIsFavorite, blocking per item on the viewed repository and
     * leaving the flag untouched when nothing is emitted.
     */
    public PropertiesListDomainModel checkIsViewed(PropertiesListDomainModel propertiesList) {
        for (PropertyItemListDomainModel propertyItemList : propertiesList.getProperties()) {
            propertiesViewedRepository.isPropertyViewed(propertyItemList.getId(), Integer.parseInt(propertyItemList.getOfferTypeId()), Integer.parseInt(propertyItemList.getPeriodicityId())).map(isPropertyViewed -> {
                propertyItemList.setIsViewed(isPropertyViewed);
                return propertyItemList;
            }).toBlocking().firstOrDefault(propertyItemList);
        }
        return propertiesList;
    }

}
