/*
 * Turns stored parameter value ids into display text by looking each id up in a caller-supplied
 * id-to-description map, covering single values, semicolon-separated multi-select values and
 * from/to ranges.
 */
package com.pelvoria.lantevex.v3.search.presenter.mapper;

import android.content.Context;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.util.HashMap;

public class ParameterValueDescription {

    // return the description of value
    public static String getSimpleValueDescription(HashMap<String, String> dictionary, String value) {
        // Gives null when the id is not in the dictionary, whereas getValueDescription gives an
        // empty string.
        return dictionary.get(value);
    }

    // return the description of values
    public static String getMultipleSelectValuesDescriptions(HashMap<String, String> dictionary, String value) {
        String description = "";
        if (!StringUtils.isEmpty(value)) {
            String[] valuesIds = value.split(";");
            for (String valuesId : valuesIds) {
                // A comma is added only once some text exists, so ids without a description add
                // nothing: for "1;2;3" with only 1 and 3 known as A and C, the result is "A,C".
                if (!description.equalsIgnoreCase(""))
                    description += ",";
                String dictionaryDescription = dictionary.get(valuesId);
                description += dictionaryDescription == null ? "" : dictionaryDescription;
            }
        }
        return description;
    }
	
	// return the description of values
	public static String getRangeValuesDescriptions(Context context, HashMap<String, String> dictionary, String valueFrom, String valueTo) {  
		String description = "";
    	// Empty bounds and the value "0" are skipped, so with neither bound set the result is an
    	// empty string; each bound that is shown is wrapped in <b> markup.
    	if ((!StringUtils.isEmpty(valueFrom)) && (!valueFrom.equals("0"))) 
    		description += context.getString(R.string.From) + " <b>" +  dictionary.get(valueFrom) + "</b> ";
        if ((!StringUtils.isEmpty(valueTo)) && (!valueTo.equals("0")))
            description += context.getString(R.string.To) + " <b>" + dictionary.get(valueTo)  + "</b>";
		return description;
	} 

    // return the description of value
    public static String getValueDescription(HashMap<String, String> dictionary, String value) {
        String description = "";
        if (!StringUtils.isEmpty(value))   {
            String dictionaryDescription = dictionary.get(value);
            description += dictionaryDescription == null ? "" : dictionaryDescription;
        }
        return description;
    }
	
}
