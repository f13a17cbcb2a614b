/*
 * Lets the user pick several Values of one Parameter, each shown as a checkable row, with every
 * click toggling that value in two running strings: the chosen ids and their names. Ids are kept
 * as ";"-wrapped tokens such as ";3;7;" so that one contains check tests membership, and names are
 * kept as a comma-terminated list. Both strings are seeded from the Parameter's current selection,
 * redrawn through the inner adapter after each click, and written back on accept. After that the
 * hosting activity, which must implement ParameterMultiSelectDelegate, is told.
 */
package com.pelvoria.lantevex.v3.search.view.viewSelectValues;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.Value;
import com.pelvoria.lantevex.v5.filter.view.RoundedBackgroundSpan;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class ParameterMultiSelect extends DialogFragment implements AdapterView.OnItemClickListener {
	
	/**
	 * Holds ids between semicolons with a leading and trailing ';', or is empty; onItemClick,
	 * getView and acceptValues all rely on that shape.
	 */
	private String selectValues = "";
	private String selectValuesDescription= "";
	private ParameterAdapter adapter;

	private static final String LABEL_NEW = "_new_";
	/**
	 * Matches labels that end in a space followed by the marker, for example "Garden _new_".
	 */
	private static final String LABEL_NEW_REGEXP = ".* " + LABEL_NEW;


	//Declare the delegate
	public interface ParameterMultiSelectDelegate {
		void parameterValueSelected(Parameter parameterSelected);
	}
		
	private ParameterMultiSelectDelegate delegate;
	
	private Parameter param;
	
	@NonNull
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Throws a ClassCastException unless the hosting activity implements the delegate.
		delegate = (ParameterMultiSelectDelegate) getActivity();
		param = (Parameter)getArguments().getSerializable("parameter");

	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
	    View view = getActivity().getLayoutInflater().inflate(R.layout.search_multiselect, null);
	    alertDialogBuilder.setView(view);
	 	
	 	alertDialogBuilder.setTitle(Utilities.TranslateText(getActivity(), param.getParameterName()))
				.setPositiveButton(getString(R.string.DialogManagementBtn1), (dialog, id) -> acceptValues())
				.setNegativeButton(getString(R.string.DialogManagementBtn2), (dialog, id) -> dialog.cancel());
	 	
	 
	    // create alert dialog
	    AlertDialog alertDialog = alertDialogBuilder.create();
	 	 	
	    createElements(view);
	    
	    return alertDialog;
	}
	
	@Override
	public void onDestroy() { 
		param = null; 
		adapter = null; 
		super.onDestroy();
	}
	 
	private void createElements(View view) {

		Track.sendTracker(getActivity(), "search_filter_parameter");


		// When seeding, a selection "3;7" becomes ";3;7;", one already ending in ';' gets no
		// second one, and a description "A,B" becomes "A,B,".
		if ((param.getValueSelected() != null) && (param.getValueSelected().length()>0)){
			selectValues = ";" + param.getValueSelected();
			if (!";".equalsIgnoreCase(String.valueOf(param.getValueSelected().charAt(param.getValueSelected().length() - 1))))
                selectValues += ";";
        }
		if ((param.getValueDescriptionSelected() != null) && (param.getValueDescriptionSelected().length()>0)) {
            selectValuesDescription = param.getValueDescriptionSelected() + ",";
        }

        ListView list = (ListView) view.findViewById(android.R.id.list);
		adapter = new ParameterAdapter(getActivity(), param);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}
	
	public void acceptValues() {
		// Accepting drops only the leading ';' and the trailing comma, so ";3;7;" is stored as
		// "3;7;" and "A,B," as "A,B"; with nothing selected, both fields are cleared.
		if ((selectValues.length()>0)  && (!selectValues.equals(";"))) {
			param.setValueSelected(selectValues.substring(1, selectValues.length()));
			param.setValueDescriptionSelected(selectValuesDescription.substring(0, selectValuesDescription.length()-1));
		}
		else {
	        param.setValueSelected("");
	        param.setValueDescriptionSelected("");
		}

		delegate.parameterValueSelected(param);
		dismiss();
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Value val = (Value)view.getTag();
		// The marker is stripped so that the stored name is the plain label.
		String parameterValue = val.getName().replace(LABEL_NEW, "").trim();
		if (!selectValues.contains(";" + val.getId() + ";")) {
			// Appending ";9;" to ";5;" gives ";5;;9;", and collapsing ";;" restores ";5;9;";
			// starting from empty the result is just ";9;".
			selectValues += ";" + val.getId() + ";";
			selectValuesDescription = selectValuesDescription + parameterValue + ",";

			selectValues = selectValues.replace(";;", ";");
			
		} else {
			selectValues = selectValues.replace(";" + val.getId() + ";", ";");
			// Occurrences of the whole name between commas are removed. The text must equal what was appended or
			// seeded, or the description drifts from the ids.
			String delimitedDescription = ("," + selectValuesDescription).replace("," + parameterValue + ",", ",");
			selectValuesDescription = delimitedDescription.substring(1);
		}
		
		
		// Redraws so that each row's check icon follows the updated id string.
		adapter.notifyDataSetChanged();
		
	}

	
	public class ParameterAdapter extends BaseAdapter {

	    private Context context;
	    private LayoutInflater inflater;
	    private Parameter parameter;
	    
	    ParameterAdapter(Context c, Parameter param) {
	        context = c;
	        parameter = param;
	        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    }
	       
	    public int getCount() {
	        return parameter.getValues().size();
	    }

	    public Object getItem(int position) {
	        return position;
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	              
	        if (convertView == null) {
	        	convertView = inflater.inflate(R.layout.row_parameter_multiselect, null);
	        }
	            
	        Value val = parameter.getValues().get(position);
	        // onItemClick reads this tag back to learn which Value was clicked.
	        convertView.setTag(val);
	       
	        TextView description = (TextView)convertView.findViewById(R.id.RowParameterMultiSelectText);
	        
	        ImageView img = (ImageView)convertView.findViewById(R.id.RowParameterMultiSelectImg); 
	        
	        // Wrapping the id in ';' avoids partial matches, so id 1 is not found inside ";12;".
	        if (selectValues.contains(";" + val.getId()+ ";"))
	            img.setImageResource(R.drawable.check_on);
	        else
	        	img.setImageResource(R.drawable.check_off);
	        
	    	String label = val.getName();
			// Labels with the marker get a translated name plus a styled tag and no suffix; all
			// other labels show the translated name followed by the suffix.
			if (label.matches(LABEL_NEW_REGEXP)) {
				label = translateLabel(label);
	        	description.setText(getSpan(label));
	        } else {
				description.setText(Utilities.TranslateText(context, label) + " " + parameter.getSufix());
	        }
	 
	        return convertView;
	    }

		private String translateLabel(String label) {
			// Takes the text before the space that precedes the marker: in "Garden _new_" the
			// marker is at index 7, which gives "Garden", and that text is then replaced by its
			// translation.
			String labelToTranslate = label.substring(0, label.indexOf(LABEL_NEW) - 1);
			String translatedLabel = Utilities.TranslateText(context, labelToTranslate);
			return label.replace(labelToTranslate, translatedLabel);
		}

		@NonNull
	    private SpannableStringBuilder getSpan(String label) {
	    	SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(label);
	    	// The regex ensures the marker ends the label, so start..end covers exactly the
	    	// marker; it is replaced by the upper-cased R.string.nuevo text, and the spans cover
	    	// that new text.
	    	int start = label.indexOf(LABEL_NEW);
	    	int end = spannableStringBuilder.length();

	    	spannableStringBuilder = spannableStringBuilder.replace(start,end,getContext().getString(R.string.nuevo).toUpperCase());

	    	// End is read again because the replacement text can differ in length from the marker.
	    	end = spannableStringBuilder.length();

	    	addBackgroundSpan(spannableStringBuilder, start, end);

	    	addBoldSpan(spannableStringBuilder, start, end);

	        addTextSizeSpan(spannableStringBuilder, start, end);

	    	return spannableStringBuilder;
		}

		private void addTextSizeSpan(SpannableStringBuilder spannableStringBuilder, int start, int end) {
			// Draws the tag at 70% of the surrounding text size.
			spannableStringBuilder.setSpan(new RelativeSizeSpan(0.7f), start, end , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		private void addBoldSpan(SpannableStringBuilder spannableStringBuilder, int start, int end) {
			spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		private void addBackgroundSpan(SpannableStringBuilder spannableStringBuilder, int start, int end) {
			spannableStringBuilder.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(getContext(), R.color.color_green_filters), Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	    
	}

}
