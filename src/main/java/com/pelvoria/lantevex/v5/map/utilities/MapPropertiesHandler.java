/*
 * Turns one server result for the visible map area into the marker view model, keeping the
 * previous result so shown markers survive map moves. Each call filters the new and previous
 * properties to the current bounding box, merges them, thins them by zoom through
 * MapPropertiesPunisher and moves stacked markers apart through MapPropertiesTranslator. The
 * outcome is stored in lastSearch for the next call, so calls build on each other and
 * initLastSearch starts over.
 */
package com.pelvoria.lantevex.v5.map.utilities;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.map.view.mapper.MapDetailViewModelMapper;
import com.pelvoria.lantevex.v5.map.view.mapper.ZoomLocationsMapper;
import com.pelvoria.lantevex.v5.map.view.model.MapDetailViewModel;
import com.pelvoria.lantevex.v5.map.view.model.MapPropertiesViewModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lastSearch, propertiesToRemove and arePropertiesClickables between calls without
 * synchronization, so calls should run one at a time.
 */
public class MapPropertiesHandler {

    private final MapPropertiesTranslator mapPropertiesTranslator;
    private final MapPropertiesPunisher mapPropertiesPunisher;
    private final MapDetailViewModelMapper mapDetailViewModelMapper;
    /**
     * Properties shown after the last call, with any coordinates already shifted by the
     * translator; empty before the first search or after initLastSearch.
     */
    private List<PropertyItemListDomainModel> lastSearch = new ArrayList<>();
    /**
     * Previous properties now outside the bounds, recomputed on every call and handed to the view
     * model.
     */
    @SuppressLint("UseSparseArrays")
    private List<PropertyItemListDomainModel> propertiesToRemove = new ArrayList<>();
    /**
     * Set from the server PoiType on each call and read by getTotalProperties, so it must be
     * assigned first.
     */
    private boolean arePropertiesClickables;

    public MapPropertiesHandler(MapPropertiesTranslator mapPropertiesTranslator, MapPropertiesPunisher mapPropertiesPunisher,
                                MapDetailViewModelMapper mapDetailViewModelMapper) {
        this.mapPropertiesTranslator = mapPropertiesTranslator;
        this.mapPropertiesPunisher = mapPropertiesPunisher;
        this.mapDetailViewModelMapper = mapDetailViewModelMapper;
    }

    /**
     * Order matters: removals and the visible part of the old lastSearch are taken before
     * lastSearch is replaced, and clickability is set before the total is computed.
     */
    public MapPropertiesViewModel manageListMapPropertiesSearch(BoundingBoxDomainModel boundingBoxMap, float zoom, PropertiesListDomainModel serverSearchProperties) {

        LatLngBounds latLngBounds = getBoundingBoxBounds(boundingBoxMap);
        propertiesToRemove = getPropertiesToRemove(latLngBounds, lastSearch);
        List<PropertyItemListDomainModel> visibleLastSearchProperties = removePropertiesNotVisible(boundingBoxMap, lastSearch);

        // A previous property is added only if no equal item, by the model's equals, is present,
        // so one in both searches appears once.
        List<PropertyItemListDomainModel> listDomainModels = removePropertiesNotVisible(boundingBoxMap, serverSearchProperties.getProperties());
        listDomainModels = mergePropertiesList(listDomainModels, visibleLastSearchProperties);
        // Thinning runs on the merged list, so earlier markers can be dropped as well as new ones.
        listDomainModels = discardProperties(listDomainModels, zoom);
        // The translator changes coordinates on the same objects, so the next call tests
        // visibility against the shifted positions.
        lastSearch = mapPropertiesTranslator.translateProperties(listDomainModels);
        arePropertiesClickables = serverSearchProperties.getPoiType().isClickable();
        int totalProperties = getTotalProperties(serverSearchProperties.getTotalProperties(), zoom);
        return buildMapPropertiesModel(totalProperties, serverSearchProperties.getPoiType());
    }

    /**
     * The complement of removePropertiesNotVisible; an empty previous search gives an empty list.
     */
    private List<PropertyItemListDomainModel> getPropertiesToRemove(LatLngBounds latLngBounds, List<PropertyItemListDomainModel> properties) {
        List<PropertyItemListDomainModel> propertiesToDelete = new ArrayList<>();
        for (PropertyItemListDomainModel property : properties) {
            if (!isPropertyVisible(latLngBounds, property)) {
                propertiesToDelete.add(property);
            }
        }
        return propertiesToDelete;
    }

    private MapPropertiesViewModel buildMapPropertiesModel(int totalProperties, PoiType poiType) {
        MapPropertiesViewModel mapPropertiesViewModel = new MapPropertiesViewModel();
        mapPropertiesViewModel.setProperties(lastSearch);
        mapPropertiesViewModel.setTotalProperties(totalProperties);
        mapPropertiesViewModel.setMapDetailViewModels(getMapDetailViewModelList());
        mapPropertiesViewModel.setPropertiesClickables(arePropertiesClickables);
        mapPropertiesViewModel.setPoiType(poiType);
        mapPropertiesViewModel.setPropertiesToRemove(propertiesToRemove);
        return mapPropertiesViewModel;
    }

    private int getTotalProperties(int totalProperties, float zoom) {
        int maxProperties = ZoomLocationsMapper.getMaxProperties(zoom);
        // With a zoom limit of 50, a server total of 30 returns lastSearch.size(), and 200 returns
        // 200 unless the POIs are clickable.
        return (arePropertiesClickables || totalProperties < maxProperties) ? lastSearch.size() : totalProperties;
    }


    private List<MapDetailViewModel> getMapDetailViewModelList() {
        List<MapDetailViewModel> mapDetailViewModelList = new ArrayList<>();
        for (PropertyItemListDomainModel propertyItemListDomainModel : lastSearch) {
            mapDetailViewModelList.add(mapDetailViewModelMapper.map(propertyItemListDomainModel));
        }
        return mapDetailViewModelList;
    }

    /**
     * Afterwards the next search merges nothing old and reports nothing to remove.
     */
    public void initLastSearch() {
        lastSearch = new ArrayList<>();
    }

    /**
     * Adds into destinationProperties and returns it; the caller passes a fresh list, so the
     * server list is untouched.
     */
    private List<PropertyItemListDomainModel> mergePropertiesList(List<PropertyItemListDomainModel> destinationProperties,
                                                                  List<PropertyItemListDomainModel> originProperties) {
        for (PropertyItemListDomainModel originProperty : originProperties) {
            if (!isPropertyInCurrentSearch(destinationProperties, originProperty)) {
                destinationProperties.add(originProperty);
            }
        }
        return destinationProperties;
    }

    private List<PropertyItemListDomainModel> removePropertiesNotVisible(BoundingBoxDomainModel boundingBox,
                                                                         List<PropertyItemListDomainModel> properties) {
        List<PropertyItemListDomainModel> visibleProperties = new ArrayList<>();
        LatLngBounds latLngBounds = getBoundingBoxBounds(boundingBox);
        for (PropertyItemListDomainModel currentSearchProperty : properties) {
            if (isPropertyVisible(latLngBounds, currentSearchProperty)) {
                visibleProperties.add(currentSearchProperty);
            }
        }
        return visibleProperties;
    }

    @NonNull
    private LatLngBounds getBoundingBoxBounds(BoundingBoxDomainModel rectangleBoundingBox) {
        // Bottom and left give the south-west corner, top and right the north-east one.
        LatLng southwest = new LatLng(rectangleBoundingBox.getBottom(), rectangleBoundingBox.getLeft());
        LatLng northeast = new LatLng(rectangleBoundingBox.getTop(), rectangleBoundingBox.getRight());
        return new LatLngBounds(southwest, northeast);
    }

    private boolean isPropertyInCurrentSearch(List<PropertyItemListDomainModel> currentSearchProperties, PropertyItemListDomainModel lastSearchProperty) {
        return currentSearchProperties.contains(lastSearchProperty);
    }

    private boolean isPropertyVisible(LatLngBounds bounds, PropertyItemListDomainModel lastSearchProperty) {
        return bounds.contains(new LatLng(lastSearchProperty.getLatitude(), lastSearchProperty.getLongitude()));
    }

    private List<PropertyItemListDomainModel> discardProperties(List<PropertyItemListDomainModel> mergedPropertiesSearch, float zoom) {
        return mapPropertiesPunisher.discardPropertiesAccordingToZoom(mergedPropertiesSearch, zoom);
    }

}
