package com.pelvoria.lantevex.v3.microsite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSearch;
import com.pelvoria.lantevex.v3.home.ControlSpinner;
import com.pelvoria.lantevex.v3.icons.IconAccept;
import com.pelvoria.lantevex.v3.objects.ParametersSearchShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.suggest.Suggest;
import com.pelvoria.lantevex.v3.suggest.SuggestValuesSelected;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;

/**Class that render the options to search in a microsite*/
public class MicrositeSearch extends Menu_Activity implements IconAccept.IconAcceptDelegate, ControlSpinner.ControlSpinnerDelegate, BtnSearch.BtnSearchDelegate {		

	/**Control the spinner that allow select a OFERTA*/
	private ControlSpinner _spinnerOffer;
	/**Control the suggest selector*/
	private TextView _txtSuggest;
	/**Search parameters*/
	private ParametersBuildingTypeOfferType _params; 

	/**On create of activity*/	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
         
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.micosite_search);	
        
		//Add sliding menu				
		this.AddSlidingMenu();     
        
        //Initialize elements of layout 
    	this.CreateElements();
        
        //Fill data of boxes
        this.FillData();           
    } 	
    
	/**Capture results from child activities */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    super.onActivityResult(requestCode, resultCode, data); 	
		
		// Only accepted results are read. 1891 is the request code used when the suggest screen is
		// opened.
		if (resultCode == RESULT_OK)
		{
			if(requestCode==1891)
			{
				//Capture results 
				this.UpdateSuggestText(ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestTextVisualize);				
			}
		}
	} 
	
	/**On destroy of activity*/	
	@Override
	public void onDestroy() 
	{
		//Destroy controls and parameters
		_spinnerOffer.onDestroy();
		// _spinnerOffer is set in CreateElements during onCreate, so it is not null here.
		_spinnerOffer = null;
		_txtSuggest = null;
		_params = null;
		
		super.onDestroy();
	}
		

	 @Override  
	    public boolean onCreateOptionsMenu(Menu menu) 
	    {
	    	//Obtain the navigation bar
			ActionBar actionBar = this.getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.SearchParametersSearchTitle);
	         
			// No menu is inflated; the action bar only gets its title and up arrow.
			return true; 
	    }
	 
	 	@Override  
	    public boolean onOptionsItemSelected(MenuItem item) 
	    {
	    	switch (item.getItemId())
	    	{
	        case android.R.id.home:   
	            finish();
	            break;               
	        default: 
	            break;
	    	}
	        return true;
	    }
	 
    /**Create elements of layout. */  
    private void CreateElements() 
    {   
    	//Asignate delegate to button 		 
    	((BtnSearch)this.findViewById(R.id.MicrositeSearchBtnSearch)).delegate = this;
    	
    	//Assign delegate to spinners										
    	_spinnerOffer = (ControlSpinner)this.findViewById(R.id.MicrositeSearchOffer);
    	_spinnerOffer.delegate = this;
    	
    	_txtSuggest = (TextView)this.findViewById(R.id.MicrositeSearchSuggest);
    	// Padding of 12 dp horizontally and 16 dp vertically, converted to pixels for this device.
    	_txtSuggest.setPadding(Utilities.TransformDpiToPixels(12), Utilities.TransformDpiToPixels(16), Utilities.TransformDpiToPixels(12), Utilities.TransformDpiToPixels(16));
    	_txtSuggest.setTypeface(TypeFaceProvider.getTypeFace(this, "Roboto-Light"));
    	_txtSuggest.setOnClickListener(
   			new View.OnClickListener() {
   				
   				@Override
   				public void onClick(View v) {
   					
   					Intent intent = new Intent(MicrositeSearch.this, Suggest.class);
   					// The suggest screen receives the current parameter set.
   					intent.putExtra("params", _params);
   					// 1891 must match the request code checked in onActivityResult.
   					MicrositeSearch.this.startActivityForResult(intent, 1891);
   				}
   			}    			
   		);
    }     
    
	/**Fill data of layout*/ 
	private void FillData() 
	{
		//Read parameters
		_params = ParametersSearch.getInstance().ReadCacheLastSearch(this, "lastSearchMicrosite.srv"); 
		
		// Without a cached microsite search, the first shared parameter set is used, and it is
		// built first if missing. That list must then hold at least one entry.
		if(_params == null)
		{
			if(ParametersSearchShared.getInstance().getParameters().getParameters()==null)
				Utilities.FillParametersStructure(this);
			_params = ParametersSearchShared.getInstance().getParameters().getParameters().get(0);
			
		}						
		 		
		//Configure the OfferTypeId
		String OfferTypeId = _params.getOfferTypeId(); 
			
		//Fill the controls with data saved if is necessary
		this.FillControlsMicositeSearch(OfferTypeId);
	}
	
	 /** Fill the offer spinner and the suggest box*/
	private void FillControlsMicositeSearch(String OfferTypeId)
	{
        //Fill parameters				
        for(Parameter param : _params.getListParameters())
        {
        	//Spinner offer
        	if(param.getParameterName().equals("Oferta"))
        		_spinnerOffer.InitializeValues(param, OfferTypeId);
        	else if(param.getParameterName().equals("Municipio, barrio..."))
        	{
        		//Fill suggest data box
    			SuggestValuesSelected suggest = ParametersSearch.getInstance().ReadCacheLastSearchSuggestValues(this, "lastSearchSuggestMicrosite.srv");				
    			// With no cached suggest values, a freshly initialised selection is used.
    			if(suggest==null)
    			{
    				suggest = new SuggestValuesSelected();
    				suggest.initializeValuesSelected();
    			}    			        		   			
    			// Stored in the singleton, where onActivityResult and Search read it back.
    			ParametersSearch.getInstance().set_SuggestValuesSelect(suggest);
    			
    			this.UpdateSuggestText(suggest.SuggestTextVisualize);        		
        	}        	
        }   
    }
	
	/**Method that update suggest in main window
	 * @param suggestValue Value of the suggest*/ 
	private void UpdateSuggestText(String suggestValue)
	{
		//If is empty read values 
		if(_params==null)
			this.FillData();
		
		//Update parameters with suggest
		_params.getListParameters().get(0).setValueDescriptionSelected(suggestValue);
		
		//Load text
		_txtSuggest.setText(suggestValue);	
	}
	
    /** Method to change all filter off search when change category or offer
     * @param category - Id of category
     * @param Offer - Id of offer type*/
	private void ChangeCategoryOrOffer(String category, String Offer)
	{		
		//Remove all parameters
		if(_params != null)
		{
			// Clears every previous selection before switching parameter sets. If no set matches
			// below, _params keeps the old set with its values emptied.
			for(Parameter obj : _params.getListParameters())				
			{
				obj.setValueSelected("");
				obj.setValueDescriptionSelected("");	
			}
		}
			
		//Search the new parameters after change the category or offer
		boolean flag=false;
		int i=0;		
		// Linear scan that stops at the first set matching both building type and offer.
		while(flag==false && i<ParametersSearchShared.getInstance().getParameters().getParameters().size())
		{
			ParametersBuildingTypeOfferType params= ParametersSearchShared.getInstance().getParameters().getParameters().get(i);
			if(params.getBuildingTypeId().equals(category))
			{
				if(params.getOfferTypeId().equals(Offer))
				{
					_params=params;
					flag=true;
				}
			}
			i++;
		}
		
		//Fill controls with the new parameters
		this.FillControlsMicositeSearch(Offer);		
	}  
    
    /**Change select of item spinner 
     * @param ParameterId - Parameter name
     * @param NewValue - New choose value*/
	@Override  
	public void selectedItem(String ParameterId,String NewValue)
	{
		// Only the offer spinner changes the parameter set, and the building type is always passed
		// as "2_2".
		if(ParameterId.equals("Oferta"))
    		this.ChangeCategoryOrOffer("2_2", NewValue);		
	}	
	
    /**Save the search parameters and launch the list*/
	@Override  
	public void search() 
	{					
		//Write data in cache		
		ParametersSearch.getInstance().SaveParametersLastSearch(this, _params, "lastSearchMicrosite.srv");  
								
		//Write last suggest values in cache
		ParametersSearch.getInstance().SaveSuggestLastSearch(this, "lastSearchSuggestMicrosite.srv");
		
		//Initialize the fundamental parameters of the call (for example: order list)
		ParametersSearch.getInstance().InitializeParametersMicorsite();
		
		//Only suggest and offer parameters
		for(Parameter obj : _params.getListParameters())				
		{
			// Only the suggest and offer parameters reach the search. The cache is written before
			// InitializeParametersMicorsite so the saved values are those the user chose.
			if(obj.getParameterName().equals("Municipio, barrio...") || obj.getParameterName().equals("Oferta"))
				ParametersSearch.getInstance().FillParametersSearch(obj);  
		}
		
    	//Create the intent
		Intent i = new Intent(this, List.class);
		//Launch activity
		startActivity(i);
	}
	
	/**Fire the search when press action accept*/
	@Override  
	public void actionAccept() {
		//Accept the parameters searching		
		this.search();
	}
}
