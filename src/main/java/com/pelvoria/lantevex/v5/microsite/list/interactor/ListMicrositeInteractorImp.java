/*
 * Fetches an agency's property listing page by page as RxJava 1 Observables and turns each server
 * response, with its agency data, into a PropertiesListMicrosite. Before each page request,
 * counters held in the list repository (properties loaded so far and the total) and the caller's
 * scroll position decide whether to search again or to emit a NoMoreDataThrowable error. The
 * repository is also the shared cache: it keeps the loaded items, the total, the agency data and a
 * current index, which getAllPropertiesLoaded reads back without a request. The single-item
 * navigation methods and the page search all pass the same "109" and "4" strings to the
 * repository.
 */
package com.pelvoria.lantevex.v5.microsite.list.interactor;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.microsite.list.models.MapperToAgencyData;
import com.pelvoria.lantevex.v5.microsite.list.models.PropertiesListMicrosite;
import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyDataWS;
import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyPropertiesWS;
import com.pelvoria.lantevex.v5.microsite.list.repository.ListMicrositeRepositoryImp;
import com.pelvoria.lantevex.v5.throwables.NoMoreDataThrowable;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ListMicrositeInteractorImp {

    /**
     * Passed unchanged as the last argument of every mapper call this class makes.
     */
    private static final String REAL_MEDIA_PARAMETERS = "";

    /**
     * Serves both remote searches and the cached list state that the paging checks read.
     */
    private ListMicrositeRepositoryImp listMicrositeRepository;
    private GetFilterUseCase getFilterUseCase;
    private UserInteractorImp userInteractor;
    private MapperToAgencyData mapperToAgencyData;
    private FilterDomainModelMapper filterDomainModelMapper;

    public ListMicrositeInteractorImp(ListMicrositeRepositoryImp listMicrositeRepositoryImp,
                                      GetFilterUseCase getFilterUseCase,
                                      UserInteractorImp userInteractorImp,
                                      MapperToAgencyData mapperToAgencyData,
                                      FilterDomainModelMapper filterDomainModelMapper) {
        listMicrositeRepository = listMicrositeRepositoryImp;
        this.getFilterUseCase = getFilterUseCase;
        userInteractor = userInteractorImp;
        this.mapperToAgencyData = mapperToAgencyData;
        this.filterDomainModelMapper = filterDomainModelMapper;
    }

    /**
     * Uses the filter stored by getFilterUseCase. When no further page is due, the stream ends
     * with NoMoreDataThrowable rather than an empty result, so subscribers must treat that error
     * as the end of the list.
     */
    public Observable<PropertiesListMicrosite> getProperties(final long agencyId, final int scrollPosition, final int numColumns) {

        return anyMoreProperties(scrollPosition, numColumns).flatMap(new Func1<Boolean, Observable<? extends PropertiesListMicrosite>>() {
            @Override
            public Observable<? extends PropertiesListMicrosite> call(Boolean anyMoreAds) {

                Observable<PropertiesListMicrosite> propertiesListMicrositeResponse;

                if (anyMoreAds) {

                    // The language and the next page are read inside the flatMap, so they reflect
                    // repository state at subscription time, not at the moment this method was
                    // called.
                    final int languageId = userInteractor.getLanguageId();
                    final int nextPageToSearch = listMicrositeRepository.getNextPageToSearch(scrollPosition);

                    // The chain is stored filter, then search, then mapping into the list model
                    // with agency data.
                    propertiesListMicrositeResponse = getFilterUseCase.getFilter().flatMap(new Func1<FilterDomainModel, Observable<? extends AgencyPropertiesWS>>() {
                        @Override
                        public Observable<? extends AgencyPropertiesWS> call(FilterDomainModel filterDomainModel) {
                            return search(agencyId, nextPageToSearch, filterDomainModel, languageId);
                        }
                    }).flatMap(new Func1<AgencyPropertiesWS, Observable<PropertiesListMicrosite>>() {
                        @Override
                        public Observable<PropertiesListMicrosite> call(AgencyPropertiesWS agencyPropertiesWS) {
                            return setPropertiesListMicrosite(agencyPropertiesWS);
                        }
                    });

                } else {

                    propertiesListMicrositeResponse = Observable.error(new NoMoreDataThrowable());
                }

                return propertiesListMicrositeResponse;
            }
        });
    }

    /**
     * Same paging as the overload above, but with a filter from the caller, so getFilterUseCase is
     * not consulted.
     */
    public Observable<PropertiesListMicrosite> getProperties(final long agencyId, final int scrollPosition, final int numColumns, final FilterDomainModel filterDomainModel) {
        return anyMoreProperties(scrollPosition, numColumns).flatMap(new Func1<Boolean, Observable<? extends PropertiesListMicrosite>>() {
            @Override
            public Observable<? extends PropertiesListMicrosite> call(Boolean anyMoreAds) {

                Observable<PropertiesListMicrosite> propertiesListMicrositeResponse;

                if (anyMoreAds) {
                    final int languageId = userInteractor.getLanguageId();
                    final int nextPageToSearch = listMicrositeRepository.getNextPageToSearch(scrollPosition);

                    propertiesListMicrositeResponse = search(agencyId, nextPageToSearch, filterDomainModel, languageId)
                            .flatMap(new Func1<AgencyPropertiesWS, Observable<PropertiesListMicrosite>>() {
                                @Override
                                public Observable<PropertiesListMicrosite> call(AgencyPropertiesWS agencyPropertiesWS) {
                                    return setPropertiesListMicrosite(agencyPropertiesWS);
                                }
                            });
                } else
                    propertiesListMicrositeResponse = Observable.error(new NoMoreDataThrowable());

                return propertiesListMicrositeResponse;
            }
        });
    }

    /**
     * The language is read eagerly here, when the method is called, unlike getProperties, which
     * reads it on subscription.
     */
    public Observable<PropertyItemListWS> getPropertyByIndex(final long advertiserId) {

        final int languageId = userInteractor.getLanguageId();

        return getFilterUseCase.getFilter().flatMap(new Func1<FilterDomainModel, Observable<? extends PropertyItemListWS>>() {
            @Override
            public Observable<? extends PropertyItemListWS> call(FilterDomainModel filterDomainModel) {
                // Uses map, while page searches in search use mapMicrosite, so the two kinds of
                // request can get different filter DTOs from the same model.
                FilterDto filterDto = filterDomainModelMapper.map(filterDomainModel);
                return listMicrositeRepository.getPropertyByCurrentIndex(filterDto, advertiserId, languageId, "109", "4");
            }
        });
    }

    public Observable<PropertyItemListWS> getPropertyByPreviousIndex(final long advertiserId) {

        final int languageId = userInteractor.getLanguageId();

        return getFilterUseCase.getFilter().flatMap(new Func1<FilterDomainModel, Observable<? extends PropertyItemListWS>>() {
            @Override
            public Observable<? extends PropertyItemListWS> call(FilterDomainModel filterDomainModel) {
                FilterDto filterDto = filterDomainModelMapper.map(filterDomainModel);
                return listMicrositeRepository.getPropertyByPreviousIndex(filterDto, advertiserId, languageId, "109", "4");
            }
        });
    }

    public Observable<PropertyItemListWS> getPropertyByNextIndex(final long advertiserId) {

        final int languageId = userInteractor.getLanguageId();

        return getFilterUseCase.getFilter().flatMap(new Func1<FilterDomainModel, Observable<? extends PropertyItemListWS>>() {
            @Override
            public Observable<? extends PropertyItemListWS> call(FilterDomainModel filterDomainModel) {
                FilterDto filterDto = filterDomainModelMapper.map(filterDomainModel);
                return listMicrositeRepository.getPropertyByNextIndex(filterDto, advertiserId, languageId, "109", "4");
            }
        });
    }

    /**
     * Rebuilds the list from cached repository state without any request. The selected position is
     * the repository's current index, whereas a freshly fetched page always passes -1.
     */
    public Observable<PropertiesListMicrosite> getAllPropertiesLoaded() {

        List<PropertyItemListWS> listToLoad = listMicrositeRepository.getAllPropertiesLoaded();
        int totalRows = listMicrositeRepository.getTotalProperties();
        int numSelectedProperty = listMicrositeRepository.getCurrentIndex();
        AgencyDataWS agencyData = listMicrositeRepository.getAgencyData();

        return setPropertiesListMicrosite(listToLoad, totalRows, numSelectedProperty, agencyData);
    }

    public int getTotalProperties() {
        return listMicrositeRepository.getTotalProperties();
    }

    public int getCurrentIndex() {
        return listMicrositeRepository.getCurrentIndex();
    }

    public void setCurrentIndex(int currentIndex) {
        listMicrositeRepository.setCurrentIndex(currentIndex);
    }


    /**
     * A position of -1 means a first load and always allows a search. Otherwise both checks must
     * pass: more properties exist on the server, and the scroll is near the end of the loaded
     * rows.
     */
    private Observable<Boolean> anyMoreProperties(int currentPosition, int numColumns) {

        Observable<Boolean> anyMoreDataResponse;

        if (currentPosition != -1) {

            final int numOfPropertiesLoaded = listMicrositeRepository.getNumOfPropertiesLoaded();
            final int totalProperties = listMicrositeRepository.getTotalProperties();

            // Final copies are needed because the anonymous Func1 below captures them.
            final int scrollPosition = currentPosition;
            final int numColumnsFinal = numColumns;
            final int numPropertiesLoadedFinal = numOfPropertiesLoaded;

            anyMoreDataResponse = anyPropertiesForLoading(numOfPropertiesLoaded, totalProperties).flatMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                @Override
                public Observable<? extends Boolean> call(Boolean anyMoreAdsForLoading) {
                    Observable<Boolean> anyMoreDataResponse;

                    // If everything is already loaded, the scroll position is not checked at all.
                    if (anyMoreAdsForLoading) {
                        anyMoreDataResponse = indexItsEndOfTheList(scrollPosition, numColumnsFinal, numPropertiesLoadedFinal);
                    } else {
                        anyMoreDataResponse = Observable.just(false);
                    }

                    return anyMoreDataResponse;
                }
            });

        } else {
            anyMoreDataResponse = Observable.just(true);
        }

        return anyMoreDataResponse;
    }

    private Observable<Boolean> anyPropertiesForLoading(int numOfPropertiesLoaded, int totalProperties) {
        // Equal counts mean everything is loaded; with 50 total and 50 loaded this emits false.
        return Observable.just(totalProperties > numOfPropertiesLoaded);
    }

    private Observable<Boolean> indexItsEndOfTheList(int scrollPosition, int numColumns, int numPropertiesLoaded) {
        // Compares rows using integer division, triggering two rows before the last loaded row.
        // With 2 columns, 20 loaded and scroll 16: 8 >= 10 - 2 gives true; scroll 14 gives 7 >= 8,
        // false. A numColumns of zero throws ArithmeticException here.
        return Observable.just(scrollPosition / numColumns >= numPropertiesLoaded / numColumns - 2);
    }

    /**
     * The first parameter receives the agency id from getProperties.
     */
    private Observable<AgencyPropertiesWS> search(long adsIdList, int numPageFinal, FilterDomainModel filterDomainModel, int languageId) {
        // Uses mapMicrosite, the variant for this listing, rather than map.
        FilterDto filterDto = filterDomainModelMapper.mapMicrosite(filterDomainModel);
        return listMicrositeRepository.doSearch(numPageFinal, filterDto, adsIdList, languageId, "109", "4");
    }

    // Suma datos de agencia a las propiedades cargadas
    final Observable<PropertiesListMicrosite> setPropertiesListMicrosite(final AgencyPropertiesWS agencyPropertiesWS) {
        // The total comes from the response's count string, so a non-numeric count throws
        // NumberFormatException from Integer.parseInt. The selected position is fixed at -1 for a
        // freshly fetched page.
        return setPropertiesListMicrosite(agencyPropertiesWS.getProperties(), Integer.parseInt(agencyPropertiesWS.getInfo().getCount()), -1, agencyPropertiesWS.getAgencyData());
    }

    private  Observable<PropertiesListMicrosite> setPropertiesListMicrosite(List<PropertyItemListWS> propertyItemListWSs, int totalRows, int numSelectedProperty, AgencyDataWS agencyDataWS) {
        // The mapper takes the agency data before the totals, so the argument order differs from
        // this method's signature.
        return mapperToAgencyData.setPropertiesListMicrosite(propertyItemListWSs, agencyDataWS, totalRows, numSelectedProperty, REAL_MEDIA_PARAMETERS);
    }
}
