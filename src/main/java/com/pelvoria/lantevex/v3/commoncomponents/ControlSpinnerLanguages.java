/*
 * Spinner that lists the entries of the Languages string array. When the user picks one, it stores
 * the matching language code, clears the cache and restarts the app at Home. The constructor reads
 * text styling from XML and installs an adapter that shows the part of each entry after the first
 * '|'. It then attaches the selection listener and preselects the entry matching the saved
 * language. The initUI flag turns the first selection event, fired when the spinner first applies
 * its selection, into a no-op so opening the screen causes no restart.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.home.view.Home;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

public class ControlSpinnerLanguages extends Spinner {
	
	//region Private vars
	private LayoutInflater mInflator;
	private boolean initUI = true;
	private String color;
	private String backgroundColor;
	private String text;
	private String family;
	private int size;
	//endregion
	
	//region Constructor
	public ControlSpinnerLanguages(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ControlsPTA);
		
		color = a.getString(0);
		backgroundColor = a.getString(1);
		size = a.getInt(2, 16);
		text = a.getString(3);
		family = a.getString(4);
		
		a.recycle();
		
		mInflator = (LayoutInflater) getContext().getSystemService(
	            Context.LAYOUT_INFLATER_SERVICE);
	
		SpinnerAdapter languageSpinnerAdapter = new BaseAdapter() {
			private TextViewCustom text;
	
			@Override
			public long getItemId(int position) {
				return position;
			};
	
			@Override
			public Object getItem(int position) {
				// Items are identified only by position; getView and getDropDownView read the
				// shown text straight from the array.
				return position;
			}
	
			@Override
			public int getCount() {
				return getContext().getResources().getStringArray(R.array.Languages).length;
			}
	
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = mInflator.inflate( R.layout.row_spinner_home, null);
					text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerHome);
					// Styling is applied only when a row is newly inflated; recycled rows keep the
					// font they got then. The text field is re-fetched below because it may point
					// at another row's view.
					text.DefineFont(getContext(),color,backgroundColor,size,ControlSpinnerLanguages.this.text,family);
				}
				text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerHome);
				
				// Each entry is split on '|' and the second part is shown, so every entry must
				// contain a '|' or the [1] index throws.
				String visualizeText = getContext().getResources().getStringArray(R.array.Languages)[position].split("\\|")[1];
				text.setText(visualizeText);
				
				return convertView;
			}
	
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = mInflator.inflate( R.layout.row_spinner_pta, null);
				}

				text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerPTA);
				String visualizeText = getContext().getResources().getStringArray(R.array.Languages)[position].split("\\|")[1];
				text.setText(visualizeText);
				
				return convertView;
			}
	    };
	    
	    this.setAdapter(languageSpinnerAdapter);
	    
		OnItemSelectedListener languageSelectedListener = new OnItemSelectedListener() {
		  @Override
		  public void onItemSelected(AdapterView<?> parent, View view,
		          int position, long id) {
			  if(!initUI) {
				  // Positions map to language codes in array order, and any position past the
				  // listed ones falls back to Espanol.
				  if(position == 0)
					  UserGuestConstant.setLanguage(getContext(), Enums.Languages.Catalan.getLanguage());
				  else if(position == 1)
					  UserGuestConstant.setLanguage(getContext(), Enums.Languages.Espanol.getLanguage());
				  else if (position == 2)
					  UserGuestConstant.setLanguage(getContext(), Enums.Languages.Ingles.getLanguage());
				  else if (position == 3)
					  UserGuestConstant.setLanguage(getContext(), Enums.Languages.Frances.getLanguage());
				  else if (position == 4)
					  UserGuestConstant.setLanguage(getContext(), Enums.Languages.Aleman.getLanguage());
				  else if (position==5)
					  UserGuestConstant.setLanguage(getContext(), Enums.Languages.Frances.getLanguage());
				  else
					  UserGuestConstant.setLanguage(getContext(), Enums.Languages.Espanol.getLanguage());

				  CacheHandler.getInstance().deleteCache(getContext().getApplicationContext());
				  
				  Intent i = new Intent(getContext(), Home.class);
				  // NEW_TASK together with CLEAR_TASK removes every existing activity in the task,
				  // so Home becomes the only screen and the earlier ones cannot be returned to.
				  i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				  getContext().startActivity(i);
			  }

			 // Set on every call, so only the very first selection event is skipped.
			 initUI = false;
		  }
	
		  @Override
		  public void onNothingSelected(AdapterView<?> parent) {
		  }
		};
		
		this.setOnItemSelectedListener(languageSelectedListener);
		
		int _languageId = UserGuestConstant.getLanguage(getContext());
		boolean founded = false;
		// The scan stops at the first entry whose text contains the saved language id as a
		// substring. If none matches, no selection is made and the spinner stays at position 0.
		for(int i=0;!founded && i < getContext().getResources().getStringArray(R.array.Languages).length;i++) {
			String languageText = getContext().getResources().getStringArray(R.array.Languages)[i];
			if(languageText.contains(String.valueOf(_languageId))) {
				this.setSelection(i);
				founded = true;
			}
		}
	}
	//endregion
	
	//region Override
	public void onDestroy() {
		// The adapter reads the inflater and these styling fields, so it must not build new rows
		// after this runs.
		mInflator = null;
		color = null;
		backgroundColor = null;
		text = null;
		family = null;
	}
	//endregion


}
