/*
 * Serializable description of one parameter. It holds a name, a UI id, a screen, a list of Value
 * choices, a single text value, a default, a suffix with a show flag, and the selected value with
 * its description. The accessors store and return fields unchanged, so nothing here keeps the
 * selection in step with the choices.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class Parameter implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String ParameterName;
	private String ParameterUIID;
	private String Screen;
	/**
	 * Values is a list of Value objects, while the field Value below is a single String; the name
	 * Value can serve as both a type and a field because Java keeps the two kinds of name apart.
	 */
	private List<Value> Values;
	private String Value;
	/**
	 * No code here copies DefaultValue into Value or ValueSelected.
	 */
	private String DefaultValue;
	private String Sufix;
	/**
	 * Held as a String rather than a boolean, so callers must interpret its text themselves.
	 */
	private String ShowSufixValueSelection;
	/**
	 * ValueSelected and ValueDescriptionSelected are set separately, so the two may disagree.
	 */
	private String ValueSelected;
	private String ValueDescriptionSelected;
	
	public String getParameterName() {
		return ParameterName;
	}
	public void setParameterName(String parameterName) {
		ParameterName = parameterName;
	}
	public String getParameterUIID() {
		return ParameterUIID;
	}
	public void setParameterUIID(String parameterUIID) {
		ParameterUIID = parameterUIID;
	}
	public String getScreen() {
		return Screen;
	}
	public void setScreen(String screen) {
		Screen = screen;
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
