package com.pelvoria.lantevex.v3.microsite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconGallery;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.commoncomponents.ToolbarList;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.objects.AgencyPropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_ListActivity;
import com.pelvoria.lantevex.v3.ws.calls.SearchByAgency;

import java.text.DecimalFormat;

/**Class that render the advertisement's list activity in the lantevex mobile's microsite*/
public class List extends Menu_ListActivity implements SearchByAgency.SearchByAgencyCallDelegate, BtnIconGallery.BtnIconGalleryDelegate, ListAgency.ListAgencyDelegate { 

	/**Call for search advertisement of a user*/	
	private SearchByAgency _searchByAgencyCall;		
	
	/**Control list*/ 
	private ListAgency _listManagement;
	/**Variable to control the kind of scroll*/
	private boolean _listViewIsScrolling = false;
	/**Layout with result*/
	private RelativeLayout _layoutOk; 	
	/**Layout that define a error*/
	private RelativeLayout _layoutError;
	/**Layout data error-*/
	private com.pelvoria.lantevex.v3.error.Error _layoutDataError;
	/**Current page for scroll*/
	private int _currentPage;
	/**Indicate that search more results in list*/
	private boolean _serachMoreResults;
	/**Control toolbar results*/
	private ToolbarList _toolbar;
	/**Id of the agency client*/
	private String _clientId = "";
	
	/**
	 * Reuses the running list for a new intent. Paging restarts at page 1. The shared agency's
	 * client id is used when the intent has no "ClientId" extra.
	 */
	@Override
	public void onNewIntent(Intent intent)
	{
		//initialize params 
		_currentPage = 1;
					
		_clientId = intent.getStringExtra("ClientId") == null ? AgencyPropertiesShared.getInstance().get_agencyData().getClientId():intent.getStringExtra("ClientId");
		
		// Launch call
		SearchCall();
	}		
	
	/**On create of activity*/	
	@Override  
    public void onCreate(Bundle savedInstanceState) 
    {           
		super.onCreate(savedInstanceState); 
		this.setContentView(R.layout.list);
		
		//Add sliding menu				
		this.AddSlidingMenu();	
							
		//Initialize params 
		_clientId = this.getIntent().getStringExtra("ClientId");
		// False means a further page may be requested while scrolling. BeforeSearch sets it true
		// and SearchOk or SearchError clear it.
		_serachMoreResults= false;
		_currentPage = 1;			
		                                   		    	    
    	//Initialize elements of layout 
    	this.CreateElements();
		                                   		    	  
		//Define the type of search 
		ParametersSearch.getInstance().set_SearchType(com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums.SearchType.Microsite);   
    
    	//Launch call to load the list of advertisement published by agency
    	this.SearchCall();        	
    	
    }
 	 
	
	/**On start of activity*/	
	@Override
	public void onStart() 
	{	
		super.onStart();
	}
	

	@Override
	public void onResume() {
		super.onResume(); 	
	} 
	
	 
	@Override  
	   public void onPause() 
	   {	
		  super.onPause();    
	   }	

	  	
	 
	@Override   
	public void onDestroy() 
	{       
		// _listManagement is only built after the first non-empty result, so it can still be null
		// here.
		if(_listManagement!=null)
			_listManagement.onDestroy();     						
				
		//Clear layout
		this._layoutOk = null;
		this._layoutError = null; 
		this._layoutDataError = null;
	
		// Detaching the delegate stops a call that finishes after destruction from calling back
		// into this activity.
		if(_searchByAgencyCall!=null)
		{
			_searchByAgencyCall.delegate = null;
			_searchByAgencyCall = null;			
		}	
		
		// Clears the shared agency results so the next list starts empty.
		AgencyPropertiesShared.getInstance().initializeProperties();
				
		super.onDestroy();
	}
		
	
	 @Override  
	    public boolean onCreateOptionsMenu(Menu menu)
	    {        
		 	ListMenu listMenu = new ListMenu();	
	    	return super.onCreateOptionsMenu(listMenu.CreateMenu(menu, this));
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
	        // Every item reports handled, including ones not matched in the switch.
	        return true;
	    }
	    	 
	  
	  public void AddFavorite()
	  {   
		  //Execute favorite before login
		  if(_listManagement!=null)
				_listManagement.ExecuteIconFavoriteBeforeLogin();
	  }
		  	
	  	/**Call for search real state advertisement*/
		private void SearchCall() 
	  	{
	  		//Initialize the list to fill
		  	AgencyPropertiesShared.getInstance().initializeProperties();
		  			  				  	
		  	//Generate call
	  		_searchByAgencyCall = new SearchByAgency(this, _currentPage, _clientId);
	  					
	  		// The delegate must be set before Start so BeforeSearch and the result callbacks
	  		// arrive here.
	  		_searchByAgencyCall.delegate = this;
	  		_searchByAgencyCall.Start();
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
		    super.onActivityResult(requestCode, resultCode, data);    
		    
		    // Results with request code 1234 are ignored. Any other result carrying data reloads
		    // from page 1.
		    if(requestCode!=1234)
		    {		    	
		    	if(data !=null)
		    	{
		    		_currentPage = 1;		    	
		    		// Unlike SearchCall, this reload does not reinitialise the shared agency
		    		// properties first.
		    		_searchByAgencyCall = new SearchByAgency(this, _currentPage, _clientId);					
		    		_searchByAgencyCall.delegate = this;
		    		_searchByAgencyCall.Start();
		    	}
		    }	    
		} 
		
		/**Initialize elements of layout*/
		@SuppressLint({ "NewApi", "InlinedApi" })
		private void CreateElements() 
		{	
			//Define ToolBar results
			_toolbar = (ToolbarList)this.findViewById(R.id.barraHerramientasListado);
			// The generic results toolbar is hidden on the microsite list.
			_toolbar.setVisibility(View.GONE);
			
			//Legend of search
			_layoutOk =(RelativeLayout)this.findViewById(R.id.ListOK);
			_layoutError =(RelativeLayout)this.findViewById(R.id.ListError);
			
			//Data error management
			_layoutDataError = (com.pelvoria.lantevex.v3.error.Error)this.findViewById(R.id.ListDataError);
			
			//Fab remove header	
			this.findViewById(R.id.fab).setVisibility(View.GONE);
			
			//Show the microsite title header
			this.findViewById(R.id.ListMicrositeTitle).setVisibility(View.VISIBLE);	
			this.findViewById(R.id.ListMicrositeTitle).setBackgroundResource(R.drawable.microsite_header_background);

			
			// Over-scroll mode only exists from API level 9, hence the check for a firmware
			// version above 8.
			if (Constants.FirmwareVersion > 8) { 	        	
				//Cut limits in top and button scroll	        				
				this.findViewById(android.R.id.list).setOverScrollMode(View.OVER_SCROLL_NEVER);
			}
			this.getListView().setOnScrollListener(
					 new AbsListView.OnScrollListener() 
					 {
						 @Override  
		                 public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
						 {	
							// Paging is checked on every scroll event, before the header
							// background is updated.
							ScrollingList(firstVisibleItem, visibleItemCount, totalItemCount);
							
							// The header uses its full background only while the first row is at
							// the top.
							if(firstVisibleItem == 0)
								 findViewById(R.id.ListMicrositeTitle).setBackgroundResource(R.drawable.microsite_header_background);
							else
								 findViewById(R.id.ListMicrositeTitle).setBackgroundResource(R.drawable.microsite_name_background);
								 
						 }
						 
						 @Override
		                 public void onScrollStateChanged(AbsListView view, int scrollState) 
		                 {		            	
			    			// Only a fling counts as scrolling; touch scrolling and idle both
			    			// clear the flag.
			    			switch(scrollState) 
			    			{
			                 case SCROLL_STATE_IDLE:
			                	 _listViewIsScrolling = false;
			                     break; 
			                 case SCROLL_STATE_TOUCH_SCROLL:
			                    _listViewIsScrolling = false;
			                 break;
			                 case SCROLL_STATE_FLING:
			                	 _listViewIsScrolling = true;
			                 break;
			                 default:
			                	 _listViewIsScrolling = false;				                
			                 break;
			                }						
			    				                
			             	// Below API 11 the screen orientation is locked for the duration of a
			             	// fling, then handed back to the sensor.
			             	if (Constants.FirmwareVersion<11)
			             	{		                 
			             		//Block rotation screen for API<11	             		
				                if (_listViewIsScrolling == false)
				                	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);		                		                    
				                else
				                {	   
				                	// Locks to whichever orientation is current when the fling
				                	// starts.
				                	if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT)
				                		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				                    else
				                    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				                }
			             	}
		                }
					}	   	
			);
		}

		/**Managment of the event scrolling on the list
		 * @param firstVisibleItem - First visible item in the listView
		 * @param visibleItemCount - Total of the items visible on the list
		 * @param totalItemCount - Size of all elements in the list-*/
		private void ScrollingList(int firstVisibleItem, int visibleItemCount, int totalItemCount) 
		{				
			//Search other page only if there are more pages to search and it reach to botton of the list
			if(_currentPage < AgencyPropertiesShared.getInstance().get_totalPages()  && ((firstVisibleItem + visibleItemCount >= totalItemCount)==true) && totalItemCount>0)
			{	    						
				// Stops a second page request while one is in flight. Example: totalItemCount 20,
				// first 12, visible 8 gives 20 >= 20, so page 2 is requested if totalPages is
				// above 1.
				if(_serachMoreResults==false)
				{
					if(firstVisibleItem + visibleItemCount >=totalItemCount-18)
					{						
						//Increase the page and add new results to list
						_currentPage++;
									
						// The page is advanced before the call starts, and SearchError decrements
						// it back on failure.
						_searchByAgencyCall = new SearchByAgency(this, _currentPage, _clientId );
						_searchByAgencyCall.delegate = this;
						_searchByAgencyCall.Start();																	
					}									
				}							
			}			
		}

		/**Loading data in header*/
		public void LoadDataHeader() 
		{	
			// A count of "12345" shows as "12,345". Count arrives as a string, and a non-numeric
			// value throws NumberFormatException.
			DecimalFormat form = new DecimalFormat("#,###,##0");			
			
			//Load number of advertisement found
			this.getSupportActionBar().setTitle(form.format(Integer.parseInt(AgencyPropertiesShared.getInstance().getInfo().getCount())) + " " + this.getString(R.string.ListTitle));
		}

		@Override
		public void BeforeSearch() 
		{
			// Set before any result arrives so scrolling cannot queue another page meanwhile.
			_serachMoreResults = true;
			
			//Only if first page
			if(_currentPage == 1)
			{
				// The loading spinner is shown only for the first page, so appending pages does
				// not cover the list.
				this.get_spinner().EstablecerTetxoSpinner(this.getString(R.string.LoadingData));
				this.get_spinner().ActivarSpinner();
			}
		}

		@Override
		public void Searching() 
		{
			//No use 			
		}

		@Override
		public void SearchOk() 
		{
			// An empty result shows the no-data error, with the agency alias, and hides its
			// send-error button.
			if(AgencyPropertiesShared.getInstance().getProperties().size()==0)
			{
				// Send event if SearchNoData	    
				Track.SendTracker(this, "22-List_NoData");
				 
				//Show no results error   
				_layoutDataError.FillDataError(this.getString(R.string.icon_search), AgencyPropertiesShared.getInstance().get_agencyData().getAlias() + " " + this.getString(R.string.ListMicrositeNoData), "", -1);
				_layoutDataError.findViewById(R.id.LayoutErrorSendError).setVisibility(View.GONE);
				_layoutError.setVisibility(View.VISIBLE);
				_layoutOk.setVisibility(View.GONE);
				
				//Load data header   
				
				LoadDataHeader();					
			}
			else{

				// Send event if SearchData	
				Track.SendTracker(this, "22-ListGalleryPhotos");
		    	    
		    	//Show results
		    	_layoutError.setVisibility(View.GONE);
				_layoutOk.setVisibility(View.VISIBLE);
		    	
		    	//Load data header
		    	LoadDataHeader();		    				    	 
		    	
		    	//Load data in adapter list    	
		    	if(_listManagement==null)
		    	{	    
		    		// Built once on the first result and reused to update the list for later
		    		// pages.
		    		_listManagement = new ListAgency(this,true,this.getListView(), this.get_spinner(), this._dialog);
		    		_listManagement.delegate = this;
		    	}
		    	_listManagement.UpdateList(AgencyPropertiesShared.getInstance().getProperties(), AgencyPropertiesShared.getInstance().get_agencyData(), Integer.parseInt(AgencyPropertiesShared.getInstance().getInfo().getCount()));
		    	
		    	//Sets the microsite name
		    	((TextViewCustom)this.findViewById(R.id.ListMicrositeTitle)).setText(AgencyPropertiesShared.getInstance().get_agencyData().getAlias());
		    	
		    	//Search more results is false after process a new page
		    	_serachMoreResults=false;	
			}
			
			//Deactivate spinner
	    	this.get_spinner().DesactivarSpinner();
		}	

		@Override
		public void SearchError(Boolean internetError) 
		{			
			// Connection failures are not tracked; other errors send the no-data event.
			if(internetError){				
				_layoutDataError.FillDataError(this.getString(R.string.icon_sinConexion), this.getString(R.string.ListError1), this.getString(R.string.connectioInternetFailed), -1);
			}
			else{	
				// Send event if SearchNoData
				Track.SendTracker(this, "22-List_NoData");
				//Show error in layout    	
				_layoutDataError.FillDataError(this.getString(R.string.icon_Error), this.getString(R.string.ListError1), this.getString(R.string.ListError2), -1);
			}
			_layoutError.setVisibility(View.VISIBLE);
			_layoutOk.setVisibility(View.GONE);
			// Cleared so scrolling can request again. A failed first page leaves _currentPage at 0
			// after the decrement below.
			_serachMoreResults=false;
			
			//Deactivate spinner
			this.get_spinner().DesactivarSpinner();

			//Decrease the page 
			_currentPage--;			
		}

		@Override
		public void showPhotoList() {
			//No use			
		}

		@Override
		public void DeleteFavoriteOk() {
			//No use			
		}
}
