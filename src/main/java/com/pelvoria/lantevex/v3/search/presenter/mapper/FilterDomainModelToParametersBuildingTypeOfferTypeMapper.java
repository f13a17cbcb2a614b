/*
 * Fills the display parameters of one building/offer type option set from a stored filter. Each
 * Parameter is matched by its exact display label and gets the filter's id or ids plus a
 * description looked up in that field's dictionary. Parameters whose label matches none of the
 * branches are left unchanged. Single values, multi-selections and from/to ranges go through three
 * helpers that differ in what they write.
 */
package com.pelvoria.lantevex.v3.search.presenter.mapper;

import android.content.Context;

import com.pelvoria.lantevex.v3.contact.suggestedAds.Dictionaries;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.util.HashMap;

public class FilterDomainModelToParametersBuildingTypeOfferTypeMapper {
    /**
     * Divisor applied to the filter's radius before lookup, so a filter radius of 5000 becomes
     * "5".
     */
    private static final int ONE_HUNDRED_METERS = 1000;

    public static void map(Context context, ParametersBuildingTypeOfferType paramOption, FilterDomainModel filterDomainModel) {

        // Runs on every call so the dictionary maps read below are populated before any lookup.
        Dictionaries.initializeDictionaries();

        for (Parameter param : paramOption.getListParameters()) {
            // Labels are compared exactly and case-sensitively, so a parameter whose label differs
            // even in accents or case is skipped.
            if (param.getParameterName().equals("Municipio, barrio...")) {
                // Locations bypass the helpers: only the selected value and description are set,
                // never setValue.
                param.setValueSelected(filterDomainModel.getLocations());
                param.setValueDescriptionSelected(filterDomainModel.getSuggestText());

            } else if (param.getParameterName().equals("Tipo de inmueble")) {
                fillValueParameter(param, filterDomainModel.getCategoryTypeId(), Dictionaries.propertyTypeDictionary);

            } else if (param.getParameterName().equals("Tipo de vivienda")) {
                fillMultiValueParameter(param, filterDomainModel.getSubcategoryTypes(), Dictionaries.subcategoryTypeDictionary);

            } else if (param.getParameterName().equals("Oferta")) {
                fillValueParameter(param, filterDomainModel.getOfferTypeId(), Dictionaries.offerTypeDictionary);

            } else if (param.getParameterName().equals("Periodicidad")) {
                fillValueParameter(param, filterDomainModel.getPeriodicityIds(), Dictionaries.periodicityDictionary);

            } else if (param.getParameterName().equals("Precio")) {
                fillRangeParameter(context, param, filterDomainModel.getPriceFrom(), filterDomainModel.getPriceTo(),
                        Dictionaries.priceDictionary);

            } else if (param.getParameterName().equals("Superficie")) {
                fillRangeParameter(context, param, filterDomainModel.getSurfaceFrom(), filterDomainModel.getSurfaceTo(),
                        Dictionaries.surfaceDictionary);

            } else if (param.getParameterName().equals("Habitaciones")) {
                fillRangeParameter(context, param, filterDomainModel.getRoomsFrom(), filterDomainModel.getRoomsTo(),
                        Dictionaries.roomDictionary);

            } else if (param.getParameterName().equals("Ba\u00f1os")) {
                fillValueParameter(param, filterDomainModel.getBathrooms(), Dictionaries.bathroomDictionary);

            } else if (param.getParameterName().equals("Caracter\u00edsticas")) {
                fillMultiValueParameter(param, filterDomainModel.getExtras(), Dictionaries.extrasDictionary);

            } else if (param.getParameterName().equals("Estado del inmueble")) {
                fillMultiValueParameter(param, filterDomainModel.getConservationStates(), Dictionaries.conservationStatesDictionary);

            } else if (param.getParameterName().equals("Radio")) {
                // The radius is converted to the option's scale before the dictionary lookup, and
                // the conversion can also change the current suggestion.
                fillValueParameter(param, convertRadiusNewValueToOldValue(filterDomainModel.getRadius()), Dictionaries.radiusDictionary);

            } else if (param.getParameterName().equals("Ordenar por")) {
                fillValueParameter(param, filterDomainModel.getSort(), Dictionaries.sortDictionary);

            }
        }
    }

    /**
     * For a positive radius it marks the singleton's current suggestion as a point of interest and
     * divides with integer division, so "2500" gives "2". An empty, "0" or negative radius returns
     * "2". A non-numeric string makes Integer.valueOf throw, and the singleton must already hold a
     * suggestion.
     */
    private static String convertRadiusNewValueToOldValue(String radius) {
        if (!StringUtils.isEmpty(radius) && Integer.valueOf(radius) > 0) {
            ParametersSearch.getInstance().getSuggestValuesSelect().SuggestIsPoi = true;
            return String.valueOf(Integer.valueOf(radius) / ONE_HUNDRED_METERS);
        } else {
            return "2";
        }
    }

    private static void fillValueParameter(Parameter param, String value, HashMap<String, String> dictionary) {
        // Sets both the raw value and the selected value to the same id, unlike the multi-value
        // and range helpers, which set only the selected value.
        param.setValue(value);
        param.setValueSelected(value);
        param.setValueDescriptionSelected(ParameterValueDescription.getValueDescription(dictionary, value));
    }

    private static void fillMultiValueParameter(Parameter param, String valuesIds, HashMap<String, String> dictionary) {
        param.setValueSelected(valuesIds);
        param.setValueDescriptionSelected(ParameterValueDescription.getMultipleSelectValuesDescriptions(dictionary, valuesIds));
    }

    private static void fillRangeParameter(Context context, Parameter param, String valueFrom, String valueTo, HashMap<String, String> dictionary) {
        // Stored as "from|to": a from of "100000" and a to of "200000" give "100000|200000". A
        // null end is concatenated as the text "null".
        param.setValueSelected(valueFrom + "|" + valueTo);
        param.setValueDescriptionSelected(ParameterValueDescription.getRangeValuesDescriptions(
                context, dictionary, valueFrom, valueTo));
    }
}
