/*
 * Activity base that shows one advertisement's detail screen. LoadAdv reads the ad keys from an
 * Intent and starts a Detail web call with this activity as its delegate. When that call succeeds,
 * SearchOkDetail reads the advertisement from the AdvertisementShared singleton and fills the
 * sub-views: LoadData in portrait, LoadDataLandScape in landscape. The error callbacks swap the OK
 * layout for the error layout instead. The view fields are bound only by CreateElements,
 * CreateElementsLandScape or CreateElementsLandScape10, so one of them must run on the current
 * layout before any Load method. SetTitle, ChangeStatusButtonsBars, NextAdvertisement and
 * PreviousAdvertisement are empty hooks here.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMail;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;
import com.pelvoria.lantevex.v3.buttons.BtnRealOfferType;
import com.pelvoria.lantevex.v3.buttons.LinkModeration;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.commoncomponents.ToolbarDetail;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.publicity.Publicidad;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.RadialSearch;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.Search;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;

/**
 * Implements several delegate and listener interfaces, so the detail and search calls, the menu,
 * the custom scroll view and the mail button all report back to this activity.
 */
public class DetailBase extends Menu_Activity implements com.pelvoria.lantevex.v3.ws.calls_retrofit.Detail.DetailCallDelegate, Search.SearchCallDelegate
														, RadialSearch.RadialSearchCallDelegate
														, DetailBaseMenu.DetailBaseMenuDelegate
														, com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom.ScrollViewListener
														, com.pelvoria.lantevex.v3.buttons.BtnGoMail.BtnGoMailDelegate
{
	protected 	RelativeLayout 	_layoutOk;
	protected 	RelativeLayout 	_layoutError;
	protected	com.pelvoria.lantevex.v3.error.Error	_layoutDataError;
	protected 	ScrollViewCustom _scroll;
	protected	DetailData		_detailData;
	protected	DetailPhoto		_detailPhotos;
	protected	DetailNoPhoto	_detailNoPhotos;
	protected	DetailContact	_detailContact;
	protected	DetailDescription	_detailDescription;
	protected	DetailExtras	_detailExtra;
	protected	DetailEnergy	_detailEnergy;
	protected	DetailMap		_detailMap;
	protected	DetailAdvertiser _detailAdvertiser;
	protected	ToolbarDetail	_toolbar;
	protected   com.pelvoria.lantevex.v3.ws.calls_retrofit.Detail	_detailCall;
	protected   Search			_searchCall;
	protected   RadialSearch	_radialSearchCall;
	protected	Advertisement	_advertisement;
	protected 	DetailBaseMenu	_detailBaseMenu;
	/**
	 * Set to false by SearchError and SearchErrorDetail and to true by SearchOkDetail.
	 * onConfigurationChanged rebuilds the layout only while it is true, so after a failed load the
	 * current error screen is left as it is on rotation.
	 */
	protected 	boolean			_detailOk = true;
	/**
	 * Records whether the toolbar is shown, or is fading in. It is flipped in onScrollChanged
	 * before the animation starts.
	 */
	protected	boolean			_isShowToolBar = true;
	/**
	 * Guards against overlapping fades: onScrollChanged only starts a new animation when this is
	 * true, and each animation's onAnimationEnd sets it back to true.
	 */
	protected	boolean			_animIsFinish = true;
	protected	BtnRealOfferType	_btnRealOfferType;
	/**
	 * Read from the "adUserFavorite" Intent extra in onCreate.
	 */
	protected 	boolean			_adUserFavorite = false;
	protected   DetailBtnPublish _detailPublishAdv;
	protected	LinkModeration	_linkModeration;
	/**
	 * Created lazily by LoadPublicity and kept across layout rebuilds, so the same ad view is
	 * moved between containers instead of being recreated.
	 */
	protected Publicidad _pub1 = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// An Intent without this extra yields false.
		_adUserFavorite = getIntent().getBooleanExtra("adUserFavorite", false);
	}
	
	@Override
	public void onStart()
	{
 		super.onStart();
	}
	
	@Override 
	public void onResume()
	{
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
		// Each sub-view is null-checked because the mobile landscape layout binds only the photo
		// views and the layouts, and a destroy can come before any layout was bound.
		if ( _detailData != null)
			_detailData.destroy();
		if ( _detailNoPhotos != null)
			_detailNoPhotos.destroy();
		if ( _detailDescription != null)
            _detailDescription.destroy();
		if ( _detailExtra != null)
            _detailExtra.Destroy();
		if ( _detailAdvertiser != null)
            _detailAdvertiser.destroy();
		if ( _detailMap != null)
            _detailMap.destroy();
		
		// Clearing the delegates means requests still running no longer reference this destroyed
		// activity.
		if ( _detailCall != null )
			_detailCall.delegate = null;
		
		if ( _searchCall != null )
			_searchCall.delegate = null;
		
		if ( _radialSearchCall != null )
			_radialSearchCall.delegate = null;
		
		// Drops the view references so the detached views are not kept reachable through this
		// activity's fields.
		_toolbar = null;
		_layoutOk = null;
		_layoutError = null;
		_layoutDataError = null;
		_scroll= null;
		_detailData = null;
		_detailContact = null;
		_detailNoPhotos = null;
		_detailDescription = null;
		_detailExtra = null;
		_detailAdvertiser = null;
		_detailMap = null;
		_detailCall = null;
		_searchCall = null;
		_radialSearchCall = null;
		_btnRealOfferType = null;
		
		_detailPublishAdv = null;
		
		super.onDestroy();
	}
	
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) 
	 {
	      // A new DetailBaseMenu is created each time the menu is built, and it reports Previous
	      // and Next back to this activity. ChangeStatusButtonsBars runs once the menu exists, so
	      // an override can update the bar buttons.
	      _detailBaseMenu = new DetailBaseMenu();
	      _detailBaseMenu.delegate = this;
	      boolean retorno = super.onCreateOptionsMenu(_detailBaseMenu.CreateMenu(menu, this));
	      ChangeStatusButtonsBars();
	      return retorno;  
	 }
	
	//Función que decide que botón ha pulsado el usuario del ActionBar
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // Only the home item has an action, which is closing the screen. Every item is reported as
	    // handled by returning true.
	    switch (item.getItemId()) 
	    {
			case android.R.id.home: 
				finish();
			break;
	    }
	    
	    
	    return true;
	}
	
	@Override
	public void onNewIntent(Intent intent) 
	{
		// With the activity reused, a new Intent loads the advertisement it names into the current
		// screen.
		LoadAdv (intent);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		// setContentView discards every view, so the fields are rebound before loading. In
		// portrait, data and publicity are reloaded and the OK layout is forced visible; the
		// landscape path reloads data only.
		if ( _detailOk)
		{
			Utilities.RecuperarResolucionPantalla(this);
			
			setContentView(R.layout.detalle);
			
			if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT)
			{
				CreateElements();
				
				LoadData();
				LoadPublicity();
				_layoutError.setVisibility(View.GONE);
				_layoutOk.setVisibility(View.VISIBLE);
			}
			else
			{
				CreateElementsLandScape();
				
				LoadDataLandScape();
			}
		}
	}
	
	//Funcion para añadirlo a la lista de favoritos
	public void AddFavorite()
	{
		_detailData.ExecuteIconFavoriteBeforeLogin();
	}
	
	protected void LoadAdv(Intent intent)
	{
		// Any extra missing from the Intent is passed on as null.
		DetailCall ( intent.getStringExtra("idAdv"),intent.getStringExtra("x"),intent.getStringExtra("y")
				,intent.getStringExtra("offerTypeId"),intent.getStringExtra("periodicityId"));
	}
	
	protected void DetailCall(String idAdv, String x , String y , String offerTypeId,String periodicityId)
	{
		// Each call builds a new request object. Its results come back through this class's detail
		// callbacks, which show the spinner, fill the views or show the error layout.
		_detailCall = new com.pelvoria.lantevex.v3.ws.calls_retrofit.Detail( this, idAdv, x , y, offerTypeId ,periodicityId);
		_detailCall.delegate = this;
		_detailCall.Start();
	}
	
	//Función donde se instancia todos los valores de la clase 
	protected void CreateElements()
	{
		// Portrait binding: the mail button inside the toolbar reports to clickBtnGoMail, and the
		// photo strip receives the scroll view.
		_toolbar = (ToolbarDetail)findViewById(R.id.ToolbarDetail);	
		( (BtnGoMail) _toolbar.findViewById(R.id.ToolbarDetail_Mail) ).delegate = this;
		_layoutOk = (RelativeLayout)findViewById(R.id.DetailOK);
		_layoutError = (RelativeLayout)findViewById(R.id.DetailError);
		_layoutDataError = (com.pelvoria.lantevex.v3.error.Error) findViewById(R.id.DetailDataError);
		_scroll = (ScrollViewCustom)findViewById(R.id.DetailScroll);
		// Registering the listener is what enables the toolbar hide and show behaviour in
		// onScrollChanged.
		_scroll.setScrollViewListener(this);
		
		_detailData = (DetailData) findViewById(R.id.DetailData);
		_detailPhotos = (DetailPhoto)findViewById(R.id.DetailPhoto);
		_detailPhotos.CreateControls(this,_scroll);
		_detailNoPhotos = (DetailNoPhoto)findViewById(R.id.DetailNoPhotos);
		_detailDescription = (DetailDescription)findViewById(R.id.DetailDescription);
		_detailExtra = (DetailExtras)findViewById(R.id.DetailExtra);
		_detailEnergy = (DetailEnergy)findViewById(R.id.DetailEnergy);
		_detailMap = (DetailMap)findViewById(R.id.DetailMap);
		_detailContact = (DetailContact)findViewById(R.id.DetailContact);
		_detailContact.CreateControls("Standard");
		_detailAdvertiser = (DetailAdvertiser)findViewById(R.id.DetailAdvertiser);
		_detailEnergy = (DetailEnergy)findViewById(R.id.DetailEnergy);
		
		_btnRealOfferType = (BtnRealOfferType)findViewById(R.id.BtnRealOfferType);
		
		_detailPublishAdv = (DetailBtnPublish)findViewById(R.id.DetailPublish);
		
		_linkModeration = (LinkModeration)findViewById(R.id.DetailLinkModeration);
		
		
	}
	
	
	@SuppressWarnings("deprecation")
	protected void CreateElementsLandScape()
	{
		// The device type comes from an integer resource. Both tablet sizes use the full binding
		// of CreateElementsLandScape10; any other device gets only the photo strip with an info
		// overlay.
		if ( Enums.DeviceType.tablet10.getDeviceType() == getResources().getInteger(R.integer.DeviceType)	)
			CreateElementsLandScape10 ();
		else
			if ( Enums.DeviceType.tablet7.getDeviceType() == getResources().getInteger(R.integer.DeviceType)	)
				CreateElementsLandScape10 ();
			else
			{
				_layoutOk = (RelativeLayout)findViewById(R.id.DetailOK);
				_layoutError = (RelativeLayout)findViewById(R.id.DetailError);
				_layoutDataError = (com.pelvoria.lantevex.v3.error.Error) findViewById(R.id.DetailDataError);
				_detailPhotos = (DetailPhoto)findViewById(R.id.DetailPhoto);
				// This layout has no scroll view, so the photo strip receives null.
				_detailPhotos.CreateControls(this,null);
				_detailNoPhotos = (DetailNoPhoto)findViewById(R.id.DetailNoPhotos);
				
				_detailPhotos.setVisibility(View.VISIBLE);
				_detailNoPhotos.setVisibility(View.GONE);
				
				// Alpha runs from 0 to 255, so 80 leaves the overlay background about 31% opaque.
				findViewById(R.id.DetailLayerInfo).getBackground().setAlpha(80);
			}
	}
	
	protected void CreateElementsLandScape10 ()
	{
		_layoutOk = (RelativeLayout)findViewById(R.id.DetailOK);
		_layoutError = (RelativeLayout)findViewById(R.id.DetailError);
		_layoutDataError = (com.pelvoria.lantevex.v3.error.Error) findViewById(R.id.DetailDataError);
		_scroll = (ScrollViewCustom)findViewById(R.id.DetailScroll);
		_scroll.setScrollViewListener(this);
		
		_detailData = (DetailData) findViewById(R.id.DetailData);
		_detailPhotos = (DetailPhoto)findViewById(R.id.DetailPhoto);
		_detailPhotos.CreateControls(this,_scroll);
		_detailNoPhotos = (DetailNoPhoto)findViewById(R.id.DetailNoPhotos);
		_detailDescription = (DetailDescription)findViewById(R.id.DetailDescription);
		_detailExtra = (DetailExtras)findViewById(R.id.DetailExtra);
		_detailEnergy = (DetailEnergy)findViewById(R.id.DetailEnergy);
		_detailMap = (DetailMap)findViewById(R.id.DetailMap);
		_detailContact = (DetailContact)findViewById(R.id.DetailContact);
		_detailContact.CreateControls("Standard");
		_detailAdvertiser = (DetailAdvertiser)findViewById(R.id.DetailAdvertiser);
		_detailEnergy = (DetailEnergy)findViewById(R.id.DetailEnergy);
		
		_btnRealOfferType = (BtnRealOfferType)findViewById(R.id.BtnRealOfferType);
		
		_detailPublishAdv = (DetailBtnPublish)findViewById(R.id.DetailPublish);
		
		_linkModeration = (LinkModeration)findViewById(R.id.DetailLinkModeration);
		
		
		
		// The content block is given 70% of the stored screen width, truncated by the cast: 1366
		// px gives 956 px.
		findViewById(R.id.DetailDataContent).getLayoutParams().width = (int) ( Pantalla.getInstance().get_Ancho() * 0.7);
	}
	
	
	//Muestra el botón de teléfono de la barra sólo si el anuncio tiene contacto
	private void HideOrShowPhoneButton()
	{
		// The button is made visible first, so an earlier GONE state is reset before the contact
		// check decides again.
		findViewById(R.id.ToolbarDetail_Phone).setVisibility(View.VISIBLE);
		
		if (  ! ( AdvertisementShared.getInstance().getAdvertisement().getContact().equals("") ) )
			( (BtnPhone)findViewById(R.id.ToolbarDetail_Phone) ).setText(AdvertisementShared.getInstance().getAdvertisement().getContact());
		else
			findViewById(R.id.ToolbarDetail_Phone).setVisibility(View.GONE);
	}
	
	//Función para cargar en cada control la información correspondiente del anuncio
	protected void LoadData()
	{
		// Fills every portrait sub-view from the shared advertisement. The photo strip is used
		// when the ad has at least one media item or video; otherwise the no-photo placeholder is
		// shown.
		_advertisement = AdvertisementShared.getInstance().getAdvertisement();
		_detailData.LoadData();
		if ( _advertisement.getMediaList().size() > 0 || _advertisement.getVideoList().size() > 0 )
		{
			_detailPhotos.LoadData();
			_detailPhotos.setVisibility(View.VISIBLE);
			_detailNoPhotos.setVisibility(View.GONE);		
		}
		else
		{
			_detailNoPhotos.setVisibility( View.VISIBLE );
			_detailPhotos.setVisibility( View.GONE );
		}
		_detailDescription.LoadData();
		_detailExtra.LoadData(this);
		_detailMap.LoadData();		
		_detailContact.LoadData( _advertisement.getId(), _advertisement.getPromotionId(), _advertisement.getOfferTypeId(), _advertisement.getClientId());
		_detailAdvertiser.LoadData();
		
		// The energy block is hidden first and shown only for category ids "2", "5" or "6", so
		// reloading a different ad never leaves an earlier certificate on screen.
		_detailEnergy.setVisibility(View.GONE);
		
		if (_advertisement.getCategoryId().equals("2") || _advertisement.getCategoryId().equals("5") || _advertisement.getCategoryId().equals("6") )
		{
			_detailEnergy.setVisibility(View.VISIBLE);
			_detailEnergy.LoadData(_advertisement.getEnergyCertificateId());
		}
		
		ChangeStatusButtonsBars();
		SetTitle();
		
		_btnRealOfferType.setVisibility(View.GONE);
		// The related-offer button appears only for related offer type "1" or "3". Type "3" passes
		// "3","1" and type "1" passes "1","0" to FillParameters, each with its own text resource.
		if ( _advertisement.getRelOfferTypeId().equals("1") || _advertisement.getRelOfferTypeId().equals("3")  )
		{
			String coordX = "0";
			String coordY = "0";
			
			// Coordinates are forwarded only while a radius search is active. With a radius of 0
			// both stay "0".
			if ( ParametersSearch.getInstance().get_Radio() > 0)
			{
				coordX = ParametersSearch.getInstance().get_X().toString();
				coordY = ParametersSearch.getInstance().get_Y().toString();
			}
			
			_btnRealOfferType.setVisibility(View.VISIBLE);
			if ( _advertisement.getRelOfferTypeId().equals("3") )
			{
				_btnRealOfferType.FillParameters(_advertisement.getId(),coordX,coordY,"3","1");
				_btnRealOfferType.setText( getString(R.string.DetailDisponibleAlquiler) );
			}
			else
			{
				_btnRealOfferType.FillParameters(_advertisement.getId(),coordX,coordY,"1","0");
				_btnRealOfferType.setText( getString(R.string.DetailDisponibleVenta) );
			}
		}
		
		// The moderation link is given the ad id, the offer type, the payment periodicity and
		// whether at least one video exists.
		_linkModeration.advId = AdvertisementShared.getInstance().getAdvertisement().getId();
		_linkModeration.transactionTypeId = AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId();
		_linkModeration.periodicityId = AdvertisementShared.getInstance().getAdvertisement().getPaymentPeriodicityId();
		_linkModeration.hasVideo = ( AdvertisementShared.getInstance().getAdvertisement().getVideoList().size() > 0 );
		
		getSpinner().stopSpinner();
		
		HideOrShowPhoneButton();
		
        // If an EditText holds focus, focus is moved onto the data block before the content is
        // scrolled back to the top.
        final View obj = getWindow().getCurrentFocus();
	    
	    if(obj instanceof EditText)
	    {
	        obj.clearFocus();
	        _detailData.requestFocus();
	    }
	    
	    // The scroll view is made visible and reset to the top, so each loaded ad starts at its
	    // beginning.
	    _scroll.setVisibility(View.VISIBLE);
	    _scroll.smoothScrollTo(0, 0);
	}
	
	
	protected void LoadDataLandScape()
	{
		// Only the tablet landscape layout contains a DetailData view, so its presence selects the
		// full load. Otherwise the overlay summary is built.
		if ( findViewById(R.id.DetailData) != null )
			LoadDataLandSacpe10();
		else
		{
			_advertisement = AdvertisementShared.getInstance().getAdvertisement();
			
			if ( _advertisement.getMediaList().size() > 0 || _advertisement.getVideoList().size() > 0 )
			{
				_detailPhotos.LoadData();
				_detailPhotos.setVisibility(View.VISIBLE);
				_detailNoPhotos.setVisibility(View.GONE);		
			}
			else
			{
				_detailNoPhotos.setVisibility( View.VISIBLE );
				_detailPhotos.setVisibility( View.GONE );
			}
			
			// Joins the bold price, the title and the subtitle with " | ", skipping empty parts.
			// For example, price "100", title "T" and an empty subtitle give "<b>100</b> | T". Any
			// "<br />" becomes a space before the text is parsed as HTML. The mail button is then
			// filled with the ad's contact keys.
			String texto = "";

			if (!_advertisement.getPriceDescription().equals(""))
				texto = texto + "<b>"+_advertisement.getPriceDescription()+"</b>";
			
			if (!_advertisement.getTitleDescription().equals(""))
			{
				texto = texto + ( (texto.equals("") ) ? "" : " | " )  + _advertisement.getTitleDescription();
			}
			if (!_advertisement.getSubTitleDescription().equals(""))
			{
				texto = texto + ( texto.equals("") ?"":" | " )  + _advertisement.getSubTitleDescription();
			}
			
			((TextViewCustom)findViewById(R.id.DetailInfo)).setText(Html.fromHtml(texto.replace("<br />", " ")));
			
			((BtnGoMail)findViewById(R.id.DetailBtnGoMail)).fillTypeContact("Standard", _advertisement.getId() , _advertisement.getPromotionId(), _advertisement.getOfferTypeId(), _advertisement.getClientId(), "", "");
			
			((BtnPhone)findViewById(R.id.DetailBtnPhone)).setText(AdvertisementShared.getInstance().getAdvertisement().getContact());
			// The phone button is made visible, then hidden again when the contact string is
			// empty.
			findViewById(R.id.DetailBtnPhone).setVisibility(View.VISIBLE);
			
			if (  ! ( AdvertisementShared.getInstance().getAdvertisement().getContact().equals("") ) )
				( (BtnPhone)findViewById(R.id.DetailBtnPhone) ).setText(AdvertisementShared.getInstance().getAdvertisement().getContact());
			else
				findViewById(R.id.DetailBtnPhone).setVisibility(View.GONE);
			
			ChangeStatusButtonsBars();
			
		}
	}
	
	/**
	 * Same steps as LoadData, but without HideOrShowPhoneButton; CreateElementsLandScape10 never
	 * binds the toolbar.
	 */
	protected void LoadDataLandSacpe10()
	{
		_advertisement = AdvertisementShared.getInstance().getAdvertisement();
		_detailData.LoadData();
		if ( _advertisement.getMediaList().size() > 0 || _advertisement.getVideoList().size() > 0)
		{
			_detailPhotos.LoadData();
			_detailPhotos.setVisibility(View.VISIBLE);
			_detailNoPhotos.setVisibility(View.GONE);
		}
		else
		{
			_detailNoPhotos.setVisibility( View.VISIBLE );
			_detailPhotos.setVisibility( View.GONE );
		}
		_detailDescription.LoadData();
		_detailExtra.LoadData(this);
		_detailMap.LoadData();		
		_detailContact.LoadData( _advertisement.getId(), _advertisement.getPromotionId(), _advertisement.getOfferTypeId(), _advertisement.getClientId());
		_detailAdvertiser.LoadData();
		
		_detailEnergy.setVisibility(View.GONE);
		if (_advertisement.getCategoryId().equals("2") || _advertisement.getCategoryId().equals("5") || _advertisement.getCategoryId().equals("6") )
		{
			_detailEnergy.setVisibility(View.VISIBLE);
			_detailEnergy.LoadData(_advertisement.getEnergyCertificateId());
		}
		
		ChangeStatusButtonsBars();
		SetTitle();
		
		_btnRealOfferType.setVisibility(View.GONE);
		if ( _advertisement.getRelOfferTypeId().equals("1") || _advertisement.getRelOfferTypeId().equals("3")  )
		{
			String coordX = "0";
			String coordY = "0";
			
			if ( ParametersSearch.getInstance().get_Radio() > 0)
			{
				coordX = ParametersSearch.getInstance().get_X().toString();
				coordY = ParametersSearch.getInstance().get_Y().toString();
			}
			
			_btnRealOfferType.setVisibility(View.VISIBLE);
			if ( _advertisement.getRelOfferTypeId().equals("3") )
			{
				_btnRealOfferType.FillParameters(_advertisement.getId(),coordX,coordY,"3","1");
				_btnRealOfferType.setText( getString(R.string.DetailDisponibleAlquiler) );
			}
			else
			{
				_btnRealOfferType.FillParameters(_advertisement.getId(),coordX,coordY,"1","0");
				_btnRealOfferType.setText( getString(R.string.DetailDisponibleVenta) );
			}
		}
		
		
		getSpinner().stopSpinner();
		
		_linkModeration.advId = AdvertisementShared.getInstance().getAdvertisement().getId();
		_linkModeration.transactionTypeId = AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId();
		_linkModeration.periodicityId = AdvertisementShared.getInstance().getAdvertisement().getPaymentPeriodicityId();
		_linkModeration.hasVideo = ( AdvertisementShared.getInstance().getAdvertisement().getVideoList().size() > 0 );
		
		getSpinner().stopSpinner();
		
		 final View obj = getWindow().getCurrentFocus();
		    
	    if(obj instanceof EditText)
	    {
	        obj.clearFocus();
	        _detailData.requestFocus();
	    }
	    
	    _scroll.setVisibility(View.VISIBLE);
	    _scroll.smoothScrollTo(0, 0);
	}
	

	/**
	 * Empty here. It is called after a successful load and, in portrait, after a detail error, so
	 * an override can set the screen title.
	 */
	protected void SetTitle ()
	{
		
	}
	
	/**
	 * Empty here. It is called from onCreateOptionsMenu and after each data load.
	 */
	protected void ChangeStatusButtonsBars()
	{
		
	}
	
	protected void LoadPublicity ()
	{
		// No ads are loaded for the CALABASH target. The ad view is created once and reused
		// afterwards, moved into the current container when the layout was rebuilt; later calls
		// only load a new ad into it.
		if ( ConstantsCompilation.appTarget != Enums.AppTarget.CALABASH)
		{

			if (_pub1 == null)
				_pub1 = new Publicidad(this);
			LinearLayout container = (LinearLayout)findViewById(R.id.DetailPubli1);
			// A View can have only one parent, and addView throws IllegalStateException for a
			// child that already has one. The ad view is therefore removed from its old container
			// before being added.
			if (_pub1.getParent() != container)
			{
				if (_pub1.getParent() != null)
					((ViewGroup)_pub1.getParent()).removeView(_pub1);
				container.addView(_pub1);
			}

			_pub1.LoadAd("detalle", ConstantsPublicity.ParametersRealMediaDetail, 1L, "x01");
		}		
	}
	
	/**
	 * Empty paging hook, reached from Next and from SearchOk.
	 */
	protected void NextAdvertisement()
	{
	}
	
	/**
	 * Empty paging hook, reached from Previous.
	 */
	protected void PreviousAdvertisement()
	{
	}
	
	/**
	 * Fading in, the toolbar is made visible and the phone button re-evaluated at the animation's
	 * start, so the fade can be seen. Fading out, it is hidden only at the end. setFillAfter keeps
	 * the final alpha, and both directions release _animIsFinish when they finish.
	 */
	protected void ShowHideToolbar ( boolean show )
	{
		if ( show )
		{
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadein);
			anim.setFillAfter(true);
			anim.setAnimationListener(new Animation.AnimationListener() 
			{
				@Override
				public void onAnimationStart(Animation animation) 
				{
					 _toolbar.setVisibility(true);					 
					 HideOrShowPhoneButton();
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) 
				{
				}
				
				@Override
				public void onAnimationEnd(Animation animation) 
				{
					_animIsFinish = true;
				}
			});
			_toolbar.startAnimation(anim);
		}
		else
		{
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadeout);
			anim.setFillAfter(true);
			anim.setAnimationListener(new Animation.AnimationListener() 
			{
				@Override
				public void onAnimationStart(Animation animation) 
				{
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) 
				{
				}
				
				@Override
				public void onAnimationEnd(Animation animation) 
				{
					_animIsFinish = true;
					_toolbar.setVisibility(false);
				}
			});
			_toolbar.startAnimation(anim);
		}
	}
	
	@Override
	public void onScrollChanged( ScrollViewCustom scrollView, int x, int y,
            int old_x, int old_y, boolean isScrolling ) 
	{
		 // Compares the bottom of the visible area (height + y) with the contact block's top:
		 // height 800 and y 500 give 1300, which hides the toolbar if the top is 1200. A value
		 // exactly equal to the top does nothing. The listener is registered only in layouts that
		 // also bind _detailContact.
		 if ( _animIsFinish && _isShowToolBar && ( scrollView.getHeight() + y ) > _detailContact.getTop() )
		 {
			 _animIsFinish = false;
			 _isShowToolBar = false;
			 ShowHideToolbar ( false );
		 }
		 else
		 {
			 if ( _animIsFinish && !_isShowToolBar && ( scrollView.getHeight() + y ) < _detailContact.getTop() )
			 {
				 _animIsFinish = false;
				 _isShowToolBar = true;
				 ShowHideToolbar ( true );
			 }
		 }
	}
	
	@Override
	public void BeforeSearch() 
	{
		// Shows the loading spinner while a search request runs.
		getSpinner().setMessage(getString(R.string.DetailLoading));
		getSpinner().showSpinner();
	}

	@Override
	public void SearchOk() 
	{
		getSpinner().stopSpinner();
		// A successful search moves on through the NextAdvertisement hook.
		NextAdvertisement();
	}

	@Override
	public void SearchError(Boolean internetError) 
	{
		getSpinner().stopSpinner();
		// A connection failure shows the no-connection icon and message. Any other failure is
		// tracked and shows the generic error. Either way the error layout replaces the OK layout
		// and _detailOk becomes false.
		if ( internetError)
			_layoutDataError.FillDataError(getString(R.string.icon_sinConexion ), getString(R.string.ListError1), getString(R.string.connectioInternetFailed), -1);
		else
		{
			Track.SendTracker(this,"22-List_NoData");
			_layoutDataError.FillDataError(getString(R.string.icon_Error ),getString(R.string.ListError1), getString(R.string.ListError2), -1);
		}
		
		if ( _toolbar != null )
			_toolbar.setVisibility(View.GONE);
		_layoutError.setVisibility(View.VISIBLE);
    	_layoutOk.setVisibility(View.GONE);
    	_detailOk = false;
	}

	@Override
	public void BeforeSearchDetail() 
	{
		// Records the detail tracking event, then shows the loading spinner.
		Track.SendTracker(this,"21-Detail");
		getSpinner().setMessage(getString(R.string.DetailLoading));
		getSpinner().showSpinner();
	}

	@Override
	public void SearchOkDetail() 
	{
		// Restores the OK layout and fills it for the current orientation. In landscape, publicity
		// is loaded only when the device type is not mobile. The view of the ad is then recorded
		// with its id, offer type and periodicity.
		if ( _toolbar != null )
			_toolbar.setVisibility(View.VISIBLE);
		_layoutError.setVisibility(View.GONE);
    	_layoutOk.setVisibility(View.VISIBLE);
    	_detailOk = true;
    	
    	if (  getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) 
    	{
    		LoadData();
			LoadPublicity();
    	}
    	else
    	{
    		LoadDataLandScape();
    		if ( getResources().getInteger(R.integer.DeviceType) != Enums.DeviceType.mobile.getDeviceType()  )
			{
				LoadPublicity();
			}
    	}
    	
    	Advertisement adv = AdvertisementShared.getInstance().getAdvertisement();

    	UserGuestConstant.AddAdView (this, adv.getId(), adv.getOfferTypeId(), adv.getPaymentPeriodicityId());
		getSpinner().stopSpinner();
	}

	@Override
	public void SearchErrorDetail(Boolean internetError) 
	{
		// The title is set only in portrait. Both failure kinds then fill the error view and hide
		// the toolbar if it is bound.
		if (  getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) 
			SetTitle();
		getSpinner().stopSpinner();
		if ( internetError)
			_layoutDataError.FillDataError(getString(R.string.icon_sinConexion ), getString(R.string.ListError1), getString(R.string.connectioInternetFailed), -1);
		else
			_layoutDataError.FillDataError(getString(R.string.icon_Error ),getString(R.string.ListError1), getString(R.string.ListError2), -1);
		
		if ( _toolbar != null )
			_toolbar.setVisibility(View.GONE);
		_layoutError.setVisibility(View.VISIBLE);
    	_layoutOk.setVisibility(View.GONE);
    	_detailOk = false;
	}
	
	@Override
	public void Previous() 
	{
		// Previous and Next send the same tracking label before calling their paging hook.
		Track.SendTrackerClick(this,"21-Detail_TopPagintation");
		PreviousAdvertisement();
	}

	@Override
	public void Next() 
	{
		Track.SendTrackerClick(this,"21-Detail_TopPagintation");
		NextAdvertisement();
	}

	@Override
	public void clickBtnGoMail() 
	{
		// Scrolls to just below the advertiser block plus 25 dp in pixels: a top of 1500, a height
		// of 300 and a conversion of 50 px give 1850.
		_scroll.smoothScrollTo(0,_detailAdvertiser.getTop() + _detailAdvertiser.getHeight() + Utilities.TransformDpiToPixels(25));
	}

}
