/*
 * Shows a dialog where the user can tick several values of one parameter, and hands the result to
 * the hosting activity. onCreateDialog reads the parameter from the fragment arguments, takes the
 * activity as the delegate and builds an alert dialog with accept and cancel buttons.
 * createElements seeds the selection from the parameter and attaches the adapter. Each tap in
 * onItemClick adds or removes the row's id in a semicolon-delimited string and its name in a
 * comma-terminated string, then redraws the rows so the check images follow that string. Accept
 * trims the delimiters, writes both strings back into the parameter and notifies the delegate;
 * cancel only closes.
 */
package com.pelvoria.lantevex.v3.pta;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.pelvoria.lantevex.v3.ws.objects.ParameterPTA;
import com.pelvoria.lantevex.v3.ws.objects.Value;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class ListMultiselect extends DialogFragment implements AdapterView.OnItemClickListener{
	
	private ParameterMultiSelectDelegate delegate;
	ParameterAdapter adapter;	
	// Selected ids kept as ";id;id;" so each id can be matched with its delimiters
	private String selectValues = "";
	/**
	 * Selected names kept as "name,name," so that each name ends with a comma; acceptValues drops
	 * the last comma.
	 */
	private String selectValuesDescription = "";
	ParameterPTA param;
	    
    public interface ParameterMultiSelectDelegate{
    	public void parameterValueSelected (final ParameterPTA param); 	
    }
    
    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState){   
    	
    	// The hosting activity must implement ParameterMultiSelectDelegate, or this cast throws
    	// ClassCastException.
    	this.delegate = (ParameterMultiSelectDelegate)this.getActivity();
    	// Arguments must hold a serializable ParameterPTA under the key "parameter"; without
    	// arguments getArguments returns null and this line throws.
    	this.param = (ParameterPTA)getArguments().getSerializable("parameter");
    	
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
    	
         View view =
                 getActivity().getLayoutInflater().inflate(R.layout.search_multiselect, null);
         
         alertDialogBuilder.setView(view);
		alertDialogBuilder.setTitle(Utilities.TranslateText(getActivity(), this.param.getParameterName()));
		
		alertDialogBuilder.setPositiveButton(getString(R.string.DialogManagementBtn1), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				acceptValues();
			}
		});
		
		alertDialogBuilder.setNegativeButton(getString(R.string.DialogManagementBtn2), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Cancel only closes; the parameter is not written and the delegate is not called,
				// so taps made in this dialog are dropped.
				dialog.cancel();
			}
		});
    
       
		// Runs before create() so the selection strings are seeded before any row is drawn.
		createElements(view);  
		return alertDialogBuilder.create();      
    }
    
    private void createElements(View view){
    	// A stored value "3;7;" becomes ";3;7;", so every id, the first one included, sits between
    	// two semicolons.
    	if(param.getValueSelected() != null && param.getValueSelected().length() > 0)    		
    		selectValues = ";" + param.getValueSelected(); 

    	// A stored description "A,B" becomes "A,B," so each name ends with a comma, like the names
    	// appended later.
    	if(param.getValueDescriptionSelected() != null && param.getValueDescriptionSelected().length() > 0)    		
    		selectValuesDescription = param.getValueDescriptionSelected() + ",";     
    	
		Track.sendTracker(getActivity(), "search_filter_parameter");
        
		ListView _list = (ListView)view.findViewById(android.R.id.list);          
	    adapter = new ParameterAdapter( getActivity(), this.param);
		_list.setAdapter( adapter);
		_list.setOnItemClickListener(this);
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int id, long arg3) {
		Value val = (Value)view.getTag();
		
		// Matching with both delimiters keeps id 3 from matching inside ";13;".
		if(!selectValues.contains(";" + val.getId() + ";")){
				selectValues += ";" + val.getId() + ";";
				selectValuesDescription += val.getName() + ",";
				
				// Appending to ";3;" gives ";3;;7;", and this collapses it to ";3;7;". Starting
				// from "", the result ";7;" is left unchanged.
				selectValues = selectValues.replace(";;", ";");				
		}else{			
			// Removing 7 from ";3;7;" gives ";3;"; removing the last id leaves ";".
			selectValues = selectValues.replace(";" + val.getId() + ";", ";");
			// A leading comma gives the first name a delimiter on both sides, and ", " is turned
			// into ",". For example "A,B," becomes ",A,B,", removing B gives ",A,", and
			// substring(1) gives "A,".
			String description = ("," + selectValuesDescription.replace(", ", ",")).replace("," + val.getName() + ",", ",");
			selectValuesDescription = description.substring(1);
		}
		
		// Redraw the rows so getView resets each check image from the updated selectValues.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Shows one row per parameter value. Each row carries its Value as the view tag, and
	 * onItemClick reads that tag back. getItem and getItemId both return the position.
	 */
	public class ParameterAdapter extends BaseAdapter{
		 private LayoutInflater _Inflater;
		 private Context _context;
		 private ParameterPTA _param;

		public ParameterAdapter( Context context, ParameterPTA param) {		
			_context = context;
			_param = param;
			_Inflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
		}
		
		@Override
		public int getCount() {
			return _param.getValues().size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; the check image is set on both branches below, so a reused
			// row never keeps the previous row's state.
			if (convertView == null) {				
				convertView = _Inflater.inflate(R.layout.row_parameter_multiselect, null);
			}
						
			
			Value val = _param.getValues().get(position);
			convertView.setTag(val);		
			
			TextView description = (TextView)convertView.findViewById(R.id.RowParameterMultiSelectText);
			ImageView img = (ImageView)convertView.findViewById(R.id.RowParameterMultiSelectImg);
			
			if(selectValues.contains(";" + val.getId() + ";"))
				img.setImageResource(R.drawable.check_on);
			else
				img.setImageResource(R.drawable.check_off);
				
			// Row text is the translated value name, a space, then the parameter's suffix.
			description.setText(Utilities.TranslateText(getActivity(), val.getName()) + " " + _param.getSufix());				
			
			return convertView;
		} 
	}
	
	public void acceptValues(){
		// ";" means every id was removed, and "" means nothing was ever chosen; both clear the
		// parameter. Otherwise ";3;7;" is stored as "3;7;" and "A,B," as "A,B".
		if(selectValues.length() > 0 && !selectValues.equals(";")){
			param.setValueSelected(selectValues.substring(1, selectValues.length()));
			param.setValueDescriptionSelected(selectValuesDescription.substring(0, selectValuesDescription.length()-1));
		}
		else{
			param.setValueSelected("");
			param.setValueDescriptionSelected("");
		}
		
		// The delegate receives the same parameter object that was just updated.
		delegate.parameterValueSelected(param);
		dismiss();	
    }
}
