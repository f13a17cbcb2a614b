/*
 * Gson-mapped validation constraint with a type, a value and a message, plus a "property" map that
 * stands in for type and value when those are left empty.
 */
package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ConstraintDto {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    @SerializedName("message")
    private String message;

    @SerializedName("property")
    private Map<String, String> property = new HashMap<>();

    /**
     * The empty defaults let getType and getValue call isEmpty safely when Gson builds the object
     * and the JSON omits those keys.
     */
    public ConstraintDto() {
        type = "";
        value = "";
        message = "";
    }

    public ConstraintDto(String type, String value, String message) {
        this.type = type;
        this.value = value;
        this.message = message;
    }

    /**
     * With no explicit type, this falls back to the first key of property; for example,
     * {"property":{"min":"3"}} gives type "min".
     */
    public String getType() {
        if (type.isEmpty() && !property.isEmpty()) {
            Map.Entry<String, String> entry = property.entrySet().iterator().next();
            return entry.getKey();
        }
        return type;
    }

    /**
     * Uses the same fallback independently of getType, so in the example above the value read from
     * the entry is "3".
     */
    public String getValue() {
        if (value.isEmpty() && !property.isEmpty()) {
            Map.Entry<String, String> entry = property.entrySet().iterator().next();
            return entry.getValue();
        }
        return value;
    }

    public String getMessage() {
        return message;
    }
}
