/*
 * Serializable holder for one parameter: its name, label text, control kind, a list of candidate
 * Value objects, plain value and default, a suffix with a display flag, and the selected value
 * with its description. The getters and setters read and write the fields directly without checks
 * or copies, so a list passed to setValues is shared with the caller.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class ParameterPTA implements Serializable {

    private static final long serialVersionUID = 1L;
    private String ParameterName;
    private String Text;
    private String Control;
    /**
     * In this type position the name Value resolves to the Value class, not to the String field of
     * the same name declared below.
     */
    private List<Value> Values;
    private String Value;
    private String DefaultValue;
    private String Sufix;
    /**
     * This flag is held as text rather than a boolean, so callers must compare its string content.
     */
    private String ShowSufixValueSelection;
    /**
     * The selected value and its description are set independently, so nothing here keeps the two
     * consistent.
     */
    private String ValueSelected;
    private String ValueDescriptionSelected;

    public String getParameterName() {
        return ParameterName;
    }

    public void setParameterName(String parameterName) {
        ParameterName = parameterName;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getControl() {
        return Control;
    }

    public void setControl(String control) {
        Control = control;
    }

    public List<Value> getValues() {
        return Values;
    }

    public void setValues(List<Value> values) {
        Values = values;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public String getSufix() {
        return Sufix;
    }

    public void setSufix(String sufix) {
        Sufix = sufix;
    }

    public String getShowSufixValueSelection() {
        return ShowSufixValueSelection;
    }

    public void setShowSufixValueSelection(String showSufixValueSelection) {
        ShowSufixValueSelection = showSufixValueSelection;
    }

    public String getValueSelected() {
        return ValueSelected;
    }

    public void setValueSelected(String valueSelected) {
        ValueSelected = valueSelected;
    }

    public String getValueDescriptionSelected() {
        return ValueDescriptionSelected;
    }

    public void setValueDescriptionSelected(String valueDescriptionSelected) {
        ValueDescriptionSelected = valueDescriptionSelected;
    }
}
