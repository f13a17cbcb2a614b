/*
 * Flattens a Form into a map from each field id to the string sent for it. Image and map fields
 * hold JSON values, which are decoded with Gson and re-encoded as comma lists; every other field
 * sends getValue as it is.
 */
package com.oblera.formrepository.form.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.entities.LocationMap;
import com.oblera.formbuilder.entities.MapField;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldsValueMapper {

    public static Map<String, String> map(Form form) {
        return getFormValues(form.getFieldsMap());
    }

    /**
     * Keys come from each field's own id, not from the map's keys, and the HashMap does not keep
     * field order.
     */
    private static Map<String, String> getFormValues(Map<String, Field> fieldsMap) {
        Map<String, String> fieldsValue = new HashMap<>();
        for (Field field:fieldsMap.values()) {
            if (field instanceof ImageField) {
                fieldsValue.put(field.getId(), getImagesToSend((ImageField) field));
            } else if (field instanceof MapField) {
                fieldsValue.put(field.getId(), getLocationToSend((MapField) field));
            } else {
                fieldsValue.put(field.getId(), field.getValue());
            }
        }
        return fieldsValue;
    }

    private static String getLocationToSend(MapField mapField) {
        // Gson returns null for a null or empty value, and that case falls through to "".
        LocationMap locationMap = new Gson().fromJson(mapField.getValue(), LocationMap.class);
        // A coordinate of exactly 0 in either position sends "". Otherwise latitude 40.5 and
        // longitude -3.25 send "40.5,-3.25".
        if (locationMap != null
                && locationMap.getLatitude() != 0
                && locationMap.getLongitude() != 0) {
            return locationMap.getLatitude() + "," + locationMap.getLongitude();
        }
        return "";
    }

    /**
     * Images with an empty urlPath are skipped, and the trailing comma is cut, so paths "a", ""
     * and "b" give "a,b". A list whose paths are all empty gives "".
     */
    private static String getImagesToSend(ImageField imageField) {
        Type type = new TypeToken<List<ImageContainer>>(){}.getType();
        List<ImageContainer> images = new Gson().fromJson(imageField.getValue(), type);
        if (images != null && images.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).getUrlPath().isEmpty()) {
                    stringBuilder.append(images.get(i).getUrlPath());
                    stringBuilder.append(",");
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        }
        return "";
    }
}
