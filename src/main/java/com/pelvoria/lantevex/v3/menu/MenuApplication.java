package com.pelvoria.lantevex.v3.menu;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.amazon.MapSearch;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.demands.ListDemands;
import com.pelvoria.lantevex.v3.favorites.ListFavorites;
import com.pelvoria.lantevex.v3.help.Help;
import com.pelvoria.lantevex.v3.home.Home;
import com.pelvoria.lantevex.v3.icons.IconDisconnectFc;
import com.pelvoria.lantevex.v3.legal.LegalConditions;
import com.pelvoria.lantevex.v3.login.Disconnect;
import com.pelvoria.lantevex.v3.login.Login;
import com.pelvoria.lantevex.v3.management_area.ListUserProperties;
import com.pelvoria.lantevex.v3.management_area.contact.ListMessageActivity;
import com.pelvoria.lantevex.v3.map.search.MapSearchV2;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v3.pta.PtaProduct;
import com.pelvoria.lantevex.v3.ra.RA2;
import com.pelvoria.lantevex.v3.rss.ListadoNoticiasRSS;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.smsproducts.SMS_Products;
import com.pelvoria.lantevex.v3.systemInformation.SystemInformation;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.ws.calls.PropertyPaymentPending;
import com.pelvoria.lantevex.v3.ws.calls.SendFriendInfo;
import com.pelvoria.lantevex.v3.ws.calls.SendSuggestionsErrors;
import com.pelvoria.lantevex.v3.ws.calls.UserObtain;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Side menu view. Its context is cast to FragmentActivity, and to ActionBarActivity for login and
 * voice search, so it must be hosted in one. Its items come from string arrays chosen by market
 * and device type.
 */
public class MenuApplication extends RelativeLayout implements ExpandableListView.OnChildClickListener, UserObtain.UserObtainDelegate, PropertyPaymentPending.PropertyPaymentPendingCallDelegate, Disconnect.DisconnectDelegate, IconDisconnectFc.IconDisconnectFcDelegate
{

	/**
	 * Referencia a la lista expandible del menú
	 */
	private ExpandableListView _menuApplicationList;
	
	/**
	 * Referencia al adapcador para controlar el menú
	 */
	private MenuApplicationAdapter _menuApplicationAdapter;
	
	/**
	 * Spinner para mostrar que estamos cargando algún step
	 */
	private Spinner _spinner;	
	
	
	public MenuApplication(Context context, AttributeSet attrs)
	{
		
		super(context, attrs);
		CreateMenu(context);
	}		
	
	public MenuApplication(Context context)
	{
		
		super(context);
		CreateMenu(context);
	}		
	
	/**
	 * Método para la creación del menú
	 * @param context
	 */
	private void CreateMenu(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below and in LoadDataUser can find them.
        inflater.inflate(R.layout.sliding_menu_application, this, true);
        
        //Cargamos los datos del usuario logeado
        LoadDataUser();
        
        //Preparamos el icono de desconectar
        IconDisconnectFc _iconDisconnect=(IconDisconnectFc)findViewById(R.id.IconDisconnectFc);
        
        //Posicionamos los delegados para saber cuando se ha hecho Click en el icono de desconectar
        _iconDisconnect.delegate=this;
                        
        _menuApplicationList = (ExpandableListView)findViewById(R.id.expandableList);
        //Deshabilitamos el icono que sale por default en un groupby
        _menuApplicationList.setGroupIndicator(null);
                
        _menuApplicationAdapter = new MenuApplicationAdapter(getContext());                
        
        //Cargo las secciones
        
        ArrayList<ItemMenuApplication> searchOptions = new ArrayList<ItemMenuApplication>();
        ArrayList<ItemMenuApplication> managementOptions = new ArrayList<ItemMenuApplication>();
        ArrayList<ItemMenuApplication> otherOptions = new ArrayList<ItemMenuApplication>();
                
        //Cargo los datos de opciones de búsqueda
        Resources res= getResources();
        // These defaults are used for mobile devices on markets not listed below.
        int searchOptionsItems = R.array.searchOptions;
        int managementOptionsItems = R.array.managementOptions;
        int otherOptionsItems = R.array.otherOptions;
        
        //Cargamos las opciones por defecto
        if (ConstantsCompilation.Market == Enums.MarketPlatform.Samsung)
        {
        	// Any DeviceType value other than mobile selects the tablet arrays.
        	if(!(getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.mobile.getDeviceType()))
        	{
        		searchOptionsItems = R.array.searchOptionsSAMSUNGTablet;
         		managementOptionsItems = R.array.managementOptionsSAMSUNGTablet;
         		otherOptionsItems = R.array.otherOptionsSAMSUNGTablet;
        	}
        	else
        	{
         		searchOptionsItems = R.array.searchOptionsSAMSUNG;
         		managementOptionsItems = R.array.managementOptionsSAMSUNG;
         		otherOptionsItems = R.array.otherOptionsSAMSUNG;
        	}
        }
        else if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle)
        {
         	searchOptionsItems = R.array.searchOptionsKINDLE;
         	managementOptionsItems = R.array.managementOptionsKINDLE;
         	otherOptionsItems = R.array.otherOptionsKINDLE;
        }
        else if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonMobil)
        {
         	searchOptionsItems = R.array.searchOptionsAMAZONMOBILE;
         	managementOptionsItems = R.array.managementOptionsAMAZONMOBILE;
         	otherOptionsItems = R.array.otherOptionsAMAZONMOBILE;
        }
        else if (ConstantsCompilation.Market == Enums.MarketPlatform.BlackBerry)
        {
         	searchOptionsItems = R.array.searchOptionsBLACKBERRY;
         	managementOptionsItems = R.array.managementOptionsBLACKBERRY;
         	otherOptionsItems = R.array.otherOptionsBLACKBERRY;
        }
        else
        {
        	if(!(getResources().getInteger(R.integer.DeviceType)==Enums.DeviceType.mobile.getDeviceType()))
         	{
         		searchOptionsItems = R.array.searchOptionsTablet;
         		managementOptionsItems = R.array.managementOptionsTablet;
         		otherOptionsItems = R.array.otherOptionsTablet;
         	}
        }
        	        
        
        
        // Each array entry must hold at least three fields separated by a literal '|': text, image
        // name and function. For example "A|b|C" gives text "A", image "b" and function "C". An
        // entry with fewer fields throws ArrayIndexOutOfBoundsException.
        for (int x=0;x<res.getStringArray(searchOptionsItems).length;x++)
        {
        	ItemMenuApplication item= new ItemMenuApplication();
        	String text=res.getStringArray(searchOptionsItems)[x];
        	item.setText(text.split("\\|")[0]);         
        	item.setImageName(text.split("\\|")[1]);
        	item.setFunction(text.split("\\|")[2]);
         	searchOptions.add(item);
        }
 
     
        for (int y=0;y<res.getStringArray(managementOptionsItems).length;y++)
        {
        	ItemMenuApplication item= new ItemMenuApplication();
        	String text=res.getStringArray(managementOptionsItems)[y];
        	item.setText(text.split("\\|")[0]);        	
        	item.setImageName(text.split("\\|")[1]);
        	item.setFunction(text.split("\\|")[2]);
        	managementOptions.add(item);
        }
        
        
        for (int z=0;z<res.getStringArray(otherOptionsItems).length;z++)
        {
        	ItemMenuApplication item= new ItemMenuApplication();
        	String text=res.getStringArray(otherOptionsItems)[z];        	        	
        	item.setText(text.split("\\|")[0]);         	
        	item.setImageName(text.split("\\|")[1]);
        	item.setFunction(text.split("\\|")[2]);
        	
        	//Si es la opción de News, tan solo la añadimos si el idioma de la app es castellano (Por idioma de usuario)
        	if(item.getFunction().equals(Enums.LateralMenu.News.toString()))
        	{
        		// News is kept only when the app language equals Español. All other items are
        		// always added.
        		if (UserGuestConstant.getLanguage(context)==Enums.Languages.Español.getLanguage())
        		{
        			otherOptions.add(item);
        		}
        	}
        	else
        	{
        		otherOptions.add(item);
        	}
        }        
        
        // Group order is fixed here: 0 search, 1 management, 2 other. ExpandSections, the group
        // click listener and the saved expanded state all rely on these positions.
        _menuApplicationAdapter.FillSections(searchOptions,managementOptions,otherOptions);
        
        _menuApplicationList.setAdapter(_menuApplicationAdapter);
        
        //Si el adaptador tiene items expandimos el menu
        if (_menuApplicationAdapter.getChildrenCount(0)>=1)
        {
        	// Expands only when the search section has at least one item.
        	ExpandSections();
        }        
 
        _menuApplicationList.setOnChildClickListener(this);
        
        _menuApplicationList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

        	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
        	{  
        		        		        		
	        	// Returning true consumes clicks on group 0, so the user cannot collapse the
	        	// search section.
	        	if(groupPosition==0)
	        	{
	        		return true;
	        	}
        		
    			return false;
    			
        	}

        });
        
        _menuApplicationList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener()
        {

			public void onGroupCollapse(int groupPosition)
			{
				// The state is stored under the group position as a string ("1", "2"), which is
				// what ExpandSections looks for. The expandGroup and collapseGroup calls in
				// ExpandSections also trigger these listeners.
				UserGuestConstant.SaveMenuExpanded(getContext(), String.valueOf(groupPosition), false);
				
			}        	
        });
        
        _menuApplicationList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {
        	
			public void onGroupExpand(int groupPosition)
			{
				UserGuestConstant.SaveMenuExpanded(getContext(), String.valueOf(groupPosition), true);
				
			}
        	
        });
                
	}
	
	/**
	 * Carga los datos del usuario
	 */
	private void LoadDataUser()
	{
		// An empty user id means no user is logged in, so the greeting row is hidden.
		if (!UserGuestConstant.getUserId().equals(""))
        {
			TextView text=(TextView)findViewById(R.id.RowItemSectionMenuLoggedText);
			TextView image=(TextView)findViewById(R.id.RowItemSectionMenuLoggedImage);
			image.setTypeface(TypeFaceProvider.getTypeFace(getContext(), "lantevex-iconset-basic"));
			image.setIncludeFontPadding(false);
			text.setText(getContext().getString(R.string.Hola) + " " + UserGuestConstant.getName());
			findViewById(R.id.RowInfoUser).setVisibility(View.VISIBLE);
        }
		else
		{
			findViewById(R.id.RowInfoUser).setVisibility(View.GONE);
		}
		
		
	}
	
	
	/**
	 * Cierra el menú lateral tras una espera
	 */
	private void CloseMenuWithDelay()
	{
		// The Handler binds to the calling thread's looper, which is the UI thread when reached
		// from a click. When the 2000 ms delay ends, the context must still be a FragmentActivity
		// whose layout contains R.id.drawer_layout.
		Handler handler = new Handler();
		   handler.postDelayed(new Runnable()
		   {

		      public void run()
		      {
		    	  ((DrawerLayout)((FragmentActivity) getContext()).findViewById(R.id.drawer_layout)).closeDrawers();
		      }

		   }, 2000);
		
	}
	
	/**
	 * Expande la primera sección y el resto según lo guardado por el usuario
	 */
	public void ExpandSections()
	{
		
		// Group 0 is always expanded. Groups 1 and 2 follow the saved state and are collapsed when
		// nothing is saved for them.
		_menuApplicationList.expandGroup(0);
		if (UserGuestConstant.getSectionsMenuExpanded().contains("1"))
		{
			_menuApplicationList.expandGroup(1);
		}
		else
		{
			_menuApplicationList.collapseGroup(1);
		}
		if (UserGuestConstant.getSectionsMenuExpanded().contains("2"))
		{
			_menuApplicationList.expandGroup(2);
		}
		else
		{
			_menuApplicationList.collapseGroup(2);
		}
		
		
	}

	/**
	 * Método que en función del item seleccionado en el menú, se ejecutará uno de los métodos de la clase
	 */
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {    	
		// Starts true, so a tag that matches none of the branches below still goes through the
		// close/finish handling.
		boolean closeActivity = true;
		
		if (v.getTag().equals(Enums.LateralMenu.NewSearch.toString()))
		{
			closeActivity = NewSearch();
		}
		else if (v.getTag().equals(Enums.LateralMenu.LastSearch.toString()))
		{
			closeActivity = LastSearch();
		}
		else if (v.getTag().equals(Enums.LateralMenu.MapSearch.toString()))
		{
			closeActivity = MapSearch();			
		}
		else if (v.getTag().equals(Enums.LateralMenu.VoiceSearch.toString()))
		{
			// Voice search, connect, suggestions and send to a friend open dialogs or choosers
			// over the current screen. They never finish it and only close the drawer.
			VoiceSearch();
			closeActivity = false;
		}
		else if (v.getTag().equals(Enums.LateralMenu.Radar.toString()))
		{
			closeActivity = Radar();
		}
		else if (v.getTag().equals(Enums.LateralMenu.PTA.toString()))
		{
			closeActivity = PTA();
		}
		else if (v.getTag().equals(Enums.LateralMenu.MyDemands.toString()))
		{
			closeActivity = MyDemands();
		}
		else if (v.getTag().equals(Enums.LateralMenu.MyFavorite.toString()))
		{
			closeActivity = MyFavorite();
		}
		else if (v.getTag().equals(Enums.LateralMenu.SMS.toString()))
		{
			closeActivity = SMS();
		}
		else if (v.getTag().equals(Enums.LateralMenu.MyProperties.toString()))
		{
			closeActivity = MyProperties();
		}
		else if (v.getTag().equals(Enums.LateralMenu.MyContacts.toString()))
		{
			closeActivity = MyContacts();
		}
		else if (v.getTag().equals(Enums.LateralMenu.ConnectFtc.toString()))
		{
			ConnectFtc();
			closeActivity = false;
		}
		else if (v.getTag().equals(Enums.LateralMenu.Decoration.toString()))
		{
			closeActivity = Decoration();
		}
		else if (v.getTag().equals(Enums.LateralMenu.News.toString()))
		{
			closeActivity = News();			
		}
		else if (v.getTag().equals(Enums.LateralMenu.SuggestErrors.toString()))
		{
			SuggestErrors();
			closeActivity = false;
		}
		else if (v.getTag().equals(Enums.LateralMenu.Rate.toString()))
		{
			closeActivity = Rate();
		}
		else if (v.getTag().equals(Enums.LateralMenu.SendFriend.toString()))
		{
			SendFriend();
			closeActivity = false;
		}
		else if (v.getTag().equals(Enums.LateralMenu.SystemInfo.toString()))
		{
			closeActivity = SystemInfo();
		}
		else if (v.getTag().equals(Enums.LateralMenu.LegalConditions.toString()))
		{
			closeActivity = LegalConditions();
		}
		else if (v.getTag().equals(Enums.LateralMenu.Ayuda.toString()))
		{
			closeActivity = Ayuda();
		}
				
		// The current screen is finished only when closeActivity is true. Home, and a PTA started
		// from the gallery app, are kept open and only the drawer is closed after the delay. A PTA
		// not started from the gallery is finished like any other screen.
		if (closeActivity)
		{
			if (getContext() instanceof PTA && !((PTA)getContext()).isStartFromGalleryApp())
			{
				((FragmentActivity) getContext()).finish();
			}
			else if (getContext() instanceof Home || getContext() instanceof PTA)
			{
				CloseMenuWithDelay();
			}
			else
			{
				((FragmentActivity) getContext()).finish();
			}
			
			
		}
		else
		{
			CloseMenuWithDelay();
		}
		
	
		
		// Always consumes the click.
		return true;
    }	
	
	

	/**
	 * Call after the login state changes to update the greeting row and the item list.
	 */
	public void RefreshMenu()
	{
		LoadDataUser();
		_menuApplicationAdapter.notifyDataSetChanged();		
	}


	/**
	 * Evento para cuando el username pulsa en el item 'My Demands' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia la activity ListDemands, para mostrarle todas sus demandas.
	 */
	public Boolean MyDemands()
	{
		// Returns false when ListDemands is already showing, so nothing starts and the current
		// screen stays.
		Boolean closeActivity = false;
		
		
		if(!(this.getContext() instanceof ListDemands))
		{
			Track.SendTrackerClick(getContext(), "19-Menu_Alerts");
			
			Intent goMyDemands = new Intent(this.getContext(), ListDemands.class);
			this.getContext().startActivity(goMyDemands);
			closeActivity=true;
		}
		
		return closeActivity;
	}
	
	/**
	 * Evento para cuando el username pulsa en el item 'My Favorite' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia la activity ListFavorites, para mostrarle todos sus favoritos.
	 */
	private Boolean MyFavorite()
	{
		// Returns false when ListFavorites is already showing, so nothing starts.
		Boolean closeActivity = false;
		
		if(!(this.getContext() instanceof ListFavorites))
		{
			Track.SendTrackerClick(getContext(), "19-Menu_Favorites");
        	
			Intent goMyFavorite = new Intent(this.getContext(), ListFavorites.class);
			this.getContext().startActivity(goMyFavorite);
			
			closeActivity=true;
		}
		
		return closeActivity;
	}

	/**
	 * Va a la activity PTA. Si el usuario está conectado, antes se verifica
	 * el usuario.
	 */
	private void GoPTA()
	{
		//Comprobación
		if (!UserGuestConstant.getUserId().equals(""))
        {
			Track.SendTrackerClick(getContext(), "1-PTA_IsConnected");
			// The stored user id must be numeric, or Long.parseLong throws NumberFormatException.
			// In this branch PTA is opened later from UserObtainOk, not here.
			UserObtain call = new UserObtain(getContext(),Long.parseLong(UserGuestConstant.getUserId()));
			call.delegate=this;
			call.Start();	        		
        }
        else
        {																
        	Track.SendTrackerClick(getContext(), "1-PTA_CLICK_MENU");
        	Intent goPTA = new Intent(getContext(), PTA.class);
			getContext().startActivity(goPTA);
        }
	
	}

	
	/**
	 * Inicia la activity PtaProduct con el inmueble guardado en las preferencias
	 * de PTA.
	 */
	private void GoProducts()
	{
		// With nothing stored, PropertyId is 0 and IsPayment is false.
		SharedPreferences sharedPref = getContext().getSharedPreferences("pta_shared_preferences", getContext().MODE_PRIVATE);										
		Intent goProducts = new Intent(getContext(), PtaProduct.class);
		goProducts.putExtra("PropertyId", sharedPref.getLong("advId", 0));
        goProducts.putExtra("IsPayment", sharedPref.getBoolean("isPayment", false));
		getContext().startActivity(goProducts);
	}
		
	
	/**
	 * Evento para cuando el username pulsa en el item 'PTA' dentro
	 * del menu lateral izquierdo.
	 *
	 * Si hay un inmueble publicado con todas las fotos subidas comprueba si tiene
	 * un pago pendiente; si no, va a PTA.
	 */
	private Boolean PTA()
	{
		Boolean closeActivity = false;
		
		//Si no estamos en PTA
		if(!(this.getContext() instanceof PTA))
		{
			//Comprobamos si hay imágenes pendientes de subir antes de ir
			// - Sería mejor crear una nueva clase y no obtenerlo directamente de las preferencias
			SharedPreferences sharedPref = getContext().getSharedPreferences("pta_shared_preferences", getContext().MODE_PRIVATE);
				
			// An upload flag counts as pending only when it equals exactly 1. A missing key reads
			// as 0, and any other value is treated as not pending.
			int upload_diningroom = sharedPref.getInt("upload_diningroom", 0);
			int upload_lounge = sharedPref.getInt("upload_lounge", 0);
			int upload_kitchen = sharedPref.getInt("upload_kitchen", 0);
			int upload_bedroom = sharedPref.getInt("upload_bedroom", 0);
			int upload_bathroom = sharedPref.getInt("upload_bathroom", 0);
			int upload_other = sharedPref.getInt("upload_other", 0);
			int upload_video = sharedPref.getInt("upload_video", 0);
			Boolean noMediaUploaded = true;
			
			if (upload_diningroom==1)
				noMediaUploaded = false;
			if (upload_lounge==1)
				noMediaUploaded = false;
			if (upload_kitchen==1)
				noMediaUploaded = false;
			if (upload_bedroom==1)
				noMediaUploaded = false;
			if (upload_bathroom==1)
				noMediaUploaded = false;
			if (upload_other==1)
				noMediaUploaded = false;	
			if (upload_video==1)
				noMediaUploaded = false;	
			
			// The payment check runs only when the stored property id is above 0 and no upload is
			// pending. In every other case, including when no property is saved, it goes straight
			// to PTA.
			if (sharedPref.getLong("advId", 0)>0 && noMediaUploaded)
			{
				//Hay un inmueble publicado comprobamos si tiene producto pendiente de hacer
				long propertyId=sharedPref.getLong("advId",0);
				
				if (propertyId>0)
				{
					PropertyPaymentPending _PropertyPaymentPendingCall = new PropertyPaymentPending(getContext(), propertyId);
					_PropertyPaymentPendingCall.delegate=this;
					_PropertyPaymentPendingCall.Start();
				}
				
			}
			else
			{
				GoPTA();					
			}
			
			// Returns true as soon as the check or navigation has started, even though PTA or
			// PtaProduct is opened later from a callback.
			closeActivity = true;
		}
		
		return closeActivity;
	}
	
	/**
	 * Evento para cuando el username pulsa en el item 'SMS' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia la activity SMS_Products
	 */
	private Boolean SMS()
	{	
		Track.SendTrackerClick(getContext(), "19-Menu_SMS");

		Intent goSMS = new Intent(getContext(), SMS_Products.class);
		getContext().startActivity(goSMS);
		
		return true;
	}
	
	/**
	 * Evento para cuando el username pulsa en el item 'My Properties' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia la activity ListUserProperties, para mostrarle todos sus inmuebles.
	 */
	private Boolean MyProperties()
	{
		Track.SendTrackerClick(getContext(), "19-Home_MyProperties");
		Intent goMyProperties = new Intent(getContext(), ListUserProperties.class);
		getContext().startActivity(goMyProperties);
		
		return true;
	}
	
	/**
	 * Evento para cuando el username pulsa en el item 'My Message' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia la activity ListMessageActivity, para mostrarle todos sus mensajes.
	 */
	private Boolean MyContacts()
	{
		Track.SendTrackerClick(getContext(), "19-Home_MyMessages");
		Intent goMyMessages = new Intent(getContext(), ListMessageActivity.class);
		getContext().startActivity(goMyMessages);
				
		return true;
	}
	
	
	/**
	 * Muestra el login si el usuario no está conectado; si lo está, lo desconecta.
	 */
	private void ConnectFtc()
	{
		//Comprobamos si esta conectado Lantevex
		if (UserGuestConstant.getUserId().equals(""))
		{
			Track.SendTrackerClick(getContext(), "28-SyncronizeFTC_Menu");    		        	    		    
    		// Requires an ActionBarActivity context for its support FragmentManager.
    		FragmentManager fragmentManager = ((ActionBarActivity)getContext()).getSupportFragmentManager();
    	    Login Login = new Login();
    	    Login.show(fragmentManager,"dialog");
		}
		else
		{
			//Desconectamos
			Track.SendTrackerClick(getContext(), "28-DisconnectNetworks");
			// Disconnect() below is called back when the logout finishes.
			Disconnect disc = new Disconnect(getContext());
			disc.delegate=this;
			disc.DisconnectLantevex();
		}
		
	}
	
	/**
	 * Evento para cuando el username pulsa en el item 'New Search' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia como nueva activity la propia Home
	 */
	private Boolean NewSearch()
	{	
		Track.SendTrackerClick(getContext(), "19-Menu_Home");
        
		Intent goHome = new Intent(getContext(), Home.class);
		getContext().startActivity(goHome);

		return true;
	}
		
	/**
	 * Evento para cuando el username pulsa en el item 'Map Search' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia una activity con el mapa para buscar inmuebles sobre el.
	 */
	private Boolean MapSearch()
	{
		// Kindle builds use the amazon MapSearch activity and other builds use MapSearchV2.
		// Returns false when the chosen map is already showing.
		Boolean closeActivity=false;
		
		if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle)
		{
			if(!(this.getContext() instanceof MapSearch))
			{
				Track.SendTrackerClick(getContext(), "19-Menu_MapSearch");
				
				Intent goMapSearch = new Intent(getContext(), MapSearch.class);
				goMapSearch.putExtra("origin", "home");
	     		getContext().startActivity(goMapSearch);
				
				closeActivity = true;
			}
		}
		else
		{
			if(!(this.getContext() instanceof MapSearchV2))
			{
				Track.SendTrackerClick(getContext(), "19-Menu_MapSearch");
				
				Intent goMapSearch = new Intent(getContext(), MapSearchV2.class);
				goMapSearch.putExtra("origin", "home");
	     		getContext().startActivity(goMapSearch);
				
				closeActivity = true;
			}
		}
		
		return closeActivity;
	}
	
	/**
	 * Evento para cuando el username pulsa en el item 'Voice Search' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia la activity buscar por voz.
	 */
	private void VoiceSearch()
	{
		Track.SendTrackerClick(getContext(), "19-Menu_BusquedaVoz");
		PackageManager pm = getContext().getPackageManager();
           List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                           RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
           // When no activity handles ACTION_RECOGNIZE_SPEECH, offers to open the voice search
           // store page instead.
           if (activities.size() == 0)
           {
                   AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                   builder.setMessage(getContext().getString(R.string.VoiceDialog))
                                   .setCancelable(false)
                                   .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                           public void onClick(DialogInterface dialog, int id) {
                                                   Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.voicesearch"));
                                                   getContext().startActivity(marketIntent);
                                           }
                                   }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                           public void onClick(DialogInterface dialog, int id) {
                                           }
                                   });
                   AlertDialog alert = builder.create();
                   alert.show();
           }
           else
           {
                   // The result comes back to the hosting activity's onActivityResult with request
                   // code 1234. This requires an ActionBarActivity context.
                   Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                   i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                   i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Habla y encuentra lo que buscas.");
                   ((ActionBarActivity)getContext()).startActivityForResult(i,1234);
           }

		
	}

	/**
	 * Evento para cuando el username pulsa en el item 'Radar' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia la activity con el Radar. En caso de no disponer de camara 
	 * en el dispositivo muestra un mensaje de aviso.
	 */
	private Boolean Radar()
	{	
		Boolean closeActivity=false;
		
		//Si no estamos en el RA
		if(!(this.getContext() instanceof RA2))
		{
				// A camera is checked first, then a location. A latitude or longitude of exactly 0
				// counts as no fix and shows RANoLocation instead of starting RA2.
				if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) 
				{
					Track.SendTrackerClick(getContext(), "19-Menu_Radar");
					
					//Si estamos mal posicionados mostraremos un mensaje diciéndolo.
					if (ConstantsGPS.getLatitude()!=0 && ConstantsGPS.getLongitude()!=0)
					{
						getContext().startActivity(new Intent(this.getContext(), RA2.class));
					}
					else
					{
						Dialog _dialog = new Dialog(this.getContext());
						_dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.RANoLocation));				
    					_dialog.show();
					}
					
			    }
				else
				{
					Dialog _dialog = new Dialog(this.getContext());
					_dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.RANoCamera));				
					_dialog.show();
				}
				
				// True whenever RA2 was not already showing, even when only a warning dialog was
				// shown.
				closeActivity = true;

		}
		
		return closeActivity;

	}	

	/**
	 * Evento para cuando el username pulsa en el item 'Last search' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia la activity List, pasandole la ultima búsqueda.
	 */
	private Boolean LastSearch()
	{
		// The last search is loaded into the shared ParametersSearch instance before the list
		// activity starts.
		Boolean closeActivity=false;
		
		//Si no estamos en el listado.
		if(!(this.getContext() instanceof com.pelvoria.lantevex.v3.list.List))
		{  
			Track.SendTrackerClick(getContext(), "19-Menu_LastSearch");
			
			//vamos a recuperar la ultima busqueda guardada y se la enviamos al listado
	    	ParametersSearch.getInstance().LoadLastSearch(getContext());
	    	
	    	Intent goListFromLastSearch = new Intent(getContext(), com.pelvoria.lantevex.v3.list.List.class); 
			getContext().startActivity(goListFromLastSearch);
			
			closeActivity=true;
		}
		
		return closeActivity;
	}	

	/**
	 * Evento para cuando el username pulsa en el item 'Decoration News' dentro
	 * del menu lateral izquierdo.
	 *
	 * Crea un objeto Intent para ir a la activity ListadoNoticiasRSS y le indica
	 * por un dato extra que tipo de noticias mostrar, en este caso será de Decoración.
	 */
	private Boolean Decoration() 
	{
		// Always starts ListadoNoticiasRSS. When that list is already on top, SINGLE_TOP hands the
		// intent to it, and false keeps it from being finished.
		Boolean closeActivity=true;
		
		//Si estamos en el listado de noticias no cerramos el activity actual
		if(this.getContext() instanceof ListadoNoticiasRSS)
		{  
			closeActivity=false;
		}
			
		Track.SendTrackerClick(getContext(), "19-Menu_DecorationNews");                    	                    	
	    
        //Vamos al listado noticias RSS
    	Intent goNewsAcitivity = new Intent(this.getContext(), ListadoNoticiasRSS.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);            		        	    
        // Type 2 selects decoration news; News passes 1.
        goNewsAcitivity.putExtra("type", 2);
		this.getContext().startActivity(goNewsAcitivity);
		
		
		return closeActivity;
	}

	/**
	 * Evento para cuando el username pulsa en el item 'News' dentro
	 * del menu lateral izquierdo.
	 *
	 * Crea un objeto Intent para ir a la activity ListadoNoticiasRSS y le indica
	 * por un dato extra que tipo de noticias mostrar, en este caso será de Noticias.
	 */
	private Boolean News() 
	{
		Boolean closeActivity=true;
		
		//Si estamos en el listado de noticias no cerramos el activity actual
				if(this.getContext() instanceof ListadoNoticiasRSS)
				{  
					closeActivity=false;
				}
					
		Track.SendTrackerClick(getContext(), "19-Menu_News");                    	                    	
	    
        //Vamos al listado noticias RSS
    	Intent goNewsAcitivity = new Intent(this.getContext(), ListadoNoticiasRSS.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);            		        	    
        goNewsAcitivity.putExtra("type", 1);
		this.getContext().startActivity(goNewsAcitivity);
				
		
		return closeActivity;
	}

	/**
	 * Evento para cuando el username pulsa en el item 'Suggestions and Errors' dentro
	 * del menu lateral izquierdo.
	 *
	 * Se abre una aplicación de terceros para enviar un email con el dispositivo y la OS.
	 */
	private void SuggestErrors()
	{	
		SendSuggestionsErrors SendSuggestionsErrors = new SendSuggestionsErrors(getContext());    		        	    		        			  

		//generamos el texto a enviar
		String TextInfoToMail= SendSuggestionsErrors.GetSuggestionsErrors(getContext());    			  

		Track.SendTrackerClick(getContext(), "19-Menu_SendSuggestionsAndErrors");

		Intent MailSend = new Intent(android.content.Intent.ACTION_SEND);			

		MailSend.setType("text/html");  
		MailSend.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });  			        

		MailSend.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext().getString(R.string.SendSuggestErrorTitle));				        					        
		MailSend.putExtra(Intent.EXTRA_TEXT,android.text.Html.fromHtml(TextInfoToMail));

		getContext().startActivity(Intent.createChooser(MailSend, "Envío mail..."));		  
	}
	
	/**
	 * Evento para cuando el username pulsa en el item 'Rate' dentro
	 * del menu lateral izquierdo.
	 *
	 * Inicia el Market de android para evaluar la aplicación como un Intent.
	 */
	private Boolean Rate() 
	{
		// A NameNotFoundException is ignored and the method still returns true.
		Boolean closeActivity=true;
		
		try
		{
			Track.SendTrackerClick(getContext(), "19-Menu_Rater");  
									      
		    PackageManager pm = getContext().getPackageManager();
		    PackageInfo info = pm.getPackageInfo(getContext().getPackageName(), 0);
			
			//Creamos el objeto Uri para llamar al intent que necesitamos.
			String urlMarket = "market://details?id=" + info.packageName;
			Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(urlMarket));            		
			getContext().startActivity(goMarket);
		}
      
		 catch (PackageManager.NameNotFoundException | ActivityNotFoundException e)
		 {} 
	
		return closeActivity;
	}


	/**
	 * Evento para cuando el username pulsa en el item 'Send Friend' dentro
	 * del menu lateral izquierdo.
	 *
	 * Crea el Intent para mandar por email información sobre la descarga de la app para 
	 * el amigo. Desde la aplicación se seleccionará cual utilizar.
	 */
	private void SendFriend()
	{
		SendFriendInfo SendFriendInfo = new SendFriendInfo(getContext());    		
		
		String TextMail=SendFriendInfo.getInfoFriend(getContext());
	    
	    Track.SendTrackerClick(getContext(), "19-Menu_SendFriend");
	    
	    //obtenemos la imagen del codigo QR
	  	Uri path = Uri.parse("android.resource://com.pelvoria.lantevex/drawable/lantevex_qr_png"); 		
		Intent MailSend = new Intent(android.content.Intent.ACTION_SEND); 
		MailSend.setType("text/html");
		// The recipient is left empty so the user chooses it in the mail app.
		MailSend.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });  
		
		//Cambio de texto si es Kindle o Amazon móvil
		if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle  || ConstantsCompilation.Market == Enums.MarketPlatform.AmazonMobil)
		{			
			// Both Amazon builds, Kindle and mobile, get their own subject.
			MailSend.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext().getString(R.string.SendFriendTitleAmazon));
		}
		else
		{			
			MailSend.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext().getString(R.string.SendFriendTitle));
		}
		
		MailSend.putExtra(Intent.EXTRA_TEXT,android.text.Html.fromHtml(TextMail));				
		
		
		//Si no es Kindle ponemos foto
		if (ConstantsCompilation.Market != Enums.MarketPlatform.AmazonKindle)
		{			
			// The QR image is attached on every market except Kindle.
			MailSend.putExtra(Intent.EXTRA_STREAM, path);			
		}		
		
		//Ejecuta la aplicación que tiene configurada el usuario en su dispositivo para envío. Puede ser Gmail, Mail, WebClient...
		getContext().startActivity(Intent.createChooser(MailSend, "Envío mail..."));		
	}
	
	/**
	 * Evento para cuando el username pulsa en el item 'Sistema Information' dentro
	 * del menu lateral izquierdo.
	 *
	 * Crea un objeto Intent para ir a la activity SystemInformation
	 */
	private Boolean SystemInfo()
	{
		Track.SendTrackerClick(getContext(), "19-Menu_SytemInfo");
				
		Intent goSysInfo = new Intent(getContext(), SystemInformation.class);
		getContext().startActivity(goSysInfo);
		
		
		return true;
	}

	/**
	 * Evento para cuando el username pulsa en el item 'Legal Conditions' dentro
	 * del menu lateral izquierdo.
	 *
	 */
	private Boolean LegalConditions()
	{
		Track.SendTrackerClick(getContext(), "19-Menu_LegalConditions");    		    		    	
		
    	Intent goLegal = new Intent(getContext(), LegalConditions.class);  
    	goLegal.putExtra("tipo", "condiciones");  
		getContext().startActivity(goLegal);
		
		return true;
	}


	
	/**
	 * Evento para cuando el username pulsa en el item 'Ayuda' dentro
	 * del menu lateral izquierdo.
	 *
	 */
	private Boolean Ayuda()
	{
		Track.SendTrackerClick(getContext(), "19-Menu_Help");
		
		Intent goHelp = new Intent(getContext(), Help.class);
		getContext().startActivity(goHelp);				
		
		// Returns false, so the current screen is not finished and the drawer only closes after
		// the delay.
		return false;
	}
	
	
	
	//***********************************************//
		// [1.PTA]CALL USER OBTAIN
		//***********************************************//
		public void UserObtainBefore()
	    {
			//Spinner mientras verificamos el usuario
			_spinner = new Spinner(getContext(), getContext().getString(R.string.PtaVerifyUser));
			// UserObtainOk and UserObtainError dismiss this spinner, so this callback must run
			// before them.
			_spinner.show();
	    }

	    public void gettingUserObtain()
	    {

	    }

	    public void UserObtainOk()
	    {		
	    	//Desactivamos el spinner
			_spinner.DesactivarSpinner();
			//Vamos a publicar anuncios
			getContext().startActivity(new Intent(getContext(), PTA.class));

	    }
	   
	    public void UserObtainError()
	    {
	    	_spinner.DesactivarSpinner();
	    	Dialog dialog = new Dialog(getContext());
			dialog.EstablecerTetxoDialog(getContext().getString(R.string.PtaVerifyUserError));
			dialog.show();	    	
	    }

	    //***********************************************//
		// CALL IF HAS PROPERTY PENDING OF PAYMENT
		//***********************************************//
	    public void BeforePropertyPaymentPending()
	    {
	    	//Spinner mientras verificamos el inmueble
			_spinner = new Spinner(getContext(), getContext().getString(R.string.PtaVerifyProperty));
			// PropertyPaymentPendingOk and PropertyPaymentPendingError dismiss this spinner.
			_spinner.show();	    	
	    }
	    public void SearchingPropertyPaymentPending()
	    {

	    }
	    /**
	     * Runs after BeforePropertyPaymentPending, which created _spinner.
	     */
	    public void PropertyPaymentPendingOk(boolean pendingPayment)
	    {	
	    	//Desactivamos el spinner
			_spinner.DesactivarSpinner();
			
			//Si tiene algo pendiente tienes q pagar
			if (pendingPayment)
			{
				GoProducts();							
			}
			else
			{
				//si no borramos los datos y fotos de PTA y luego vamos a PTA

				//limpiar preferencias
				SharedPreferences sharedPref = getContext().getSharedPreferences("pta_shared_preferences", getContext().MODE_PRIVATE);
				// commit() writes synchronously, so the preferences are already cleared when GoPTA
				// opens a new PTA.
				sharedPref.edit().clear().commit();

				//Borramos las fotos guardadas en el dispositivo
				File path = new File(ConstantsPTA.getPathMedias(getContext()));
				if (path.isDirectory())
				{
					// Only direct children are deleted. A child directory that is not empty is
					// left in place because File.delete fails on it.
					String[] children = path.list();
					for(String aChildren : children)
					{
						File delete =new File(path, aChildren);
						delete.delete();
					}
				}				
				GoPTA();

			}

	    }
	    public void PropertyPaymentPendingError()
	    {
	    	_spinner.DesactivarSpinner();
	    	Dialog dialog = new Dialog(getContext());
			dialog.EstablecerTetxoDialog(getContext().getString(R.string.PtaVerifyPendingPayment));
			dialog.show();
	    	
	    }

	    
	    //******************************************************************
		// 	  Disconnect Delegate (Call when disconnect is conclude)
		//********************************************************************
		public void Disconnect()
		{
			// Screens tied to the logged-in user are reloaded (favourites, demands) or finished
			// (PTA, own properties, messages).
			_menuApplicationAdapter.notifyDataSetChanged();
			LoadDataUser();
			//Si es una lista de Favoritos o de Alertas
			if (getContext() instanceof ListFavorites)
			{
				((ListFavorites) getContext()).ReloadData();
			}
			else if (getContext() instanceof ListDemands)
			{
				((ListDemands) getContext()).ReloadData();
			}
			else if (getContext() instanceof PTA)
			{
				((PTA) getContext()).finish();
			}
			else if (getContext() instanceof ListUserProperties)
			{
				((ListUserProperties)getContext()).finish();
			}
			else if (getContext() instanceof ListMessageActivity)
			{
				((ListMessageActivity)getContext()).finish();
			}
		}

		//******************************************************************
		// 	  IconDisconnectFc
		//********************************************************************
		public void iconDisconnectClick()
		{
			// The disconnect icon does the same connect/disconnect toggle as the ConnectFtc menu
			// item.
			ConnectFtc();
		}
	
 
}
