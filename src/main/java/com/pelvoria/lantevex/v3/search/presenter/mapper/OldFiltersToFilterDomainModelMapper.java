/*
 * Turns the state of a ParametersSearch into a new FilterDomainModel for storage, converting each
 * value with String.valueOf. Some fields are fixed rather than copied: the default page size, last
 * search set to false, and clustering disabled. Zoom is computed from the locations and
 * coordinates. For radial searches the mapped bounding box can be replaced by one derived from the
 * centre and radius.
 */
package com.pelvoria.lantevex.v3.search.presenter.mapper;

import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.BoundingBoxDomainModelMapper;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.LatLngMapper;
import com.pelvoria.lantevex.v5.map.utilities.MapCoordinateTranslator;
import com.pelvoria.lantevex.v5.map.view.mapper.ZoomLocationsMapper;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDefaultValues;

public class OldFiltersToFilterDomainModelMapper {
    private final LatLngMapper latLngMapper;
    private final BoundingBoxDomainModelMapper boundingBoxDomainModelMapper;

    public OldFiltersToFilterDomainModelMapper(LatLngMapper latLngMapper,
                                               BoundingBoxDomainModelMapper boundingBoxDomainModelMapper){
        this.latLngMapper = latLngMapper;
        this.boundingBoxDomainModelMapper = boundingBoxDomainModelMapper;
    }

    public FilterDomainModel map(ParametersSearch parametersSearch){
        FilterDomainModel filterDomainModel = new FilterDomainModel();
        filterDomainModel.setCategoryTypeId(String.valueOf(parametersSearch.getCategoryTypeId()));
        filterDomainModel.setSubcategoryTypes(parametersSearch.getSubcategoryTypes());
        filterDomainModel.setOfferTypeId(String.valueOf(parametersSearch.getOfferTypeId()));
        filterDomainModel.setPurchaseTypeId(String.valueOf(parametersSearch.getPurchaseTypeId()));
        filterDomainModel.setText(parametersSearch.getText());
        filterDomainModel.setLocations(parametersSearch.getLocations());
        filterDomainModel.setPriceFrom(String.valueOf(parametersSearch.getPriceFrom()));
        filterDomainModel.setPriceTo(String.valueOf(parametersSearch.getPriceTo()));
        filterDomainModel.setSurfaceFrom(String.valueOf(parametersSearch.getSurfaceFrom()));
        filterDomainModel.setSurfaceTo(String.valueOf(parametersSearch.getSurfaceTo()));
        filterDomainModel.setRoomsFrom(String.valueOf(parametersSearch.getnRoomsFrom()));
        filterDomainModel.setRoomsTo(String.valueOf(parametersSearch.getnRoomsTo()));
        filterDomainModel.setBathrooms(String.valueOf(parametersSearch.getnBathrooms()));
        // X is stored as longitude and Y as latitude, the same pairing
        // FilterDomainModelToParametersSearchMapper reads back.
        filterDomainModel.setLongitude(String.valueOf(parametersSearch.getX()));
        filterDomainModel.setLatitude(String.valueOf(parametersSearch.getY()));
        filterDomainModel.setPageSize(FilterDefaultValues.DEFAULT_PAGE_SIZE_VALUE);
        filterDomainModel.setConservationStates(String.valueOf(parametersSearch.getConservationStates()));
        filterDomainModel.setExtras(String.valueOf(parametersSearch.getExtras()));
        filterDomainModel.setPeriodicityIds(String.valueOf(parametersSearch.getPeriodicity()));
        filterDomainModel.setLastSearch(false);
        // Needs a non-null suggestion on parametersSearch, or this line throws.
        filterDomainModel.setSuggestText(parametersSearch.getSuggestValuesSelect().SuggestText);
        // Radial comes from the radius alone: a radius of 0 gives false and 3 gives true. The
        // radius itself is stored raw, with no scaling.
        filterDomainModel.setRadial(parametersSearch.getRadio() > 0);
        filterDomainModel.setSort(String.valueOf(parametersSearch.getSort()));
        filterDomainModel.setRadius(String.valueOf(parametersSearch.getRadio()));
        // The zoom is recomputed from the locations and coordinates, not copied from
        // parametersSearch.
        filterDomainModel.setZoom(String.valueOf(calculateZoomFilter(parametersSearch.getLocations(),
                parametersSearch.getX(), parametersSearch.getY())));
        filterDomainModel.setPolygon(latLngMapper.mapPointsToLatLngs(parametersSearch.getMapPolygon()));
        filterDomainModel.setMapBoundingBox(boundingBoxDomainModelMapper.map(parametersSearch.getMapBoundingBox()));
        filterDomainModel.setDisableClustering(true);
        // Must run after latitude, longitude and radius are set, because it reads them back from
        // the filter as strings.
        if (filterDomainModel.isRadial()) {
            LatLngBounds bounds = MapCoordinateTranslator.getBoundsFromLatLngAndRadius(filterDomainModel.getLatitude(), filterDomainModel.getLongitude(), filterDomainModel.getRadius());
            // Arguments go in the order northeast latitude, southwest longitude, northeast
            // longitude, southwest latitude.
            BoundingBoxDomainModel lastMapBoundingBox =
                    new BoundingBoxDomainModel(bounds.northeast.latitude, bounds.southwest.longitude,
                            bounds.northeast.longitude, bounds.southwest.latitude);
            setLastMapBoundingBox(lastMapBoundingBox, filterDomainModel);
        }
        return filterDomainModel;
    }

    private float calculateZoomFilter(String locations, double longitude, double latitude) {
        float zoom = ZoomLocationsMapper.getZoom(locations, longitude, latitude);
        return zoom;
    }

    private void setLastMapBoundingBox(BoundingBoxDomainModel lastMapBoundingBox, FilterDomainModel filterDomainModel) {
        // The radial box replaces the one mapped from parametersSearch only when no location codes
        // are set and the box reports itself valid; otherwise the earlier box stays.
        if (StringUtils.isEmpty(filterDomainModel.getLocations()) && lastMapBoundingBox != null
                && lastMapBoundingBox.isBoundingBoxValid()) {
            filterDomainModel.setMapBoundingBox(lastMapBoundingBox);
        }
    }
}
