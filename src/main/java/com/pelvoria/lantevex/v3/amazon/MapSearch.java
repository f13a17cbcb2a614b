/*
 * Shows property search results on a Bing Maps view, with clusters, individual listings, service
 * points of interest, FourSquare venues and favorites each drawn on their own named layer. When
 * opened from the list or home screen, onResume starts a radial search for a POI suggestion or a
 * bounding-box search otherwise. SearchOk then posts delayed runnables that redraw clusters and
 * properties, and it fetches service POIs and venues only near enough. The first successful search
 * also recenters the map. After that, MoveMap reruns the bounding-box search whenever the map
 * moves, with _searchingWs preventing overlapping calls. Any other origin shows only the favorites
 * layer.
 */
package com.pelvoria.lantevex.v3.amazon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ZoomButton;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconGallery;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconMap;
import com.pelvoria.lantevex.v3.commoncomponents.ToolbarList;
import com.pelvoria.lantevex.v3.detail.Detail;
import com.pelvoria.lantevex.v3.list.List;
import com.pelvoria.lantevex.v3.map.PoisSelected;
import com.pelvoria.lantevex.v3.map.foursquare.PuntoFourSquare;
import com.pelvoria.lantevex.v3.objects.FavoritesShared;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.ws.calls.FourSquare;
import com.pelvoria.lantevex.v3.ws.calls.GetPois;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.MapBoundingBoxSearch;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.RadialSearch;
import com.pelvoria.lantevex.v3.ws.objects.Favorite;
import com.pelvoria.lantevex.v3.ws.objects.Poi;
import com.pelvoria.lantevex.v3.ws.objects.Pois;
import com.pelvoria.lantevex.v3.ws.objects.Polygonal;
import com.pelvoria.lantevex.v3.ws.objects.Property;
import com.bricolsoftconsulting.webview.WebViewClientEx;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.bingmaps.sdk.BingMapsView;
import org.bingmaps.sdk.Coordinate;
import org.bingmaps.sdk.EntityLayer;
import org.bingmaps.sdk.Point;
import org.bingmaps.sdk.Pushpin;
import org.bingmaps.sdk.PushpinOptions;

/**
 * Receives callbacks from the search, POI, FourSquare and gallery button calls, and from the map
 * when it moves; all layer work runs on the handler created in onCreate.
 */
public class MapSearch extends Menu_Activity implements GetPois.GetPoisDelegate, BtnIconGallery.BtnIconGalleryDelegate, MapBoundingBoxSearch.MapBoundingBoxSearchDelegate, RadialSearch.RadialSearchCallDelegate, BingMapsView.MoveMapDelegate, FourSquare.FourSquareCallDelegate
{

	//The main control
	BingMapsView bingMapsView;
	//Your toolbar
	ToolbarList _toolbar;
	//Handler to delay layers
	private Handler _myHandler;

    //Bounding box call
	MapBoundingBoxSearch _boundingBoxCall;
    //Radial Call
	RadialSearch _radialSearch;
    //All pois from ws
    Pois _poisServices;
    //Services poi to show
    String _poisToShow;
	//Get Pois call
	GetPois _getPoisCall;

	//If we enter to the map for first time
	boolean _entermap = true;
	//The call is working
	boolean _searchingWs = false;
	//The level zoom to throw pois engine
	int _zoomLebelPois = 16;
	//The delay to show the launches
	int _timeDelay = 500;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before CreateMap and CreateElements look up their views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_search_kindle_amazon);

	    // The handler has to exist before onResume, because onResume posts runnables on it right
	    // away.
	    _myHandler = new Handler();

	    CreateMap();
	    CreateElements();
    }

	@Override
	public void onResume()
	{
		super.onResume();

		// Sends a screen-view tracking event on every resume, not only the first.
		Track.SendTracker(MapSearch.this,"22-ListMap");

        String origin = getIntent().getStringExtra("origin");
		// A missing "origin" extra is treated as "list", so a plain launch performs a full search;
		// showPhotoList applies the same default.
		if(origin==null){origin ="list";}

		// A zoom of 0 means none has been stored yet; storing 6 here means SetZoom later uses 6
		// instead of its own fallback of 3.
		if(ParametersSearch.getInstance().get_Zoom()==0)
		{
			ParametersSearch.getInstance().set_Zoom(6);
		}

		// Only list and home origins run a new search and load POIs; any other origin just draws
		// the favorites after the delay.
		if(origin.equals("list")|| origin.equals("home"))
		{
			//Initialize moving map
			if(ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi)
			{
				// The flag is raised before the call starts, so MoveMap ignores map movement until
				// SearchOk or SearchError lowers it again.
				_searchingWs = true;
				_radialSearch = new RadialSearch(MapSearch.this, 1);
				_radialSearch.delegate = this;
				_radialSearch.Start(200);

			}
			else if(!ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi)
			{
				_searchingWs = true;
				_boundingBoxCall = new MapBoundingBoxSearch(this,1);
				_boundingBoxCall.delegate = this;
				_boundingBoxCall.Start();
			}


            //Get all pois to show saved
            PoisSelected poisSelected = new PoisSelected();
            // The saved selection holds category ids wrapped in single quotes; AdServicePois and
            // AdFourSquare test membership by searching for a quoted id such as '12' or '-1'.
            _poisToShow = poisSelected.getSaveSelectedPois(MapSearch.this);

            // On the first resume _poisServices is still null, so the posted AdServicePois only
            // creates and clears its layer; markers appear after GetPoisOk.
            InitializePois();
			InitializeFourSquare();

		}else{
			// Favorites are drawn after the same 500 ms delay used for the other layers.
			_myHandler.postDelayed(AdFavorites,_timeDelay);
		}
	}
	
	@Override
	public void onDestroy()
	{
		_toolbar = null;
		// The view is cleared before its reference is dropped.
		bingMapsView.clearCache(true);
		bingMapsView.removeAllViewsInLayout();
		bingMapsView = null;
		// Pending runnables are removed before the handler and map are nulled; a delayed AdCluster
		// or SetZoom running afterwards would dereference the null bingMapsView.
		_myHandler.removeCallbacksAndMessages(null);
		_myHandler = null;
		_getPoisCall = null;
		_poisServices = null;
		super.onDestroy();
	}

    /*---------------------------
    Create map 
    ----------------------------*/    
    
    private void CreateMap()
    {
    	//Create the microsoft map
    	bingMapsView = (BingMapsView)this.findViewById(R.id.mapViewSearch);
    	// Clears the web view cache before loading, so the map page is fetched again each time the
    	// screen is created.
    	bingMapsView.clearCache(true);
    	bingMapsView.setWebViewClient(new WebViewClientEx(this, true));
    	bingMapsView.loadMap();
        // Setting the delegate routes the map's move events to MoveMap.
        bingMapsView.delegate = this;

    	//First time in the map
    	_entermap = true;
    }
    
    /*---------------------------
    Create all elements 
    ----------------------------*/ 
    
    private void CreateElements()
    {
    	//The toolbar
    	_toolbar = (ToolbarList)findViewById(R.id.ToolbarMapSearch);

		//Press the map button
		BtnIconMap _buttonMap = (BtnIconMap) _toolbar.findViewById(R.id.BtnIconMap);
		// Marks the map button as the active toolbar choice on this screen.
		_buttonMap.select();

        //Zoom
        ZoomButton zoomOutBtn = (ZoomButton)findViewById(R.id.mapSearchZoomOutBtn);
        zoomOutBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// Zoom changes made with these buttons reach MoveMap like any other map movement.
            	bingMapsView.zoomOut();
            }
        });

        ZoomButton zoomInBtn = (ZoomButton)findViewById(R.id.mapSearchZoomInBtn);
        zoomInBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                bingMapsView.zoomIn();
            }
        });
	}
    
    /*---------------------------
    Create Clusters 
    ----------------------------*/ 
    
    private void InitializeCluesters()
    {    
    	//Remove all GEO elements
    	bingMapsView.removeAllViews();

    	//Add Clusters
    	_myHandler.postDelayed(AdCluster,_timeDelay);

    	//Add Properties
    	_myHandler.postDelayed(AdProperties,_timeDelay);
    }
    
    
    /*---------------------------
    A property 
    ----------------------------*/ 
    
    private void AdProperty(Property ad,EntityLayer layerProperties)
    {
	    //Convert coordinates to double
	    Double longitude   = Double.parseDouble(ad.getX());
	    // X is longitude and Y latitude, while Coordinate takes latitude first, so the order is
	    // swapped here.
	    Double latitude    = Double.parseDouble(ad.getY());
	    
        //Coordinate
    	Coordinate coordiante = new Coordinate(latitude, longitude);
    	
	    //Icon Properties
		PushpinOptions po = new PushpinOptions();
		po.Icon = "file:///android_asset/poi_anunci_text.png";
		po.Width = 84;
		po.Height = 81;
		po.TextOffset = new Point(0,5); 
		// Commas in the price become dots, for example "250,000 €" becomes "250.000 €".
		po.Text= ad.getPriceDescription().replace(',', '.');	    

	    //Add item  
		Pushpin location = new Pushpin(coordiante, po);
		
		// The ad id is parsed to an int; a non-numeric id throws, and the caller's catch then
		// abandons the rest of the properties layer.
		layerProperties.customAdd(location,Integer.parseInt(ad.getId()));
    }
    
    /**
     * Same marker as AdProperty except for the icon; AdProperties picks this variant for listings
     * whose development flag is true.
     */
    private void AdPropertyON(Property ad,EntityLayer layerProperties)
    {
	    //Convert coordinates to double
	    Double longitude   = Double.parseDouble(ad.getX());
	    Double latitude    = Double.parseDouble(ad.getY());

        //Coordinate
    	Coordinate coordiante = new Coordinate(latitude, longitude);
    	
	    //Icon Properties
		PushpinOptions po = new PushpinOptions();
		po.Icon = "file:///android_asset/poi_on_text.png";
		po.Width = 84;
		po.Height = 81;
		po.TextOffset = new Point(0,5); 
		po.Text= ad.getPriceDescription().replace(',', '.');	    

	    //Add item  
		Pushpin location = new Pushpin(coordiante, po);
		
		layerProperties.customAdd(location,Integer.parseInt(ad.getId()));
    }

    
    /*---------------------------
    All FourSquare items
    ----------------------------*/ 
    
    private void AdFourSquare()
    {    	
    	//If is selected
    	if(_poisToShow.contains("'-1'"))
    	{
    	//Add FourSquare
    		
    		//Get map info
    		double lat = bingMapsView.getCenter().Latitude;
    		double lon = bingMapsView.getCenter().Longitude;
    		
    		// The venue search is centred on the current map centre and limited to 30 results.
    		String url = "https://api.foursquare.com/v2/venues/search?ll=" + lat + "," + lon + "&v=20140107&limit=30&client_id=YOUR_FOURSQUARE_CLIENT_ID&client_secret=YOUR_FOURSQUARE_CLIENT_SECRET";

            FourSquare _fourSquareCall = new FourSquare(MapSearch.this,url);
	    		
            _fourSquareCall.delegate = this;

            // Results arrive asynchronously in FourSquareOk, which rebuilds the venue layer.
            _fourSquareCall.Start();
    	}else{
    		//Clean previous points
    	    //Get the layer. If not exist create it
    		EntityLayer layerFS = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("fourSquarePoisLayer");
    		if(layerFS==null){layerFS = new EntityLayer("fourSquarePoisLayer");}
    		layerFS.clear();	  		
    	}    	
    }

    /*---------------------------
    All Pois and FourSquare items
    ----------------------------*/    
    
    private void InitializePois()
    {
    	// The delay lets the map finish its current update before the layer is rebuilt.
    	_myHandler.postDelayed(AdServicePois,_timeDelay);
    }    
    
    
    private void InitializeFourSquare()
    {
    	//Add FourSquare
    	AdFourSquare();    	
    }

    /*---------------------------
    Create Clusters
    ----------------------------*/

	//Clusters
	private Runnable AdCluster = new Runnable()
	{
		@Override
		public void run()
		{
        try{
            // "#,##0" groups thousands; with a comma separator, 12345 becomes "12,345", and the
            // replace below turns that into "12.345".
            DecimalFormat formatNumber = new DecimalFormat("#,##0");

            //Get the layer. If not exist create it
            EntityLayer layerCluser =(EntityLayer)bingMapsView.getLayerManager().getLayerByName("layerCluser");
            // Layers are looked up by name, so repeated searches reuse one layer; clear removes
            // the previous search's markers.
            if(layerCluser==null){layerCluser = new EntityLayer("layerCluser");}
            layerCluser.clear();

			// The layer is only added when there are clusters; with an empty list the cleared
			// layer is left as it is.
			if(PropertiesShared.getInstance().getPolygonals().size()>0){
                for(Polygonal cluster: PropertiesShared.getInstance().getPolygonals()){

					//Get number of items
					String numberOfItems = String.valueOf(formatNumber.format(Integer.parseInt(cluster.getItems())));

					//Convert coordinates to double
					Double longitude   = Double.parseDouble(cluster.getX());
					Double latitude    = Double.parseDouble(cluster.getY());
					
					//Coordinate
					Coordinate coordiante = new Coordinate(latitude, longitude);
					
					//Icon Properties
					PushpinOptions po = new PushpinOptions();
					po.Icon = "file:///android_asset/poi_agrupacio.png";
					po.Width = 48;
					po.Height = 60;
					po.TextOffset = new Point(0,30); 
					po.Text= numberOfItems.replace(',', '.');

					//Add item
					Pushpin location = new Pushpin(coordiante, po);
					
					// Clusters are added with id 0 rather than a listing id; tapping one goes to
					// ClickEntityClusted, which zooms in on it.
					layerCluser.customAdd(location,0);
                }

                bingMapsView.getLayerManager().addLayer(layerCluser);
            }
            }catch(Exception e)
            {
                // Any parse error, such as a non-numeric item count or coordinate, stops the
                // spinner and skips the rest of the cluster layer, including addLayer.
                getSpinner().stopSpinner();
            }
		}
	};

    /*---------------------------
    All Properties
    ----------------------------*/

	//Properties
	private Runnable AdProperties = new Runnable()
	{
		@Override
		public void run()
		{
            try
			{
				//Get the layer. If not exist create it
				EntityLayer layerProperties = (EntityLayer)bingMapsView.getLayerManager().getLayerByName("layerProperties");
                if(layerProperties==null){layerProperties = new EntityLayer("layerProperties");}
                layerProperties.clear();

                if(PropertiesShared.getInstance().getProperties().size()>0){
					for(Property property: PropertiesShared.getInstance().getProperties()){
						// Only properties whose show flag is exactly "1" get a marker.
						if(property.getShowPoi().equals("1")){
							// Boolean.valueOf is true only for "true", ignoring case; any other
							// value, including null, draws the ordinary marker.
							if(Boolean.valueOf(property.getIsDevelopment())){
								AdPropertyON(property,layerProperties);
							}else{
								AdProperty(property,layerProperties);
							}
						}
					}
                    // The layer is added after the loop, so a parse failure part way through
                    // leaves none of this pass's markers added.
                    bingMapsView.getLayerManager().addLayer(layerProperties);
                }
            }catch(Exception e)
            {
                getSpinner().stopSpinner();
            }
		}
	};

    /*---------------------------
    Pois Service
    ----------------------------*/

	//Pois of services
	private Runnable AdServicePois = new Runnable()
	{
		@Override
		public void run()
		{

        //Get the layer. If not exist create it
        EntityLayer servicePoisLayer = (EntityLayer)bingMapsView.getLayerManager().getLayerByName("servicePoisLayer");
        if(servicePoisLayer==null){servicePoisLayer = new EntityLayer("servicePoisLayer");}
        servicePoisLayer.clear();

	    // _poisServices stays null until GetPoisOk stores a result; until then this runnable only
	    // clears the layer.
	    if(_poisServices!=null && _poisServices.getPois()!=null)
		{
		if(_poisServices.getPois().size()>0)
		{
			for(Poi poi : _poisServices.getPois())
		        {
			        //If the poi is selected
			        if(_poisToShow!=null && _poisToShow.contains("'"+ poi.getCategoryId() +"'"))				        
			        {
				        //Properties
				        PushpinOptions po = new PushpinOptions();
				        po.Width = 48;
				        po.Height = 48;
				        po.Anchor = new Point(4,35);

                        String name = poi.getName();
                        String infoFirst = poi.getInfo();

                        //Categories above this value show the phone info
                        if(Integer.parseInt(poi.getCategoryId())>_timeDelay)
                        {
                            infoFirst = poi.getInfoTelf();
                        }

				        //Icons
				        switch(Integer.parseInt(poi.getCategoryId()))
				        {
				        case -1:
					        po.Icon = "file:///android_asset/poi_foursquare.png";
					        break;
				        case 2:
					        po.Icon = "file:///android_asset/poi_aparcamiento.png";
					        break;
				        case 3:
					        po.Icon = "file:///android_asset/poi_cajeroautomatico.png";
					        break;
				        case 4:
					        po.Icon = "file:///android_asset/poi_compras.png";
					        break;
				        case 5:
					        po.Icon = "file:///android_asset/poi_comisariadepolicia.png";
					        break;
				        case 6:
					        po.Icon = "file:///android_asset/poi_educacioninfantil.png";
					        break;
				        case 7:
					        po.Icon = "file:///android_asset/poi_educacionprimaria.png";
					        break;
				        case 8:
					        po.Icon = "file:///android_asset/poi_secundariabachiller.png";
					        break;
				        case 9:
					        po.Icon = "file:///android_asset/poi_formacionprofesional.png";
					        break;
				        case 10:
					        po.Icon = "file:///android_asset/poi_otrotipodeescuela.png";
					        break;
				        case 11:
					        po.Icon = "file:///android_asset/poi_tren.png";
					        break;
				        case 12:
					        po.Icon = "file:///android_asset/poi_farmacia.png";
					        break;
				        case 13:
					        po.Icon = "file:///android_asset/poi_gasolinera.png";
					        break;
				        case 14:
					        po.Icon = "file:///android_asset/poi_hospital.png";
					        break;
				        case 15:
					        po.Icon = "file:///android_asset/poi_metro.png";
					        break;
				        case 17:
					        po.Icon = "file:///android_asset/poi_tranvia.png";
					        break;
				        case 18:
					        po.Icon = "file:///android_asset/poi_universidad.png";
					        break;
				        case 19:
					        po.Icon = "file:///android_asset/poi_cap.png";
					        break;
				        case 20:
					        po.Icon = "file:///android_asset/poi_guarderia.png";
					        break;
				        case 22:
					        po.Icon = "file:///android_asset/poi_estadio.png";
					        break;
				        case 23:
					        po.Icon = "file:///android_asset/poi_playa.png";
					        break;
				        case 24:
					        po.Icon = "file:///android_asset/poi_museo.png";
					        break;
				        case 25:
					        po.Icon = "file:///android_asset/poi_atraccionturistica.png";
					        break;
				        case 26:
					        po.Icon = "file:///android_asset/poi_arearecreativa.png";
					        break;
				        case 27:
					        po.Icon = "file:///android_asset/poi_campodegolf.png";
					        break;
				        case 28:
					        po.Icon = "file:///android_asset/poi_collado.png";
					        break;
				        case 29:
					        po.Icon = "file:///android_asset/poi_cima.png";
					        break;
				        case 30:
					        po.Icon = "file:///android_asset/poi_pistadeeski.png";
					        break;
				        }
				        
					    //Convert coordinates to double
					    Double longitude   = Double.parseDouble(poi.getX());
					    Double latitude    = Double.parseDouble(poi.getY());
					    
					    //Coordinate
					    Coordinate coordiante = new Coordinate(latitude, longitude);

					    //Add item  
						Pushpin locationPoiService = new Pushpin(coordiante, po);
						//Show Info
						locationPoiService.Title = "<p class=infobox_tile>" + name.replace('\'', ' ') + "</p><br/><p class=infobox_subtile>" + infoFirst.replace('\'', ' ') + "</p>";

                        servicePoisLayer.add(locationPoiService);
						
			        }
		        }
		        //Add layer
		        bingMapsView.getLayerManager().addLayer(servicePoisLayer);
			    // The layer is added and then refreshed, so markers added with add show up on the
			    // map.
			    servicePoisLayer.updateLayer();
		    }	
		}
		}
	};  
	
	/*---------------------------
    All Favorites
    ----------------------------*/
	
	//Favorites
	private Runnable AdFavorites = new Runnable()
	{
		@Override
		public void run()
		{
            try
            {
				//Get the layer. If not exist create it
				EntityLayer layerFavorites = (EntityLayer)bingMapsView.getLayerManager().getLayerByName("layerFavorites");
                if(layerFavorites==null){layerFavorites = new EntityLayer("layerFavorites");}
                layerFavorites.clear();

                // Every favorite is drawn, with no check like the show flag used for properties.
                for(Favorite favorite: FavoritesShared.getInstance().getFavorites()){
					//Create poi
					if(Boolean.valueOf(favorite.getIsDevelopment())){
						AdFavoriteON(favorite, layerFavorites);
					}else{
						AdFavorite(favorite, layerFavorites);
					}
                }

                // Unlike the other layers, this one is added even when there are no favorites.
                bingMapsView.getLayerManager().addLayer(layerFavorites);
            }catch(Exception e)
            {
                // A bad coordinate or id in any favorite stops the spinner and leaves the layer
                // without addLayer.
                getSpinner().stopSpinner();
            }
		}
	};

	
    /*---------------------------
    A favorite product 
    ----------------------------*/ 
    
    private void AdFavorite(Favorite favorite,EntityLayer layerFavorites)
    {
	    //Convert coordinates to double
	    Double longitude   = Double.parseDouble(favorite.getX());
	    // Coordinates follow the same X-longitude, Y-latitude order as the property markers.
	    Double latitude    = Double.parseDouble(favorite.getY());
	    
        //Coordinate
    	Coordinate coordiante = new Coordinate(latitude, longitude);
    	
	    //Icon Properties
		PushpinOptions po = new PushpinOptions();
		po.Icon = "file:///android_asset/poi_anunci_text.png";
		po.Width = 84;
		po.Height = 81;
		po.TextOffset = new Point(0,5); 
		po.Text= favorite.getPriceDescription().replace(',', '.');	    

	    //Add item  
		Pushpin location = new Pushpin(coordiante, po);
		
		// The favorite's id must be numeric; otherwise parseInt throws and AdFavorites' catch
		// abandons the layer.
		layerFavorites.customAdd(location,Integer.parseInt(favorite.getId()));
    }
    
    private void AdFavoriteON(Favorite favorite,EntityLayer layerFavorites)
    {
	    //Convert coordinates to double
	    Double longitude   = Double.parseDouble(favorite.getX());
	    Double latitude    = Double.parseDouble(favorite.getY());
	    
        //Coordinate
    	Coordinate coordiante = new Coordinate(latitude, longitude);
    	
	    //Icon Properties
		PushpinOptions po = new PushpinOptions();
		po.Icon = "file:///android_asset/poi_on_text.png";
		po.Width = 84;
		po.Height = 81;
		po.TextOffset = new Point(0,5); 
		po.Text= favorite.getPriceDescription().replace(',', '.');	    

	    //Add item  
		Pushpin location = new Pushpin(coordiante, po);
		
		layerFavorites.customAdd(location,Integer.parseInt(favorite.getId()));
    }

    /*---------------------------
    Set map center 
    ----------------------------*/
    
    private Runnable SetZoom = new Runnable()
    {
    	@Override
    	public void run()
        {
        	
        	/*************************
			Get box searh number
			**************************/
	        double xMin = 181;
	        double xMax = -181;
	        double yMin = 91;
	        double yMax = -91;
			
	        //Properties
	        for(Property ad: PropertiesShared.getInstance().getProperties()) {        	

	        	double x       = Double.parseDouble(ad.getX());
	        	double y       = Double.parseDouble(ad.getY());
	
				if(y>yMax) yMax = y;
				if(y<yMin) yMin = y;
		        if(x>xMax) xMax = x;
		        if(x<xMin) xMin = x;
	        }
	
	        //Cluesters
	        for(Polygonal ad: PropertiesShared.getInstance().getPolygonals()){
	        	// Clusters whose coordinate string is exactly "0" are left out of the box; a value
	        	// such as "0.0" is still included.
	        	if(!ad.getX().equals("0") && !ad.getY().equals("0"))
	        	{
		        	double x       = Double.parseDouble(ad.getX());
		        	double y       = Double.parseDouble(ad.getY());
		        	
					if(y>yMax) yMax = y;
					if(y<yMin) yMin = y;
					if(x>xMax) xMax = x;
					if(x<xMin) xMin = x;
	        	}
	        }

	        // Adding 90 to both sides cancels out, so this is yMax - yMin; for example, yMin 40.0
	        // and yMax 42.0 give a height of 2.0 and a centre latitude of 41.0.
	        double alturaMapa = (yMax + 90)-(yMin + 90);
	        double anchoMapa = (xMax +180)-(xMin+180);
	        
	        double centroMapaY = yMin + (alturaMapa/2);
	        double centroMapaX = xMin + (anchoMapa/2);
	        
			// 3 is only used when no zoom is stored; after onResume the stored value is at least 6
			// unless it is set elsewhere.
			int altitud = 3;
	
			Coordinate coordianteCenterMap = new Coordinate(centroMapaY, centroMapaX);
			
			//If zoom is specified
			if(ParametersSearch.getInstance().get_Zoom()!=0){altitud = ParametersSearch.getInstance().get_Zoom();}
				                        
	        // With no properties or clusters, the extremes stay at their starting values and the
	        // centre works out to 0,0.
	        bingMapsView.setCenterAndZoom(coordianteCenterMap, altitud);
        }
    };

    /*---------------------------
    Moving map delegate
    ----------------------------*/

    @Override
    public void MoveMap(Coordinate center, Coordinate topLeft, Coordinate topRight, Coordinate bottomRight, Coordinate bottomLeft, int zoom)
    {
        // Searches on movement only after the first load, when no call is running, and only for
        // non-POI searches; radial POI searches keep their own area.
        if(!_entermap && !_searchingWs && !ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi)
        {
            //Searching ws
            _searchingWs = true;

            //Set Bounding box
            String bb = String.valueOf(topLeft.Longitude+","+topLeft.Latitude+";");
            bb+=String.valueOf(topRight.Longitude+","+topRight.Latitude+";");
            bb+=String.valueOf(bottomRight.Longitude+","+bottomRight.Latitude+";");
            bb+=String.valueOf(bottomLeft.Longitude+","+bottomLeft.Latitude+";");
            bb+=String.valueOf(topLeft.Longitude+","+topLeft.Latitude+";");
            ParametersSearch.getInstance().set_MapBoundingBox(bb);

            //Enabled clustering
            ParametersSearch.getInstance().set_Zoom(zoom);
            ParametersSearch.getInstance().set_DisabledClustering(false);
            if(ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi)
            {
                ParametersSearch.getInstance().set_DisabledClustering(true);
            }else if(zoom>15)
            {
                ParametersSearch.getInstance().set_DisabledClustering(true);
            }

            //Moving
            _boundingBoxCall = new MapBoundingBoxSearch(this,1);
            _boundingBoxCall.delegate = this;
            _boundingBoxCall.Start();
        }
    }

    /*---------------------------
    Delegate Get_Pois methods
    ----------------------------*/

    @Override
	public void BeforeGetPoi() {
		
	}
	
	@Override
	public void GetPois()
	{
		
	}
     
	@Override
	public void GetPoisOk(Pois pois) {
		
		//Result address
		_poisServices = pois;

		//Initialize
		InitializePois();
	}
	
	@Override
	public void GetPoisError() {

	}

    /*---------------------------
    Delegate Search methods
    ----------------------------*/
    
	@Override
	public void BeforeSearch()
	{
		// The spinner shown here is stopped in SearchOk, SearchError, or the catch blocks of the
		// layer runnables.
		getSpinner().setMessage(getString(R.string.MapSearchLoading));
		getSpinner().showSpinner();
	}
	
	@Override
	public void SearchOk()
	{
        // The flag is cleared first, so MoveMap can search again even if a later step in this
        // method throws.
        _searchingWs = false;
		
		//Change title
	    DecimalFormat formatNumber = new DecimalFormat("#,##0");		
		// The total count is grouped and given dots as separators, for example "1234" becomes
		// "1.234", which then goes in front of the list title string.
		String numberOfItems = String.valueOf(formatNumber.format(Integer.parseInt(PropertiesShared.getInstance().getInfo().getCount()))).replace(',', '.');
        getSupportActionBar().setTitle(numberOfItems + " " + getString(R.string.ListTitle));

		//Initialize clusters
		InitializeCluesters();


		//Get Pois
		if(bingMapsView.getZoomLevel()<_zoomLebelPois&&!ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi)
		{
			//Clean points service pois
			EntityLayer layerPS = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("servicePoisLayer");
			if(layerPS!=null)
			{
				layerPS.clear();
			}
			
			//Clean points fourSquare
			EntityLayer layerFS = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("fourSquarePoisLayer");
			if(layerFS!=null)
			{
				layerFS.clear();
			}			
		}
		else
		{
	   		//Services Pois
	    	_getPoisCall = new GetPois(this,bingMapsView.getCenter().Latitude,bingMapsView.getCenter().Longitude,bingMapsView.getZoomLevel(),true);	    	
	    	_getPoisCall.delegate = this;
	    	_getPoisCall.Start();
	    	
			//Get fourSquare
    		InitializeFourSquare();    		
		}		
		
		//Set first zoom
		if(_entermap){
			// Only the first successful search recenters the map on the results; after that the
			// user's own position and zoom are kept.
			_myHandler.postDelayed(SetZoom,_timeDelay);			
		}
		
		// From now on MoveMap reacts to map movement.
		_entermap = false;
		//Disable spinner
		getSpinner().stopSpinner();
	}

	@Override
	public void SearchError(Boolean internetError)
	{
        // Lowering the flag after an error lets the next map move retry the search.
        _searchingWs = false;
		
		//Disable spinner
		getSpinner().stopSpinner();
	}

	/*---------------------------
    Methodes for BtnIconGallery interface
    ----------------------------*/
	
	@Override
	public void showPhotoList() {
		
		String origin = getIntent().getStringExtra("origin");
		if(origin==null){origin ="list";}
		
		// From an origin other than list or home, the gallery button closes this screen and
		// returns to the caller; otherwise it opens the list screen.
		if(!origin.equals("list")&& !origin.equals("home"))
		{
			finish();
		}else{
			//Go to list
			Intent intent = new Intent(MapSearch.this,List.class);	
			startActivity(intent);
		}
	}
	
	/*---------------------------
    Delegate onClickProductCall methods
    ----------------------------*/
	
	@Override
	public void ClickEntityProperty(int idProperty,double y, double x) {

		//Go to detail
		Intent intent = new Intent(MapSearch.this,Detail.class);
		// Detail receives the property id as a string.
		intent.putExtra("idAdv",String.valueOf(idProperty));
		
		//Send the center Poi coordinates for distances
				
		if(ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi)
		{
			intent.putExtra("x",String.valueOf(x));
			intent.putExtra("y",String.valueOf(y));
		}
		else
		{
			intent.putExtra("x","0");
			intent.putExtra("y","0");
		}	
		
		intent.putExtra("offerTypeId", String.valueOf(ParametersSearch.getInstance().get_OfferTypeId()));
		
		// Offer type 3 sends periodicity "1"; every other offer type sends "0".
		if(ParametersSearch.getInstance().get_OfferTypeId()==3)
		{
			intent.putExtra("periodicityId", "1");
		}
		else
		{
			intent.putExtra("periodicityId", "0");
		}
		
		// -1 is passed as the list index when opening the detail from the map.
		intent.putExtra("IndexList", -1);
		startActivity(intent);
	}

	@Override
	public void ClickEntityClusted(double lat, double lon) {
		
		Coordinate mainCoordinate = new Coordinate(lat, lon);
		// Tapping a cluster centres on it and zooms in one level.
		bingMapsView.setCenterAndZoom(mainCoordinate, bingMapsView.getZoomLevel() + 1);
	}
	
	@Override
	public void ClickCenterPoi(double chosenX, double chosenY) {
		
	}
	
	
	/*---------------------------
    FOURSQUARE METHODS
    ----------------------------*/

	
	@Override
	public void BeforeFourSquare() {
		
	}

	@Override
	public void FourSquare() {
		
	}
	
	@Override
	public void FourSquareOk(ArrayList<PuntoFourSquare> venueList)
	{

		//Get the layer. If not exist create it
		EntityLayer layerFourSquare =(EntityLayer)bingMapsView.getLayerManager().getLayerByName("fourSquarePoisLayer");		
		// Reuses the venue layer by name and clears the previous markers before adding the new
		// venues.
		if(layerFourSquare==null){layerFourSquare = new EntityLayer("fourSquarePoisLayer");}
		layerFourSquare.clear();

		//Add points
		int vals;
		// A null list leaves the cleared layer without being added or refreshed.
		if(venueList!=null)
		{
			for (vals = 0; vals < venueList.size(); vals++) {
			    
				//Get the punto fs
				PuntoFourSquare puntofs = venueList.get(vals);
				
			    //Properties
				PushpinOptions po = new PushpinOptions();
				po.Width = 48;
				po.Height = 48;
				po.Anchor = new Point(4,35);
				// The icon comes from each venue's own URL rather than a bundled asset.
				po.Icon = puntofs.get_urlIcono();
                
 
			    //Convert coordinates to double
			    double lon   = Double.parseDouble(puntofs.get_longitud());
			    // Venue coordinates arrive as strings; a value that cannot be parsed throws here,
			    // since this method has no catch.
			    double lat   = Double.parseDouble(puntofs.get_latitud());
			    	    
			    //Add item  
				Pushpin locationPoiService = new Pushpin(new Coordinate(lat, lon), po);
				//Show Info
				locationPoiService.Title = "<p class=infobox_tile>" + TextUtils.htmlEncode(String.valueOf(puntofs.get_nombre())) + "</p><br/><p class=infobox_subtile>Situado a " + TextUtils.htmlEncode(String.valueOf(puntofs.get_distancia())) + " mestros.</p>";
				layerFourSquare.add(locationPoiService);
			}
			//Add layer
			bingMapsView.getLayerManager().addLayer(layerFourSquare);
    
			//Update layer
			layerFourSquare.updateLayer();
		}
	}

	@Override
	public void FourSquareError(String error) {
		
	}

	
}
