/*
 * Runs an Android screen where the user picks a location by typing, by voice, or by stepping
 * through location levels, and hands the choice back to the caller as a FilterDomainModel. On
 * create it reads the optional "params" extra to set the category, offer type, purchase type and
 * subcategories sent with each remote suggestion call. It then resets LocationValuesSelected and
 * builds the list. Each edit schedules StartSearchLocations after a 500 ms pause, which either
 * restores the initial rows or starts the web call; SuggestOk then replaces the shown model.
 * Tapping a level row opens Locations, and onActivityResult rebuilds the rows for the level it
 * returns. Tapping any other row, or the accept action, stores the selection and finishes with
 * RESULT_OK.
 */
package com.pelvoria.lantevex.v3.suggest;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.icons.IconAccept;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.ws.objects.Item;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as delegate for three sources: the suggestion web call (BeforeSuggest, GetSuggest,
 * SuggestOk, SuggestError), the accept icon (actionAccept) and SuggestMenu.
 */
public class Suggest extends Menu_Activity implements com.pelvoria.lantevex.v3.ws.calls.Suggest.SuggestDelegate, IconAccept.IconAcceptDelegate, SuggestMenu.SuggestMenuDelegate {
	
	private SuggestAdapter adapter;
	private EditText SearchText;
	
	/**
	 * Holds the model the adapter reads on every call. initializeSuggest, fillValuesLocations and
	 * SuggestOk replace it. The field shares the class name, so Suggest.this means the activity
	 * and Suggest.getSuggest() means this field.
	 */
	private com.pelvoria.lantevex.v3.ws.objects.Suggest Suggest;
	private com.pelvoria.lantevex.v3.ws.calls.Suggest SuggestCall;
		
	private ParametersBuildingTypeOfferType parametro;
	/**
	 * These defaults are sent to SuggestCall.Start when there is no "params" extra or the matching
	 * parameter is absent.
	 */
	private int categoryId = 2;
	private int offerTypeId = 1;
	private int purcahsetypeId = 2;
	private String subcategories = "0";
	
	private Handler myHandler;
		
	private SuggestManagement suggestManagement;	
	
	/**
	 * Both keys are put on every RESULT_OK intent this screen returns.
	 */
	private static final String EXTRA_SELECT_VALUE_SUGGEST = "selectValueSuggest";
	public static final String EXTRA_SUGGEST_LOCATION_VALUE = "EXTRA_SUGGEST_LOCATION_VALUE";
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);	    
	    setContentView(R.layout.suggest);

        createToolBar();
						
		// The extra may be missing; in that case the field defaults stay in force.
		parametro = (ParametersBuildingTypeOfferType)this.getIntent().getSerializableExtra("params");
			
		if(parametro!=null)
		{
			initializeParametersSuggest();	
		}
		
		// Reset before the list exists, because the level rows build their "pars" from these ids.
		LocationValuesSelected.initializeValues();
				
		createElements();
	}
	
	@Override
	public void onStart() 
	{
	    super.onStart();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
        Track.sendTracker(this,"search_filter_suggest" );
	    if (SearchText!=null){
	    	SearchText.requestFocus();
		    // Keeps the keyboard open so the user can start typing at once.
		    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

	    }
	}
		    
	@Override
	public void onDestroy() 
	{
	    super.onDestroy();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	SuggestMenu suggestMenu = new SuggestMenu();
    	// The menu calls back into this activity, for example actionAccept.
    	suggestMenu.delegate = this;
    	return super.onCreateOptionsMenu(suggestMenu.createMenu(menu, this));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

    	switch (item.getItemId()) {
		case android.R.id.home:
			// Finishing without setResult gives the caller RESULT_CANCELED.
			finish();
			break;
		}
		// Returns true for every item, so no item reaches the superclass handler.
		return true;	
		
	}
    
    /**
     * Matches parameters by name. For "Tipo de inmueble", "3_1" sets categoryId 3 and
     * purcahsetypeId 1. A plain "3" sets only categoryId, and null resets both to 2.
     */
    private void initializeParametersSuggest()
    {
    	// The loop variable hides the field parametro, so inside the loop the name means the
    	// current Parameter.
    	for (Parameter parametro : parametro.getListParameters())
		{
			if(parametro.getParameterName().equals("Tipo de inmueble"))
			{
				if(parametro.getValueSelected()!=null)
				{
					if(parametro.getValueSelected().split("_").length>1)
					{
						categoryId = Integer.parseInt(parametro.getValueSelected().split("_")[0]);
						purcahsetypeId = Integer.parseInt(parametro.getValueSelected().split("_")[1]); 
					}		
					else
					{
						categoryId = Integer.parseInt(parametro.getValueSelected());
					}		
				}
				else
				{
					categoryId = 2;
					purcahsetypeId = 2;
				}

			}
			else if(parametro.getParameterName().equals("Tipo de vivienda"))
			{
				if(parametro.getValueSelected()!=null)
				{
					if(parametro.getValueSelected()!=null)
					{
						subcategories = parametro.getValueSelected();
					}					
					// An empty selection is sent as "0", the same as null.
					if(subcategories.equals(""))
					{
						subcategories = "0";
					}
					
				}
				else
				{
					subcategories = "0";
				}			
			}
			else if(parametro.getParameterName().equals("Oferta"))
			{
				offerTypeId =  Integer.parseInt(parametro.getValueSelected());
			}
		}
    }

	private void createElements()
	{			

		final ListView list = (ListView) findViewById(R.id.ListSuggest);
		// getView tags each row with its Item. The click reads the Item back from the tag and
		// picks an action by comparing its level id with string resources.
		list.setOnItemClickListener((parent, view, position, id) -> {
            Item item = (Item) view.getTag();

            if (item.getLevelId().equals(getString(R.string.SuggestGPS))) {

                // The screen only closes when setLocationCurrentLocation returns true; otherwise
                // the user stays here.
                if (suggestManagement.setLocationCurrentLocation(Suggest.this, item)) {

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(EXTRA_SELECT_VALUE_SUGGEST, true);
                    resultIntent.putExtra(EXTRA_SUGGEST_LOCATION_VALUE, mapItem(item));
                    setResult(android.app.Activity.RESULT_OK, resultIntent);
                    finish();
                }

            } else if (item.getLevelId().equals(getString(R.string.SuggestProvincia))) {
                // Each level row opens Locations with a levelId (2, 5, 7 or 8) and a "pars" path
                // built from the ids chosen so far. Request code 0 sends the reply to the
                // non-voice branch of onActivityResult.
                Intent intent = new Intent(Suggest.this, Locations.class);
                intent.putExtra("levelId", 2);
                intent.putExtra("pars", "724");
                Suggest.this.startActivityForResult(intent, 0);
            } else if (item.getLevelId().equals(getString(R.string.SuggestMunicipio))) {
                Intent intent = new Intent(Suggest.this, Locations.class);
                intent.putExtra("levelId", 5);
                // With provinceId 28, "pars" becomes "724,0,28".
                intent.putExtra("pars", "724,0," + LocationValuesSelected.provinceId);
                Suggest.this.startActivityForResult(intent, 0);
            } else if (item.getLevelId().equals(getString(R.string.SuggestDistrito))) {
                Intent intent = new Intent(Suggest.this, Locations.class);
                intent.putExtra("levelId", 7);
                // The ids sit at fixed positions in the path, with 0 entries between them.
                intent.putExtra("pars", "724,0," + LocationValuesSelected.provinceId + ",0,0," + LocationValuesSelected.townId);
                Suggest.this.startActivityForResult(intent, 0);
            } else if (item.getLevelId().equals(getString(R.string.SuggestBarrio))) {
                Intent intent = new Intent(Suggest.this, Locations.class);
                intent.putExtra("levelId", 8);
                intent.putExtra("pars", "724,0," + LocationValuesSelected.provinceId + ",0,0," + LocationValuesSelected.townId + ",0," + LocationValuesSelected.districtId);
                Suggest.this.startActivityForResult(intent, 0);
            } else {
                // Any other row is a concrete place. It is stored through selectLocation and
                // returned at once.
                Track.sendTrackerClick(Suggest.this, "20-Suggest_Use");
                suggestManagement.selectLocation(Suggest.this, item);
                Intent resultIntent = new Intent();
                resultIntent.putExtra(EXTRA_SELECT_VALUE_SUGGEST, true);
                resultIntent.putExtra(EXTRA_SUGGEST_LOCATION_VALUE, mapItem(item));
                setResult(android.app.Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

		// Created after the listener is registered but before any tap can arrive.
		// initializeSuggest supplies the starting rows.
		suggestManagement = new SuggestManagement();

		Suggest = suggestManagement.initializeSuggest(this);
		
		this.adapter = new SuggestAdapter();
		
		list.setAdapter(adapter);	
		
		this.myHandler = new Handler();
		
		SuggestCall = new com.pelvoria.lantevex.v3.ws.calls.Suggest(this);
		SuggestCall.delegate = this;
		
		SearchText = (EditText)findViewById(R.id.SuggestTextSearch);
		SearchText.addTextChangedListener(new TextWatcher() {
			
			// Restart the delayed search on every change so the query runs once typing pauses
			public void  onTextChanged (CharSequence s, int start, int before, int count)
			{
				// Removing the pending run first means bursts of typing trigger one search. For
				// example, "ma" then "mad" within 500 ms cancels the first run and searches "mad"
				// only.
				myHandler.removeCallbacks(StartSearchLocations);
				myHandler.postDelayed(StartSearchLocations, 500);
			}

			public void afterTextChanged(Editable s) {
				
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			} 
			});
		
		ImageView serachVoice = (ImageView)findViewById(R.id.SuggestItemVoice);
		serachVoice.setOnClickListener(v -> voiceSearch());
	}
	
	/**
	 * Returns null for a null item, and that null is put into the result extra. The GPS label is
	 * passed so the mapper can recognise the current-location item.
	 */
	private FilterDomainModel mapItem (Item item){

        FilterDomainModelMapper filterDomainModelMapper;
        FilterDomainModel filterDomainModel = null;

        if (item!=null){
            String myPositionValue = getResources().getString(R.string.SuggestGPS);
            filterDomainModelMapper = new FilterDomainModelMapper();

            filterDomainModel = filterDomainModelMapper.mapLocalizationValues(item, myPositionValue);
        }

        return filterDomainModel;
    }

	/**
	 * Queries the PackageManager for a speech recognizer. With none installed, a dialog offers the
	 * store page instead.
	 */
	private void voiceSearch()
	{
		Track.sendTrackerClick(this, "19-Menu_BusquedaVoz");
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() == 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(this.getString(R.string.VoiceDialog))
			       .setCancelable(false)
			       .setPositiveButton("Si", (dialog, id) -> {
                       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.voicesearch"));
                       startActivity(intent);
                   })
			       .setNegativeButton("No", (dialog, id) -> {
                   });
			AlertDialog alert = builder.create();
			alert.show();
		}
		else
		{
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Habla y encuentra lo que buscas.");
			// Request code 1234 is what onActivityResult checks to handle voice results.
			startActivityForResult(intent, 1234);
		}		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1234 && resultCode == RESULT_OK)
		{
			ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if((matches != null) && (matches.size() > 0))
			{
				String palabras = matches.get(0);
				// Setting the text fires the TextWatcher, so the spoken words go through the same
				// delayed search as typed ones.
				SearchText.setText(palabras);
			}
		}
		else if(requestCode!=1234)
		{
			if(data !=null)
			{
				// Both extras default to 2 when missing.
				int level	 = data.getIntExtra("locationSelected", 2);
				int nexLevel = data.getIntExtra("locationSelectedNextLevel", 2);
				
				// Level 0 restores the initial suggestions.
				if(level ==0)
				{
					Suggest = suggestManagement.initializeSuggest(this);
					adapter.notifyDataSetChanged();
					
				}else
				{
					// When a deeper level exists, the level advances one step: 2→5, 5→7, 7→8. For
					// example, choosing a province (2) with further levels fills the rows for
					// level 5; level 8 is left unchanged.
					if(nexLevel>0)
					{
						if(level==2)
						{
							level=5;
						}
						else if(level==5)
						{
							level=7;
						}
						else if(level==7)
						{
							level=8;
						}						
					}
					
					Suggest.setSuggest(suggestManagement.fillValuesLocations(this, level));
					adapter.notifyDataSetChanged();
					
				}
							
			}
		}
	}
	
	/**
	 * The adapter reads the activity's Suggest field on each call, so reassigning that field and
	 * calling notifyDataSetChanged is enough to show a new list.
	 */
	public class SuggestAdapter extends BaseAdapter
	{
		@Override
	    public int getCount() 
		{			
			return Suggest.getSuggest().size();
		}
	
	    public Object getItem(int position) 
	    {
			// Returns the position rather than the Item; click handling reads the Item from the
			// row tag instead.
			return position;
	    }
	
	    public long getItemId(int position) {
	    
	    	return position;
	    }
	
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	    
	    	// Recycled rows are reused. Text colour, icon text and image visibility are set again
	    	// on every bind, so a row doesn't keep state from its previous item.
	    	View v = convertView;
	    	
			if (v == null) 
			{
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_suggest, parent, false);
			}
			
			Item item = Suggest.getSuggest().get(position);
						
			v.setTag(item);
									
			TextViewCustom text = (TextViewCustom) v.findViewById(R.id.RowSuggestDescription);
			ImageView img = (ImageView) v.findViewById(R.id.RowSuggestImage);
			TextView imgText = (TextView) v.findViewById(R.id.RowSuggestImageText);
			imgText.setTypeface(TypeFaceProvider.getTypeFace(Suggest.this,"lantevex-iconset-basic"));
			imgText.setIncludeFontPadding(false);
			imgText.setVisibility(View.GONE);
			
			text.setText(item.getSuggest());

	        // Level rows and the GPS row use the link colour. Only the GPS row also shows the
	        // icon-font text.
	        if (item.getLevelId().equals(getString(R.string.SuggestProvincia)) || item.getLevelId().equals(getString(R.string.SuggestMunicipio)) || 
	        	item.getLevelId().equals(getString(R.string.SuggestDistrito)) || item.getLevelId().equals(getString(R.string.SuggestBarrio)))
	        {
	        	text.setTextColor(Suggest.this.getResources().getColor(R.color.color_blue_link));
	        }
	        else if(item.getLevelId().equals(getString(R.string.SuggestGPS)))
			{
	        	text.setTextColor(Suggest.this.getResources().getColor(R.color.color_blue_link));
	        	imgText.setVisibility(View.VISIBLE);
			}
			else
			{
				text.setTextColor(Suggest.this.getResources().getColor(R.color.color_primary_text));
			}


	        img.setVisibility(View.VISIBLE);
			// A null drawable hides the image, so rows whose category has no case show no picture.
			Drawable drawable = loadImage(Suggest.this.Suggest.getSuggest().get(position).getCategory());
			if (drawable!=null)
			{
				img.setImageDrawable(drawable);
			}else{
				img.setVisibility(View.GONE);
			}

	        return v;
	    }
	}
	
	/**
	 * Parses the category as an int and maps it to a drawable. For example, "12" gives
	 * poi_farmacia, while values with no case, such as "1" or "16", return null.
	 */
	public Drawable loadImage(String id)
	{
		Drawable drawable = null;
		switch (Integer.parseInt(id))
		{
		case -1:
			drawable = getResources().getDrawable(R.drawable.poi_foursquare);
			break;
		case 2:
			drawable = getResources().getDrawable(R.drawable.poi_aparcamiento);
			break;
		case 3:
			drawable = getResources().getDrawable(R.drawable.poi_cajeroautomatico);
			break;
		case 4:
			drawable = getResources().getDrawable(R.drawable.poi_compras);
			break;
		case 5:
			drawable = getResources().getDrawable(R.drawable.poi_comisariadepolicia);
			break;
		case 6:
			drawable = getResources().getDrawable(R.drawable.poi_educacioninfantil);
			break;
		case 7:
			drawable = getResources().getDrawable(R.drawable.poi_educacionprimaria);
			break;
		case 8:
			drawable = getResources().getDrawable(R.drawable.poi_secundariabachiller);
			break;
		case 9:
			drawable = getResources().getDrawable(R.drawable.poi_formacionprofesional);
			break;
		case 10:
			drawable = getResources().getDrawable(R.drawable.poi_otrotipodeescuela);
			break;
		case 11:
			drawable = getResources().getDrawable(R.drawable.poi_tren);
			break;
		case 12:
			drawable = getResources().getDrawable(R.drawable.poi_farmacia);
			break;
		case 13:
			drawable = getResources().getDrawable(R.drawable.poi_gasolinera);
			break;
		case 14:
			drawable = getResources().getDrawable(R.drawable.poi_hospital);
			break;
		case 15:
			drawable = getResources().getDrawable(R.drawable.poi_metro);
			break;
		case 17:
			drawable = getResources().getDrawable(R.drawable.poi_tranvia);
			break;
		case 18:
			drawable = getResources().getDrawable(R.drawable.poi_universidad);
			break;
		case 19:
			drawable = getResources().getDrawable(R.drawable.poi_cap);
			break;
		case 20:
			drawable = getResources().getDrawable(R.drawable.poi_guarderia);
			break;
		case 22:
			drawable = getResources().getDrawable(R.drawable.poi_estadio);
			break;
		case 23:
			drawable = getResources().getDrawable(R.drawable.poi_playa);
			break;
		case 24:
			drawable = getResources().getDrawable(R.drawable.poi_museo);
			break;
		case 25:
			drawable = getResources().getDrawable(R.drawable.poi_atraccionturistica);
			break;
		case 26:
			drawable = getResources().getDrawable(R.drawable.poi_arearecreativa);
			break;
		case 27:
			drawable = getResources().getDrawable(R.drawable.poi_campodegolf);
			break;
		case 28:
			drawable = getResources().getDrawable(R.drawable.poi_collado);
			break;
		case 29:
			drawable = getResources().getDrawable(R.drawable.poi_cima);
			break;
		case 30:
			drawable = getResources().getDrawable(R.drawable.poi_pistadeeski);
			break;
		}
		
		return drawable;
	}
	
	/**
	 * Runs on the main-thread handler once typing pauses. Empty text restores the starting rows;
	 * otherwise the call starts with the current filters and text.
	 */
	private Runnable StartSearchLocations = new Runnable() {	

		public void run() {
			
			if(SearchText.getText().toString().equals(""))
			{
				// Empties the current model before swapping in a fresh initial one.
				Suggest.getSuggest().clear();
				Suggest = suggestManagement.initializeSuggest(Suggest.this);
				adapter.notifyDataSetChanged();
			}
			else
			{
				SuggestCall.Start(categoryId,subcategories,offerTypeId,purcahsetypeId,SearchText.getText().toString());
			}	       
        }
    }; 

    public void BeforeSuggest() {
		
	}

	public void GetSuggest() {
		
	}

	public void SuggestOk(com.pelvoria.lantevex.v3.ws.objects.Suggest resultado) 
	{
		// A response that arrives after the text was cleared is dropped, so it can't overwrite the
		// initial rows already shown.
		if(SearchText.getText().toString().equals(""))
		{
			return;
		}
		this.Suggest = resultado;
		// Marks the model as a server result before it is shown.
		this.Suggest.setServerResult(true);
		adapter.notifyDataSetChanged();
		
	}

	/**
	 * On error the rows already on screen stay unchanged.
	 */
	public void SuggestError() {
		
	}

	public void actionAccept() {

		Item item;
		Track.sendTrackerClick(this, "20-Suggest_Use");
        // selectLocation picks an Item from the shown model and the typed text. That Item is
        // mapped and returned exactly as a row tap would be.
        item = suggestManagement.selectLocation(Suggest.this, Suggest, SearchText.getText().toString());
		Intent i = new Intent();
		i.putExtra(EXTRA_SELECT_VALUE_SUGGEST, true);
		i.putExtra(EXTRA_SUGGEST_LOCATION_VALUE, mapItem(item));
		this.setResult(android.app.Activity.RESULT_OK, i);
		finish();
	}
}
