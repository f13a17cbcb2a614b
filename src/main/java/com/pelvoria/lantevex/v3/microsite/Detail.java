package com.pelvoria.lantevex.v3.microsite;

import android.content.res.Configuration;
import android.os.Bundle;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.detail.DetailBase;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.RadialSearch;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.Search;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.text.DecimalFormat;

/**
 * Detail screen for a microsite listing. It steps through the shared Navegation list by index and
 * fetches another results page when the first or last loaded item is passed.
 */
public class Detail extends DetailBase {
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.detalle);
		this.AddSlidingMenu();
		
    	//Read from extras the position in list
		Navegation.getInstance().set_currentIndex(this.getIntent().getIntExtra("IndexList",-1));
    	
    	//Create elements depending on the orientation
		if(this.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
			// Portrait and landscape use different element builders, so the orientation at
			// creation time decides which views exist.
			this.CreateElements();
		}
		else{
			this.CreateElementsLandScape();
		}
				
		//Load define advertisement
		this.LoadAdv(this.getIntent());            
    }
	  
	/** Search nexts adverts in a radial map view */
	protected void RadialSearchCall()
	{
		// Requests Navegation's next page. The delegate is set before Start so the results reach
		// this activity.
		_radialSearchCall = new RadialSearch(this, Navegation.getInstance().get_nextPage());
		_radialSearchCall.delegate = this;	
		_radialSearchCall.Start(36);		
	}
		
	 /**Search next adverts in the list*/
	  protected void SearchCall()
	  {
			// Same paging as RadialSearchCall, used when the search has no radius.
			_searchCall = new Search(this, Navegation.getInstance().get_nextPage());
			_searchCall.delegate = this;
			_searchCall.Start();
	  }	
	  
	  	/** Set title in actionBar */
		@Override
		protected void SetTitle(){
			// Position is 1-based for display. Index 0 shows "1" and index 1233 shows "1,234"; the
			// grouping separator follows the default locale.
			DecimalFormat form = new DecimalFormat("#,##0");
			String pos=String.valueOf(form.format(Navegation.getInstance().get_currentIndex()+1));
			String total=String.valueOf(form.format(Navegation.getInstance().get_totalRegistersSelect()));
			String strTitle = String.format(this.getString(R.string.DetailTitle), pos, total);
		
			//Only set the title when there is a valid position
			if(Navegation.getInstance().get_currentIndex() > -1)
				this.getSupportActionBar().setTitle(strTitle);
		}
	  
		/** Enable or disable the previous and next menu items depending on the position */
		@Override
		protected void ChangeStatusButtonsBars(){
			// The menu may not exist yet. An index of -1, the "IndexList" default, disables both
			// arrows.
			if(_detailBaseMenu!=null)
			{
				//Previous
				if(Navegation.getInstance().get_currentIndex()==-1)
					_detailBaseMenu.DisabledItemMenuPrevious();
				else if(Navegation.getInstance().get_currentIndex()==0)
					_detailBaseMenu.DisabledItemMenuPrevious();
				else
					_detailBaseMenu.EnabledItemMenuPrevious();
			
				//Next
				if(Navegation.getInstance().get_currentIndex()==-1)
					_detailBaseMenu.DisabledItemMenuNext();
				else if(Navegation.getInstance().get_currentIndex()==Navegation.getInstance().get_totalRegistersSelect()-1)
					_detailBaseMenu.DisabledItemMenuNext();
				else	
					_detailBaseMenu.EnabledItemMenuNext();
			}
		}
	  
		/**Next advertisement. Search in the loaded list or launch new call*/
		@Override
		protected void NextAdvertisement()
		{
			//Params for map
			String x="0"; 
			// "0" is the map coordinate sent when the search has no radius.
			String y="0";
			if(ParametersSearch.getInstance().get_Radio()>0)
			{
				x=ParametersSearch.getInstance().get_X().toString();
				y=ParametersSearch.getInstance().get_Y().toString();
			}
				
			// The next item is already loaded. With totalRegisters 20, index 18 moves to 19. Index
			// 19 falls through to fetching a new page.
			if(Navegation.getInstance().get_currentIndex()+1 <=Navegation.getInstance().get_totalRegisters()-1)
			{
				//Show next advertisement
				Navegation.getInstance().set_currentIndex(Navegation.getInstance().get_currentIndex()+1);
				// The navigation list is assumed to hold Property objects; the cast fails
				// otherwise.
				Property obj=Navegation.getInstance().get_list().get(Navegation.getInstance().get_currentIndex()); 				
				this.DetailCall(obj.getId(),x,y, obj.getOfferTypeId(), obj.getPeriodicityId());
			}
			else if (Navegation.getInstance().get_currentIndex()==Navegation.getInstance().get_totalRegisters()-1)
			{
				//Launch new call for search
				if(ParametersSearch.getInstance().get_Radio()>0) 
					this.RadialSearchCall();				
				else
					this.SearchCall();
			}
		}
		
		/**Previous advertisement. Search in the loaded list or launch new call*/
		@Override
		protected void PreviousAdvertisement()
		{
			//Params for map
			String x="0"; 
			String y="0";
			if(ParametersSearch.getInstance().get_Radio()>0)
			{
				x=ParametersSearch.getInstance().get_X().toString();
				y=ParametersSearch.getInstance().get_Y().toString();
			}
			
			// Any index above 0 has a loaded predecessor. At index 0 a search call is launched
			// instead.
			if(Navegation.getInstance().get_currentIndex()>0)
			{
				//Show previous advertisement
				Navegation.getInstance().set_currentIndex(Navegation.getInstance().get_currentIndex()-1);
				Property obj=Navegation.getInstance().get_list().get(Navegation.getInstance().get_currentIndex());
				this.DetailCall(obj.getId(),x,y, obj.getOfferTypeId(), obj.getPeriodicityId());
			}
			else if (Navegation.getInstance().get_currentIndex()==0)
			{
				//Launch new call for search
				if(ParametersSearch.getInstance().get_Radio()>0) 
					this.RadialSearchCall();				
				else
					this.SearchCall();		
			}		
		}		
}
