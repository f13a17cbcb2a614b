/*
 * Copies a stored filter into the ParametersSearch singleton field by field, parsing the filter's
 * string values into the numbers the singleton holds. Location data goes in twice: as coordinates,
 * zoom and bounding box on the singleton itself, and as a SuggestValuesSelected built by
 * mapLocation. mapLocation is static and takes the bounding box mapper as an argument, so it can
 * also be called on its own.
 */
package com.pelvoria.lantevex.v3.search.presenter.mapper;

import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.suggest.SuggestValuesSelected;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.BoundingBoxDomainModelMapper;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.LatLngMapper;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.math.BigDecimal;

public class FilterDomainModelToParametersSearchMapper {
    private final LatLngMapper latLngMapper;
    private final BoundingBoxDomainModelMapper boundingBoxDomainModelMapper;

    public FilterDomainModelToParametersSearchMapper(LatLngMapper latLngMapper,
                                                     BoundingBoxDomainModelMapper boundingBoxDomainModelMapper){
        this.latLngMapper = latLngMapper;
        this.boundingBoxDomainModelMapper = boundingBoxDomainModelMapper;
    }

    /**
     * Writes in order and does not roll back: if a later Integer.valueOf throws, the fields
     * already set stay changed on the singleton.
     */
    public void map(FilterDomainModel filterDomainModel){
        ParametersSearch parametersSearch = ParametersSearch.getInstance();
        // Integer.valueOf throws NumberFormatException on an empty or non-numeric id, so every
        // numeric field in the filter must hold digits.
        parametersSearch.setCategoryTypeId(Integer.valueOf(filterDomainModel.getCategoryTypeId()));
        parametersSearch.setSubcategoryTypes(filterDomainModel.getSubcategoryTypes());
        parametersSearch.setOfferTypeId(Integer.valueOf(filterDomainModel.getOfferTypeId()));
        parametersSearch.setPurchaseTypeId(Integer.valueOf(filterDomainModel.getPurchaseTypeId()));
        parametersSearch.setText(filterDomainModel.getText());
        parametersSearch.setLocations(filterDomainModel.getLocations());
        parametersSearch.setPriceFrom(filterDomainModel.getPriceFrom());
        parametersSearch.setPriceTo(filterDomainModel.getPriceTo());
        parametersSearch.setSurfaceFrom(filterDomainModel.getSurfaceFrom());
        parametersSearch.setSurfaceTo(filterDomainModel.getSurfaceTo());
        parametersSearch.setnRoomsFrom(Integer.valueOf(filterDomainModel.getRoomsFrom()));
        parametersSearch.setnRoomsTo(Integer.valueOf(filterDomainModel.getRoomsTo()));
        parametersSearch.setnBathrooms(Integer.valueOf(filterDomainModel.getBathrooms()));

        // Only longitude and latitude are guarded against empty strings; an empty one becomes 0.0
        // instead of throwing.
        if (!StringUtils.isEmpty(filterDomainModel.getLongitude())) {
            parametersSearch.setX(Double.valueOf(filterDomainModel.getLongitude()));

        } else {
            parametersSearch.setX(0.0);
        }
        if (!StringUtils.isEmpty(filterDomainModel.getLatitude())) {
            parametersSearch.setY(Double.valueOf(filterDomainModel.getLatitude()));

        } else {
            parametersSearch.setY(0.0);
        }

        parametersSearch.setConservationStates(filterDomainModel.getConservationStates());
        parametersSearch.setExtras(filterDomainModel.getExtras());
        parametersSearch.setPeriodicity(Integer.valueOf(filterDomainModel.getPeriodicityIds()));

        parametersSearch.setSuggestValuesSelect(mapLocation(filterDomainModel, boundingBoxDomainModelMapper));

        parametersSearch.setRadio(Integer.valueOf(filterDomainModel.getRadius()));
        parametersSearch.setSort(Integer.valueOf(filterDomainModel.getSort()));

        // The BigDecimal string constructor accepts "14.7" and intValue truncates it to 14; an
        // empty zoom throws.
        BigDecimal zoomBigDecimal = new BigDecimal(filterDomainModel.getZoom());
        parametersSearch.setZoom(zoomBigDecimal.intValue());

        parametersSearch.setMapBoundingBox(boundingBoxDomainModelMapper.map(filterDomainModel.getMapBoundingBox()));
        parametersSearch.setMapPolygon(latLngMapper.call(filterDomainModel.getPolygon()));
        parametersSearch.setDisabledClustering(filterDomainModel.isDisableClustering());

    }

    /**
     * Builds the selected suggestion from a filter with the same empty-coordinate rule as map,
     * truncating the zoom and copying the radial flag and clustering setting from the filter.
     */
    public static SuggestValuesSelected mapLocation(FilterDomainModel filterDomainModel, BoundingBoxDomainModelMapper boundingBoxDomainModelMapper) {
        SuggestValuesSelected suggestValuesSelected = new SuggestValuesSelected();
        if (!StringUtils.isEmpty(filterDomainModel.getLongitude())) {
            suggestValuesSelected.SuggestX = Double.valueOf(filterDomainModel.getLongitude());

        } else {
            suggestValuesSelected.SuggestX = 0.0;
        }
        if (!StringUtils.isEmpty(filterDomainModel.getLatitude())) {
            suggestValuesSelected.SuggestY = Double.valueOf(filterDomainModel.getLatitude());

        } else {
            suggestValuesSelected.SuggestY = 0.0;
        }

        suggestValuesSelected.SuggestRadius = Integer.valueOf(filterDomainModel.getRadius());
        BigDecimal zoomBigDecimal = new BigDecimal(filterDomainModel.getZoom());
        suggestValuesSelected.SuggestZoom = zoomBigDecimal.intValue();
        suggestValuesSelected.SuggestLocationsCode = filterDomainModel.getLocations();
        suggestValuesSelected.SuggestText = filterDomainModel.getSuggestText();
        suggestValuesSelected.SuggestTextVisualize = filterDomainModel.getSuggestText();
        suggestValuesSelected.SuggestIsPoi = filterDomainModel.isRadial();
        suggestValuesSelected.SuggestMapBoundingBox = boundingBoxDomainModelMapper.map(filterDomainModel.getMapBoundingBox());
        suggestValuesSelected.SuggestDisableClustering = filterDomainModel.isDisableClustering();
        // A suggestion restored from a filter is never treated as the device's own position.
        suggestValuesSelected.isMyPosition = false;
        return suggestValuesSelected;
    }
}
