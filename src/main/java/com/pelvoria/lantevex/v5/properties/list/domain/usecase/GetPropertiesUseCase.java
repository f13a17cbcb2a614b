/*
 * Builds property searches for a list view and a map view from a filter, sends each through either
 * a list search or a bounding-box search, and reports list searches to a tracking service. Each
 * request maps the FilterDomainModel to a FilterDto, stamps page, language and page size on it,
 * and, when a polygon is drawn, replaces the map bounding box with the intersection of the map box
 * and the polygon's own box before sending. Responses pass through OnPropertiesResultFunction
 * together with their page number. Map-view polygon results are then filtered on the device with a
 * point-in-polygon test. Paging and detail navigation depend on the local repository's loaded
 * count and current index, and on two fields written by earlier calls: the server's total and the
 * last drawn polygon.
 */
package com.pelvoria.lantevex.v5.properties.list.domain.usecase;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.pelvoria.lantevex.v5.map.utilities.MapBoundingBoxHandler;
import com.pelvoria.lantevex.v5.map.view.mapper.ZoomLocationsMapper;
import com.pelvoria.lantevex.v5.properties.list.data.repository.PropertiesLocalRepository;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertiesListDomainModelMapper;
import com.pelvoria.lantevex.v5.properties.list.repository.track.TrackSearchApiImp;
import com.pelvoria.lantevex.v5.properties.list.repository.track.model.TrackApiModel;
import com.pelvoria.lantevex.v5.properties.list.repository.track.model.mapper.TrackApiModelMapper;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.pelvoria.lantevex.v5.throwables.NoMoreDataThrowable;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.apptimize.Apptimize;
import com.google.android.gms.maps.model.LatLng;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDefaultValues;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.maps.agent.BoundingBoxSearchAgent;
import com.zalsafen.lantevex.data.properties.agent.GetPropertiesAgent;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GetPropertiesUseCase {

    private final GetPropertiesAgent getPropertiesAgent;
    private final BoundingBoxSearchAgent boundingBoxSearchAgent;
    private final UserInteractorImp userInteractor;
    private final SystemInteractorImp systemInteractor;
    private final FavoriteRepository favoriteRepository;
    private final PropertiesViewedRepository propertiesViewedRepository;
    private final PropertiesLocalRepository propertiesLocalRepository;
    private final FilterDomainModelMapper filterDomainModelMapper;
    private final PropertiesListDomainModelMapper propertiesListDomainModelMapper;
    private final TrackApiModelMapper trackApiModelMapper;
    private final TrackSearchApiImp trackSearchApi;
    private final MapBoundingBoxHandler mapBoundingBoxHandler;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    /**
     * Total reported by the most recent agent response, written in doOnNext before mapping; it
     * starts at 0, so a pagination check with index other than -1 reports no more data until a
     * first response has arrived. Only anyMoreProperties reads it; getTotalProperties() asks the
     * repository instead.
     */
    private int totalProperties;
    /**
     * Polygon kept by preparePolygonalSearch for the client-side filter in
     * getPropertiesPolygonalFromAgent; it is only replaced when a later filter carries a polygon.
     */
    private List<LatLng> polygonalMapCoordinates;

    public GetPropertiesUseCase(GetPropertiesAgent getPropertiesAgent,
                                BoundingBoxSearchAgent boundingBoxSearchAgent,
                                UserInteractorImp userInteractor,
                                SystemInteractorImp systemInteractor,
                                FavoriteRepository favoriteRepository,
                                PropertiesViewedRepository propertiesViewedRepository,
                                PropertiesLocalRepository propertiesLocalRepository,
                                FilterDomainModelMapper filterDomainModelMapper,
                                PropertiesListDomainModelMapper propertiesListDomainModelMapper,
                                TrackApiModelMapper trackApiModelMapper,
                                TrackSearchApiImp trackSearchApi,
                                MapBoundingBoxHandler mapBoundingBoxHandler) {
        this.getPropertiesAgent = getPropertiesAgent;
        this.boundingBoxSearchAgent = boundingBoxSearchAgent;
        this.userInteractor = userInteractor;
        this.systemInteractor = systemInteractor;
        this.favoriteRepository = favoriteRepository;
        this.propertiesViewedRepository = propertiesViewedRepository;
        this.propertiesLocalRepository = propertiesLocalRepository;
        this.filterDomainModelMapper = filterDomainModelMapper;
        this.propertiesListDomainModelMapper = propertiesListDomainModelMapper;
        this.trackApiModelMapper = trackApiModelMapper;
        this.trackSearchApi = trackSearchApi;
        this.mapBoundingBoxHandler = mapBoundingBoxHandler;
        // These two schedulers are used only by trackSearch, so the tracking call runs on IO and
        // delivers on the main thread.
        this.subscribeOn = Schedulers.io();
        this.observeOn = AndroidSchedulers.mainThread();
    }

    public GetPropertiesUseCase(GetPropertiesAgent getPropertiesAgent,
                                BoundingBoxSearchAgent boundingBoxSearchAgent,
                                UserInteractorImp userInteractor,
                                SystemInteractorImp systemInteractor,
                                FavoriteRepository favoriteRepository,
                                PropertiesViewedRepository propertiesViewedRepository,
                                PropertiesLocalRepository propertiesLocalRepository,
                                FilterDomainModelMapper filterDomainModelMapper,
                                PropertiesListDomainModelMapper propertiesListDomainModelMapper,
                                TrackApiModelMapper trackApiModelMapper,
                                TrackSearchApiImp trackSearchApi,
                                MapBoundingBoxHandler mapBoundingBoxHandler,
                                Scheduler scheduler) {
        this.getPropertiesAgent = getPropertiesAgent;
        this.boundingBoxSearchAgent = boundingBoxSearchAgent;
        this.userInteractor = userInteractor;
        this.systemInteractor = systemInteractor;
        this.favoriteRepository = favoriteRepository;
        this.propertiesViewedRepository = propertiesViewedRepository;
        this.propertiesLocalRepository = propertiesLocalRepository;
        this.filterDomainModelMapper = filterDomainModelMapper;
        this.propertiesListDomainModelMapper = propertiesListDomainModelMapper;
        this.trackApiModelMapper = trackApiModelMapper;
        this.trackSearchApi = trackSearchApi;
        this.mapBoundingBoxHandler = mapBoundingBoxHandler;
        // One given scheduler serves both roles, so the tracking call runs wherever the caller
        // chooses, for example synchronously.
        this.subscribeOn = scheduler;
        this.observeOn = scheduler;
    }

    public Observable<PropertiesListDomainModel> getPropertiesForListView(int index,
                                                                          int columns,
                                                                          FilterDomainModel filterDomainModel) {

        // The page request is built inside flatMap, so nothing is mapped or sent unless
        // anyMoreProperties emits true.
        return anyMoreProperties(index, columns)
                .flatMap(moreAds -> {
                    if (moreAds) {
                        if (index > -1) {
                            // Reports an Apptimize event only for pagination requests; index -1 is
                            // the first load.
                            Apptimize.track("NewFilters_List_Pagination");
                        }
                        // Index -1 gives page 1; index 40 is on page 2 (40 / 36 + 1), so page 3 is
                        // requested.
                        int page = getNextPageToSearch(index);

                        int languageId = userInteractor.getLanguageId();
                        String deviceId = systemInteractor.getDeviceId();
                        String sessionId = systemInteractor.getSessionId();
                        FilterDto filterDto = filterDomainModelMapper.map(filterDomainModel);
                        filterDto.setPage(String.valueOf(page));
                        filterDto.setLanguageId(String.valueOf(languageId));
                        filterDto.setPageSize(FilterDefaultValues.DEFAULT_PAGE_SIZE_VALUE);

                        // Must run before getProperties, which clears the polygon and then relies
                        // on the bounding box written here.
                        preparePolygonalSearch(filterDomainModel, filterDto);
                        // Tracking runs as a side effect on every emitted page and does not change
                        // what the caller receives.
                        return getProperties(filterDto, page)
                                .doOnNext(trackSearch(filterDto, sessionId, deviceId));
                    } else {
                        // Signals the end of paging to the subscriber as an error rather than as
                        // an empty list.
                        return Observable.error(new NoMoreDataThrowable());
                    }
                });
    }

    public Observable<PropertiesListDomainModel> getPropertiesForMapView(
            FilterDomainModel filterDomainModel, float zoom) {

        int languageId = userInteractor.getLanguageId();
        int page = 1;
        FilterDto filterDto = filterDomainModelMapper.map(filterDomainModel);
        filterDto.setPage(String.valueOf(page));
        filterDto.setLanguageId(String.valueOf(languageId));
        // The map asks for a single page whose size depends on zoom, so a closer zoom can show a
        // different number of markers.
        filterDto.setPageSize(String.valueOf(ZoomLocationsMapper.getMaxProperties(zoom)));
        filterDto.setText("");

        preparePolygonalSearch(filterDomainModel, filterDto);

        Observable<PropertiesListDomainModel> propertyListFromAgent;
        // The polygon string is cleared so the agent searches the intersected bounding box only;
        // points outside the drawn shape are removed afterwards on the device.
        if (filterDto.getPolygon() != null && !filterDto.getPolygon().isEmpty()) {
            filterDto.setPolygon("");
            propertyListFromAgent = getPropertiesPolygonalFromAgent(filterDto, page);
        } else {
            // Named locations take priority over the visible map area; getLocations() must not be
            // null here.
            if (!filterDomainModel.getLocations().isEmpty()) {
                propertyListFromAgent = getPropertiesListFromAgent(filterDto, page);
            } else {
                propertyListFromAgent = getPropertiesBoundingBoxFromAgent(filterDto, page);
            }
        }

        return propertyListFromAgent;
    }

    /**
     * Chooses the list-view search: a drawn polygon, then a map bounding box, then a plain list
     * search. Text is dropped in both geographic branches. The polygon branch does no client-side
     * polygon filtering, unlike the map view.
     */
    private Observable<PropertiesListDomainModel> getProperties(FilterDto filterDto, int page) {
        if (filterDto.getPolygon() != null && !filterDto.getPolygon().isEmpty()) {
            filterDto.setText("");
            filterDto.setPolygon("");
            return getPropertiesPolygonalFromAgentForListView(filterDto, page);
        } else if (filterDto.getMapBoundingBox() != null && !filterDto.getMapBoundingBox().isEmpty()) {
            filterDto.setText("");
            return getPropertiesBoundingBoxFromAgent(filterDto, page);
        } else {
            // Free text is kept only when no location or coordinate is set, so it is not combined
            // with a location query.
            if (checkIfLocationsAreReported(filterDto)) {
                filterDto.setText("");
            }
            return getPropertiesListFromAgent(filterDto, page);
        }
    }

    /**
     * The check uses the DTO's polygon string, but the coordinates stored for filtering come from
     * the domain model.
     */
    private void preparePolygonalSearch(FilterDomainModel filterDomainModel, FilterDto filterDto) {
        if (!StringUtils.isEmpty(filterDto.getPolygon())) {
            filterDto.setMapBoundingBox(calculateNewPolygon(filterDomainModel));
            polygonalMapCoordinates = filterDomainModel.getPolygon();
        }
    }

    private boolean checkIfLocationsAreReported(FilterDto filterDto) {
        // Because && binds tighter than ||, this is true when locations are set, or when both
        // latitude and longitude are present and neither is the string "0.0".
        return !StringUtils.isEmpty(filterDto.getLocations())
                || (!StringUtils.isEmpty(filterDto.getLatitude()) && !filterDto.getLatitude().equals("0.0"))
                && (!StringUtils.isEmpty(filterDto.getLongitude()) && !filterDto.getLongitude().equals("0.0"));
    }

    private String calculateNewPolygon(FilterDomainModel filterDomainModel) {
        // Searching the overlap of the visible map box and the polygon's bounding box keeps the
        // request within both areas; the result is sent as the box's string form.
        BoundingBoxDomainModel boundingBoxToSearch = mapBoundingBoxHandler
                .getBoundingBoxIntersection(
                        filterDomainModel.getMapBoundingBox(),
                        mapBoundingBoxHandler.getPolygonalBoundingBox(filterDomainModel.getPolygon())
                );

        return boundingBoxToSearch.toString();
    }

    public Observable<PropertiesListDomainModel> getAllPropertiesFromCache() {
        // Rebuilds the list from cached properties, passing the repository's current page to the
        // same result function used for network responses.
        return propertiesLocalRepository.getAllProperties()
                .flatMap(propertiesListDomainModel ->
                        new OnPropertiesResultFunction(
                                propertiesListDomainModelMapper,
                                propertiesLocalRepository,
                                favoriteRepository,
                                propertiesViewedRepository,
                                propertiesLocalRepository.getCurrentPage()
                        ).call(propertiesListDomainModel));
    }

    public Observable<PropertyItemListDomainModel> getPropertyByPreviousIndex(
            FilterDomainModel filterDomainModel) {
        // Navigation is relative to the repository's current index; getPropertyByIndex moves that
        // index only when the item is actually returned.
        return getPropertyByIndex(getCurrentIndex() - 1, filterDomainModel);
    }

    public Observable<PropertyItemListDomainModel> getPropertyByNextIndex(
            FilterDomainModel filterDomainModel) {
        return getPropertyByIndex(getCurrentIndex() + 1, filterDomainModel);
    }

    public Observable<PropertyItemListDomainModel> getPropertyByCurrentIndex(
            FilterDomainModel filterDomainModel) {
        return getPropertyByIndex(getCurrentIndex(), filterDomainModel);
    }

    public void clearProperties() {
        propertiesLocalRepository.clearProperties();
    }

    public int getTotalProperties() {
        return propertiesLocalRepository.getTotalProperties();
    }

    public int getCurrentIndex() {
        return propertiesLocalRepository.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        propertiesLocalRepository.setCurrentIndex(index);
    }

    private Observable<PropertiesListDomainModel> getPropertiesListFromAgent(
            FilterDto filterDto, int page) {

        Observable<PropertiesListDto> observable = getPropertiesAgent
                .getProperties(filterDto, "109", "4");
        // The total is captured before mapping so anyMoreProperties can compare it with the loaded
        // count on the next scroll.
        return observable.doOnNext(propertiesListDto -> totalProperties = propertiesListDto.getTotalProperties())
                .flatMap(new OnPropertiesResultFunction(propertiesListDomainModelMapper, propertiesLocalRepository, favoriteRepository, propertiesViewedRepository, page));

    }

    private Observable<PropertiesListDomainModel> getPropertiesPolygonalFromAgent(
            FilterDto filterDto, int actualPage) {

        // Used by the map view only: after the normal mapping, results are filtered to points
        // inside polygonalMapCoordinates, while the server's total, selection index and other
        // metadata are copied over unchanged.
        return boundingBoxSearchAgent.boundingBoxSearch(filterDto, "109", "4")
                .doOnNext(propertiesListDto -> totalProperties = propertiesListDto.getTotalProperties())
                .flatMap(new OnPropertiesResultFunction(propertiesListDomainModelMapper, propertiesLocalRepository, favoriteRepository, propertiesViewedRepository, actualPage))
                .flatMap(propertyDomainModelList -> {
                    List<PropertyItemListDomainModel> visiblePropertyDomainModels =
                            getMapPropertyDomainModelListWithOnlyVisiblePoints(polygonalMapCoordinates, propertyDomainModelList.getProperties());

                    PropertiesListDomainModel finalPropertyDomainModelList =
                            new PropertiesListDomainModel(
                                    visiblePropertyDomainModels,
                                    propertyDomainModelList.getTotalProperties(),
                                    propertyDomainModelList.getIndexSelected(),
                                    propertyDomainModelList.getRealMedia(),
                                    propertyDomainModelList.getDataLayer(),
                                    propertyDomainModelList.getPoiType());

                    return Observable.defer(() -> Observable.just(finalPropertyDomainModelList));
                });
    }

    private Observable<PropertiesListDomainModel> getPropertiesPolygonalFromAgentForListView(
            FilterDto filterDto, int actualPage) {

        return boundingBoxSearchAgent.boundingBoxSearch(filterDto, "109", "4")
                .doOnNext(propertiesListDto -> totalProperties = propertiesListDto.getTotalProperties())
                .flatMap(new OnPropertiesResultFunction(propertiesListDomainModelMapper, propertiesLocalRepository, favoriteRepository, propertiesViewedRepository, actualPage));

    }

    private Observable<PropertiesListDomainModel> getPropertiesBoundingBoxFromAgent(
            FilterDto filterDto, int actualPage) {

        return boundingBoxSearchAgent.boundingBoxSearch(filterDto, "109", "4")
                .doOnNext(propertiesListDto -> totalProperties =  propertiesListDto.getTotalProperties())
                .flatMap(new OnPropertiesResultFunction(propertiesListDomainModelMapper, propertiesLocalRepository, favoriteRepository, propertiesViewedRepository, actualPage));
    }

    private Action1<PropertiesListDomainModel> trackSearch(final FilterDto filterDto, final String sessionId, final String deviceId) {
        return propertiesListDomainModel -> {
            // Tracking uses the total from the mapped result, not the raw response field.
            TrackApiModel trackApiModel = trackApiModelMapper.map(filterDto, propertiesListDomainModel.getTotalProperties(), deviceId, sessionId, "109", "4", "49", "0");
            trackSearchApi.trackSearch(trackApiModel)
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .subscribe(trackResult -> { }, trackError -> { });
        };
    }

    private int getNextPageToSearch(int index) {
        int currentPage = getCurrentPage(index);

        return currentPage + 1;
    }

    private int getCurrentPage(int index) {
        // Pages are numbered from 1 with 36 items each under this formula: indexes 0 to 35 give
        // page 1 and 36 gives page 2; -1 means nothing is shown yet and gives 0.
        return index == -1 ? 0 : index / 36 + 1;
    }

    /**
     * Index -1 always allows a load. Otherwise more data is needed only when the server total
     * exceeds what is loaded and the index is close to the end of the loaded grid.
     */
    private Observable<Boolean> anyMoreProperties(final int index, final int columns) {
        if (index == -1) {
            return Observable.just(true);
        } else {
            final int numPropertiesLoaded = propertiesLocalRepository.getTotalPropertiesLoaded();

            return anyPropertiesForLoading(numPropertiesLoaded, totalProperties)
                    .flatMap(moreAdsForLoading -> {
                        if (moreAdsForLoading) {
                            return indexAtEndOfTheList(index, columns, numPropertiesLoaded);
                        } else {
                            return Observable.just(false);
                        }
                    });
        }
    }

    private Observable<Boolean> anyPropertiesForLoading(final int propertiesLoaded, final int totalPropertiesLoaded) {
        // Argument order matters: the second parameter is the server total and the first is the
        // loaded count, so this is total > loaded.
        return Observable.just(totalPropertiesLoaded > propertiesLoaded);
    }

    private Observable<Boolean> indexAtEndOfTheList(final int index, final int columns, final int numPropertiesLoaded) {
        // Compares grid rows with integer division; columns must not be zero. With 2 columns and
        // 36 loaded (18 rows), index 32 is row 16 >= 16, so true; index 30 is row 15, so false.
        return Observable.just((index / columns) >= (numPropertiesLoaded / columns) - 2);
    }

    /**
     * Cached items are returned at once. Otherwise the page containing the index is fetched and
     * its first item emitted. The filter is mapped and the language read when this method is
     * called, not on subscription.
     */
    private Observable<PropertyItemListDomainModel> getPropertyByIndex(int index, FilterDomainModel filterDomainModel) {
        int languageId = userInteractor.getLanguageId();
        FilterDto filterDto = filterDomainModelMapper.map(filterDomainModel);

        return existElementInListWithIndex(index)
                .flatMap(existElement -> {
                    Observable<PropertyItemListDomainModel> observable;

                    if (existElement) {
                        // The current index moves before the cached item is emitted; in the fetch
                        // branches it moves only after an item arrives.
                        propertiesLocalRepository.setCurrentIndex(index);
                        observable = Observable.just(propertiesLocalRepository.getPropertyByIndex(index));
                    } else {
                        int page = getCurrentPage(index);
                        filterDto.setPage(String.valueOf(page));
                        filterDto.setLanguageId(String.valueOf(languageId));
                        // Only an exact empty string selects the list search; a null bounding box
                        // takes the bounding-box branch.
                        if (!"".equals(filterDto.getMapBoundingBox())) {
                            filterDto.setPageSize(FilterDefaultValues.DEFAULT_PAGE_SIZE_VALUE);
                            observable = getPropertiesPolygonalFromAgentForListView(filterDto, page)
                                    .flatMap(propertiesListDomainModel -> Observable.just(propertiesListDomainModel.getProperties().get(0)))
                                    .doOnNext(exitElement -> propertiesLocalRepository.setCurrentIndex(index));
                        } else {
                            observable = getPropertiesListFromAgent(filterDto, page)
                                    .flatMap(aPropertiesListDomainModel -> Observable.just(aPropertiesListDomainModel.getProperties().get(0)))
                                    .doOnNext(exitElement -> propertiesLocalRepository.setCurrentIndex(index));
                        }
                    }
                    return observable;
                });
    }

    private Observable<Boolean> existElementInListWithIndex(int index) {
        // An index exists in the cache when it is below the loaded count, e.g. 36 loaded covers
        // indexes 0 to 35.
        return Observable.just(propertiesLocalRepository.getTotalPropertiesLoaded() > index);
    }

    private List<PropertyItemListDomainModel> getMapPropertyDomainModelListWithOnlyVisiblePoints(
            List<LatLng> aPolygonalMapCoordinates,
            List<PropertyItemListDomainModel> propertyDomainModelList) {

        // Returns a fresh ArrayList that holds the filtered items in their original order.
        return new ArrayList<>(getOnlyVisiblePoints(aPolygonalMapCoordinates, propertyDomainModelList));
    }

    private List<PropertyItemListDomainModel> getOnlyVisiblePoints(List<LatLng> aPolygonalMapCoordinates, List<PropertyItemListDomainModel> propertyDomainModelList) {
        // Blocking is immediate here because Observable.from over an in-memory list emits
        // synchronously; an empty input yields an empty list.
        return Observable.from(propertyDomainModelList)
                .filter(propertyDomainModel -> latitudeAndLongitudeIsInsidePolygon(aPolygonalMapCoordinates, propertyDomainModel))
                .toList()
                .toBlocking()
                .first();

    }

    // Ray casting point-in-polygon test
    private boolean latitudeAndLongitudeIsInsidePolygon(List<LatLng> polygonMapCoordinates, PropertyItemListDomainModel mapProperty) {
        // Despite its name, this holds the index of the previous vertex, starting at the last one,
        // so the first edge checked joins the last vertex back to the first.
        int polygonMapCoordinatesSize = polygonMapCoordinates.size() - 1;
        boolean oddNodes = false;
        LatLng point = new LatLng(mapProperty.getLatitude(), mapProperty.getLongitude());
        ArrayList<Double> polyX = new ArrayList<>();
        ArrayList<Double> polyY = new ArrayList<>();

        int polygonMapCoordinateIndex;

        // Latitude is treated as Y and longitude as X.
        for (polygonMapCoordinateIndex = 0; polygonMapCoordinateIndex < polygonMapCoordinates.size(); polygonMapCoordinateIndex++) {
            polyY.add(polygonMapCoordinates.get(polygonMapCoordinateIndex).latitude);
            polyX.add(polygonMapCoordinates.get(polygonMapCoordinateIndex).longitude);
        }

        // An empty polygon skips both loops and returns false, so every property is filtered out.
        for (polygonMapCoordinateIndex = 0; polygonMapCoordinateIndex < polygonMapCoordinates.size(); polygonMapCoordinateIndex++) {
            // An edge counts when one end is strictly below the point's latitude and the other is
            // at or above it; horizontal edges never qualify, so the division below never divides
            // by zero. At least one end must also lie at or west of the point.
            if (((polyY.get(polygonMapCoordinateIndex) < point.latitude && polyY.get(polygonMapCoordinatesSize) >= point.latitude) || (polyY.get(polygonMapCoordinatesSize) < point.latitude && polyY.get(polygonMapCoordinateIndex) >= point.latitude)) && (polyX.get(polygonMapCoordinateIndex) <= point.longitude || polyX.get(polygonMapCoordinatesSize) <= point.longitude)) {
                // Flips when the edge crosses the point's latitude west of the point. For the
                // square (0,0),(0,10),(10,10),(10,0) as lat/lng and point (5,5), only the closing
                // edge from (10,0) to (0,0) qualifies and crosses at longitude 0 < 5, giving one
                // flip, so the point is inside.
                oddNodes ^= ((polyX.get(polygonMapCoordinateIndex) + (point.latitude - polyY.get(polygonMapCoordinateIndex)) / (polyY.get(polygonMapCoordinatesSize) - polyY.get(polygonMapCoordinateIndex)) * (polyX.get(polygonMapCoordinatesSize) - polyX.get(polygonMapCoordinateIndex))) < point.longitude);
            }
            // The current vertex becomes the previous one for the next edge.
            polygonMapCoordinatesSize = polygonMapCoordinateIndex;
        }

        return oddNodes;
    }
}
