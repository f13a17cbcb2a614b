/*
 * Gson-mapped form definition made up of an id, an optional type, a label, the top-level fields,
 * rules (each string key holds a list of clauses) and the label of the form's action.
 */
package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FormDto {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("label")
    private String label;

    @SerializedName("fields")
    private List<FieldDto> fields;

    @SerializedName("rules")
    private Map<String, List<ClauseDto>> rules;

    @SerializedName("actionlabel")
    private String actionLabel;

    /**
     * The defaults come from Collections.emptyList and emptyMap, which are immutable, so nothing
     * can be added to the fields or rules of a default instance; type stays null.
     */
    public FormDto() {
        this("", "", Collections.<FieldDto>emptyList(),
                Collections.<String, List<ClauseDto>>emptyMap(), "");
    }

    /**
     * Leaves type null; the six-argument constructor delegates here and then sets it.
     */
    public FormDto(String id, String label, List<FieldDto> fields,
                   Map<String, List<ClauseDto>> rules, String actionLabel) {
        this.id = id;
        this.label = label;
        this.fields = fields;
        this.rules = rules;
        this.actionLabel = actionLabel;
    }

    public FormDto(String id, String type, String label, List<FieldDto> fields,
                   Map<String, List<ClauseDto>> rules, String actionLabel) {
        this(id, label, fields, rules, actionLabel);
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() { return type; }

    public String getLabel() {
        return label;
    }

    public List<FieldDto> getFields() {
        return fields;
    }

    public Map<String, List<ClauseDto>> getRules() {
        return rules;
    }

    public String getActionLabel() {
        return actionLabel;
    }

}
