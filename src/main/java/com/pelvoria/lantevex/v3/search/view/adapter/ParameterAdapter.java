/*
 * Backs the search-parameter list with one row per filter parameter, then a search-button row,
 * then a clear-button row. The row count and the row kinds both depend on the SuggestIsPoi flag of
 * the shared ParametersSearch singleton, and when that flag is false the last entry of the
 * parameter list gets no row. Parameter rows show the translated name and the current selection,
 * and for some parameters rendering also writes the selection back into the Parameter. Button rows
 * pass their click delegate to the hosting context, which must be a ListParametersSearch.
 */
package com.pelvoria.lantevex.v3.search.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnCleanParameters;
import com.pelvoria.lantevex.v3.buttons.BtnSearch;
import com.pelvoria.lantevex.v3.search.ListParametersSearch;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;

public class ParameterAdapter extends BaseAdapter {

	/**
	 * Row-kind ids returned by getItemViewType must stay within 0..rowTypes-1, because the list
	 * recycles row views separately for each kind.
	 */
	private final int parameterType = 0;
	private final int btnSearchType = 1;
	private final int btnClearType = 2;
	private final int rowTypes = 3;
	
	private Context context;
	private ParametersBuildingTypeOfferType params;
	private LayoutInflater inflaterParameter;
	private LayoutInflater inflaterBtnSearch;
	private LayoutInflater inflaterBtnClear;
	
	public ParameterAdapter(Context newContext, ParametersBuildingTypeOfferType newParams)
	{
		context = newContext;
		params = newParams;
		inflaterParameter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflaterBtnSearch = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflaterBtnClear = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	 
	/**
	 * Swaps the data without notifying, so the list shows the new params only after
	 * notifyDataSetChanged is called.
	 */
	public void changeSource(ParametersBuildingTypeOfferType newParams) {
		params = newParams;
	
	}
	
	
	public int getCount() {
		// The row count is the parameters plus the two button rows, less one when SuggestIsPoi is
		// false: 5 parameters give 7 rows with the flag set and 6 without it.
		int numRows = (params.getListParameters().size() + 2);
		if (!ParametersSearch.getInstance().getSuggestValuesSelect().SuggestIsPoi) {
			numRows--;
		}
		return numRows;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return rowTypes;
	}
	
	public int getItemViewType(int position) {
		// With 5 parameters and SuggestIsPoi false, positions 0–3 are parameters, 4 is the search
		// button and 5 is the clear button; with the flag set, they are 0–4, 5 and 6.
		return (isPositionAnElement(position) ? parameterType : isPositionAFooter(position) ? btnSearchType : btnClearType);
	}
	
	/**
	 * Footer here means the search-button row, which sits right after the last parameter shown;
	 * its decrement must match getCount and isPositionAnElement, or rows shift.
	 */
	private boolean isPositionAFooter(int position) {
		int numParameters = params.getListParameters().size();
		if (!ParametersSearch.getInstance().getSuggestValuesSelect().SuggestIsPoi) {
			numParameters--;
		}
		return position == numParameters;
	}

	private boolean isPositionAnElement(int position) {
		int numParameters = params.getListParameters().size();
		if (!ParametersSearch.getInstance().getSuggestValuesSelect().SuggestIsPoi) {
			numParameters--;
		}
		return position >= 0 && position <= numParameters -1;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);
		View returnView = convertView;
		 
		switch(type) {
	        case parameterType:
	        	returnView = getViewParameterSearch(position, returnView);
	            break;
	        case btnSearchType:
	        	returnView = getViewBtnSearchType(returnView);
	            break;
	        case btnClearType:
	        	returnView = getViewBtnClearParameters(returnView);
	        	break;
		}
		
		return returnView;
	}
	
	@NonNull
	private View getViewBtnClearParameters(View returnView) {
			
		if (returnView == null)
		{	
			returnView = inflaterBtnClear.inflate(R.layout.row_serach_btnclear, null);
			BtnCleanParameters btnClean = (BtnCleanParameters)returnView.findViewById(R.id.SearchParametersClear);
			// The delegate is set only when the row is first inflated, and a recycled row keeps
			// the one it already has; the cast fails unless the adapter's context is a
			// ListParametersSearch.
			btnClean.delegate = (ListParametersSearch)context;
		}
		
		return returnView;
	}
	
	@NonNull
	private View getViewBtnSearchType(View returnView) {
		
		if (returnView == null)
		{	
			returnView = inflaterBtnSearch.inflate(R.layout.row_serach_btnsearch, null);
			BtnSearch btnSearch = (BtnSearch)returnView.findViewById(R.id.SearchParametersSearch);
			btnSearch.delegate = (ListParametersSearch)context;
		}
		return returnView;
	}
	
	@NonNull
	private View getViewParameterSearch(int position, View returnView) {
		
		if (returnView == null)
			returnView = inflaterParameter.inflate(R.layout.row_parameter_search, null);
		
		// The position indexes the parameter list directly, which is why the entry left out when
		// SuggestIsPoi is false is always the last one.
		Parameter parameter = params.getListParameters().get(position);
		returnView.setTag(parameter);
		
		setNameOfFilterParameter(returnView, parameter);
        TextView description = (TextView)returnView.findViewById(R.id.RowParameterSearchValue);
        
        // Cases match the untranslated parameter name, so these literals must equal the names
        // exactly as the data supplies them.
        switch (parameter.getParameterName()) {
            case "Municipio, barrio...":
                description.setText(parameter.getValueDescriptionSelected());
                break;
                
            case "Tipo de inmueble":
            	// Building type and offer type are shown from params, and every render also copies
            	// the id and name from params into the Parameter's selection.
            	description.setText(Utilities.TranslateText(context, params.getBuildingTypeName()));
				parameter.setValueSelected(params.getBuildingTypeId());
				parameter.setValueDescriptionSelected(params.getBuildingTypeName());
                break;

            case "Oferta":
                description.setText(Utilities.TranslateText(context, params.getOfferTypeName()));
				parameter.setValueDescriptionSelected(params.getOfferTypeName());
				parameter.setValueSelected(params.getOfferTypeId());
                break;

            case "Periodicidad":
                // If nothing is selected yet, the default value becomes the description and
                // getValue becomes the selected id; both are stored back, so later renders keep
                // them.
                parameter.setValueDescriptionSelected((parameter.getValueDescriptionSelected() != null && !parameter.getValueDescriptionSelected().equals("")) ? parameter.getValueDescriptionSelected() : parameter.getDefaultValue());
                parameter.setValueSelected((parameter.getValueSelected() != null && !parameter.getValueSelected().equals("")) ? parameter.getValueSelected() : parameter.getValue());
                description.setText(Html.fromHtml(parameter.getValueDescriptionSelected()));
                break;

            case "Radio":
                parameter.setValueDescriptionSelected((parameter.getValueDescriptionSelected() != null && !parameter.getValueDescriptionSelected().equals("")) ? parameter.getValueDescriptionSelected() : parameter.getDefaultValue());
                parameter.setValueSelected((parameter.getValueSelected() != null && !parameter.getValueSelected().equals("")) ? parameter.getValueSelected() : parameter.getValue());
                description.setText(Html.fromHtml(parameter.getValueDescriptionSelected()));
                // The suffix is added after a space only when the flag is "1" and the parameter
                // has a non-empty value, so "10" with suffix "km" shows "10 km".
                if (parameter.getShowSufixValueSelection().equals("1") && (parameter.getValue() != null) && (!parameter.getValue().equals("")))
                    description.setText(description.getText() + " " + parameter.getSufix());
                break;

            default:
                // Unlike the named cases, a null selection shows empty text rather than falling
                // back to a default.
                if (parameter.getValueDescriptionSelected() != null) {
                    description.setText(Html.fromHtml(Utilities.TranslateText(context, parameter.getValueDescriptionSelected())));
                }
                else {
                    description.setText("");
                }
                if (parameter.getShowSufixValueSelection().equals("1") && (parameter.getValue() != null) && (!parameter.getValue().equals("")))
                    description.setText(description.getText() + " " + parameter.getSufix());
                break;
            }

			return returnView;
	}

    private void setNameOfFilterParameter(View returnView, Parameter parameter) {
        TextView name = (TextView)returnView.findViewById(R.id.RowParameterSearchText);
        // Commas become underscores before the translation lookup, so "Municipio, barrio..." is
        // looked up as "Municipio_ barrio...".
        name.setText(Utilities.TranslateText(context, parameter.getParameterName().replace(",", "_")));
    }



}
