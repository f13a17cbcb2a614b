/*
 * Builds one page of property results as a domain list, marks each item as favorite and as viewed
 * through two repositories, and stores the list in a local repository. There are two entry points.
 * One maps a fresh DTO and takes the header values from the mapped model. The other reuses an
 * existing domain model and takes the total, the selected index and the real media value from the
 * local repository. Both copy these values into mutable fields before checkFavoriteAndViewed reads
 * them, so each instance carries state between calls and is tied to one page number.
 */
package com.pelvoria.lantevex.v5.properties.list.domain.usecase;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.properties.list.data.repository.PropertiesLocalRepository;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertiesListDomainModelMapper;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class OnPropertiesResultFunction implements Func1<PropertiesListDto, Observable<PropertiesListDomainModel>> {

    private final PropertiesListDomainModelMapper propertiesListDomainModelMapper;
    private final PropertiesLocalRepository propertiesLocalRepository;
    private final FavoriteRepository favoriteRepository;
    private final PropertiesViewedRepository propertiesViewedRepository;
    private final int page;

    /**
     * Header values written by a call and read later when the flagged list is rebuilt. Each call
     * overwrites them, so sharing an instance across overlapping subscriptions mixes their values.
     */
    private int totalProperties;
    private int indexSelected;
    private String realMedia;
    private String dataLayer;
    private PoiType poiType;

    public OnPropertiesResultFunction(PropertiesListDomainModelMapper propertiesListDomainModelMapper,
                                      PropertiesLocalRepository propertiesLocalRepository,
                                      FavoriteRepository favoriteRepository,
                                      PropertiesViewedRepository propertiesViewedRepository,
                                      int page) {
        this.propertiesListDomainModelMapper = propertiesListDomainModelMapper;
        this.propertiesLocalRepository = propertiesLocalRepository;
        this.favoriteRepository = favoriteRepository;
        this.propertiesViewedRepository = propertiesViewedRepository;
        this.page = page;
    }

    @Override
    public Observable<PropertiesListDomainModel> call(PropertiesListDto propertiesListDto) {

        // The header values are captured before flagging because the flagged list is rebuilt from
        // them. The current page is recorded only after the list has been saved without error.
        return Observable.just(propertiesListDto)
                .map(propertiesListDomainModelMapper)
                .doOnNext(propertiesListDomainModel -> {
                    totalProperties = propertiesListDomainModel.getTotalProperties();
                    indexSelected = propertiesListDomainModel.getCurrentIndex();
                    realMedia = propertiesListDomainModel.getRealMedia();
                    dataLayer = propertiesListDomainModel.getDataLayer();
                    poiType = propertiesListDomainModel.getPoiType();
                })
                .flatMap(this::checkFavoriteAndViewed)
                .doOnNext(propertiesListDomainModel -> propertiesLocalRepository.setCurrentPage(page));
    }

    /**
     * Unlike the DTO path, this path takes dataLayer and poiType from the given model but total,
     * index and real media from the local repository, and it does not update the current page.
     */
    public Observable<PropertiesListDomainModel> call(PropertiesListDomainModel propertiesListDomainModel) {

        return Observable.just(propertiesListDomainModel)
                .doOnNext(result -> {
                    totalProperties = propertiesLocalRepository.getTotalProperties();
                    indexSelected = propertiesLocalRepository.getCurrentIndex();
                    realMedia = propertiesLocalRepository.getRealMedia();
                    dataLayer = propertiesListDomainModel.getDataLayer();
                    poiType = propertiesListDomainModel.getPoiType();
                })
                .flatMap(this::checkFavoriteAndViewed);
    }

    /**
     * Rebuilds the model from the flagged items plus the captured fields rather than returning the
     * input model, then saves it.
     */
    final Observable<PropertiesListDomainModel> checkFavoriteAndViewed(PropertiesListDomainModel propertiesListDomainModel) {

        return Observable.just(propertiesListDomainModel)
                .flatMap(this::checkIsFavorite)
                .flatMap(this::checkIsViewed)
                .map(propertyItemListDomainModels ->
                        savePropertiesToLocalRepository(propertyItemListDomainModels,
                                totalProperties, indexSelected, realMedia, dataLayer, poiType));
    }

    final Observable<List<PropertyItemListDomainModel>> checkIsFavorite(PropertiesListDomainModel propertiesListDomainModel) {

        // Each item yields one lookup, and toList emits only after every lookup completes. An
        // empty property list gives an empty list. A non-numeric offer type or periodicity id
        // makes Integer.parseInt throw, which ends the stream with an error.
        return Observable.from(propertiesListDomainModel.getProperties())
                .flatMap(propertyItemListDomainModel -> favoriteRepository.isFavorite(propertyItemListDomainModel.getId(),
                        Integer.parseInt(propertyItemListDomainModel.getOfferTypeId()),
                        Integer.parseInt(propertyItemListDomainModel.getPeriodicityId()))
                        .map(isFavorite -> {
                            // The item is changed in place, so the same objects flow on to
                            // checkIsViewed and into the saved model.
                            propertyItemListDomainModel.setIsFavorite(isFavorite);
                            return propertyItemListDomainModel;
                        }))
                .toList();
    }

    final Observable<List<PropertyItemListDomainModel>> checkIsViewed(
            List<PropertyItemListDomainModel> propertyItemListDomainModels) {

        // Uses the same per-item lookup and collection pattern as checkIsFavorite, here setting
        // the viewed flag.
        return Observable.from(propertyItemListDomainModels)
                .flatMap(propertyItemListDomainModel -> propertiesViewedRepository.isPropertyViewed(propertyItemListDomainModel.getId(),
                        Integer.parseInt(propertyItemListDomainModel.getOfferTypeId()),
                        Integer.parseInt(propertyItemListDomainModel.getPeriodicityId()))
                        .map(isPropertyViewed -> {
                            propertyItemListDomainModel.setIsViewed(isPropertyViewed);
                            return propertyItemListDomainModel;
                        }))
                .toList();
    }

    /**
     * The parameters shadow the fields of the same names; callers pass the field values captured
     * earlier.
     */
    private PropertiesListDomainModel savePropertiesToLocalRepository(List<PropertyItemListDomainModel> propertyItemListDomainModels, int totalProperties, int indexSelected, String realMedia, String dataLayer, PoiType poiType) {

        PropertiesListDomainModel propertiesListDomainModel = new PropertiesListDomainModel(propertyItemListDomainModels,
                totalProperties, indexSelected, realMedia, dataLayer, poiType);

        // Page 1 replaces the stored list. Any other page, for example 3, appends its items and
        // updates the stored header values.
        if (page == 1) {
            propertiesLocalRepository.setProperties(propertiesListDomainModel);
        } else {
            propertiesLocalRepository.addProperties(propertyItemListDomainModels,
                    totalProperties, indexSelected, realMedia, dataLayer, poiType);
        }

        return propertiesListDomainModel;
    }
}
