/*
 * Converts real-estate search filters between several shapes and a single FilterDomainModel. The
 * shapes are the data-layer FilterDto (both directions), a map of form-builder Fields (both
 * directions, the reverse producing field id to string), a chosen location suggestion Item,
 * deep-link listing parameters, a saved DemandWS, and a reduced DTO for microsites. Form values
 * and the domain model use different conventions, and the private helpers at the bottom translate
 * between them. Ranges are "from,to" in the form with "min"/"max" open ends, but "0" in the model.
 * Lists are comma-separated in the form but semicolon-separated in the model. Bounding boxes and
 * polygons always go through the two shared helper mappers held as fields.
 */
package com.pelvoria.lantevex.v5.filter.domain.model.mapper;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.ws.objects.Item;
import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandWS;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.BoundingBoxDomainModelMapper;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.LatLngMapper;
import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.ListingUrlParametersWebServer;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.RangeField;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDefaultValues;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.functions.Func1;

/**
 * Implementing RxJava's Func1 lets an instance be passed directly to Observable.map() to turn each
 * emitted FilterDto into a FilterDomainModel.
 */
public class FilterDomainModelMapper implements Func1 <FilterDto, FilterDomainModel> {

    /**
     * Compared case-insensitively with an Item's suggest type; a match makes the location search
     * radial and keeps the item's own suggestion text.
     */
    public static final String SUGGEST_TYPE_POI           = "1";
    /**
     * The model's marker for an open range end or an unset numeric value; the form sentinels "min"
     * and "max" and empty inputs are all converted to it.
     */
    public static final String BOUNDARY_VALUE             = "0";

    /**
     * Form field ids. map(Map) switches on each Field's id against these, and mapFilterValues
     * writes values back under the same ids; MY_POSITION_ID is only written, never read.
     */
    public static final String PROPERTY_TYPE_ID           = "propertyTypeId";
    public static final String PROPERTY_SUBTYPE_ID        = "propertySubTypeId";
    public static final String TRANSACTION_TYPE_ID        = "transactionTypeId";
    public static final String PURCHASE_TYPE_ID           = "purchaseTypeId";
    public static final String PRICE_ID                   = "price";
    public static final String PERIODICITY_ID             = "periodicity";
    public static final String SURFACE_ID                 = "surface";
    public static final String ROOMS_ID                   = "rooms";
    public static final String BATHROOMS_ID               = "bathrooms";
    public static final String FEATURES_ID                = "features";
    public static final String CONDITION_ID               = "condition";
    public static final String LOCATION_X_ID              = "location_x";
    public static final String LOCATION_Y_ID              = "location_y";
    public static final String LOCATION_ZOOM_ID           = "location_zoom";
    public static final String LOCATIONS_ID               = "locations";
    public static final String LOCATION_TEXT_ID           = "location_text";
    public static final String LOCATION_ID                = "location";
    public static final String MY_POSITION_ID             = "my_position";
    public static final String BOUNDINGBOX_ID             = "boundingbox";
    public static final String POLYGON_ID                 = "polygon";
    public static final String DISTANCE_ID                = "distance";

    /**
     * Serves both as the range "from,to" separator and as the form-side list separator;
     * formatLocations also uses it to join location levels.
     */
    public static final String RANGE_VALUES_SEPARATOR     = ",";
    /**
     * Separator used for lists inside the domain model; formatListValue and parseListValue swap it
     * with the comma.
     */
    public static final String LIST_SEPARATOR             = ";";
    /**
     * Positions in the two-element arrays built by getRangeValues; callers read only these two
     * indexes.
     */
    public static final int RANGE_FROM_INDEX              = 0;
    public static final int RANGE_TO_INDEX                = 1;
    /**
     * Open-ended range markers in form values; formatRangeValue maps both to "0" and
     * parseMin/MaxRangeValue map "0" back to them.
     */
    public static final String RANGE_MIN_VALUE            = "min";
    public static final String RANGE_MAX_VALUE            = "max";

    /**
     * Its map overloads are used in every direction here: DTO or form string to domain box, and
     * domain box to DTO value or form string.
     */
    private BoundingBoxDomainModelMapper boundingBoxDomainModelMapper = new BoundingBoxDomainModelMapper();
    /**
     * mapPointsToLatLngs turns a DTO or form polygon into domain points, and call does the
     * reverse, so polygons round-trip through this one instance.
     */
    private LatLngMapper latLngMapper = new LatLngMapper();

    /**
     * Copies every scalar field one-to-one from the DTO; only the bounding box and polygon are
     * converted by the helper mappers.
     */
    @Override
    public FilterDomainModel call(FilterDto filterDto) {
        FilterDomainModel filterDomainModel = new FilterDomainModel();
        filterDomainModel.setLanguageId(filterDto.getLanguageId());
        filterDomainModel.setBathrooms(filterDto.getBathrooms());
        filterDomainModel.setCategoryTypeId(filterDto.getCategoryTypeId());
        filterDomainModel.setConservationStates(filterDto.getConservationStates());
        filterDomainModel.setExtras(filterDto.getExtras());
        filterDomainModel.setLatitude(filterDto.getLatitude());
        filterDomainModel.setLocations(filterDto.getLocations());
        filterDomainModel.setLongitude(filterDto.getLongitude());
        filterDomainModel.setOfferTypeId(filterDto.getOfferTypeId());
        filterDomainModel.setPage(filterDto.getPage());
        filterDomainModel.setPageSize(filterDto.getPageSize());
        filterDomainModel.setPeriodicityIds(filterDto.getPeriodicityIds());
        filterDomainModel.setPriceFrom(filterDto.getPriceFrom());
        filterDomainModel.setPriceTo(filterDto.getPriceTo());
        filterDomainModel.setPurchaseTypeId(filterDto.getPurchaseTypeId());
        filterDomainModel.setRoomsFrom(filterDto.getRoomsFrom());
        filterDomainModel.setRoomsTo(filterDto.getRoomsTo());
        filterDomainModel.setSubcategoryTypes(filterDto.getSubcategoryTypes());
        filterDomainModel.setSurfaceFrom(filterDto.getSurfaceFrom());
        filterDomainModel.setSurfaceTo(filterDto.getSurfaceTo());
        filterDomainModel.setText(filterDto.getText());
        filterDomainModel.setLastSearch(filterDto.isLastSearch());
        filterDomainModel.setSuggestText(filterDto.getSuggestText());
        filterDomainModel.setRadial(filterDto.isRadial());
        filterDomainModel.setSort(filterDto.getSort());
        filterDomainModel.setRadius(filterDto.getRadius());
        filterDomainModel.setZoom(filterDto.getZoom());
        filterDomainModel.setMapBoundingBox(boundingBoxDomainModelMapper.map(filterDto.getMapBoundingBox()));
        filterDomainModel.setPolygon(latLngMapper.mapPointsToLatLngs(filterDto.getPolygon()));
        filterDomainModel.setDisableClustering(filterDto.isDisableClustering());
        return filterDomainModel;
    }

    /**
     * This is the inverse of call(). Zoom is copied as it is, so a missing zoom stays null.
     */
    public FilterDto map(FilterDomainModel filterDomainModel) {
        // A field added to only one of call() and this method would be dropped on a DTO to model
        // to DTO round trip, so both lists must be kept in step.
        FilterDto filterDto = new FilterDto();
        filterDto.setLanguageId(filterDomainModel.getLanguageId());
        filterDto.setBathrooms(filterDomainModel.getBathrooms());
        filterDto.setCategoryTypeId(filterDomainModel.getCategoryTypeId());
        filterDto.setConservationStates(filterDomainModel.getConservationStates());
        filterDto.setExtras(filterDomainModel.getExtras());
        filterDto.setLatitude(filterDomainModel.getLatitude());
        filterDto.setLocations(filterDomainModel.getLocations());
        filterDto.setLongitude(filterDomainModel.getLongitude());
        filterDto.setOfferTypeId(filterDomainModel.getOfferTypeId());
        filterDto.setPage(filterDomainModel.getPage());
        filterDto.setPageSize(filterDomainModel.getPageSize());
        filterDto.setPeriodicityIds(filterDomainModel.getPeriodicityIds());
        filterDto.setPriceFrom(filterDomainModel.getPriceFrom());
        filterDto.setPriceTo(filterDomainModel.getPriceTo());
        filterDto.setPurchaseTypeId(filterDomainModel.getPurchaseTypeId());
        filterDto.setRoomsFrom(filterDomainModel.getRoomsFrom());
        filterDto.setRoomsTo(filterDomainModel.getRoomsTo());
        filterDto.setSubcategoryTypes(filterDomainModel.getSubcategoryTypes());
        filterDto.setSurfaceFrom(filterDomainModel.getSurfaceFrom());
        filterDto.setSurfaceTo(filterDomainModel.getSurfaceTo());
        filterDto.setText(filterDomainModel.getText());
        filterDto.setLastSearch(filterDomainModel.isLastSearch());
        filterDto.setSuggestText(filterDomainModel.getSuggestText());
        filterDto.setRadial(filterDomainModel.isRadial());
        filterDto.setSort(filterDomainModel.getSort());
        filterDto.setRadius(filterDomainModel.getRadius());
        filterDto.setZoom(filterDomainModel.getZoom());
        // latLngMapper.call is the counterpart of mapPointsToLatLngs used in call(), so the
        // polygon comes back in the DTO's shape.
        filterDto.setPolygon(latLngMapper.call(filterDomainModel.getPolygon()));
        filterDto.setMapBoundingBox(boundingBoxDomainModelMapper.map(filterDomainModel.getMapBoundingBox()));
        filterDto.setDisableClustering(filterDomainModel.isDisableClustering());

        return filterDto;
    }

    /**
     * Builds a model from form fields. A null map yields an empty model without page size or sort
     * defaults. Map keys are ignored: the switch uses each Field's own id, unknown ids are
     * skipped, and when two fields share an id the one iterated last wins.
     */
    public FilterDomainModel map(Map<String, Field> formValues) {
        FilterDomainModel filterDomainModel = new FilterDomainModel();
        if (formValues != null) {
            Set<String> formKeys = formValues.keySet();

            for (String formKey : formKeys) {
                // Each Field must be non-null, and its id must be non-null too, since a switch on
                // a null String throws NullPointerException.
                Field formValue = formValues.get(formKey);
                String currentFieldId = formValue.getId();
                String currentFieldValue = formValue.getValue();
                switch (currentFieldId) {
                    case TRANSACTION_TYPE_ID:
                        filterDomainModel.setOfferTypeId(currentFieldValue);
                        break;
                    case PERIODICITY_ID:
                        // getRangeValue turns null or empty into "0", then formatRangeValue turns
                        // "min"/"max" into "0"; for example "max" gives "0" and "3" stays "3".
                        String periodicity = formatRangeValue(getRangeValue(currentFieldValue));
                        filterDomainModel.setPeriodicityIds(periodicity);
                        break;
                    case PROPERTY_TYPE_ID:
                        // Form value "1" is stored as "2"; mapFilterValues turns "2" back into "1"
                        // only when the purchase type is also "2".
                        String categoryType = formatCategoryTypeId(currentFieldValue);
                        filterDomainModel.setCategoryTypeId(categoryType);
                        break;
                    case PURCHASE_TYPE_ID:
                        filterDomainModel.setPurchaseTypeId(currentFieldValue);
                        break;
                    case PROPERTY_SUBTYPE_ID:
                        // Form lists use commas and the model uses semicolons, so "4,7" is stored
                        // as "4;7"; a null value would throw from replaceAll.
                        filterDomainModel.setSubcategoryTypes(formatListValue(currentFieldValue));
                        break;
                    case PRICE_ID:
                        // Only RangeField instances are read; a plain Field with the price id
                        // leaves both price bounds unset. Example: "100,max" gives from "100" and
                        // to "0".
                        if (formValue instanceof RangeField) {
                            // Traces: "250" or "250," split to one element and become {"250","0"};
                            // ",500" becomes {"","500"}, so from is "0"; "" becomes {"","0"}, so
                            // both are "0".
                            String[] priceRange = getRangeValues(currentFieldValue);
                            String priceFrom = formatRangeValue(priceRange[RANGE_FROM_INDEX]);
                            String priceTo = formatRangeValue(priceRange[RANGE_TO_INDEX]);
                            filterDomainModel.setPriceFrom(priceFrom);
                            filterDomainModel.setPriceTo(priceTo);
                        }
                        break;
                    case SURFACE_ID:
                        // Same rules as price: only a RangeField is read, and each end is
                        // normalised to "0" when empty or "min"/"max".
                        if (formValue instanceof RangeField) {
                            String[] surfaceRange = getRangeValues(currentFieldValue);
                            String surfaceFrom = formatRangeValue(surfaceRange[RANGE_FROM_INDEX]);
                            String surfaceTo = formatRangeValue(surfaceRange[RANGE_TO_INDEX]);
                            filterDomainModel.setSurfaceFrom(surfaceFrom);
                            filterDomainModel.setSurfaceTo(surfaceTo);
                        }
                        break;
                    case ROOMS_ID:
                        // Rooms are a single lower bound, so roomsTo is pinned to "0" (open);
                        // mapFilterValues accordingly writes back only roomsFrom.
                        filterDomainModel.setRoomsFrom(formatRangeValue(getRangeValue(currentFieldValue)));
                        filterDomainModel.setRoomsTo(BOUNDARY_VALUE);
                        break;
                    case BATHROOMS_ID:
                        // Bathrooms is a single value normalised like a range end, so "min", "max"
                        // or empty all become "0".
                        String bathrooms = formatRangeValue(getRangeValue(currentFieldValue));
                        filterDomainModel.setBathrooms(bathrooms);
                        break;
                    case FEATURES_ID:
                        filterDomainModel.setExtras(formatListValue(currentFieldValue));
                        break;
                    case CONDITION_ID:
                        filterDomainModel.setConservationStates(formatListValue(currentFieldValue));
                        break;
                    // location_x carries longitude and location_y carries latitude;
                    // mapFilterValues writes them back under the same pairing.
                    case LOCATION_X_ID:
                        filterDomainModel.setLongitude(currentFieldValue);
                        break;
                    case LOCATION_Y_ID:
                        filterDomainModel.setLatitude(currentFieldValue);
                        break;
                    case LOCATION_ZOOM_ID:
                        filterDomainModel.setZoom(currentFieldValue);
                        break;
                    case LOCATIONS_ID:
                        filterDomainModel.setLocations(currentFieldValue);
                        break;
                    case LOCATION_TEXT_ID:
                        filterDomainModel.setText(currentFieldValue);
                        break;
                    // LOCATION_ID fills suggestText while LOCATION_TEXT_ID fills text; the two are
                    // distinct model fields.
                    case LOCATION_ID:
                        filterDomainModel.setSuggestText(currentFieldValue);
                        break;
                    case BOUNDINGBOX_ID:
                        filterDomainModel.setMapBoundingBox(boundingBoxDomainModelMapper.map(currentFieldValue));
                        break;
                    case POLYGON_ID:
                        filterDomainModel.setPolygon(latLngMapper.mapPointsToLatLngs(currentFieldValue));
                        break;
                    case DISTANCE_ID:
                        // calculateRadius turns a negative value into "2000" and keeps zero or
                        // positive values. A field that is not hidden is radial only for a radius
                        // above 0: "-1" gives "2000" and radial, "0" gives "0" and not radial.
                        // Non-numeric input throws NumberFormatException out of this method.
                        String radius = calculateRadius(currentFieldValue);
                        filterDomainModel.setRadius(radius);

                        boolean isRadial = isRadial(formValue, radius);
                        filterDomainModel.setRadial(isRadial);
                        break;
                }

            }

            // Applied after the loop for every non-null map, so form input never controls page
            // size or sort; page itself is not set.
            filterDomainModel.setPageSize(FilterDefaultValues.DEFAULT_PAGE_SIZE_VALUE);
            filterDomainModel.setSort("0");
        }
        return filterDomainModel;
    }

    /**
     * Reverse of map(Map), keyed by the same field ids. Ranges are rebuilt as "from,to" with "0"
     * ends shown as "min"/"max", for example priceFrom "0" and priceTo "500" giving "min,500".
     * Lists are turned back into commas, so subcategory types, extras and conservation states must
     * be non-null.
     */
    public Map<String, String> mapFilterValues(FilterDomainModel filterDomainModel) {
        Map<String, String> formValues = new HashMap<>();
        formValues.put(TRANSACTION_TYPE_ID, filterDomainModel.getOfferTypeId());
        formValues.put(PERIODICITY_ID, filterDomainModel.getPeriodicityIds());
        // Undoes formatCategoryTypeId only when the purchase type is "2" as well; category "2"
        // with any other purchase type stays "2".
        formValues.put(PROPERTY_TYPE_ID, parseCategoryTypeId(filterDomainModel.getCategoryTypeId(), filterDomainModel.getPurchaseTypeId()));
        formValues.put(PURCHASE_TYPE_ID, filterDomainModel.getPurchaseTypeId());
        formValues.put(PROPERTY_SUBTYPE_ID, parseListValue(filterDomainModel.getSubcategoryTypes()));
        formValues.put(PRICE_ID, parseRangeValues(filterDomainModel.getPriceFrom(), filterDomainModel.getPriceTo()));
        formValues.put(SURFACE_ID, parseRangeValues(filterDomainModel.getSurfaceFrom(), filterDomainModel.getSurfaceTo()));
        // Only the lower bound is written back, matching map(Map), which ignores any upper bound
        // and pins roomsTo to "0".
        formValues.put(ROOMS_ID, filterDomainModel.getRoomsFrom());
        formValues.put(BATHROOMS_ID, filterDomainModel.getBathrooms());
        formValues.put(FEATURES_ID, parseListValue(filterDomainModel.getExtras()));
        formValues.put(CONDITION_ID, parseListValue(filterDomainModel.getConservationStates()));
        formValues.put(LOCATION_X_ID, filterDomainModel.getLongitude());
        formValues.put(LOCATION_Y_ID, filterDomainModel.getLatitude());
        formValues.put(LOCATION_ZOOM_ID, filterDomainModel.getZoom());
        formValues.put(LOCATIONS_ID, filterDomainModel.getLocations());
        formValues.put(LOCATION_TEXT_ID, filterDomainModel.getText());
        formValues.put(LOCATION_ID, filterDomainModel.getSuggestText());
        // Exposed as the strings "true" or "false" from the model's radial flag; map(Map) has no
        // case for this id.
        formValues.put(MY_POSITION_ID, Boolean.valueOf(filterDomainModel.isRadial()).toString());
        formValues.put(BOUNDINGBOX_ID, boundingBoxDomainModelMapper.map(filterDomainModel.getMapBoundingBox()));
        formValues.put(POLYGON_ID, latLngMapper.call(filterDomainModel.getPolygon()));
        formValues.put(DISTANCE_ID, filterDomainModel.getRadius());

        return formValues;
    }

    /**
     * Builds a location-only model from a selected suggestion and the text the user typed, which
     * must be non-null because equalsIgnoreCase is called on it. The search becomes radial when
     * the typed text equals the suggestion ignoring case, or when the suggestion is a POI.
     * Otherwise the radius is set to "0".
     */
    public FilterDomainModel mapLocalizationValues(Item item, String locationString) {
        FilterDomainModel filterDomainModel = new FilterDomainModel();
        filterDomainModel.setLocations(formatLocations(item));
        filterDomainModel.setLongitude(item.getX());
        filterDomainModel.setLatitude(item.getY());
        filterDomainModel.setSuggestText(item.getSuggest());

        if (locationString.equalsIgnoreCase(item.getSuggest()) || SUGGEST_TYPE_POI.equalsIgnoreCase(item.getSuggestType())) {
            filterDomainModel.setRadial(true);
        }
        else {
            filterDomainModel.setRadial(false);
            filterDomainModel.setRadius(BOUNDARY_VALUE);
        }

        // Must run after the radial flag and suggestText are set above, because
        // configLocalizationValues reads both and may overwrite coordinates, text, locations,
        // suggestion, radius and zoom.
        configLocalizationValues(filterDomainModel, item, locationString);

        // Sort is reset to "0" here, but unlike map(Map) no page size is set.
        filterDomainModel.setSort("0");

        return filterDomainModel;
    }

    /**
     * Builds a model from deep-link parameters. Missing range values become "0" through
     * getRangeValue, but "min"/"max" are not translated on this path. roomsTo is pinned to "0" as
     * in the form path.
     */
    public FilterDomainModel mapDeepLink(ListingUrlParametersWebServer parametersWs) {
        FilterDomainModel filterDomainModel = new FilterDomainModel();
        filterDomainModel.setCategoryTypeId(parametersWs.getCategoryTypeId());
        String subcategory = parametersWs.getSubcategoryTypes();
        // Turns a null subcategory into an empty string so the model never holds null for it; an
        // empty value is already "".
        if (subcategory == null || subcategory.isEmpty()) subcategory = "";
        filterDomainModel.setSubcategoryTypes(subcategory);
        filterDomainModel.setOfferTypeId(parametersWs.getOfferTypeId());
        filterDomainModel.setPurchaseTypeId(parametersWs.getPurchaseTypeId());
        filterDomainModel.setText(parametersWs.getText());
        filterDomainModel.setLocations(parametersWs.getLocations());

        filterDomainModel.setSuggestText(parametersWs.getLocationValue());

        filterDomainModel.setPriceFrom(getRangeValue(parametersWs.getPriceFrom()));
        filterDomainModel.setPriceTo(getRangeValue(parametersWs.getPriceTo()));

        filterDomainModel.setSurfaceTo(getRangeValue(parametersWs.getSurfaceTo()));
        filterDomainModel.setSurfaceFrom(getRangeValue(parametersWs.getSurfaceFrom()));

        filterDomainModel.setRoomsTo("0");
        filterDomainModel.setRoomsFrom(getRangeValue(parametersWs.getRooms()));

        filterDomainModel.setBathrooms(getRangeValue(parametersWs.getBathrooms()));

        filterDomainModel.setLongitude(parametersWs.getLongitude());
        filterDomainModel.setLatitude(parametersWs.getLatitude());

        String sort = parametersWs.getSort();
        // Null or empty sort falls back to "0", the same default map(Map) and
        // mapLocalizationValues use.
        if (sort == null || sort.isEmpty()) sort = "0";
        filterDomainModel.setSort(sort);

        filterDomainModel.setConservationStates(parametersWs.getConservationStates());
        filterDomainModel.setExtras(parametersWs.getExtras());

        filterDomainModel.setRadius(parametersWs.getRadio());
        filterDomainModel.setZoom(parametersWs.getZoom());

        // Boolean.parseBoolean yields true only for "true" in any letter case, and false for null
        // or any other text.
        filterDomainModel.setDisableClustering(Boolean.parseBoolean(parametersWs.getDisabledClustering()));

        filterDomainModel.setMapBoundingBox(boundingBoxDomainModelMapper.map(parametersWs.getMapBoundingBox()));

        return filterDomainModel;
    }

    /**
     * Builds a model from a saved demand. Prices are reparsed through formatPriceNumber, while
     * surface, rooms and bathrooms are copied as-is. Text is blank, zoom is "0", and the
     * suggestion is the most specific non-empty location level.
     */
    public FilterDomainModel mapDemand(DemandWS demandWS) {
        FilterDomainModel filterDomainModel = new FilterDomainModel();
        filterDomainModel.setLongitude(demandWS.getX());
        filterDomainModel.setLatitude(demandWS.getY());
        filterDomainModel.setCategoryTypeId(demandWS.getCategoryId());
        filterDomainModel.setSubcategoryTypes(demandWS.getSubcategoryTypesId());
        filterDomainModel.setOfferTypeId(demandWS.getOfferTypeId());
        filterDomainModel.setPurchaseTypeId(demandWS.getPurchaseTypeId());
        filterDomainModel.setText("");
        filterDomainModel.setLocations(demandWS.getLocations());
        // Prices are reparsed with the device locale and truncated to an integer, for example
        // "1234.9" parsed in an English locale gives "1234"; unparseable text gives "0".
        filterDomainModel.setPriceFrom(formatPriceNumber(demandWS.getMinPrice()));
        filterDomainModel.setPriceTo(formatPriceNumber(demandWS.getMaxPrice()));
        filterDomainModel.setSurfaceFrom(demandWS.getMinSurface());
        filterDomainModel.setSurfaceTo(demandWS.getMaxSurface());
        filterDomainModel.setRoomsFrom(demandWS.getMinRooms());
        filterDomainModel.setRoomsTo(demandWS.getMaxRooms());
        filterDomainModel.setBathrooms(demandWS.getNBathrooms());
        filterDomainModel.setConservationStates(demandWS.getConservationStates());
        filterDomainModel.setExtras(demandWS.getExtras());
        filterDomainModel.setRadius(demandWS.getRadius());
        filterDomainModel.setZoom("0");
        {
            filterDomainModel.setSuggestText(formatSuggest(demandWS.getLocationLevel1(), demandWS.getLocationLevel2(),
                    demandWS.getLocationLevel3(), demandWS.getLocationLevel4(), demandWS.getLocationLevel5()));
        }
        return filterDomainModel;
    }

    // Returns the most specific non-empty location level
    public String formatSuggest(String locationLevel1, String locationLevel2, String locationLevel3,
            String locationLevel4, String locationLevel5) {
        // Checks from level 5 down to level 1. Every argument must be non-null because isEmpty is
        // called on each one reached. Example: ("a","b","","","") returns "b", and five empty
        // strings return "".
        String locationLevel = "";
        if(locationLevel5.isEmpty() == false)
        {
            locationLevel = locationLevel5;
        }else if(locationLevel4.isEmpty() == false)
        {
            locationLevel = locationLevel4;
        }else if(locationLevel3.isEmpty() == false)
        {
            locationLevel = locationLevel3;
        }else if(locationLevel2.isEmpty() == false)
        {
            locationLevel = locationLevel2;
        }else if(locationLevel1.isEmpty() == false)
        {
            locationLevel = locationLevel1;
        }
        return locationLevel;
    }

    /**
     * Builds a reduced DTO holding only offer type, locations, suggestion, coordinates and radius,
     * with category forced to "0"; all other DTO fields keep FilterDto's own defaults.
     */
    public FilterDto mapMicrosite(FilterDomainModel filterDomainModel) {
        FilterDto filterDto = new FilterDto();
        filterDto.setCategoryTypeId("0");
        filterDto.setOfferTypeId(filterDomainModel.getOfferTypeId());
        filterDto.setLocations(filterDomainModel.getLocations());
        filterDto.setSuggestText(filterDomainModel.getSuggestText());
        filterDto.setLongitude(filterDomainModel.getLongitude());
        filterDto.setLatitude(filterDomainModel.getLatitude());
        filterDto.setRadius(filterDomainModel.getRadius());

        return filterDto;
    }



    /**
     * NumberFormat.parse reads the leading number and ignores trailing text, so "100 m" gives 100.
     * intValue drops any fraction, and a ParseException falls back to BOUNDARY_VALUE.
     */
    private String formatPriceNumber(String number) {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        int price;
        try {
            price = nf.parse(number).intValue();
        } catch (ParseException e) {
            price = Integer.parseInt(BOUNDARY_VALUE);
        }
        return String.valueOf(price);
    }

    /**
     * A level id of "FreeText" (any case) switches to a text search. Any other level keeps the
     * item's coordinates, fills missing ones, and clears text. A radial search then also receives
     * the fixed radius and zoom.
     */
    private void configLocalizationValues(FilterDomainModel filterDomainModel, Item item, String locationString) {
        if ("FreeText".equalsIgnoreCase(item.getLevelId())){
            configFreeTextLocalizationValue(filterDomainModel);
        } else {
            resetLatLng(filterDomainModel, item);
            filterDomainModel.setText("");
            if (filterDomainModel.isRadial()) {
                configRadialPositionLocalizationValue(filterDomainModel, locationString, item.getSuggestType());
            }
        }
    }

    /**
     * Only the empty coordinate is replaced by the ConstantsGPS.SPAIN_LATLNG value. The item is
     * checked rather than the model, which holds the same values set in mapLocalizationValues.
     */
    private void resetLatLng(FilterDomainModel filterDomainModel, Item item) {
        if (StringUtils.isEmpty(item.getX())) {
            filterDomainModel.setLongitude(String.valueOf(ConstantsGPS.SPAIN_LATLNG.longitude));
        }
        if (StringUtils.isEmpty(item.getY())) {
            filterDomainModel.setLatitude(String.valueOf(ConstantsGPS.SPAIN_LATLNG.latitude));
        }
    }

    /**
     * Clears locations and overwrites radius with "2000" and zoom with "16". In
     * mapLocalizationValues the radial branch sets no radius, so this is where a radial search
     * gets its radius.
     */
    private void configRadialPositionLocalizationValue(FilterDomainModel filterDomainModel, String locationString, String suggestType) {
        filterDomainModel.setLocations("");
        filterDomainModel.setSuggestText(getSuggestText(locationString, suggestType, filterDomainModel.getSuggestText()));
        filterDomainModel.setRadius(String.valueOf(2000));
        filterDomainModel.setZoom(String.valueOf(16));
    }

    /**
     * A POI keeps the item's suggestion, and any other type uses
     * ConstantsGPS.getLocationDescription(). If the chosen value is null or empty, the typed
     * location text is used instead.
     */
    private String getSuggestText(String locationString, String suggestType, String suggestText) {
        String locationDescription;
        if (SUGGEST_TYPE_POI.equalsIgnoreCase(suggestType)) {
            locationDescription = suggestText;
        } else {
            locationDescription = ConstantsGPS.getLocationDescription();
        }
        if (locationDescription == null || locationDescription.isEmpty()) {
            locationDescription = locationString;
        }
        return locationDescription;
    }

    /**
     * Zeroes both coordinates and clears locations, so the suggestion text alone becomes the
     * search text. The radial flag set earlier is left unchanged.
     */
    private void configFreeTextLocalizationValue(FilterDomainModel filterDomainModel) {
        filterDomainModel.setLatitude("0.0");
        filterDomainModel.setLongitude("0.0");
        filterDomainModel.setLocations("");
        filterDomainModel.setText(filterDomainModel.getSuggestText());
    }

    /**
     * A hidden distance field never makes the search radial. The radius passed in comes from
     * calculateRadius and is already numeric, so Integer.valueOf does not fail here.
     */
    private boolean isRadial(Field formValue, String radius) {
        return !formValue.isHidden() && Integer.valueOf(radius) > 0;
    }

    /**
     * Negative values are replaced by the default "2000", while zero and positive values pass
     * through: "-5" gives "2000", "0" gives "0" and "800" gives "800".
     */
    private String calculateRadius(String currentFieldValue) {
        String radius = String.valueOf(2000);
        int valueFormField = Integer.valueOf(currentFieldValue);
        if (valueFormField >= 0 ) radius = String.valueOf(valueFormField);
        return radius;
    }

    /**
     * Returns "" when level 1 is null; otherwise joins all five levels with commas, so
     * ("a","b","","","") gives "a,b,,,", and a null later level appears as the text "null".
     */
    public String formatLocations(Item item) {
        String locations = "";
        if (item.getLocationLevel1() != null) {
            locations = item.getLocationLevel1();
            locations += (RANGE_VALUES_SEPARATOR + item.getLocationLevel2());
            locations += (RANGE_VALUES_SEPARATOR + item.getLocationLevel3());
            locations += (RANGE_VALUES_SEPARATOR + item.getLocationLevel4());
            locations += (RANGE_VALUES_SEPARATOR + item.getLocationLevel5());
        }
        return locations;
    }

    /**
     * Translates only the form value "1" to "2"; every other value, including null, passes through
     * unchanged.
     */
    private String formatCategoryTypeId(String currentFieldValue) {
        String categoryType = currentFieldValue;
        if ("1".equalsIgnoreCase(categoryType)) categoryType = "2";
        return categoryType;
    }

    private String parseCategoryTypeId(String categoryTypeId, String purchaseType) {
        String parsedCategory = categoryTypeId;
        if ("2".equalsIgnoreCase(categoryTypeId) && "2".equalsIgnoreCase(purchaseType))
            parsedCategory = "1";
        return parsedCategory;
    }

    /**
     * Defaults a null or empty value to "0"; callers use it for single values such as rooms and
     * bathrooms as well as range ends.
     */
    private String getRangeValue(String rangeValue) {
        String value = rangeValue;
        if (rangeValue == null || rangeValue.isEmpty()) value = "0";
        return value;
    }

    /**
     * Always returns at least two elements, so callers can read both indexes: null gives
     * {"0","0"}, one element gives {value,"0"}, and longer splits are returned whole with entries
     * past index 1 ignored.
     */
    public String[] getRangeValues(String currentFieldValue) {
        String[] range;
        if (currentFieldValue != null) {
            range = currentFieldValue.split(RANGE_VALUES_SEPARATOR);
            if (range.length == 1) {
                range = formatRangeValues(range[RANGE_FROM_INDEX]);
            }
        } else {
            range = getDefaultRangeValues();
        }
        return range;
    }

    /**
     * Example: ("0","0") gives "min,max" and ("100","0") gives "100,max"; the result has the shape
     * getRangeValues splits back apart.
     */
    private String parseRangeValues(String from, String to) {
        return parseMinRangeValue(from) + RANGE_VALUES_SEPARATOR + parseMaxRangeValue(to);
    }

    private String parseMinRangeValue(String from) {
        return ("0".equalsIgnoreCase(from)? RANGE_MIN_VALUE : from);
    }

    private String parseMaxRangeValue(String to) {
        return ("0".equalsIgnoreCase(to)? RANGE_MAX_VALUE : to);
    }

    /**
     * Pairs a lone value with "0" as its open upper end.
     */
    @NonNull
    private String[] formatRangeValues(String from) {
        String to = BOUNDARY_VALUE;
        return new String[]{from, to};
    }

    /**
     * Collapses null, empty, "min" and "max" (any case) into "0", so the model never holds the
     * form sentinels.
     */
    @NonNull
    private String formatRangeValue(String to) {
        if (to == null || to.isEmpty() || RANGE_MIN_VALUE.equalsIgnoreCase(to) || RANGE_MAX_VALUE.equalsIgnoreCase(to))
            to = BOUNDARY_VALUE;
        return to;
    }

    @NonNull
    public String[] getDefaultRangeValues() {
        String from = BOUNDARY_VALUE;
        String to = BOUNDARY_VALUE;
        return new String[]{from, to};
    }

    /**
     * replaceAll takes a regular expression, but neither "," nor ";" is special in one, so the
     * swap is literal: "3,5,7" gives "3;5;7".
     */
    private String formatListValue(String listValue) {
        return listValue.replaceAll(RANGE_VALUES_SEPARATOR, LIST_SEPARATOR);
    }

    /**
     * Exact inverse of formatListValue, turning "3;5;7" back into "3,5,7"; a null input would
     * throw.
     */
    private String parseListValue(String listValue) {
        return listValue.replaceAll(LIST_SEPARATOR,RANGE_VALUES_SEPARATOR);
    }
}
