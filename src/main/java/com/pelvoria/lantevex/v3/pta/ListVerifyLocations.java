/*
 * Shows a list of candidate locations inside a linear layout and reports the tapped one to a
 * delegate. The three-argument constructor stores a pipe-separated list of "id@value" entries and
 * a matching pipe-separated list of descriptions. createListView then splits these into three
 * lists kept in the same order and shows the values. The other constructors leave the strings
 * null, so no adapter is set. A tap passes that position's id, value and description to the
 * delegate, then cancels the dialog held in ControlDialog.DialogMedia.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelvoria.lantevex.R;

import java.util.ArrayList;

public class ListVerifyLocations extends LinearLayout implements
		AdapterView.OnItemClickListener {
	
	public ListVerifyLocationsDelegate delegate;
	private String locationsVerify;
	private String locationDescriptionVerify;
	private ArrayList<String> values ;
	private ArrayList<String> ids ;
	private ArrayList<String> descriptions ;
	
	public ListVerifyLocations(final Context context, final AttributeSet attr){
		super(context, attr);
		
		this.createListView(context);
	}
	
	public ListVerifyLocations(Context context) {
		super(context);
		this.createListView(context);
	}

	public ListVerifyLocations(Context context, String locations, String locationsDescriptions) {
		super(context);
		
		// These are assigned before createListView because it reads them.
		locationsVerify = locations;
		locationDescriptionVerify = locationsDescriptions;
		this.createListView(context);		
	}
	
	private void createListView(Context context){		
		
	    LayoutInflater layoutInflater =
	            (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    
	    layoutInflater.inflate(R.layout.pta_verify_locations, this, true);
		
		ListView locationsList = (ListView)findViewById(R.id.pta_list_verify_locations);
		
		locationsList.setOnItemClickListener(this);
		
		if(this.locationsVerify !=null)
    	{
    		values = new ArrayList<String>();
    		ids = new ArrayList<String>();
    		descriptions = new ArrayList<String>();
    		
    		// "5@North|9@South" gives ids [5, 9] and values [North, South]. Every entry needs an
    		// '@', or index 1 throws.
    		String[] arr = locationsVerify.split("\\|");
    		// There must be at least as many description fields as location entries, because index
    		// i is read for each entry.
    		String[] arrDescriptions = locationDescriptionVerify.split("\\|");
    		
    		for(int i = 0;i< arr.length;i++){
    			ids.add(arr[i].split("\\@")[0]);
    			values.add(arr[i].split("\\@")[1]);
    			descriptions.add(arrDescriptions[i]);
    		}
    		
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this.getContext(),
		        android.R.layout.simple_list_item_1, values);
			locationsList.setAdapter(arrayAdapter);
    	}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a delegate a tap does nothing and the dialog stays open.
		if(this.delegate !=null){
			this.delegate.localtionSelected(this.ids.get(position),this.values.get(position), this.descriptions.get(position));
			ControlDialog.DialogMedia.cancel();
		}
	}
	
	public interface ListVerifyLocationsDelegate{
		
		public void localtionSelected(String id, String value, String description);
		
	}
}
