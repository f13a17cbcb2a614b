/*
 * An activity that lists the signed-in user's own properties. On each resume it checks the user
 * id. If the id is empty it shows the Login dialog, whose cancel finishes this activity. Otherwise
 * it starts an AccountPropertiesGet call with this activity as delegate. That call reports back
 * through BeforeUserGetProperties and then UserGetPropertiesOk or UserGetPropertiesError. The rows
 * themselves live in the PropertiesUserShared singleton, not in this class. The adapter counts and
 * fetches rows from it, list clicks index into it, and both the load result and PropertyDeleteOk
 * decide between the OK and KO layouts by its size. Each row is drawn by FillHolder, and its
 * delete button reports back here through PropertyDeleteOk.
 */
package com.pelvoria.lantevex.v3.management_area;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoContactMessages;
import com.pelvoria.lantevex.v3.buttons.BtnPropertyDelete;
import com.pelvoria.lantevex.v3.buttons.BtnPropertyEdit;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.detail.Detail;
import com.pelvoria.lantevex.v3.detail.DetailProducts;
import com.pelvoria.lantevex.v3.login.Login;
import com.pelvoria.lantevex.v3.objects.PropertiesUserShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_ListActivity;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v3.ws.calls.AccountPropertiesGet;
import com.pelvoria.lantevex.v3.ws.objects.Property;

public class ListUserProperties extends Menu_ListActivity implements AccountPropertiesGet.UserGetPropertiesCallDelegate , BtnPropertyDelete.BtnPropertyDeleteDelegate {
	
	/**
	 * This is replaced by a new call on every resume that has a user id.
	 */
	private AccountPropertiesGet _userGetPropertiesCall; 
	private AnuncioAdapter _adapter;
	private RelativeLayout _layoutOK;
	private RelativeLayout _layoutKO;
	/**
	 * This is the error view inside the KO layout, filled with an icon and two texts whenever no
	 * rows can be shown.
	 */
	private com.pelvoria.lantevex.v3.error.Error _error;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.list_user_properies);
        
        // The drawer toggle is created here, and onOptionsItemSelected later reads it as
        // _drawerToggle.
        AddSlidingMenu();
		CreateActionBarDrawerToggle();
		CreateElements();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Track.SendTracker(this, "25-Account_MyProperties");

		// This runs on every resume, so the list is fetched again each time the activity comes
		// back to the foreground. An empty user id counts as not logged in.
		if(UserGuestConstant.getUserId().equals("")){
			FragmentManager fm = this.getSupportFragmentManager();
			Login loginDialog = new Login();
			loginDialog.show(fm, "dialog");
		}else{
			_userGetPropertiesCall = new AccountPropertiesGet(this);
			_userGetPropertiesCall.delegate = this;
			_userGetPropertiesCall.Start();
		}
	}
	
	@Override
	public void onDestroy(){
		_adapter = null;
		// Before the activity is destroyed, the call's delegate is cleared so the call no longer
		// holds this activity as its callback.
		if(_userGetPropertiesCall != null){
			_userGetPropertiesCall.delegate = null;
			_userGetPropertiesCall = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.ManagementAreaTitle);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle handles the home button first, and only unhandled items fall through
		// to the superclass.
		if (_drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1890 has any effect. It finishes the activity when the result is OK and the
		// "KeyBackClick" extra is true. Request 1234 and any other code are ignored.
		switch (requestCode) {
		case 1234:
			break;
		case 1890:
			if (resultCode == Activity.RESULT_OK) {
				boolean back = data.getBooleanExtra("KeyBackClick", false);
		    	if(back)
		    		this.finish();
		    }
			break;
		default:
			break;
		}
	}
	
	/**
	 * The activity starts with the OK layout visible and the KO layout hidden. The delegate
	 * callbacks switch them once the load has a result.
	 */
	public void CreateElements() {
		_adapter = new AnuncioAdapter(this);
		setListAdapter(_adapter);

		this.getSupportActionBar().setTitle(R.string.ManagementAreaTitle);
		
		_layoutOK = (RelativeLayout) this.findViewById(R.id.UserPropertiesOK);
		_layoutKO = (RelativeLayout) this.findViewById(R.id.UserPropertiesKO);
		_error = (com.pelvoria.lantevex.v3.error.Error)this.findViewById(R.id.UserPropertiesError);
		
		_layoutOK.setVisibility(View.VISIBLE);
		_layoutKO.setVisibility(View.GONE);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, Detail.class);
        // The position indexes the same shared list that the adapter counts, so clicked rows line
        // up with the properties.
        Property propertyValues = PropertiesUserShared.getInstance().getProperties().get(position);
        intent.putExtra("idAdv", propertyValues.getId());
        // Real coordinates are sent only when the current search selection has SuggestIsPoi set.
        // Otherwise both are sent as the string "0".
        if(ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi) {
        	intent.putExtra("x", (ConstantsGPS.getLongitude()).toString());
			intent.putExtra("y", (ConstantsGPS.getLatitude()).toString());
        }else{
			intent.putExtra("x", "0");
			intent.putExtra("y", "0");
        }
        intent.putExtra("offerTypeId", propertyValues.getOfferTypeId());
  		intent.putExtra("periodicityId", propertyValues.getPeriodicityId());
  		intent.putExtra("PantallaOrigen", "Resultados");
  		intent.putExtra("IndexList", -1);
        startActivity(intent);
    }
	
	/**
	 * The photo width is half the smaller screen side minus 16 dp and 4 dp. The height then
	 * follows a 4:3 ratio. For example, on a 1080x1920 screen where 16 dp and 4 dp convert to 48
	 * and 12 pixels, the width is 540 - 48 - 12 = 480 and the height is (int)(480 / 1.33333) =
	 * 360.
	 */
	public void FillHolder(Property adv, ViewHolder holder){
		//Ajuste de la foto
		int _widthPhoto, _heightPhoto, _widthMax;
		
		//Se toma la dimensión menor de la pantalla
		if (Pantalla.getInstance().get_Ancho() > Pantalla.getInstance().get_Alto()) {
			_widthMax = Pantalla.getInstance().get_Alto();
		} else {
			_widthMax = Pantalla.getInstance().get_Ancho();
		}
		_widthPhoto = (_widthMax / 2) - (Utilities.TransformDpiToPixels(16)) - (Utilities.TransformDpiToPixels(4));
		_heightPhoto = (int) (_widthPhoto / 1.33333); //Aplicamos un aspecto de 4:3
		
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.Image.getLayoutParams();
		param.height = _heightPhoto;
		param.width = _widthPhoto;

		holder.Image.setLayoutParams(param);

		// Activamos la foto de HTTP o sino la foto por defecto
		if (adv.getPhotoMedium().equals("")) {
			ImagePicassoLoader.loadPicassoNoPhoto(this, (ImageView)holder.Image.findViewById(R.id.HttpImage),R.drawable.sinfoto_claim); 
		} else {
			ImagePicassoLoader.loadPicasso(this, adv.getPhotoMedium(), _widthPhoto, _heightPhoto, (ImageView)holder.Image.findViewById(R.id.HttpImage), R.drawable.sinfoto);
		}

		//Pintamos el precio o no.
		if(adv.getPriceDescription().substring(0, 1).equals("0")){
			holder.Price.setText("A consultar");
		}else{
			holder.Price.setText(Html.fromHtml(adv.getPriceDescription()));
		}

		//Pintamos el resto de campos
		holder.Title.setText(Html.fromHtml(adv.getTitleDescription()));
		holder.SubTitle.setText(Html.fromHtml(adv.getSubTitleDescription(this, false)));
		
		//Pintamos los productos y, si tiene el producto 152, el indicador de bajada de precio.
		holder.Products.LoadData(adv.getProductList(), adv.getIsDevelopment());
		// The indicator is reset to GONE first because recycled rows can still show it from the
		// property they held before.
		holder.LowPrice.setVisibility(View.GONE);
		if(adv.getProductList().indexOf("152") > -1){
			holder.LowPrice.setVisibility(View.VISIBLE);
		}
		
		//Ponemos datos a los botones de la parte inferior
		holder.BtnDelete.set_propertyId(adv.getId());
		holder.BtnEdit.setPropertyId(adv.getId());
		// The messages button takes the id as a long. A non-numeric id makes parseLong throw, and
		// getView's catch absorbs it.
		holder.BtnMessages.set_propertyId(Long.parseLong(adv.getId()));
	}
	
	// AccountPropertiesGet Delegate
	@Override
	public void BeforeUserGetProperties() {
		// The spinner is switched off in UserGetPropertiesOk and UserGetPropertiesError.
		this._spinner.EstablecerTetxoSpinner(getString(R.string.LoadingData));
		this._spinner.ActivarSpinner();
	}

	@Override
	public void UserGetProperties() {
	}

	@Override
	public void UserGetPropertiesOk() {
		this._spinner.DesactivarSpinner();
		if(PropertiesUserShared.getInstance().getProperties().size() > 0 ){
			_layoutOK.setVisibility(View.VISIBLE);
			_layoutKO.setVisibility(View.GONE);
			_adapter.notifyDataSetChanged();
		}else{
			_layoutOK.setVisibility(View.GONE);
			_layoutKO.setVisibility(View.VISIBLE);
			_error.FillDataError(getString(R.string.icon_mis_inmuebles), getString(R.string.ManagementAreaListError1), getString(R.string.ManagementAreaListError2), -1);
			_error.HideButtonSendError();
		}
	}

	@Override
	public void UserGetPropertiesError(Boolean internetError) {
		this._spinner.DesactivarSpinner();
		_layoutOK.setVisibility(View.GONE);
		_layoutKO.setVisibility(View.VISIBLE);
		if(internetError){
			_error.FillDataError(getString(R.string.icon_sinConexion), getString(R.string.ListError1), getString(R.string.connectioInternetFailed), -1);
		}else{
			_error.FillDataError(getString(R.string.icon_mis_inmuebles), getString(R.string.ListError1), getString(R.string.ListError2), -1);
		}
	}

	// BtnPropertyDelete Delegate
	@Override
	public void PropertyDeleteOk() {
		if(PropertiesUserShared.getInstance().getProperties().size() > 0 ){
			_layoutOK.setVisibility(View.VISIBLE);
			_layoutKO.setVisibility(View.GONE);
			_adapter.notifyDataSetChanged();
		}else{
			_layoutOK.setVisibility(View.GONE);
			_layoutKO.setVisibility(View.VISIBLE);
			_error.FillDataError(getString(R.string.icon_mis_inmuebles), getString(R.string.ManagementAreaListError1), getString(R.string.ManagementAreaListError2), -1);
			_error.HideButtonSendError();
		}
	}
	
	//Holder
	static class ViewHolder {
		public RelativeLayout Image;
		public TextViewCustom Price;
		public TextView LowPrice;
		public TextViewCustom Title;
		public TextViewCustom SubTitle;
		public DetailProducts Products;
		public RelativeLayout ContentData;
		public BtnGoContactMessages BtnMessages;
		public BtnPropertyEdit BtnEdit;
		public BtnPropertyDelete BtnDelete;
    }
	
	//Adapter
	public class AnuncioAdapter extends BaseAdapter {
		private Context _context;
		private LayoutInflater _inflateAdv;
	    
		public AnuncioAdapter(Context context) {
			_context = context;
			_inflateAdv = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	
		public int getCount() {
			return PropertiesUserShared.getInstance().getProperties().size();
	    }
	
		/**
		 * This returns the position itself, not the Property. Callers read the property from the
		 * shared list by index.
		 */
		public Object getItem(int position) {
			return position;
		}
	
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;
				
			try{
				// A row is inflated again when the recycled view is missing or its tag is not a
				// ViewHolder.
				if(v == null || !(v.getTag() instanceof ViewHolder)){
	   	  			v = _inflateAdv.inflate(R.layout.row_property_user, parent, false); 
					holder = new ViewHolder();
	   	  			holder.LowPrice = (TextView)v.findViewById(R.id.RowPropertyUserLowPrice);
	   	  			holder.LowPrice.setTypeface(TypeFaceProvider.getTypeFace(_context, "lantevex-iconset-basic"));
	   	  			holder.LowPrice.setIncludeFontPadding(false);
	   	  			holder.Image = (RelativeLayout)v.findViewById(R.id.RowPropertyUserImage);
	   	  			holder.Price = (TextViewCustom)v.findViewById(R.id.RowPropertyUserTextPrice);
	   	  			holder.Title = (TextViewCustom)v.findViewById(R.id.RowPropertyUserTextTitle);
	   	  			holder.SubTitle = (TextViewCustom)v.findViewById(R.id.RowPropertyUserTextSubTitle);
	   	  			holder.Products = (DetailProducts)v.findViewById(R.id.RowPropertyUserProducts);
	   	  			holder.ContentData = (RelativeLayout)v.findViewById(R.id.RowPropertyUserLayerContentData);
	   	  			holder.BtnMessages = (BtnGoContactMessages)v.findViewById(R.id.RowPropertyUserBtnGoContactMessages);
	   	  			holder.BtnEdit = (BtnPropertyEdit)v.findViewById(R.id.RowPropertyUserBtnEdit);
	   	  			holder.BtnDelete = (BtnPropertyDelete)v.findViewById(R.id.RowPropertyUserBtnDelete);
	   	  			// This activity is set as the delegate only when a row is inflated. Recycled
	   	  			// rows keep it through their holder.
	   	  			holder.BtnDelete.delegate = ListUserProperties.this;
	   	  			v.setTag(holder);
	   	  		}else{
	   	  		   holder=(ViewHolder)v.getTag();
	   	  		}

				// Any exception while building or filling the row is swallowed, and the view is
				// returned as it stands, even if it is partly bound or null.
				FillHolder(PropertiesUserShared.getInstance().getProperties().get(position), holder);
			} catch (Exception e){
			}
			return v;
		}
	}
}
