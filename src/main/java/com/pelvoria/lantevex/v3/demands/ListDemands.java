/*
 * Shows the demands held in the DemandsShared singleton as a list, with one ad row mixed into
 * every ten rows, and opens ListDemandsResults for a tapped demand. On each resume it clears the
 * demands notification flag, finds the layout views, and starts a Demands web call through
 * ReloadData. That call reports back through the DemandsCallDelegate methods, which switch between
 * the list layout and the error layout and refresh the adapter. The adapter holds no copy of the
 * data and reads the shared list on every getCount and getView call. Delete icons in each row
 * report back through DeleteDemandOk.
 */
package com.pelvoria.lantevex.v3.demands;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.icons.IconDeleteDemand;
import com.pelvoria.lantevex.v3.objects.DemandsShared;
import com.pelvoria.lantevex.v3.publicity.Publicidad;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_ListActivity;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.ws.calls.Demands;
import com.pelvoria.lantevex.v3.ws.objects.Demand;

import java.io.Serializable;

public class ListDemands extends Menu_ListActivity implements Demands.DemandsCallDelegate, IconDeleteDemand.IconDeleteDemandDelegate  {
	
	
	/**
	 * Created on the first ReloadData and reused on later resumes, so each resume restarts the
	 * same call object rather than making a new one.
	 */
	private Demands			_demandsCall;
	private DemandAdapter	_mAdapter;
	private LinearLayout	_syncroLayer;
	private RelativeLayout	_layoutOk;
	private RelativeLayout 	_layoutError;
	private com.pelvoria.lantevex.v3.error.Error			_layoutDataError;	
	/**
	 * Built the first time an ad row is drawn, then shared by every ad position, so the same view
	 * object is returned for each ad row.
	 */
	private Publicidad _publicidad;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.list_demands);

		AddSlidingMenu();
		CreateActionBarDrawerToggle();
		_mAdapter  = new DemandAdapter(this);	
		// LoadUserFtc is called only when no guest id is stored yet.
		if(UserGuestConstant.getGuestId().equals("")){
			UserGuestConstant.LoadUserFtc(this);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		// Call to set notification icon off.
		UserGuestConstant.setUserHasNotification(
				this,
				Enums.NotificationType.Demands.getNotificationType(),
				false);
		
		super.onResume();
		
		Track.SendTracker(this, "24-AlertsGrouped");
		
		// The adapter is attached on every resume, before CreateElements and ReloadData run.
		setListAdapter(_mAdapter);
		
		// The delegate callbacks use the layout fields that CreateElements fills, so it must run
		// before ReloadData starts the call.
		CreateElements();
		ReloadData();
		
	}
	
	@Override
	public void onPause() {		
		super.onPause();				
	}
	
	@Override
	public void onDestroy() {
		// Clears the call's delegate field before the references are dropped, so the call no
		// longer holds this activity as its delegate.
		if(_demandsCall != null) _demandsCall.delegate = null;
		_demandsCall = null;
		_syncroLayer = null;
		_layoutOk = null;
		_layoutError = null;
		_layoutDataError= null;
		_mAdapter= null;
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//METODO RESPONSABLE DE ARRAR LA OPCION ATRAS CUANDO SE USA ACTION BAR
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);		
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// ActionBarDrawerToggle ALSO needs to handle our option selections
        if (_drawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }		
	}
	
	private void CreateElements(){
		// The sync layer is visible only while the user id is the empty string, and hidden
		// otherwise.
		_syncroLayer =(LinearLayout) findViewById(R.id.ListDemandsSyncronise);
		_layoutOk = (RelativeLayout)   findViewById(R.id.ListDemandsOK);
		_layoutError= (RelativeLayout)   findViewById(R.id.ListDemandError);
		_layoutDataError= (com.pelvoria.lantevex.v3.error.Error)findViewById(R.id.ListDemandDataError);
		if(UserGuestConstant.getUserId().equals(""))
			_syncroLayer.setVisibility(View.VISIBLE);
		else    								
			_syncroLayer.setVisibility(View.GONE);
	}
	
	public void ReloadData(){
		// The call object is created once with this activity as its delegate; every reload after
		// that only calls Start again.
		if(_demandsCall == null){
			_demandsCall = new Demands(this);	
			_demandsCall.delegate = this;
			
		}
    	_demandsCall.Start();
	}
	
    //SOBREESCRIBO EL EVENTO DE LA CELDA PARA DISPARAR LA BUSQUEDA DE DEMANDA
  	@Override
      protected void onListItemClick(ListView l, View v, int position, long id) {
      	//LOGICA PARA INCORPORAR LOS ANUNCISO (al ser dos en la misma posicion hay que disminuir la determinadas posiciones) 
  		int numPublis;
  		// Converts a list position to a demand index by subtracting the ad rows above it. Ads sit
  		// at positions 4, 14, 24 and so on. For example, position 7 gives 0 + 1 = 1, so demand 6;
  		// position 13 gives 1, so demand 12; position 15 gives 1 + 1 = 2, so demand 13.
  		numPublis=position/10;	
  		if (position%10>4){
  			numPublis++;
  		}	    	
      	
  		Intent ResultsDemands = new Intent (this,ListDemandsResults.class);
		ResultsDemands.putExtra("notificationId", Long.parseLong(DemandsShared.getInstance().getDemands().get(position-numPublis).getNotificationId()));
		ResultsDemands.putExtra("offerTypeId", Integer.parseInt(DemandsShared.getInstance().getDemands().get(position-numPublis).getOfferTypeId()));
		ResultsDemands.putExtra("demandsMatch", Integer.parseInt(DemandsShared.getInstance().getDemands().get(position-numPublis).getNumMatches()));
		// The whole Demand is passed as a Serializable extra, along with its id, offer type and
		// match count, which are parsed from strings.
		ResultsDemands.putExtra("demand", (Serializable) DemandsShared.getInstance().getDemands().get(position-numPublis));
		startActivity(ResultsDemands);
    }
  	
  	//INTERNAL CLASS ADAPTER 
  	public class DemandAdapter extends BaseAdapter{
  		private final int _typeDem =  0 ;
  		private final int _typePubli1 = 1 ;
  		/**
  		 * Two view types, matching the values 0 (demand row) and 1 (ad row) that getItemViewType
  		 * returns. ListView needs every returned type to be below this count.
  		 */
  		private final int _types =  2 ;
      	private Context _mContext;
      	private LayoutInflater _mInflaterAdv;
      	
      	public DemandAdapter(Context context) {
      		_mContext = context;
      		_mInflaterAdv =(LayoutInflater) _mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      	}
  	
      	@Override
          public int getCount() {
  				//LOGICA PARA INCORPORAR ANUNCISO (al ser dos en la misma posicion hay que disminuir la determinadas posiciones) 
  			int numPublis;
	    	// Each full block of nine demands adds one ad row, plus one more when the remainder is
	    	// 5 to 8, because only then does the list reach the ad slot at offset 4. For example,
	    	// 5 demands give 0 + 1 = 6 rows, 4 demands give 4 rows, and 14 demands give 1 + 1 = 16
	    	// rows.
	    	numPublis=DemandsShared.getInstance().getDemands().size()/9;
	    	if (DemandsShared.getInstance().getDemands().size()%9>4){
	    		numPublis++;
	    	}	     
  			return DemandsShared.getInstance().getDemands().size()+numPublis;
          }

          //indicamos cuantos tipos tendra nuestra fila para que lo sepas el list view y pueda reciclarlas
          @Override
          public int getViewTypeCount() {
              return _types;
          }

          //para cada posicion indicamos el tipo de fila en base al valor de la posicion
          @Override
          public int getItemViewType(int position) {
          	int tipo=0;
          	// Offset 4 in every block of ten positions is the ad row; all other positions are
          	// demand rows.
          	if(position%10 == 4){
          		tipo=1;
          		return  tipo;
          	}
      		return tipo;
          }
          @Override
          public Object getItem(int position) {
              // Both getItem and getItemId return the position itself; the demand is looked up
              // from the shared list where it is needed.
              return position;
          }
          @Override
          public long getItemId(int position) {
              return position;
          }
          @Override
          public View getView(int position, View convertView, ViewGroup parent) {
              int type;
  			  View lyRe = convertView;
          	try{
          		            	
              	type =getItemViewType(position);
              	switch(type){
              	case 0 :
          					//LOGICA PARA INCORPORAR LOS ANUNCISO (al ser dos en la misma posicion hay que disminuir la determinadas posiciones) 
  						int numPublis;
              			// Uses the same position-to-index mapping as onListItemClick, so the row
              			// that is drawn and the demand that is opened stay the same.
              			numPublis=position/10;
              			if (position%10>4){
              				numPublis++;
              			}	              		
              			//SI CONVERTVIEW NO ES NULL REUTILIZO VIEW Y VIEW HOLDER, SINO LOS CREO------------------------------------------------ 
              				ViewHolder holder =null;
              		    	// A recycled view is reused only if its tag is a ViewHolder; otherwise
              		    	// a new demand row is inflated and its child views are looked up once.
              		    	if(convertView != null && (convertView.getTag() instanceof ViewHolder)){
              		    		holder = (ViewHolder)convertView.getTag();
              		    	}
              		    	else{
              		           lyRe=	_mInflaterAdv.inflate(R.layout.row_demand, parent, false);  		    			    
      		                    // use a "holder pattern" to limit calls to findViewById()
      		                     holder = new ViewHolder();
      		                     holder.Title = (TextViewCustom) lyRe.findViewById(R.id.RowListDemandTextTitle);
      		                     holder.Description = (TextViewCustom) lyRe.findViewById(R.id.RowListDemandTextDescription);
      		                     holder.CountMatches=(TextViewCustom) lyRe.findViewById(R.id.RowListDemandTextCount);
      		                     holder.IconDelete = (IconDeleteDemand) lyRe.findViewById(R.id.RowListDemandDelete);
      		                     lyRe.setTag(holder);              		            		
  		                 	}
              		    	//METODO QUE RELLENA EL VIEW HOLDER PARA CADA CELDA, QUE REALMENTE ES LO QUE VERA EL USUARIO
              		    		FillHolder(DemandsShared.getInstance().getDemands().get(position-numPublis), holder);
				    	break;
              	case 1:
              		 // For the CALABASH target, an empty View stands in for the ad; for other
              		 // targets, LoadAd runs again on the shared Publicidad each time an ad row is
              		 // drawn.
              		 if(ConstantsCompilation.appTarget == Enums.AppTarget.CALABASH){
              			 lyRe = new View(ListDemands.this);
              		 }
              		 else{
              			 if(ListDemands.this._publicidad == null)
              				 ListDemands.this._publicidad = new Publicidad(ListDemands.this);
              		 	 ListDemands.this._publicidad.LoadAd("alertas", "", 1L, "x01");
              		 	 lyRe =_publicidad;
              		 }
              		 break;
              	}	
          	}catch (Exception e) {
          		// Any exception while building a row is logged, and an empty View is returned so
          		// the list can still draw.
          		Log.e("ListDemands", "getView failed at position " + position, e);
          		lyRe = new View(ListDemands.this);
        	}
          	return lyRe;
          }
  	}
  	
  	public void FillHolder(Demand dem, ViewHolder holder ){
  		// The title goes through Html.fromHtml, and so does the description, which is built with
  		// <br /> line breaks.
  		holder.Title.setText(Html.fromHtml(dem.getTitle()));
  		holder.Description.setText(Html.fromHtml(fillDescription(dem)));
  		// The match count is shown only when it is neither empty nor "0". A count of "1" takes the
  		// singular string and any other count takes the plural, so "3" shows as "3" followed by
  		// the plural word.
  		if ((!dem.getNumMatches().equals("") && !dem.getNumMatches().equals("0"))){
  			holder.CountMatches.setText(dem.getNumMatches() + " " +  (dem.getNumMatches().equals("1")?getString(R.string.nuevo):getString(R.string.nuevos)));
  			holder.CountMatches.setVisibility(View.VISIBLE);
  		}
  		else
  			holder.CountMatches.setVisibility(View.GONE);
  			// Each time a row is filled, its delete icon is given the row's current demand and
  			// this activity as delegate, so a recycled row never deletes the demand it showed
  			// before.
  			holder.IconDelete.set_demand(dem);
  			holder.IconDelete.delegate = this;
  		
  	}
  	
  	//METODO QUE RELLENA EL CAMPO DESCRIPCION EN CADA CELDA
  	private String fillDescription(Demand dem)
  	{
  		// Builds an HTML string with five labelled lines (type, offer, price, surface, rooms). The
  		// last three go through fillDescriptionRangeField.
  		String description="";
  		description += getResources().getString(R.string.Tipo_de_inmueble) + ": " + dem.getCategory();
  		description += "<br />" + getResources().getString(R.string.Oferta) + ": " + dem.getOfferType();
  		description += "<br />" + getResources().getString(R.string.Precio) + ": " + fillDescriptionRangeField(dem.getMinPrice(), dem.getMaxPrice(), "\u20ac");
  		description += "<br />" + getResources().getString(R.string.Superficie) + ": " + fillDescriptionRangeField (dem.getMinSurface(), dem.getMaxSurface(), "m2");
  		description += "<br />" + getResources().getString(R.string.Habitaciones) + ": " + fillDescriptionRangeField (dem.getMinRooms(), dem.getMaxRooms(), "hab");
  		return description;
  	}
  	
  	private String fillDescriptionRangeField(String minValue, String maxValue, String sufix){
  		String rangeValue = "";
  		// A minimum or maximum that is null, empty or "0" counts as missing. For example, "100"
  		// and "200" give "100 - 200 m2", "0" and "300" give "300 m2", "50" and null give "50 m2",
  		// and two missing values give "-" with no suffix.
  		rangeValue += (minValue == null || minValue.equals("") || minValue.equals("0") ? "" : minValue);
  		rangeValue += (maxValue == null || maxValue.equals("") || maxValue.equals("0") ? "" : (rangeValue.equals("") ? "" : " - ") + maxValue);
  		rangeValue += (rangeValue.equals("") ? "-" : " " + sufix);
  		return rangeValue;
  	}
  	
  	static class ViewHolder {
          public TextViewCustom Title;
          public TextViewCustom Description;
          public IconDeleteDemand IconDelete;
          public TextViewCustom CountMatches;

	}

  	@Override
  	public void DemandsBeforeSearch() {
  		// Shows the spinner with the loading text before the call starts.
  		get_spinner().EstablecerTetxoSpinner(getString(R.string.LoadingData));
  		get_spinner().ActivarSpinner();
  	}
  	
  	@Override
  	public void DemandsSearching() {	
  	}
  	
  	@Override
  	public void DemandsOk() {
  		// An empty shared list shows the no-data message in the error layout. Otherwise the title
  		// is set to the demand count and the adapter is refreshed.
  		if(DemandsShared.getInstance().getDemands().size()==0){
  			_layoutDataError.FillDataError(getString(R.string.icon_bell), getString(R.string.ListDemandNoData1), getString(R.string.ListDemandNoData2), -1);
  			_layoutError.setVisibility(View.VISIBLE);
  			_layoutOk.setVisibility(View.GONE);
  		}
  		else{
  			_layoutError.setVisibility(View.GONE);
  			_layoutOk.setVisibility(View.VISIBLE);
  			getSupportActionBar().setTitle(DemandsShared.getInstance().getDemands().size() + " " + getString(R.string.DemandsTitle));
  			_mAdapter.notifyDataSetChanged();
  		}
  		// The spinner is hidden after either branch.
  		get_spinner().DesactivarSpinner();
  	}
  	
  	@Override
  	public void DemandsError(Boolean internetError) {
  		get_spinner().DesactivarSpinner();
  		// The error message depends on whether the failure was a connection error or another
  		// error. Both cases hide the list layout.
  		if(internetError)
  			_layoutDataError.FillDataError(getString(R.string.icon_sinConexion), getString(R.string.ListDemandError1), getString(R.string.connectioInternetFailed), -1);
  		else
  			_layoutDataError.FillDataError(getString(R.string.icon_Error), getString(R.string.ListDemandError1), getString(R.string.ListDemandError2), -1);
  		_layoutError.setVisibility(View.VISIBLE);
  		_layoutOk.setVisibility(View.GONE);
  	}
  	
  	@Override
  	public void DeleteDemandOk() {
  		// The count is read again from the shared list, and the title is updated before choosing
  		// which layout to show. When no demands are left, the no-data message is shown, the same
  		// as in DemandsOk.
  		getSupportActionBar().setTitle(DemandsShared.getInstance().getDemands().size() + " " + getString(R.string.DemandsTitle));
  		if(DemandsShared.getInstance().getDemands().size()>0){
  			_layoutError.setVisibility(View.GONE);
  			_layoutOk.setVisibility(View.VISIBLE);
  			_mAdapter.notifyDataSetChanged();
  		}
  		else{
  			_layoutDataError.FillDataError(getString(R.string.icon_bell), getString(R.string.ListDemandNoData1), getString(R.string.ListDemandNoData2), -1);
  			_layoutError.setVisibility(View.VISIBLE);
  			_layoutOk.setVisibility(View.GONE);
  		}
  	}
 	
}
